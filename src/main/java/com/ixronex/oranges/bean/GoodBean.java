/*
 * A live or upcoming brand entry as getter/setter pairs. commodityCount and startTime are
 * primitives, so missing values read as 0 rather than null.
 */
package com.ixronex.oranges.bean;

/**
 * 直播 / 预告的品牌（新接口 live/onlive/all、live/forecast/all 的 data.list）。startTime 为秒。
 */
public class GoodBean {

    private String id;
    private String name;
    private String cover;
    private String icon;
    /**
     * The item count is a primitive int, so a missing value shows as 0.
     */
    private int commodityCount;
    private String liveStatusDescription;
    /**
     * Seconds, so multiply by 1000 before using millisecond APIs; for example, 90 becomes 90000.
     * Multiply as a long to avoid int overflow.
     */
    private long startTime;
    /**
     * The field is named isVisible, with the getter isVisible() and the setter setIsVisible. Gson
     * maps by field name, so the incoming key must be isVisible.
     */
    private boolean isVisible;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public String getLiveStatusDescription() {
        return liveStatusDescription;
    }

    public void setLiveStatusDescription(String liveStatusDescription) {
        this.liveStatusDescription = liveStatusDescription;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
