/*
 * Fills a list of rows from IndexBean items, each showing a logo, name, trimmed text, a countdown,
 * up to three labels, a nested three-column image grid and one of two button bars.
 * onCreateViewHolder inflates a row and gives its grid the adapter's shared view pool.
 * onBindViewHolder reads the item at the given position and attaches fresh MyListener objects that
 * turn the clicked view's id into onBtn1Click, onBtn2Click or onBtn3Click. A click on the row as a
 * whole goes to the adapter's own onClick and then to onItemClick. All callbacks go to the single
 * listener set through setOnItemClickListener; while it is null, clicks do nothing.
 */
package com.ixronex.oranges.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class BlastRecyclerAdapter extends RecyclerView.Adapter<BlastRecyclerAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Kept by reference as given, and getItemCount reads its size on each call, so the caller's
     * later changes show once the adapter is notified.
     */
    private List<IndexBean> list;
    private Context mContext;
    /**
     * Replaced on every bind of a row with images; it only refers to the most recently built grid
     * adapter.
     */
    private BaseRecyclerAdapter<String> imgAdapter;
    /**
     * Shared scratch list: it is cleared and refilled from the tapped row on each image click
     * before being handed to the picture viewer.
     */
    private List<String> ImageList;
    /**
     * One pool for every row's nested grid, so image cell views can be reused across rows instead
     * of each grid keeping its own.
     */
    private final RecyclerView.RecycledViewPool viewPool;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public BlastRecyclerAdapter(Context mContext, List<IndexBean> list) {
        this.mContext = mContext;
        this.list = list;
        viewPool = new RecyclerView.RecycledViewPool();
        ImageList =  new ArrayList<>();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//这个方法用来显示Item的布局
        //创建Item View布局
        View v = LayoutInflater.from(mContext).inflate(R.layout
                .layout_blast_item, parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        holder.recyclerViewImg.setRecycledViewPool(viewPool);
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {//这个方法用来给Item组件赋值 参数1　holder就是上面的视图布局MyViewHolder   参数2 position就是点击的第几条
        //绑定数据
        UIUtil.loadImg(mContext,AppConfig.getImagePath(list.get(position).getLogo()),holder.ivIcon,
                R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getB_name());
        // Null or empty content becomes an empty string and the view is hidden below, so a
        // recycled row never shows an earlier item's text.
        holder.txtContent.setText(!TextUtils.isEmpty(list.get(position).getContent()) ? list.get
                (position).getContent().trim() : "");
        if(StringUtils.isEmpty(list.get(position).getContent())){
            holder.txtContent.setVisibility(View.GONE);
        }else {
            holder.txtContent.setVisibility(View.VISIBLE);
        }

        // The cast to long happens before the multiplication, so seconds become milliseconds in
        // long arithmetic: 3,000,000 s gives 3,000,000,000 ms, which would overflow an int.
        final long time = (long) list.get(position).getTime() * 1000;
        // A positive time updates the countdown; any other stops it at zero, since the holder may
        // carry another row's countdown. start() is skipped when it is already running, so
        // rebinding the same holder does not start it twice.
        if (time > 0) {
            holder.txtCountdown.setTimes(time);
            if (holder.txtCountdown.isRun() == false) {//如果是还没运行的
                holder.txtCountdown.start();
            }
        } else {
            holder.txtCountdown.stop();
            holder.txtCountdown.setTimes(0);
        }
        // Status "1" is the upcoming case; any other value is treated as a live one. The status
        // must not be null, as equals is called on it.
        if (list.get(position).getTime_status().equals("1")) {//预告
            holder.txtTimeLabel.setText("即将开始");
            // The content view may still carry a MyListener from an earlier bind of this holder as
            // a live row, so it is removed; clearing a listener does not reset clickability in
            // Android, hence the separate setClickable(false).
            holder.txtContent.setOnClickListener(null);
            holder.txtContent.setClickable(false);
            holder.mBlast_bottom.setVisibility(View.GONE);
            holder.mPredict_bottom.setVisibility(View.VISIBLE);
        } else {//爆料
            holder.txtTimeLabel.setText("距离活动结束");
            holder.mBlast_bottom.setVisibility(View.VISIBLE);
            holder.mPredict_bottom.setVisibility(View.GONE);
            // Tapping the content of a live row is reported like the first button, through
            // onBtn1Click.
            holder.txtContent.setOnClickListener(new MyListener(holder,position));
        }
        //标签切换
        TextView txtLabel1 = holder.txtLabel1;
        TextView txtLabel2 = holder.txtLabel2;
        TextView txtLabel3 = holder.txtLabel3;
        // Every branch sets all three label views, because a reused holder may still show labels
        // from another item. Example: five labels show only the first three; an empty or null list
        // hides all three.
        if(list.get(position).getLabel()==null
                || list.get(position).getLabel().size()==0){
            txtLabel1.setVisibility(View.GONE);
            txtLabel2.setVisibility(View.GONE);
            txtLabel3.setVisibility(View.GONE);
        }else if (list.get(position).getLabel().size()==1) {
            //只有一个标签
            txtLabel1.setVisibility(View.VISIBLE);
            txtLabel1.setText(list.get(position).getLabel().get(0));
            txtLabel2.setVisibility(View.GONE);
            txtLabel3.setVisibility(View.GONE);
        } else if(list.get(position).getLabel().size()==2){
            //只有2个标签
            txtLabel1.setVisibility(View.VISIBLE);
            txtLabel1.setText(list.get(position).getLabel().get(0));
            txtLabel2.setVisibility(View.VISIBLE);
            txtLabel2.setText(list.get(position).getLabel().get(1));
            txtLabel3.setVisibility(View.GONE);
        }else if(list.get(position).getLabel().size()>=3){
            //3个及以上标签，只显示前3个
            txtLabel1.setVisibility(View.VISIBLE);
            txtLabel1.setText(list.get(position).getLabel().get(0));
            txtLabel2.setVisibility(View.VISIBLE);
            txtLabel2.setText(list.get(position).getLabel().get(1));
            txtLabel3.setVisibility(View.VISIBLE);
            txtLabel3.setText(list.get(position).getLabel().get(2));
        }
        // Without images both the grid and the overlay laid over it are hidden.
        if (list.get(position).getImg() == null || list.get(position).getImg().size() == 0) {
            holder.recyclerViewImg.setVisibility(View.GONE);
            holder.llYsq.setVisibility(View.GONE);
        } else {
            holder.recyclerViewImg.setVisibility(View.VISIBLE);
            // A new grid adapter is built on each bind over this item's image list; each cell
            // loads the image path with the stored "img_thumbnails" suffix appended, using a color
            // placeholder.
            imgAdapter = new BaseRecyclerAdapter<String>(mContext, list.get(position).getImg(), R
                    .layout.layout_nine_image_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                    ImageView mImageView = holder.getView(R.id.image);
                    StringUtils.loadImg(BlastRecyclerAdapter.this.mContext, AppConfig.getImagePath(item + LoginUtil.getInfo
                                    ("img_thumbnails")), mImageView,
                            R.color.text_dd);
                }
            };
            holder.recyclerViewImg.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position1) {
                    // Rebuilds the list of this row's images with the "img_compress" suffix, then
                    // opens the viewer at the tapped cell index position1. The context must be an
                    // Activity for this cast to succeed.
                    ImageList.clear();
                    for(int i=0; i<list.get(position).getImg().size(); i++){
                        String image = list.get(position).getImg().get(i) + LoginUtil.getInfo
                                ("img_compress");
                        ImageList.add(image);
                    }
                    PictureSelectUtil.show((Activity) mContext, position1, ImageList);
                }
            });
            // Status "0" shows the overlay over the grid. Its height is set in a posted Runnable
            // because the grid has no measured height until layout has run; read right away it
            // could be 0. The overlay's layout params must be RelativeLayout ones, so its parent
            // must be a RelativeLayout.
            if (list.get(position).getStatus().equals("0")) {
                holder.llYsq.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams)
                                holder.llYsq.getLayoutParams();
                        LayoutParams.height = holder.recyclerViewImg.getHeight();
                        holder.llYsq.setLayoutParams(LayoutParams);
                    }
                });
                holder.llYsq.setVisibility(View.VISIBLE);
            } else {
                holder.llYsq.setVisibility(View.GONE);
            }
        }
        // Each bind attaches new listeners that remember this position, so a reused holder reports
        // the item it now shows.
        holder.ivIcon.setOnClickListener(new MyListener(holder,position));
        holder.txtName.setOnClickListener(new MyListener(holder,position));
        holder.txtBtn1.setOnClickListener(new MyListener(holder,position));
        holder.txtBtn2.setOnClickListener(new MyListener(holder,position));
        holder.txtBtn3.setOnClickListener(new MyListener(holder,position));
        holder.mConsultBtn.setOnClickListener(new MyListener(holder,position));
        holder.mShareBtn.setOnClickListener(new MyListener(holder,position));
    }

    /**
     * Maps a click to a listener call by the clicked view's id: icon, name, content and the first
     * button go to onBtn1Click; the second and consult buttons to onBtn2Click; the third and share
     * buttons to onBtn3Click. The position is the one captured at bind time, and ids outside these
     * cases are ignored.
     */
    class MyListener implements View.OnClickListener {
        private MyViewHolder holder;
        private int position;

        public MyListener(MyViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_icon:case R.id.txt_name:case R.id.txt_content:
                case R.id.txt_btn_1:
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onBtn1Click(position);
                    }
                    break;
                case R.id.txt_btn_2:case R.id.txt_btn_consult:
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onBtn2Click(position);
                    }
                    break;
                case R.id.txt_btn_3:case R.id.txt_btn_share:
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onBtn3Click(position);
                    }
                    break;
            }
        }
    }
    @Override
    public int getItemCount() {//这个方法返回Item的总数
        return list.size();
    }

    @Override
    public void onClick(View view) {
        //事件监听
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view);
        }
    }

    //创建ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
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
        @BindView(R.id.txt_btn_1)
        TextView txtBtn1;
        @BindView(R.id.txt_btn_2)
        TextView txtBtn2;
        @BindView(R.id.txt_btn_3)
        TextView txtBtn3;

        @BindView(R.id.ll_blast_bottom)
        LinearLayout mBlast_bottom;//爆料底部
        @BindView(R.id.ll_predict_bottom)
        LinearLayout mPredict_bottom;//预告底部
        @BindView(R.id.txt_btn_consult)
        TextView mConsultBtn;
        @BindView(R.id.txt_btn_share)
        TextView mShareBtn;
        @BindView(R.id.label_item)
        TextView txtLabel1;
        @BindView(R.id.label_item2)
        TextView txtLabel2;
        @BindView(R.id.label_item3)
        TextView txtLabel3;
        //初始化ItemView中的控件
        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binder; the grid setup that follows
            // needs recyclerViewImg to be set already.
            ButterKnife.bind(this,itemView);
            recyclerViewImg.setHasFixedSize(true);
            // The grid does not scroll on its own, leaving scrolling to the outer list.
            recyclerViewImg.setNestedScrollingEnabled(false);
            //3列，纵向
            recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext, 3, 1, false));
            // Spacing argument 10 with white between cells; this runs only when a holder is
            // created, so rebinding never stacks extra decorations.
            recyclerViewImg.addItemDecoration(
                    new DividerGridItemDecoration(mContext, 10, mContext.getResources().getColor
                            (R.color.white)));
        }
    }
    /**
     * The three button callbacks receive the position captured at bind time; onItemClick receives
     * the clicked row view.
     */
    public interface OnRecyclerViewItemClickListener {
        //接口
        void onItemClick(View v);
        void onBtn1Click(int position);
        void onBtn2Click(int position);
        void onBtn3Click(int position);
    }
}
