/*
 * Binds a list of LeftBean menu entries to layout_menu_item rows through BaseQuickAdapter, which
 * inflates the rows and calls convert for each item.
 */
package com.ixronex.oranges.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.LeftBean;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<LeftBean, BaseViewHolder> {
    public LeftAdapter(List<LeftBean> data) {
        super(R.layout.layout_menu_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LeftBean item) {
        // AppConfig turns the logo value into a full image path before it is parsed as a Uri for
        // the Fresco view.
        SimpleDraweeView icon = helper.getView(R.id.iv_icon);
        icon.setImageURI(Uri.parse(AppConfig.getImagePath(item.getLogo())));
        helper.setText(R.id.txt_name, item.getB_name());
    }
}
