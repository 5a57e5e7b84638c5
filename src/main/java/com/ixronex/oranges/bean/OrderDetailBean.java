/*
 * Holds one order's detail as a serializable tree. The top level carries order ids, status, buyer
 * contact, money, times, shipping and sale flags, then a list of ShopBean. Each ShopBean holds a
 * shop name, an account and a list of ChildsBean items with prices, remarks and spec lists.
 * Because the top class and both nested classes implement Serializable, the whole tree can be put
 * into an Intent extra. The receiving page works on a deserialized copy, so edits made there do
 * not reach the sender's instance.
 */
package com.ixronex.oranges.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（order_detail、after_sale_detail）；在 Intent 里传给售后申请页。
 * time 为付款剩余秒数；pay_type 1 支付宝，2 微信，3 余额；sale_status 0 表示已超过售后期。
 */
public class OrderDetailBean implements Serializable {

    private String oid;
    /**
     * Sits beside oid; the class neither checks nor links the two.
     */
    private String parent_oid;
    private String order_no;
    private String status;
    /**
     * A long in seconds, unlike OrderBean's string time; e.g. 930 is 15 minutes 30 seconds. A
     * missing value also reads as 0.
     */
    private long time;
    private String name;
    private String phone;
    private String addr;
    /**
     * money and money_str are separate strings; nothing here derives one from the other, so
     * setting one leaves the other unchanged.
     */
    private String money;
    private String money_str;
    /**
     * A string flag; compare it with equals, since the class never converts it to a boolean.
     */
    private String can_apply;
    private String remark;
    private String order_time;
    private String pay_time;
    /**
     * A string, so compare it with "1", "2" or "3" using equals; null or any other value matches
     * none of the three documented types.
     */
    private String pay_type;
    private String create_time;
    private String tk_time;
    private String sh_time;
    private String reason;
    private String account;
    private String transport;
    private String transport_name;
    private String transport_no;
    private String show_send;
    /**
     * Stored as text, so the documented over-period case is exactly the string "0"; null, empty
     * and "00" are all different strings.
     */
    private String sale_status;
    /**
     * Defaults to false, so a detail for which setIsAfterSale is never called reads as false
     * through isAfterSale().
     */
    private boolean isAfterSale;
    /**
     * Null if no shop section was set; each ShopBean groups the items of one shop.
     */
    private List<ShopBean> shop;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getParent_oid() {
        return parent_oid;
    }

    public void setParent_oid(String parent_oid) {
        this.parent_oid = parent_oid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_str() {
        return money_str;
    }

    public void setMoney_str(String money_str) {
        this.money_str = money_str;
    }

    public String getCan_apply() {
        return can_apply;
    }

    public void setCan_apply(String can_apply) {
        this.can_apply = can_apply;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTk_time() {
        return tk_time;
    }

    public void setTk_time(String tk_time) {
        this.tk_time = tk_time;
    }

    public String getSh_time() {
        return sh_time;
    }

    public void setSh_time(String sh_time) {
        this.sh_time = sh_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public String getTransport_no() {
        return transport_no;
    }

    public void setTransport_no(String transport_no) {
        this.transport_no = transport_no;
    }

    public String getShow_send() {
        return show_send;
    }

    public void setShow_send(String show_send) {
        this.show_send = show_send;
    }

    public String getSale_status() {
        return sale_status;
    }

    public void setSale_status(String sale_status) {
        this.sale_status = sale_status;
    }

    public boolean isAfterSale() {
        return isAfterSale;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }

    public void setIsAfterSale(boolean isAfterSale) {
        this.isAfterSale = isAfterSale;
    }

    /**
     * Must stay Serializable, since a non-serializable member anywhere in the tree makes writing
     * the parent OrderDetailBean into an Intent throw NotSerializableException.
     */
    public static class ShopBean implements Serializable {

        private String shop_name;
        private String account;
        /**
         * The items of this shop; the list and its elements are serialized along with the shop.
         */
        private List<ChildsBean> childs;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        /**
         * One purchased item whose own oid is distinct from the order-level oid. When the tree is
         * serialized every SpecBean in spec_info is written too, so SpecBean must be serializable
         * as well.
         */
        public static class ChildsBean implements Serializable {

            private String oid;
            private String title;
            private String content;
            private String img;
            private List<String> img_info;
            /**
             * Several price strings sit side by side; none is computed from another here, and
             * refund_money is not checked against money.
             */
            private String money;
            private String dg_money;
            private String suggest_money;
            private String refund_money;
            private String remark_gou;
            private List<SpecBean> spec_info;

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public List<String> getImg_info() {
                return img_info;
            }

            public void setImg_info(List<String> img_info) {
                this.img_info = img_info;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getDg_money() {
                return dg_money;
            }

            public void setDg_money(String dg_money) {
                this.dg_money = dg_money;
            }

            public String getSuggest_money() {
                return suggest_money;
            }

            public void setSuggest_money(String suggest_money) {
                this.suggest_money = suggest_money;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public void setRefund_money(String refund_money) {
                this.refund_money = refund_money;
            }

            public String getRemark_gou() {
                return remark_gou;
            }

            public void setRemark_gou(String remark_gou) {
                this.remark_gou = remark_gou;
            }

            public List<SpecBean> getSpec_info() {
                return spec_info;
            }

            public void setSpec_info(List<SpecBean> spec_info) {
                this.spec_info = spec_info;
            }
        }
    }
}
