/*
 * Shows a list of photos as rows of three ImageViews, each sized from the photo's own width and
 * height in dp and loaded from its URL with Glide. Each call to setList clears the old views and
 * rebuilds every row, and each image's click reports its index in the list to the listener if one
 * is set.
 */
package com.ixronex.oranges.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixronex.oranges.bean.PhotoInfo;

import java.util.List;

/**
 * 多图展示：每行 3 张，每张按 PhotoInfo 的宽高（dp）显示；点图片回调 onItemClick(图片, 序号)
 */
public class MultiImageView extends LinearLayout {

    private static final int COLUMNS = 3;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<PhotoInfo> list) {
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        // 5dp gap between rows and after each image.
        int gap = (int) (5 * dp);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at indexes 0, 3, 6 and so on; index 0 always creates one, so row is
            // never null below. Only rows after the first get a top gap.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            PhotoInfo photo = list.get(i);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // dp to pixels: a 100x80 photo at density 2 gets a 200x160px view.
            LayoutParams lp = new LayoutParams((int) (photo.getWidth() * dp), (int) (photo.getHeight() * dp));
            lp.rightMargin = gap;
            row.addView(image, lp);
            Glide.with(getContext()).load(photo.getUrl()).into(image);
            // Copied to a final local so each click handler keeps its own index.
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
