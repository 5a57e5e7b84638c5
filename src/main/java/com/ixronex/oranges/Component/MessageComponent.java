/*
 * Supplies a guide overlay that shows a single drawable chosen per instance. The no-arg
 * constructor keeps message_guide, and the int constructor substitutes any other drawable
 * resource. getView wraps that image in a full-width vertical LinearLayout. The getters return the
 * same anchor code, fit-position code and offsets (-30, 5) as the setting component, so two
 * instances differ only in their picture.
 */
package com.ixronex.oranges.Component;

import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.ixronex.oranges.R;

/**
 * GuideView的 component。
 */

public class MessageComponent implements Component {

    @DrawableRes
    private int guideDrawResId = R.mipmap.message_guide;

    public MessageComponent() {
    }

    public MessageComponent(@DrawableRes int guideDrawResId) {
        this.guideDrawResId = guideDrawResId;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView image = new ImageView(inflater.getContext());
        image.setImageResource(this.guideDrawResId);

        ll.removeAllViews();
        ll.addView(image);

        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -30;
    }

    @Override
    public int getYOffset() {
        return 5;
    }
}
