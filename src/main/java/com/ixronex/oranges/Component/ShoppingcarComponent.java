/*
 * Supplies a guide overlay showing shoppingcar_guide inside a full-width vertical LinearLayout.
 * Its anchor code 4, fit-position code 48 and offsets of -30 and 5 are the same placement the
 * setting and message components use, so only the image distinguishes it.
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

public class ShoppingcarComponent implements Component {


    public ShoppingcarComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView imageView4 = new ImageView(inflater.getContext());
        // A new ImageView is created per call, so swapping this resource id is the only change
        // needed to show a different picture.
        imageView4.setImageResource(R.mipmap.shoppingcar_guide);

        ll.removeAllViews();
        ll.addView(imageView4);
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
