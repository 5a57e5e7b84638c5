/*
 * Fills a coupon dialog's views from a result code, up to three regular coupons and one special
 * coupon. initdialog first styles the dialog by the code. It then shows one row per entry of
 * list1, filling in the discount, name, date range and button. Last, it shows or hides the special
 * block based on the first entry of list2. Each button reads 立即领取 with the check background when
 * is_get is "0", and 已领取 with the checked background otherwise.
 */
package com.ixronex.oranges.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixronex.oranges.R;
import com.ixronex.oranges.bean.GetCouponBean;
import com.othershe.nicedialog.ViewHolder;

import java.util.List;

public class CouponDialogUtils {
    Context mContext;
    public CouponDialogUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Expects holder to come from the coupon dialog layout, and code and list1 to be non-null.
     * list2 may be null. The is_get value of every shown bean must also be non-null, because
     * equals is called on it.
     */
    public void initdialog(ViewHolder holder, List<GetCouponBean> list1, List<GetCouponBean> list2, String code){
        //code 不为 "1" 时使用未领取样式并隐藏底部区域
        if (!code.equals("1")){
            ((ImageView)holder.getView(R.id.coupon_titel_img)).setImageResource(R.mipmap.img_coupon_top_no);
            holder.setBackgroundResource(R.id.coupon_main_relative,R.drawable.bg_coupon_dialog_no);
            ((LinearLayout)holder.getView(R.id.coupon_bottom_linear)).setVisibility(View.GONE);
            ((ImageView)holder.getView(R.id.coupon_bottom_img)).setVisibility(View.GONE);
        }

        // When code is "1" the branch above is skipped, so the layout's default title, background
        // and bottom area stay as they are.
        RelativeLayout relative_one = (RelativeLayout) holder.getView(R.id.coupon_relative_one);
        RelativeLayout relative_two = (RelativeLayout) holder.getView(R.id.coupon_relative_two);
        RelativeLayout relative_three = (RelativeLayout) holder.getView(R.id.coupon_relative_three);

        // Only sizes 0 to 3 are handled. With four or more coupons no branch runs, so the three
        // rows keep whatever visibility and text they already had, and no coupon data is written
        // to them.
        if (list1.size()==3){
            relative_one.setVisibility(View.VISIBLE);
            relative_two.setVisibility(View.VISIBLE);
            relative_three.setVisibility(View.VISIBLE);
            // Rows follow list order: index 0 fills the "one" views, 1 the "two" views and 2 the
            // "three" views.
            holder.setText(R.id.coupon_one_zhe_num, list1.get(0).getDiscount());
            holder.setText(R.id.coupon_two_zhe_num, list1.get(1).getDiscount());
            holder.setText(R.id.coupon_three_zhe_num, list1.get(2).getDiscount());
            holder.setText(R.id.coupon_one_name, list1.get(0).getC_name());
            holder.setText(R.id.coupon_two_name, list1.get(1).getC_name());
            holder.setText(R.id.coupon_three_name, list1.get(2).getC_name());
            // The time text joins act_date and end_date with " - ", so a start S and end E show as
            // "S - E".
            holder.setText(R.id.coupon_one_time, list1.get(0).getAct_date() + " - " + list1.get(0).getEnd_date());
            holder.setText(R.id.coupon_two_time, list1.get(1).getAct_date() + " - " + list1.get(1).getEnd_date());
            holder.setText(R.id.coupon_three_time, list1.get(2).getAct_date() + " - " + list1.get(2).getEnd_date());

            // Any is_get other than "0", such as "1" or an empty string, is shown as already
            // received.
            if (list1.get(0).getIs_get().equals("0")) {
                holder.setText(R.id.coupon_one_btn, "立即领取");
                holder.setBackgroundResource(R.id.coupon_one_btn, R.drawable.bg_receive_check_btn);
            } else {
                holder.setBackgroundResource(R.id.coupon_one_btn, R.drawable.bg_receive_checked_btn);
                holder.setText(R.id.coupon_one_btn, "已领取");
            }

            if (list1.get(1).getIs_get().equals("0")) {
                holder.setText(R.id.coupon_two_btn, "立即领取");
                holder.setBackgroundResource(R.id.coupon_two_btn, R.drawable.bg_receive_check_btn);
            } else {
                holder.setText(R.id.coupon_two_btn, "已领取");
                holder.setBackgroundResource(R.id.coupon_two_btn, R.drawable.bg_receive_checked_btn);
            }

            if (list1.get(2).getIs_get().equals("0")) {
                holder.setText(R.id.coupon_three_btn, "立即领取");
                holder.setBackgroundResource(R.id.coupon_three_btn, R.drawable.bg_receive_check_btn);
            } else {
                holder.setText(R.id.coupon_three_btn, "已领取");
                holder.setBackgroundResource(R.id.coupon_three_btn, R.drawable.bg_receive_checked_btn);
            }

        } else if (list1.size()==2){
            relative_one.setVisibility(View.VISIBLE);
            relative_two.setVisibility(View.VISIBLE);
            relative_three.setVisibility(View.GONE);
            holder.setText(R.id.coupon_one_zhe_num, list1.get(0).getDiscount());
            holder.setText(R.id.coupon_two_zhe_num, list1.get(1).getDiscount());
            holder.setText(R.id.coupon_one_name, list1.get(0).getC_name());
            holder.setText(R.id.coupon_two_name, list1.get(1).getC_name());
            holder.setText(R.id.coupon_one_time, list1.get(0).getAct_date() + " - " + list1.get(0).getEnd_date());
            holder.setText(R.id.coupon_two_time, list1.get(1).getAct_date() + " - " + list1.get(1).getEnd_date());

            if (list1.get(0).getIs_get().equals("0")) {
                holder.setText(R.id.coupon_one_btn, "立即领取");
                holder.setBackgroundResource(R.id.coupon_one_btn, R.drawable.bg_receive_check_btn);
            } else {
                holder.setBackgroundResource(R.id.coupon_one_btn, R.drawable.bg_receive_checked_btn);
                holder.setText(R.id.coupon_one_btn, "已领取");
            }

            if (list1.get(1).getIs_get().equals("0")) {
                holder.setText(R.id.coupon_two_btn, "立即领取");
                holder.setBackgroundResource(R.id.coupon_two_btn, R.drawable.bg_receive_check_btn);
            } else {
                holder.setText(R.id.coupon_two_btn, "已领取");
                holder.setBackgroundResource(R.id.coupon_two_btn, R.drawable.bg_receive_checked_btn);
            }

        } else if (list1.size()==1){
            relative_one.setVisibility(View.VISIBLE);
            relative_two.setVisibility(View.GONE);
            relative_three.setVisibility(View.GONE);
            holder.setText(R.id.coupon_one_zhe_num, list1.get(0).getDiscount());
            holder.setText(R.id.coupon_one_name, list1.get(0).getC_name());
            holder.setText(R.id.coupon_one_time, list1.get(0).getAct_date() + " - " + list1.get(0).getEnd_date());

            if (list1.get(0).getIs_get().equals("0")) {
                holder.setText(R.id.coupon_one_btn, "立即领取");
                holder.setBackgroundResource(R.id.coupon_one_btn, R.drawable.bg_receive_check_btn);
            } else {
                holder.setBackgroundResource(R.id.coupon_one_btn, R.drawable.bg_receive_checked_btn);
                holder.setText(R.id.coupon_one_btn, "已领取");
            }

        } else if (list1.size()==0){
            relative_one.setVisibility(View.GONE);
            relative_two.setVisibility(View.GONE);
            relative_three.setVisibility(View.GONE);
        }

        RelativeLayout special_coupon_view = (RelativeLayout) holder.getView(R.id.special_coupon);
        // The null test comes before size(), so a null list2 just hides the special block instead
        // of throwing.
        if (list2==null || list2.size()==0){
            special_coupon_view.setVisibility(View.GONE);
        } else {
            // Only the first special coupon is shown. Any further entries in list2 are ignored,
            // and high_money fills the amount text.
            holder.setText(R.id.special_coupon_number, list2.get(0).getHigh_money());  //优惠金额
            holder.setText(R.id.special_coupon_name, list2.get(0).getC_name());    //优惠券名称
            holder.setText(R.id.special_coupon_describe, list2.get(0).getRule_description());//优惠劵规则描述
            special_coupon_view.setVisibility(View.VISIBLE);

            // Same button rule as the regular rows: "0" means not yet received.
            if (list2.get(0).getIs_get().equals("0")) {
                holder.setText(R.id.special_coupon_btn, "立即领取");
                holder.setBackgroundResource(R.id.special_coupon_btn, R.drawable.bg_receive_check_btn);
            } else {
                holder.setText(R.id.special_coupon_btn, "已领取");
                holder.setBackgroundResource(R.id.special_coupon_btn, R.drawable.bg_receive_checked_btn);
            }
        }
    }
}
