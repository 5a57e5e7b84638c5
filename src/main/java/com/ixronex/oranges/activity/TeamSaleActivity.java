/*
 * Shows a user's team sales commission. initData posts one request for the user's team sales.
 * handleMessage parses the reply into a TeamSaleBean and fills the totals and a per-month list. It
 * dispatches by message code: 257 carries the JSON reply to that request, and 256 carries a plain
 * hint string shown as a toast. setUI chooses between the team panel and the create-team panel,
 * and onClick opens the team detail, rule or invite screens.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.TeamSaleBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamSaleActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.txt_right)
    TextView mRight;
    @BindView(R.id.today_sales_number)
    TextView mSales_number;
    @BindView(R.id.total_sales_number)
    TextView mTotal_Sales_number;//总销售
    @BindView(R.id.txt_team_number)
    TextView mTeam_total_sales;//团队销售额
    @BindView(R.id.txt_sales_number)
    TextView mTeam_total_dg;//代购额
    @BindView(R.id.txt_refund_number)
    TextView mTotal_Sales_yj;//总佣金
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.creat_team_Linear)
    LinearLayout mCreat_Linear;
    @BindView(R.id.team_sale_Linear)
    LinearLayout mTeam_Linear;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the last parsed reply; it is replaced on each successful 257 message and keeps its old
     * value when parsing yields null.
     */
    TeamSaleBean bean;
    int friend_num ;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_sale);
    }

    @Override
    public void initView() {
        mTitel.setText("团队销售佣金");
        // The "我的团队" link is shown here, but setUI hides it again when the reply shows no created
        // team, so its final visibility follows the server.
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("我的团队");
        mRight.setTextSize(12);
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        // Disabling nested scrolling keeps the list from taking part in nested scroll events with
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        // Code 257 is the same code that handleMessage matches to parse the reply; the user id and
        // token come from the stored login info.
        mHttpModeBase.xPost(257, UrlUtils.my_sale_team(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String hint = (String) msg.obj;
                ToastUtil.show(mContext,hint);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // Only status 1 is accepted. Any other value, including a missing status
                    // (which optInt reads as 0), shows the server's message instead. Malformed
                    // JSON is only printed and leaves the screen as it was.
                    int status = object.optInt("status");
                    if (status == 1) {
                        // A null bean skips setUI, so the views keep their earlier values.
                        bean = FastJsonTools.getPerson(object.optString("result"), TeamSaleBean.class);
                        if(bean!=null){
                            setUI(bean);
                        }
                    } else {
                        String str = object.optString("message");
                        ToastUtil.show(mContext, str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }
    /**
     * Fills the screen from one reply. Only the exact string "1" in is_invite counts as a created
     * team; null or any other value shows the create-team panel and hides the team link.
     */
    private void setUI(TeamSaleBean bean) {
        if(bean.getIs_invite()!=null&&bean.getIs_invite().equals("1")){//已创建
            mTeam_Linear.setVisibility(View.VISIBLE);
            mCreat_Linear.setVisibility(View.GONE);//创建团队按钮
            mRight.setVisibility(View.VISIBLE);//我的团队
        }else{
            mTeam_Linear.setVisibility(View.GONE);
            mCreat_Linear.setVisibility(View.VISIBLE);//创建团队按钮
            mRight.setVisibility(View.GONE);//我的团队
        }
        mSales_number.setText(bean.getThis_month_money());
        mTotal_Sales_number.setText(bean.getFx_money_all());
        mTeam_total_sales.setText(bean.getSale_money_all());
        mTeam_total_dg.setText(bean.getDg_money_all());
        mTotal_Sales_yj.setText(bean.getFx_money_all());
        // Each call sets a new adapter, so every reply rebuilds the month list from scratch.
        setMothAdapter(bean.getMonth_list());
    }

    /**
     * 设置按月列表的适配器
     */
    private void setMothAdapter(List<TeamSaleBean.MonthListBean> lists) {
        // Each row shows one MonthListBean: its year-month, sale money, dg money and fx money,
        // each set by view id in convert.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<TeamSaleBean.MonthListBean>(mContext, lists, R.layout.team_sales_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, TeamSaleBean.MonthListBean bean, int position, boolean isScrolling) {
                holder.setText(R.id.recycler_item_time,bean.getYear_month());
                holder.setText(R.id.recycler_item_team_sales,bean.getSale_money());
                holder.setText(R.id.recycler_item_dg,bean.getDg_money());
                holder.setText(R.id.recycler_item_refund,bean.getFx_money());
            }
        };
        recyclerView.setAdapter(adapter);
    }





    @OnClick({R.id.iv_left,R.id.txt_right,R.id.sale_rule_relative,R.id.creat_team_btn})
    @Override
    public void onClick(View v) {
        // All four clickable views share this handler and are told apart by id; any other id does
        // nothing.
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right://我的团队
                startActivity(new Intent(this,TeamSaleDetailActivity.class));
                break;
            case R.id.sale_rule_relative://销售返佣规则
                startActivity(new Intent(this,FxRuleActivity.class));
                break;
            case R.id.creat_team_btn://立即激请
                startActivity(new Intent(this,InviteFriendsActivity.class));
                break;
            default:
                break;
        }
    }

}
