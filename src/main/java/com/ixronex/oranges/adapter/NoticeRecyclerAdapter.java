/*
 * Shows a list of IndexBean notices as cards, each with a logo, name, favourite icon, text,
 * countdown, end and publish times, an optional three-column image grid and three buttons.
 * onCreateViewHolder inflates a row and makes the adapter itself the whole-row click listener.
 * onBindViewHolder fills the bound views and attaches MyListener instances that report child-view
 * clicks with the row position. All clicks go to the single listener given to
 * setOnItemClickListener; with none set they are ignored. The notice list is held by reference, so
 * callers that change it must notify the adapter.
 */
package com.ixronex.oranges.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.IndexBean;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.DividerGridItemDecoration;
import com.ixronex.oranges.recycleviewutil.FullyGridLayoutManager;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.PictureSelectUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.TimerTextView;

import java.util.ArrayList;
import java.util.List;

public class NoticeRecyclerAdapter extends RecyclerView.Adapter<NoticeRecyclerAdapter.MyViewHolder>
        implements View.OnClickListener {

    /**
     * Null until setOnItemClickListener is called; every dispatch checks it first.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Context mContext;
    private List<IndexBean> list;
    /**
     * Shared by all rows: on each image click it is cleared and refilled from the tapped row's
     * images, then handed to the picture viewer.
     */
    private List<String> ImageList;
    /**
     * Reassigned on every bind of a row that has images, so it only refers to the adapter attached
     * last.
     */
    private BaseRecyclerAdapter<String> imgAdapter;

    public NoticeRecyclerAdapter(Context context, List<IndexBean> list) {
        mContext = context;
        this.list = list;
        ImageList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_item, parent, false);

        //将创建的View注册点击事件
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The adapter listens on every row root, so onClick below receives only the view, not the
        // position that was tapped.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getLogo()), holder.ivIcon, R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getB_name());
        // The selected state drives the favourite icon, and only the exact string "1" selects it.
        // The flag must be non-null because equals is called on it.
        holder.ivSc.setSelected(list.get(position).getIs_shoucang().equals("1"));
        holder.txtContent.setText(list.get(position).getContent());
        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's state. The image grid and the countdown are reset for the same reason.
        if (StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setVisibility(View.GONE);
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
        }


        // getTime is in seconds and is converted to milliseconds, e.g. 90 gives 90000. Zero or
        // negative values stop the timer at zero, since the holder may carry another row's
        // countdown. start is only called when the timer is not already running.
        long dur = list.get(position).getTime();
        long millis = dur * 1000;
        if (millis > 0) {
            holder.txtCountdown.setTimes(millis);
            if (!holder.txtCountdown.isRun()) {
                holder.txtCountdown.start();
            }
        } else {
            holder.txtCountdown.stop();
            holder.txtCountdown.setTimes(0);
        }

        // Status "1" labels the countdown as time until the event starts, and any other value as
        // time until it ends. The status must be non-null.
        if (list.get(position).getTime_status().equals("1")) {
            holder.txtTimeLabel.setText("距离活动开始");
        } else {
            holder.txtTimeLabel.setText("距离活动结束");
        }

        // Keeps characters 5 through 15, so a value in yyyy-MM-dd HH:mm:ss form yields MM-dd
        // HH:mm. A string shorter than 16 characters makes substring throw.
        holder.txtEndTime.setText(list.get(position).getEnd_time().substring(5, 16));
        holder.txtPublishTime.setText(list.get(position).getCreate_time());


        // A null image list and an empty one both hide the grid.
        if (list.get(position).getImg() == null || list.get(position).getImg().size() == 0) {
            holder.recyclerViewImg.setVisibility(View.GONE);
        } else {
            holder.recyclerViewImg.setVisibility(View.VISIBLE);
            // Each bind builds a new inner adapter. In convert, the position parameter shadows the
            // outer one, and each cell loads the path plus the img_thumbnails suffix from
            // LoginUtil, with text_dd as the placeholder.
            imgAdapter = new BaseRecyclerAdapter<String>(mContext, list.get(position).getImg(), R.layout.layout_nine_image_item) {

                @Override
                public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                    ImageView iv = holder.getView(R.id.image);
                    StringUtils.loadImg(NoticeRecyclerAdapter.this.mContext, AppConfig.getImagePath(item + LoginUtil.getInfo("img_thumbnails")), iv,R.color.text_dd);
                }
            };
            holder.recyclerViewImg.setAdapter(imgAdapter);

            imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int index) {
                    // The viewer list uses the img_compress suffix instead of the thumbnail one.
                    // index is the tapped cell, so the viewer opens at that image. The cast
                    // requires mContext to be an Activity.
                    ImageList.clear();
                    for (int i = 0; i < list.get(position).getImg().size(); i++) {
                        String imgPath = list.get(position).getImg().get(i) + LoginUtil.getInfo("img_compress");
                        ImageList.add(imgPath);
                    }
                    PictureSelectUtil.show((Activity) mContext, index, ImageList);
                }
            });

        }

        // Hidden on every bind, whatever the row's data.
        holder.llYsq.setVisibility(View.GONE);


        // Fresh listeners capture this row's position at bind time. The reported position is
        // therefore right only as long as rows are rebound after the list changes.
        holder.ivSc.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn1.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn2.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn3.setOnClickListener(new MyListener(holder, position));

    }

    @Override
    public int getItemCount() {
        // The list is not null-checked here, so the constructor must receive one.
        return list.size();
    }

    /**
     * Routes a child-view click by its view id to the matching callback. Views with any id other
     * than the four listed are ignored.
     */
    class MyListener implements View.OnClickListener {
        private int position;
        private MyViewHolder holder;

        public MyListener(MyViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_collection://收藏
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onScClick(position);
                    }
                    break;
                case R.id.txt_btn_1:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn1Click(position);
                    }
                    break;
                case R.id.txt_btn_2:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn2Click(position);
                    }
                    break;
                case R.id.txt_btn_3:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn3Click(position);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the row view itself, not a position.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * Non-static so the constructor can use the adapter's mContext for the grid setup.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.iv_collection)
        ImageView ivSc;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time_label)
        TextView txtTimeLabel;
        @BindView(R.id.txt_countdown)
        TimerTextView txtCountdown;
        @BindView(R.id.ll_ysq)
        LinearLayout llYsq;
        @BindView(R.id.recycler_view_img)
        RecyclerView recyclerViewImg;
        @BindView(R.id.txt_end_time)
        TextView txtEndTime;
        @BindView(R.id.txt_publish_time)
        TextView txtPublishTime;
        @BindView(R.id.txt_btn_1)
        TextView txtBtn1;
        @BindView(R.id.txt_btn_2)
        TextView txtBtn2;
        @BindView(R.id.txt_btn_3)
        TextView txtBtn3;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding must run first: recyclerViewImg stays null until the generated binder fills
            // it.
            ButterKnife.bind(this, itemView);
            recyclerViewImg.setHasFixedSize(true);
            recyclerViewImg.setNestedScrollingEnabled(false);
            // Sets up a vertical grid of three columns, with nested scrolling off so it moves with
            // the outer list. The decoration is added once per holder rather than on each bind, so
            // recycling does not stack dividers.
            recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            recyclerViewImg.addItemDecoration(new DividerGridItemDecoration(mContext, 10, mContext.getResources().getColor(R.color.white)));
        }
    }

    /**
     * onItemClick receives the tapped row view. The other four methods receive the bind-time
     * position of the row whose favourite icon or button was tapped.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onScClick(int position);

        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onBtn3Click(int position);
    }

}
