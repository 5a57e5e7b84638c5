/*
 * Models a coupon list reply in three layers: an outer status, message and ResultBean; the
 * ResultBean with three counters and three lists; and three item classes that fill those lists.
 * Every class only holds values through getters and setters, so callers go through getResult() and
 * then one of the list getters to reach the item fields. No member derives a value from another
 * and nothing is filled in by default, so object fields and lists stay null and ints stay 0 until
 * set.
 */
package com.ixronex.oranges.bean;

import java.util.List;

public class CouponListBean {

    /**
     * Defaults to 0 when never set, which a caller cannot tell apart from an explicit 0.
     */
    private int status;
    /**
     * Null until set, so callers must check it before calling any ResultBean getter.
     */
    private ResultBean result;
    /**
     * Returned exactly as stored; no default text is supplied.
     */
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The three *_num ints are stored on their own and are not computed from the list sizes. For
     * example, unused_num may be 3 while getUnused() returns null or a list of another size, since
     * nothing here keeps the two in step.
     */
    public static class ResultBean {

        private int unused_num;
        private int used_num;
        /**
         * expired_num pairs with have_expired in the same way: it is stored separately and is 0
         * when unset.
         */
        private int expired_num;
        /**
         * All three lists are stored by reference and returned as they are, so changes a caller
         * makes to a returned list show up in this object. An unset list is null, not empty.
         */
        private List<UnusedBean> unused;
        private List<HaveBeenUsedBean> have_been_used;
        private List<HaveExpiredBean> have_expired;

        public int getUnused_num() {
            return unused_num;
        }

        public void setUnused_num(int unused_num) {
            this.unused_num = unused_num;
        }

        public int getUsed_num() {
            return used_num;
        }

        public void setUsed_num(int used_num) {
            this.used_num = used_num;
        }

        public int getExpired_num() {
            return expired_num;
        }

        public void setExpired_num(int expired_num) {
            this.expired_num = expired_num;
        }

        public List<UnusedBean> getUnused() {
            return unused;
        }

        /**
         * Replaces the reference outright, so passing null clears the list.
         */
        public void setUnused(List<UnusedBean> unused) {
            this.unused = unused;
        }

        public List<HaveBeenUsedBean> getHave_been_used() {
            return have_been_used;
        }

        public void setHave_been_used(List<HaveBeenUsedBean> have_been_used) {
            this.have_been_used = have_been_used;
        }

        public List<HaveExpiredBean> getHave_expired() {
            return have_expired;
        }

        public void setHave_expired(List<HaveExpiredBean> have_expired) {
            this.have_expired = have_expired;
        }

        /**
         * Item in the unused list with eleven String fields, all held as text. Money and date
         * values are never parsed here, so a caller that needs numbers or dates must convert them
         * and handle a null or malformed string.
         */
        public static class UnusedBean {

            private String id;
            private String name;
            /**
             * high_money and require_money stay strings. Comparing them as strings gives text
             * order, not numeric order: for example, "10" sorts before "9". Convert them before
             * comparing.
             */
            private String high_money;
            private String require_money;
            private String rule_description;
            private String statue;
            /**
             * act_date and end_date are opaque strings, and no format is enforced on them.
             */
            private String act_date;
            private String end_date;
            private String ticket_type;
            /**
             * discount is a String alongside the money fields, and no relation between it and
             * high_money or require_money is computed here.
             */
            private String discount;
            private String c_type;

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

            public String getTicket_type() {
                return ticket_type;
            }

            public void setTicket_type(String ticket_type) {
                this.ticket_type = ticket_type;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getC_type() {
                return c_type;
            }

            public void setC_type(String c_type) {
                this.c_type = c_type;
            }
        }

        /**
         * Item in the have_been_used list. Its fields match UnusedBean one for one, but it is a
         * separate type, so an UnusedBean cannot be passed where a HaveBeenUsedBean is expected.
         * Moving an item between lists means copying each field.
         */
        public static class HaveBeenUsedBean {

            private String id;
            private String name;
            /**
             * As in UnusedBean, money values are kept as strings and must be converted before any
             * arithmetic.
             */
            private String high_money;
            private String require_money;
            private String rule_description;
            private String statue;
            private String act_date;
            private String end_date;
            private String ticket_type;
            private String discount;
            private String c_type;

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

            public String getTicket_type() {
                return ticket_type;
            }

            public void setTicket_type(String ticket_type) {
                this.ticket_type = ticket_type;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getC_type() {
                return c_type;
            }

            public void setC_type(String c_type) {
                this.c_type = c_type;
            }
        }

        /**
         * Item in the have_expired list. It has the same fields as the other two item types except
         * c_type, which it lacks, so code that reads c_type from every item must handle this type
         * separately.
         */
        public static class HaveExpiredBean {

            private String id;
            private String name;
            private String high_money;
            private String require_money;
            private String rule_description;
            private String statue;
            private String act_date;
            /**
             * end_date is kept as text, so no comparison with the current time happens here.
             */
            private String end_date;
            private String ticket_type;
            private String discount;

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

            public String getTicket_type() {
                return ticket_type;
            }

            public void setTicket_type(String ticket_type) {
                this.ticket_type = ticket_type;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }
    }
}
