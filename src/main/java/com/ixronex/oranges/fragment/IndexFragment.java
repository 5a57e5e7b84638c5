package com.ixronex.oranges.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.ixronex.oranges.Component.MessageComponent;
import com.ixronex.oranges.Component.ShareComponent;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.MessageActivity;
import com.ixronex.oranges.activity.PersonalBillActivity;
import com.ixronex.oranges.activity.SearchModifyActivity;
import com.ixronex.oranges.activity.TurnPanActivity;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.BrandBean;
import com.ixronex.oranges.bean.GetCouponBean;
import com.ixronex.oranges.bean.LiveBannerBean;
import com.ixronex.oranges.bean.TitleBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.child.LiveFragment;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.util.CouponDialogUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.GlideImageLoader;
import com.ixronex.oranges.util.JumpBannerUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.intef.DrawOpenInterface;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.ixronex.oranges.widgets.CustomRefreshHeader;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends BaseFragment {


    private HomeTableAdapter fixPagerAdapter;
    public List<Fragment> fragments = null;
    boolean isReady = false;
    private List<TitleBean> cateList;
    BaseRecyclerAdapter<BrandBean> leftAdapter;
    private List<BrandBean> mList;
    SharedPreferences sp;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.live_banner)
    Banner banner;
    @BindView(R.id.index_titel)
    RelativeLayout index_titel;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.message_item_notread)
    TextView mNotRead;
    @BindView(R.id.message_item_image)
    ImageView mImg_msg;
    @BindView(R.id.coupon_icon)
    ImageView mCoupon_icon;
    TextView mGetText;//领取按钮
    @BindView(R.id.nodata_re)
    RelativeLayout nodata_re;//无数据


    private String[] titles;
    String game_url;
    String games_state;
    List<GetCouponBean> saleList;
    List<GetCouponBean> specialList;
    private List<LiveBannerBean> bannersList = new ArrayList<>();

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_index;
    }
    BroadcastReceiver broadcastReceiver;
    IntentFilter intentFilter;


    @Override
    protected void initView(View mContextView) {
        cateList = new ArrayList<>();
        et_search.clearFocus();
        sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        if (broadcastReceiver == null) {//如果没新建广播接受者，则在此注册
            //注册广播
            intentFilter = new IntentFilter();
            intentFilter.addAction("GuideBroadCast");
            broadcastReceiver = new Receiver();
            mContext.registerReceiver(broadcastReceiver, intentFilter);
        }

        nodata_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (fixPagerAdapter == null || vp == null) return;

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveFragment fragment = (LiveFragment) fixPagerAdapter.getItem(vp.getCurrentItem());
                        fragment.onMyLoadMore(refreshLayout);

                    }
                }, 1000);
            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (fixPagerAdapter == null || vp == null) return;
                mHttpModeBase.xPost(262, UrlUtils.index_shop_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveFragment fragment = (LiveFragment) fixPagerAdapter.getItem(vp.getCurrentItem());
                        fragment.onMyRefresh(refreshLayout);
                        refreshLayout.finishRefresh(2000);

                        initNews("", "0");
                    }
                }, 3000);

            }

        });
        setBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void initData() {
        mHttpModeBase.xPost(259, UrlUtils.index_shop_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("addFragmentonResume");
        initNews("", "0");
        MobclickAgent.onPageStart("IndexFragment");
    }

    public void initNews(String searchContent, String status) {
        if (LoginUtil.newIsLogin() != null) {
            mHttpModeBase.xPost(258, UrlUtils.index_nav_head(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), searchContent, status), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("addFragmentonResume");
        MobclickAgent.onPageEnd("IndexFragment");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String msgget = (String) msg.obj;
                ToastUtil.show(mContext, msgget);
                break;
            case 257:
                try {
                    JSONObject resultObj = new JSONObject((String) msg.obj);
                    if (resultObj.optInt("status") == 1) {
                        JSONObject result = resultObj.optJSONObject("result");
                        if (result.has("data")) {
                            if (mList == null) {
                                mList = new ArrayList<>();
                            }
                            mList.clear();
                            mList.addAll(JSON.parseArray(result.optString("data"), BrandBean.class));
                        }
                    } else {
                        ToastUtil.show(mContext, resultObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject resultObj = new JSONObject((String) msg.obj);
                    if (resultObj.optInt("status") == 1) {
                        JSONObject result = resultObj.optJSONObject("result");
                        int count = result.getInt("news_count");
                        if (count > 0) {
                            mNotRead.setVisibility(View.VISIBLE);
                            if (count >= 100) {
                                mNotRead.setText("99");
                            } else {
                                mNotRead.setText(String.valueOf(count));
                            }
                        } else {
                            mNotRead.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.show(mContext, resultObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject resultObj = new JSONObject((String) msg.obj);
                    if (resultObj.optInt("status") == 1) {
                        JSONObject result = resultObj.optJSONObject("result");
                        cateList = FastJsonTools.getPersons(result.optString("list"), TitleBean.class);
                        //获取顶部banner
                        if (result.has("slide_show") && !StringUtils.isEmpty(result.optString("slide_show")) && !(result.opt("slide_show") instanceof Boolean) && result.optJSONArray("slide_show") != null && result.optJSONArray("slide_show").length() > 0) {
                            bannersList = FastJsonTools.getPersons(result.optString("slide_show"), LiveBannerBean.class);
                            List<String> bannerImgs = new ArrayList<>();
                            for (int i = 0; i < bannersList.size(); i++) {
                                bannerImgs.add(bannersList.get(i).getSlide_img());
                            }
                            banner.update(bannerImgs);
                        }
                        if (cateList != null) {
                            titles = new String[cateList.size()];
                            for (int i = 0; i < cateList.size(); i++) {
                                titles[i] = cateList.get(i).getContent() + (cateList.get(i).getNum());
                            }
                        }

                        if (titles != null && titles.length > 0) {
                            nodata_re.setVisibility(View.GONE);//有数据
                            initTab();
                            isReady = true;
                        } else {
                            nodata_re.setVisibility(View.VISIBLE);//无数据

                        }

                        String first_buy = result.optString("login_status", "0");
                        if (first_buy.equals("1")) {
                            showDialog();
                        }
                    } else {
                        ToastUtil.show(mContext, resultObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject resultObj = new JSONObject((String) msg.obj);
                    if (resultObj.optInt("status") == 1) {
                        JSONObject result = resultObj.optJSONObject("result");

                        game_url = result.optString("game_url");
                        games_state = result.optString("games_state");
                        saleList = FastJsonTools.getPersons(result.optString("brand"), GetCouponBean.class);
                        specialList = FastJsonTools.getPersons(result.optString("lot"), GetCouponBean.class);
                        if (saleList != null && specialList != null) {
                            showCouponDialog(saleList, specialList, game_url, games_state);
                        }
                    } else {
                        ToastUtil.show(mContext, resultObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                try {
                    JSONObject resultObj = new JSONObject((String) msg.obj);
                    if (resultObj.optInt("status") == 1) {
                        mGetText.setBackgroundResource(R.drawable.bg_receive_checked_btn);
                        mGetText.setText("已领取");
                    } else {
                        ToastUtil.show(mContext, resultObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 262:
                try {
                    JSONObject resultObj = new JSONObject((String) msg.obj);
                    if (resultObj.optInt("status") == 1) {
                        JSONObject result = resultObj.optJSONObject("result");
                        List<TitleBean> cateList = FastJsonTools.getPersons(result.optString("list"), TitleBean.class);
                        //获取顶部banner
                        if (result.has("slide_show") && !StringUtils.isEmpty(result.optString("slide_show")) && !(result.opt("slide_show") instanceof Boolean) && result.optJSONArray("slide_show") != null && result.optJSONArray("slide_show").length() > 0) {
                            bannersList = FastJsonTools.getPersons(result.optString("slide_show"), LiveBannerBean.class);
                            List<String> bannerImgs = new ArrayList<>();
                            for (int i = 0; i < bannersList.size(); i++) {
                                bannerImgs.add(bannersList.get(i).getSlide_img());
                            }
                            banner.update(bannerImgs);
                        }
                        if (cateList != null) {
                            for (int i = 0; i < cateList.size(); i++) {
                                String tabInfo = cateList.get(i).getContent() + (cateList.get(i).getNum());
                                if (tabLayout.getTitleView(i) != null) {
                                    tabLayout.getTitleView(i).setText(tabInfo);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        return false;
    }

    private void initTab() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // 旧页面仍按标签挂在子FragmentManager上，新适配器会复用它们，先移除
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            ft.remove(f);
        }
        ft.commitNowAllowingStateLoss();
        fragments.clear();

        for (int i = 0; i < cateList.size(); i++) {
            fragments.add(LiveFragment.newInstance(Integer.parseInt(cateList.get(i).getMid()), refreshLayout));
        }
        fixPagerAdapter = new HomeTableAdapter(getChildFragmentManager());

        vp.setAdapter(fixPagerAdapter);
        vp.setCurrentItem(0);
        vp.setOffscreenPageLimit(0);
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                refreshLayout.resetNoMoreData();

                mHttpModeBase.xPost(262, UrlUtils.index_shop_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), false);

                LiveFragment fragment = (LiveFragment) fixPagerAdapter.getItem(vp.getCurrentItem());
                fragment.onMyRefresh(refreshLayout);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setViewPager(vp, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                refreshLayout.resetNoMoreData();

            }

            @Override
            public void onTabReselect(int position) {
                refreshLayout.resetNoMoreData();
            }
        });

    }

    class HomeTableAdapter extends FragmentPagerAdapter {

        public HomeTableAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            if (fragments.get(position) == null) {
                String mid = cateList.get(position).getMid();
                fragments.add(LiveFragment.newInstance(Integer.parseInt(mid), refreshLayout));
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //保留页面，不销毁
        }
    }

    public void showCouponDialog(final List<GetCouponBean> saleList, final List<GetCouponBean> specialList, final String game_url, final String games_state) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_coupon)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final BaseNiceDialog baseNiceDialog = dialog;
                        new CouponDialogUtils(mContext).initdialog(holder, saleList, specialList, games_state);

                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });


                        holder.setOnClickListener(R.id.turnpan_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (game_url == null || StringUtils.isEmpty(game_url))
                                    return;
                                Intent intent = new Intent(mContext, TurnPanActivity.class);
                                intent.putExtra("titel", "幸运大转盘");
                                intent.putExtra("imageurl", game_url);
                                startActivity(intent);
                            }
                        });


                        holder.setOnClickListener(R.id.coupon_one_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.coupon_one_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {//未领取
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }

                            }
                        });

                        holder.setOnClickListener(R.id.coupon_two_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.coupon_two_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {//未领取
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(1).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.coupon_three_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.coupon_three_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {//未领取
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(2).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });


                        holder.setOnClickListener(R.id.special_coupon_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.special_coupon_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {//未领取
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), specialList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.pickerview_dialogAnim)
                .setOutCancel(false)
                .show(getChildFragmentManager());
    }

    @Override
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.et_search,R.id.coupon_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() instanceof DrawOpenInterface) {
                    ((DrawOpenInterface) getActivity()).operateDrawState();
                }
                break;
            case R.id.iv_right://消息
                if (!isLogin(getActivity()))
                    return;
                StatisticalDataUtils.statisticalData(mContext, "message_center");//统计用户行为
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.et_search:
                if (!isLogin(getActivity()))
                    return;

                StatisticalDataUtils.statisticalData(mContext, "search_bar");//统计用户行为
                startActivity(new Intent(mContext, SearchModifyActivity.class));//搜索

                break;
            case R.id.coupon_icon:
                show_coupons(true);
                break;
        }
    }

    /**
     * banner跳转
     */
    private void setBanner() {
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(7);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!isLogin(getActivity())) return;

                if (position < 0 || position > bannersList.size() - 1) {
                    return;
                }
                String url_schema = bannersList.get(position).getUrl_schema();
                if (url_schema != null) {
                    String host = Uri.parse(url_schema).getHost();
                    if (host == null || host.isEmpty()) {
                        ToastUtil.show(getActivity(), "暂不能跳转");
                        return;
                    }
                    Intent intent = JumpBannerUtils.jumpBannerUtils(getActivity(), url_schema);
                    if (intent != null)
                        startActivity(intent);
                }
            }
        });
    }

    public void show_coupons(final boolean state){
    }


    /**
     * 展示新用户弹框
     */
    private void showDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_show_newuser_pop).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                holder.getView(R.id.tx_go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, PersonalBillActivity.class));
                        dialog.dismiss();
                    }
                });
                holder.getView(R.id.dialog_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(false).setShowBottom(false).show(getChildFragmentManager());
    }


    /**
     * 显示消息引导
     */
    public void showGuideView(){
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(5)
                .setTargetViewId(R.id.message_item_image)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });

        builder.addComponent(new MessageComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    /**
     * 显示分享引导
     */

    public void showGuideView2(){
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setTargetViewId(R.id.img_begin_share)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setExitAnimationId(android.R.anim.fade_out)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                sp.edit().putBoolean("isIndexFrist", false).commit();
            }
        });

        builder.addComponent(new ShareComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    /**
     * 接收引导广播
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundel = intent.getExtras();
            Boolean show = bundel.getBoolean("show");

            if(show){
                mImg_msg.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuideView();
                    }
                });

            }

        }
    }
}
