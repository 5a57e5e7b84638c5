/*
 * Shows the user's invite code, avatar, nickname and a QR code, and shares the QR image with the
 * code as text. initData posts request 257 with the saved token and user id. On a status-1 reply,
 * handleMessage fills the text and avatar and calls createQrCode. That method writes a 480×480 QR
 * image with a logo on a background thread, then publishes it to the UI thread as shareList and
 * shows it. The invite button shares the image only once shareList holds that file.
 */
package com.ixronex.oranges.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.UserInfoBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.QRCodeUtil;
import com.ixronex.oranges.util.ShareManager;
import com.ixronex.oranges.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_invite_code)
    TextView tvInviteCode;

    /**
     * filePath and shareList are set in createQrCode. shareList stays null until the QR image
     * of a successful 257 reply is written, so the invite button does nothing before that.
     */
    private String filePath;
    /**
     * Invite code taken from the latest successful reply and used as the content of the QR code.
     */
    String key_no;
    List<File> shareList ;
    /**
     * Created in initView and used by onClick, so initView must run before any share click.
     */
    private ShareManager shareManager;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite);
    }

    @Override
    public void initData() {
        getInviteFriend();
    }

    @Override
    public void initView() {
        txtTitle.setText("邀请好友");
        shareManager=new ShareManager(mContext);
    }

    private void getInviteFriend(){
       // Request code 257 matches the reply case in handleMessage.
       mHttpModeBase.xPost(257,UrlUtils.invite_friends(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid")),true);

    }
    @OnClick({R.id.iv_left, R.id.txt_invite})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_invite:
                //分享操作
           if (shareList!=null&&shareList.size()>0){
               // The shared text is the displayed label, including its 邀请码： prefix, trimmed.
               shareManager.setShareLocalImage(shareList,tvInviteCode.getText().toString().trim());
           }
                break;
        }
    }

    @Override
    public boolean handleMessage(final Message msg) {
        JSONObject jsonObject;
        switch (msg.what) {
            case 256:
                String s = (String) msg.obj;
                ToastUtil.show(mContext, s);
                break;
            case 257:
                try {
                    jsonObject=new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status")==1){
                        // On status 1 the reply must contain a result object, because
                        // optJSONObject returns null otherwise and the next line would then fail.
                        JSONObject object = jsonObject.optJSONObject("result");
                      key_no=  object.optString("key_no");
                        UserInfoBean person = FastJsonTools.getPerson(object.optString("user"), UserInfoBean.class);
                        tvInviteCode.setText("邀请码："+key_no);
                        createQrCode(key_no);
                        // The user object may be missing or fail to parse, so the avatar and name
                        // are set only when person is non-null.
                        if (person != null) {
                            ivIcon.setImageURI(Uri.parse(AppConfig.getImagePath(person.getHeadimgurl())));
                            txtName.setText(person.getNickname());
                        }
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

    /**
     * 生成二维码
     */
    private void createQrCode(final String key_no){
        // The current time in milliseconds makes each reply write a new file, for example
        // qr_<millis>.jpg, in the chosen storage root.
        filePath = getFileRoot(mContext)+ File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        // The list is replaced only after the background thread has written the file.
        final String path = filePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If createQRImage returns false, nothing is posted, and shareList and the image
                // keep their previous state.
                if (QRCodeUtil.createQRImage(key_no, 480, 480,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.logo_example), path)) {
                    // shareList and the ImageView are changed only on the UI thread, where onClick
                    // also reads shareList.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareList = new ArrayList<>();
                            shareList.add(new File(path));
                            ivCode.setImageBitmap(BitmapFactory
                                    .decodeFile(path));
                        }
                    });
                }
            }
        }).start();
    }
    private String getFileRoot(Context context) {
        // The app's external files directory is used when storage is mounted and that directory is
        // available; otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
