/*
 * Runs the customer service screen: a title, three service rows, an underlined telephone number,
 * an online service button and links to advice, platform rules and common questions. Tapping a
 * service row or the online button records an index and posts a profile request with code 258.
 * When handleMessage gets a 258 reply with status 1 and a non-empty result, it stores the user's
 * head image URL in shared preferences and opens the chat page through NtalketHelper. Other taps
 * close the screen, open the phone dialer or start another activity, some with extras.
 */
package com.ixronex.oranges.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.CoustomServiceBean;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoustomServerActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_cs_name_one)
    TextView mName_one;
    @BindView(R.id.txt_cs_name_two)
    TextView mName_two;
    @BindView(R.id.txt_cs_name_three)
    TextView mName_three;
    @BindView(R.id.telephone_number)
    TextView mTelephone_number;
    List<CoustomServiceBean> mBeanList;
    List<String> mPeerId;
    /**
     * Set by each service tap before the request: 0, 1 or 2 for rows one to three, and 1 for the
     * online button.
     */
    int index = 0;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coustom_server);
    }

    @Override
    public void initView() {
        mPeerId=new ArrayList<>();
        mPeerId.add("10042058");
        mPeerId.add("10043047");
        // ORing in UNDERLINE_TEXT_FLAG keeps the view's existing paint flags and adds the
        // underline.
        mTelephone_number.setPaintFlags(mTelephone_number.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线
        txtTitle.setText("客服中心");
    }

    /**
     * Nothing is requested when the screen opens; the profile request goes out only from a tap.
     */
    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_left, R.id.iv_online_service,R.id.relative_cs_one,R.id.relative_cs_two,R.id.relative_cs_three,
            R.id.terrace_advise_relative,R.id.terrace_rule_relative,R.id.common_question_relative,R.id.telephone_number})
    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.relative_cs_one:
                index = 0;
                initRongCloud();
                break;
            case R.id.relative_cs_two:
                index = 1;
                initRongCloud();
                break;
            case R.id.relative_cs_three:
                index = 2;
                initRongCloud();
                break;
            // The online button logs the after_sale_consultion event and then behaves like the
            // second service row.
            case R.id.iv_online_service:
                StatisticalDataUtils.statisticalData(mContext,"after_sale_consultion");
                index = 1;
                initRongCloud();
                break;
            case R.id.telephone_number:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. For example, the text 123 becomes the URI tel:123.
                it = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mTelephone_number.getText().toString());
                it.setData(data);
                startActivity(it);
                break;
            case R.id.terrace_advise_relative:
                startActivity(new Intent(this,TarreceAdviceActivity.class));
                break;
            case R.id.terrace_rule_relative:
                // Platform rules and common questions share TarreceRulerActivity and are told
                // apart by the titel and type extras: type 2 carries the rules title, and type 1
                // carries the question-and-answer title.
                it = new Intent(this, TarreceRulerActivity.class);
                it.putExtra("titel", "平台规则");
                it.putExtra("type", "2");
                startActivity(it);
                break;
            case R.id.common_question_relative:
                it = new Intent(this,TarreceRulerActivity.class);
                it.putExtra("titel","常见问题解答");
                it.putExtra("type","1");
                startActivity(it);
                break;
        }
    }
    /**
     * Code 258 ties the reply to the branch in handleMessage that opens the chat page. The token
     * is passed before the user id here.
     */
    private void initRongCloud() {
        mHttpModeBase.xPost(258, UrlUtils.my(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid")), false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 258:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        // An empty result ends here, with no toast and no chat page, even though
                        // status is 1.
                        if (!StringUtils.isEmpty(obj.optString("result"))) {
                            MyBean my = FastJsonTools.getPerson(obj.optString("result"), MyBean.class);
                            if (my != null) {
                                SharedPreferences sp = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                // commit writes synchronously, so the image URL is stored before
                                // the chat page is opened.
                                sp.edit().putString("ImageUrl", my.getUser().getHeadimgurl()).commit();
                                NtalketHelper.openTalkPage(mContext);
                            }
                        }
                    } else {
                        // Only a status other than 1 shows the server message.
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged. The user sees nothing.
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
}
