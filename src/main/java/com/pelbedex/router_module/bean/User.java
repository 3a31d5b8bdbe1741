/*
 * Read-only profile of the signed-in user. Besides identity and contact details, it carries the
 * account balance, points, coupon count and order counts for each order state. Most counts and
 * amounts arrive as strings.
 */
package com.pelbedex.router_module.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class User implements Serializable {
    private String id;
    private String nickName;//昵称
    private String headImg;//头像路径
    private String name;//真实姓名
    private String sex;//"1"男 "0"女
    private String birthday;//生日，毫秒数
    private String email;
    private String balance;//余额
    /**
     * integral is the only numeric counter here. balance, couponCount and the four order counts
     * are strings, so parse them before any arithmetic.
     */
    private long integral;//积分
    /**
     * An unset string count is null, not "0", so check for null before parsing or displaying it.
     */
    private String couponCount;//优惠券数
    private String waitPay;//待付款数
    private String waitSend;//待发货数
    private String waitTake;//待收货数
    private String waitEvaluate;//待评价数
    private String regularImg;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getBalance() {
        return balance;
    }

    public long getIntegral() {
        return integral;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getWaitPay() {
        return waitPay;
    }

    public String getWaitSend() {
        return waitSend;
    }

    public String getWaitTake() {
        return waitTake;
    }

    public String getWaitEvaluate() {
        return waitEvaluate;
    }

    public String getRegularImg() {
        return regularImg;
    }
}
