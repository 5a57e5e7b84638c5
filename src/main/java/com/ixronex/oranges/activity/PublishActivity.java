/*
 * Screen for writing and publishing a post with optional images and one chosen category. The text
 * is kept as a draft in shared preferences under PublishText; initView loads it, and it is saved
 * or cleared when the user leaves. Publishing checks the text and category, then either posts at
 * once or first fetches upload credentials (reply 262). It then hands the compressed image paths
 * to OssManager and collects the paths it reports in pathList. Server replies arrive in
 * handleMessage, keyed by the ids given to mHttpModeBase, and reply 258 ends the flow with a
 * toast, a draft reset and a broadcast.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.GridImageAdapter;
import com.ixronex.oranges.adapter.help.BaseAdapterHelper;
import com.ixronex.oranges.adapter.help.QuickAdapter;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.CateBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.manager.OssManager;
import com.ixronex.oranges.recycleviewutil.FullyGridLayoutManager;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.SharepreferenceUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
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
 * 发布帖子
 */

public class PublishActivity extends BaseActivity implements OssManager .IOnUploadFileListener {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    /**
     * Adapter for the category grid; each item's bool flag marks whether it is the one selected
     * category.
     */
    private QuickAdapter<CateBean> cateAdapter;
    private List<CateBean> cateList;
    /**
     * Stays null until a category is tapped, and while it is null the publish button only shows
     * the choose-type toast.
     */
    private String mid;                 //帖子子id

    UploadManager uploadManager;
    /**
     * Shared-preferences key for the unsent draft text; an empty string stored here means there is
     * no draft.
     */
    public String PublishText = "PublishText";

    /**
     * onActivityResult replaces this with only the latest picker result, while the full set of
     * chosen images lives in the grid adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//用户选择的图片
    private GridImageAdapter adapter;
    private int maxSelectNum = 9;                                   //图片数量
    private AlertView alertView;

    private int imgListPos = 0;                                     //第几张图
    /**
     * Filled by the Qiniu upload callbacks; once its size reaches the adapter's image count, the
     * keys are posted.
     */
    private List<String> upimg_key_list;                             //上传完成图片的key的集合
    private String imgs = "";                                       //用户选择图片本地路径

    /**
     * 添加图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The picker allows only the slots that are left: with 3 images already in the adapter
            // and maxSelectNum 9, the limit is 6. Request code 188 is matched in onActivityResult.
            PictureSelector.create(PublishActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum - adapter.getList().size())
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)// 多选
                    .freeStyleCropEnabled(true)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .glideOverride(160, 160)
                    .isGif(false)
                    .enableCrop(true)
                    .compress(true)
                    .forResult(188);
        }
    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void initView() {
        upimg_key_list = new ArrayList<>();
        txtTitle.setText("发布");
        uploadManager = new UploadManager();
        cateList = (List<CateBean>) getIntent().getSerializableExtra("cates");
        // A first category whose content is 官方公告 is dropped so it can't be picked for a post;
        // later entries are not checked.
        if (cateList != null && cateList.size() > 0 &&
                cateList.get(0).getContent().equals("官方公告")) {
            cateList.remove(0);
        }
        setAdapter();
        initRv();
        // Restores an unsent draft saved by the back button.
        String text = SharepreferenceUtils.getString(this, PublishText);
        if (text != null) {
            etContent.setText(text);
        }
    }

    private void initRv() {
        // The image grid has four columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, 1, false);
        rvImg.setLayoutManager(manager);
        rvImg.addItemDecoration(new RecycleViewDivider(
                mContext, 1, 10, getResources().getColor(R.color.white)));

        adapter = new GridImageAdapter(mContext, onAddPicClickListener, maxSelectNum);
        adapter.setList(selectList);
        // selectList is still empty here, so the adapter starts with all nine slots free.
        adapter.setSelectMax(maxSelectNum - selectList.size());
        rvImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureSelector.create(PublishActivity.this).externalPicturePreview(position, adapter.getList());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case matches the id given to a request: 262 comes from uploadImgs and 258 from
        // publish. The method returns false for every message.
        switch (msg.what) {
            // On status 1 the result's uptoken is used to upload every image in the adapter
            // through uploadImage; a JSON error is only printed.
            case 4353:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if(obj.optInt("status")==1) {
                        JSONObject results = obj.getJSONObject("result");
                        String uptoken = results.optString("uptoken");
                        for (int j = 0; j < adapter.getList().size(); j++) {
                            uploadImage(adapter.getList().get(j).getCompressPath(), uptoken);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                //发布结果
                SimpleHUD.dismiss();
                try {
                    JSONObject result = new JSONObject((String) msg.obj);
                    // On status 1 the draft is cleared. finish only schedules closing, so
                    // sendBroadCast after it still runs. On any other status pathList is emptied,
                    // so a retry does not carry over earlier paths.
                    if(result.optInt("status")==1){
                        ToastUtil.show(mContext,"发布成功");
                        SharepreferenceUtils.putString(this,PublishText,"");
                        finish();
                        sendBroadCast();
                    }else{
                        pathList.clear();
                        ToastUtil.show(mContext,result.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case 256:
                //请求失败
                SimpleHUD.dismiss();
                String msgs = (String) msg.obj;
                ToastUtil.show(mContext,msgs);
                break;
            case 262:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    // Code 200 carries cipher and key under data.oss. These and the compressed
                    // image paths go to OssManager, which calls back onUploadFile on this
                    // activity.
                    if(obj.optInt("code")==200){
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject oss = data.getJSONObject("oss");
                        String cipher = oss.getString("cipher");
                        String key = oss.getString("key");
                        // Cleared before a new round so that paths from an earlier attempt are not
                        // posted again.
                        pathList.clear();
                        List<String> paths = new ArrayList<>();
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            paths.add(adapter.getList().get(i).getCompressPath());
                        }
                        OssManager.getInstance().decryption(mContext,cipher,key,paths,this);
                    }else{
                        ToastUtil.show(mContext,obj.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    private void setAdapter() {

        cateAdapter = new QuickAdapter<CateBean>(mContext, R.layout.layout_publish_item, cateList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CateBean item) {

                // The captured position lets the click handler make the tapped row the only
                // selected one.
                final int position = helper.getPosition();
                helper.setText(R.id.txt_cate, item.getContent());
                helper.setSelected(R.id.txt_cate, item.isBool());
                helper.setOnClickListener(R.id.txt_cate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: the tapped row gets bool true and sets mid, and all other
                        // rows get false. notifyDataSetChanged redraws the grid so setSelected
                        // shows the new state.
                        for (int i = 0; i < cateList.size(); i++) {
                            if (i == position) {
                                cateList.get(position).setBool(true);
                                mid = cateList.get(position).getMid();
                            } else {
                                cateList.get(i).setBool(false);
                            }
                        }
                        cateAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        gridView.setAdapter(cateAdapter);
    }

    @Override
    @OnClick({R.id.iv_left,R.id.txt_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Non-empty text asks whether to keep it. Position 0 is the only extra button, so
                // it saves the text, and any other position clears it. Empty text clears the draft
                // and closes at once.
                if(!etContent.getText().toString().equals("")){
                    alertView = new AlertView(null,"是否保存此次编辑","取消",null,new String[]{"确定"},
                            mContext,AlertView.Style.Alert,new OnItemClickListener(){
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                SharepreferenceUtils.putString(PublishActivity.this,PublishText,etContent.getText().toString());
                            }else{
                                SharepreferenceUtils.putString(PublishActivity.this,PublishText,"");
                            }
                            finish();
                        }
                    });
                    alertView.show();
                }else{
                    SharepreferenceUtils.putString(this,PublishText,"");
                    finish();
                }
                break;
            // Checks run in order: empty text, more than 1000 characters, then no category. Only
            // the first failing check is shown.
            case R.id.txt_publish:
                //发布
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show(mContext, "请输入发布内容");
                } else if (etContent.getText().toString().length() > 1000) {
                    ToastUtil.show(mContext, "输入的字符已超过1000个");
                } else if (StringUtils.isEmpty(mid)) {
                    ToastUtil.show(mContext, "请选择帖子类型");
                } else {
                    // With no images chosen, the post goes out at once with an empty image list.
                    if(adapter.getList().size()>0){
                        //发帖含有图片
                        uploadImgs();
                    }else{
                        //发帖不包含图片
                        publish("");
                    }
                }
                break;
        }
    }

    //上传图片
    private void uploadImgs() {
        // The time is in seconds, so 12345678 ms gives "12345". It is signed together with the app
        // id by EncryptionUtils.ossinfo and sent with the user's token, and the reply comes back
        // as message 262.
        Long tsLong = System.currentTimeMillis()/1000;
        String time = tsLong.toString();
        String dat = "YOUR_APP_ID";
        String sing = EncryptionUtils.ossinfo(dat, time, "YOUR_APP_SECRET");

        mHttpModeBase.xNewGet(
                262,
                UrlUtils.ossinfo(dat, time, sing, LoginUtil.getInfo("token")),
                true);
    }

    private void uploadImage(String path, String uptoken) {
        // The key joins the user id and the current time in milliseconds, for example
        // publish_7_1000.
        String key = "publish_" + LoginUtil.getInfo("userid") + "_" + System.currentTimeMillis();
        uploadManager.put(path,key,uptoken,
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        //info.error中包含了错误信息，可打印调试
                        //上传成功后将key值上传到自己的服务器
                        if (info.isOK()) {
                            upimg_key_list.add(key);
                            // Posts only when the number of returned keys equals the number of
                            // chosen images. A failed upload shows a toast and adds no key, so in
                            // that case the post is not sent. Each key gets a trailing comma,
                            // which publish trims.
                            if(upimg_key_list.size()==adapter.getList().size()){
                                StringBuilder keys = new StringBuilder();
                                for (int i = 0; i < upimg_key_list.size(); i++) {
                                    keys.append(upimg_key_list.get(i) + ",");
                                }
                                publish(keys.toString());
                            }
                        } else {
                            ToastUtil.show(PublishActivity.this,"上传图片失败");
                        }
                    }
                }, new UploadOptions(null, "image/jpeg", true, null, null));
    }

    /**
     * 发帖
     * @param keys
     */
    private void publish(String keys) {
        // Drops one trailing comma, so "a,b," becomes "a,b"; an empty string is posted as it is.
        if(keys.endsWith(",")){
            keys = keys.substring(0, keys.length() - 1);
        }
        // The reply comes back as message 258.
        mHttpModeBase.xPost(
                258,
                UrlUtils.publish_article(
                    LoginUtil.getInfo("userid"),
                    LoginUtil.getInfo("token"),
                    mid,
                    etContent.getText().toString(),
                    keys),
                true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.addList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    public void sendBroadCast() {
        Intent intent = new Intent();
        // The action "PubLish" with success true tells receivers that a post went out.
        intent.setAction("PubLish");
        intent.putExtra("success", true);
        sendBroadcast(intent);
    }

    /**
     * Image paths reported by OssManager through onUploadFile, stored without duplicates.
     */
    private List<String> pathList = new ArrayList<>();

    private String appendPath() {
        // Each path is followed by a comma, so ["a","b"] gives "a,b,", which publish later trims.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pathList.size(); i++) {
            sb.append(pathList.get(i));
            sb.append(",");
        }
        return sb.toString();
    }

    @Override
    public void onUploadFile(String success, String path, int pos) {
        // The contains check stops a repeated callback for the same path from adding it twice.
        if(!pathList.contains(path))pathList.add(path);
        // Publishes when pos equals the number of chosen images, for example pos 3 for three
        // images; other callbacks only collect paths.
        if(pos == adapter.getList().size()){
            String keys = appendPath();
            publish(keys);
        }
    }
}
