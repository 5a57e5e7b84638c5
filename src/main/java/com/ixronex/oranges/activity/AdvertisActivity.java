/*
 * Shows one advertisement image full screen with zoom, under a title passed in the intent. The
 * image is first shown from its address while Glide downloads the full file. getInitImageScale
 * then fits the file to the screen width, and the view is reset to that scale. Tapping the image
 * posts request 257 with the ad's type and sort. A status 1 reply is parsed into a LiveBannerBean
 * and passed to JumpUtils, and the downloaded file is deleted in onDestroy.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.LiveBannerBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.JumpUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisActivity extends BaseActivity {
    private String img;
    private String titel;
    private String sort;
    private String type;

    @BindView(R.id.image_view)
    SubsamplingScaleImageView mImageView;
    @BindView(R.id.txt_title)
    TextView mTitel;

    /**
     * Set only when the download succeeds, so onDestroy deletes a file only in that case.
     */
    File imgCacherFile;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advertis);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        img = intent.getStringExtra("img");
        titel = intent.getStringExtra("titel");
        type = intent.getStringExtra("type");
        sort = intent.getStringExtra("sort");
        mTitel.setText(titel);

        // Shown at once from the image address, then replaced once the download finishes.
        mImageView.setImage(ImageSource.uri(img));
        // 自定义最小缩放类型，以 setMinScale 为准
        mImageView.setMinimumScaleType(3);
        // 最小缩放比例
        mImageView.setMinScale(1);
        // 最大缩放比例
        mImageView.setMaxScale(10);
        // This dialog is dismissed when the download finishes or fails.
        if (img != null) svProgressHUD.showWithStatus("加载中，请稍等...");
        // 下载原图后按屏幕宽度计算初始缩放比例
        if (img != null)
            Glide.with(this)
                    .load(img)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File imgCacherFile, @Nullable Transition<? super File> transition) {
                            svProgressHUD.dismiss();
                            AdvertisActivity.this.imgCacherFile = imgCacherFile;
                            float initImageScale = getInitImageScale(imgCacherFile.getAbsolutePath());
                            // Max zoom stays 2 above the fitted scale: a 540-pixel-wide image on a
                            // 1080-pixel screen fits at 2.0 and may zoom to 4.0.
                            mImageView.setMaxScale(initImageScale + 2);
                            // The saved state opens at the fitted scale, anchored at the image's
                            // top-left corner, with no rotation.
                            mImageView.setImage(ImageSource.uri(Uri.fromFile(imgCacherFile)), new ImageViewState(initImageScale, new PointF(0, 0), 0));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            svProgressHUD.dismiss();
                        }
                    });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap asks the server where this ad should lead; the reply is handled under
                // 257.
                mHttpModeBase.xPost(257, UrlUtils.advertisement_jumpgoods(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), type, sort), false);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 256 carries a failure message, which is only shown.
            case 256:
                String opinion = (String) msg.obj;
                ToastUtil.show(mContext, opinion);
                break;
            case 257:
                try {
                    JSONObject jsonobject = new JSONObject((String) msg.obj);
                    if (jsonobject.optInt("status") == 1) {
                        LiveBannerBean banner = FastJsonTools.getPerson(jsonobject.optString("result"), LiveBannerBean.class);
                        // The JumpUtils constructor does the navigation; the object itself is not
                        // kept.
                        new JumpUtils(this, banner.getJump_state(), banner.getJump_typecode(), banner.getB_name(),
                                banner.getCid(), banner.getBid(), "", "", banner.getType(), "",
                                "", "", banner.getJump_h5_url());
                    } else {
                        ToastUtil.show(mContext, jsonobject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from request 1 is passed on to this screen's caller, and this screen
        // closes as well.
        if (resultCode == 10) {
            switch (requestCode) {
                case 1:
                    setResult(10);
                    finish();
                    break;
            }
        }
    }

    /**
     * Decodes the whole file to read its size, then returns screen width over image width whenever
     * one of the four size cases holds; for example, 1080 over 720 gives 1.5. When no case
     * matches, such as an image narrower than the screen and exactly as tall, the scale stays 1.0.
     */
    public float getInitImageScale(String groupSavePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(groupSavePath);
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float initScale = 1.0f;

        if (bitmapWidth > width && bitmapHeight > height) {
            initScale = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth < width && bitmapHeight < height) {
            initScale = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth <= width && bitmapHeight > height) {
                initScale = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth > width && bitmapHeight <= height) {
                initScale = width * 1.0f / bitmapWidth;
        }


        return initScale;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imgCacherFile != null) {
            // Removes the downloaded copy when the screen is destroyed.
            imgCacherFile.delete();
        }
    }

}
