/*
 * One page of results: the item list and the total page count.
 */
package com.pelbedex.router_module.bean.api;

import java.util.List;

/**
 * 分页数据
 */
public class PageModel<T> {
    private int totalPage;
    public List<T> list;

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Returns the public field list; the getter's name does not match the field's.
     */
    public List<T> getDataList() {
        return list;
    }
}
