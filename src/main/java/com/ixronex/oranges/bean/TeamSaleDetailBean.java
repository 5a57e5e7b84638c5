/*
 * Carries a team sales summary: four month totals plus per-member rows held in the nested
 * ListBean. Every amount is kept as a string, so arithmetic and formatting are left to the caller.
 * list stays null until setList is called.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 团队销售详情。
 */
public class TeamSaleDetailBean {

    /**
     * Money figure for the current month as a raw string; nothing here parses or validates it.
     */
    private String this_month_money;
    private String month_sale_all;
    private String month_dg_all;
    private String fx_money_all;
    /**
     * Member rows; a null or empty list means no rows were set.
     */
    private List<ListBean> list;

    public String getThis_month_money() {
        return this_month_money;
    }

    public void setThis_month_money(String this_month_money) {
        this.this_month_money = this_month_money;
    }

    public String getMonth_sale_all() {
        return month_sale_all;
    }

    public void setMonth_sale_all(String month_sale_all) {
        this.month_sale_all = month_sale_all;
    }

    public String getMonth_dg_all() {
        return month_dg_all;
    }

    public void setMonth_dg_all(String month_dg_all) {
        this.month_dg_all = month_dg_all;
    }

    public String getFx_money_all() {
        return fx_money_all;
    }

    public void setFx_money_all(String fx_money_all) {
        this.fx_money_all = fx_money_all;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One team member row with avatar URL, nickname and two money strings. It is static nested, so
     * it can be instantiated without an outer TeamSaleDetailBean, which reflection-based parsers
     * need.
     */
    public static class ListBean {

        private String headimgurl;
        private String nickname;
        private String sale_money;
        private String dg_money;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
    }
}
