/*
 * Read-only delivery address: recipient, phone, province, city and county, street detail, post
 * code, remark, and a default flag.
 */
package com.pelbedex.router_module.bean.mine;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {
    private String id;
    private String userId;
    private String ressName;//收货人
    private String phoneNumber;
    /**
     * Province, city and county are held as separate names, apart from the street detail in
     * address.
     */
    private String province;
    private String city;
    private String county;
    private String address;//详细地址
    private String postCode;
    private String remark;
    private String status;//"1"默认地址

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getRessName() {
        return ressName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The flag is a String, not a boolean, so compare it with "1" using equals.
     */
    public String getStatus() {
        return status;
    }
}
