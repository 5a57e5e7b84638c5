/*
 * Shows one brand's goods list under a collapsible brand header, with a cart badge and buy,
 * collect, contact and share actions for each item. initView builds the list, header, refresh and
 * scroll handling, and initData starts page 1 through iniMtData. The brand response comes back to
 * handleMessage under code 257: on page 1 it fills the header, and on every page it passes goods
 * to setGoodsAdapter. The item listener set there sends further requests whose answers return to
 * handleMessage under their own codes. Fields carry state between a request and its answer: page
 * controls paging, while pos1, add_pos, add_child_pos and commodityBean record which item a
 * pending request is about.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixronex.oranges.Component.ShoppingcarComponent;
import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.ShopRecyclerAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.bean.GoodBean;
import com.ixronex.oranges.bean.IndexBean;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.shop.ChooseShopTypeFragment;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.ShareManager;
import com.ixronex.oranges.util.ShowSharePopUtils;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.DragFloatActionButton;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.XRecyclerView;
import com.ixronex.oranges.widgets.CustomRefreshHeader;
import com.ixronex.oranges.widgets.MyBlurTransformation;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActivity {

    private static final String TAG = "<<<";
    @BindView(R.id.rl)
    FrameLayout rl;
    @BindView(R.id.simple_refresh)
    SmartRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view_goods)
    XRecyclerView recyclerViewGoods;
    @BindView(R.id.iv_go_shoppingcar)
    ImageView mShoppingcar;
    @BindView(R.id.floatBtn)
    DragFloatActionButton mFloatBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.tx_car_count)
    TextView tx_car_count;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    SharedPreferences sp;
    @BindView(R.id.txt_title)
    TextView txt_title;

    /**
     * These header widgets are found in addTitleView rather than bound, because they live in the
     * list's header view. They are null until that method runs.
     */
    RoundAngleImageView b_avator_img;
    TextView b_name;
    ImageView parallax;
    TextView label_item, label_item2, label_item3;
    TextView expandable_text;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    ExpandableTextView shop_content;   //店铺详情

    /**
     * Filled from the notice array of the 257 response and indexed by pos in the 258 and 259
     * branches.
     */
    private List<IndexBean> list;
    private List<CommodityBean1> commoditys;

    /**
     * The same list instance is given to adapterGoods, so it is cleared and appended in place and
     * never replaced; otherwise the adapter would keep showing the old list.
     */
    private List<CommodityBean1> goods;
    private ShopRecyclerAdapter adapterGoods;
    String account = "";
    private String bid;
    private String cid;
    private String b_classid;
    /**
     * Chooses which brand request iniMtData sends.
     */
    private String typecode;
    private String sj_notice;
    String mid;

    /**
     * The item picked by onBtn2Click, read later when the 264 response arrives.
     */
    CommodityBean1 commodityBean;

    PopupWindow mPopupWindow;
    int toolBarPositionY = 0;
    int mDistance = 0;
    MyContentLinearLayoutManager layoutManager;
    int maxDistance = 255;
    String isFirstGo = null;
    /**
     * page is the page most recently requested, and 1 means the list is replaced rather than
     * appended. pos and pos1 index list and goods for the collect responses, and add_pos and
     * add_child_pos index the goods item and size row being bought. For these four, -1 means
     * unset. mOffset keeps the refresh header's drag offset, and mScrollY keeps the scroll
     * distance used for the toolbar alpha.
     */
    private int page = 1, pos = -1, pos1 = -1, add_pos = -1, add_child_pos = -1, mOffset = 0, mScrollY = 0;
    private List<String> mImgList;

    /**
     * Output buffer reused on every frame of the cart animation to receive x and y from
     * PathMeasure.getPosTan.
     */
    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;

    private ShareManager shareManager;
    /**
     * Badge value: set from the server by the count requests and raised by one when each fly-in
     * animation ends.
     */
    private int cartCount = 0;
    private TextView mTvBulkForwarding;
    /**
     * Set from is_remark in the 257 response. When true, toBuy first asks for a remark.
     */
    private boolean isNeedRemark = false;
    /**
     * optInt falls back to 1, so a response without state keeps the page open.
     */
    private int state = 1; //品牌状态 1上架，0下架

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the brand keys from the intent, builds the list with its header, and wires refresh,
     * scroll and title taps. It shows the first-run guide only while the stored flag is still set.
     */
    @Override
    public void initView() {
        // With no login info, LoginActivity starts and this activity finishes, but the rest of
        // this method still runs in the same call.
        if (LoginUtil.newIsLogin() == null) {
            startActivity(new Intent(ShopActivity.this, LoginActivity.class));
            finish();
        }
        //标题
        txt_title.setText(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? ""
                : getIntent().getStringExtra("title"));

        list = new ArrayList<>();
        goods = new ArrayList<>();
        commoditys = new ArrayList<>();
        shareManager = new ShareManager(mContext);
        //获bid,cid,b_classid
        bid = getIntent().getStringExtra("bid");
        // bid, cid, mid, typecode and b_classid are sent with every brand request. bid can change
        // later through the type chooser.
        cid = getIntent().getStringExtra("cid");
        mid = getIntent().getStringExtra("mid");
        typecode = getIntent().getStringExtra("typecode");
        b_classid = getIntent().getStringExtra("b_classid");
        // This layout manager catches layout index errors, and getScollYDistance reads item
        // positions from it.
        layoutManager = new MyContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewGoods.setLayoutManager(layoutManager);

        adapterGoods = new ShopRecyclerAdapter(mContext, goods);


        // The header must be added before setAdapter. Adding it also fills b_name, parallax, the
        // label views and shop_content, which handleMessage writes to later.
        adapterGoods.addHeaderView(addTitleView(recyclerViewGoods));
        recyclerViewGoods.setAdapter(adapterGoods);

        mSimpleRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        //简单的支持刷新和加载
        mSimpleRefreshLayout
                .setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                    @Override
                    public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                        // Refresh waits 2000 ms, then reloads page 1 without the HUD. The header
                        // stays open until the 257 branch calls finishRefresh.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                iniMtData(page, false);
                            }
                        }, 2000);
                    }

                    @Override
                    public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                        // Load more raises page before the request, so setGoodsAdapter appends the
                        // answer instead of replacing the list.
                        page += 1;
                        iniMtData(page, false);
                    }

                    @Override
                    public void onHeaderMoving(final RefreshHeader header, final boolean isDragging, final float percent, final int offset, final int headerHeight,
                                               final int extendHeight) {
                        // Fades the toolbar while the refresh header is pulled. percent 0 gives
                        // alpha 1, percent 0.4 gives 0.6, and percent 1 or more gives 0 because of
                        // the min.
                        mOffset = offset;
                        toolbar.setAlpha(1 - Math.min(percent, 1));
                    }
                });
        sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // isShopFrist defaults to true, so the guide shows until it has been dismissed once.
        // Posting to mShoppingcar delays it until after layout, so the highlighted view already
        // has a position.
        if (sp.getBoolean("isShopFrist", true)) {
            mShoppingcar.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });

        }
        recyclerViewGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动时会一直调用
            int lastScrollY = 0;
            // Scroll distance in px over which the toolbar goes from transparent to opaque. 100 dp
            // is 300 px on a density-3 screen.
            int h = DensityUtil.dp2px(100);
            // Masking off the top byte keeps only the RGB of R.color.white, so an alpha byte can
            // be ORed in below.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // There are three states by scroll distance. At the top, the toolbar and status
                // bar are transparent with light title and icons. Within h, only the background
                // alpha changes, as (255 * distance / h) shifted into the top byte; with h = 300
                // and a distance of 150, that is 127, about half opaque. Beyond h, the toolbar is
                // solid white, the status bar uses dark font, and the title and icons switch to
                // their dark versions.
                if (getScollYDistance() <= 0) {
                    ImmersionBar.with(ShopActivity.this).transparentStatusBar()  //透明状态栏，不写默认透明色
                            .titleBarMarginTop(toolbar)
                            .statusBarColor(R.color.transparent) //状态栏颜色，不写默认透明色
                            .statusBarDarkFont(false)
                            .init();
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    iv_back.setImageResource(R.mipmap.back);
                    iv_menu.setImageResource(R.mipmap.ico_shop_cart);
                    setTxtTitleDrawable(false);
                } else if (getScollYDistance() > 0 && getScollYDistance() <= h) {
                    //滑动距离小于等于h的时候,高度随着滑动的距离变化
                    mScrollY = getScollYDistance() > h ? h : getScollYDistance();
                    //根据滑动距离和最小高度计算百分比,用于给颜色设置透明度
                    toolbar.setBackgroundColor((((255 * mScrollY) / h << 24) | color));
                } else {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    ImmersionBar.with(ShopActivity.this).transparentStatusBar()  //透明状态栏，不写默认透明色
                            .titleBarMarginTop(toolbar)
                            .statusBarColor(R.color.white) //状态栏颜色，不写默认透明色
                            .statusBarDarkFont(true)
                            .init();
                    setTxtTitleDrawable(true);
                    iv_back.setImageResource(R.mipmap.return_bg);
                    iv_menu.setImageResource(R.mipmap.black_ico_shop_cart);
                }
            }
        });
        //标题默认的背景颜色和文字图标颜色设置
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The starting look matches the scrolled-to-top state of the listener above.
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏，不写默认透明色
                .titleBarMarginTop(toolbar)
                .statusBarColor(R.color.transparent) //状态栏颜色，不写默认透明色
                .init();
        setTxtTitleDrawable(false);
        // Tapping the title opens the brand-type chooser.
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseGoodsTypeDialog();
            }
        });
    }

    /**
     * Opens the chooser with the current bid. On a pick, bid and the title switch to the chosen
     * entry and page 1 reloads with the HUD, so setGoodsAdapter replaces the whole list.
     */
    private void showChooseGoodsTypeDialog() {
        ChooseShopTypeFragment.showDialogFragment(getSupportFragmentManager(), bid, new ChooseShopTypeFragment.ItemChooseListener<GoodBean>() {
            @Override
            public void onSelect(GoodBean bean) {
                bid = bean.getId();
                txt_title.setText(bean.getName());
                page = 1;
                iniMtData(page, true);
            }
        });
    }


    /**
     * 动态设置文字颜色和图案颜色
     */
    private void setTxtTitleDrawable(boolean isDark) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.triangle_down_black);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its size here or the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The arrow and the title text share one color: text_33 over the solid toolbar and
            // white over the transparent one.
            DrawableCompat.setTint(drawable, getResources().getColor(isDark ? R.color.text_33 : R.color.white));
            txt_title.setCompoundDrawables(null, null, drawable, null);
        }
        txt_title.setTextColor(getResources().getColor(isDark ? R.color.text_33 : R.color.white));
    }

    /**
     * Dims the screen and highlights the cart button with ShoppingcarComponent.
     * setOutsideTouchable(false) means touches outside the highlight do not dismiss the guide.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-3)
                .setTargetViewId(R.id.iv_go_shoppingcar)
                .setHighTargetGraphStyle(1)
                .setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // commit writes the flag synchronously, so the guide is not shown again even if
                // the app closes right after.
                sp.edit().putBoolean("isShopFrist", false).commit();
            }
        });
        builder.addComponent(new ShoppingcarComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(ShopActivity.this);
    }

    @Override
    public void initData() {
        // Page 1 is loaded with the HUD on first entry. Later reloads from refresh and load more
        // pass false.
        isFirstGo = getIntent().getStringExtra("isFirstGo");
        page = 1;
        iniMtData(page, true);
    }

    /**
     * Sends two independent requests. The first is an OkGo post for the cart count, handled in its
     * own callback. The second is the brand page, sent through mHttpModeBase under code 257 and
     * answered in handleMessage. The page parameter hides the field of the same name, so callers
     * set the field and then pass it.
     */
    private void iniMtData(int page, boolean isShowHud) {
        // 购物车数量
        String vars = UrlUtils.shop_car_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, 0, 6).toString();
        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .params("vars", vars)
                .params("version", "v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.optInt("status") == 1) {
                                JSONObject jsonObject = json.getJSONObject("result");
                                // parseInt throws on a non-numeric num. The catch below then
                                // leaves the badge as it was.
                                cartCount = Integer.parseInt(jsonObject.getString("num"));
                                // A num of "0" hides the badge; a num of "3" shows it with the
                                // text 3.
                                if (cartCount <= 0) {
                                    tx_car_count.setVisibility(View.GONE);
                                } else {
                                    if (tx_car_count.getVisibility() == View.GONE)
                                        tx_car_count.setVisibility(View.VISIBLE);
                                }
                                tx_car_count.setText(cartCount + "");
                            } else {
                                // Any status other than 1 hides the badge and resets its text to
                                // 0.
                                tx_car_count.setVisibility(View.GONE);
                                tx_car_count.setText("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
        // When typecode equals "17", the request sends only the token, user id and page. Otherwise
        // it also sends bid, cid, mid and b_classid. Both use code 257, so handleMessage parses
        // them the same way.
        if (typecode != null && typecode.equals("17")) {
            mHttpModeBase.xPost(257,
                    UrlUtils.specialshop_brand(LoginUtil.getInfo("token"),
                            LoginUtil.getInfo("userid"), page), isShowHud);
        } else {
            mHttpModeBase.xPost(257,
                    UrlUtils.shop_brand(LoginUtil.getInfo("token"),
                            LoginUtil.getInfo("userid"), bid, page, cid, mid, b_classid), isShowHud);

        }

    }


    /**
     * Shows a one-button copy bubble above view. The long-press handler shades view with text_dd,
     * and both the copy tap and the dismissal turn it back to white.
     */
    private void initPopupWindow(String copyText, final View view) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        TextView textView = (TextView) contentView.findViewById(R.id.btn_copy);
        // Measuring with UNSPECIFIED gives the button's natural size before the popup is shown;
        // its height is needed for the offset below.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = textView.getMeasuredHeight();
        textView.getMeasuredWidth();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(copyText);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                view.setBackgroundResource(R.color.white);
            }
        });
        // showAsDropDown anchors below view, so the negative y offset lifts the bubble. For a view
        // 200 px high and a button 60 px high, yoff is -270, which puts the bubble's bottom 10 px
        // above the view's top, moved right by half the view's width.
        mPopupWindow.showAsDropDown(view, view.getWidth() / 2, -(view.getHeight() + popupHeight + 10));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * @param str 复制文本
     */

    private void copyText(String str) {
        // The clip has no label and holds str as plain text; a toast confirms the copy.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, str));
        ToastUtil.show(mContext, "已复制");
    }

    /**
     * Asks for a remark before buying. Cancel only re-enables v. OK clears the selected size chip
     * in mTagFlowLayout through the adapter, then calls buy with the typed text.
     * setOutCancel(false) stops outside taps from closing the dialog, so one of the two buttons
     * always decides.
     */
    private void showRemakAdd(final View v, final int position, final int pos, final String s_id, final View mTagFlowLayout) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_remarks_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        final EditText editText = (EditText) holder.getView(R.id.dialog_input_ext);
                        final TextView texNum = (TextView) holder.getView(R.id.text_input_number);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialog.dismiss();
                                v.setEnabled(true);
                                v.setClickable(true);
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                adapterGoods.setChildUnChecked((TagFlowLayout) mTagFlowLayout, pos);
                                buy(v, position, pos, s_id, editText.getText().toString());
                            }
                        });
                        // The counter shows the current length out of 50. An empty field shows
                        // 0/50 in text_66, and 12 characters show 12/50 in main_color.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (editText.getText().toString().isEmpty()) {
                                    texNum.setTextColor(getResources().getColor(R.color.text_66));
                                    texNum.setText("0" + "/50");

                                } else {
                                    texNum.setTextColor(getResources().getColor(R.color.main_color));
                                    texNum.setText(editText.getText().toString().length() + "/50");
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                    }
                })
                .setShowBottom(false)
                .setMargin(30)
                .setOutCancel(false)//点击空白处是否可以取消
                .show(getSupportFragmentManager());

    }

    /**
     * The remark flag from the last 257 response decides whether the dialog comes before buy.
     */
    private void toBuy(View view, int position, int pos, String sId, View toView) {
        //判断是否需要备注,备注弹窗
        if (isNeedRemark) {
            showRemakAdd(view, position, pos, sId, toView);
        } else {
            buy(view, position, pos, sId, "");
        }
    }

    /**
     * Adds one unit of size s_id of goods[position] to the cart. The buy view is disabled while
     * the requests run and re-enabled on every path shown below.
     */
    private void buy(final View v, final int position, final int pos, final String s_id, final String remark) {
        // These two calls stop a second tap from sending another add while this one runs. On
        // success they are undone only when addCart's animation ends.
        v.setClickable(false);
        v.setSelected(false);
        //在相应位置对象的空间加入数字 改变颜色 再次点击减一 如果有值
        String vars = UrlUtils.shop_car_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, 0, 6).toString();
        // The item is captured now, so the callbacks below change this same object even if goods
        // is reloaded in the meantime.
        final CommodityBean1 addItem = goods.get(position);
        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .params("vars", vars)
                .params("version", "v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.optInt("status") == 1) {
                                JSONObject jsonObject = json.getJSONObject("result");
                                cartCount = Integer.parseInt(jsonObject.getString("num"));
                                // The cart size is checked first: a count of 49 lets the add go
                                // ahead, while 50 or more shows the full-cart warning and restores
                                // the button.
                                if (cartCount >= 50) {
                                    v.setClickable(true);
                                    v.setSelected(true);
                                    LemonHello.getWarningHello("提示", "您的购物已满，不能添加了哦!")
                                            .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                                @Override
                                                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                    helloView.hide();
                                                }
                                            }))
                                            .show(mContext);
                                } else {
                                    // Records the target item and size row for the 262 branch of
                                    // handleMessage.
                                    add_pos = position;
                                    add_child_pos = pos;
                                    //添加购物车
                                    OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                                            .params("vars", UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), addItem.getCid(), s_id, addItem.getMoney(), remark).toString())
                                            .params("version", "v1")
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {

                                                    try {
                                                        JSONObject json = new JSONObject(response.body());
                                                        if (json.optInt("status") == 1) {
                                                            // Starts the fly-in animation, which also raises the
                                                            // badge and re-enables v when it ends.
                                                            addCart(v);
                                                            // A pos of -1 means no size row was chosen.
                                                            // Otherwise the chosen size's stock drops by one,
                                                            // and the row is redrawn only when it reaches zero;
                                                            // "1" becomes "0" and triggers a redraw, while "3"
                                                            // becomes "2" and changes only the data.
                                                            if (pos != -1) {
                                                                if (StringUtils.toInt(addItem.getSize().get(pos).getNum(), 0) > 0) {
                                                                    addItem.getSize().get(pos).setNum(String.valueOf(StringUtils.toInt(addItem.getSize().get(pos).getNum(), 0) - 1));
                                                                    if (addItem.getSize().get(pos).getNum().equals("0") && goods.indexOf(addItem) != -1) {
                                                                        Log.e("HHHHHHH0000", goods.indexOf(addItem) + "");
                                                                        // Index 0 refreshes the whole adapter, and any other
                                                                        // index refreshes just that item.
                                                                        if (goods.indexOf(addItem) == 0) {
                                                                            adapterGoods.notifyDataSetChanged();
                                                                        } else {
                                                                            adapterGoods.notifyItemChanged(goods.indexOf(addItem));
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        } else {
                                                            // The add was refused, so the button is restored and
                                                            // the server's message is shown.
                                                            v.setClickable(true);
                                                            v.setSelected(true);
                                                            LemonHello.getWarningHello("提示", json.optString("message"))
                                                                    .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                                                        @Override
                                                                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                                            helloView.hide();
                                                                        }
                                                                    }))
                                                                    .show(mContext);

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        v.setClickable(true);
                                                        v.setSelected(true);
                                                    }
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                                                    v.setClickable(true);
                                                    v.setSelected(true);
                                                }
                                            });

                                }
                            } else {
                                // The count request failed at the server, so the badge is hidden
                                // and the add never starts.
                                tx_car_count.setVisibility(View.GONE);
                                tx_car_count.setText("0");
                                v.setClickable(true);
                                v.setSelected(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            v.setClickable(true);
                            v.setSelected(true);
                            ToastUtil.show(mContext, "网络错误！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                        v.setClickable(true);
                        v.setSelected(true);
                    }
                });

    }

    /**
     * Handles mHttpModeBase responses by the code each request was sent with, and msg.obj holds
     * the response text. Every path returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Code 256 stops the load-more spinner and shows msg.obj as a toast.
            case 256: {
                mSimpleRefreshLayout.finishLoadMore();
                String result = (String) msg.obj;
                ToastUtil.show(mContext, result);
            }

            break;
            case 257: {
                // finishRefresh runs before parsing, so the refresh header closes even when the
                // response is malformed.
                mSimpleRefreshLayout.finishRefresh();
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject object = jsonObject.optJSONObject("result");
                        account = object.optString("account");
                        // A nonzero is_remark turns the remark dialog on, and a missing key turns
                        // it off.
                        isNeedRemark = object.optInt("is_remark", 0) != 0;
                        state = object.optInt("state", 1);

                        String imgInfo = object.optString("img_info");
                        // img_info is parsed as a JSON array of strings into mImgList only when
                        // present and non-empty.
                        if (imgInfo != null && !imgInfo.isEmpty()) {
                            mImgList = JSON.parseArray(imgInfo, String.class);
                        }
                        // A brand whose state is 0 shows a warning that closes the activity when
                        // acknowledged. The return skips the header and the goods.
                        if (state == 0) {
                            LemonHello.getWarningHello("提示", "当前品牌已经下架，去其他品牌看看吧!")
                                    .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                        @Override
                                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                            helloView.hide();
                                            finish();
                                        }
                                    }))
                                    .show(mContext);
                            return false;
                        }
                        if (object.has("sj_notice") && !StringUtils.isEmpty(object.optString("sj_notice"))) {

                            sj_notice = object.optString("sj_notice");
                            Log.i("sj_notice", "" + sj_notice + "");
                        }
                        // The header is filled only for page 1, so load-more answers never reset
                        // it. The long-press copy listener is also set again on each page-1 load.
                        if (page == 1) {
                            shop_content.setText(object.optString("b_detail"));
                            expandable_text.setOnLongClickListener(new View.OnLongClickListener() {
                                @SuppressLint("ResourceAsColor")
                                @Override
                                public boolean onLongClick(View v) {
                                    expandable_text.setBackgroundResource(R.color.text_dd);
                                    initPopupWindow(expandable_text.getText().toString(), expandable_text);

                                    return true;
                                }
                            });
                            b_name.setText(object.optString("b_name"));
                            txt_title.setText(object.optString("b_name"));

                            // The same logo is loaded twice: blurred with radius 10 into the
                            // parallax background, and as it is into the round avatar.
                            Glide.with(this)
                                    .load(object.optString("logo"))
                                    .apply(new RequestOptions().transform(new MyBlurTransformation(this, 10)))
                                    .into(parallax);
                            Glide.with(this)
                                    .load(object.optString("logo"))
                                    .into(b_avator_img);


                            // notice can be a boolean instead of an array. The instanceof check
                            // comes first because optJSONArray would return null for false and
                            // length() would then throw.
                            if (object.has("notice") && !StringUtils.isEmpty(object.optString("notice"))) {
                                if (!(object.opt("notice") instanceof Boolean) && (object.optJSONArray("notice").length() > 0)) {
                                    list = FastJsonTools.getPersons(object.optString("notice"), IndexBean.class);
                                }
                            }

                            // The label views are only ever made visible here. One label fills
                            // label_item, two fill the first two views, and three or more fill all
                            // three with any extra labels ignored.
                            List<String> labels = JSON.parseArray(object.optString("label"), String.class);
                            if (labels != null && !labels.isEmpty()) {
                                if (labels.size() == 1) {
                                    label_item.setVisibility(View.VISIBLE);
                                    label_item.setText(labels.get(0));
                                } else if (labels.size() == 2) {
                                    label_item.setVisibility(View.VISIBLE);
                                    label_item.setText(labels.get(0));
                                    label_item2.setVisibility(View.VISIBLE);
                                    label_item2.setText(labels.get(1));
                                } else {
                                    label_item.setVisibility(View.VISIBLE);
                                    label_item.setText(labels.get(0));
                                    label_item2.setVisibility(View.VISIBLE);
                                    label_item2.setText(labels.get(1));
                                    label_item3.setVisibility(View.VISIBLE);
                                    label_item3.setText(labels.get(2));
                                }
                            }
                        }

                        // A non-empty commoditys array is appended and load more ends after 1000
                        // ms. The break then leaves the switch, so the no-more-data lines below do
                        // not run. A missing, false or empty value marks the end of paging, and on
                        // page 1 the empty call clears the list and shows rl_nodata.
                        if (object.has("commoditys") && !StringUtils.isEmpty(object.optString("commoditys"))) {
                            if (!(object.opt("commoditys") instanceof Boolean) && (object.optJSONArray("commoditys").length() > 0)) {
                                List<CommodityBean1> data = JSON.parseArray(object.optString("commoditys"), CommodityBean1.class);
                                setGoodsAdapter(data);
                                mSimpleRefreshLayout.finishLoadMore(1000);
                                break;
                            }
                        }
                        mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                        setGoodsAdapter(new ArrayList<CommodityBean1>());
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            break;
            case 258: {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        // Codes 258 and 259 set the notice at pos to collected or not and store
                        // the returned collect id or "0". They do this only when pos is not -1.
                        if (pos != -1) {
                            list.get(pos).setIs_shoucang("1");
                            list.get(pos).setC_id(jsonObject.optString("result"));
                            adapterGoods.notifyItemChanged(pos);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 259: {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (pos != -1) {
                            list.get(pos).setIs_shoucang("0");
                            list.get(pos).setC_id("0");
                            adapterGoods.notifyItemChanged(pos);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 260: {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        // Codes 260 and 261 answer onScClick for goods[pos1]. The collect id
                        // stored on success is what the later delete request sends.
                        if (pos1 != -1) {
                            goods.get(pos1).setIs_shoucang("1");
                            goods.get(pos1).setC_id(jsonObject.optString("result"));
                            adapterGoods.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            break;
            case 261: {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (pos1 != -1) {
                            goods.get(pos1).setIs_shoucang("0");
                            goods.get(pos1).setC_id("0");
                            adapterGoods.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            break;
            case 262:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        // Code 262 lowers the stock of the size row recorded by buy, in the same
                        // way as buy's own success path, and redraws the item only when it reaches
                        // "0".
                        if (add_pos != -1 && add_child_pos != -1) {
                            if (StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) > 0) {
                                goods.get(add_pos).getSize().get(add_child_pos).setNum(String.valueOf(StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) - 1));
                                if (goods.get(add_pos).getSize().get(add_child_pos).getNum().equals("0")) {
                                    adapterGoods.notifyItemChanged(add_pos);
                                }
                            }
                        }

                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 263:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        // Code 263 stores an empty result array as null, so readers of
                        // AppConfig.answers see no list at all rather than an empty one.
                        if (json.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(json.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }

                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 264:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        // Code 264 saves the user's head image URL under ImageUrl in the image
                        // preferences. It then sends the description and skuid of commodityBean,
                        // stored by onBtn2Click, to that item's sid through NtalketHelper.
                        if (!StringUtils.isEmpty(json.optString("result"))) {
                            MyBean item = FastJsonTools.getPerson(json.optString("result"), MyBean.class);
                            if (item != null) {
                                mContext.getSharedPreferences("image", 0).edit().putString("ImageUrl", item.getUser().getHeadimgurl()).commit();
                                String info = "商品描述 : " + commodityBean.getContent() + "\n" + "商品编号:" + commodityBean.getSkuid();
                                NtalketHelper.sendMsg(mContext, commodityBean.getSid(), info);

                            }

                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 265:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        JSONObject result = json.optJSONObject("result");
                        // commodity can be a boolean, so it is parsed only when it is something
                        // else.
                        if (result.has("commodity") && !(result.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(result.optString("commodity"), CommodityBean1.class);
                            if (commoditys.size() > 0) {

                                // The share popup needs storage write permission. It opens at once
                                // when granted; otherwise the permission is requested, and a
                                // denial only shows a toast. An empty raise_price becomes "0", so
                                // new Double gets a number: "" gives 0.0 and "5" gives 5.0.
                                if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    new ShowSharePopUtils(mHandler, svProgressHUD, commoditys, mContext, getSupportFragmentManager(), ShopActivity.this, new Double(result.optString("raise_price").equals("") ? "0" : result.optString("raise_price")));
                                } else {
                                    PermissionsUtil.requestPermission(this, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(@NonNull String[] permissions) {
                                            new ShowSharePopUtils(mHandler, svProgressHUD, commoditys, mContext, getSupportFragmentManager(), ShopActivity.this, new Double(result.optString("raise_price").equals("") ? "0" : result.optString("raise_price")));
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permissions) {
                                            ToastUtil.show(mContext, "分享功能需要存储权限的支持哦！");
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }

                        }

                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        return false;
    }

    /**
     * Page 1 replaces the list and later pages append; with 10 items shown, a page-2 answer of 10
     * gives 20. An empty result after merging shows rl_nodata and hides the float button. The item
     * listener is registered again on every call.
     */
    private void setGoodsAdapter(List<CommodityBean1> data) {
        if (page == 1) {
            goods.clear();
        }
        if (data != null) {
            goods.addAll(data);
        }
        if (goods.size() > 0) {
            mFloatBtn.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
            mFloatBtn.setVisibility(View.GONE);

        }

        if (adapterGoods == null) {
            if (!StringUtils.isEmpty(sj_notice)) {

            }
        } else {
            adapterGoods.notifyDataSetChanged();
        }
        adapterGoods.setOnItemClickListener(new ShopRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onScClick(final int position) {
                // Remembered so the 260 or 261 branch knows which item to update.
                pos1 = position;
                // An item marked "1" is un-collected by its stored collect id. Any other value
                // sends an add request with bid and cid.
                if (goods.get(position).getIs_shoucang().equals("1")) {
                    mHttpModeBase.xPost(261, UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(position).getC_id()), true);
                } else {
                    mHttpModeBase.xPost(260,
                            UrlUtils.add_collect(LoginUtil.getInfo("userid"),
                                    LoginUtil.getInfo("token"), 2, goods.get(position).getBid(), goods.get(position).getCid()), true);
                }
            }
            @Override
            public void onBuyClick(View v, int position, int pos, String s_id, View toView) {
                // Goes through toBuy, so the remark dialog appears when the brand requires it.
                toBuy(v, position, pos, s_id, toView);
            }

            @Override
            public void onBtn2Click(int position) {
                // Stored before the request because the 264 branch reads it when the answer comes
                // back.
                commodityBean = goods.get(position);
                mHttpModeBase.xPost(264, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
            }

            @Override
            public void onBtn3Click(int position) {
                // The answer arrives under code 265 and opens the share popup.
                mHttpModeBase.xPost(265, UrlUtils.get_commodity_share(
                        LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid"), goods.get(position).getBid(),
                        goods.get(position).getCid()), true);
            }
        });

    }

    /**
     * Joins each size's content with spaces and trims the trailing one. Sizes S and M give "S M",
     * and no sizes give "".
     */
    private String getSpec(int position) {
        String content = "";
        for (int j = 0; j < goods.get(position).getSize().size(); j++) {
            content += goods.get(position).getSize().get(j).getContent() + " ";
        }
        return content.trim();
    }


    @OnClick({R.id.iv_menu, R.id.ll_back, R.id.iv_go_shoppingcar, R.id.floatBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Three ids share the batch-forward path. It stops on an empty list because the first
            // item's logo is read below.
            case R.id.tv_bulk_forwarding:
            case R.id.tv_forwarding_live:
            case R.id.floatBtn:
                if (goods.size() == 0) {
                    ToastUtil.show(ShopActivity.this, "网络请求报错");
                    return;
                }
                //一键转发朋友圈
                StatisticalDataUtils.statisticalData(ShopActivity.this, "fast_share_method_button");
                Intent intentShare = new Intent(mContext, BatchShareActivity.class);
                intentShare.putExtra("title", getIntent().getStringExtra("title"));
                intentShare.putExtra("bid", bid);
                intentShare.putExtra("cid", cid);
                intentShare.putExtra("content", shop_content.getText().toString());
                intentShare.putExtra("Brandimage", goods.get(0).getLogo());
                startActivityForResult(intentShare, 1);
                break;
            case R.id.ll_back:
                finish();
                break;
            // The toolbar cart icon and the cart button open the same cart screen.
            case R.id.iv_menu:
                StatisticalDataUtils.statisticalData(ShopActivity.this, "shopping_cart_detail");
                startActivityForResult(new Intent(mContext, ShoppingCartActivity.class), 1);
                break;
            case R.id.iv_go_shoppingcar:
                StatisticalDataUtils.statisticalData(ShopActivity.this, "shopping_cart_detail");
                startActivityForResult(new Intent(mContext, ShoppingCartActivity.class), 1);
                break;
        }
    }

    /**
     * 添加商品到购物车的动画
     */
    private void addCart(final View addView) {
        // 创建运动的小球
        final ImageView ball = new ImageView(this);
        Drawable drawable = getResources().getDrawable(R.drawable.my_orangfes);
        ball.setImageDrawable(drawable);

        // The ball is 100 by 100 px and added to rl, so its translations below are measured from
        // rl's top-left corner.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(100, 100);
        rl.addView(ball, para);

        // 获取父容器坐标
        int[] parentLocation = new int[2];
        rl.getLocationInWindow(parentLocation);
        // 获取起点view位置
        int[] startLoc = new int[2];
        addView.getLocationInWindow(startLoc);
        // 获取终点（shoppingcar）位置
        int[] endLoc = new int[2];
        iv_menu.getLocationInWindow(endLoc);

        // 计算运动轨迹
        // 起点
        float startX = startLoc[0] - parentLocation[0] + addView.getWidth() / 2;
        // The start is the centre of the tapped view, and the end is one fifth across iv_menu's
        // top edge. Both are converted from window to rl coordinates by subtracting rl's window
        // position. With rl at (0,200) and a 200 by 100 view at (100,900), the start is (200,750).
        float startY = startLoc[1] - parentLocation[1] + addView.getHeight() / 2;
        // 终点
        float endX = endLoc[0] - parentLocation[0] + iv_menu.getWidth() / 5;
        float endY = endLoc[1] - parentLocation[1];

        // 曲线（贝塞尔）
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits midway across at the start height, so the ball first moves
        // sideways and then rises toward the cart. A start of (200,750) and an end of (900,60)
        // give a control point of (550,750).
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        // 计算路径
        mPathMeasure = new PathMeasure(path, false);

        // 属性动画
        // 0（起点） 到 path路径总长度
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Over 500 ms with a linear interpolator, the ball covers an equal length of path in each
        // millisecond.
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());

        // 监听器
        // 当值发生变化的时候的回调
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // value is the distance along the path. getPosTan turns it into x and y in
                // mCurrentPosition, which serve directly as the translation because the ball
                // starts at rl's origin.
                float value = (float) animation.getAnimatedValue();

                // 根据值(path Length)获取当前位置
                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                // 重新给小球设置位置
                ball.setTranslationX(mCurrentPosition[0]);
                ball.setTranslationY(mCurrentPosition[1]);
            }

        });
        // 开始启动动画
        valueAnimator.start();
        // The listener is added after start, yet it still receives the end event, because the end
        // comes on a later frame.
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The badge is raised locally here; the next iniMtData fetches the real count.
                cartCount++;
                if (tx_car_count.getVisibility() == View.GONE) {
                    tx_car_count.setVisibility(View.VISIBLE);
                }
                tx_car_count.setText(String.valueOf(cartCount));

                // 目标对象消失，进行回收
                addView.setClickable(true);
                addView.setSelected(true);
                rl.removeView(ball);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * 获取滚动的距离
     */
    public int getScollYDistance() {
        // Estimates the scroll offset by assuming every item above has the height of the first
        // visible one, and position 0 is the header. At position 2 with height 400 and a top of
        // -150, this gives 2 * 400 + 150 = 950. At the very top it gives 0.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    public View addTitleView(XRecyclerView recyclerView) {
        // Inflating with the list as parent gives correct layout params, and attach stays false
        // because the adapter adds the view itself.
        View titleView = LayoutInflater.from(mContext).inflate(R.layout.shop_view_title, recyclerView, false);
        b_name = titleView.findViewById(R.id.text_view_b_name);
        b_avator_img = titleView.findViewById(R.id.b_avator_img);

        parallax = titleView.findViewById(R.id.parallax);
        label_item = titleView.findViewById(R.id.label_item);
        label_item2 = titleView.findViewById(R.id.label_item2);
        label_item3 = titleView.findViewById(R.id.label_item3);

        expandable_text = titleView.findViewById(R.id.expandable_text);
        shop_content = (ExpandableTextView) titleView.findViewById(R.id.txt_content);
        mTvBulkForwarding = titleView.findViewById(R.id.tv_bulk_forwarding);
        // The two forwarding buttons in the header send their clicks to onClick, which shares the
        // float button's path.
        mTvBulkForwarding.setOnClickListener(this);
        titleView.findViewById(R.id.tv_forwarding_live).setOnClickListener(this);
        return titleView;
    }

    public class MyContentLinearLayoutManager extends LinearLayoutManager {
        public MyContentLinearLayoutManager(Context context) {
            super(context);
        }

        public MyContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * An IndexOutOfBoundsException during layout is printed and that layout pass is skipped
         * instead of ending the app.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory image cache when the system reports low memory.
        Glide.get(mContext).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's memory cache is cleared fully, and every level is also
        // passed on to Glide's own trimming.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(mContext).clearMemory();
        }
        Glide.get(mContext).trimMemory(level);
    }
}
