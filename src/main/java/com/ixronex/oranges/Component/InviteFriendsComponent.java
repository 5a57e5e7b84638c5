/*
 * Supplies the overlay view for a guide step as a full-width vertical LinearLayout holding the
 * setting_guide image. It is placed with anchor code 4, fit-position code 48 and offsets of -30
 * and 5. Every value here matches SettingComponent, so the two classes draw the same overlay in
 * the same spot.
 */
package com.ixronex.oranges.Component;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.ixronex.oranges.R;

/**
 * GuideView的 component。
 */

public class InviteFriendsComponent implements Component {


    public InviteFriendsComponent() {
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView imageView5 = new ImageView(inflater.getContext());
        imageView5.setImageResource(R.mipmap.setting_guide);

        ll.removeAllViews();
        ll.addView(imageView5);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    /**
     * 图片位置调整
     */
    @Override
    public int getFitPosition() {
        // Fit-position code 48 is shared with the message, setting and shopping-car components;
        // the icon and both share components use 32.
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
