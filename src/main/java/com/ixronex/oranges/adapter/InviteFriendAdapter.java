/*
 * Lists invited friends in an AdapterView, one row per InviteFriendBean given to setData. Each row
 * shows the phone, the grow rate, an order flag and an avatar, and the divider line is hidden on
 * the last row. Row views are recycled: a ViewHolder caching the child views is stored as the
 * row's tag when the row is first inflated.
 */
package com.ixronex.oranges.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.bean.InviteFriendBean;

import java.util.List;

public class InviteFriendAdapter extends BaseAdapter {

    /**
     * Only used to get the layout inflater for new rows.
     */
    private Activity context;
    private List<InviteFriendBean> dataList;

    public InviteFriendAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference rather than a copy, and asks the attached view to redraw.
     * Passing null makes getCount report zero rows.
     */
    public void setData(List<InviteFriendBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data counts as an empty list, so the view can be shown before setData is called.
        int count = 0;
        if (dataList != null) {
            count = dataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final InviteFriendBean inviteFriendBean = dataList.get(position);
        // Only a fresh row is inflated and wired up. A recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = context.getLayoutInflater().inflate(R.layout.layout_invite_friend_item, null);
            holder.mTvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.line = convertView.findViewById(R.id.line);
            holder.mTvGrowRate = (TextView) convertView.findViewById(R.id.tv_grow_rate);
            holder.mTvHasOreder = (TextView) convertView.findViewById(R.id.tv_has_order);
            holder.simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.iv_mine_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvPhone.setText(inviteFriendBean.getPhone());
        // The divider is hidden only under the last row. It is set visible again otherwise,
        // because a recycled row may have been the last one before.
        if (position == (dataList.size() - 1)) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        String has_order = inviteFriendBean.getHas_order();
        // Only the exact string "1" shows the first label. Null or any other value shows the
        // second.
        if (has_order != null && has_order.equals("1")) {
            holder.mTvHasOreder.setText("是");
        } else {
            holder.mTvHasOreder.setText("否");
        }
        holder.mTvGrowRate.setText(inviteFriendBean.getGrow_rate());
        // A null avatar clears the image. Uri.parse is never handed null.
        if (inviteFriendBean.getAvatar() != null) {
            holder.simpleDraweeView.setImageURI(Uri.parse(inviteFriendBean.getAvatar()));
        } else {
            holder.simpleDraweeView.setImageURI((Uri) null);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        public TextView mTvPhone;
        public View line;
        public TextView mTvGrowRate;
        public TextView mTvHasOreder;
        public SimpleDraweeView simpleDraweeView;
    }
}
