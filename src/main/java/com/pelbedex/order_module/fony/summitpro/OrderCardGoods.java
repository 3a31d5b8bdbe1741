/*
 * Read-only holder of one voucher: the goods name, price and image, the voucher value redPrice,
 * and the wholesale id. toString lists every field and prints null for any missing one, which
 * keeps log lines complete.
 */
package com.pelbedex.order_module.fony.summitpro;

/**
 * A voucher of the card pack (new/selectRedUser): the goods it came with and its value.
 */
public class OrderCardGoods {
    private String goodsName;
    private Double goodsPirce;
    private Double redPrice;
    private String goodsImg;
    private String wholesaleId;

    public String getGoodsName() {
        return goodsName;
    }

    public Double getGoodsPirce() {
        return goodsPirce;
    }

    public Double getRedPrice() {
        return redPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getWholesaleId() {
        return wholesaleId;
    }

    @Override
    public String toString() {
        return "OrderCardGoods{goodsName=" + goodsName + ", goodsPirce=" + goodsPirce + ", redPrice=" + redPrice
                + ", goodsImg=" + goodsImg + ", wholesaleId=" + wholesaleId + "}";
    }
}
