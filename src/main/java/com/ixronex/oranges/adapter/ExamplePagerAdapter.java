/*
 * Builds invite poster pages in code. setData turns the given list into image paths, stores the
 * invite code and link, and refreshes the pager. instantiateItem then lays out one RelativeLayout
 * per path: the poster fills it, a QR image of the link is made by QRCodeUtil and written to the
 * cache directory, and the code text sits at the bottom. The root's click goes to the listener.
 * setContext must be called before the pager asks for pages, since every view is built with
 * mContext.
 */
package com.ixronex.oranges.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.InviteFriendImgBean;
import com.ixronex.oranges.bean.InviteFriendsBean;
import com.ixronex.oranges.util.QRCodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请海报分页：每页是海报图，右下角是邀请链接的二维码，下方是邀请码；点页面回调 IOnClickListener。
 * 每页的根视图 id 为 rl_root（保存海报时按它截图）。
 */
public class ExamplePagerAdapter extends PagerAdapter {

    public interface IOnClickListener {
        void onClick();
    }

    private Context mContext;
    /**
     * Holds one entry per page; getCount reads its size.
     */
    private final List<String> images = new ArrayList<>();
    private String code;
    private String url;
    private IOnClickListener listener;

    public void setContext(Context context) {
        this.mContext = context;
    }

    /** list 为 InviteFriendImgBean 或 ImgInfoBear 的列表，取其 img 作海报图 */
    public void setData(List<?> list, String code, String url) {
        images.clear();
        if (list != null) {
            for (Object item : list) {
                // Any item that is not an InviteFriendImgBean is cast to ImgInfoBear, so a list
                // holding any other type throws ClassCastException.
                if (item instanceof InviteFriendImgBean) {
                    images.add(((InviteFriendImgBean) item).getImg());
                } else {
                    images.add(((InviteFriendsBean.ResultBean.ListBean.ImgInfoBear) item).getImg());
                }
            }
        }
        this.code = code;
        this.url = url;
        // Pages already built keep their old views, because the default getItemPosition tells the
        // pager that every item is unchanged.
        notifyDataSetChanged();
    }

    public void setListener(IOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout root = new RelativeLayout(mContext);
        root.setId(R.id.rl_root);
        root.setBackgroundColor(Color.WHITE);

        ImageView poster = new ImageView(mContext);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(poster, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(mContext).load(AppConfig.getImagePath(images.get(position))).into(poster);

        // The QR image is 80 dp square. For example, density 3 gives 240 px, and its right and
        // bottom margins are a quarter of that, 60 px.
        int size = (int) (mContext.getResources().getDisplayMetrics().density * 80);
        ImageView qr = new ImageView(mContext);
        // There is one cache file per position, so rebuilding a page overwrites the same file
        // instead of adding a new one.
        String qrPath = new File(mContext.getCacheDir(), "invite_qr_" + position + ".jpg").getAbsolutePath();
        // The QR is rendered at 480 by 480 with the app logo passed in. If createQRImage returns
        // false, the image view stays empty but is still added and keeps its place.
        if (QRCodeUtil.createQRImage(url, 480, 480,
                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo), qrPath)) {
            qr.setImageBitmap(BitmapFactory.decodeFile(qrPath));
        }
        RelativeLayout.LayoutParams qrParams = new RelativeLayout.LayoutParams(size, size);
        qrParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        qrParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        qrParams.setMargins(0, 0, size / 4, size / 4);
        root.addView(qr, qrParams);

        TextView codeView = new TextView(mContext);
        codeView.setText("邀请码：" + code);
        codeView.setTextColor(Color.BLACK);
        codeView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams codeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        codeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The code text uses the same quarter-size margin on the left, so it sits as far from the
        // bottom edge as the QR.
        codeParams.setMargins(size / 4, 0, 0, size / 4);
        root.addView(codeView, codeParams);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener may be unset, and clicks then do nothing.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
