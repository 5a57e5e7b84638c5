/*
 * Shows the detail of one message: initView reads a news_id extra from the launching intent, and
 * initData posts a detail request with that id under code 257. handleMessage parses the reply's
 * result.list into MessageDetailBean objects, and setUI fills the name, content, time and image
 * from the first bean. news_id is set in initView and read in initData, so initView must run first
 * for the request to carry the id.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.MessageDetailBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情界面
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.message_detail_iamge)
    ImageView mImageView; //图片控件
    @BindView(R.id.txt_content)
    TextView mContent; //消息内容
    @BindView(R.id.txt_name)
    TextView mName; //消息标题
    @BindView(R.id.txt_time)
    TextView mTime; //消息时间
    @BindView(R.id.txt_title)
    TextView mTitle; //界面头部标题
    /**
     * Holds the list parsed from the last reply. Only its first element is displayed.
     */
    List<MessageDetailBean> mList;
    MessageDetailBean bean;
    private String news_id;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    public void initView() {

        mTitle.setText("查看详情"); //初始化头部标题
        news_id = getIntent().getStringExtra("news_id"); //获取消息id，进行请求
    }

    @Override
    public void initData() {
        mHttpModeBase.xPost(257, UrlUtils.my_news_detail(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), news_id),true);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 256 dismisses the HUD and shows the text in msg.obj. Code 257 carries the detail
        // reply.
        switch (msg.what) {
            case 256:
                SimpleHUD.dismiss();
                String Data = (String) msg.obj;
                ToastUtil.show(mContext,Data);
                break;
                
            case 257:
                try { //处理消息详情数据
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Any status other than 1 shows the server's message text. A list value that
                    // is a Boolean leaves the screen unchanged.
                    if(jsonObject.optInt("status") == 1){
                        JSONObject result = jsonObject.optJSONObject("result");
                        if(result.has("list")){
                            if(!(result.opt("list") instanceof Boolean)){
                                mList = FastJsonTools.getPersons(result.optString("list"), MessageDetailBean.class);

                                // Only the first parsed bean is shown, so this branch relies on
                                // the list having at least one element.
                                setUI(mList.get(0));
                            }
                        }
                    }else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is logged and reported to the user.
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据解析失败");
                }

                break;
        }
        return false;
    }

    private void setUI(MessageDetailBean bean) {
        // The bean's title goes into mName, while the header mTitle keeps the fixed text set in
        // initView.
        mName.setText(bean.getTitle());
        mContent.setText(bean.getContent());
        mTime.setText(bean.getCreate_time());
        UIUtil.loadImg(this,bean.getImg(),mImageView);
    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        // Only the back arrow is bound to this handler, so the default case does nothing.
        switch (view.getId()) {
            case R.id.iv_left: //返回
                finish();
                break;
            default:
                break;
        }
    }
}
