/*
 * Models one record keyed by a sku_sale_no string, with three nested objects for the sold SKU, the
 * buyer remark and the after_info status; SaleSkuInfoBean in turn nests commodity, attribute and
 * live holders. Every class only holds values through getters and setters, so each nested object
 * is null until set. A caller must check each level before reading, for example getSale_sku_info()
 * then getCommodity() then getPic_list().
 */
package com.ixronex.oranges.bean;

import java.util.List;

public class RefundNewBean {

    private SaleSkuInfoBean sale_sku_info;
    private SaleBuyerBean sale_buyer;
    private AfterInfoBean after_info;
    /**
     * This is the top-level sku_sale_no; no nested object here holds a second copy of it.
     */
    private String sku_sale_no;

    public String getSku_sale_no() {
        return sku_sale_no;
    }

    public void setSku_sale_no(String sku_sale_no) {
        this.sku_sale_no = sku_sale_no;
    }

    public SaleSkuInfoBean getSale_sku_info() {
        return sale_sku_info;
    }

    public void setSale_sku_info(SaleSkuInfoBean sale_sku_info) {
        this.sale_sku_info = sale_sku_info;
    }

    public SaleBuyerBean getSale_buyer() {
        return sale_buyer;
    }

    public void setSale_buyer(SaleBuyerBean sale_buyer) {
        this.sale_buyer = sale_buyer;
    }

    public AfterInfoBean getAfter_info() {
        return after_info;
    }

    public void setAfter_info(AfterInfoBean after_info) {
        this.after_info = after_info;
    }

    /**
     * Carries its own status, distinct from AfterInfoBean.status. The two strings are set
     * independently and nothing here compares them.
     */
    public static class SaleSkuInfoBean {

        private String status;
        /**
         * suggested_price and settle_price are strings, and no arithmetic or comparison is done on
         * them here.
         */
        private String suggested_price;
        private String settle_price;
        private CommodityBean commodity;
        private AttrBean attr;
        private LiveBean live;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSuggested_price() {
            return suggested_price;
        }

        public void setSuggested_price(String suggested_price) {
            this.suggested_price = suggested_price;
        }

        public String getSettle_price() {
            return settle_price;
        }

        public void setSettle_price(String settle_price) {
            this.settle_price = settle_price;
        }

        public CommodityBean getCommodity() {
            return commodity;
        }

        public void setCommodity(CommodityBean commodity) {
            this.commodity = commodity;
        }

        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        public LiveBean getLive() {
            return live;
        }

        public void setLive(LiveBean live) {
            this.live = live;
        }

        /**
         * Unlike the commodity types in OrderNewBean, pic_list has no initializer, so getPic_list
         * returns null until setPic_list is called. The fields are named commodity_id and
         * commodity_cover rather than code and cover.
         */
        public static class CommodityBean {

            private String commodity_id;
            private String commodity_cover;
            private String desc;
            private List<String> pic_list;

            public String getCommodity_id() {
                return commodity_id;
            }

            public void setCommodity_id(String commodity_id) {
                this.commodity_id = commodity_id;
            }

            public String getCommodity_cover() {
                return commodity_cover;
            }

            public void setCommodity_cover(String commodity_cover) {
                this.commodity_cover = commodity_cover;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<String> getPic_list() {
                return pic_list;
            }

            public void setPic_list(List<String> pic_list) {
                this.pic_list = pic_list;
            }
        }

        /**
         * A nested type of its own, separate from the AttrBean types in OrderNewBean, though it
         * also holds a single attr_value.
         */
        public static class AttrBean {

            private String attr_value;

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }

        /**
         * Holds only live_name; it has no cover field.
         */
        public static class LiveBean {

            private String live_name;

            public String getLive_name() {
                return live_name;
            }

            public void setLive_name(String live_name) {
                this.live_name = live_name;
            }
        }
    }

    /**
     * Buyer block holding one remark string, null until set.
     */
    public static class SaleBuyerBean {

        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Holds the after_info status string, returned as stored with no check of its value.
     */
    public static class AfterInfoBean {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
