/*
 * Supplies a guide overlay showing setting_guide in a full-width vertical LinearLayout. It uses
 * anchor code 4, fit-position code 48 and offsets of -30 and 5, the same placement as the message
 * and shopping-car components.
 */
package com.ixronex.oranges.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.ixronex.oranges.R;

/**
 * GuideView的 component。
 */

public class SettingComponent implements Component {


    public SettingComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView imageView2 = new ImageView(inflater.getContext());
        // This is the same drawable InviteFriendsComponent uses, and both classes return identical
        // placement values, so their overlays cannot be told apart.
        imageView2.setImageResource(R.mipmap.setting_guide);

        ll.removeAllViews();
        ll.addView(imageView2);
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
