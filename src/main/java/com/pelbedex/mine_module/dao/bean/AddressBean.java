/*
 * Holds three flat lists of entries rather than a tree. An entry's p holds the i of the entry one
 * level up, so a city list can be narrowed to one province by matching each p against that
 * province's i.
 */
package com.pelbedex.mine_module.dao.bean;

import java.util.List;

/**
 * 省市区数据 (assets/address.json)
 */
public class AddressBean {
    private List<AddressItemBean> province;
    private List<AddressItemBean> city;
    private List<AddressItemBean> district;

    public List<AddressItemBean> getProvince() {
        return province;
    }

    public List<AddressItemBean> getCity() {
        return city;
    }

    public List<AddressItemBean> getDistrict() {
        return district;
    }

    public static class AddressItemBean {
        /** 编号 */
        private String i;
        /** 名称 */
        private String n;
        /** 上级编号 */
        private String p;

        public String getI() {
            return i;
        }

        public String getN() {
            return n;
        }

        public String getP() {
            return p;
        }
    }
}
