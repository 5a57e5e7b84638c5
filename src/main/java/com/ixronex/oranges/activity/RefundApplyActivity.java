/*
 * Lets a user return an order. It reads the order id "sid" from the intent, loads the carrier
 * list, lets the user pick a carrier and type a tracking number, then posts the return. Requests
 * go through mHttpModeBase.xPost with codes 257 (carriers) and 258 (submit), and handleMessage has
 * cases for the same numbers that parse the JSON replies. Fields link the steps: transList is
 * filled by the 257 reply and read by onClick, and transport_type is set by the picker and checked
 * before submitting.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.TransportBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundApplyActivity extends BaseActivity{

    @BindView(R.id.txt_title)
    TextView mTitle;


    @BindView(R.id.txt_transport)
    TextView txtTransport;  //物流公司

    @BindView(R.id.refund_apply_phone)
    TextView mPhone;

    @BindView(R.id.refund_apply_address)
    TextView mAddr;  //地址


    @BindView(R.id.et_transport_no)
    EditText etTransportNo;  //物流编号


    @BindView(R.id.refund_apply_service_mong)
    TextView mService_mong;

    @BindView(R.id.linear)
    View mlinear;

    @BindView(R.id.service_relative)
    RelativeLayout mRelative;

    @BindView(R.id.refund_apply_details)
    TextView txt_apply_details;

    @BindView(R.id.refund_apply_btn)
    TextView mApply_btn;

    /**
     * sid is the order id from the intent. transport_type holds the chosen carrier's content text
     * and stays null until a picker selection is made.
     */
    String sid,transport_type;
    String addrs;

    /**
     * Stays null until a 257 reply with a non-empty result is parsed, and onClick treats null or
     * empty as no carrier info.
     */
    List<TransportBean> transList;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_apply);
    }

    @Override
    public void initView() {
        mTitle.setText("退货申请");
    }

    @Override
    public void initData() {
         // sid is null when the extra is absent, and transport() refuses to submit in that case.
         sid = getIntent().getStringExtra("sid");

         getPlatformAddr();
         getTransport();
    }

    private void getPlatformAddr(){
    }

    private void getTransport(){
        // The token and user id from LoginUtil go into the URL built by UrlUtils.
        mHttpModeBase.xPost(257,UrlUtils.get_transport(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid")),false);
    }
    /**
     * Checks order id, then carrier, then tracking number. It toasts the first missing one and
     * returns, and posts request 258 only when all three are present. The number is trimmed, so "
     * " counts as empty.
     */
    private void transport(){
        if (TextUtils.isEmpty(sid)) {
            ToastUtil.show(mContext, "未获取到订单信息");
            return;
        }

         if (TextUtils.isEmpty(transport_type)){
             ToastUtil.show(mContext,"请选择运输公司");
             return;
         }

        if (TextUtils.isEmpty(etTransportNo.getText().toString().trim())){
            ToastUtil.show(mContext,"请输入运输单号");
            return;
        }

        mHttpModeBase.xPost(258, UrlUtils.after_return(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),sid, transport_type,etTransportNo.getText().toString().trim()),false);
    }

    @Override
    @OnClick({R.id.txt_transport, R.id.refund_apply_btn})
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.txt_transport:
                // The picker opens only once at least one carrier has loaded.
                if (transList != null && transList.size() > 0){
                    // Each tap builds a new picker tied to txtTransport, so the selection is shown
                    // there.
                    OptionsPickerView ops = getTransportPicker(txtTransport,transList);
                    ops.show();
                }else {
                    ToastUtil.show(mContext,"未获取到物流信息");
                }

                break;

            case R.id.refund_apply_btn:
                transport();
                break;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every JSON case reads msg.obj as a JSON string and treats status 1 as success. A
        // JSONException is only logged.
        switch (msg.what){
            case 259:
                try {
                    JSONObject jo2 = new JSONObject((String) msg.obj);
                    if (jo2.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jo2.optString("result"))){
                            JSONObject jo = jo2.optJSONObject("result");
                            // Contact line joins name and phone with a slash, e.g. name "Li" and
                            // phone "138" give "Li/138".
                            mPhone.setText(jo.optString("name")+"/"+jo.optString("phone"));
                            mAddr.setText(jo.optString("addr"));
                            mService_mong.setText(jo.optString("refund_money"));
                            // refund_status "0" hides the fee views and labels the button "提交".
                            // Any other value shows them and the button reads "去支付".
                            if (jo.optString("refund_status").equals("0")){
                                mlinear.setVisibility(View.GONE);
                                mRelative.setVisibility(View.GONE);
                                txt_apply_details.setText("* 您垫付该笔订单的快递费用，在商品验收完成后通过支付宝返还");
                                mApply_btn.setText("提交");
                            }else {
                                mlinear.setVisibility(View.VISIBLE);
                                mRelative.setVisibility(View.VISIBLE);
                                txt_apply_details.setText("* 该订单为非商品质量或商品发错原因申请售后，需支付一定的退货服务费才可提交退货申请");
                                mApply_btn.setText("去支付");
                            }

                        }
                        break;
                    }else {
                        ToastUtil.show(mContext, jo2.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 257:
                try {
                    JSONObject jo2 = new JSONObject((String) msg.obj);
                    if (jo2.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jo2.optString("result"))){
                            // An empty result string skips parsing and leaves any earlier
                            // transList in place.
                            transList = FastJsonTools.getPersons(jo2.optString("result"), TransportBean.class);
                         break;
                        }
                    }else {
                        ToastUtil.show(mContext, jo2.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 258:
                try {
                    JSONObject jo2 = new JSONObject((String) msg.obj);
                    if (jo2.optInt("status") == 1) {
                        // On success, RESULT_OK goes back to the caller and the screen closes. The
                        // server message is toasted whether or not the submit succeeded.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    ToastUtil.show(mContext, jo2.optString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 256:
                // 256 carries a plain text message, not JSON, and also closes the progress HUD.
                SimpleHUD.dismiss();
                String mm = (String) msg.obj;
                ToastUtil.show(mContext,mm);
                break;
        }


        
        return false;
    }

    /**
     * Builds a single-column picker, since the second and third columns get null data. On confirm,
     * options1 indexes data, and that item's content becomes transport_type and is written into
     * tv. setSelectOptions(2) makes the third entry the initial selection.
     */
    private OptionsPickerView getTransportPicker(final TextView tv, final List<TransportBean> data) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                if (data != null && data.size() > 0) {
                    transport_type = data.get(options1).getContent();
                    if (tv != null) {
                        tv.setText(transport_type);
                    }
                }
            }
        }).setSelectOptions(2)
                .setCancelColor(mContext.getResources().getColor(R.color.text_99))
                .setSubmitColor(mContext.getResources().getColor(R.color.text_33))
                .isCenterLabel(true)
                .setTitleText("")
                .build();
        pvOptions.setNPicker(data, null, null);
        return pvOptions;
    }

    protected void hideStatusBar() {

        // Only on API 23 and above does this make the status bar transparent and lay content out
        // behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then UIUtil.finishFadeOut is applied to this
        // activity.
        super.onBackPressed();
        UIUtil.finishFadeOut(this);
    }
}
