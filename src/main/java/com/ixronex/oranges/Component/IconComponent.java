/*
 * Supplies the overlay view for one guide step. getView wraps the icon_guide image in a full-width
 * vertical LinearLayout, and the four getters return fixed anchor and fit-position codes and
 * offsets of 0 and 5 for the guide library to read when it places that view beside the highlighted
 * target.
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

public class IconComponent implements Component {


    public IconComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // A new container and image are built on every call, so no view is shared between showings
        // of the guide.
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);


        ImageView imageView1 = new ImageView(inflater.getContext());
        imageView1.setImageResource(R.mipmap.icon_guide);

        ll.removeAllViews();
        ll.addView(imageView1);

        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 5;
    }
}
