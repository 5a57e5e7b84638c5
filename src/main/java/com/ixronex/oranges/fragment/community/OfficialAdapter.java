/*
 * Shows a list of community posts in a RecyclerView, one row per CommunityBean from a list the
 * caller owns and passes in by reference. Binding a row sets the author header, the expandable
 * post text, an optional title image or video, a nested list of comments, and either a shop card
 * or a grid of images, with its visibility chosen from the bean's string flags. Clicks on the
 * row's parts go through MyListener, or through nested adapter listeners, to a single
 * OnRecyclerViewItemClickListener, each call carrying the post position captured at bind time. A
 * long press on the post text or on a comment opens a popup that copies that text to the
 * clipboard.
 */
package com.ixronex.oranges.fragment.community;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.CommunityBean;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.DividerGridItemDecoration;
import com.ixronex.oranges.recycleviewutil.FullyGridLayoutManager;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.PictureSelectUtil;
import com.ixronex.oranges.util.SharepreferenceUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.CircleImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OfficialAdapter extends RecyclerView.Adapter<OfficialAdapter.MyViewHolder> implements View.OnClickListener{
    private Context mContext;
    private List<CommunityBean> list;
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Replaced with a new adapter each time a row with images is bound, so it holds only the one
     * made most recently.
     */
    private BaseRecyclerAdapter<String> imgAdapter;
    /**
     * Replaced in the same way each time a row with comments is bound.
     */
    private BaseRecyclerAdapter<CommunityBean.CommentBean> CommentAdapter;
    /**
     * A scratch list shared by every row: it is refilled from the tapped post's image list just
     * before the image viewer opens.
     */
    List<String> ImageList;
    /**
     * Holds the popup made most recently; each long press makes a new one and stores it here.
     */
    PopupWindow mPopupWindow;
    private final LayoutInflater inflater;
    public Handler mHandler;

    /**
     * Expanded or collapsed state of each post's text, keyed by adapter position, so a recycled
     * row shows the right state for the post it now displays.
     */
    SparseBooleanArray mTogglePositions;

    public OfficialAdapter(Context context, List<CommunityBean> list) {
        this.mContext = context;
        // The list is kept by reference, not copied, so the caller must notify the adapter after
        // changing it or rows and positions go stale.
        this.list = list;
        ImageList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        mTogglePositions = new SparseBooleanArray();
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own parameters apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.official_list_item, parent, false);
        MyViewHolder holder = new  MyViewHolder(view);
        // A tap on the row as a whole reaches this adapter's onClick, which forwards the view with
        // no position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        UIUtil.loadNomalImg(mContext, AppConfig.getImagePath(list.get(position).getHeadimgurl()), holder.ivIcon, R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getUname());
        // Only "0" and "1" change the badge; any other sign value leaves the visibility from this
        // view's last binding. getSign must not return null, because equals is called on it.
        if(list.get(position).getSign().equals("0")){
            holder.mIcon_offical.setVisibility(View.GONE);
        }else if(list.get(position).getSign().equals("1")){
            holder.mIcon_offical.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getMid().equals("37")) {//如果是官方号   非用户
            holder.txtType.setVisibility(View.GONE);
        }else {
            holder.txtType.setVisibility(View.VISIBLE);
            holder.txtType.setText(list.get(position).getC_type());
        }
        holder.txtTime.setText(list.get(position).getCreate_time());
        if (position == 0) {
            // The toggle array and position let ExpandableTextView restore this post's expanded
            // state instead of the state of the post last shown in this recycled view.
            holder.txtContent.setText(list.get(position).getContent(), mTogglePositions, position);
        } else {
            holder.txtContent.setText(list.get(position).getContent(), mTogglePositions, position);
        }
        // Long press opens the copy popup for the full post text. Returning true reports the long
        // press as consumed.
        holder.mExpandable_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                 initPopupWindow(list.get(position).getContent(),v);
                return true;
            }
        });
        // An empty post text hides the whole expandable view, so a row with no text shows no blank
        // area.
        if (StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setVisibility(View.GONE);
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
        }
        // Any value other than "1", including an empty one, shows the like view as not selected.
        if(list.get(position).getIs_praise().equals("1")){
            holder.txtZan.setSelected(true);
        }else{
            holder.txtZan.setSelected(false);
        }
        holder.txtZan.setText(list.get(position).getPraise_num());
        holder.txtComment.setText(list.get(position).getReview());



        //0为无图，1为一张图片，2为视频
        //设置标题图片
        if (list.get(position).getT_type().equals("0")) {//无图
            holder.mTitle_image.setVisibility(View.GONE);
            holder.mVideo_icon.setVisibility(View.GONE);
        }else if(list.get(position).getT_type().equals("1")) { //单张图片
            holder.mTitle_image.setVisibility(View.VISIBLE);
            // Passes through AppConfig.getImagePath before loading, like the avatar;
            // R.color.text_dd is the placeholder resource.
            StringUtils.loadImg(mContext, AppConfig.getImagePath(list.get(position).getTitle_img()), holder.mTitle_image, R.color.text_dd);

            holder.mVideo_icon.setVisibility(View.GONE);
        }else if(list.get(position).getT_type().equals("2")) {//视频
            holder.mTitle_image.setVisibility(View.GONE);
            holder.mVideo_icon.setVisibility(View.VISIBLE);
            list.get(position).getVideo_url();
            holder.mVideo_icon.setUp(list.get(position).getVideo_url(), 0);
            ImageView thumbImageView = holder.mVideo_icon.thumbImageView;
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The video thumbnail URL is used exactly as the bean gives it, without
            // AppConfig.getImagePath.
            Picasso.with(mContext).load(list.get(position).getVideo_img()).into(thumbImageView);
            holder.mVideo_icon.positionInList = position;//set position in the list for future jzVideoPlayer controlling
        }
        //<-------------评论内容------------>
        final List<CommunityBean.CommentBean> mCommentList =new ArrayList<CommunityBean.CommentBean>();
        mCommentList.clear();
        mCommentList.addAll(list.get(position).getComment());
        if(mCommentList.size()==0){
            holder.mCommentRecycler.setVisibility(View.GONE);
        }else{
            holder.mCommentRecycler.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, replacing the one left on the recycled
            // view.
            CommentAdapter=new BaseRecyclerAdapter<CommunityBean.CommentBean>(mContext,mCommentList,R.layout.comment_recycler_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, CommunityBean.CommentBean commentBean, int position, boolean isScrolling) {
                    TextView commentContent=(TextView)holder.getView(R.id.comment_content);
                    // The comment prefix and body are each trimmed and joined; the prefix range
                    // gets the main colour. For a prefix "Tom: " and body "Hi", the text is
                    // "Tom:Hi" and characters 0 to 4 are coloured.
                    String str=commentBean.getComment().toString().trim()+commentBean.getContent().toString().trim();
                    SpannableStringBuilder style=new SpannableStringBuilder(str);
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_color)),
                            0,commentBean.getComment().toString().trim().length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    commentContent.setText(style);
                }
            };
            holder.mCommentRecycler.setAdapter(CommentAdapter);
            CommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, final int CommentPosition) {
                    // The tapped comment's index is saved under the key "position"; the listener
                    // below gets only the post position, so it must read this value to know which
                    // comment was tapped.
                    SharepreferenceUtils.putInt(mContext,"position", CommentPosition);
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onRecyclerItem(position);
                    }
                }
            });
            CommentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                    // This position parameter hides the outer post position, so it indexes the
                    // comment list.
                    initPopupWindow(mCommentList.get(position).getContent().toString().trim(), view);
                    // Returns false, so this long press is reported as not consumed, unlike the
                    // long press on the post text.
                    return false;
                }
            });
        }

        // A shop post shows the shop card instead of the image grid.
        if (list.get(position).getMid().equals("2")) {//如果是商家
            holder.llShop.setVisibility(View.VISIBLE);
            holder.recyclerViewImg.setVisibility(View.GONE);
            // If getShop returns null, the shop views keep whatever this recycled row showed
            // before.
            if (list.get(position).getShop() != null) {
                holder.ivShop.setImageURI(Uri.parse(AppConfig.getImagePath(list.get(position).getShop().getLogo())));
                holder.txtShopName.setText(list.get(position).getShop().getB_name());
                holder.txtShopContent.setText(list.get(position).getShop().getContent());
            }
        } else {//如果是用户
            holder.llShop.setVisibility(View.GONE);
            // A null or empty image list hides the grid rather than leaving an empty block.
            if (list.get(position).getImg() == null || list.get(position).getImg().size() == 0) {
                holder.recyclerViewImg.setVisibility(View.GONE);
            } else {
                holder.recyclerViewImg.setVisibility(View.VISIBLE);
                imgAdapter = new BaseRecyclerAdapter<String>(mContext, list.get(position).getImg(), R.layout.layout_nine_image_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, String imgUrl, int position, boolean isScrolling) {
                        ImageView iv = (ImageView) holder.getView(R.id.image);
                        // The thumbnail suffix from login info is added before path resolution, so
                        // the grid loads thumbnails while the viewer below gets the plain URLs.
                        StringUtils.loadImg(mContext, AppConfig.getImagePath(imgUrl+LoginUtil.getInfo("img_thumbnails")), iv, R.color.text_dd);
                    }
                };
                holder.recyclerViewImg.setAdapter(imgAdapter);
                imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int imgPosition) {
                        // The shared list is rebuilt from this post's images on each tap, so the
                        // viewer never sees another post's images.
                        ImageList.clear();
                        for(int i=0;i<list.get(position).getImg().size();i++){
                            String  imgUrl=list.get(position).getImg().get(i);
                            ImageList.add(imgUrl);
                        }
                        // Casting mContext requires the adapter to be built with an Activity
                        // context; any other context throws ClassCastException here.
                        PictureSelectUtil.show((Activity) mContext, imgPosition, ImageList);
                    }
                });
            }
        }
        // Only an is_writer value of exactly 1 shows the delete action.
        holder.txtDel.setVisibility(list.get(position).getIs_writer()==1?View.VISIBLE:View.GONE);

        // Each bind attaches new listeners holding the current position, which replace those from
        // this view's last binding.
        holder.llShop.setOnClickListener(new MyListener(holder, position));
        holder.txtZan.setOnClickListener(new MyListener(holder, position));
        holder.ivIcon.setOnClickListener(new MyListener(holder, position));
        holder.txtDel.setOnClickListener(new MyListener(holder, position));
        holder.txtComment.setOnClickListener(new MyListener(holder, position));
          }
    /**
     * Routes clicks by view id to the matching callback with the captured post position. With no
     * listener set, every case does nothing.
     */
    class MyListener implements View.OnClickListener,View.OnLongClickListener {
        private MyViewHolder holder;
        private int position;

        public MyListener(MyViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_del:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDeleteItem(position);
                    }
                    break;
                case R.id.ll_shop:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onShopClick(position);
                    }
                    break;
                case R.id.txt_zan:
						if(mOnItemClickListener != null){
							mOnItemClickListener.onZanClick(position);
						}
                    break;
                case R.id.iv_icon:
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onIconClick(position);
                        }
                    break;
                case R.id.txt_comment:
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onCommentItem(position);
                        }
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Only the content view forwards a long press, and the method returns false in every
            // case.
            switch (v.getId()) {
                case R.id.txt_content:
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onContentItem(position,v);
                    }

            }
            return false;
        }

    }
    @Override
    public int getItemCount() {
        // The row count follows the caller's list directly, so it changes as soon as that list
        // does.
        return list.size();
    }
    @Override
    public void onClick(View v) {
        // The receiver gets only the tapped row view and has to work out the position itself.
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * Each position argument is the post index captured when the row was last bound.
     * onRecyclerItem also receives the post index, with the comment index stored in shared
     * preferences.
     */
    public static interface OnRecyclerViewItemClickListener {//处理接口里关联的方法，在执行处通过接口调用
        void onItemClick(View view);
		void onDeleteItem(int positon);
		void onShopClick(int position);
		void onZanClick(int position);
		void onIconClick(int position);
		void onCommentItem(int position);
        void onContentItem(int position,View view);
        public void onRecyclerItem(int position);
       
    }
    /**
     * A new popup is inflated on every call. The true argument makes it focusable, and with
     * outside touch enabled a tap elsewhere dismisses it.
     */
    private void initPopupWindow(String content, View anchor) {
        View view = inflater.inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(view,  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        TextView btnCopy = (TextView) view.findViewById(R.id.btn_copy);
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text this popup was built with, then dismisses the popup stored in
                // the field, which is this one unless another long press has replaced it.
                copyText(content);

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Shown below the anchor, moved right by a quarter of its width; a 400-pixel-wide anchor
        // gives a 100-pixel offset.
        mPopupWindow.showAsDropDown(anchor, anchor.getWidth() / 4, 0);
    }

    private void copyText(String content) {
        ClipboardManager cmb = (ClipboardManager) (mContext.getSystemService(Context.CLIPBOARD_SERVICE));
        // The clip gets a null label and the plain text only; the toast confirms the copy to the
        // user.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        ToastUtil.show(mContext, "已复制");
    }

    /**
     * An inner class so the constructor can use the adapter's mContext. It sets up the two nested
     * lists once per view, and the adapter gives them new data on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
         @BindView(R.id.iv_icon)
         CircleImageView ivIcon;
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
        @BindView(R.id.comment_recycler)
        RecyclerView mCommentRecycler;
        @BindView(R.id.relative_title_image)
        ConstraintLayout mImage_Relative;
        @BindView(R.id.title_image)
        ImageView mTitle_image;
         @BindView(R.id.videoplayer)
         JZVideoPlayerStandard mVideo_icon;
         @BindView(R.id.icon_offical)
         ImageView mIcon_offical;
         public MyViewHolder(View itemView){
            super(itemView);
           
              // Must run before the lines below, because the recycler fields stay null until
              // ButterKnife fills them.
              ButterKnife.bind(this,itemView);
            recyclerViewImg.setHasFixedSize(true);

            // Nested scrolling is turned off so scrolling over the image grid is left to the outer
            // list.
            recyclerViewImg.setNestedScrollingEnabled(false);
            // A three-column vertical grid. The divider is 10 in size and white, and is added only
            // here, so recycling never adds a second one.
            recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
            recyclerViewImg.addItemDecoration(new DividerGridItemDecoration(mContext, 10,mContext.getResources().getColor(R.color.white)));



            mCommentRecycler.setHasFixedSize(true);
            // The comment list is also kept out of nested scrolling and set vertical once per
            // holder.
            mCommentRecycler.setNestedScrollingEnabled(false);
            mCommentRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        }
     
    }
}
