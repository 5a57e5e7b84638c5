/*
 * Turns a list of SearchResultBean.BrandAllBean into RecyclerView rows. Each row shows a logo,
 * name, text, prices, a countdown, an image grid with an optional overlay, size tags and action
 * buttons. A tap on the row root goes through the adapter's own onClick to onItemClick. Taps on
 * the collect icon, the two buttons and the buy button go through a per-position MyListener to the
 * single registered OnRecyclerViewItemClickListener. Holders are recycled, so onBindViewHolder
 * sets visibility, style and selection in both branches of every choice. Each holder also stores
 * its buttons' original look, so a row can undo the yellow preview style left by an earlier item.
 */
package com.ixronex.oranges.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.bean.SearchResultBean;
import com.ixronex.oranges.bean.SpecBean;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.TimerTextView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The adapter is also the click listener for every row's root view, set in onCreateViewHolder.
 */
public class SearchBanderAdapter extends RecyclerView.Adapter<SearchBanderAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, not copied. Row positions index straight into it, and getItemCount reads
     * its size.
     */
    private List<SearchResultBean.BrandAllBean> list;
    private List<String> ImageList;
    private BaseRecyclerAdapter<String> imgAdapter;
    /**
     * Replaced with a new TagAdapter on every bind, so it refers only to the most recently bound
     * row.
     */
    private TagAdapter<SpecBean> tagAdapter;
    /**
     * Holds the last tag view inflated by any row's TagAdapter.
     */
    private TextView textView;

    /**
     * item点击监听
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * Gets only the tapped row's root view, with no position.
         */
        public void onItemClick(View view);

        public void onScClick(int index);

        /**
         * p is the adapter position captured when the row was bound. index is a selected tag's
         * position within that item's size list, and sid is that tag's sid.
         */
        public void onBuyClick(View v, int p, int index, String sid);

        public void onBtn2Click(int p);

        public void onBtn3Click(int p);
    }

    //创建构造函数
    public SearchBanderAdapter(Context Context, List<SearchResultBean.BrandAllBean> Data) {
        this.mContext = Context;
        this.list = Data;
        this.ImageList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_item, parent, false);

        final MyViewHolder holder = new MyViewHolder(view);

        // Every row shares this one listener, the adapter, which forwards to onItemClick.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        //Logo
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getLogo()), holder.ivIcon, R.mipmap.logo_example);

        //名称
        holder.txtName.setText(list.get(position).getB_name());

        //内容
        if (StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setVisibility(View.GONE);
            // Text is cleared as well as hidden so no content from a recycled row remains in the
            // view.
            holder.txtContent.setText("");
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
            //去掉其首尾空格
            holder.txtContent.setText(list.get(position).getContent().trim());
        }

        //价格列表
        holder.llPrice.setVisibility(View.VISIBLE);
        holder.txtPrice.setText(list.get(position).getMoney());                                    //现价
        holder.txtOldPrice.setText("¥ " + list.get(position).getOld_money());                       //原价
        // setPaintFlags adds strike-through to the paint flags already on this view, and it
        // is applied again on each bind.
        holder.txtOldPrice.setPaintFlags(holder.txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.txtDgPrice.setText("赚：¥ " + list.get(position).getDg_money());                          //赚
        holder.txt_dg_jianyi_price.setText("建议价 ¥ " + list.get(position).getSuggest_money());              //建议价

        //倒计时，返回的是秒
        long total = list.get(position).getTime() * 1000L;                       //毫秒
        // A value of zero or below hides the whole countdown block.
        if (total > 0) {
            holder.rlTime.setVisibility(View.VISIBLE);
            // The new total is always set, but start is called only when the timer isn't already
            // running, so a recycled, running timer keeps ticking with the new value.
            holder.txtCountdown.setTimes(total);
            if (!holder.txtCountdown.isRun()) {
                holder.txtCountdown.start();
            }
        } else {
            holder.rlTime.setVisibility(View.GONE);
        }

        //时间标签
        String status = list.get(position).getTime_status();
        // Only the exact string "1" selects the start label; null or any other value gives the end
        // label.
        if (status != null && status.equals("1")) {
            holder.txtTimeLabel.setText("距离活动开始");
        } else {
            holder.txtTimeLabel.setText("距离活动结束");
        }

        //收藏
        holder.ivSc.setSelected(list.get(position).getIs_shoucang().equals("1") ? true : false);

        //图片列表
        if (list.get(position).getImg() != null && list.get(position).getImg().size() != 0) {
            holder.recyclerViewImg.setVisibility(View.VISIBLE);

            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> plist = list.get(position).getImg();
            if (plist != null) {
                for (String lps : plist) {
                    ImageInfo info = new ImageInfo();
                    //缩略图
                    info.setThumbnailUrl(lps + BaseApplication.ThumbnailEnd);
                    //原图
                    info.setBigImageUrl(lps);
                    imageInfo.add(info);
                }
            }
            //show
            NineGridViewClickAdapter nineAdapter = new NineGridViewClickAdapter(mContext, imageInfo);
            holder.recyclerViewImg.setAdapter(nineAdapter);

            //状态为0时显示遮罩，高度与图片列表一致
            if (list.get(position).getStatus().equals("0")) {
                //计算显示
                holder.llYsq.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires llYsq's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) holder.llYsq.getLayoutParams();
                        Params.height = holder.recyclerViewImg.getHeight();
                        holder.llYsq.setLayoutParams(Params);
                    }
                });
                holder.llYsq.setVisibility(View.VISIBLE);
            } else {
                holder.llYsq.setVisibility(View.GONE);
            }


        } else {
            holder.recyclerViewImg.setVisibility(View.GONE);
            holder.llYsq.setVisibility(View.GONE);
        }

        //大小列表
        if (list.get(position).getMid() == null || list.get(position).getMid().equals("7")) {
            //预告：隐藏规格和购买按钮
            holder.llSpec.setVisibility(View.GONE);
            holder.txtBuy.setVisibility(View.GONE);

            //改变两个按钮样式
            holder.txtBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_kefu_yellow));
            holder.txtBtn2.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
            holder.txtBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_yellow));
            holder.txtBtn3.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            //大小
            holder.llSpec.setVisibility(View.VISIBLE);
            holder.txtBuy.setVisibility(View.VISIBLE);
            // These restore the drawables and colors the holder captured from the layout. Without
            // this, a recycled row would keep the yellow style from an earlier preview item.
            holder.txtBtn2.setBackground(holder.btn2Bg);
            holder.txtBtn2.setTextColor(holder.btn2Color);
            holder.txtBtn3.setBackground(holder.btn3Bg);
            holder.txtBtn3.setTextColor(holder.btn3Color);
        }
        // The getView parameter named position hides the outer row position; inside it means the
        // tag's index in the size list.
        tagAdapter = new TagAdapter<SpecBean>(list.get(position).getSize()){

            @Override
            public View getView(FlowLayout parent, int position, SpecBean bean) {
                textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item,
                        parent, false);
                textView.setText(bean.getContent());
                // A tag whose num is "0" gets greyed text. An empty num does not grey the text
                // here, but it is still disabled below.
                if ("0".equals(bean.getNum())) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_c0));
                }

                return textView;
            }
        };
        holder.tagFlowLayout.setAdapter(tagAdapter);
        // This collects the indices of sizes whose num is empty or "0". For nums ["3","0","","5"]
        // the set is {1, 2}.
        Set<Integer> m = new HashSet<>();
        if (list.get(position).getSize() != null) {
            for (int j = 0; j < list.get(position).getSize().size(); j++) {
                if (StringUtils.isEmpty(list.get(position).getSize().get(j).getNum()) || list.get(position).getSize().get(j).getNum().equals("0")) {
                    m.add(j);
                }
            }
        }
        tagAdapter.setUnableList(m);
        // This clears any selected state the recycled buy button may carry, because the new
        // adapter starts with no tag selected.
        holder.txtBuy.setSelected(false);

        //大小选择
        holder.tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The buy button is selected exactly when at least one tag is selected.
                if (selectPosSet.size() == 0) {
                    holder.txtBuy.setSelected(false);
                } else {
                    holder.txtBuy.setSelected(true);
                }
            }
        });

        //点击监听
        holder.ivSc.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn2.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn3.setOnClickListener(new MyListener(holder, position));
        holder.txtBuy.setOnClickListener(new MyListener(holder, position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.iv_collection)
        ImageView ivSc;
        @BindView(R.id.txt_content)
        ExpandableTextView txtContent;
        @BindView(R.id.rl_time)
        RelativeLayout rlTime;
        @BindView(R.id.txt_time_label)
        TextView txtTimeLabel;
        @BindView(R.id.txt_countdown)
        TimerTextView txtCountdown;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_old_price)
        TextView txtOldPrice;
        @BindView(R.id.txt_dg_price)
        TextView txtDgPrice;

        @BindView(R.id.txt_dg_jianyi_price)
        TextView txt_dg_jianyi_price;

        @BindView(R.id.ll_ysq)
        LinearLayout llYsq;
        @BindView(R.id.recycler_view_img)
        NineGridView recyclerViewImg;
        @BindView(R.id.txt_btn_2)
        TextView txtBtn2;
        @BindView(R.id.txt_btn_3)
        TextView txtBtn3;
        @BindView(R.id.ll_spec)
        LinearLayout llSpec;
        @BindView(R.id.flow_layout)
        TagFlowLayout tagFlowLayout;
        @BindView(R.id.txt_buy)
        TextView txtBuy;

        /**
         * The buttons' original backgrounds and text colors, taken once from the inflated layout
         * so non-preview binds can put them back.
         */
        Drawable btn2Bg;
        Drawable btn3Bg;
        ColorStateList btn2Color;
        ColorStateList btn3Color;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            btn2Bg = txtBtn2.getBackground();
            btn3Bg = txtBtn3.getBackground();
            btn2Color = txtBtn2.getTextColors();
            btn3Color = txtBtn3.getTextColors();
        }

    }

    /**
     * Routes taps on the collect icon, the two buttons and buy to the matching callback, passing
     * the position captured at bind.
     */
    class MyListener implements View.OnClickListener {

        private MyViewHolder holder;
        private int position;

        public MyListener(MyViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            // Only these four ids are handled. Any other view this listener is attached to does
            // nothing.
            switch (v.getId()) {
                case R.id.iv_collection:
                    //收藏
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onScClick(position);
                    }
                    break;
                case R.id.txt_btn_2:
                    //客服
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn2Click(position);
                    }
                    break;
                case R.id.txt_btn_3:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn3Click(position);
                    }
                    break;
                case R.id.txt_buy:
                    //购买：未选规格时不处理，取最后一个选中的规格
                    if (holder.tagFlowLayout.getSelectedList().size() == 0) {
                        return;
                    }
                    String sid = "";
                    int index = 0;
                    // The loop overwrites index and sid on each pass, so the callback gets the
                    // selected tag that comes last in the set's iteration order. With one selected
                    // tag, say 2, it sends index 2 and sid of size 2.
                    Iterator<Integer> iterator = holder.tagFlowLayout.getSelectedList().iterator();
                    while (iterator.hasNext()) {
                        index = iterator.next();
                        sid = list.get(position).getSize().get(index).getSid();
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBuyClick(v, position, index, sid);
                    }
                    break;
            }
        }
    }
}
