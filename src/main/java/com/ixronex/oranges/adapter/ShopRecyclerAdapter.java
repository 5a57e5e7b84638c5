/*
 * Fills each shop card from the shared list by position: logo, name, a description with the SKU
 * number and size names added, prices, an image grid with an optional overlay, a size tag layout
 * and action buttons. convert makes the whole card a click target for this adapter's onClick, then
 * onbindViewHolder sets every view. Holders are recycled, so views are set in both branches of
 * each check, and the button styles changed for mid "7" are kept in the view tag by saveStyle and
 * put back by restoreStyle. Taps on the collect icon, the two buttons and buy go through
 * MyListener to the listener set with setOnItemClickListener.
 */
package com.ixronex.oranges.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.bean.SpecBean;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.TimerTextView;
import com.ixronex.oranges.view.popupwindow.CopyPopupWindow;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopRecyclerAdapter extends BaseRecyclerAdapter<CommodityBean1> implements View.OnClickListener {
    /**
     * textView is overwritten by each size tag the tag adapter inflates, and tagAdapter is
     * replaced on every bind, so both only hold the latest item's values.
     */
    private Context mContext;
    private TextView textView;
    private TagAdapter<SpecBean> tagAdapter;
    /**
     * Same list given to the base adapter; every bind and click reads it by adapter position.
     */
    private List<CommodityBean1> list;

    /**
     * Stays null until setOnItemClickListener is called; every forwarding site checks it, so taps
     * are ignored (except the buy toast) without a listener.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    // 定义接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the whole card view from this adapter's own onClick.
         */
        void onItemClick(View view);

        void onScClick(int position);

        void onBtn2Click(int position);

        void onBtn3Click(int position);

        /**
         * pos is the index of the chosen size in the item's size list, sid that size's sid, and
         * flowLayoutView the card's tag layout, which can be passed to setChildUnChecked.
         */
        void onBuyClick(View view, int position, int pos, String sid, View flowLayoutView);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public ShopRecyclerAdapter(Context mContext, List<CommodityBean1> list) {
        super(mContext, list, R.layout.layout_shop_item);
        this.mContext = mContext;
        this.list = list;

    }

    @Override
    public void convert(final BaseRecyclerHolder holder, CommodityBean1 item, int position, boolean isScrolling) {
        // Set on every bind because a recycled holder keeps whatever listener it had.
        holder.itemView.setOnClickListener(this);
        onbindViewHolder(holder, position);
    }

    public void onbindViewHolder(final BaseRecyclerHolder holder, final int position) {
        final RoundAngleImageView icon = (RoundAngleImageView) holder.getView(R.id.iv_icon);//商品图
        TextView name = (TextView) holder.getView(R.id.txt_name);//商品名称
        ImageView iscollect = (ImageView) holder.getView(R.id.iv_collection);//收藏
        final ExpandableTextView txtCotent = (ExpandableTextView) holder.getView(R.id.txt_content);//描述
        RelativeLayout rl_1 = (RelativeLayout) holder.getView(R.id.rl_time);//时间
        TextView time = (TextView) holder.getView(R.id.txt_time_label);//倒计时 时间
        TimerTextView txtDaojishi = (TimerTextView) holder.getView(R.id.txt_countdown);//倒计时
        LinearLayout priceLayout = (LinearLayout) holder.getView(R.id.ll_price);//价格布局
        TextView txtPrice = (TextView) holder.getView(R.id.txt_price);//价格
        TextView oldPrice = (TextView) holder.getView(R.id.txt_old_price);//原价
        TextView dgPrice = (TextView) holder.getView(R.id.txt_dg_price);//毛利
        LinearLayout ysqLayout = (LinearLayout) holder.getView(R.id.ll_ysq); //预售期布局
        NineGridView recyclerViewImg = (NineGridView) holder.getView(R.id.recycler_view_img); //商品九宫格图
        TextView txtbtn1 = (TextView) holder.getView(R.id.txt_btn_1);//货源状态
        TextView txtbtn2 = (TextView) holder.getView(R.id.txt_btn_2);//客服
        TextView txtbtn3 = (TextView) holder.getView(R.id.txt_btn_3);//分享
        LinearLayout specLayout = (LinearLayout) holder.getView(R.id.ll_spec);//规格
        TagFlowLayout mFlowLayout = (TagFlowLayout) holder.getView(R.id.flow_layout);//规格标签
        TextView txtBuy = (TextView) holder.getView(R.id.txt_buy);//购买
        final TextView expandableText = (TextView) holder.getView(R.id.expandable_text);//描述
        final TextView txt_dg_jianyi_price = (TextView) holder.getView(R.id.txt_dg_jianyi_price);
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getLogo()), icon, R.mipmap.img_jiazai);

        // Joins the size names, each followed by a space, e.g. sizes "S" and "M" give "S M "; a
        // null size list leaves it empty.
        StringBuffer  ddd = new StringBuffer("");
        if (list.get(position).getSize() != null) {
            for (SpecBean specBean : list.get(position).getSize()) {
                ddd.append(specBean.getContent() + " ");
            }
        }
        name.setText(list.get(position).getB_name());
        // Empty content hides the description; otherwise it shows trimmed content followed by
        // lines for the SKU id and the joined sizes.
        if (StringUtils.isEmpty(list.get(position).getContent())){
            txtCotent.setVisibility(View.GONE);
            txtCotent.setText("");
        }else {
            txtCotent.setVisibility(View.VISIBLE);
            txtCotent.setText(list.get(position).getContent().trim()+"\n编号: "+list.get(position).getSkuid()+"\n尺码: "+ddd.toString());
            // 文本长按监听
            expandableText.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public boolean onLongClick(View v) {
                    // Highlights the text before opening the copy popup; returning true consumes
                    // the long press so no click is also fired.
                    expandableText.setBackgroundResource(R.color.text_dd);
                    CopyPopupWindow.getInstance().initPopupWindow(txtCotent.getText().toString(),expandableText,mContext);
                    return true;
                }
            });
        }
        // Items with mid "7" hide size selection and buy and get yellow buttons; saveStyle must
        // run before the restyle so the tag keeps the default look.
        if (list.get(position).getMid() != null && list.get(position).getMid().equals("7")){
            specLayout.setVisibility(View.GONE);//规格布局
            txtBuy.setVisibility(View.GONE);//购买
            saveStyle(txtbtn2);
            saveStyle(txtbtn3);
            txtbtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_kefu_yellow));
            txtbtn2.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
            txtbtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_no_dp_yellow));
            txtbtn3.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            // restoreStyle only changes anything if a mid "7" item was bound to this holder
            // earlier and left a saved style in the tag.
            specLayout.setVisibility(View.VISIBLE);//规格布局
            txtBuy.setVisibility(View.VISIBLE);//购买
            restoreStyle(txtbtn2);
            restoreStyle(txtbtn3);
        }
        priceLayout.setVisibility(View.VISIBLE);//价格布局
        txtPrice.setText(list.get(position).getMoney());
        oldPrice.setText("¥ " + list.get(position).getOld_money());
        // OR adds strike-through while keeping the other paint flags, and binding again does not
        // change the result.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        dgPrice.setText("赚：¥ " + list.get(position).getDg_money());
        txt_dg_jianyi_price.setText("建议价 ¥ " + list.get(position).getSuggest_money());
        iscollect.setSelected(list.get(position).getIs_shoucang().equals("1"));

        // The image grid appears only for a non-empty image list; otherwise both the grid and the
        // overlay are hidden.
        if (list.get(position).getImg() != null && list.get(position).getImg().size() != 0) {
            recyclerViewImg.setVisibility(View.VISIBLE);

            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> urlList = list.get(position).getImg();
            if (urlList != null) {
                for (String url : urlList) {
                    ImageInfo info = new ImageInfo();
                    // Thumbnails load the URL with the BaseApplication.ThumbnailEnd suffix
                    // appended, while the preview uses the plain URL.
                    info.setThumbnailUrl(url + BaseApplication.ThumbnailEnd); //设置预览的缩略图路径
                    info.setBigImageUrl(url); //设置原图的路径
                    imageInfo.add(info);
                }
            }
            recyclerViewImg.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
            // Status "0" shows the overlay over the grid; any other status hides it.
            if (list.get(position).getStatus().equals("0")) {
                final LinearLayout llYsq = ysqLayout;
                final NineGridView recyclerViewImg1 = recyclerViewImg;
                // Deferred with post so it runs after layout, when the grid has a measured height;
                // read right away the height could still be 0.
                llYsq.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llYsq.getLayoutParams();
                        params.height = recyclerViewImg1.getHeight();// 高度与图片区域一致
                        llYsq.setLayoutParams(params); // 使设置好的布局参数应用到控件中
                    }
                });
                llYsq.setVisibility(View.VISIBLE);
            } else {
                ysqLayout.setVisibility(View.GONE);
            }
        } else {
            recyclerViewImg.setVisibility(View.GONE);
            ysqLayout.setVisibility(View.GONE);
        }

        // A fresh tag adapter per bind over the item's size list; its position parameter hides the
        // outer one and indexes sizes.
        tagAdapter = new TagAdapter<SpecBean>(list.get(position).getSize()) {
            @Override
            public View getView(FlowLayout parent, int position, SpecBean s) {
                textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item, parent, false);
                textView.setText(s.getContent());
                // Sizes with num "0" get grey text.
                if ("0".equals(s.getNum())) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_c0));
                }
                return textView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        // Collects the indices of sizes whose num is empty or "0", e.g. nums "3", "0", "" give {1,
        // 2}, and passes them to setUnableList.
        Set<Integer> disableSet = new HashSet<>();
        if (list.get(position).getSize() != null) {
            for (int i = 0; i < list.get(position).getSize().size(); i++) {
                if (StringUtils.isEmpty(list.get(position).getSize().get(i).getNum()) || list.get(position).getSize().get(i).getNum().equals("0")) {
                    disableSet.add(i);
                }
            }
        }
        tagAdapter.setUnableList(disableSet);

        // Each listener keeps the holder and the position from this bind, and those are what the
        // callbacks receive.
        iscollect.setOnClickListener(new MyListener(holder, position));
        txtbtn2.setOnClickListener(new MyListener(holder, position));
        txtbtn3.setOnClickListener(new MyListener(holder, position));
        txtBuy.setOnClickListener(new MyListener(holder, position));
    }

    @Override
    public void onClick(View v) {
        // Only reached for taps on the card itself; the buttons have their own MyListener.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * Stores background and text colors as a two-item array in the view tag, only when the tag is
     * empty, so repeated mid "7" binds never overwrite the saved default.
     */
    private void saveStyle(TextView v) {
        if (v.getTag() == null) {
            v.setTag(new Object[]{v.getBackground(), v.getTextColors()});
        }
    }

    /**
     * Expects the tag to hold the array from saveStyle (index 0 background, index 1 colors); does
     * nothing when the tag is null.
     */
    private void restoreStyle(TextView v) {
        Object[] s = (Object[]) v.getTag();
        if (s != null) {
            v.setBackground((Drawable) s[0]);
            v.setTextColor((ColorStateList) s[1]);
        }
    }

    /**
     * 取消单个标签的选中状态
     */
    public void setChildUnChecked(TagFlowLayout flowlayout, int position) {
        // Unchecks the tag view at that index and drops the index from the layout's selected set.
        TagView tagView = (TagView) flowlayout.getChildAt(position);
        flowlayout.setChildUnChecked(position, tagView);
        flowlayout.removeSelectedView(position);
    }

    /**
     * Routes a tap by view id to the matching callback.
     */
    class MyListener implements View.OnClickListener {
        private BaseRecyclerHolder holder;
        private int position;

        public MyListener(BaseRecyclerHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_collection:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onScClick(position);
                    }
                    break;
                case R.id.txt_btn_2:
                    if (mOnItemClickListener != null) {
                        // Logs a different statistics event for mid "7" items than for others
                        // before calling back.
                        if (list.get(position).getMid()!=null && list.get(position).getMid().equals("7")){
                            StatisticalDataUtils.statisticalData(mContext,"consultion_herald");//预告品牌 统计
                        }else {
                            StatisticalDataUtils.statisticalData(mContext,"consultion_details");//客服  统计
                        }
                        mOnItemClickListener.onBtn2Click(position);
                    }
                    break;
                case R.id.txt_btn_3:
                    if (mOnItemClickListener != null) {
                        StatisticalDataUtils.statisticalData(mContext,"share_good");
                        mOnItemClickListener.onBtn3Click(position);
                    }
                    break;
                case R.id.txt_buy:
                    // Reads the current selection from this holder's tag layout at tap time, not
                    // at bind time.
                    TagFlowLayout mFlowLayout = (TagFlowLayout) holder.getView(R.id.flow_layout);
                    Set<Integer> set = mFlowLayout.getSelectedList();//选择的标签
                    // With nothing selected a toast asks for a size and no callback runs.
                    if (set.size() == 0) {
                        ToastUtil.show(mContext, "请选择一个商品规格");
                        return;
                    }
                    // The loop leaves i and sid from the last index it visits; with one selected
                    // tag that is the chosen size.
                    int i = 0;
                    String sid = "";
                    for (Integer integer : set) {
                        i = integer;
                        sid = list.get(position).getSize().get(i).getSid();
                    }

                    TagFlowLayout flowLayoutView = (TagFlowLayout) holder.getView(R.id.flow_layout);

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBuyClick(v, position, i, sid, flowLayoutView);
                    }
                    break;
            }

        }
    }

}
