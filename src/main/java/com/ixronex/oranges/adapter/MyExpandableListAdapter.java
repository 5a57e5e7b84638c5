/*
 * Feeds an ExpandableListView from a list of BrandListBean groups, each holding a child list of
 * BrandBean items. Group rows show the group image, name and an expand or collapse arrow. Child
 * rows show a brand logo, a name and up to two label badges. Both row kinds recycle convertView
 * and keep their cached views in a holder stored as the view's tag, and getChildView calls
 * switchType once for each non-empty label.
 */
package com.ixronex.oranges.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.BrandBean;
import com.ixronex.oranges.bean.BrandListBean;
import com.ixronex.oranges.util.AnimationUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.UIUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    Context mContext;
    HashMap<Integer, View> children = new LinkedHashMap<>();
    HashMap<Integer, HashMap<Integer, View>> mHashMap = new LinkedHashMap<>();
    /**
     * Held by reference and must be non-null. Every group's child list must be non-null and hold
     * BrandBean items, since getChildView casts to BrandBean.
     */
    private List<BrandListBean> datas;

    public MyExpandableListAdapter(Context context, List<BrandListBean> datas) {
        this.datas = datas;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return datas.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's name string, not the BrandListBean itself.
        return datas.get(groupPosition).getClass_name();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one long through the base adapter, so child ids do not collide
        // with group ids.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are built from positions, so an item keeps its id only while the data is not
        // reordered.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params, and the list attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_expand_group);
            holder.mIcon = (ImageView) convertView.findViewById(R.id.group_icon);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        UIUtil.loadImg(mContext, AppConfig.getImagePath(datas.get(groupPosition).getLeftclass_img()), holder.mIcon, R.mipmap.logo_example);
        // The arrow is not cached in the holder, so it is looked up on every call. The expanded
        // arrow is set first and replaced when the group is collapsed, so a recycled row gets the
        // right image in either state.
        ImageView mIndicator = (ImageView) convertView.findViewById(R.id.group_indictor);
        mIndicator.setImageResource(R.mipmap.ico_group_down);
        if (!isExpanded) {
            mIndicator.setImageResource(R.mipmap.ico_group_jt);
        }
        holder.tvTitle.setText(datas.get(groupPosition).getClass_name());
        return convertView;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Only delegates to the base packing.
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_menu_item, parent, false);
            // The HolderView constructor binds the fields and stores itself as the tag, which the
            // else branch reads back on reuse.
            holder = new HolderView(convertView);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.iv_icon.setImageURI(Uri.parse(AppConfig.getImagePath(((BrandBean) datas.get(groupPosition).getChild().get(childPosition)).getLogo())));
        holder.txt_name.setText(((BrandBean) datas.get(groupPosition).getChild().get(childPosition)).getB_name());

        // A non-empty type shows the first badge with the image that switchType picks. An empty
        // one hides the badge and stops its animation, so a recycled row does not keep animating a
        // badge it no longer shows.
        if (!StringUtils.isEmpty(((BrandBean) datas.get(groupPosition).getChild().get(childPosition)).getType1())) {
            holder.mLabel.setVisibility(View.VISIBLE);
            switchType(((BrandBean) datas.get(groupPosition).getChild().get(childPosition)).getType1(), holder.mLabel);
        } else {
            holder.mLabel.setVisibility(View.GONE);
            AnimationUtils.clearAnimation(holder.mLabel);
        }

        // The second badge follows the same rule, using type2.
        if (!StringUtils.isEmpty(((BrandBean) datas.get(groupPosition).getChild().get(childPosition)).getType2())) {
            holder.mLabel2.setVisibility(View.VISIBLE);
            switchType(((BrandBean) datas.get(groupPosition).getChild().get(childPosition)).getType2(), holder.mLabel2);
        } else {
            holder.mLabel2.setVisibility(View.GONE);
            AnimationUtils.clearAnimation(holder.mLabel2);
        }
        return convertView;
    }

    /**
     * Codes "1" and "2" set their image and start the heart animation, while "3" to "10" set their
     * image and clear any animation. For example, type "2" shows img_b and animates it. Any other
     * code changes nothing, so the view keeps its previous image and animation.
     */
    public void switchType(String type, ImageView imageView) {
        switch (type) {
            case "1":
                imageView.setImageResource(R.mipmap.img_q);
                AnimationUtils.heartAnimation(imageView);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.img_b);
                AnimationUtils.heartAnimation(imageView);
                break;
            case "3":
                imageView.setImageResource(R.mipmap.img_new);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.img_xpsf);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.img_yg);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "6":
                imageView.setImageResource(R.mipmap.img_xp);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "7":
                imageView.setImageResource(R.mipmap.img_ms);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "8":
                imageView.setImageResource(R.mipmap.img_zk);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "9":
                imageView.setImageResource(R.mipmap.img_mj);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "10":
                imageView.setImageResource(R.mipmap.img_ppr);
                AnimationUtils.clearAnimation(imageView);
                break;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows be clicked and reported to the list's child click listener.
        return true;
    }

    /**
     * Caches the group title and icon. The arrow is looked up separately.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        ImageView mIcon;
    }

    /**
     * Non-static, so it holds a reference to the adapter. ButterKnife fills its annotated fields
     * from the row view.
     */
    class HolderView {
        @BindView(R.id.iv_icon)
        SimpleDraweeView iv_icon;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.iv_label)
        ImageView mLabel;
        @BindView(R.id.iv_label2)
        ImageView mLabel2;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
