/*
 * Supplies a guide overlay showing share_relative_guide in a full-width vertical LinearLayout. It
 * uses anchor code 2, fit-position code 32 and offsets of 20 and -5, the same placement as
 * ShareComponent.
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

public class ShareRelativeComponent implements Component {


    public ShareRelativeComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView imageView6 = new ImageView(inflater.getContext());
        // The drawable is the only value that differs from ShareComponent; anchor, fit position
        // and both offsets are identical.
        imageView6.setImageResource(R.mipmap.share_relative_guide);

        ll.removeAllViews();
        ll.addView(imageView6);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return -5;
    }
}
