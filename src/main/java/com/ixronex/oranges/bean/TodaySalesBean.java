/*
 * Holds sales summary figures: an info text, today's and overall amounts, per-day and per-month
 * totals, a date range, a type string, and day and month breakdown lists. The outer class and both
 * nested row classes implement Serializable, so the whole object graph can be written out by Java
 * serialization. Plain accessors store and return every value unchanged, all amounts and dates
 * stay strings, and both lists remain null until set.
 */
package com.ixronex.oranges.bean;

import java.io.Serializable;
import java.util.List;

public class TodaySalesBean implements Serializable {

    private String info;

    private String today_yj;
    private String all_yj;
    private String all_day_yj;
    private String all_day_dg;
    private String all_month_yj;
    private String all_month_dg;
    /**
     * Range bounds are plain strings; nothing here parses them or checks that begin precedes end.
     */
    private String begin_date;
    private String end_date;
    private String type;
    /**
     * Serializing this bean writes each list element, so the element types must also be
     * Serializable.
     */
    private List<ListDayBean> list_day;
    private List<ListMonthBean> list_month;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getToday_yj() {
        return today_yj;
    }

    public void setToday_yj(String today_yj) {
        this.today_yj = today_yj;
    }

    public String getAll_yj() {
        return all_yj;
    }

    public void setAll_yj(String all_yj) {
        this.all_yj = all_yj;
    }

    public String getAll_day_yj() {
        return all_day_yj;
    }

    public void setAll_day_yj(String all_day_yj) {
        this.all_day_yj = all_day_yj;
    }

    public String getAll_day_dg() {
        return all_day_dg;
    }

    public void setAll_day_dg(String all_day_dg) {
        this.all_day_dg = all_day_dg;
    }

    public String getAll_month_yj() {
        return all_month_yj;
    }

    public void setAll_month_yj(String all_month_yj) {
        this.all_month_yj = all_month_yj;
    }

    public String getAll_month_dg() {
        return all_month_dg;
    }

    public void setAll_month_dg(String all_month_dg) {
        this.all_month_dg = all_month_dg;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListDayBean> getList_day() {
        return list_day;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list afterwards are visible here.
     */
    public void setList_day(List<ListDayBean> list_day) {
        this.list_day = list_day;
    }

    public List<ListMonthBean> getList_month() {
        return list_month;
    }

    public void setList_month(List<ListMonthBean> list_month) {
        this.list_month = list_month;
    }

    /**
     * Implements Serializable because instances sit inside list_day; a non-serializable element
     * would make writing the outer bean fail with NotSerializableException.
     */
    public static class ListDayBean implements Serializable {
        private String createdate;
        private String yj_money;
        private String dg_money;

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getYj_money() {
            return yj_money;
        }

        public void setYj_money(String yj_money) {
            this.yj_money = yj_money;
        }

        public String getDg_money() {
            return dg_money;
        }

        public void setDg_money(String dg_money) {
            this.dg_money = dg_money;
        }
    }

    /**
     * For the same reason as ListDayBean, these rows are held in list_month and are written out
     * along with the outer bean.
     */
    public static class ListMonthBean implements Serializable {
        private String year_month;
        private String month_money;
        /**
         * dg_money appears in both row types and in the day and month totals; no code here links
         * or sums them.
         */
        private String dg_money;

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public String getMonth_money() {
            return month_money;
        }

        public void setMonth_money(String month_money) {
            this.month_money = month_money;
        }

        public String getDg_money() {
            return dg_money;
        }

        public void setDg_money(String dg_money) {
            this.dg_money = dg_money;
        }
    }
}
