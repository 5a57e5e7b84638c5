/*
 * Drives the real-name verification screen. It loads any earlier submission to prefill the form,
 * then lets the user enter a name, pick a sex, two ID card photos and a pay account, validates
 * them, uploads the photos and posts the certification. Requests go through mHttpModeBase with a
 * numeric tag, and handleMessage switches on the same numbers: 257 for the load, 259 for upload
 * credentials, 260 for the certification result. On submit the chain runs checkParams, a signed
 * credentials request, OssManager uploading both photo paths, onUploadFile collecting their keys,
 * and finally a signed certification post. upload_path and upload_path1 hold the front and back
 * photo paths and are shared by validation, upload and key matching.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.PersonAuthInfo;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.manager.OssManager;
import com.ixronex.oranges.util.DisplayUtil;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AuthRealNameActivity extends BaseActivity implements OssManager.IOnUploadFileListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_z)
    ImageView ivZ;
    @BindView(R.id.iv_f)
    ImageView ivF;
    @BindView(R.id.bottom_refuse_text)
    LinearLayout mBottomLinear;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_no)
    EditText etNo;
    @BindView(R.id.txt_wx)
    TextView txtWx;
    @BindView(R.id.txt_zfb)
    TextView txtZfb;
    @BindView(R.id.et_pay_account)
    EditText etPayAccount;
    @BindView(R.id.iv_z_refuse)
    ImageView ivZ_refuse;
    @BindView(R.id.iv_f_refuse)
    ImageView ivF_refuse;
    @BindView(R.id.text_sex_name)
    TextView text_sex_name;

    String w_pay_no = "";
    String z_pay_no = "";
    /**
     * Cropped image paths of the front (z) and back (f) ID photos. They are set only in
     * onActivityResult and stay null until a photo is picked, which checkParams rejects.
     */
    private String upload_path, upload_path1;//z f
    private String status;

    /**
     * Keys of images already stored by uploadImage, in upload order. Two entries trigger
     * setApprove, and a failed 258 reply clears the list.
     */
    private List<String> upimg_key_list;
    private UploadManager uploadManager;
    private String sex = "";
    /**
     * Paths handed to OssManager. Its size is compared in onUploadFile with allUploadFileNums to
     * tell that every upload has finished.
     */
    private List<String> mPathList = new ArrayList<>();

    /**
     * Remote keys for the front and back photos. onUploadFile fills them, and the certification
     * request and its signature both use them.
     */
    private String pic_idcard_front;
    private String pic_idcard_opposite;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_real_name);
    }

    @Override
    public void initView() {
        status = getIntent().getStringExtra("status");
        txtTitle.setText("实名认证");
        // txtZfb starts selected. Tapping txtWx only shows a toast and never selects it.
        txtZfb.setSelected(true);
        uploadManager = new UploadManager();
        upimg_key_list = new ArrayList<>();
        // Both photo views get one shared LayoutParams whose height is 3/10 of the screen width
        // minus 30, treated as dp. For example, a 360-wide screen gives (360 - 30) * 3 / 10 = 99
        // dp, which is then converted to pixels. Because the object is shared, a later change to
        // lp affects both views.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivZ.getLayoutParams();
        int width = DisplayUtil.getWidthDP(mContext);
        int i = (width - 30) * 3 / 10;
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, mContext.getResources().getDisplayMetrics());
        ivZ.setLayoutParams(lp);
        ivF.setLayoutParams(lp);
        //修改编辑框的输入方式，允许输入x
        etNo.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                char[] input = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X'};
                return input;
            }

            @Override
            public int getInputType() {
                return 3;
            }
        });
    }

    @Override
    public void initData() {
        // The reply arrives under tag 257, and handleMessage passes it to setUI to prefill the
        // form.
        getAuthInfo();
    }

    // 设置ui
    private void setUI(PersonAuthInfo approveInfo) {
        // Each part is copied only when present, so empty server fields leave the form's defaults
        // in place.
        if (!TextUtils.isEmpty(approveInfo.getCard_name())) {
            etName.setText(approveInfo.getCard_name());
            etName.setSelection(approveInfo.getCard_name().length());
        }
        // 有身份证号时显示被拒绝提示
        if (!TextUtils.isEmpty(approveInfo.getCard_no())) {
            etNo.setText(approveInfo.getCard_no());
            ivZ_refuse.setVisibility(View.VISIBLE);
            ivF_refuse.setVisibility(View.VISIBLE);
            mBottomLinear.setVisibility(View.VISIBLE);
        }
        // A value of "2" shows female, and any other non-empty value shows male, matching what
        // showSexChooise writes.
        sex = approveInfo.getSex();
        if (!sex.isEmpty()) {
            text_sex_name.setText("2".equals(sex)?"女":"男");
        }

        // 更换图片
        StringUtils.loadImg(mContext, approveInfo.getZ_img(), ivZ, R.mipmap.sfffm);
        StringUtils.loadImg(mContext, approveInfo.getF_img(), ivF, R.mipmap.sfzfm);

        // Each selection mirrors whether that account is stored. If both are stored, the box shows
        // the txtWx one.
        txtWx.setSelected(!TextUtils.isEmpty(approveInfo.getW_pay_no()));
        txtZfb.setSelected(!TextUtils.isEmpty(approveInfo.getZ_pay_no()));
        if (!TextUtils.isEmpty(approveInfo.getW_pay_no())) {
            etPayAccount.setText(approveInfo.getW_pay_no());
        } else if (!TextUtils.isEmpty(approveInfo.getZ_pay_no())) {
            etPayAccount.setText(approveInfo.getZ_pay_no());
        }
    }

    @OnClick({R.id.txt_wx, R.id.txt_zfb, R.id.iv_left, R.id.iv_z_frame, R.id.iv_f_frame, R.id.submit_btn , R.id.rl_sex})
    @Override
    public void onClick(View view) {
        // One handler serves all seven bound views, told apart by id.
        switch (view.getId()) {
            case R.id.iv_f_frame:
                // Both photo frames open the same single-pick picker with cropping at 5:3 and
                // compression. Request code 102 marks the back photo and 101 the front, so
                // onActivityResult knows which path to set.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .withAspectRatio(5, 3)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)// 是否裁剪
                        .compress(true)
                        .forResult(102);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_z_frame:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .withAspectRatio(5, 3)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)// 是否裁剪
                        .compress(true)
                        .forResult(101);
                break;
            case R.id.rl_sex:
                showSexChooise();
                break;

            case R.id.submit_btn:
                // Submit only starts the chain. Once checkParams passes, it requests upload
                // credentials signed with the current Unix second, tagged 257 + 2 = 259 so
                // handleMessage case 259 continues it.
                if (checkParams()) {
                    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                    String signStr = EncryptionUtils.ossinfo("YOUR_APP_ID", timestamp, "YOUR_APP_SECRET");
                    mHttpModeBase.xNewGet(257 + 2, UrlUtils.ossinfo("YOUR_APP_ID", timestamp, signStr, LoginUtil.getInfo("token")), true);
                }
                break;
            case R.id.txt_wx:
                ToastUtil.show(this, "暂不支持微信账号");
                break;
            case R.id.txt_zfb:
                txtZfb.setSelected(true);
                break;
        }
    }

    //功能：身份证的有效验证
    public Boolean checkIDcard(String IDStr) {
        // Accepts an 18-character form: six digits not starting with 0, a year beginning 18, 19, 2
        // or 3, a month 01-12, a day, three digits, then a digit or X. It also accepts a
        // 15-character form with a two-digit year. Only the shape is checked, not real dates or a
        // check digit, so day 31 of month 02 passes.
        String regularExpression = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)";
        return IDStr.matches(regularExpression);

    }

    private boolean checkParams() {
        // Fields are checked in form order, stopping at the first gap with a single toast, so each
        // tap shows at most one message.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.show(mContext, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(etNo.getText().toString().trim())){
            ToastUtil.show(mContext, "请输入身份证号");
            return false;
        }
        if (!checkIDcard(etNo.getText().toString().trim())){
            ToastUtil.show(mContext, "请输入正确的身份证号");
            return false;
        }
        if(TextUtils.isEmpty(upload_path)){
            ToastUtil.show(mContext, "请选择上传身份证正面照");
            return false;
        }
        if (TextUtils.isEmpty(upload_path1)){
            ToastUtil.show(mContext, "请选择上传身份证反面照");
            return false;
        }
        if (TextUtils.isEmpty(etPayAccount.getText().toString().trim())){
            ToastUtil.show(mContext, "请输入支付账号");
            return false;
        }
        return true;
    }

    /**
     * 提交个人认证信息
     */
    private void setApprove(String zImageKey, String fImageKey) {
        // The account box is re-read at send time, and w_pay_no is sent as held. The reply comes
        // back under tag 258.
        z_pay_no = etPayAccount.getText().toString().trim();
        LogUtil.e("setApprove   " + zImageKey + "   " + fImageKey);
        mHttpModeBase.xPost(258, UrlUtils.set_approve(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                sex, etName.getText().toString().trim(), etNo.getText().toString().trim(), w_pay_no, z_pay_no, zImageKey, fImageKey), true);
    }

    /**
     * 获取已认证个人信息
     */
    private void getAuthInfo() {
        // The reply comes back under tag 257.
        mHttpModeBase.xPost(257, UrlUtils.get_approve(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful pick hides both refuse badges, even when only one photo is replaced. The
        // cropped path is stored because the picker was opened with cropping on.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ivZ_refuse.setVisibility(View.GONE);
            ivF_refuse.setVisibility(View.GONE);
            if (selectList != null && selectList.size() > 0) {
                if (requestCode == 101) {//z
                    upload_path = selectList.get(0).getCutPath();
                    StringUtils.loadImg(mContext, selectList.get(0).getCutPath(), ivZ);
                } else if (requestCode == 102) {//f
                    upload_path1 = selectList.get(0).getCutPath();
                    StringUtils.loadImg(mContext, selectList.get(0).getCutPath(), ivF);
                }
            } else {
                ToastUtil.show(mContext, "选择图片出错");
            }
        }
    }

    //上传图片
    private void uploadImage(final String path, final String uptoken) {
        // The key combines the user id with a random UUID, so it differs on every call.
        String key = "AuthReal_" + LoginUtil.getInfo("userid") + "_" + UUID.randomUUID().toString();
        LogUtil.e("setApprove  path   " + path);
        LogUtil.e("setApprove  upkey   " + key);
        uploadManager.put(path, key, uptoken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // On success the key is recorded. After the first success the back photo
                        // upload_path1 is uploaded with the same token, and after the second both
                        // keys go to setApprove in front-then-back order. A failure stops the
                        // chain with a toast and keeps any keys already recorded.
                        if (info.isOK()) {
                            upimg_key_list.add(key);
                            if (upimg_key_list.size() == 2) {
                                setApprove(upimg_key_list.get(0), upimg_key_list.get(1));
                            } else uploadImage(upload_path1, uptoken);
                        } else
                            ToastUtil.show(AuthRealNameActivity.this, "上传图片失败");
                    }
                }, new UploadOptions(null, "image/jpeg", true, null, null));
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 256 carries plain text to show and also ends the progress HUD.
            case 256:
                SimpleHUD.dismiss();
                String json = (String) msg.obj;
                ToastUtil.show(mContext, json);
                break;
            // 257 answers getAuthInfo. Status 1 with a non-empty result prefills the form, and any
            // other status shows the server message.
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        String result = object.optString("result");
                        if (!StringUtils.isEmpty(result)) {
                            PersonAuthInfo person = FastJsonTools.getPerson(object.optString("result"), PersonAuthInfo.class);
                            if (person != null) setUI(person);
                        }
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 258 answers setApprove. On success the caller gets RESULT_OK and the screen closes.
            // On failure the key list is cleared so the next upload round starts from zero. The
            // server message is shown either way.
            case 258:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        upimg_key_list.clear();
                    }
                    ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 4353 carries an upload token, and the uploadImage chain starts with the front photo.
            case 4353:
                SimpleHUD.dismiss();
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        JSONObject result = object.getJSONObject("result");
                        String  uptoken = result.optString("uptoken");
                        uploadImage(upload_path, uptoken);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // 259 answers the submit request. data.oss gives the cipher and key that OssManager
            // uses, with this activity as listener, to upload both photos.
            case 259:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String ossKey = data.getJSONObject("oss").getString("cipher");
                        String systemUserKey = data.getJSONObject("oss").getString("key");
                        // The list is rebuilt front then back, so its size stays 2 across repeated
                        // submits and still matches the finished count in onUploadFile.
                        if (mPathList.size() > 0) mPathList.clear();  // 除空缓存集合
                        mPathList.add(upload_path);
                        mPathList.add(upload_path1);
                        OssManager.getInstance().decryption(mContext, ossKey, systemUserKey, mPathList, this);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 260 answers the certification post. A data.edit value of "1" means accepted, which
            // returns RESULT_OK and closes. Any other value shows a failure toast.
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 200) {
                        String status = jsonObject.getJSONObject("data").getString("edit");
                        if (status.equals("1")) {
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            ToastUtil.show(mContext, "上传失败");
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    SimpleHUD.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }


    /**
     * Shows a dialog whose two check marks act as a radio pair. sex changes only on OK, so Cancel
     * keeps the previous value. With no prior choice the male mark is shown, so pressing OK at
     * once sets "1".
     */
    private void showSexChooise() {

        NiceDialog.init()
                .setLayoutId(R.layout.pop_sex_chooise)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        if (!sex.isEmpty()) {
                            if (sex.equals("1"))
                                holder.getView(R.id.img_check_boy).setVisibility(View.VISIBLE);
                            else holder.getView(R.id.img_check_gril).setVisibility(View.VISIBLE);

                        } else {
                            holder.getView(R.id.img_check_boy).setVisibility(View.VISIBLE);
                        }

                        holder.setOnClickListener(R.id.lr_gril, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.getView(R.id.img_check_boy).setVisibility(View.GONE);
                                holder.getView(R.id.img_check_gril).setVisibility(View.VISIBLE);
                            }
                        });
                        holder.setOnClickListener(R.id.lr_boy, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.getView(R.id.img_check_boy).setVisibility(View.VISIBLE);
                                holder.getView(R.id.img_check_gril).setVisibility(View.GONE);
                            }
                        });

                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The choice is read back from which mark is visible: a visible
                                // male mark gives "1", anything else gives "2".
                                if (holder.getView(R.id.img_check_boy).getVisibility() == View.VISIBLE) {
                                    sex = "1";
                                } else {
                                    sex = "2";
                                }
                                text_sex_name.setText("2".equals(sex)?"女":"男");
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(false)
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker's cache directory is cleared only when write-storage permission is held.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteCacheDirFile(this);
        }
    }

    @Override
    public void onUploadFile(String path, String ossKey, int allUploadFileNums) {
        // Each reported path is matched against upload_path: equal means front, anything else
        // means back. When allUploadFileNums equals mPathList's size (2 after case 259), the form
        // values and both keys are signed with the current Unix second and posted under 257 + 3 =
        // 260.
        if (path.equals(upload_path)) {
            this.pic_idcard_front = ossKey;
        } else {
            pic_idcard_opposite = ossKey;
        }

        // 证明图片已上传完毕
        if (mPathList.size() == allUploadFileNums) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String signStr = EncryptionUtils.addCertification("YOUR_APP_ID", timestamp, "YOUR_APP_SECRET",
                    etName.getText().toString().trim(), sex, etNo.getText().toString().trim(), etPayAccount.getText().toString().trim(),
                    pic_idcard_front, pic_idcard_opposite);
            mHttpModeBase.xNewPost(257 + 3, UrlUtils.addCertification("YOUR_APP_ID", timestamp, signStr, LoginUtil.getInfo("token"),
                    etName.getText().toString().trim(), sex, etNo.getText().toString().trim(), etPayAccount.getText().toString().trim(),
                    pic_idcard_front, pic_idcard_opposite), false);
        }
    }
}
