/*
 * Routes the user to another screen and then closes itself; its own layout shows only a title and
 * a back button. Each onResume reads toType from the starting intent. With 0, after a 100 ms delay
 * it opens the launch intent of the package com.tencent.mm if one exists, then finishes. Any other
 * value first requires a login, then maps the ActivityType string code to a target activity,
 * copies the matching extras across and finishes. handleMessage only shows toasts for replies on
 * codes 256 and 257.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppManager;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 分销规则
 */
public class FxRuleActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    /**
     * Set from the intent on every onResume; a missing extra reads as 0.
     */
    int toType;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fx_rule);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitel.setText("桔子仓");

    }

    @Override
    public boolean handleMessage(Message msg) {
        JSONObject jsonObject;
        // Code 256 carries an error string that is shown as is; code 257 carries a JSON string.
        switch (msg.what){
            case 256:
                String s = (String) msg.obj;
                ToastUtil.show(mContext,s);
                break;
            case 257:
                try {
                    jsonObject=new JSONObject((String) msg.obj);
                    // Only a status of 1 counts as success; any other status toasts the reply's
                    // message, and a JSON parse error is only printed.
                    if (jsonObject.optInt("status")==1){
                        jsonObject.optString("result");

                    }else {
                        ToastUtil.show(mContext,jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
        return false;
    }

    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View v) {
        // The back icon is the only view bound to this handler, so any click on it closes the
        // screen.
        if (v.getId()==R.id.iv_left){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again whenever the activity returns to the front, so the routing below
        // repeats until finish takes effect.
        Intent intent = getIntent();
        Intent intentTemp = null;
        // An intent without toType gets the default 0 and therefore takes the delayed external-app
        // path.
        toType = intent.getIntExtra("toType", 0);
        if (toType == 0) {

            // The work is posted 100 ms later on mHandler; finish runs whether or not a launch
            // intent was found.
            FxRuleActivity.this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getLaunchIntentForPackage returns null when that package is not installed or
                    // has no launcher entry, and the null check skips startActivity in that case.
                    Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (intent != null) {
                        startActivity(intent);
                    }
                    finish();
                }
            }, 100);
        } else {
            // Precondition: this branch needs the ActivityType extra, because a switch on a null
            // String throws NullPointerException.
            String ActivityType = getIntent().getStringExtra("ActivityType");
            // If newIsLogin returns null, the user goes to LoginActivity instead, and the early
            // return skips the routing switch entirely.
            if (LoginUtil.newIsLogin()==null){
                Intent oldIntent= null;
                oldIntent = new Intent(this,LoginActivity.class);
                startActivity(oldIntent);
                finish();
                return;
            }
            // Each case builds intentTemp against the application instance and forwards only the
            // extras that its target reads. For example, code "2" opens ShopActivity with
            // isFirstGo set to "IS" and with mid and bid copied from this intent.
            switch (ActivityType) {
                case "0"://首页
                    intentTemp = new Intent(BaseApplication.getInstance(), MainActivity.class);
                    // tab selects the MainActivity tab: 0 for code 0 and the default, then
                    // 1, 2 and 3 for codes 15, 16 and 17.
                    intentTemp.putExtra("tab", 0);
                    break;
                case "1"://新增订单
                    intentTemp = new Intent(BaseApplication.getInstance(), OrderNewActivity.class);
                    intentTemp.putExtra("pos",getIntent().getStringExtra("pos"));
                    break;
                case "2"://店铺
                    intentTemp = new Intent(BaseApplication.getInstance(), ShopActivity.class);
                  intentTemp.putExtra("isFirstGo","IS");
                    String bid = getIntent().getStringExtra("bid");
                    intentTemp.putExtra("mid", getIntent().getStringExtra("mid"));
                    intentTemp.putExtra("bid", bid);
                    break;
                case "3"://邀请好友
                    intentTemp = new Intent(BaseApplication.getInstance(), InviteFriendsActivity.class);
                    break;
                case "4"://订单详情
                    // If AppManager reports an existing OrderDetailActivity, it is asked to finish
                    // that one before the new instance starts.
                    if (AppManager.getActivity(OrderDetailActivity.class) != null) {
                        AppManager.finishActivity(OrderDetailActivity.class);
                    }
                    intentTemp = new Intent(BaseApplication.getInstance(), OrderDetailActivity.class);
                    String oid = getIntent().getStringExtra("oid");
                    // The incoming status value is forwarded under both the pos and status keys.
                    String pos2 = getIntent().getStringExtra("status");
                    intentTemp.putExtra("oid", oid);
                    intentTemp.putExtra("pos", pos2);
                    intentTemp.putExtra("status", pos2);

                    break;
                case "5"://退货详情
                    // Codes "5" and "6" both replace a RefundDetailActivity held by AppManager in
                    // this way.
                    if (AppManager.getActivity(RefundDetailActivity.class) != null) {
                        AppManager.finishActivity(RefundDetailActivity.class);
                    }
                    intentTemp = new Intent(BaseApplication.getInstance(), RefundDetailActivity.class);
                    String s1 = getIntent().getStringExtra("pos");
                    String sid = getIntent().getStringExtra("sid");
                     LogUtil.e("PPPPPPPP5--->"+s1);
                        intentTemp.putExtra("pos", s1);
                        intentTemp.putExtra("sid", sid);
                        // Only code "5" also passes toType 1, ActivityType "5" and a from-->
                        // marker; code "6" forwards just pos and sid.
                        intentTemp.putExtra("toType", 1);
                        intentTemp.putExtra("ActivityType", "5");
                        intentTemp.putExtra("from-->", "5");
                    break;
                case "6":
                    if (AppManager.getActivity(RefundDetailActivity.class) != null) {
                        AppManager.finishActivity(RefundDetailActivity.class);
                    }
                    intentTemp = new Intent(BaseApplication.getInstance(), RefundDetailActivity.class);
                    String pos1 = getIntent().getStringExtra("pos");
                    String sid1 = getIntent().getStringExtra("sid");
                    intentTemp.putExtra("pos", pos1);
                    intentTemp.putExtra("sid", sid1);
                    break;

                case "7"://今日销售
                    intentTemp = new Intent(BaseApplication.getInstance(), TodaySalesActivity.class);
                    break;

                case "8"://退货新列表
                    intentTemp = new Intent(BaseApplication.getInstance(), RefundNewActivity.class);
                    break;

                case "9"://收款订单
                    intentTemp = new Intent(BaseApplication.getInstance(), CollectionActivity.class);
                    break;

                case "10"://个人对账单
                    intentTemp = new Intent(BaseApplication.getInstance(), PersonalBillActivity.class);
                    break;

                case "11"://客户对账单
                    intentTemp = new Intent(BaseApplication.getInstance(), ClientBillActivity.class);
                    break;
                case "12"://客服
                    intentTemp = new Intent(BaseApplication.getInstance(), CoustomServerActivity.class);
                    break;

                case "13":
                    intentTemp = new Intent(BaseApplication.getInstance(), UserinfoActivity.class);
                    break;

                case "14"://设置
                    intentTemp = new Intent(BaseApplication.getInstance(), SettingActivity.class);
                    break;
                case "15":
                    intentTemp = new Intent(BaseApplication.getInstance(), MainActivity.class);
                    intentTemp.putExtra("tab", 1);
                    break;

                case "16":
                    intentTemp = new Intent(BaseApplication.getInstance(), MainActivity.class);
                    intentTemp.putExtra("tab", 2);
                    break;

                case "17":
                    intentTemp = new Intent(BaseApplication.getInstance(), MainActivity.class);
                    intentTemp.putExtra("tab", 3);
                    break;

                case "18"://实名认证
                    intentTemp = new Intent(BaseApplication.getInstance(), AuthRealNameActivity.class);
                    break;

                case "19"://收货地址管理
                    intentTemp = new Intent(BaseApplication.getInstance(), AddressManageActivity.class);
                    break;

                case "20":
                    intentTemp = new Intent(BaseApplication.getInstance(), WebViewActivity.class);
                    // jumpTitle and jumpUrl are renamed to title and content, and isHaveUrl tells
                    // WebViewActivity that content is a URL.
                    intentTemp.putExtra("title",getIntent().getStringExtra("jumpTitle"));
                    intentTemp.putExtra("content",getIntent().getStringExtra("jumpUrl"));
                    intentTemp.putExtra("isHaveUrl",true);
                    break;

                case "21":
                    // Code "21" opens the talk page directly and leaves intentTemp null.
                    NtalketHelper.openTalkPage(this);
                    break;

                // Any code not listed, for example "22", lands on MainActivity's first tab.
                default: //启动首页
                    intentTemp = new Intent(BaseApplication.getInstance(), MainActivity.class);
                    intentTemp.putExtra("tab", 0);
                    break;

            }

            // The null check covers code "21", which has no intent to start.
            if (intentTemp != null) {
                startActivity(intentTemp);
            }
            // Every non-login path through this branch ends here, so the trampoline never stays on
            // screen.
            finish();
        }

    }
}
