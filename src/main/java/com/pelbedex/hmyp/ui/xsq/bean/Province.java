/*
 * Holds one id and one display name with getters and no setters, so the fields are filled from
 * outside by reflection; the province and district types of ProvinceJson extend it.
 */
package com.pelbedex.hmyp.ui.xsq.bean;

/**
 * One entry of the province and area lists (the remote ones and provincecity.txt): an id and its name.
 */
public class Province {

    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
