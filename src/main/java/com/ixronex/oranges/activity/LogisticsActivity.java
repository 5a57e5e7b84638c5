/*
 * Collects return shipment details for one order. A caller starts it through open with an order
 * number, initData loads the carrier list, the user picks a carrier in a bottom dialog and types a
 * tracking number, and confirm posts both with the order number. Replies come back to
 * handleMessage under the code given to each xPost: 257 fills transList, 258 closes the screen
 * with result code 8193 on success, 259 carries the platform address reply, and 256 carries an
 * error text. transport_type is state shared between the dialog's row clicks, the dialog's confirm
 * and transport.
 */
package com.ixronex.oranges.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseBindActivity;
import com.ixronex.oranges.bean.TransportBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.databinding.ActivityLogisticsTransportBinding;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写运输信息
 */

public class LogisticsActivity extends BaseBindActivity<ActivityLogisticsTransportBinding>  {

    /**
     * Carrier list from the 257 reply. It stays null until that reply arrives, and the picker
     * won't open while it is null or empty.
     */
    List<TransportBean> transList;
    private String orderNo;
    /**
     * Content text of the tapped carrier. It stays null until a row is tapped in the dialog, and
     * it is sent as-is as the company value.
     */
    String transport_type;//运输公司
    /**
     * Starts the screen for a result, so after a successful submit the caller's onActivityResult
     * gets result code 8193 under its own requestCode.
     */
    public static void open(Activity activity, int requestCode, String orderNo) {
        Intent intent = new Intent(activity, LogisticsActivity.class);
        intent.putExtra("order_no", orderNo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int requestLayoutId() {
        return R.layout.activity_logistics_transport;
    }
    @Override
    public void initView() {

        initBar();
    }
    private void initBar() {
        mBinding.toolbar.txtTitle.setText("填写快递信息");
        mBinding.toolbar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Makes the status bar white with dark icons and moves the toolbar's top view below it, so
        // the title is not hidden under the transparent bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(true).titleBarMarginTop(mBinding.toolbar.topId).init();
    }
    @Override
    public void initData() {

        // order_no is the extra written by open. If it is missing, orderNo stays null and
        // transport refuses to submit.
        orderNo = getIntent().getStringExtra("order_no");
        getTransport();
    }
    //获取运输方法
    private void getTransport(){

        mHttpModeBase.xPost(257,
                UrlUtils.get_transport(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }
    //获取平台收件地址
    private void getPlatformAddr() {
        // The reply arrives under code 259.
        mHttpModeBase.xPost(259,
                UrlUtils.get_platform_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), orderNo), false);
    }
    private void transport(){
        // The checks run in order and stop at the first failure, so only one toast shows: order,
        // then carrier, then tracking number. The number is trimmed here and again when sent, so
        // input of only spaces counts as empty.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show(mContext, "未获取到订单信息");
            return;
        }
        if (TextUtils.isEmpty(transport_type)) {
            ToastUtil.show(mContext, "请选择运输公司");
            return;
        }
        if (TextUtils.isEmpty(mBinding.logisticsNoEdt.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入运输单号");
            return;
        }
        // The reply arrives under code 258.
        mHttpModeBase.xPost(258,
                UrlUtils.after_return(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), orderNo, transport_type,
                        mBinding.logisticsNoEdt.getText().toString().trim()),false);
    }
    @OnClick({R.id.confirm_tv,R.id.logistics_content_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                transport();
                break;
            case R.id.logistics_content_tv:
                // The picker opens only after the carrier list has loaded with at least one entry.
                if (transList == null || transList.size() <= 0) {
                    ToastUtil.show(mContext, "未获取到物流信息");
                    return;
                }
                showCompanyDialog(transList);
                break;
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // Hides the progress HUD before the error text is shown.
                SimpleHUD.dismiss();
                String error_msg = (String) msg.obj;
                ToastUtil.show(mContext, error_msg);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String result = jsonObject.optString("result");
                        if(!TextUtils.isEmpty(result)){
                            // A successful reply replaces the whole list. A status other than 1
                            // keeps the previous list and shows the server message.
                            transList =  FastJsonTools.getPersons(result, TransportBean.class);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    // On status 1 the caller receives 8193 with an empty intent. The server
                    // message is shown as a toast in both outcomes, and a parse failure shows a
                    // generic retry toast instead.
                    if (status == 1) {

                        setResult(8193, new Intent());
                        finish();
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "提交失败，请稍后重试");
                }
                break;
            case 259:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result)) {
                            jsonObject.optJSONObject("result");
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
    /**
     * Reuses the reason-picker layout, retitled for carriers with its subtitle hidden. The list
     * passed in is transList itself, so the checked flags set here are still there the next time
     * the dialog opens.
     */
    private void showCompanyDialog(final List<TransportBean> list){
        NiceDialog.init().setLayoutId(R.layout.pop_refund_reason).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView refund_title_tv = holder.getView(R.id.refuse_title_tv);
                refund_title_tv.setText("请选择物流公司");
                View subtitleView = holder.getView(R.id.refuse_subtitle_tv);
                subtitleView.setVisibility(View.GONE);
                RecyclerView recyclerView = holder.getView(R.id.recycler_view_reason);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                //添加分隔线
                recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,  getResources().getColor(R.color.line)));
                BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<TransportBean>(mContext, list, R.layout.layout_reason_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, TransportBean transportBean, int position, boolean isScrolling) {
                        TextView reasonTv = holder.getView(R.id.txt_reason);
                        reasonTv.setText(transportBean.getContent());
                        reasonTv.setSelected(transportBean.isChecked());
                        // The tag holds the row position, so the click handler can tell which
                        // entry was tapped.
                        holder.itemView.setTag(position);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int index = (int) v.getTag();
                                // Checks only the tapped entry and unchecks the rest: tapping row
                                // 2 of 4 leaves the flags false, false, true, false.
                                // transport_type takes the tapped entry's content.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setChecked(index == i);
                                    transport_type = list.get(index).getContent();
                                }
                                // Rebinds every row so each label's selected state follows the new
                                // flags.
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapter);

                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                holder.setOnClickListener(R.id.txt_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm needs a tapped carrier. It copies that name into the carrier
                        // field and then closes the dialog.
                        if (StringUtils.isEmpty(transport_type)) {
                            ToastUtil.show(mContext, "请选择快递");
                            return;
                        }
                        mBinding.logisticsContentTv.setText(transport_type);
                        dialog.dismiss();
                    }
                });
            }
        }).setShowBottom(true).setOutCancel(true).show(getSupportFragmentManager());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UIUtil.finishFadeOut(this);
    }
}
