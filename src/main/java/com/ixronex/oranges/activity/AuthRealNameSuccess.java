/*
 * Shows the user's submitted real-name verification details and its review state. initView reads a
 * status extra to pick the stamp images and whether the submit button shows. initData requests the
 * stored verification record with a signed URL; the reply comes back through handleMessage, which
 * fills the screen via setUI on success or shows the server message otherwise.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.PersonAuthInfo;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRealNameSuccess extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_card_no)
    TextView etNo;
    @BindView(R.id.iv_z)
    ImageView ivZ;
    @BindView(R.id.iv_f)
    ImageView ivF;
    @BindView(R.id.img_z)
    ImageView img_z;
    @BindView(R.id.img_f)
    ImageView img_f;
    @BindView(R.id.txt_male)
    TextView txtMale;
    @BindView(R.id.txt_female)
    TextView txtFemale;
    @BindView(R.id.et_pay_account)
    TextView etPayAccount;
    @BindView(R.id.submit_btn)
    TextView mSubmit_btn;

    /**
     * Review state from the launching intent: "0" means pending, "1" means approved; any other
     * value leaves the layout's defaults.
     */
    private String status;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authrealnamesuccess);
    }

    @Override
    public void initView() {
        txtTitle.setText("实名认证");
        status = getIntent().getStringExtra("status");
        // For example status "0" keeps the submit button visible and stamps both ID images as
        // checking; "1" hides the button and stamps them as passed.
        if(status.equals("0")) {//待审核
            mSubmit_btn.setVisibility(View.VISIBLE);
            img_f.setImageResource(R.mipmap.img_userinfo_checking);
            img_z.setImageResource(R.mipmap.img_userinfo_checking);
        }else if(status.equals("1")) {//已通过
            mSubmit_btn.setVisibility(View.GONE);
            img_f.setImageResource(R.mipmap.check_img_sm_pass);
            img_z.setImageResource(R.mipmap.check_img_sm_pass);
        }
    }

    public void setUI(PersonAuthInfo info) {

        // Empty fields are skipped, so the layout's existing text stays rather than being blanked.
        if(!TextUtils.isEmpty(info.getCard_name())) {
            etName.setText(info.getCard_name());
        }
        if(!TextUtils.isEmpty(info.getCard_no())) {
            etNo.setText(info.getCard_no());
        }
        //性别标识：1 男  2 女
        if("1".equals(info.getSex())) {
            // Sex "1" reveals the male label, "2" the female one; any other value reveals neither.
            txtMale.setVisibility(View.VISIBLE);
        }else if("2".equals(info.getSex())) {
            txtFemale.setVisibility(View.VISIBLE);
        }
        // Each ID photo is loaded from its URL with a local image as the fallback.
        StringUtils.loadImg(mContext, info.getPic_idcard_front(), ivZ, R.mipmap.sfffm);
        StringUtils.loadImg(mContext, info.getPic_idcard_opposite(), ivF, R.mipmap.sfzfm);
        // The first pay number wins; the Alipay account is shown only when that number is empty.
        if(!TextUtils.isEmpty(info.getW_pay_no())) {
            etPayAccount.setText(info.getW_pay_no());
        }else if(!TextUtils.isEmpty(info.getAlipay_account())) {
            etPayAccount.setText(info.getAlipay_account());
        }
    }

    @Override
    public void initData() {
        getAuthInfo();
    }

    private void getAuthInfo() {
        // The timestamp is in whole seconds, and the same value goes into both the signature and
        // the URL so they agree.
        String nowTime = String.valueOf(System.currentTimeMillis() / 1000);
        String certification = EncryptionUtils.getCertification("10003", nowTime, "YOUR_APP_SECRET");
        String url = UrlUtils.getCertification("10003", nowTime, certification, LoginUtil.getInfo("token"));
        // Tag 257 is the same value handleMessage switches on to parse this reply.
        mHttpModeBase.xNewGet(257, url , false);
    }

    @Override
    @OnClick({R.id.iv_left,R.id.submit_btn})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.submit_btn:
                // While pending, the submit button only shows a reminder toast and sends nothing.
                ToastUtil.show(AuthRealNameSuccess.this,"认证审核中");
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String json;
        switch (msg.what) {
            // Message 256 carries an error text in obj; the progress HUD is dismissed before it is
            // shown.
            case 256:
                SimpleHUD.dismiss();
                String errMsg = (String) msg.obj;
                ToastUtil.show(mContext, errMsg);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    int code = object.optInt("code");
                    // Only code 200 reads data.approveInfo; any other code shows the reply's
                    // message instead.
                    if(code == 200) {
                        JSONObject data = object.getJSONObject("data");
                        json = data.optString("approveInfo");
                        // A null result from parsing leaves the screen unchanged.
                        PersonAuthInfo person = FastJsonTools.getPerson(json,PersonAuthInfo.class);
                        if(person != null) {
                            setUI(person);
                        }
                    }else {
                        json = object.optString("message");
                        ToastUtil.show(mContext,json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        return false;
    }
}
