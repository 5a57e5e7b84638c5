/*
 * Dialog-style screen for entering the carrier and tracking number of an order shipment. initData
 * reads sid and order_no from the intent and sends two requests: 259 fetches the platform address
 * to show, and 257 fetches the carrier list. Each reply comes back through handleMessage under the
 * same code, and 256 carries an error text. Tapping the carrier field opens a picker built from
 * that list, and the choice is saved in transport_type. Tapping ok checks the inputs and posts
 * request 258. A status of 1 returns RESULT_OK to the caller and closes the screen.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.TransportBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransportDialogActivity extends BaseActivity {


    @BindView(R.id.txt_transport)
    TextView txtTransport;
    @BindView(R.id.cancel)
    TextView txtCancel;
    @BindView(R.id.ok)
    TextView txtOk;
    @BindView(R.id.txt_addr)
    TextView mAddr;
    @BindView(R.id.et_transport_no)
    EditText etTransportNo;

    /**
     * Taken from the intent. If it is missing, transport refuses to submit.
     */
    String sid;
    /**
     * Empty until the user picks a carrier in the picker, and until then submission is blocked.
     */
    String transport_type;//物流公司名称
    /**
     * Null until a 257 reply succeeds with a non-empty result. While it is null or empty, the
     * carrier picker will not open.
     */
    List<TransportBean> transList;
    private String addrs;
    private String order_no;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pop_transport);
        hideStatusBar();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        sid = getIntent().getStringExtra("sid");
        order_no=getIntent().getStringExtra("order_no");
        // Both requests go out at once. handleMessage tells their replies apart by the codes 259
        // and 257.
        getPlatformAddr();
        getTransport();
    }

    //获取物流公司列表数据
    private void getTransport() {
        mHttpModeBase.xPost(257, UrlUtils.get_transport(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }

    private void getPlatformAddr() {
        mHttpModeBase.xPost(259, UrlUtils.get_platform_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),order_no), false);
    }

    //提交快递单号
    private void transport() {
        // The checks run in order, and the first failure shows a toast and returns, so no request
        // is sent until sid, carrier and tracking number are all present.
        if (TextUtils.isEmpty(sid)) {
            ToastUtil.show(mContext, "未获取到订单信息");
            return;
        }
        if (TextUtils.isEmpty(transport_type)) {
            ToastUtil.show(mContext, "请选择运输公司");
            return;
        }
        // The number is trimmed, so input made only of spaces counts as empty. The same trimmed
        // text is what gets sent.
        if (TextUtils.isEmpty(etTransportNo.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入运输单号");
            return;
        }
        mHttpModeBase.xPost(258,
                UrlUtils.after_return(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                        sid, transport_type, etTransportNo.getText().toString().trim()), false);

    }

    protected void hideStatusBar() {
        // Only on API 23 and above. Older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            // These flags let the dialog layout extend under the now transparent status bar while
            // keeping insets stable.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    @OnClick({R.id
            .txt_transport,
            R.id.cancel,
            R.id.ok
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel goes through onBackPressed so it gets the same fade-out finish as the
                // back key.
                onBackPressed();
                break;
            case R.id.txt_transport:
                // The picker needs at least one carrier, because the selection callback indexes
                // the list.
                if (transList != null && transList.size() > 0) {
                    getTransportPicker(txtTransport, transList).show();
                } else {
                    ToastUtil.show(mContext, "未获取到物流信息");
                }
                break;
            case R.id.ok:
                transport();
                break;
            default:

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                SimpleHUD.dismiss();
                // Code 256 carries a plain error string rather than JSON, so it is shown as is and
                // the progress HUD is closed.
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                break;
            case 257:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    // Only status 1 counts as success. Any other status shows the server's
                    // message.
                    if (json.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(json.optString("result"))) {
                            // An empty result leaves transList as it was, so the picker still
                            // refuses to open.
                            transList = FastJsonTools.getPersons(json.optString("result"), TransportBean.class);
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 258:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    // On success the caller receives RESULT_OK with an empty intent. The server
                    // message is still toasted afterwards in both outcomes.
                    if (json.optInt("status") == 1) {
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }
                    ToastUtil.show(mContext, json.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON leaves the submit outcome unknown, so the
                    // user is told to check the order status later.
                    ToastUtil.show(mContext, "提交结果获取失败，请稍后查看订单状态");
                }

                break;
            case 259:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(json.optString("result"))) {
                            JSONObject result = json.optJSONObject("result");
                            // The three fields are joined with commas. For example, addr "X", name
                            // "Y" and phone "Z" give "X,Y,Z".
                            addrs = result.optString("addr") + "," + result.optString("name") + "," + result.optString("phone");
                            mAddr.setText(addrs);

                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
        // Returning false reports the message as not consumed.
        return false;
    }

    private OptionsPickerView getTransportPicker(final TextView tv, final List<TransportBean> data) {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(mContext,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (data != null && data.size() > 0) {
                            // options1 is the chosen row in the single-column wheel. Its content
                            // becomes the carrier name, and the same name is echoed into the
                            // tapped TextView.
                            transport_type = data.get(options1).getContent();
                            if (tv!=null) tv.setText(transport_type);
                        }
                    }
                })
                .setSelectOptions(2)
                .setCancelColor(mContext.getResources().getColor(R.color.text_99))
                .setSubmitColor(mContext.getResources().getColor(R.color.text_33))
                .isCenterLabel(true)
                .setTitleText("")
                .build();

        // Only the first column is filled, so the picker shows one wheel of carriers.
        pvCustomOptions.setNPicker(data, null, null);

        return pvCustomOptions;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the fade-out transition applies to the closing activity.
        UIUtil.finishFadeOut(this);
    }

}
