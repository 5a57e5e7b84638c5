/*
 * Coupon record that implements Parcelable so lists of it can travel in Fragment arguments.
 * writeToParcel writes the seven String fields in a fixed order, and CREATOR reads them back in
 * the same order into a new instance. The two orders must stay matched, or values land in the
 * wrong fields without any error.
 */
package com.ixronex.oranges.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单可用 / 不可用的优惠券；以 Parcelable 列表放进 Fragment 参数。
 */
public class CouponBean implements Parcelable {

    private String id;
    private String ticket_type;
    private String describe;
    private String high_money;
    private String discount;
    /**
     * can_use and is_check are text like the rest, so compare them as strings.
     */
    private String can_use;
    private String is_check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getHigh_money() {
        return high_money;
    }

    public void setHigh_money(String high_money) {
        this.high_money = high_money;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCan_use() {
        return can_use;
    }

    public void setCan_use(String can_use) {
        this.can_use = can_use;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    /**
     * Android looks up this exact public static field name when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            // Fields are assigned directly, not through setters. Any new field must be read here
            // at the same position where writeToParcel writes it.
            CouponBean bean = new CouponBean();
            bean.id = in.readString();
            bean.ticket_type = in.readString();
            bean.describe = in.readString();
            bean.high_money = in.readString();
            bean.discount = in.readString();
            bean.can_use = in.readString();
            bean.is_check = in.readString();
            return bean;
        }

        @Override
        public CouponBean[] newArray(int size) {
            // Returns an empty typed array for the framework to fill.
            return new CouponBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order id, ticket_type, describe, high_money, discount, can_use, is_check,
        // matching createFromParcel. Parcel.writeString accepts null, which reads back as null.
        dest.writeString(id);
        dest.writeString(ticket_type);
        dest.writeString(describe);
        dest.writeString(high_money);
        dest.writeString(discount);
        dest.writeString(can_use);
        dest.writeString(is_check);
    }
}
