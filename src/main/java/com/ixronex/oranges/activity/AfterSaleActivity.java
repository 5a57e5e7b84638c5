/*
 * Lets the user apply for after-sale service on an order. It shows the first item of the
 * OrderDetailBean passed in the intent, loads refund reasons into a single-choice grid, collects
 * one to three photos through PictureSelector, and submits the reason, remark and photo paths.
 * Server replies come back through handleMessage, sorted by code. 257 fills the reasons. 262
 * supplies encrypted storage data that goes to OssManager, whose onUploadFile callbacks gather
 * paths until every picture is done. 258 confirms the submission. The steps share state in reason,
 * the adapter's picture list and pathList, so confirm only proceeds once a reason and pictures
 * exist.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.GridImageAdapter;
import com.ixronex.oranges.adapter.help.BaseAdapterHelper;
import com.ixronex.oranges.adapter.help.QuickAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.OrderDetailBean;
import com.ixronex.oranges.bean.ReasonBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.manager.OssManager;
import com.ixronex.oranges.recycleviewutil.FullyGridLayoutManager;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请售后
 */
public class AfterSaleActivity extends BaseActivity implements OssManager.IOnUploadFileListener {


    /**
     * The ViewBinder fills these fields when binding and nulls them on unbind.
     */
    @BindView(R.id.txt_title)
    TextView mTxt_titel;
    @BindView(R.id.txt_order_no)
    TextView mOrder_no;
    @BindView(R.id.iv_goods)
    SimpleDraweeView mIV_goods;
    @BindView(R.id.txt_goods_name)
    TextView mGoods_name;
    @BindView(R.id.txt_goods_spec)
    TextView mGoods_spec;
    @BindView(R.id.txt_goods_price)
    TextView mGoods_price;
    @BindView(R.id.txt_goods_price_dg)
    TextView mGoods_price_dg;
    @BindView(R.id.after_sale_totelmoneg)
    TextView mTotel_moneg;
    @BindView(R.id.after_sale_real)
    TextView realMoney;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.et_remake)
    EditText mRemake;

    private QuickAdapter<ReasonBean> ReasonAdapter;
    /**
     * Serves as both the adapter's data and the list scanned on each chip click. It is replaced
     * only when a 257 reply arrives.
     */
    List<ReasonBean> reasonList;

    private String oid;//订单id

    /**
     * Text of the chosen reason. It stays null until a chip is tapped, which makes confirm stop
     * with a toast.
     */
    private String reason;
    private GridImageAdapter adapter;
    /**
     * Replaced by each picker result in onActivityResult. Validation and upload read the adapter's
     * list, which accumulates these results.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    UploadManager uploadManager;
    /**
     * Storage keys of finished direct uploads. When its size reaches the picture count, publish
     * runs.
     */
    private List<String> upimg_key_list;
    private String imgs = "";
    private int imgListPos = 0;
    /**
     * The same cap feeds the picker's limit and the adapter's own limit.
     */
    private int maxSelectNum = 3; //最多选中三张
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Asks the picker only for the free slots. With one picture already added,
            // maxSelectNum(3 - 1) allows two more. The result comes back in onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(AfterSaleActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum - adapter.getList().size())//总共最多可以选几张
                    .minSelectNum(1)//最少选几张
                    .imageSpanCount(4)//每行可以显示几张
                    .selectionMode(PictureConfig.MULTIPLE)//单选PictureConfig.SINGLE//多选PictureConfig.MULTIPLE
                    .freeStyleCropEnabled(true)//可以选比例 有白边
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪  不能比例
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }
    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale);

    }

    @Override
    public void initView() {
        mTxt_titel.setText("申请售后");
        uploadManager = new UploadManager();
        upimg_key_list = new ArrayList<>();
        // Both extras come from the launching screen. A missing bean leaves the goods area empty
        // because setUI skips null, while every request here uses oid.
        OrderDetailBean orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("OrderDetailBean");
        oid = getIntent().getStringExtra("oid");
        setUI(orderDetailBean);
        initRv();
    }

    private void initRv() {
        // Photos are laid out three per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        rvImg.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10,
                getResources().getColor(R.color.white)));
        // The adapter shows the add tile that triggers onAddPicClickListener, up to maxSelectNum
        // pictures.
        adapter = new GridImageAdapter(mContext, onAddPicClickListener, maxSelectNum);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum - selectList.size());
        rvImg.setAdapter(adapter);
        //图片的点击监听
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            // Tapping a thumbnail opens a full preview at that position over the adapter's current
            // list.
            @Override
            public void onItemClick(int position, View v) {
                //预览图片
                PictureSelector.create(AfterSaleActivity.this).externalPicturePreview(position, adapter.getList());
            }
        });
    }

    /**
     * Requests this order's reasons. handleMessage handles the reply as case 257.
     */
    @Override
    public void initData() {
        //获取商品的售后原因
        mHttpModeBase.xPost(257, UrlUtils.get_refund_cause(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                "2", oid), true);
    }

    /**
     * 问题
     */
    private void setAdapter() {
        // Each reason becomes a chip whose selected state follows isChecked.
        ReasonAdapter = new QuickAdapter<ReasonBean>(mContext, R.layout.layout_publish_item, reasonList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReasonBean item) {
                // The position is captured per bound row so the click handler knows which entry
                // was tapped.
                final int position = helper.getPosition();

                helper.setText(R.id.txt_cate, item.getReason());
                helper.setSelected(R.id.txt_cate, item.isChecked());
                helper.setOnClickListener(R.id.txt_cate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps single choice. The tapped entry is checked, all others are
                        // cleared, and reason takes its text. For example, tapping index 2 of 4
                        // leaves only index 2 checked. notifyDataSetChanged then redraws every
                        // chip.
                        for (int i = 0; i < reasonList.size(); i++) {
                            if (i == position) {
                                reasonList.get(position).setChecked(true);
                                reason = reasonList.get(position).getReason();
                            } else {
                                reasonList.get(i).setChecked(false);
                            }

                        }
                        ReasonAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        gridView.setAdapter(ReasonAdapter);
    }


    /**
     * Shows only the first child of the first shop, so the bean must hold at least one shop with
     * at least one child. Both the total and the "实付价" text use the refund money.
     */
    public void setUI(OrderDetailBean bean) {
        if (bean != null) {
            mOrder_no.setText(bean.getOrder_no());
            OrderDetailBean.ShopBean.ChildsBean childsBean = bean.getShop().get(0).getChilds().get(0);
            mIV_goods.setImageURI(Uri.parse(AppConfig.getImagePath(childsBean.getImg())));
            mGoods_name.setText(childsBean.getTitle());
            mGoods_spec.setText(childsBean.getContent());
            mGoods_price.setText(childsBean.getMoney());

            mTotel_moneg.setText(childsBean.getRefund_money());
            realMoney.setText(String.format("实付价%s", childsBean.getRefund_money()));
            mGoods_price_dg.setText(childsBean.getDg_money());

            // The purchasing-fee line is blank when the fee is empty or parses to zero. "0.00"
            // clears it, while "5" shows "代购费：¥5".
            if (TextUtils.isEmpty(childsBean.getDg_money()) || Double.parseDouble(childsBean.getDg_money()) == 0) {
                mGoods_price_dg.setText("");
            } else {
                mGoods_price_dg.setText("代购费：¥" + childsBean.getDg_money());
            }


        }

    }

    /**
     * Reached through the ViewBinder's debounced listeners for the back and confirm views.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.txt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.txt_confirm:
                // Checks run in order and stop at the first failure: a chosen reason, a non-empty
                // remark, then at least one picture.
                if (StringUtils.isEmpty(reason)) {
                    ToastUtil.show(mContext, "请选择问题");
                    return;
                }
                if (StringUtils.isEmpty(mRemake.getText().toString())) {
                    ToastUtil.show(mContext, "请选择问题");
                    return;
                }
                if (adapter.getList().size() < 1) {
                    ToastUtil.show(mContext, "请上传1-3张商品细节图");
                    return;
                }

                // The non-cancelable HUD is closed by a successful 258 reply or by a 256 message.
                SimpleHUD.showLoadingMessage(mContext, "开始上传图片...", false);
                if (adapter.getList().size() > 0) {
                    uploadImgs();
                } else {
                    publish("");
                }
                break;
        }
    }

    /**
     * Signs the current Unix time in whole seconds (currentTimeMillis / 1000) and requests storage
     * info. The reply is handled as case 262.
     */
    private void uploadImgs() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = EncryptionUtils.ossinfo("YOUR_APP_ID", timestamp, "YOUR_OSS_SECRET");
        mHttpModeBase.xNewGet(262, UrlUtils.ossinfo("YOUR_APP_ID", timestamp, sign, LoginUtil.getInfo("token")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // With status 1, a non-empty result is parsed into reasons, and an empty list
                    // leaves the grid unset. With status 1 and an empty result, the server message
                    // is shown. Any other status is ignored.
                    if (jsonObject.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            reasonList = FastJsonTools.getPersons(jsonObject.optString("result"), ReasonBean.class);
                            if (reasonList != null && reasonList.size() > 0) {
                                setAdapter();
                            }
                        } else {
                            ToastUtil.show(mContext, jsonObject.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // On success the HUD closes and RESULT_OK goes back to the caller. On failure
                    // both path lists are cleared so a retry starts from empty. The server message
                    // is shown in both cases.
                    if (jsonObject.optInt("status") == 1) {
                        SimpleHUD.dismiss();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        pathList.clear();
                        upimg_key_list.clear();
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Token reply for direct uploads. Each picture's compressed file is sent with the
            // uptoken, and uploadImage's callback publishes once every key is in.
            case 4353:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String uptoken = result.optString("uptoken");
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            uploadImage(adapter.getList().get(i).getCompressPath(), uptoken);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 262:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // This reply signals success with code 200 rather than status 1. The cipher,
                    // key and compressed paths go to OssManager, which reports back through
                    // onUploadFile. pathList is cleared first so paths from an earlier attempt are
                    // not sent again.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject oss = jsonObject.getJSONObject("data").getJSONObject("oss");
                        String cipher = oss.getString("cipher");
                        String key = oss.getString("key");
                        List<String> fileplist = new ArrayList<String>();
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            fileplist.add(adapter.getList().get(i).getCompressPath());
                        }
                        pathList.clear();
                        OssManager.getInstance().decryption(mContext, cipher, key, fileplist, AfterSaleActivity.this);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 256 carries a plain error text: the HUD closes and the text is shown.
            case 256:
                String content = (String) msg.obj;
                SimpleHUD.dismiss();
                ToastUtil.show(mContext, content);
                break;

        }
        return false;

    }//handleMessage

    /**
     * Object keys take the form aftersale_<userid>_<millis>. Completions add keys in arrival
     * order, and when their count equals the picture count the keys are joined with commas and
     * published. A failed upload shows a toast and never adds a key, so nothing is published.
     */
    private void uploadImage(String paths, String uptoken) {
        String key = "aftersale_" + LoginUtil.getInfo("userid") + "_" + System.currentTimeMillis();
        uploadManager.put(paths, key, uptoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            upimg_key_list.add(key);
                            if (upimg_key_list.size() == adapter.getList().size()) {
                                StringBuilder ids = new StringBuilder();
                                for (int i = 0; i < upimg_key_list.size(); i++) {
                                    ids.append(upimg_key_list.get(i)).append(",");
                                }
                                String content = ids.toString();
                                publish(content);
                            }
                        } else {
                            ToastUtil.show(AfterSaleActivity.this, "上传图片失败");
                        }
                    }
                }

                , new UploadOptions(null, "image/jpeg", true, null, null));
    }

    /**
     * Strips one trailing comma, so "a,b," is sent as "a,b". The request carries oid, the chosen
     * reason, the remark and the joined paths, and its reply is case 258.
     */
    private void publish(String content) {
        if (content.endsWith(",")) {
            content = content.substring(0, content.length() - 1);
        }
        //申请售后
        mHttpModeBase.xPost(258, UrlUtils.apply_refund(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid, reason, mRemake.getText().toString(), content), true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the adapter's list, so repeated picks accumulate up to
        // the cap the picker enforces. A RESULT_OK with null data or another request code shows an
        // error toast; a cancellation shows nothing.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                adapter.addList(selectList);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(mContext, "选择图片出错");
            }
        }
    }

    /**
     * Upload paths that OssManager reports for the current attempt, held without duplicates.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Joins with a trailing comma, so [x, y] gives "x,y,", which publish then trims.
     */
    private String appendPath() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pathList.size(); i++) {
            builder.append(pathList.get(i));
            builder.append(",");
        }
        return builder.toString();
    }

    /**
     * Each finished file adds its upload path once, and publishing happens when the reported count
     * equals the number of pictures.
     */
    @Override
    public void onUploadFile(String filePath, String uploadPath, int count) {

        if (!pathList.contains(uploadPath)) {
            pathList.add(uploadPath);
        }
        if (count == adapter.getList().size()) {
            publish(appendPath());
        }
    }
}
