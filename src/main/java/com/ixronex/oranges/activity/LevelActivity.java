/*
 * Shows the current user's distribution level. initData posts a level request with the token and
 * user id, and its reply reaches handleMessage under code 257. There it is parsed into a LevelBean
 * and drawn by setUI, which names the level, picks its badge, highlights the matching tier label,
 * then sizes the description image to the screen width at the bean's aspect ratio before loading
 * it. Code 256 carries an error text that is shown as a toast.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.LevelBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.DisplayUtil;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分销等级
 */

public class LevelActivity extends BaseActivity{

    @Override
    public void initContentView(Bundle savedInstanceState) {

        // The view binder looks up the eight fields below in this layout, so it must contain each
        // of their ids.
        setContentView(R.layout.activity_my_level);
    }
    @BindView(R.id.txt_title)
    TextView txtTitle;//标题
    @BindView(R.id.iv_level)
    ImageView ivLevel;//等级
    @BindView(R.id.tv_level_name)
    TextView txtLevelName;//等级名称
    @BindView(R.id.txt_zs)
    TextView txtZs;//钻石
    @BindView(R.id.txt_jp)
    TextView txtJp;//金牌
    @BindView(R.id.txt_yp)
    TextView txtYp;//银牌
    @BindView(R.id.txt_tp)
    TextView txtTp;//铜牌

    @BindView(R.id.iv_vip_desc)
    ImageView ivVipDesc;
    @Override
    public void initView() {

        txtTitle.setText("分销等级");
    }

    @Override
    public void initData() {

        getMyLevel();
    }


    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.iv_left:
               finish();
               break;
       }
    }
    /**
     * Code 257 is the one handleMessage treats as this request's reply.
     */
    private void getMyLevel(){

        mHttpModeBase.xPost(257,
                UrlUtils.my_level(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }
    private void setUI(LevelBean levelBean){
        txtLevelName.setText(levelBean.getMy_level());
        // Matches the exact level text from the server. Any other text gets the default badge and
        // clears the selected state of all four tier labels.
        switch (levelBean.getMy_level()){
            case "钻石会员":
                ivLevel.setImageResource(R.mipmap.zshy);
                txtZs.setSelected(true);
                break;
            case "金牌会员":
                ivLevel.setImageResource(R.mipmap.jphy);
                txtJp.setSelected(true);
                break;
            case "银牌会员":
                ivLevel.setImageResource(R.mipmap.yphy);
                txtYp.setSelected(true);
                break;
            case "铜牌会员":
                ivLevel.setImageResource(R.mipmap.tphy);
                txtTp.setSelected(true);
                break;
            default:
                txtZs.setSelected(false);
                txtJp.setSelected(false);
                txtYp.setSelected(false);
                txtTp.setSelected(false);
                ivLevel.setImageResource(R.mipmap.mrhy);
                break;
        }
        //按屏幕宽度和图片比例设置说明图尺寸
        ViewGroup.LayoutParams params = ivVipDesc.getLayoutParams();
        params.width = DisplayUtil.getWidthPX(mContext);
        // Height keeps the image's ratio: on a 1080 px wide screen with a 750 by 1500 image, it is
        // 1080 * 1500 / 750 = 2160 px. The multiply runs before the integer divide so the fraction
        // is not lost early.
        params.height = params.width * levelBean.getHeight() / levelBean.getWidth();
        ivVipDesc.setLayoutParams(params);
        StringUtils.loadImg(mContext, AppConfig.getImagePath(levelBean.getSrc()), ivVipDesc);

    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String error_msg = (String) msg.obj;
                ToastUtil.show(mContext, error_msg);
                break;
            case 257:
                // Only status 1 with a non-empty result changes the screen. Any other status shows
                // the server's message, and malformed JSON is printed and otherwise ignored.
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String result = jsonObject.optString("result");
                        if(!StringUtils.isEmpty(result)){
                            // Parses the same result string checked above. A null bean leaves the
                            // screen unchanged.
                            LevelBean levelBean = FastJsonTools.getPerson(jsonObject.optString("result"), LevelBean.class);
                            if(levelBean!=null){
                                setUI(levelBean);
                            }

                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
}
