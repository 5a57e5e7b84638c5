/*
 * Lets the user pick commodities of one brand and share them either as generated poster images or
 * as one link. The list comes from request 257; taps fill mShareMap in poster mode (at most six)
 * or mShareLinkMap in link mode. In poster mode, addfiles and initShareView draw each commodity
 * into this activity's own views. Six finished image loads in requestListener capture a poster,
 * then either start the next commodity or pass all the files to shareOneImage. In link mode,
 * request 258 returns a URL that showURLDailog offers. The add-price dialogs change tempAddPrice
 * or the server raise price, then refetch.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.BatchShareAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.bean.SpecBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.FileUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.MediaUtils;
import com.ixronex.oranges.util.ShareImageUtils;
import com.ixronex.oranges.util.ShareLinkUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.Tools;
import com.ixronex.oranges.util.pyqmoreshare.AccessibilitySampleService;
import com.ixronex.oranges.util.pyqmoreshare.AccessibilityUtil;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements UMShareListener so that the ShareAction started on the Weibo path of shareOneImage
 * reports back to onResult, onError and onCancel.
 */
public class BatchShareActivity extends BaseActivity implements UMShareListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.batch_share_add_price)
    TextView mAddPrice;
    @BindView(R.id.batch_share_button)
    TextView mShare_btn;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_shop_title)
    TextView txt_title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_old_price)
    TextView txt_old_price;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_rule)
    TextView txt_rule;

    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.image_2)
    ImageView image_2;
    @BindView(R.id.image_3)
    ImageView image_3;
    @BindView(R.id.image_4)
    ImageView image_4;
    @BindView(R.id.image_5)
    ImageView image_5;
    @BindView(R.id.image_6)
    ImageView image_6;
    @BindView(R.id.textView)
    ScrollView tv;
    @BindView(R.id.cb_all_img)
    CheckBox cb_allImage;
    @BindView(R.id.cb_one_img)
    CheckBox cb_oneImage;
    @BindView(R.id.share_number)
    TextView mShare_number;
    @BindView(R.id.txt_right)
    TextView txt_right;
    /**
     * Rows shown by the adapter. Its positions are the keys of both selection maps, and setAdapter
     * copies it from commoditys in the same order.
     */
    private List<CommodityBean1> list;
    /**
     * Set when a poster share is started. onResume then reports the shared commodities once
     * through setHttpShareCommoditys and clears the flag.
     */
    private boolean isShare;
    /**
     * Items of the last parsed list response. page stays 1, so list holds the same objects in the
     * same order, and the code uses indexes and selector flags interchangeably between the two.
     */
    private List<CommodityBean1> commoditys;
    private String bid;
    private String cid;
    private String content;
    double raise_price_d;
    BatchShareAdapter adapter;
    /**
     * Poster-mode selection keyed by list position. As a LinkedHashMap it iterates in insertion
     * order, which fixes the order of mShareList, of the reported cids and of the first scroll
     * target.
     */
    private LinkedHashMap<Integer, CommodityBean1> mShareMap = new LinkedHashMap<>();
    /**
     * Link-mode selection keyed by list position. As a HashMap its iteration order, and so the
     * order of the cids sent to getLink, does not follow the order of taps.
     */
    private Map<Integer, CommodityBean1> mShareLinkMap = new HashMap<>();
    /**
     * Snapshot of mShareMap's values for the running poster batch. shareIndex points at the
     * commodity whose poster is being built, and the batch ends when files reaches the same size.
     */
    private List<CommodityBean1> mShareList = new ArrayList<>();

    /**
     * mToPosition and mShouldScroll are set by smoothMoveToPosition when the target row lies below
     * the visible rows; the scroll listener in initView repeats the move once scrolling stops.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    private int page = 1;
    /**
     * Index into mShareList of the commodity being drawn. It also numbers the saved poster files,
     * and it is reset to 0 when a batch starts or ends.
     */
    int shareIndex = 0;
    /**
     * Share target chosen in a dialog: 0, 1, 2, 3 and 4 select the branch in shareOneImage, and
     * the value is also passed to viewSaveToImage.
     */
    public int flag;
    /**
     * When true, the screen opens in poster mode, and setAdapter preselects up to six rows and
     * scrolls to the first of them.
     */
    private boolean isBulkForwarding; //是否是批量转发
    /**
     * Finished image loads, successful or failed, for the poster being built; see requestListener.
     */
    int loadedCount = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_batch_share);
    }

    /**
     * Paths of the posters captured in the current batch, one per commodity, in shareIndex order.
     */
    private List<String> files = new ArrayList<>();
    /**
     * Holds the single brand image taken from the intent, for the link dialog opened in ShortUrl.
     */
    private List<String> BrandImages = new ArrayList<>();

    /**
     * Reads the intent extras, sets up the list and wires the share button and the two mode
     * checkboxes. The adapter is created later, in setAdapter, after response 257 arrives.
     */
    @Override
    public void initView() {
        mTitle.setText("转发商品");
        bid = getIntent().getStringExtra("bid");
        cid = getIntent().getStringExtra("cid");
        content = getIntent().getStringExtra("content");
        // The Brandimage extra must be present, because calling toString on a missing extra throws
        // a NullPointerException.
        BrandImages.add(getIntent().getStringExtra("Brandimage").toString());
        isBulkForwarding = getIntent().getBooleanExtra("isBulkForwarding", false);
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 8, getResources().getColor(R.color.line)));
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("全局加价");
        // The checkbox listeners are attached further down, so these calls set the poster-mode
        // state directly, in the same way cb_allImage's listener would.
        if (isBulkForwarding) {
            cb_allImage.setEnabled(false);
            cb_oneImage.setEnabled(true);
            cb_oneImage.setChecked(false);
            cb_allImage.setChecked(true);

        }

        // Completes the far-target case of smoothMoveToPosition. smoothScrollToPosition only
        // brings the row into view, so once the scroll settles the move runs again, and the now
        // visible row is aligned to the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });

        mShare_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking either box unchecks the other, so neither box is checked only before
                // the user's first choice of mode.
                if (!cb_allImage.isChecked() && !cb_oneImage.isChecked()) {
                    ToastUtil.show(mContext, "请选择一种分享方式");
                } else {

                    //请保存文件 权限
                    if (PermissionsUtil.hasPermission(BatchShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (cb_allImage.isChecked()) {
                            if (mShareMap.size() == 0) {
                                ToastUtil.show(BatchShareActivity.this, "请选择要分享的宝贝");
                            } else {
                                if (mShareList.size() > 0) {
                                    mShareList.clear();
                                }
                                // Starts a new batch: mShareList is rebuilt from mShareMap in
                                // selection order, and only the first commodity's image paths go
                                // to the dialog; requestListener loads each following commodity.
                                shareIndex = 0;
                                for (CommodityBean1 item : mShareMap.values()) {
                                    mShareList.add(item);
                                }
                                List<String> imgPaths = new ArrayList<>();
                                // The first commodity's paths are passed on unchanged, while
                                // requestListener appends the stored img_thumbnails suffix to the
                                // paths of later commodities.
                                for (int i = 0; i < mShareList.get(shareIndex).getImg().size(); i++) {
                                    imgPaths.add(mShareList.get(shareIndex).getImg().get(i));
                                }
                                LogUtil.e("shareOneImage 33333 ===" + mShareList.size());
                                showDailog(imgPaths);
                            }
                        }

                        // Link mode sends every selected cid in one request. For example, cids 11
                        // and 13 build "11,13,", and getLink removes the trailing comma.
                        if (cb_oneImage.isChecked()) {
                            if (mShareLinkMap.size() != 0) {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int id : mShareLinkMap.keySet()) {
                                    stringBuffer.append(mShareLinkMap.get(id).getCid() + ",");
                                }
                                getLink(stringBuffer.toString());
                            } else {
                                ToastUtil.show(mContext, "请选择要分享的商品");
                            }
                        }
                    } else {
                        // Runs the same poster and link branches after the user grants storage
                        // access; if access is denied, only a toast is shown.
                        PermissionsUtil.requestPermission(BatchShareActivity.this, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                if (cb_allImage.isChecked()) {
                                    if (mShareMap.size() == 0) {
                                        ToastUtil.show(BatchShareActivity.this, "请选择要分享的宝贝");
                                    } else {
                                        if (mShareList.size() > 0) {
                                            mShareList.clear();
                                        }
                                        shareIndex = 0;
                                        for (CommodityBean1 item : mShareMap.values()) {
                                            mShareList.add(item);
                                        }
                                        List<String> imgPaths = new ArrayList<>();
                                        for (int i = 0; i < mShareList.get(shareIndex).getImg().size(); i++) {
                                            imgPaths.add(mShareList.get(shareIndex).getImg().get(i));
                                        }

                                        showDailog(imgPaths);
                                    }
                                }

                                if (cb_oneImage.isChecked()) {
                                    if (mShareLinkMap.size() != 0) {
                                        StringBuffer stringBuffer = new StringBuffer();
                                        for (int id : mShareLinkMap.keySet()) {
                                            stringBuffer.append(mShareLinkMap.get(id).getCid() + ",");
                                        }
                                        getLink(stringBuffer.toString());
                                    } else {
                                        ToastUtil.show(mContext, "请选择要分享的商品");
                                    }
                                }
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                ToastUtil.show(mContext, "分享功能需要存储权限的支持哦！");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }

        });

        // Switching to poster mode disables the checked box so a tap cannot uncheck it, and
        // unchecks link mode. clearAll drops the link-mode flags, then the rows in mShareMap are
        // marked again. mShareLinkMap itself is kept.
        cb_allImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_allImage.setEnabled(false);
                    cb_oneImage.setEnabled(true);
                    cb_oneImage.setChecked(false);
                    mShare_number.setText(String.valueOf(mShareMap.size()));
                    clearAll();

                    for (int index : mShareMap.keySet()) {
                        list.get(index).setSelector(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Switching to link mode selects every row through selectAll. mShareMap is left as it is,
        // so going back to poster mode restores that earlier selection.
        cb_oneImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_oneImage.setEnabled(false);
                    cb_allImage.setEnabled(true);
                    cb_allImage.setChecked(false);
                    selectAll();
                    mShare_number.setText(String.valueOf(mShareLinkMap.size()));
                }
            }
        });


    }

    /**
     * Marks every row as selected and puts each position into mShareLinkMap. Existing keys are
     * overwritten, so repeated calls create no duplicates.
     */
    public void selectAll() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelector(true);
            mShareLinkMap.put(i, list.get(i));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Preselects, in list order, the first six rows whose is_transform is "0" and adds them to
     * mShareMap. For example, with values 1,0,0,1,0 the chosen positions are 1, 2 and 4.
     * getIs_transform must not return null, and adapter must already exist.
     */
    public void setSelect() {
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_transform().equals("0")) {
                size++;
                list.get(i).setSelector(true);
                mShareMap.put(i, list.get(i));
                // Stops at six, the same limit that the tap handler enforces for one poster batch.
                if (size == 6) {
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when the user comes back from the share target. A batch that set isShare is reported to
     * the server exactly once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isShare) {
            setHttpShareCommoditys();
            isShare = false;
        }
    }

    /**
     * Only clears the row flags: neither selection map changes, and the adapter is not notified
     * here.
     */
    public void clearAll() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelector(false);
        }
    }


    @Override
    public void initData() {
        initData(page, true);
    }

    /**
     * The request uses only bid, cid and the stored token and user id; the reply arrives in
     * handleMessage as case 257.
     */
    private void initData(int page, boolean misson) {
        mHttpModeBase.xPost(257, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), bid, cid), true);
    }

    /**
     * Removes one trailing comma, so "11,13," becomes "11,13", then asks for a share URL that
     * includes the current tempAddPrice; the reply is case 258.
     */
    private void getLink(String cids) {
        if (cids.endsWith(",")) {
            cids = cids.substring(0, cids.length() - 1);
        }
        mHttpModeBase.xPost(258, UrlUtils.get_brand_share_url(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), bid, cids, tempAddPrice + ""), true);
    }

    /**
     * Receives replies to the xPost calls, keyed by the request code passed to each call: 257 is
     * the list, 258 the link, 259 the global raise price and 260 the share report; 256 carries a
     * message to show. It returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                break;
            case 257: {
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        JSONObject result = obj.optJSONObject("result");
                        // The commodity field can also arrive as a boolean, and only other values
                        // are parsed as a list. An empty list leaves the adapter untouched.
                        if (result.has("commodity") && !(result.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(result.optString("commodity"), CommodityBean1.class);
                            if (commoditys.size() > 0) {
                                setAdapter();
                            }
                        }
                        Log.e("raise_price", result.optString("raise_price"));
                        // An empty raise_price counts as 0. raise_price_d then adds tempAddPrice,
                        // for example 5 + 2.5 = 7.5, and the total is saved as temp_raise_price
                        // for setHttpShareCommoditys to send later.
                        double raise_price = Double.parseDouble(result.optString("raise_price").equals("") ? "0" : result.optString("raise_price"));

                        raise_price_d = Double.parseDouble(StringUtils.getSum(raise_price + "", tempAddPrice + ""));

                        //将  加上原有的加价及输入的加价，临时传入到服务器
                        LoginUtil.setInfo("temp_raise_price", raise_price_d + "");
                        Log.e("temp_raise_price", raise_price_d + "");
                        // list holds these same objects, so restoring the flags through commoditys
                        // marks the adapter's rows as well.
                        for (int index : mShareMap.keySet()) {
                            commoditys.get(index).setSelector(true);
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 258:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        String title = obj.optString("title");
                        String url = obj.optString("result");
                        String imageUrl = obj.optString("img");
                        String content = obj.optString("content");
                        // title, result, img and content of the reply become the shared text, the
                        // URL and the thumbnail address.
                        showURLDailog(title, url, content, imageUrl);

                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    // Once the server has recorded the share, the shared rows get is_transform
                    // "1". setSelect then skips them and preselects the next group of up to six,
                    // and after 500 ms the list scrolls to the first row of that group.
                    if (obj.optInt("status") == 1) {
                        //将缓存中清除
                        for (int index : mShareMap.keySet()) {
                            list.get(index).setIs_transform("1");
                            commoditys.get(index).setSelector(false);
                        }
                        mShareMap.clear();
                        setSelect();
                        mShare_number.setText(String.valueOf(mShareMap.size()));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first key is used, because the loop breaks after one
                                // pass; an empty map means no scroll.
                                for (int pos : mShareMap.keySet()) {
                                    if (pos != -1)
                                        smoothMoveToPosition(recyclerView, pos);
                                    else
                                        smoothMoveToPosition(recyclerView, ++pos);
                                    break;
                                }
                            }
                        }, 500);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259: {
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    // The stored global raise price is replaced and the list is fetched again. The
                    // 257 handler then recomputes raise_price_d from the server value, so the
                    // value set here lasts only until that reply.
                    if (obj.optInt("status") == 1) {
                        String raise_price = obj.optString("result");
                        LoginUtil.setInfo("raise_price", raise_price);
                        raise_price_d = Double.parseDouble(raise_price) + tempAddPrice;
                        initData();
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        return false;
    }

    /**
     * Posts the long URL to an external shortening service. On success, it opens the
     * ShareLinkUtils link dialog with the title followed by the short URL, the brand image and
     * cid; errors and cancellation only show a toast.
     */
    public void ShortUrl(String url, final String title) {
        RequestParams entity = new RequestParams("http://api.c7.gg/api.php?format=json&url=" + url);
        entity.addHeader("Content-Type", "application/json");
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String shotUrl = jsonObject.optString("url");
                    ShareLinkUtils shareUtils = new ShareLinkUtils(BatchShareActivity.this, mContext, getSupportFragmentManager());
                    shareUtils.showLinkDailog(title + shotUrl, BrandImages, cid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(mContext, "网络请求有误");
            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtil.show(mContext, "网络请求取消");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Copies commoditys into list, clearing list first while page is 1. It creates the adapter
     * once, attaches it again on every call and installs the tap handler. Link mode then selects
     * every row, and bulk forwarding preselects up to six rows and scrolls to the first.
     */
    private void setAdapter() {

        if (page == 1) {
            list.clear();
        }
        list.addAll(commoditys);
        if (adapter == null) {
            adapter = new BatchShareAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
        } else {
            if (page <= 1) {
                adapter.notifyDataSetChanged();
            }
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BatchShareAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            // Toggles one row in the map of the active mode. With no mode checked, only the
            // warning is shown and both maps stay unchanged, but the row is still redrawn.
            @Override
            public void onBtn1Click(int position) {
                if(!cb_allImage.isChecked() && ! cb_oneImage.isChecked()){
                    ToastUtil.showWaringToast(mContext, "请先选择一种分享方式！");
                }
                if (list.get(position).isSelector()) {
                    if (cb_allImage.isChecked()) {
                        list.get(position).setSelector(false);
                        mShareMap.remove(position);
                        mShare_number.setText(String.valueOf(mShareMap.size()));
                    }

                    if (cb_oneImage.isChecked()) {
                        list.get(position).setSelector(false);
                        mShareLinkMap.remove(position);
                        mShare_number.setText(String.valueOf(mShareLinkMap.size()));
                    }
                } else {
                    if (cb_allImage.isChecked()) {
                        // size <= 5 lets the sixth item in: with five selected, a tap makes six,
                        // and the next tap is refused with a toast while the count stays at six.
                        if (mShareMap.size() <= 5) {
                            mShareMap.put(position, list.get(position));
                            list.get(position).setSelector(true);
                        } else {
                            ToastUtil.show(BatchShareActivity.this, "一次最多只能分享6个宝贝");
                        }
                        mShare_number.setText(String.valueOf(mShareMap.size()));
                    }

                    if (cb_oneImage.isChecked()) {
                        mShareLinkMap.put(position, list.get(position));
                        list.get(position).setSelector(true);
                        mShare_number.setText(String.valueOf(mShareLinkMap.size()));
                    }
                }
                // Only this row is rebound; the counter label was already updated above.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onBtn2Click(int position) {

            }


            @Override
            public void onBtn3Click(int position) {

            }

        });
        // In link mode, every freshly loaded row is selected again and the counter shows the whole
        // list size.
        if (cb_oneImage.isChecked()) {
            selectAll();
            mShare_number.setText("" + mShareLinkMap.size());
        }
        if (isBulkForwarding) {
            setSelect();
            mShare_number.setText(String.valueOf(mShareMap.size()));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int pos : mShareMap.keySet()) {
                        if (pos != -1) {
                            LogUtil.e("smoothMoveToPosition    " + pos);
                            smoothMoveToPosition(recyclerView, pos);
                        } else
                            smoothMoveToPosition(recyclerView, ++pos);
                        break;
                    }
                }
            }, 500);
        }
    }

    /**
     * Scrolls so that position ends at the top. The first and last visible positions are read from
     * the attached child views. Above the window, the list scrolls until the row appears; inside
     * it, the list scrolls by that child's top, e.g. position 7 with first visible 4 uses child 3;
     * below it, the listener finishes the move.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // The move is skipped when the computed child index falls outside the attached
            // children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mShouldScroll = true;
        }
    }

    /**
     * Bottom sheet of share targets for a poster batch. Each target first checks that its app is
     * installed, then sets flag for shareOneImage and starts the first poster with addfiles.
     * Cancel ends the batch by clearing mShareList.
     */
    private void showDailog(final List<String> imgPaths) {
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                Intent intent = new Intent();
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            // A second dialog either starts poster generation or deletes the saved
                            // posters through DeleteImage. Only the start button sets isShare, so
                            // only that path is reported in onResume.
                            NiceDialog.init().setLayoutId(R.layout.dialog_sharemoreimage).setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                                    holder.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            baseNiceDialog.dismiss();
                                        }
                                    });
                                    holder.setOnClickListener(R.id.to_share_weixin, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //生成图片;
                                            SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                            flag = 0;
                                            addfiles(imgPaths, mShareList.get(shareIndex));
                                            baseNiceDialog.dismiss();
                                            isShare = true;
                                        }
                                    });
                                    holder.setOnClickListener(R.id.clear_btn, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DeleteImage(ShareImageUtils.storePath);
                                        }
                                    });
                                }
                            }).setOutCancel(false).show(getSupportFragmentManager());
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            flag = 2;

                            // A single commodity goes straight to poster building. With several,
                            // the text is first copied to the clipboard and the accessibility
                            // service must be on; otherwise the user is asked to open the
                            // accessibility settings and no poster is built.
                            if (mShareList.size() == 1) {
                                SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                addfiles(imgPaths, mShareList.get(shareIndex));
                            } else {
                                StringUtils.copyText(mContext, content);
                                if (AccessibilityUtil.isAccessibilitySettingsOn(mContext)) {
                                    SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                    addfiles(imgPaths, mShareList.get(shareIndex));
                                    isShare = true;
                                } else {
                                    LemonHello.getWarningHello("提示", "桔子姐邀请您打开便捷分享朋友圈辅助功能，体验自动化分享朋友圈")
                                            .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                                                @Override
                                                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                    helloView.hide();
                                                }
                                            })).addAction(new LemonHelloAction("就去打开", new LemonHelloActionDelegate() {
                                        @Override
                                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                            Intent intent1 = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                            mContext.startActivity(intent1);
                                            helloView.hide();
                                        }
                                    })).show(mContext);

                                }

                            }
                        }

                    }
                });
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        } else {
                            SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                            // QQ uses flag 1, Qzone flag 3 and Weibo flag 4. These paths do not
                            // set isShare, so their shares are not reported in onResume.
                            flag = 1;
                            addfiles(imgPaths, mShareList.get(shareIndex));

                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        } else {
                            SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                            flag = 3;
                            addfiles(imgPaths, mShareList.get(shareIndex));
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                            ToastUtil.show(mContext, "您还没有安装微博");
                        } else {
                            SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                            flag = 4;
                            addfiles(imgPaths, mShareList.get(shareIndex));
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel only clears mShareList; mShareMap and the row selection stay as
                        // they are.
                        mShareList.clear();
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Joins the cids in mShareMap in selection order without a trailing comma, e.g. "11,13,17". It
     * sends them with the saved temp_raise_price as request 260. commoditys must hold at least one
     * item, because its first bid is sent.
     */
    private void setHttpShareCommoditys() {
        String cids = "";
        for (int pos : mShareMap.keySet()) {
            if (cids.isEmpty()) {
                cids = mShareMap.get(pos).getCid();
            } else {
                cids += "," + mShareMap.get(pos).getCid();
            }
        }
        LogUtil.e("setHttpShareCommoditys    " + cids + "       " + LoginUtil.getInfo("temp_raise_price"));

        mHttpModeBase.xPost(260, UrlUtils.getShareCommoditys(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), commoditys.get(0).getBid(), cids, LoginUtil.getInfo("temp_raise_price")), false);
    }

    /**
     * Same target sheet as showDailog, but for link mode, and it shares text rather than files.
     * The Moments path downloads the image, adds it to the gallery and passes title plus URL to
     * the accessibility flow through saveData with an image count of 1.
     */
    private void showURLDailog(final String title, final String url, final String content, String imageUrl) {
        Log.e("分享URL--》", url);
        UMImage thumb = new UMImage(this, imageUrl);
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            // The WeChat path sends title and URL as plain text through the system
                            // chooser instead of a fixed component.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    Intent textIntent = new Intent();
                                    textIntent.setAction(Intent.ACTION_SEND);
                                    textIntent.setType("text/plain");
                                    textIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + url);
                                    Intent new_intent = Intent.createChooser(textIntent, "请选择分享应用");
                                    startActivity(new_intent);
                                }
                            }, 500);

                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            StringUtils.copyText(mContext, content);
                            if (AccessibilityUtil.isAccessibilitySettingsOn(mContext)) {
                                // OkGo saves the response body to a file, and only a successful
                                // response leads to the gallery scan and saveData; a failed
                                // download does nothing visible.
                                OkGo.<File>post(imageUrl).execute(new FileCallback() {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if (response.isSuccessful()) {
                                            //更新相册
                                            if (Build.VERSION.SDK_INT >= 19) {
                                                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                scanIntent.setData(Uri.fromFile(response.body()));
                                                sendBroadcast(scanIntent);
                                            } else {
                                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                            }
                                            saveData(title + "\n\n" + url, 1);
                                        }
                                    }
                                });

                            } else {
                                LemonHello.getWarningHello("提示", "桔子姐邀请您打开便捷分享朋友圈辅助功能，点击打开-辅助功能-桔子仓【朋友圈分享辅助】，体验自动化分享朋友圈")
                                        .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                                            @Override
                                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                helloView.hide();
                                            }
                                        })).addAction(new LemonHelloAction("就去打开", new LemonHelloActionDelegate() {
                                    @Override
                                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                        mContext.startActivity(intent);
                                        helloView.hide();
                                    }
                                })).show(mContext);

                            }

                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        } else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    // QQ, Qzone and Weibo receive only the URL through
                                    // ShareAction, without the title.
                                    new ShareAction(BatchShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                            .withText(url)
                                            .share();
                                }
                            }, 500);

                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        } else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    new ShareAction(BatchShareActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                            .withText(url)
                                            .share();
                                }
                            }, 500);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                            ToastUtil.show(mContext, "您还没有安装微博");
                        } else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SimpleHUD.dismiss();
                                    new ShareAction(BatchShareActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                            .withText(url)
                                            .share();
                                }
                            }, 500);

                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mShareList.clear();
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * The add-price button changes only tempAddPrice for this screen. The title-bar button
     * txt_right changes the account's raise price on the server through request 259.
     */
    @OnClick({R.id.iv_left, R.id.batch_share_add_price, R.id.txt_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.batch_share_add_price://调用加价窗
                showAddDialog(false);
                break;
            case R.id.txt_right://调用加价窗
                showAddDialog(true);
                break;
        }
    }

    /**
     * Three choices: "no raise" resets the global price to 0.00 or tempAddPrice to 0, "custom"
     * opens addPrice, and cancel closes the dialog. Both resets end in initData, so the prices are
     * fetched again.
     */
    private void showAddDialog(boolean isGloableAddPrice) {
        NiceDialog.init().setLayoutId(R.layout.layout_addprice_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.not_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (isGloableAddPrice) {
                                    setRaisePrice("0.00");
                                } else {
                                    tempAddPrice = 0;
                                    initData();
                                }

                            }
                        });

                        holder.setOnClickListener(R.id.self_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                addPrice(isGloableAddPrice);
                            }
                        });

                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }

                }).setShowBottom(true).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * Caps the value at 1000000, so "2500000" is sent as "1000000", and posts it as request 259.
     * price must parse as a double.
     */
    private void setRaisePrice(String price) {

        if (Double.parseDouble(price) > 1000000) {
            price = "1000000";
        }
        mHttpModeBase.xPost(259, UrlUtils.raise_price(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), price), true);

    }

    /**
     * Input dialog for a custom raise. OK does nothing while the field is empty or input_error_ll
     * is visible. A valid amount goes to setRaisePrice for a global raise, or else becomes
     * tempAddPrice and triggers a refetch.
     */
    private void addPrice(final boolean isGloable) {
        NiceDialog.init().setLayoutId(R.layout.pop_add_price)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText priceEt = holder.getView(R.id.et_price);
                        LinearLayout linearLayout = holder.getView(R.id.input_error_ll);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                linearLayout.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String price = priceEt.getText().toString().trim();
                                if (TextUtils.isEmpty(price)) {
                                    ToastUtil.show(mContext, "输入金额");
                                    return;
                                }
                                if (linearLayout.getVisibility() == View.VISIBLE) {
                                    return;
                                }
                                dialog.dismiss();
                                if (isGloable) {
                                    setRaisePrice(price);
                                } else {
                                    tempAddPrice = Double.parseDouble(price);
                                    Log.e("tempAddPrice", tempAddPrice + "");
                                    initData();
                                }
                            }
                        });
                        priceEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s == null || s.length() == 0)
                                    return;
                                // A leading dot is rejected by clearing the field. setText calls
                                // this watcher again with empty text, which returns at the first
                                // check.
                                if (s.toString().startsWith(".") && s.toString().trim().length() > 0) {
                                    priceEt.setText("");
                                    priceEt.setSelection(0);
                                    return;
                                }

                                // Amounts above 1000000, or text that StringUtils.isMoneyNumber
                                // rejects, show the error row that blocks OK; valid text hides it
                                // again.
                                if (Double.parseDouble(priceEt.getText().toString()) > 1000000) {
                                    linearLayout.setVisibility(View.VISIBLE);
                                } else if (!StringUtils.isMoneyNumber(priceEt.getText().toString())) {
                                    linearLayout.setVisibility(View.VISIBLE);
                                } else {
                                    if (linearLayout.getVisibility() == View.VISIBLE)
                                        linearLayout.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                }).setWidth(270).setOutCancel(false).show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the poster view for one commodity on the next main-loop turn. The image loads it
     * starts end in requestListener, which captures the poster and moves on. If initShareView
     * throws, the batch is ended here and no poster is captured.
     */
    private void addfiles(final List<String> imgPaths, final CommodityBean1 item) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    LayoutInflater inf = LayoutInflater.from(BatchShareActivity.this);
                    View view1 = inf.inflate(R.layout.layout_oneimg_share, null, false);
                    // The poster is drawn into the activity's own bound views. Callers run on the
                    // main thread, so this Handler posts to the main looper, where the view
                    // updates must happen.
                    initShareView(imgPaths, item);

                } catch (Exception e) {
                    // Stop the loads already started and end the batch.
                    for (ImageView image : new ImageView[]{image_1, image_2, image_3, image_4, image_5, image_6}) {
                        Glide.with(BatchShareActivity.this).clear(image);
                    }
                    loadedCount = 0;
                    files.clear();
                    shareIndex = 0;
                    mShareList.clear();
                    isShare = false;
                    SimpleHUD.dismiss();
                    return;
                }

            }
        });
    }

    /**
     * Hands the captured posters, on a new thread, to the target selected by flag. 0, 1 and 3 send
     * every file to a fixed component with ACTION_SEND_MULTIPLE and then reset the batch. 2 skips
     * the intent and passes the text and up to nine images to saveData. 4 shares through
     * ShareAction, and onResult resets the batch.
     */
    private void shareOneImage(final int flag, final String Kdescription, ScrollView tv) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ComponentName componentName;

                Intent intent = new Intent();
                switch (flag) {
                    case 0:
                        componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        break;
                    case 1:
                        componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        break;
                    case 2: {
                        LogUtil.e("shareOneImage   " + files.size());
                        componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        intent.putExtra("Kdescription", Kdescription);
                        // The image count is capped at nine, e.g. 6 files give 6. saveData clears
                        // files, while shareIndex and mShareList are left for the next press of
                        // the share button to reset.
                        saveData(Kdescription, files.size() < 9 ? files.size() : 9);
                        return;
                    }
                    case 3:
                        componentName = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                        break;
                    case 4: {
                        //分享到微博,是UM直接分享
                        UMImage[] images = {};
                        if (files == null) {
                            files = new ArrayList<>();
                        } else {
                            images = new UMImage[files.size()];
                        }
                        for (int i = 0; i < files.size(); i++) {
                            images[i] = new UMImage(mContext, new File(files.get(i)));
                        }
                        new ShareAction(BatchShareActivity.this)
                                .withMedias(images)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(BatchShareActivity.this)
                                .share();
                        return;
                    }
                    // Any other flag sets no component, so the intent is resolved by its action
                    // and type.
                    default:
                        componentName = null;
                }

                intent.setComponent(componentName);
                // With no files, only Kdescription is sent as text.
                if (files.size() > 0) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    if (flag == 2) {//分享到朋友圈只能分享一张图片
                        imageUris.add(Uri.fromFile(new File(files.get(0))));
                    } else {
                        for (String file : files) {
                            imageUris.add(Uri.fromFile(new File(file)));
                        }
                    }
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, Kdescription);
                }
                SimpleHUD.dismiss();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Target app missing; the batch is still reset below.
                }

                // Resets the batch so that the next share starts again from the first commodity.
                files.clear();
                shareIndex = 0;
                BatchShareActivity.this.mShareList.clear();
            }
        }).start();
    }

    /**
     * Writes one commodity into the poster layout. Shown price = money + dg_money + raise_price_d,
     * e.g. 99 + 10 + 7.5 = 116.5. An empty dg_money counts as 0; money must parse. Up to six
     * entries of imgPaths are loaded; slots without an entry are emptied.
     */
    private void initShareView(final List<String> imgPaths, CommodityBean1 item) {
        //属性：S L XL XXL XXXL

        StringBuffer spec = new StringBuffer("");
        // Sizes are joined with a trailing space after each, e.g. S and M give "S M ".
        if (item.getSize() != null) {
            for (SpecBean spe : item.getSize()) {
                spec.append(spe.getContent() + " ");
            }
        }

        txt_name.setText(item.getB_name());
        txt_title.setText(item.getTitle());
        txt_content.setText(item.getContent().trim() + "\n编号: " + item.getSkuid() + "\n尺码: " + spec.toString());
        txt_old_price.setText(item.getOld_money());
        // Adds strike-through to the original price while keeping the paint's other flags.
        txt_old_price.getPaint().setFlags(txt_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txt_old_price.getPaint().setAntiAlias(true);//抗锯齿
        double rule_price = 0.0d;
        double dg_price = !TextUtils.isEmpty(item.getDg_money()) ? Double.parseDouble(item.getDg_money()) : 0.0d;
        double temp_price = Double.parseDouble(item.getMoney());

        rule_price = temp_price + dg_price + raise_price_d;
        txt_price.setText(StringUtils.formatDouble(rule_price));
        txt_rule.setVisibility(View.VISIBLE);
        txt_rule.setText("热销价：¥" + StringUtils.formatDouble(rule_price));
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.nopic)
                .placeholder(R.color.text_dd);
        // jpg and png paths get BaseApplication.ThumbnailEnd appended before
        // AppConfig.getImagePath builds the address; other paths load as given. Every load started
        // here reports to requestListener.
        if (imgPaths.size() > 0 && (imgPaths.get(0).endsWith("jpg") || imgPaths.get(0).endsWith("png"))) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(0) + BaseApplication.ThumbnailEnd)).apply(options).listener(requestListener).into(image_1);
        } else if (imgPaths.size() > 0) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(0))).apply(options).listener(requestListener).into(image_1);
        }

        if (imgPaths.size() > 1 && (imgPaths.get(1).endsWith("jpg") || imgPaths.get(1).endsWith("png"))) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(1) + BaseApplication.ThumbnailEnd)).apply(options).listener(requestListener).into(image_2);
        } else if (imgPaths.size() > 1) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(1))).apply(options).listener(requestListener).into(image_2);
        }

        if (imgPaths.size() > 2 && (imgPaths.get(2).endsWith("jpg") || imgPaths.get(2).endsWith("png"))) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(2) + BaseApplication.ThumbnailEnd)).apply(options).listener(requestListener).into(image_3);
        } else if (imgPaths.size() > 2) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(2))).apply(options).listener(requestListener).into(image_3);
        }

        if (imgPaths.size() > 3 && (imgPaths.get(3).endsWith("jpg") || imgPaths.get(3).endsWith("png"))) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(3) + BaseApplication.ThumbnailEnd)).apply(options).listener(requestListener).into(image_4);
        } else if (imgPaths.size() > 3) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(3))).apply(options).listener(requestListener).into(image_4);
        }

        if (imgPaths.size() > 4 && (imgPaths.get(4).endsWith("jpg") || imgPaths.get(4).endsWith("png"))) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(4) + BaseApplication.ThumbnailEnd)).apply(options).listener(requestListener).into(image_5);
        } else if (imgPaths.size() > 4) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(4))).apply(options).listener(requestListener).into(image_5);
        }

        if (imgPaths.size() > 5 && (imgPaths.get(5).endsWith("jpg") || imgPaths.get(5).endsWith("png"))) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(5) + BaseApplication.ThumbnailEnd)).apply(options).listener(requestListener).into(image_6);
        } else if (imgPaths.size() > 5) {
            Glide.with(this).load(AppConfig.getImagePath(imgPaths.get(5))).apply(options).listener(requestListener).into(image_6);
        }
        // Slots without a path are emptied and counted as finished loads, so the poster is still
        // captured with fewer than six paths.
        ImageView[] slots = {image_1, image_2, image_3, image_4, image_5, image_6};
        // For example, with three paths, slots four to six are emptied and counted, and the three
        // real loads then bring the count to six.
        for (int i = imgPaths.size(); i < slots.length; i++) {
            slots[i].setImageDrawable(null);
            requestListener.onResourceReady(null, null, null, null, false);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Umeng callback for the Weibo path of shareOneImage. Success resets the batch; error and
     * cancel only close the loading message.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        SimpleHUD.dismiss();
        files.clear();
        shareIndex = 0;
        BatchShareActivity.this.mShareList.clear();

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        SimpleHUD.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        SimpleHUD.dismiss();
    }

    /**
     * Another start dialog for a poster batch: cancel clears mShareList, the share button builds
     * the poster at the current shareIndex with the flag already set, and clear deletes the saved
     * posters.
     */
    public void showPopu(final List<String> imgPaths) {
        NiceDialog.init()
                .setLayoutId(R.layout.layout_go_share_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        holder.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BatchShareActivity.this.mShareList.clear();
                                baseNiceDialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.to_share_weixin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //生成图片;
                                SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                addfiles(imgPaths, mShareList.get(shareIndex));
                                baseNiceDialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.clear_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeleteImage(ShareImageUtils.storePath);
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Collects the file paths before deleting the directory so that each one can still be removed
     * from the media library. A path that does not exist does nothing, not even a toast.
     */
    private void DeleteImage(String path) {
        Log.i("<<<", "onHostDestroy");
        if (FileUtils.fileIsExists(path)) {
            File file = new File(path);
            List<String> list = FileUtils.getpaths(file);
            if (!list.isEmpty()) {
                Log.i("<<<", "list" + list.get(0));
            }
            FileUtils.deleteDir(file);//递归删除目录中的子目录下
            for (String filepath : list) {
                MediaUtils.removeImageFromLib(this, filepath);
            }

            ToastUtil.show(mContext, "删除成功");
            SimpleHUD.dismiss();
        }

    }

    /**
     * Passes every result on to UMShareAPI so that the Umeng share flows started here can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the work to the accessibility service through the WebChat_Auto preferences: the text,
     * a starting index of 0 and the number of images to post. AccessibilitySampleService.flag is
     * reset first, and WeChat opens only if commit succeeds. MODE_MULTI_PROCESS makes later loads
     * reread the file from disk.
     */
    private void saveData(String msg, int files_size) {
        SimpleHUD.dismiss();
        SharedPreferences preferences = getSharedPreferences("WebChat_Auto", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("content", msg);
        editor.putInt("index", 0);
        editor.putInt("count", files_size);
        AccessibilitySampleService.flag = false;
        if (editor.commit()) {
            openWeChatApplication();
        }
        if (files.size() > 0) {
            files.clear();
        }
    }

    /**
     * 打开微信
     */
    private void openWeChatApplication() {
        // getLaunchIntentForPackage returns null when the app is missing; every path that reaches
        // here first checks for the app with Tools.isWeixinAvilible.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        startActivity(i);
    }

    /**
     * Raise for this screen, added on top of the server raise price. getLink sends it, and the 257
     * handler adds it into raise_price_d.
     */
    private double tempAddPrice = 0;

    /**
     * A single listener serves every poster image load, so loadedCount counts across all six slots
     * rather than per request.
     */
    RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Log.i("<<<", "onLoadFailed: 加载失败");
            // False lets Glide show the error drawable. The failure counts toward the six like a
            // success, so the poster is still captured.
            onResourceReady(null, model, target, null, isFirstResource);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, final Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Counts finished loads of the six poster image slots, failures included through
            // onLoadFailed and empty slots through initShareView; at six, the poster is captured
            // and the count restarts.
            loadedCount++;
            if (loadedCount == 6) {
                // onResourceReady runs before Glide puts the image into its view, so the capture
                // is posted to run after that.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //准备工作
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;

                        //1、生成图片
                        ShareImageUtils.layoutView(getWindow().getDecorView(), screenWidth, screenHeight);
                        String dir = ShareImageUtils.viewSaveToImage(tv, "oranges" + shareIndex, mContext, flag, shareIndex);

                        if (Build.VERSION.SDK_INT >= 19) {
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(Uri.fromFile(new File(dir)));
                            sendBroadcast(scanIntent);
                        } else {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }

                        //2、添加到集合
                        files.add(dir);
                        //3.条件判断
                        if (mShareList.size() == files.size()) {
                            // Each commodity adds one file, so equal sizes mean the last poster is
                            // done; three commodities finish when files reaches 3.
                            LogUtil.e("shareOneImage======" + files.size() + "====" + mShareList.size());
                            shareOneImage(flag, content, tv);
                        } else {    //4、生成下一个商品的图片
                            List<String> imgPaths = new ArrayList<>();
                            // Moves to the next commodity; its paths get the stored img_thumbnails
                            // suffix before addfiles starts its six loads.
                            shareIndex++;
                            for (int i = 0; i < mShareList.get(shareIndex).getImg().size(); i++) {
                                imgPaths.add(mShareList.get(shareIndex).getImg().get(i) + LoginUtil.getInfo("img_thumbnails"));
                            }

                            LogUtil.e("shareOneImage111111======" + files.size() + "====" + mShareList.size() + "======" + shareIndex);
                            addfiles(imgPaths, mShareList.get(shareIndex));
                        }
                    }
                });
                // Reset before the posted capture runs; the next commodity's loads start only from
                // inside that capture, so they count from zero.
                loadedCount = 0;
            }

            return false;
        }
    };
}
