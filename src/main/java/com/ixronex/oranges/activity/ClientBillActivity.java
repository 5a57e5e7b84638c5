/*
 * Lists the signed-in user's clients and opens PersonalBillActivity for the client that is tapped.
 * initData loads the list on start, and each pull-down refresh reloads it through getClientList,
 * which posts with request code 257. handleMessage receives that code with the JSON body, or code
 * 256 with an error text. A successful reply replaces the adapter's contents and shows or hides
 * the empty label, and both the success and error paths end the refresh animation.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.ClientBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientBillActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.nodata)
    TextView mNoData;
    /**
     * Kept as a field, but it is only used to set up recyclerView in initView.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Owns the list of ClientBean rows; item clicks read positions back from adapter.getList(), so
     * that list must match what is on screen.
     */
    private BaseRecyclerAdapter<ClientBean> adapter;//客户Adapter
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_client_bill);
    }

    @Override
    public void initView() {
        txtTitle.setText("客户列表");
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Draws a 2-thick divider between vertical rows, using the line colour resource.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line)));
        adapter = new BaseRecyclerAdapter<ClientBean>(mContext, R.layout.layout_client_bill_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, ClientBean bean
                    , int position, boolean isScrolling) {
                // Only the client's name is shown in each row; the aid is read from the bean when
                // the row is tapped.
                holder.setText(R.id.txt_name,bean.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Uses the inherited it field rather than a local Intent; for a client named A the
                // title extra becomes "A的账单".
                it=new Intent(mContext,PersonalBillActivity.class);
                it.putExtra("title",adapter.getList().get(position).getName()+"的账单");
                // aid is the key PersonalBillActivity receives for the chosen client.
                it.putExtra("aid",adapter.getList().get(position).getAid());
                startActivity(it);
            }
        });
        mSimpleRefreshLayout.setScrollEnable(true);
        // Only pull-down refresh is enabled, since the whole list arrives in one reply and
        // onLoadMore below does nothing.
        mSimpleRefreshLayout.setPullUpEnable(false);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {

            @Override
            public void onRefresh() {
                getClientList();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initData() {
        getClientList();
    }

    //客户列表
    private void getClientList(){
        // Request code 257 is the case handleMessage parses below; the final true is passed on
        // every call, whereas CollectionActivity passes its isShowProgress flag in the same
        // position.
        mHttpModeBase.xPost(257,UrlUtils.client_list(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"))
                ,true);
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left: //返回
                finish();
                break;

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // 256 carries an error text in msg.obj; the HUD and the refresh spinner are both
            // cleared so the screen does not stay stuck loading.
            case 256://网络错误
                SimpleHUD.dismiss();
                mSimpleRefreshLayout.onRefreshComplete();
                String obj=(String)msg.obj;
                ToastUtil.show(mContext,obj);
                break;

            case 257:
                // Refresh is completed before parsing, so the spinner stops even when the body
                // turns out to be invalid JSON.
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject json=new JSONObject((String)msg.obj);
                    // optInt yields 0 for a missing status, so a reply without one goes to the
                    // message toast branch.
                    if(json.optInt("status")==1){
                        // If result is empty, the current rows and the empty label are left as
                        // they were.
                        if(!TextUtils.isEmpty(json.optString("result"))){
                            List<ClientBean> mList= FastJsonTools.getPersons(json.optString("result"),ClientBean.class);
                            if(mList.size()==0){
                                mNoData.setVisibility(View.VISIBLE);
                            }else {
                                mNoData.setVisibility(View.GONE);
                            }
                            // Clearing before adding makes each refresh replace the list instead
                            // of appending a second copy of it.
                            adapter.clear();
                            adapter.addList(mList);
                        }

                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext,"数据解析失败");
                }
                break;
        }
        return false;
    }
}
