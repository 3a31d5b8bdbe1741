package com.pelbedex.hmyp.ui.xsq.bean;

/**
 * One entry of the remote province and area lists: an id and its name.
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
