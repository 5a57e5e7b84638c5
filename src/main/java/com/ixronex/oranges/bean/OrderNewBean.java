/*
 * Models one order: top-level sale numbers, prices, status and expiry, plus nested attribute,
 * buyer, commodity, live and info objects, and a list of per-SKU entries that each carry their own
 * attribute, commodity, price and status. Most members are plain accessors. The two with logic are
 * getSkuList, which turns a null list into an empty one, and isUnPay, which tests the status
 * string. Several values exist at two levels, such as expire_time and sale_no on both this class
 * and InfoBean; these are separate fields that nothing keeps equal.
 */
package com.ixronex.oranges.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderNewBean {

    private AttrBean attr;
    private BuyerBean buyer;
    private CommodityBea commodity;

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    private String sale_no;
    /**
     * This top-level expire_time is the one read by getExpire_time above. InfoBean has its own
     * field of the same name.
     */
    private String expire_time;

    private LiveBean live;
    private String sku_sale_no;

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    private String settle_price;
    private String suggested_price;

    /**
     * The field is named sku_list but is reached through getSkuList and setSkuList.
     */
    private List<SkuListBean> sku_list;
    private InfoBean info;

    public OrderNewBean.InfoBean getInfo() {
        return info;
    }

    public void setInfo(OrderNewBean.InfoBean info) {
        this.info = info;
    }

    /**
     * Returns a fresh empty ArrayList whenever the field is null, without storing it. Callers can
     * loop without a null check, but anything they add to that list is lost, and the next call
     * returns another new list.
     */
    public   List<SkuListBean> getSkuList() {
        if(sku_list == null){
            return new ArrayList<>();
        }
        return sku_list;
    }

    public void setSkuList( List<SkuListBean>skuList) {
        this.sku_list = skuList;
    }

    public String getSuggested_price() {
        return suggested_price;
    }

    public void setSuggested_price(String suggested_price) {
        this.suggested_price = suggested_price;
    }

    public CommodityBea getCommodity() {
        return commodity;
    }

    public void setCommodity(CommodityBea commodity) {
        this.commodity = commodity;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public void setBuyer(BuyerBean buyer) {
        this.buyer = buyer;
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
     * A second accessor pair for the same suggested_price field. getSuggested_price and
     * getSuggestedPrice return the same value, and either setter overwrites it.
     */
    public String getSuggestedPrice() {
        return suggested_price;
    }

    public void setSuggestedPrice(String suggested_price) {
        this.suggested_price = suggested_price;
    }

    public String getSku_sale_no() {
        return sku_sale_no;
    }

    public void setSku_sale_no(String sku_sale_no) {
        this.sku_sale_no = sku_sale_no;
    }

    public String getStatus() {
        return status;
    }
    /**
     * True only when status is exactly the string "1". A null status, "01" or " 1" all give false,
     * because equals is called on the literal and no trimming or parsing is done.
     */
    public boolean isUnPay(){
        return "1".equals(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null until set, so isUnPay returns false for a new object.
     */
    private String status;


    public String getSettle_price() {
        return settle_price;
    }

    public void setSettle_price(String settle_price) {
        this.settle_price = settle_price;
    }

    /**
     * A per-order info block whose expire_time and sale_no are independent of the outer fields
     * with the same names; setting one does not change the other.
     */
    public static class InfoBean {
        private String expire_time;

        public String getSale_no() {
            return sale_no;
        }

        public void setSale_no(String sale_no) {
            this.sale_no = sale_no;
        }

        private  String sale_no;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        private String create_time;

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getBuyer_pay_amount() {
            return buyer_pay_amount;
        }

        public void setBuyer_pay_amount(String buyer_pay_amount) {
            this.buyer_pay_amount = buyer_pay_amount;
        }

        /**
         * Held as a string, and no arithmetic is done on it here.
         */
        private String buyer_pay_amount;

    }

    public static class BuyerBean {
        private String remark;
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    public static class LiveBean {
        private String cover;
        private String live_name;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }
    }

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
     * Commodity for the whole order. pic_list starts as an empty ArrayList, so getPic_list stays
     * non-null until setPic_list is called with null.
     */
    public static class CommodityBea {
        private String code;
        private String cover;
        private String desc;
        private List<String> pic_list = new ArrayList<>();

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }


    /**
     * One entry of sku_list, with its own sku_sale_no, status, buyer_pay_amount and
     * suggested_price, separate from the order-level fields of the same names. It has no isUnPay,
     * so callers test its status string themselves.
     */
    public static class SkuListBean {
        private AttrBean attr;
        private String buyer_pay_amount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSku_sale_no() {
            return sku_sale_no;
        }

        public void setSku_sale_no(String sku_sale_no) {
            this.sku_sale_no = sku_sale_no;
        }

        private String sku_sale_no;
        private String status;

        public String getBuyer_pay_amount() {
            return buyer_pay_amount;
        }

        public void setBuyer_pay_amount(String buyer_pay_amount) {
            this.buyer_pay_amount = buyer_pay_amount;
        }

        public String getSuggested_price() {
            return suggested_price;
        }

        public void setSuggested_price(String suggested_price) {
            this.suggested_price = suggested_price;
        }
        private String suggested_price;
        private CommodityData commodity;

        public CommodityData getCommodity() {
            return commodity;
        }

        public void setCommodity(CommodityData commodity) {
            this.commodity = commodity;
        }

        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        /**
         * A nested type distinct from OrderNewBean.AttrBean, even though both hold one attr_value,
         * so an instance of one cannot be assigned to the other.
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
         * Same shape as CommodityBea but a separate type. Its list setter is named setPicList
         * while the getter is getPic_list. pic_list also starts as an empty list.
         */
        public static class CommodityData {
            private String code;
            private String cover;
            private String desc;
            private List<String> pic_list = new ArrayList<>();

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public void setPicList(List<String> pic_list) {
                this.pic_list = pic_list;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
