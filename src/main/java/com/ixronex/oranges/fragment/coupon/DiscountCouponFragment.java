/*
 * Shows a fixed list of coupons passed in by the caller, with no loading or paging of its own.
 * newInstance packs the list into the arguments under the key "List", and initBundle reads it back
 * into mCouponList. initView uses that list to choose between the coupon list and the empty-state
 * view. When there is data, setadapter builds a row adapter that fills in each coupon's text and
 * picks its layout and background from its type and status.
 */
package com.ixronex.oranges.fragment.coupon;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.GetCouponBean;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠劵界面。
 */
public class DiscountCouponFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.simple_refresh) SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.not_data_Linear) LinearLayout mNot_data;

    List<String> mList;
    List<GetCouponBean> mCouponList;
    BaseRecyclerAdapter<GetCouponBean> adapter;

    /**
     * The list must be an ArrayList of Parcelable coupons, because it is cast to ArrayList for the
     * Bundle; initBundle reads it back under the same "List" key.
     */
    public static DiscountCouponFragment newInstance(List<GetCouponBean> list) {

        DiscountCouponFragment fragment = new DiscountCouponFragment();

        Bundle args = new Bundle();

        args.putParcelableArrayList("List", (ArrayList<? extends Parcelable>) list);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_discount_coupon;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            // The key must match the one written in newInstance.
            mCouponList = bundle.getParcelableArrayList("List");
        }
    }

    @Override
    protected void initView(View rootView) {



        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling turned off, the list does not dispatch nested scroll events to
        // scrolling parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        mSimpleRefreshLayout.setScrollEnable(true); // 支持滑动
        // Both pull gestures are off, so the list has no pull-to-refresh or load-more, although
        // the header, footer and bottom views are still attached below.
        mSimpleRefreshLayout.setPullUpEnable(false);
        mSimpleRefreshLayout.setPullDownEnable(false);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));


        /**
         * 判断 有没有数据。
         */
        if (mCouponList.size() > 0) {
            // For a non-empty list, hide the empty-state view and show the refresh layout. The
            // adapter is built only in this branch, so an empty list never gets one.
            mNot_data.setVisibility(View.GONE);
            mSimpleRefreshLayout.setVisibility(View.VISIBLE);
            setadapter();
        } else {
            mNot_data.setVisibility(View.VISIBLE);
            mSimpleRefreshLayout.setVisibility(View.GONE);
        }


    }


    private void setadapter() {

        adapter = new BaseRecyclerAdapter<GetCouponBean>(mContext, mCouponList, R.layout.coupon_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder h, GetCouponBean d, int p, boolean isScrolling) {
                // Rows are never recycled, so the visibility and background set below for one
                // coupon cannot carry over to another row.
                h.setIsRecyclable(false);
                RelativeLayout mrelative_coupon_item = h.getView(R.id.relative_coupon_item);

                h.setText(R.id.txt_coupon_name, d.getName());
                h.setText(R.id.txt_coupon, d.getRule_description());
                h.setText(R.id.used_time, "使用时间："  + d.getAct_date() + " - " + d.getEnd_date());

                RelativeLayout mrelative_sale_number = h.getView(R.id.coupon_recycler_sale_relative);
                RelativeLayout mrelative_move_number = h.getView(R.id.coupon_recycler_mong_relative);

                /**
                 * 控制元素的显示和隐藏。
                 */
                if (!StringUtils.isEmpty(d.getC_type()) && d.getC_type().equals("2")) {
                    // A C_type of "2" shows the sale block with the discount value. Any other
                    // type, including an empty or missing one, takes the else branch and shows the
                    // high_money block instead.
                    mrelative_move_number.setVisibility(View.GONE);
                    mrelative_sale_number.setVisibility(View.VISIBLE);
                    h.setText(R.id.coupon_recycler_sale_number, d.getDiscount());
                }else {
                    mrelative_move_number.setVisibility(View.VISIBLE);
                    mrelative_sale_number.setVisibility(View.GONE);
                    h.setText(R.id.coupon_recycler_number, d.getHigh_money());
                }

                /**
                 * 判断优惠券的状态，根据状态来显示不同的背景图。
                 */
                if (d.getStatue().equals("0")) {
                    // Statue values "0", "1" and "2" map to three backgrounds; any other value
                    // leaves the row background as the layout defines it.
                    mrelative_coupon_item.setBackgroundResource(R.mipmap.img_coupon_bg_n);
                }else if (d.getStatue().equals("1")) {
                    mrelative_coupon_item.setBackgroundResource(R.mipmap.img_coupon_used_n);
                }else if (d.getStatue().equals("2")){
                    mrelative_coupon_item.setBackgroundResource(R.mipmap.img_coupon_ot_n);
                }

            }
        };

        recyclerView.setAdapter(adapter);
    }


}
