/*
 * Supplies a guide overlay showing share_guide in a full-width vertical LinearLayout. It is placed
 * with anchor code 2 and fit-position code 32 and shifted by 20 and -5, so it is positioned
 * differently from the setting-style components.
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

public class ShareComponent implements Component {


    public ShareComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView imageView6 = new ImageView(inflater.getContext());
        imageView6.setImageResource(R.mipmap.share_guide);

        ll.removeAllViews();
        ll.addView(imageView6);
        return ll;
    }

    @Override
    public int getAnchor() {
        // Anchor 2 sets this class and ShareRelativeComponent apart from the components that
        // return 4, so their overlays attach to their target in a different way.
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
