/*
 * A category tree node: id, name, code, filterName, and nodes, which holds child categories of the
 * same type, so the tree can be walked recursively.
 */
package com.pelbedex.router_module.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类，nodes为下级分类
 */
public class Category implements Serializable {
    private String id;
    private String name;
    private String code;
    private String filterName;
    private List<Category> nodes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFilterName() {
        return filterName;
    }

    /**
     * The only field with a setter, so it is the one value that can be changed after loading.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public List<Category> getNodes() {
        return nodes;
    }
}
