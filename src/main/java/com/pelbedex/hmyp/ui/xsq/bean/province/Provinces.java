/*
 * Holds only the top-level list of Child entries; nothing fills a default, so the list is null
 * when the data lacks it.
 */
package com.pelbedex.hmyp.ui.xsq.bean.province;

import java.util.List;

/**
 * Root of provincecity.txt read with Gson: provinces, each holding cities, each holding districts.
 */
public class Provinces {

    private List<Child> children;

    public List<Child> getChildren() {
        return children;
    }
}
