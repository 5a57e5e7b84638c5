/*
 * Shows the user's profile page — avatar, nickname, sales and commission figures, and badge counts
 * for order and after-sales states — and routes taps on its entries to the matching screens. Each
 * onResume sends two requests through mHttpModeBase, tagged 257 for the profile data and 260 for
 * the balance. Their responses come back to handleMessage, which switches on msg.what, parses the
 * JSON and either fills the views through setUI or shows the server's message. On first display a
 * two-step guide overlay runs from the settings icon to the avatar, and a SharedPreferences flag
 * stops it once the second step is dismissed. Camera permission goes through EasyPermissions, with
 * a dialog that leads to system settings on denial.
 */
package com.ixronex.oranges.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.Component.IconComponent;
import com.ixronex.oranges.Component.SettingComponent;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AddressManageActivity;
import com.ixronex.oranges.activity.AssetManageActivity;
import com.ixronex.oranges.activity.ClientBillActivity;
import com.ixronex.oranges.activity.CollectionActivity;
import com.ixronex.oranges.activity.CouponActivity;
import com.ixronex.oranges.activity.CoustomServerActivity;
import com.ixronex.oranges.activity.InviteFriendsActivity;
import com.ixronex.oranges.activity.MinePackActivity;
import com.ixronex.oranges.activity.OrderNewActivity;
import com.ixronex.oranges.activity.OutStockActivity;
import com.ixronex.oranges.activity.PersonalBillActivity;
import com.ixronex.oranges.activity.RechargeActivity;
import com.ixronex.oranges.activity.RefundNewActivity;
import com.ixronex.oranges.activity.SettingActivity;
import com.ixronex.oranges.activity.TarreceRulerActivity;
import com.ixronex.oranges.activity.TeamSaleActivity;
import com.ixronex.oranges.activity.TodaySalesActivity;
import com.ixronex.oranges.activity.UserinfoActivity;
import com.ixronex.oranges.activity.WXgzhActivity;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.camera.CaptureActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.JumpPermissionManagement;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that denials forwarded from
 * onRequestPermissionsResult reach onPermissionsDenied below.
 */
public class MineFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks{

    /**
     * Request code used for the avatar screen; onActivityResult reloads the profile only for this
     * code.
     */
    public static final int request_code_get_user_info = 10;

    /**
     * Fields are package-private rather than private so the binder in this package can assign them
     * directly; they stay null until bound, and are null again after unbind.
     */
    @BindView(R.id.iv_mine_icon) SimpleDraweeView ivIcon;//头像
    @BindView(R.id.txt_name) TextView txtName;//用户名字
    @BindView(R.id.txt_sales_volume) TextView txtSales;//销量数量
    @BindView(R.id.txt_commission) TextView txtCommission;//佣金数额
    @BindView(R.id.txt_team_commission) TextView txtTeamCommission;//团队佣金
    @BindView(R.id.txt_out_num) TextView txtOutNum;
    @BindView(R.id.txt_back_num) TextView backNum;
    @BindView(R.id.txt_return_num) TextView returnNum;
    @BindView(R.id.txt_apply_num) TextView txtApplyNum;//申请售后数量
    @BindView(R.id.txt_refunding_num) TextView txtRefundingNum;
    @BindView(R.id.txt_refunded_num) TextView txtRefundedNum;
    @BindView(R.id.txt_dfk_number)
    TextView mDfk_Num;
    @BindView(R.id.txt_dfh_number)
    TextView mDfh_Num;
    @BindView(R.id.txt_yck_number)
    TextView mYck_Num;
    @BindView(R.id.txt_dsh_number)
    TextView mDsh_Num;
    @BindView(R.id.txt_ywc_number)
    TextView mYwc_Num;
    @BindView(R.id.txt_discount_coupon)
    TextView mDiscount_coupon;
    @BindView(R.id.iv_setting)
    ImageView mSetting;
    @BindView(R.id.vip_level_img)
    ImageView vip_level_img;
    @BindView(R.id.txt_instead_purchase_money)
    TextView mTvInsteadPurchaseMoney;
    /**
     * Set from the result object of a successful 257 response, whether or not that result also
     * parsed into a MyBean.
     */
    private String srv_id;
    /**
     * Latest parsed profile, replaced on each successful 257 reply whose result is non-empty and
     * parses.
     */
    MyBean bean;
    /**
     * Preferences file "data", opened in initView; the guide callbacks depend on it being assigned
     * before they run.
     */
    SharedPreferences sp;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The key isMineFrist defaults to true, so the guide appears on every visit until the
        // dismissal in showGuideView2 writes false.
        sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        if(sp.getBoolean("isMineFrist", true)) {
            // post queues the guide on the UI thread behind work already pending, giving the view
            // tree a chance to lay out before the guide looks up its highlighted view by id.
            mSetting.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });

        }
    }
    /**
     * First guide step: highlights the settings icon with a SettingComponent overlay.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(-2).setTargetViewId(R.id.iv_setting)
                .setHighTargetGraphStyle(1).setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener(){
            @Override
            public void onShown() {

            }

            // Dismissing step one leads straight into step two; the first-run flag is not cleared
            // here, so leaving during step one shows the guide again next time.
            @Override
            public void onDismiss() {
                showGuideView2();
            }

        });

        builder.addComponent(new SettingComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }
    /**
     * Second guide step: highlights the avatar with an IconComponent overlay and fades out on
     * exit.
     */
    public void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(3).setTargetViewId(R.id.iv_mine_icon)
                .setHighTargetGraphStyle(1).setOverlayTarget(false)
               .setExitAnimationId(android.R.anim.fade_out).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener(){
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // commit writes synchronously; after this the guide is not shown again unless the
                // preference is cleared.
                sp.edit().putBoolean("isMineFrist", false).commit();
            }

        });

        builder.addComponent(new IconComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());

    }

    @Override
    public void onResume() {
        // Both requests are re-sent each time the fragment resumes, so the figures refresh after
        // returning from any screen opened by onClick.
        super.onResume();
        getMy();
        getMyMoney();
        // Paired with onPageEnd in onPause under the same page name, which the analytics SDK uses
        // to measure time spent on this page.
        MobclickAgent.onPageStart("MineFragment");

    }

    /**
     * 我的余额
     */
    private void getMyMoney(){
        // The response arrives in handleMessage as what 260, and its result text goes into
        // txtCommission; unlike getMy, this request is sent even when no userid is stored.
        mHttpModeBase.xPost(260, UrlUtils.mymoney(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    private void getMy(){
        // Skipped when no userid is stored, in which case the views keep whatever they last
        // showed.
        if (!TextUtils.isEmpty(LoginUtil.getInfo("userid")))
            mHttpModeBase.xPost(257, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),false);
    }
    /**
     * Fills the views from one parsed response: text fields take the server strings as they are,
     * and badge counts are integer strings where null or "0" hides the badge.
     */
    private void setUI(MyBean bean1){
        MyBean.UserBean user = bean1.getUser();
        if (user!=null){
            // SimpleDraweeView loads the image from the parsed URI by itself.
            if (user.getHeadimgurl()!=null)
                ivIcon.setImageURI(Uri.parse(user.getHeadimgurl()));
            // A null or empty nickname shows the placeholder text instead.
            if (user.getNickname()!=null&&!user.getNickname().equals("")){
                txtName.setText(user.getNickname());
            } else {
                txtName.setText("暂未设置昵称");
            }
            // Level must be an integer string; below 30 the VIP image is made visible, and nothing
            // in this method hides it again.
            if(Integer.parseInt(user.getLevel())<30) {
                vip_level_img.setVisibility(View.VISIBLE);
            }
        }
        mTvInsteadPurchaseMoney.setText(bean1.getDgmoney_today());//代购金额
        txtSales.setText(bean1.getSales_today());//今日销售额
        txtTeamCommission.setText(bean1.getSale_team_money()); //团队销售额
        mDiscount_coupon.setText(bean1.getRed_bag_num()); //红包数量
        // Without a count object, all counters and badges keep their previous values.
        MyBean.CountBean count = bean1.getCount();
        if (count != null) {
            txtOutNum.setText(count.getCount1());
            txtApplyNum.setText(count.getCount2());
            txtRefundingNum.setText(count.getCount3());
            txtRefundedNum.setText(count.getCount4());
            backNum.setText(count.getCount5());
            returnNum.setText(count.getCount6());
            // Each badge follows the same rule: hidden for null or "0", otherwise shown with its
            // number capped at 99, so "7" shows as 7 and "150" shows as 99+. Once non-zero, the
            // value must parse as an integer.
            if(null != count.getCount11() && !count.getCount11().equals("0")) {
                mDfk_Num.setVisibility(View.VISIBLE);
                if(Integer.parseInt(count.getCount11())>99){
                    mDfk_Num.setText("99+");
                }else {
                    mDfk_Num.setText(count.getCount11());
                }
            }else {
                mDfk_Num.setVisibility(View.GONE);
            }
            if (null != count.getCount22() && !count.getCount22().equals("0")) {
                mDfh_Num.setVisibility(View.VISIBLE);
                if(Integer.parseInt(count.getCount22())>99){
                    mDfh_Num.setText("99+");
                }else {
                    mDfh_Num.setText(count.getCount22());
                }
            }else {
                mDfh_Num.setVisibility(View.GONE);
            }
            if (null != count.getCount99() && !count.getCount99().equals("0")) {
                mYck_Num.setVisibility(View.VISIBLE);
                if(Integer.parseInt(count.getCount99())>99){
                    mYck_Num.setText("99+");
                }else {
                    mYck_Num.setText(count.getCount99());
                }
            }else {
                mYck_Num.setVisibility(View.GONE);
            }
            if (null != count.getCount33() && !(count.getCount33().equals("0"))) {
                mDsh_Num.setVisibility(View.VISIBLE);
                if(Integer.parseInt(count.getCount33())>99){
                    mDsh_Num.setText("99+");
                }else {
                    mDsh_Num.setText(count.getCount33());
                }
            }else {
                mDsh_Num.setVisibility(View.GONE);
            }
            if (null != count.getCount44() && !count.getCount44().equals("0")) {
                mYwc_Num.setVisibility(View.VISIBLE);
                if(Integer.parseInt(count.getCount44())>99){
                    mYwc_Num.setText("99+");
                }else {
                    mYwc_Num.setText(count.getCount44());
                }
            }else {
                mYwc_Num.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Receives the HTTP results keyed by msg.what; each JSON branch expects msg.obj to be the raw
     * response string, reads status and treats only 1 as success. Always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // setUI runs only when the result string is non-empty and the parse
                        // returns a bean.
                        if(!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            bean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);
                            if (bean != null) {
                                setUI(bean);
                            }
                        }
                        // srv_id is read from the same result as a JSON object, so it is set even
                        // when that object did not map to a MyBean.
                        if (jsonObject.optJSONObject("result") != null)
                            srv_id = jsonObject.optJSONObject("result").optString("srv_id");
                    } else {
                        // Any status other than 1, including a missing status that optInt reads as
                        // 0, shows the server's message as a toast.
                        ToastUtil.show(mContext,jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Stores the answers in the shared AppConfig.answers, where other code can reach them;
            // an empty result array resets it to null rather than to an empty list.
            case 263:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        if(jsonObject.optJSONArray("result").length()>0)
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        else
                            AppConfig.answers=null;
                    } else {
                        ToastUtil.show(mContext,jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // The balance is shown as the raw result string, without any formatting.
                        txtCommission.setText(jsonObject.optString("result"));
                    } else {
                        ToastUtil.show(mContext,jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // For this code msg.obj is already a plain message string, and it is shown as is.
            case 256:
                String data1 = (String) msg.obj;
                ToastUtil.show(mContext,data1);
                break;

        }
        return false;
    }

    /**
     * Dispatches every bound click by view id. Most branches log an analytics event first and then
     * start a screen, reusing the it field, which this class does not declare, for the Intent.
     */
    @Override
    @OnClick({R.id.iv_mine_icon, R.id.iv_setting, R.id.ll_all_order, R.id.txt_dfk_relative, R.id.txt_dfh_relative, R.id.txt_ywc_relative, R.id.txt_dsh_relative,
            R.id.ll_all_refund,R.id.ll_out,R.id.ll_back,R.id.ll_apply,R.id.ll_return, R.id.ll_refunding, R.id.ll_refunded, R.id.txt_collect, R.id.txt_personal_bill, R.id.txt_client_bill, R.id.txt_asset_manage,
            R.id.txt_sjrz, R.id.txt_invite, R.id.txt_contact, R.id.txt_wxsh,R.id.ll_today_sales, R.id.ll_discount_coupon, R.id.ll_commission, R.id.ll_team_commission,
            R.id.recharge_tx, R.id.tv_address_manage, R.id.rl_txt_outbound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_icon:
                StatisticalDataUtils.statisticalData(mContext,"portrait_click");
                it = new Intent(mContext,UserinfoActivity.class);
                // Started for a result so that an OK return with data triggers a profile reload in
                // onActivityResult.
                startActivityForResult(it,request_code_get_user_info);
                break;
            case R.id.iv_setting:
                StatisticalDataUtils.statisticalData(mContext,"setting_menu");
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ll_all_order:
                //查看全部订单
                StatisticalDataUtils.statisticalData(mContext,"full_order_click");
                it = new Intent(mContext, OrderNewActivity.class);
                // The pos extra is an int read by the opened screen; the order entries pass 0 for
                // all orders, and 1, 2, 3, 4 or 5 for the individual entries below.
                it.putExtra("pos",0);
                startActivity(it);
                break;
            case R.id.ll_all_refund:
                //查看全部售后
                it = new Intent(mContext, RefundNewActivity.class);
                it.putExtra("pos",0);
                startActivity(it);
                break;
            case R.id.ll_commission:
                MinePackActivity.open(mContext);
                break;
            case R.id.ll_team_commission:
                it = new Intent(mContext, TeamSaleActivity.class);
                  startActivity(it);
                break;
            case R.id.ll_today_sales:
                //今日销售
                StatisticalDataUtils.statisticalData(mContext,"sales_click");
                it = new Intent(mContext, TodaySalesActivity.class);
                it.putExtra("type", "1");
                startActivity(it);
                break;
            case R.id.txt_dfk_relative:
                //待付款
                StatisticalDataUtils.statisticalData(mContext,"unpayment_order_click");
                it = new Intent(mContext, OrderNewActivity.class);
                it.putExtra("pos",1);
                startActivity(it);
                break;
            case R.id.txt_dfh_relative:
                //待发货
                StatisticalDataUtils.statisticalData(mContext,"undeliverion_order_click");
                it = new Intent(mContext, OrderNewActivity.class);
                it.putExtra("pos",2);
                startActivity(it);
                break;
            case R.id.txt_ywc_relative:
                //已完成
                StatisticalDataUtils.statisticalData(mContext,"completion_order_click");
                it = new Intent(mContext, OrderNewActivity.class);
                it.putExtra("pos",5);
                startActivity(it);
                break;

            case R.id.rl_txt_outbound: //出库
                it = new Intent(mContext, OrderNewActivity.class);
                it.putExtra("pos",3);
                startActivity(it);
                break;
            case R.id.txt_dsh_relative:
                //待收货
                StatisticalDataUtils.statisticalData(mContext,"deliverion_order_click");
                it = new Intent(mContext, OrderNewActivity.class);
                it.putExtra("pos",4);
                startActivity(it);
                break;
            case R.id.ll_out:
                OutStockActivity.open(mContext);
                break;
            case R.id.ll_back:
                StatisticalDataUtils.statisticalData(mContext,"refundment_order_click");
                it = new Intent(mContext, RefundNewActivity.class);
                // Integer.parseInt("2") yields the int 2, so the extra is stored as an int, just
                // like the literal values used elsewhere.
                it.putExtra("pos",Integer.parseInt("2"));
                startActivity(it);
                break;
            case R.id.ll_return:
                StatisticalDataUtils.statisticalData(mContext,"refundment_order_click");
                it = new Intent(mContext, RefundNewActivity.class);
                it.putExtra("pos",Integer.parseInt("3"));
                startActivity(it);
                break;
            case R.id.ll_apply:
                //申请售后
                StatisticalDataUtils.statisticalData(mContext,"application_refundment");
                it = new Intent(mContext, RefundNewActivity.class);
                // Both ll_apply and ll_refunding send pos 1 to RefundNewActivity.
                it.putExtra("pos",Integer.parseInt("1"));
                startActivity(it);
                break;
            case R.id.ll_refunding:
                StatisticalDataUtils.statisticalData(mContext,"refund_order_click");
                it = new Intent(mContext, RefundNewActivity.class);
                it.putExtra("pos",1);
                startActivity(it);
                break;
            case R.id.ll_refunded:
                StatisticalDataUtils.statisticalData(mContext,"refundment_order_click");
                it = new Intent(mContext, RefundNewActivity.class);
                it.putExtra("pos",Integer.parseInt("5"));
                startActivity(it);
                break;

            case R.id.txt_collect:
                //我的收藏
                StatisticalDataUtils.statisticalData(mContext,"my_collection");
                // Request code 1 is not matched in onActivityResult, so whatever this screen
                // returns is ignored.
                startActivityForResult(new Intent(mContext,CollectionActivity.class),1);
                break;
            case R.id.txt_personal_bill:
                //个人账单
                StatisticalDataUtils.statisticalData(mContext,"personal_bill_check");
                it = new Intent(mContext, PersonalBillActivity.class);
                it.putExtra("title","个人账单");
                startActivity(it);
                break;
            case R.id.txt_client_bill:
                //客户账单
                StatisticalDataUtils.statisticalData(mContext,"client_bill_check");
                startActivity(new Intent(mContext, ClientBillActivity.class));
                break;
            case R.id.tv_address_manage:
                //地址管理
                StatisticalDataUtils.statisticalData(mContext,"address_management");
                startActivity(new Intent(mContext, AddressManageActivity.class));
                break;
            case R.id.txt_asset_manage:
                startActivity(new Intent(mContext, AssetManageActivity.class));
                break;
            case R.id.txt_sjrz:
                //查看商家入驻
                it = new Intent(mContext, TarreceRulerActivity.class);
                it.putExtra("titel","商家入驻");
                it.putExtra("type","3");
                startActivity(it);
                break;

            case R.id.txt_invite:
                //邀请朋友
                StatisticalDataUtils.statisticalData(mContext,"invitationlink_click");
                startActivity(new Intent(mContext,InviteFriendsActivity.class));
                break;
            case R.id.txt_contact:
                //联系客服
                StatisticalDataUtils.statisticalData(mContext,"service_center");
                it = new Intent(mContext, CoustomServerActivity.class);
                startActivity(it);
                break;
            case R.id.txt_wxsh:
                //微信售后
                startActivity(new Intent(mContext,WXgzhActivity.class));
                break;
            case R.id.ll_discount_coupon:
                it = new Intent(mContext, CouponActivity.class);
                startActivity(it);
                break;
            case R.id.recharge_tx:
                StatisticalDataUtils.statisticalData(mContext,"recharge_click");
                it = new Intent(mContext, RechargeActivity.class);
                startActivity(it);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the avatar screen returns RESULT_OK with a non-null Intent; a cancel
        // or an empty result leaves the displayed profile unchanged.
        if (resultCode== Activity.RESULT_OK && data != null) {
            if (requestCode == request_code_get_user_info) {
                getMy();
            }
        }
    }

    /**
     * EasyPermissions calls this method again by itself once request 256 is granted, so both the
     * direct path and the grant path end in opening the scanner.
     */
    @AfterPermissionGranted(256)
    private void requestLocationPermission() {
        // Opens CaptureActivity with type 0 when the camera is already allowed; otherwise it asks
        // for the permission under request code 256 with a rationale message.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            it = new Intent(mContext, CaptureActivity.class);
            it.putExtra("type",0);
            startActivity(it);
        } else {
            EasyPermissions.requestPermissions(this, "您需要开启相机权限", 256, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * After a denial, shows a dialog with a cancel button and a single confirm entry that leads to
     * the system settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        new AlertView(null, "使用扫一扫功能，需打开相机权限？", "取消", null, new String[]{"确定"}, mContext,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the only entry in the other-buttons array, which is the confirm
                // button.
                if (position == 0) {
                    JumpPermissionManagement.GoToSetting(getActivity());
                }
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result lets EasyPermissions call onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
