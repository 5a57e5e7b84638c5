/*
 * Lists the coupons handed in by the caller and lets the user select one usable coupon at a time,
 * reporting each tap to the server. newInstance and initBundle pass the list through the arguments
 * under "List", and initView shows either the list or the empty-state view. A row tap changes the
 * is_check flags in mCouponList directly and then posts request 257. handleMessage redraws the
 * whole list only when that reply carries status 1, and shows message 256 as a toast.
 */
package com.ixronex.oranges.fragment.coupon;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.CouponBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManagers;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已使用页面
 */
public class UsedCouponFragment extends BaseFragment {
    @BindView(R.id.recycler_view_coupon) RecyclerView recyclerView;
    @BindView(R.id.not_data_Linear) LinearLayout mNot_data;

    List<CouponBean> mCouponList;
    BaseRecyclerAdapter mAdapter;

    public static UsedCouponFragment newInstance(List<CouponBean> list) {

        UsedCouponFragment fragment = new UsedCouponFragment();

        Bundle args = new Bundle();

        args.putParcelableArrayList("List", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_used_coupon;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            mCouponList = bundle.getParcelableArrayList("List");
        }
    }

    @Override
    protected void initView(View rootView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new FullyLinearLayoutManagers(mContext, LinearLayoutManager.VERTICAL, false));

        if (mCouponList.size() > 0) {
            mNot_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setAdapter();
        } else {
            mNot_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    public void setAdapter() {
        mAdapter = new BaseRecyclerAdapter<CouponBean>(mContext, mCouponList, R.layout.layout_order_discount_chliden_item) {
            @Override
            public void convert(BaseRecyclerHolder h, final CouponBean d, final int position, boolean isScrolling) {

                h.setText(R.id.discount_chliden_name, mCouponList.get(position).getDescribe());

                // Ticket type "2" is a discount rate shown times ten, so "0.8" becomes 8.0 and
                // appears as "8.0折". Any other type shows the amount with a minus sign, so "10"
                // appears as "-10".
                if (mCouponList.get(position).getTicket_type().equals("2")) {
                    h.setText(R.id.discount_childen_checkbox,
                            Double.parseDouble(mCouponList.get(position).getDiscount()) * 10 + "折");
                } else {
                    h.setText(R.id.discount_childen_checkbox,
                            "-" + mCouponList.get(position).getHigh_money());
                }

                ImageView icon = h.getView(R.id.discount_chliden_icon);
                final TextView checkbox = h.getView(R.id.discount_childen_checkbox);
                // The row position is stored on the checkbox, so the click handler reads which
                // item was tapped from the view itself.
                checkbox.setTag(position);

                if (!StringUtils.isEmpty(mCouponList.get(position).getCan_use()) &&
                        mCouponList.get(position).getCan_use().equals("1")) {
                    // Usable coupons get a selectable right-hand drawable with 20 px padding, and
                    // their selected state mirrors an is_check of "1". Unusable coupons only
                    // switch to the used icon.
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_choose_selector);
                    checkbox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    checkbox.setCompoundDrawablePadding(20);

                    icon.setImageResource(R.mipmap.ico_cart_yhq);
                    checkbox.setSelected(d.getIs_check().equals("1"));
                } else {
                    icon.setImageResource(R.mipmap.ico_cart_yhq_used);
                }



                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = (int) v.getTag();
                        if ("1".equals(mCouponList.get(position).getCan_use())) {
                            // Tapping a checked coupon clears only that coupon. Tapping an
                            // unchecked one sets it and clears every other entry, which leaves a
                            // single selection in the list.
                            if (d.getIs_check().equals("1")) {
                                mCouponList.get(p).setIs_check("0");

                            } else {
                                for (int i = 0; i < mCouponList.size(); i++) {
                                    if (p == i) {
                                        mCouponList.get(i).setIs_check("1");
                                    } else {
                                        mCouponList.get(i).setIs_check("0");
                                    }
                                }
                            }
                            // Request 257 carries the user id, the token and the tapped coupon's
                            // id. It is sent whether the coupon was just checked or cleared, and
                            // the list on screen is redrawn only when the reply arrives.
                            mHttpModeBase.xPost(257, UrlUtils.coupon_check(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mCouponList.get(p).getId()), true);
                        } else {
                            ToastUtil.show(mContext, "该优惠券不满足使用条件");
                        }

                    }
                });
            }
        };

        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // Message 256 hides the progress HUD and shows the text in msg.obj as a toast.
                SimpleHUD.dismiss();
                String data = (String) msg.obj;
                ToastUtil.show(mContext, data);
                break;

            case 257: // 点击选中优惠券
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    // Only status 1 redraws the rows. The is_check flags were already changed on
                    // click, so the new selection appears on screen only after a successful reply.
                    if (json.optInt("status") == 1) {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
        // Returns false for every message, including unhandled ones.
        return false;
    }


}
