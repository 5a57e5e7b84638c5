/*
 * Holds one coupon record of thirteen String fields and implements Parcelable so it can be written
 * to an Android Parcel and rebuilt from one. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly that order. The two
 * sequences must stay in step: adding, removing or reordering a field in one without the other
 * shifts every later value.
 */
package com.ixronex.oranges.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetCouponBean implements Parcelable {

    private String id;
    private String name;
    private String high_money;
    private String require_money;
    private String rule_description;
    private String statue;
    private String act_date;
    private String end_date;
    private String key_no;
    private String c_name;
    private String is_get;
    private String c_type;
    private String discount;

    public String getKey_no() {
        return key_no;
    }

    public void setKey_no(String key_no) {
        this.key_no = key_no;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAct_date() {
        return act_date;
    }

    public void setAct_date(String act_date) {
        this.act_date = act_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHigh_money() {
        return high_money;
    }

    public void setHigh_money(String high_money) {
        this.high_money = high_money;
    }

    public String getRequire_money() {
        return require_money;
    }

    public void setRequire_money(String require_money) {
        this.require_money = require_money;
    }

    public String getRule_description() {
        return rule_description;
    }

    public void setRule_description(String rule_description) {
        this.rule_description = rule_description;
    }

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    /**
     * This no-argument constructor leaves every field null, for callers that fill the object
     * through setters.
     */
    public GetCouponBean() {
    }

    /**
     * Reads thirteen strings in the same order writeToParcel writes them. readString gives back
     * null where null was written, so unset fields survive the round trip as null. If the reads of
     * key_no and end_date were swapped, for example, each field would receive the other's value.
     */
    protected GetCouponBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        high_money = in.readString();
        require_money = in.readString();
        rule_description = in.readString();
        statue = in.readString();
        act_date = in.readString();
        end_date = in.readString();
        key_no = in.readString();
        c_name = in.readString();
        is_get = in.readString();
        c_type = in.readString();
        discount = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild objects. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<GetCouponBean> CREATOR = new Creator<GetCouponBean>() {
        @Override
        public GetCouponBean createFromParcel(Parcel in) {
            return new GetCouponBean(in);
        }

        @Override
        public GetCouponBean[] newArray(int size) {
            return new GetCouponBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel order. flags is not used, because every field is
        // a String.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(high_money);
        dest.writeString(require_money);
        dest.writeString(rule_description);
        dest.writeString(statue);
        dest.writeString(act_date);
        dest.writeString(end_date);
        dest.writeString(key_no);
        dest.writeString(c_name);
        dest.writeString(is_get);
        dest.writeString(c_type);
        dest.writeString(discount);
    }
}
