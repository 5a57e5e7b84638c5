/*
 * One brand session for the home and brand pages, holding ids, images, labels, times, counts and
 * status flags as getter/setter pairs. time is the only numeric field, a long count of seconds
 * left. The other flags are Strings and are compared as text.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 首页 / 品牌页的一个品牌场次。time 为剩余秒数；time_status 1 为预告；remindStatus 1 为已设开播提醒。
 */
public class IndexBean {

    private String bid;
    private String cid;
    private String sid;
    private String skuid;
    private String c_id;
    private String b_name;
    private String b_detail;
    private String logo;
    /**
     * Two separate cover strings, title_img and index_img.
     */
    private String title_img;
    private String index_img;
    private String content;
    /**
     * Image and label lists; both are null until set, so check before iterating.
     */
    private List<String> img;
    private List<String> label;
    /**
     * Start, end and creation times as text, kept apart from the numeric time field.
     */
    private String begin_time;
    private String end_time;
    private String create_time;
    /**
     * Seconds left, 0 when unset. For a millisecond timer multiply by 1000; for example, 3600
     * gives 3600000.
     */
    private long time;
    /**
     * Kept as text, so compare it with the string "1", not a number.
     */
    private String time_status;
    /**
     * A general status string, separate from time_status.
     */
    private String status;
    /**
     * The item count is text, so parse it before any arithmetic.
     */
    private String commodity_count;
    /**
     * Text flag. setRemindStatus("1") marks the reminder as set, and the change lives only in this
     * object until sent elsewhere.
     */
    private String remindStatus;
    /**
     * The display and favourite flags are also text and are compared as strings.
     */
    private String is_display;
    private String is_shoucang;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getB_detail() {
        return b_detail;
    }

    public void setB_detail(String b_detail) {
        this.b_detail = b_detail;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getIndex_img() {
        return index_img;
    }

    public void setIndex_img(String index_img) {
        this.index_img = index_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTime_status() {
        return time_status;
    }

    public void setTime_status(String time_status) {
        this.time_status = time_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCommodity_count() {
        return commodity_count;
    }

    public void setCommodity_count(String commodity_count) {
        this.commodity_count = commodity_count;
    }

    public String getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    public String getIs_display() {
        return is_display;
    }

    public void setIs_display(String is_display) {
        this.is_display = is_display;
    }

    public String getIs_shoucang() {
        return is_shoucang;
    }

    public void setIs_shoucang(String is_shoucang) {
        this.is_shoucang = is_shoucang;
    }
}
