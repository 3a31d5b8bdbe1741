/*
 * Holds one order in full: its identifiers and number, creation time, status, payment mode,
 * shipping code and waybill, postage and amount paid, the shop, the coupon used, the delivery
 * address and the lines bought. Each OrderDetailListBean is one line, and it also carries the
 * buyer's review: evaluation text, comment content, score and image paths. Those review fields
 * have setters, so a line can be filled in locally before it is sent on. The shipping, postage,
 * amount paid, shop and line-list fields can be set too; the identity fields are read-only.
 */
package com.pelbedex.router_module.bean.order;

import com.pelbedex.router_module.bean.mine.Address;
import com.pelbedex.router_module.bean.mine.Coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail implements Serializable {
    private String id;
    private String userId;
    private String shopId;
    private String head;
    private String number;//订单号
    /**
     * A long timestamp; this class does not fix its unit.
     */
    private long createTime;
    /**
     * A status code as a String; its values are not listed here.
     */
    private String orderStatus;
    /**
     * A String code, so compare with "1" or "0" as text.
     */
    private String payModel;//"1"微信 "0"支付宝
    /**
     * Settable along with postNum, so the shipping details can be filled in after loading.
     */
    private String postCode;
    private String postNum;
    /**
     * A single amount here, unlike the list of Postage options in ConfirOrder.
     */
    private double postage;
    /**
     * The amount actually paid; stored as given, not derived from lines, postage or coupon.
     */
    private double reality;
    private ShopBean shop;
    /**
     * Read-only; it may be null when no coupon was used.
     */
    private Coupon shopCoupon;
    private Address userAddress;
    /**
     * Replaced whole by setOrderDetailList; the reference is stored as passed in.
     */
    private List<OrderDetailListBean> orderDetailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getHead() {
        return head;
    }

    public String getNumber() {
        return number;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayModel() {
        return payModel;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public double getReality() {
        return reality;
    }

    public void setReality(double reality) {
        this.reality = reality;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public Coupon getShopCoupon() {
        return shopCoupon;
    }

    public Address getUserAddress() {
        return userAddress;
    }

    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public static class ShopBean implements Serializable {
        private String name;
        private String head;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }
    }

    public static class OrderDetailListBean implements Serializable {
        private String id;
        /**
         * Identifies the package bought on this line, separately from the line's own id.
         */
        private String packageId;
        private String packageName;
        private String url;
        private double price;
        private int amount;
        private String evaluate;//评价内容
        /**
         * A second text field next to evaluate; both are plain strings with their own setters.
         */
        private String commentContent;
        /**
         * Kept as a String rather than a number, so any range check is left to the caller.
         */
        private String commodityScore;//商品评分
        /**
         * Paths of the review images; setImagList replaces the whole list.
         */
        private List<String> imagList;//评价图片路径

        public String getId() {
            return id;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public double getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommodityScore() {
            return commodityScore;
        }

        public void setCommodityScore(String commodityScore) {
            this.commodityScore = commodityScore;
        }

        public List<String> getImagList() {
            return imagList;
        }

        public void setImagList(List<String> imagList) {
            this.imagList = imagList;
        }
    }
}
