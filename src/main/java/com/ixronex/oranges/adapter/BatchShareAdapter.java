/*
 * Adapter for the batch share product list. Each row shows the title, the summed price of money
 * and dg_money, a stored raise-price value, a thumbnail, a selection mark and a forwarded tag. A
 * tap on the row's inner item layout reports onBtn1Click with the position captured at bind time,
 * and a tap on the row's root view reports onItemClick with that view. The list is held by
 * reference, so rows reflect whatever its items contain when they are bound.
 */
package com.ixronex.oranges.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;

import java.util.List;

/**
 * 批量分享商品列表适配器
 *
 */

public class BatchShareAdapter extends RecyclerView.Adapter<BatchShareAdapter.MyViewHolder>implements View.OnClickListener {
    private Context mContext;
    private List<CommodityBean1> list;//存放数据而已

    public BatchShareAdapter(Context mContext, List<CommodityBean1>list) {
        this.mContext = mContext;
        this.list=list;
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onBtn1Click(int position);
        void onBtn2Click(int position);
        void onBtn3Click(int position);
        void onItemClick(View view);
    }
    /**
     * This stays null until setOnItemClickListener is called, and both click paths check it, so
     * taps before then are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //创建内部类                 内部类要继承RecyclerView.ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.batch_share_item)
        RelativeLayout mItem;
        @BindView(R.id.batch_share_checkbox)
        ImageView mCheckBox;
        @BindView(R.id.batch_share_image)
        ImageView mImageView;
        @BindView(R.id.batch_share_name)
        TextView mName;
        @BindView(R.id.batch_share_price)
        TextView mSharePrice;
        @BindView(R.id.batch_share_dg_price)
        TextView mShare_dg_Price;//分销价格
        @BindView(R.id.tv_has_forwarding)
        TextView mTvHasForwarding;
        //为Item布局控件提供给Adapter使用的方法
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //设置item点击接口
    public void setOnItemClickListener(BatchShareAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public BatchShareAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params, and false leaves attaching the view to
        // RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_batch_share_item,parent, false);
        BatchShareAdapter.MyViewHolder holder = new BatchShareAdapter.MyViewHolder(view);
        // The root click listener is set once per holder at creation, whereas the inner item's
        // listener is replaced on every bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BatchShareAdapter.MyViewHolder holder, int position) {
        // 绑定數據
        holder.mName.setText(list.get(position).getTitle());
        // Both strings must parse as numbers, and they are added before formatting, for example
        // "10.5" plus "2" gives 12.5.
        holder.mSharePrice.setText(StringUtils.formatDouble(Double.parseDouble(list.get(position).getMoney())+Double.parseDouble(list.get(position).getDg_money())));
        // Every row shows the same value, taken from the stored login info.
        holder.mShare_dg_Price.setText(LoginUtil.getInfo("temp_raise_price"));

        if(list.get(position).getTitle_img() != null && !StringUtils.isEmpty(list.get(position).getTitle_img())){
            Glide.with(mContext).load(AppConfig.getImagePath(list.get(position).getTitle_img())).into(holder.mImageView);
        }else{
            // Clearing the image removes any thumbnail left from a recycled row, which would
            // otherwise show against the wrong product.
            Glide.with(mContext).clear(holder.mImageView);
        }
        // The selection is set in both branches because holders are reused, so a row could
        // otherwise keep another item's checked state.
        if(list.get(position).isSelector()){
            holder.mCheckBox.setSelected(true);
        }else{
            holder.mCheckBox.setSelected(false);
        }
        // A value of "1" marks the item as already forwarded, and the field must not be null for
        // equals to be called.
        if(list.get(position).getIs_transform().equals("1")){
            //转发过
            holder.mTvHasForwarding.setVisibility(View.VISIBLE);
        }else{
            holder.mTvHasForwarding.setVisibility(View.GONE);
        }
        //点击事件
        holder.mItem.setOnClickListener(new MyListener(holder, position));
    }

    class MyListener implements View.OnClickListener{
        private int position;
        private MyViewHolder holder;

        public MyListener(MyViewHolder myViewHolder, int position) {
            this.holder = myViewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.batch_share_item){
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onBtn1Click(position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, and its current size is the row
        // count.
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // The receiver gets the tapped root view rather than a position.
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view);
        }
    }
}
