/*
 * Shows the details of one product whose id arrives as the "pid" extra. initData posts a lookup
 * under code 257 built from the login token, user id and pid, and handleMessage fills four labels
 * from the parsed CommodityScanBean. Code 256 shows a message string, and the back icon only
 * closes the screen.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.CommodityScanBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityInfoActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_spec)
    TextView txtSpec;
    @BindView(R.id.txt_no)
    TextView txtNo;
    @BindView(R.id.txt_time)
    TextView txtTime;

    /**
     * initView overwrites this with the intent extra, so it can be null when that extra is
     * missing; getCommodityInfo checks for both null and empty.
     */
    String pid = "";    //商品编号

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commodity_info);
    }

    @Override
    public void initView() {
        pid = getIntent().getStringExtra("pid");
        txtTitle.setText("商品信息");
    }

    @Override
    public void initData() {
        getCommodityInfo();
    }

    private void getCommodityInfo() {
        // Without a pid no request is sent and the labels stay unchanged.
        if (TextUtils.isEmpty(pid)) {
            ToastUtil.show(mContext, "未获取到商品信息");
            return;
        }
        mHttpModeBase.xPost(257,
                UrlUtils.sweep_code(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                        pid), true);
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    CommodityScanBean bean;
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        bean = FastJsonTools.getPerson(obj.optString("result"), CommodityScanBean.class);
                        // If getPerson returns null the labels stay as they were; otherwise each
                        // label gets its caption prefix followed by name, size, product number and
                        // stock-in time.
                        if (bean != null) {
                            txtName.setText("商品名称：" + bean.getName());
                            txtSpec.setText("商品尺码：" + bean.getSize());
                            txtNo.setText("商品编号：" + bean.getProduct_no());
                            txtTime.setText("入库时间：" + bean.getCreate_time());
                        }
                    } else {
                        // Any status other than 1 shows the server's message instead of details.
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 256:
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            default:
                break;
        }
        return false;
    }
}
