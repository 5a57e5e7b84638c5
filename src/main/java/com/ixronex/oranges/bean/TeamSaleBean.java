/*
 * Holds team sales figures: an invite flag, this month's amount, three running totals and a list
 * of per-month breakdowns. The outer bean and the nested MonthListBean are plain getter/setter
 * holders. Amounts are strings with no parsing, and month_list stays null until set, so readers
 * should check it before iterating.
 */
package com.ixronex.oranges.bean;

import java.util.List;

public class TeamSaleBean {

    private String is_invite;
    private String this_month_money;
    private String sale_money_all;
    private String dg_money_all;
    private String fx_money_all;
    /**
     * Each entry repeats the three money kinds of the totals above for its year_month; nothing
     * here checks that the entries sum to those totals.
     */
    private List<MonthListBean> month_list;

    public String getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(String is_invite) {
        this.is_invite = is_invite;
    }

    public String getThis_month_money() {
        return this_month_money;
    }

    public void setThis_month_money(String this_month_money) {
        this.this_month_money = this_month_money;
    }

    public String getSale_money_all() {
        return sale_money_all;
    }

    public void setSale_money_all(String sale_money_all) {
        this.sale_money_all = sale_money_all;
    }

    public String getDg_money_all() {
        return dg_money_all;
    }

    public void setDg_money_all(String dg_money_all) {
        this.dg_money_all = dg_money_all;
    }

    public String getFx_money_all() {
        return fx_money_all;
    }

    public void setFx_money_all(String fx_money_all) {
        this.fx_money_all = fx_money_all;
    }

    public List<MonthListBean> getMonth_list() {
        return month_list;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getMonth_list.
     */
    public void setMonth_list(List<MonthListBean> month_list) {
        this.month_list = month_list;
    }

    /**
     * Static nested, so entries can be created without an outer TeamSaleBean instance.
     */
    public static class MonthListBean {

        private String year_month;
        private String sale_money;
        private String dg_money;
        private String fx_money;

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public String getSale_money() {
            return sale_money;
        }

        public void setSale_money(String sale_money) {
            this.sale_money = sale_money;
        }

        public String getDg_money() {
            return dg_money;
        }

        public void setDg_money(String dg_money) {
            this.dg_money = dg_money;
        }

        public String getFx_money() {
            return fx_money;
        }

        public void setFx_money(String fx_money) {
            this.fx_money = fx_money;
        }
    }
}
