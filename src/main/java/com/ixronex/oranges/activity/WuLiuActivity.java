/*
 * Shows shipment tracking for an order, using the carrier and tracking number passed in the
 * Intent. initData posts a request under code 257, and handleMessage parses the JSON reply into a
 * carrier line, a status label and a timeline of entries. The list starts empty, and when the
 * reply has data it is replaced wholesale rather than appended to. Every change of list is
 * followed by setAdapter, which builds a fresh adapter over the current list.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.help.BaseAdapterHelper;
import com.ixronex.oranges.adapter.help.QuickAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.WuliuBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WuLiuActivity extends BaseActivity{
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.wuliutransport)
    TextView mTransport;
    @BindView(R.id.iv_goods)
    SimpleDraweeView ivGoods;

    private String oid;
    private String transport;
    private String transport_no;
    private String image;
    @BindView(R.id.wuliustate)
    TextView mWuliuState;

    /**
     * The adapter's convert reads this field by position instead of using its item argument, so
     * the field must be the same list the current adapter was built over.
     */
    private List<WuliuBean> list;
    private QuickAdapter<WuliuBean> adapter;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wuliu);
    }

    @Override
    public void initView() {
        txtTitle.setText("查看物流");
        // Starts with an empty list so the first adapter shows no rows until the reply arrives.
        list=new ArrayList<>();
        setAdapter();
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        oid=intent.getStringExtra("oid");
        transport=intent.getStringExtra("transport");
        transport_no=intent.getStringExtra("transport_no");
        image=intent.getStringExtra("image");
        getTransports(transport,transport_no);
    }

    private void getTransports(String transport, String transport_no) {
        // The code 257 is what handleMessage matches to recognise this reply, and the token and
        // user id come from the stored login info.
        mHttpModeBase.xPost(257, UrlUtils.get_transports(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"),transport,transport_no),true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 256:
                // Code 256 carries a plain string, which is shown as a toast.
                String result= (String) msg.obj;
                ToastUtil.show(mContext,result);
                break;
            case 257:
                try {
                    // The goods image is set before the JSON is parsed, so it still appears when
                    // the status is not 1 or parsing fails.
                    ivGoods.setImageURI(Uri.parse(AppConfig.getImagePath(image)));
                    JSONObject jsonObject=new JSONObject((String) msg.obj);
                    // Only status 1 counts as success, and a missing status reads as 0 through
                    // optInt, which shows the server's message instead.
                    if (jsonObject.optInt("status")==1){
                        JSONObject re=jsonObject.optJSONObject("result");
                        JSONObject ls=re.optJSONObject("list");
                        String nu=ls.optString("nu");
                        String tran=re.optString("transportname");
                        // The carrier name and the tracking number are joined by a single space,
                        // for example a name followed by " 123456".
                        mTransport.setText(tran+" "+nu);
                        // When data is absent or empty the previous list is kept, so the screen
                        // still shows the earlier (initially empty) timeline.
                        if(ls.has("data")&&!StringUtils.isEmpty(ls.optString("data")))
                          list=FastJsonTools.getPersons(ls.optString("data"),WuliuBean.class);
                        setAdapter();
                        setState(ls.optString("state"));
                    }else{
                        ToastUtil.show(mContext,jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
    /**
     * The codes "0" through "6" map to fixed labels: in transit, being picked up, problem, signed
     * for, being refused, out for delivery and being returned. Any other value leaves the label
     * unchanged.
     */
    private void setState(String state){
        if(state.equals("0"))
           mWuliuState.setText("货物正在途中");
        else if(state.equals("1"))
            mWuliuState.setText("货物正在揽件");
        else if(state.equals("2"))
            mWuliuState.setText("货物疑难");
        else if(state.equals("3"))
            mWuliuState.setText("货物已签收");
        else if(state.equals("4"))
            mWuliuState.setText("货物正在退签");
        else if(state.equals("5"))
            mWuliuState.setText("货物正在派件");
        else if(state.equals("6"))
            mWuliuState.setText("货物正在退回");
    }
    /**
     * The first row is drawn selected to highlight it, and its upper connector is hidden, while
     * the last row's lower connector is hidden, so the timeline line stops at both ends. With a
     * single row both connectors are hidden, because position 0 is also the last position.
     */
    private void setAdapter() {
        adapter=new QuickAdapter<WuliuBean>(mContext, R.layout.layout_wuliu_item,list) {
            @Override
            protected void convert(BaseAdapterHelper helper, WuliuBean item) {
                int pos=helper.getPosition();
                if(pos==0){
                    helper.setSelected(R.id.txt_day,true);
                    helper.setSelected(R.id.txt_time,true);
                    helper.setSelected(R.id.iv_choose,true);
                    helper.setSelected(R.id.txt_content,true);
                }else {
                    helper.setSelected(R.id.txt_day,false);
                    helper.setSelected(R.id.txt_time,false);
                    helper.setSelected(R.id.iv_choose,false);
                    helper.setSelected(R.id.txt_content,false);
                }
                String str= list.get(pos).getTime();
                // This assumes a time string laid out as yyyy-MM-dd HH:mm:ss of at least 16
                // characters, so that characters 11–16 give HH:mm and characters 5–10 give MM-dd.
                String time=str.substring(11,16);
                helper.setText(R.id.txt_day,list.get(pos).getTime().substring(5,10));
                helper.setText(R.id.txt_time,time);
                helper.setText(R.id.txt_content,list.get(pos).getContext());
                if(pos==0)
                    helper.setVisible(R.id.line_1,View.INVISIBLE);
                else helper.setVisible(R.id.line_1,View.VISIBLE);
                if(pos==list.size()-1)
                    helper.setVisible(R.id.line_2,View.INVISIBLE);
                else helper.setVisible(R.id.line_2,View.VISIBLE);
            }
        };
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        // Only the back icon is bound to this handler, and tapping it closes the screen.
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
