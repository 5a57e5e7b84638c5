/*
 * Maps the detail reply into nested holders that have getters only. InfoBean carries the sale
 * number, a SaleSkuInfoBean borrowed from RefundNewBean, the buyer's part and the after-sale part,
 * which in turn holds a LogisticsBean. With no setters, values arrive only through Gson's field
 * reflection and cannot be changed through this API afterwards. Any nested object is null when its
 * key is missing, so a chain such as getInfo().getAfter_info().getLogistics() needs a check at
 * each step.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 售后详情（Gson，saleafter/detail 的 data）。金额以分计，时间为秒。
 */
public class RefundDetailBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String sku_sale_no;
        /**
         * Typed as RefundNewBean's class, so a change to that class also changes what this detail
         * parses.
         */
        private RefundNewBean.SaleSkuInfoBean sale_sku_info;
        private AfterBuyerBean after_buyer;
        private AfterInfoBean after_info;

        public String getSku_sale_no() {
            return sku_sale_no;
        }

        public RefundNewBean.SaleSkuInfoBean getSale_sku_info() {
            return sale_sku_info;
        }

        public AfterBuyerBean getAfter_buyer() {
            return after_buyer;
        }

        public AfterInfoBean getAfter_info() {
            return after_info;
        }

        /**
         * 买家填的原因与描述。
         */
        public static class AfterBuyerBean {

            private String reason;
            private String remark;

            public String getReason() {
                return reason;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * status 售后状态，after_type 售后类型；logistics 为退货地址与物流。
         */
        public static class AfterInfoBean {

            private String status;
            private String after_type;
            /**
             * A string of fen; e.g. "1250" is 12.50 yuan. Divide by 100 with BigDecimal rather
             * than double to keep the cents exact.
             */
            private String refund_money;
            private String refund_desc;
            /**
             * Seconds, so multiply by 1000 before passing the value to Date or other millisecond
             * APIs; e.g. "60" becomes 60000 ms.
             */
            private String create_time;
            private String refund_time;
            /**
             * Null when absent rather than empty, since Gson fills in no default list.
             */
            private List<String> images;
            private LogisticsBean logistics;

            public String getStatus() {
                return status;
            }

            public String getAfter_type() {
                return after_type;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public String getRefund_desc() {
                return refund_desc;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public List<String> getImages() {
                return images;
            }

            public LogisticsBean getLogistics() {
                return logistics;
            }

            /**
             * Return address and shipping data; company_code and express_no are separate strings,
             * and either may be null.
             */
            public static class LogisticsBean {

                private String receiver_name;
                private String receiver_phone;
                private String address;
                private String remark;
                private String company_code;
                private String express_no;

                public String getReceiver_name() {
                    return receiver_name;
                }

                public String getReceiver_phone() {
                    return receiver_phone;
                }

                public String getAddress() {
                    return address;
                }

                public String getRemark() {
                    return remark;
                }

                public String getCompany_code() {
                    return company_code;
                }

                public String getExpress_no() {
                    return express_no;
                }
            }
        }
    }
}
