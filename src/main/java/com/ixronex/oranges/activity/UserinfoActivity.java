/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, sales number, level and
 * real-name verification status. Server calls go through mHttpModeBase with a numeric request
 * code, and the reply returns to handleMessage under that same code, which updates views or starts
 * the next step. Changing the avatar is a chain: picking and cropping an image (request 188)
 * requests OSS credentials (260), whose cipher and key go with the image path to
 * OssManager.decryption, and its onUploadFile callback posts the resulting URL (261). The profile
 * fetch (257) fills the screen through setUI, the nickname dialog posts through 259, and
 * upload_path, mPathList and status carry state between these steps.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.UserInfoBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.manager.OssManager;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.CircleImageView;
import com.luck.picture.lib.PictureSelector;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Describe :--个人信息
 */

public class UserinfoActivity extends BaseActivity implements OssManager.IOnUploadFileListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_avater)
    CircleImageView ivAvatar;
    @BindView(R.id.et_nickname)
    TextView txt_Nickname;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_sale_no)
    TextView txtSaleNo;
    @BindView(R.id.txt_auth_status)
    TextView txtAuthStatus;
    @BindView(R.id.et_phone)
    TextView txt_Phone;
    @BindView(R.id.txt_sale_level)
    TextView txt_level;
    @BindView(R.id.rl_txt_sale_no)
    RelativeLayout mRlSaleNo;
    /**
     * Upload client used by uploadImage; it is created in initView, so that must have run before a
     * 4353 reply arrives.
     */
    UploadManager uploadManager;
    /**
     * imgUrl keeps the avatar URL from the latest profile fetch.
     */
    private String imgUrl = "", sex = "";
    /**
     * Captured when the dialog's OK is pressed and read again in the 259 branch, so the label
     * shows the new name only after the server confirms it.
     */
    String nickname;
    /**
     * Verification status from the last profile fetch: "" not verified, "0" under review, "1"
     * verified, "2" rejected, matching the labels in setUI; onClick uses it to choose which
     * verification screen opens.
     */
    private String status = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    public void initView() {
        uploadManager = new UploadManager();
        txtTitle.setText("个人信息");
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    //用户信息
    private void getUserInfo() {
        // Code 257 ties this request to the handleMessage branch that parses the profile; token
        // and user id are read from LoginUtil's stored values on each call.
        mHttpModeBase.xPost(257, UrlUtils.my_material(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    /**
     * @info :    设置UI
     */
    private void setUI(UserInfoBean userInfo) {
        imgUrl = userInfo.getHeadimgurl();

        // The avatar is loaded only when a URL exists, so otherwise the layout's image stays.
        if (!StringUtils.isEmpty(imgUrl)) {
            StringUtils.loadIcon(mContext, userInfo.getHeadimgurl(), ivAvatar);
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            txt_Nickname.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getUser_tel())) {
            txt_Phone.setText(userInfo.getUser_tel());
        }
        if (!TextUtils.isEmpty(userInfo.getLevel())) {
            txt_level.setText(userInfo.getLevel());
        }
        // Unlike the guarded fields above, these two are set even when empty, so a blank value
        // clears the text.
        txtPhone.setText(userInfo.getUser_tel());
        txtSaleNo.setText(userInfo.getPartition_no());

        status = userInfo.getStatus();
        // A status outside these four values leaves the label text and color as they were.
        switch (status) {
            case "":
                txtAuthStatus.setText("未认证");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case "0":
                txtAuthStatus.setText("认证审核中");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case "1":
                txtAuthStatus.setText("认证成功");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.blue));
                break;
            case "2":
                txtAuthStatus.setText("认证失败");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_address_manage,R.id.txt_sale_level, R.id.et_nickname, R.id.iv_avater, R.id.rl_auth_real_name, R.id.txt_sale_no})
    public void onClick(View v) {
        // Each case matches one id in the @OnClick list; all seven bound views arrive here.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_avater:
                // Opens a single-image picker with camera, 1:1 crop and compression; the choice
                // returns to onActivityResult under 188, where the cropped path is read.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.et_nickname:
                // The dialog reuses a price-entry layout for the nickname; OK with blank or
                // whitespace-only text shows a toast and keeps the dialog open, otherwise it
                // dismisses and posts the trimmed name.
                NiceDialog.init().setLayoutId(R.layout.pop_add_price).setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final EditText priceEt = (EditText) holder.getView(R.id.et_price);
                        priceEt.setHint("请输入昵称");
                        priceEt.setInputType(InputType.TYPE_CLASS_TEXT);
                        ((TextView) holder.getView(R.id.title)).setText("修改昵称");
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                nickname = priceEt.getText().toString().trim();
                                if (TextUtils.isEmpty(nickname)) {
                                    ToastUtil.show(mContext, "输入昵称");
                                    return;
                                }
                                dialog.dismiss();
                                modifyUserNick(nickname);
                            }
                        });
                    }
                }).setWidth(270).setOutCancel(false).show(getSupportFragmentManager());
                break;
            case R.id.rl_auth_real_name:
                // Status "" or "2" opens the verification form for a result, so a RESULT_OK return
                // under 4096 refetches the profile; "0" or "1" opens AuthRealNameSuccess without
                // awaiting a result.
                if ("".equals(status) || "2".equals(status)) {
                    Intent intent = new Intent(mContext, AuthRealNameActivity.class);
                    intent.putExtra("status", status);
                    startActivityForResult(intent, 4096);
                }
                if ("1".equals(status) || "0".equals(status)) {
                    Intent intent = new Intent(mContext, AuthRealNameSuccess.class);
                    intent.putExtra("status", status);
                    startActivity(intent);
                }
                break;
            case R.id.txt_sale_level:
                startActivity(new Intent(mContext, LevelActivity.class));
                break;
            case R.id.txt_address_manage:
                startActivity(new Intent(mContext, AddressManageActivity.class));
                break;
            case R.id.txt_sale_no:
                // Copies the sales number as currently displayed, so before the profile loads this
                // is the layout's text.
                copyText(txtSaleNo.getText().toString(), "代购分销号已复制");
                break;
        }
    }

    private void uploadImage(String path, String token) {
        // The key joins user id and the current millisecond time, e.g. user 42 at 1000 ms gives
        // logo_42_1000, so repeated uploads by one user get distinct keys.
        String key = "logo_" + LoginUtil.getInfo("userid") + "_" + System.currentTimeMillis();

        uploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the stored key is saved under Logo_icon and sent to the server as the
                // new photo (258); on failure only a toast is shown.
                if (info.isOK()) {
                    LoginUtil.setInfo("Logo_icon", key);
                    modifyUserIcon(key);
                } else {
                    ToastUtil.show(UserinfoActivity.this, "上传图片失败");
                }
            }
        }, new UploadOptions(null, "image/jpeg", true, null, null));

    }

    /**
     * @info :    复制文字
     */
    private void copyText(String info, String broadInfo) {
        // The label passed to ClipData is null, so only the text itself is copied.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, info));
        ToastUtil.show(mContext, broadInfo);
    }

    //修改头像用户上传的头像URL
    private void modifyUserIcon(String key) {
        // The 258 reply only shows the server message, whatever its status.
        mHttpModeBase.xPost(258, UrlUtils.set_my_photo(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), key), true);
    }


    //修改用户昵称
    private void modifyUserNick(String key) {
        // The key parameter carries the new nickname, not a storage key.
        mHttpModeBase.xPost(259,
                UrlUtils.set_my_nick(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), key), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Hides the progress HUD and shows msg.obj as text, with no JSON parsing.
            case 256:
                SimpleHUD.dismiss();
                String result = (String) msg.obj;
                ToastUtil.show(mContext, result);
                break;
            case 257:
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    // With status 1 and a non-empty result the profile is parsed; a null parse
                    // leaves the screen unchanged, other statuses show the server message, and
                    // malformed JSON is only logged.
                    if (jo.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jo.optString("result"))) {
                            UserInfoBean userinfo = FastJsonTools.getPerson(jo.optString("result"), UserInfoBean.class);
                            if (userinfo != null) {
                                setUI(userinfo);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jo.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Sets the label from the nickname field captured at OK time, and only on
                        // status 1.
                        txt_Nickname.setText(nickname);
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //上传头像
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // This endpoint signals success with code 200, not status 1 as the older ones
                    // do; getJSONObject and getString throw on missing keys, which ends in the
                    // catch with no toast.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject ossObject = jsonObject.getJSONObject("data").getJSONObject("oss");
                        String cipher = ossObject.getString("cipher");
                        String key = ossObject.getString("key");
                        // The list is reset to just the current upload path, so OssManager
                        // receives exactly one path and onUploadFile's size check compares against
                        // 1.
                        if (mPathList.size() > 0) {
                            mPathList.clear();
                        }
                        mPathList.add(upload_path);
                        OssManager.getInstance().decryption(mContext, cipher, key, mPathList, this);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //修改用户头像URL数据
            case 261:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The update flag must equal the string "1" for success; a missing data or
                        // update key throws and is only logged.
                        if (data.getString("update").equals("1")) {
                            ToastUtil.show(mContext, "上传成功");
                        } else {
                            ToastUtil.show(mContext, "上传失败");
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4353:
                SimpleHUD.dismiss();
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    if (jo.optInt("status") == 1) {
                        // Reads the upload token and sends the last picked image through
                        // uploadImage; any other status is dropped silently after the HUD is
                        // dismissed.
                        String uptoken = jo.getJSONObject("result").optString("uptoken");
                        uploadImage(upload_path, uptoken);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Cropped image path from the latest pick; both the 260 and 4353 branches read it, and it
     * stays null until an image is chosen.
     */
    private String upload_path;

    /**
     * Paths handed to OssManager; reused across uploads, so it is cleared before each one.
     */
    private List<String> mPathList = new ArrayList<>();

    /**
     * 相机拍照、相册选择
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and returns without data are ignored, including the 4096 return, so no
        // refetch happens then.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Cropping is enabled, so the cut path is used; the avatar previews this
                        // local file before any upload finishes.
                        upload_path = selectList.get(0).getCutPath();
                        StringUtils.loadImg(mContext, upload_path, ivAvatar);
                        long time = System.currentTimeMillis();
                        // The signature uses whole seconds, e.g. 1234567 ms becomes "1234"; the
                        // same string goes to the signer and into the URL.
                        String str_time = String.valueOf(time / 1000);
                        String sign = EncryptionUtils.ossinfo("YOUR_APP_ID", str_time,"YOUR_APP_SECRET");
                        String url = UrlUtils.ossinfo("YOUR_APP_ID", str_time, sign,LoginUtil.getInfo("token"));
                        mHttpModeBase.xNewGet(260, url, false);
                    } else {
                        ToastUtil.show(mContext,"选择图片出错");
                    }
                    break;
                case 4096:
                    getUserInfo();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空图片缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteCacheDirFile(this);
        }
    }

    @Override
    public void onUploadFile(String filePath, String url, int index) {
        // Logs the uploaded file's URL for each callback.
        LogUtil.e("OssUploadFileEvent : " + url);
        // Only the callback whose index equals the number of paths (1 here) posts the avatar URL,
        // so the update is sent once per upload.
        if (mPathList.size() == index) {
            long time = System.currentTimeMillis();
            String str_time = String.valueOf(time / 1000);
            // Signed like the 260 request, but the signature also covers the uploaded URL, and the
            // reply is handled under 261.
            String sign = EncryptionUtils.updateAvatar("YOUR_APP_ID",str_time, "YOUR_APP_SECRET", url);
            String urlGet = UrlUtils.updateAvatar("YOUR_APP_ID", str_time, sign,LoginUtil.getInfo("token"), url);
            mHttpModeBase.xNewPost(261, urlGet, false);
        }
    }
}
