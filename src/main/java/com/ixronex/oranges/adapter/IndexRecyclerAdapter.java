/*
 * A RecyclerView adapter that shows every IndexBean in the list as one banner card from
 * layout_index_banner_item. getItemViewType always returns 1, so no position takes the header
 * path. bindViewHoldBanner fills each card's text, images, countdown, labels and bottom bar, and
 * picks colours and controls from the mid string given at construction, where "7" and "6" select
 * variants. Taps on the card and its parts go by bind-time position to the listener set through
 * setOnItemClickListener. A long press on the text opens a copy popup. In the "7" variant the
 * reminder button posts a toggle request and then updates the bean and, if the holder still shows
 * it, the card.
 */
package com.ixronex.oranges.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.bean.IndexBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.TimerTextView;
import com.ixronex.oranges.view.popupwindow.CopyPopupWindow;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IndexRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * TYPE_HEADER is tested in onBindViewHolder, but getItemViewType never returns it, so that
     * early return is not reached.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private final RecyclerView.RecycledViewPool viewPool;
    /**
     * Built once from the constructor's context and used by initPopupWindow to inflate the copy
     * popup.
     */
    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * The caller's list object itself is kept, so the positions used in binding and in callbacks
     * index into that same list.
     */
    private List<IndexBean> list;
    private BaseRecyclerAdapter<String> imgAdapter;
    private List<String> ImageList;
    /**
     * Compared with "7" and "6" during binding and inside MyListener; it must not be null, since
     * equals is called on it directly.
     */
    private String mid;
    /**
     * Null means taps are ignored: every dispatch point checks it before calling.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public IndexRecyclerAdapter(Context context, List<IndexBean> datas, String mid) {
        mContext = context;
        list = datas;
        this.mid = mid;
        viewPool = new RecyclerView.RecycledViewPool();
        inflater = LayoutInflater.from(mContext);
        ImageList = new ArrayList<>();
    }
    /**
     * Listeners read this field at tap time, so setting it after rows are bound still takes
     * effect.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_index_banner_item, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * Reads list.get(position) repeatedly. Listeners created here capture this bind-time position
     * and the holder, and they replace the ones from any earlier bind of the same recycled holder.
     */
    private void bindViewHoldBanner(final BannerViewHolder holder, final int position, int type) {
        // The logo path goes through AppConfig.getImagePath, with img_jiazai as the placeholder.
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getLogo()), holder.ivIcon, R.mipmap.img_jiazai);
        // b_detail wins over content, and both are trimmed. If both are empty, the content text is
        // not set here and keeps what the holder showed before.
        if (!StringUtils.isEmpty(list.get(position).getB_detail())) {
            holder.txtContent.setText(!TextUtils.isEmpty(list.get(position).getB_detail())?list.get(position).getB_detail().trim() : "");
        } else if (!StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setText(!TextUtils.isEmpty(list.get(position).getContent())?list.get(position).getContent().trim() : "");
        }
        // Appends the unit suffix to the count, e.g. "12" becomes "12款". An empty count clears the
        // text, so a recycled holder does not keep an old count.
        if (!StringUtils.isEmpty(list.get(position).getCommodity_count())){
            holder.mTvCommodityCount.setText(!TextUtils.isEmpty(list.get(position).getCommodity_count())?list.get(position).getCommodity_count()+"款":"");
        } else {
            holder.mTvCommodityCount.setText("");
        }
        // Taps on the expandable text are turned into a card tap, so they reach the same callback
        // as the card.
        holder.expandable_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.performClick();
            }
        });
        // Highlights the text with text_dd and passes its text to the shared CopyPopupWindow.
        // Returning true consumes the long press, so no click follows it.
        holder.expandable_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.expandable_text.setBackgroundResource(R.color.text_dd);
                CopyPopupWindow.getInstance().initPopupWindow(holder.expandable_text.getText().toString(),holder.expandable_text,mContext);
                return true;
            }
        });
        StringUtils.isEmpty(list.get(position).getIndex_img());
        holder.txtName.setText(list.get(position).getB_name());
        // Fires the row click on ACTION_UP and consumes that event, so the name view's own click
        // listener does not run as well.
        holder.txtName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_UP){
                    holder.itemView.performClick();
                    v.cancelLongPress();
                    v.setPressed(false);
                    return true;
                }

                return false;
            }
        });
        // Seconds become milliseconds; the 1000L literal makes the product long, e.g. 3600 gives
        // 3,600,000. An int multiply could overflow for large values.
        long times = (list.get(position).getTime() * 1000L);

        // Zero or negative times stop the countdown at zero, since the holder may carry another
        // row's countdown; start is skipped when already running, so a rebind does not restart it.
        if (times > 0) {
            holder.txtCountdown.setTimes(times);
            if (!holder.txtCountdown.isRun()) {
                holder.txtCountdown.start();
            }
        } else {
            holder.txtCountdown.stop();
            holder.txtCountdown.setTimes(0);
        }
        // Status "1" (not started) shows the start-time label, grey colour and state text; any
        // other value shows the end-time versions. time_status must not be null.
        if (list.get(position).getTime_status().equals("1")) {//未开始
           holder.txtTimeLabel.setText("距离活动开始");
            holder.txtTimeLabel.setTextColor(mContext.getResources().getColor(R.color.text_7f));
            holder.mState.setText("开始时间");
        }else {//已经开始
            holder.txtTimeLabel.setText("距离活动结束");
            holder.txtTimeLabel.setTextColor(mContext.getResources().getColor(R.color.text_33));


            holder.mState.setText("结束时间");
        }


        // The "7" variant shows the reminder button, uses yellow backgrounds for the countdown and
        // button 3, and labels button 3 as customer service.
        if (mid.equals("7")) {//预播
            holder.tx_yubo_order.setVisibility(View.VISIBLE);
            holder.txtCountdown.setBackground(mContext.getResources().getDrawable(R.drawable.bg_count_down_yellow));

            holder.txtBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_kefu_yellow));
            holder.txtBtn3.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
            // Button 4's selected state is true only when is_display is "0"; it must not be null.
            if (list.get(position).getIs_display().equals("0")) {
                LogUtil.e("是否显示0");
                holder.txtBtn4.setSelected(true);
            }else {
                holder.txtBtn4.setSelected(false);

            }
            holder.txtBtn3.setText("客服咨询");
            // "0" shows the set-reminder style and any other value shows the already-set style.
            // Null skips both, leaving whatever the holder last showed.
            if (list.get(position).getRemindStatus() != null) {
                if (list.get(position).getRemindStatus().equals("0")) {
                    holder.tx_yubo_order.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                    holder.tx_yubo_order.setBackground(mContext.getResources().getDrawable(R.drawable.bg_kefu_yellow));
                    holder.tx_yubo_order.setText("开播提醒");
                } else {
                    holder.tx_yubo_order.setTextColor(mContext.getResources().getColor(R.color.text_99));
                    holder.tx_yubo_order.setBackground(mContext.getResources().getDrawable(R.drawable.bg_is_order));
                    holder.tx_yubo_order.setText("已设置提醒");
                }
            }
            //预播预约
            holder.tx_yubo_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps do nothing unless this holder's countdown is running.
                    if (!holder.txtCountdown.isRun()) {
                        return;
                    }
                    if (holder.tx_yubo_order.isClickable()) {
                        StatisticalDataUtils.statisticalData(mContext, "reimder_order");
                        // New status is the flip of the current one: "1" becomes "0", and anything
                        // else, null included, becomes "1".
                        final IndexBean item = list.get(position);
                        final String remindStatus = "1".equals(item.getRemindStatus()) ?
                                "0" : "1";
                        // The toast and its view are built before the request, so whichever
                        // callback runs only has to set the text and show it.
                        final Toast toast = new Toast(mContext);
                        final View toastView = getToastView();
                        toast.setView(toastView);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        // Disabled for the length of the request to block repeat taps. The
                        // success, parse-failure and error paths each enable it again.
                        holder.tx_yubo_order.setEnabled(false);
                        // Posts the vars built by UrlUtils.messagePushRemindAdd from the stored
                        // token and userid, the row's bid and begin_time, and the new status,
                        // together with version "messagepush".
                        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                                .params("vars", UrlUtils.messagePushRemindAdd(
                                        LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                                        list.get(position).getBid(),
                                        list.get(position).getBegin_time(),
                                        remindStatus).toString())
                                .params("version", "messagepush")
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            JSONObject jb = new JSONObject(response.body());
                                            // Only status 1 counts as success. The bean is updated
                                            // even if the card has scrolled away, so a later
                                            // rebind shows the new state.
                                            if (jb.optInt("status") == 1) {
                                                item.setRemindStatus(remindStatus);
                                                // isBoundTo checks that the holder still shows this
                                                // same bean, so a recycled holder now showing
                                                // another row is left alone.
                                                if (isBoundTo(holder, item) && remindStatus.equals("1")) {
                                                    holder.tx_yubo_order.setTextColor(mContext.getResources().getColor(R.color.text_99));
                                                    holder.tx_yubo_order.setBackground(mContext.getResources().getDrawable(R.drawable.bg_is_order));
                                                    holder.tx_yubo_order.setText("已设置提醒");
                                                } else if (isBoundTo(holder, item)) {
                                                    holder.tx_yubo_order.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                                                    holder.tx_yubo_order.setBackground(mContext.getResources().getDrawable(R.drawable.bg_kefu_yellow));
                                                    holder.tx_yubo_order.setText("开播提醒");
                                                }

                                                TextView tv = (TextView) toastView.findViewById(R.id.toast_text_t);
                                                // The server's message is shown if present, else a
                                                // default success text.
                                                tv.setText(jb.optString("message", "操作成功!"));
                                                toast.show();
                                            } else {
                                                TextView tv = (TextView) toastView.findViewById(R.id.toast_text_t);
                                                tv.setText(jb.optString("message", "操作失败，请重试!"));
                                                toast.show();
                                            }
                                            holder.tx_yubo_order.setEnabled(true);
                                        } catch (Exception e) {
                                            TextView tv = (TextView) toastView.findViewById(R.id.toast_text_t);
                                            tv.setText("请求异常，请重试!");
                                            toast.show();
                                            holder.tx_yubo_order.setEnabled(true);
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        holder.tx_yubo_order.setEnabled(true);
                                        TextView tv = (TextView) toastView.findViewById(R.id.toast_text_t);
                                        tv.setText("请求异常，请重试!");
                                        toast.show();
                                        super.onError(response);
                                    }
                                });
                    }
                }
            });
        } else {
            // Other mids keep the reminder controls as they are and set the purchase text, a red
            // button 4 and the main-colour count.
            holder.txtBtn3.setText("去抢购");
            holder.txtBtn4.setBackground(mContext.getResources().getDrawable(R.drawable.bg_buy_red));
            holder.mTvCommodityCount.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
        // mtime shows end_time in both time states.
        holder.mtime.setText(list.get(position).getEnd_time());

        // "6" shows the blast bottom bar; every other mid shows the predict bar.
        if (mid.equals("6")) {
            holder.mBlast_bottom.setVisibility(View.VISIBLE);
            holder.mPredict_bottom.setVisibility(View.GONE);
        } else {
            holder.mBlast_bottom.setVisibility(View.GONE);
            holder.mPredict_bottom.setVisibility(View.VISIBLE);
        }


        // With no images, both the grid and the overlay are hidden.
        if (list.get(position).getImg() == null ||
                list.get(position).getImg().size() == 0) {
            //picture
            holder.recyclerViewImg.setVisibility(View.GONE);
            holder.llYsq.setVisibility(View.GONE);

        } else {
            holder.roundViewImg.setVisibility(View.GONE);
            //picture
            holder.recyclerViewImg.setVisibility(View.VISIBLE);
            // Each URL becomes one ImageInfo: the thumbnail is the URL plus
            // BaseApplication.ThumbnailEnd, and the big image is the raw URL.
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> imgs = list.get(position).getImg();
            if (imgs != null) {
                for (String s : imgs) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(s + BaseApplication.ThumbnailEnd);
                    info.setBigImageUrl(s);

                    imageInfo.add(info);
                }
            }
            // setImageLoader is static on NineGridView, so each bind swaps in a new loader for
            // every grid.
            NineGridView.setImageLoader(new GlidImageLoader());
            holder.recyclerViewImg.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));

            // The overlay shows only when status is "0"; null or any other value hides it.
            if (list.get(position).getStatus() == null) {
                holder.llYsq.setVisibility(View.GONE);
            }else {
                if (list.get(position).getStatus().equals("0")) {
                    // match the overlay height to the image grid once it is laid out
                    holder.llYsq.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llYsq.getLayoutParams();
                            params.height = holder.recyclerViewImg.getHeight();
                            holder.llYsq.setLayoutParams(params);
                        }
                    });
                    // Shown at once, while its height follows in the posted runnable after layout,
                    // when getHeight no longer reads zero.
                    holder.llYsq.setVisibility(View.VISIBLE);
                } else {
                    holder.llYsq.setVisibility(View.GONE);
                }

            }
        }


        // On ACTION_UP it fires the card tap but returns false, so the grid's own touch handling
        // still runs on the same event.
        holder.recyclerViewImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_UP){
                    holder.itemView.performClick();

                }

                return false;
            }
        });
        // A tap on the card goes out as onBtn1Click, the same callback used for the icon, name,
        // round image and button 1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBtn1Click(position);
                }
            }
        });
        final TextView txtLabel1 = holder.txtLabel1;
        final TextView txtLabel2 = holder.txtLabel2;
        final TextView txtLabel3 = holder.txtLabel3;
        // Shows up to three labels in list order and hides the unused slots; e.g. two labels show
        // slots 1 and 2 and hide slot 3. Labels past the third are not shown. Yellow styling
        // applies only when mid is "7".
        if (list.get(position).getLabel() == null ||
                list.get(position).getLabel().size() == 0) {
            txtLabel1.setVisibility(View.GONE);
            txtLabel2.setVisibility(View.GONE);
            txtLabel3.setVisibility(View.GONE);
        } else if (list.get(position).getLabel().size() == 1) {
            txtLabel1.setVisibility(View.VISIBLE);
            txtLabel1.setText(list.get(position).getLabel().get(0));
            txtLabel2.setVisibility(View.GONE);
            txtLabel3.setVisibility(View.GONE);
            if (mid.equals("7")) {
                txtLabel1.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                txtLabel1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn));
            }
        } else if (list.get(position).getLabel().size() == 2) {
            txtLabel1.setVisibility(View.VISIBLE);
            txtLabel1.setText(list.get(position).getLabel().get(0));
            txtLabel2.setVisibility(View.VISIBLE);
            txtLabel2.setText(list.get(position).getLabel().get(1));
            txtLabel3.setVisibility(View.GONE);
            if (mid.equals("7")) {
                txtLabel1.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                txtLabel2.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                txtLabel1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn));
                txtLabel2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn));
            }
        } else {
            txtLabel1.setVisibility(View.VISIBLE);
            txtLabel1.setText(list.get(position).getLabel().get(0));
            txtLabel2.setVisibility(View.VISIBLE);
            txtLabel2.setText(list.get(position).getLabel().get(1));
            txtLabel3.setVisibility(View.VISIBLE);
            txtLabel3.setText(list.get(position).getLabel().get(2));
            if (mid.equals("7")) {
                txtLabel1.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                txtLabel2.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                txtLabel3.setTextColor(mContext.getResources().getColor(R.color.yugao_yellow));
                txtLabel1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn));
                txtLabel2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn));
                txtLabel3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn));
            }
        }

        // A new MyListener per view per bind, each holding this bind's position; MyListener picks
        // the callback from the tapped view's id.
        holder.ivIcon.setOnClickListener(new MyListener(holder, position));
        holder.txtName.setOnClickListener(new MyListener(holder, position));
        holder.roundViewImg.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn1.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn2.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn3.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn4.setOnClickListener(new MyListener(holder, position));

        // Unlike expandable_text, the content view uses this adapter's own popup. Returning true
        // keeps the long press from also counting as a tap.
        holder.txtContent.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onLongClick(View v) {
                holder.txtContent.setBackgroundResource(R.color.text_dd);
                initPopupWindow(holder.txtContent.getText().toString(), holder.txtContent);
                return true;
            }
        });

    }
    /**
     * Holds the most recently shown copy popup so its button can dismiss it; each initPopupWindow
     * call replaces it.
     */
    PopupWindow mPopupWindow;

    /**
     * Builds a focusable popup with outside touches enabled. The copy button is measured with
     * UNSPECIFIED specs because a view not yet shown has no laid-out height, and that height is
     * needed for the offset below.
     */
    private void initPopupWindow(final String copyText, final View view) {
        View contentView = inflater.inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //获取PopupWindow中的控件
        TextView btn_copy = (TextView) contentView.findViewById(R.id.btn_copy);

        //调用View的measure让系统对View进行测量
        btn_copy.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //通过getMeasuredWidth()/getMeasuredHeight获取View的测量宽高
        int height = btn_copy.getMeasuredHeight();
        btn_copy.getMeasuredWidth();
        //设置按钮的点击事件
        btn_copy.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  copyText(copyText);
                  if (mPopupWindow != null && mPopupWindow.isShowing()) {
                      mPopupWindow.dismiss();
                  }
                  view.setBackgroundResource(R.color.white);
              }
          });

        // Offsets are in pixels from the anchor's bottom-left: x is half the anchor width, and y
        // moves up by anchor height plus button height plus 10. E.g. a 200 px anchor and 40 px
        // button give y = -250, which puts the popup's top 50 px above the anchor's top.
        mPopupWindow.showAsDropDown(view,view.getWidth()/2,-(view.getHeight()+height+10));
        // Restores the white background however the popup closes, whether through the copy button
        // or an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundResource(R.color.white);
            }
        });
    }
    /**
     * Puts the text on the clipboard as a plain-text clip with a null label, then shows a
     * confirmation toast.
     */
    private void copyText(String txt){
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, txt));
        ToastUtil.show(mContext, "已复制");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            return;
        }
        if (holder instanceof BannerViewHolder) {
            bindViewHoldBanner((BannerViewHolder) holder, position, getItemViewType(position));
        }

    }



    @Override
    public int getItemViewType(int position) {
        return 1;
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



    /**
     * The constructor fills these fields through ButterKnife, which assigns them directly, so they
     * stay non-private; each id must exist in the card layout.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_countdown)
        TimerTextView txtCountdown;
        @BindView(R.id.expandable_text)
        TextView expandable_text;
        @BindView(R.id.ll_ysq)
        LinearLayout llYsq;
        @BindView(R.id.round_view_img)
        RoundAngleImageView roundViewImg;
        @BindView(R.id.recycler_view_img)
        NineGridView recyclerViewImg;
        @BindView(R.id.txt_content)
        ExpandableTextView txtContent;
        @BindView(R.id.label_item)
        TextView txtLabel1;
        @BindView(R.id.label_item2)
        TextView txtLabel2;
        @BindView(R.id.label_item3)
        TextView txtLabel3;
        @BindView(R.id.txt_btn_1)
        TextView txtBtn1;
        @BindView(R.id.txt_btn_2)
        TextView txtBtn2;
        @BindView(R.id.txt_btn_3)
        TextView txtBtn3;
        @BindView(R.id.txt_btn_4)
        TextView txtBtn4;
        @BindView(R.id.tx_yubo_order)
        TextView tx_yubo_order;
        @BindView(R.id.txt_time_label)
        TextView txtTimeLabel;//时间标签，根据状态切换文字
        @BindView(R.id.ll_predict_bottom)
        RelativeLayout mPredict_bottom;
        @BindView(R.id.ll_blast_bottom)
        RelativeLayout mBlast_bottom;
        @BindView(R.id.txt_time_state)
        TextView mState;
        @BindView(R.id.txt_time)
        TextView mtime;
        @BindView(R.id.txt_commodity_count)
        TextView mTvCommodityCount;
        @BindView(R.id.rl_inorder_onclick)
        FrameLayout rl_inorder_onclick;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position callbacks receive the index captured at bind time, not the holder's current
     * adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onBtn3Click(int position);

        void onBtn4Click(int position);

        void onBtn5Click(int position);
    }

    /**
     * Routes a tap by the view's id to the matching callback, using the position fixed when this
     * listener was made.
     */
    class MyListener implements View.OnClickListener {
        private RecyclerView.ViewHolder holder;
        private int position;

        public MyListener(RecyclerView.ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_icon:
                case R.id.txt_name:
                case R.id.round_view_img:
                case R.id.txt_content:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn1Click(position);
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
                // Logs "purchase_good" whenever a listener is set, including in the "7" variant
                // where the button reads as customer service.
                case R.id.txt_btn_3:
                    if (mOnItemClickListener != null) {
                        StatisticalDataUtils.statisticalData(mContext,"purchase_good");
                        mOnItemClickListener.onBtn3Click(position);
                    }
                    break;
                // The logged event name depends on mid ("7" or not) before the callback is called.
                case R.id.txt_btn_4:
                    if (mOnItemClickListener != null) {
                        if (mid.equals("7")) {
                            StatisticalDataUtils.statisticalData(mContext,"share_all_herald");

                        }else {
                            StatisticalDataUtils.statisticalData(mContext,"share_all_presention");

                        }
                        mOnItemClickListener.onBtn4Click(position);
                    }
                    break;

            }
        }
    }

    /**
     * Loads grid images through UIUtil.loadNomalImg with no placeholder. getCacheImage returning
     * null means no cached bitmap is ever offered to the grid.
     */
    private class GlidImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            UIUtil.loadNomalImg(context, url, imageView, 0);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }


    /**
     * 加载吐司布局文件
     *
     * @return
     */
    private View getToastView() {
        View toastView = LayoutInflater.from(mContext).inflate(R.layout.toast_view, null);
        toastView.setAlpha(0.7f);
        return toastView;
    }

    /**
     * True only if the holder still has a valid position inside the list and the bean there is
     * this exact object (identity, not equals). After a removal that shortens the list, the bounds
     * check keeps get from throwing.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder holder, IndexBean item) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < list.size() && list.get(pos) == item;
    }
}
