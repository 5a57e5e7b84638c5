/*
 * Adapter that shows a list of ArticleBean posts in a RecyclerView, with one layout_shequ_item row
 * per entry. onCreateViewHolder inflates the row, MyViewHolder binds its views and sets up a
 * three-column image grid, and onBindViewHolder fills the row from list.get(position). Each row
 * shows either a shop card (mid "2") or a nested image grid. Taps on the shop card, praise,
 * comment, avatar and delete views go through MyListener to the single
 * OnRecyclerViewItemClickListener, tagged with the bound position. Nothing is reported while no
 * listener is set, and getItemCount follows the size of the list given to the constructor.
 */
package com.ixronex.oranges.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.ArticleBean;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.DividerGridItemDecoration;
import com.ixronex.oranges.recycleviewutil.FullyGridLayoutManager;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.PictureSelectUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交
 */

public class SheQuRecyclerAdapter extends RecyclerView.Adapter<SheQuRecyclerAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference from the constructor, so the adapter always reads the caller's current
     * list contents.
     */
    private List<ArticleBean> list;
    private Context mContext;
    /**
     * Holds only the nested adapter created most recently; each bind of a row with images replaces
     * it.
     */
    private BaseRecyclerAdapter<String> imgAdapter;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Shared buffer for the picture viewer: it is cleared and refilled on every image tap before
     * being handed to PictureSelectUtil.
     */
    List<String> ImageList;

    //    记录TextView的状态
    SparseBooleanArray mTogglePositions;

    public SheQuRecyclerAdapter(Context ctx, List<ArticleBean> list) {
        mContext = ctx;
        this.list = list;
        ImageList = new ArrayList<>();
        // The toggle array is passed to the content view together with the adapter position, so
        // the expanded state is keyed by item rather than by the recycled view.
        this.mTogglePositions = new SparseBooleanArray();
    }

    /**
     * A null listener is allowed; every callback site checks for null before calling it.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_shequ_item, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        //将创建的View注册点击事件
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getHeadimgurl()), holder.ivIcon, R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getUname());
        holder.txtType.setText(list.get(position).getC_type());
        holder.txtTime.setText(list.get(position).getCreate_time());

        if (position == 0) {
            holder.txtContent.setText(list.get(position).getContent(), mTogglePositions, position);
        } else {
            holder.txtContent.setText(list.get(position).getContent(), mTogglePositions, position);
        }
        holder.mExpandable_text.setEnabled(false);

        // Content text is still set above even when it is empty, so the toggle state stays
        // aligned; only the visibility changes here.
        if (StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setVisibility(View.GONE);
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
        }

        // The praise view is selected only for the exact string "1"; getIs_praise must not return
        // null, because equals is called on its result.
        if (list.get(position).getIs_praise().equals("1")) {
            holder.txtZan.setSelected(true);
        } else {
            holder.txtZan.setSelected(false);
        }

        holder.txtZan.setText(list.get(position).getPraise_num());
        holder.txtComment.setText(list.get(position).getReview());

        // When mid is "2" the row shows a shop card instead of images; getMid must not return
        // null. If the shop is missing, the card is hidden as well, and the row shows neither.
        if (list.get(position).getMid().equals("2")) {
            holder.llShop.setVisibility(View.VISIBLE);
            holder.recyclerViewImg.setVisibility(View.GONE);

            if (list.get(position).getShop() != null) {
                holder.ivShop.setImageURI(Uri.parse(AppConfig.getImagePath(list.get(position).getShop().getLogo())));
                holder.txtShopName.setText(list.get(position).getShop().getB_name());
                holder.txtShopContent.setText(list.get(position).getShop().getContent());
            } else {
                holder.llShop.setVisibility(View.GONE);
            }
        } else {
            holder.llShop.setVisibility(View.GONE);
            // Outside the shop case, a null or empty image list hides the grid; otherwise a fresh
            // nested adapter is built on each bind.
            if (list.get(position).getImg() == null || list.get(position).getImg().size() == 0) {
                holder.recyclerViewImg.setVisibility(View.GONE);
            } else {
                holder.recyclerViewImg.setVisibility(View.VISIBLE);
                imgAdapter = new BaseRecyclerAdapter<String>(mContext, list.get(position).getImg(), R.layout.layout_nine_image_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                        ImageView iamge = (ImageView) holder.getView(R.id.image);
                        // The thumbnail path is the image entry followed by the stored
                        // img_thumbnails suffix, then passed through AppConfig.getImagePath. For
                        // example, entry p with suffix s becomes path "ps".
                        StringUtils.loadImg(SheQuRecyclerAdapter.this.mContext, AppConfig.getImagePath(item + LoginUtil.getInfo("img_thumbnails")), iamge, R.color.text_dd);
                    }
                };
                holder.recyclerViewImg.setAdapter(imgAdapter);
                imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position2) {
                        // The viewer list is rebuilt on each tap from the images at the row's
                        // bound position, this time using the img_compress suffix. position2 is
                        // the tapped index inside the grid.
                        ImageList.clear();
                        for (int i = 0; i < list.get(position).getImg().size(); i++) {
                            String str = list.get(position).getImg().get(i) + LoginUtil.getInfo("img_compress");
                            ImageList.add(str);
                        }

                        // The cast requires the adapter to have been built with an Activity
                        // context; any other Context type throws ClassCastException here.
                        PictureSelectUtil.show((Activity) mContext, position2, ImageList);
                    }
                });
            }
        }

        // The delete action is shown only when is_writer equals 1.
        if (list.get(position).getIs_writer() == 1) {
            holder.txtDel.setVisibility(View.VISIBLE);
        } else {
            holder.txtDel.setVisibility(View.GONE);
        }


        // A new MyListener is created for each view on each bind, so the listener carries the
        // position current at that bind.
        holder.llShop.setOnClickListener(new MyListener(holder, position));
        holder.txtZan.setOnClickListener(new MyListener(holder, position));
        holder.txtComment.setOnClickListener(new MyListener(holder, position));
        holder.ivIcon.setOnClickListener(new MyListener(holder, position));
        holder.txtDel.setOnClickListener(new MyListener(holder, position));

        // A long press on the content reports the inner expandable text view, not the pressed
        // view. Returning true consumes the press, so no click follows it.
        holder.txtContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastUtil.show(mContext, "点击了");
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onContentItem(position, holder.mExpandable_text);
                }
                return true;
            }
        });
    }

    /**
     * Routes clicks from the views inside a row to the matching listener callback, using the view
     * id and the position stored at construction.
     */
    class MyListener implements View.OnClickListener, View.OnLongClickListener {
        private int position;
        private MyViewHolder holder;

        public MyListener(MyViewHolder hodlder, int position) {
            this.holder = hodlder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Ids that are not listed fall through without any callback.
            switch (view.getId()) {
                case R.id.ll_shop:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onShopClick(position);
                    }
                    break;
                case R.id.txt_zan:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onZanClick(position);
                    }
                    break;
                case R.id.txt_comment:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCommentClick(position);
                    }
                    break;
                case R.id.iv_icon:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onIconClick(position);
                    }
                    break;
                case R.id.txt_del:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDeleteItem(position);
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Reacts only to the txt_content id. Returning false leaves the long press unconsumed,
            // so a normal click can still follow it.
            switch (view.getId()) {
                case R.id.txt_content:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onContentItem(position, view);
                    }
                    break;
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it changes as soon as the caller's list
        // does.
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // Row clicks pass only the clicked view; the receiver must derive the item from that view.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    /**
     * An inner, non-static class, so it can use the adapter's mContext to build the grid layout
     * manager and the divider.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_content)
        ExpandableTextView txtContent;
        @BindView(R.id.expandable_text)
        TextView mExpandable_text;
        @BindView(R.id.recycler_view_img)
        RecyclerView recyclerViewImg;
        @BindView(R.id.ll_shop)
        LinearLayout llShop;
        @BindView(R.id.iv_shop)
        SimpleDraweeView ivShop;
        @BindView(R.id.txt_shop_name)
        TextView txtShopName;
        @BindView(R.id.txt_shop_content)
        TextView txtShopContent;
        @BindView(R.id.txt_zan)
        TextView txtZan;
        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.txt_del)
        TextView txtDel;
        @BindView(R.id.shequ_item)
        LinearLayout mItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because recyclerViewImg is null until ButterKnife assigns
            // it.
            ButterKnife.bind(this, itemView);
            recyclerViewImg.setHasFixedSize(true);
            // Nested scrolling is turned off so the image grid moves with the outer list instead
            // of scrolling on its own.
            recyclerViewImg.setNestedScrollingEnabled(false);
            // The grid uses three columns laid out vertically, so for example seven images fill
            // three rows (3, 3, 1).
            recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            recyclerViewImg.addItemDecoration(new DividerGridItemDecoration(mContext, 10, mContext.getResources().getColor(R.color.white)));
        }
    }

    /**
     * Each callback receives the adapter position captured at bind time, except onItemClick, which
     * receives the tapped row view.
     */
    public interface OnRecyclerViewItemClickListener {
        //item点击事件
        void onIconClick(int position);

        void onShopClick(int position);

        void onZanClick(int position);

        void onCommentClick(int position);

        void onContentItem(int position, View view);

        void onDeleteItem(int position);

        void onItemClick(View view);
    }

}
