/*
 * Gathers what one page shows about the user: four top-level strings for today's figures and the
 * red_bag_num count, a nested UserBean with avatar, nickname and level, and a nested CountBean of
 * badge counts. The nested beans are separate objects reached through getUser and getCount. Either
 * can be null when that section was never set, so callers reading user.getNickname() or
 * count.getCount11() must check the parent first. Every figure is a string, so any arithmetic or
 * badge logic needs parsing.
 */
package com.ixronex.oranges.bean;

/**
 * “我的”页数据：用户、今日数据与各订单数。
 */
public class MyBean {

    /**
     * Stored as text, so a value such as "12.50" keeps its trailing zero; converting it to double
     * would print 12.5.
     */
    private String dgmoney_today;
    private String sales_today;
    private String sale_team_money;
    /**
     * A string, so "0" and null differ: null means the value was never set.
     */
    private String red_bag_num;
    private UserBean user;
    private CountBean count;

    public String getDgmoney_today() {
        return dgmoney_today;
    }

    public void setDgmoney_today(String dgmoney_today) {
        this.dgmoney_today = dgmoney_today;
    }

    public String getSales_today() {
        return sales_today;
    }

    public void setSales_today(String sales_today) {
        this.sales_today = sales_today;
    }

    public String getSale_team_money() {
        return sale_team_money;
    }

    public void setSale_team_money(String sale_team_money) {
        this.sale_team_money = sale_team_money;
    }

    public String getRed_bag_num() {
        return red_bag_num;
    }

    public void setRed_bag_num(String red_bag_num) {
        this.red_bag_num = red_bag_num;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /**
     * Profile section with three string fields. Level is kept as text, not as a number.
     */
    public static class UserBean {

        private String headimgurl;
        private String nickname;
        private String level;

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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /**
     * count11 待付款、count22 待发货、count33、count44、count99 等角标数。
     */
    public static class CountBean {

        /**
         * Each count is a string. A numeric check needs Integer.parseInt, which throws
         * NumberFormatException on null, empty or non-numeric text; e.g. "3" gives 3 but ""
         * throws.
         */
        private String count1;
        private String count2;
        private String count3;
        private String count4;
        private String count5;
        private String count6;
        /**
         * The two-digit counters are fields separate from count1 to count6; nothing here sums or
         * links them.
         */
        private String count11;
        private String count22;
        private String count33;
        private String count44;
        private String count99;

        public String getCount1() {
            return count1;
        }

        public void setCount1(String count1) {
            this.count1 = count1;
        }

        public String getCount2() {
            return count2;
        }

        public void setCount2(String count2) {
            this.count2 = count2;
        }

        public String getCount3() {
            return count3;
        }

        public void setCount3(String count3) {
            this.count3 = count3;
        }

        public String getCount4() {
            return count4;
        }

        public void setCount4(String count4) {
            this.count4 = count4;
        }

        public String getCount5() {
            return count5;
        }

        public void setCount5(String count5) {
            this.count5 = count5;
        }

        public String getCount6() {
            return count6;
        }

        public void setCount6(String count6) {
            this.count6 = count6;
        }

        public String getCount11() {
            return count11;
        }

        public void setCount11(String count11) {
            this.count11 = count11;
        }

        public String getCount22() {
            return count22;
        }

        public void setCount22(String count22) {
            this.count22 = count22;
        }

        public String getCount33() {
            return count33;
        }

        public void setCount33(String count33) {
            this.count33 = count33;
        }

        public String getCount44() {
            return count44;
        }

        public void setCount44(String count44) {
            this.count44 = count44;
        }

        public String getCount99() {
            return count99;
        }

        public void setCount99(String count99) {
            this.count99 = count99;
        }
    }
}
