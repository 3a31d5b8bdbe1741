/*
 * Holds an object that Gson parses from JSON: a list of NpList items plus Long counters and
 * Boolean flags whose keys use paging terms. Each JSON key maps to one field through
 * @SerializedName, and an absent key leaves its field null. The class only stores values. Nothing
 * keeps the counters, the flags and the list consistent with one another, so callers read back
 * exactly what the JSON or their own setter calls put in.
 */
package com.pelbedex.hmyp.fony.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Nproduct {
    @SerializedName("endRow")
    private Long endRow;
    @SerializedName("firstPage")
    private Long firstPage;
    /**
     * The flags are boxed Booleans: testing getHasNextPage() directly in an if statement unboxes
     * it and throws NullPointerException when the key was absent.
     */
    @SerializedName("hasNextPage")
    private Boolean hasNextPage;
    @SerializedName("hasPreviousPage")
    private Boolean hasPreviousPage;
    @SerializedName("isFirstPage")
    private Boolean isFirstPage;
    @SerializedName("isLastPage")
    private Boolean isLastPage;
    @SerializedName("lastPage")
    private Long lastPage;
    /**
     * Gson fills this with a new list of NpList, one element per array entry in array order; an
     * empty JSON array gives an empty list, and a missing key leaves null.
     */
    @SerializedName("list")
    private List<NpList> list;
    @SerializedName("navigateFirstPage")
    private Long navigateFirstPage;
    @SerializedName("navigateLastPage")
    private Long navigateLastPage;
    @SerializedName("navigatePages")
    private Long navigatePages;
    /**
     * Each array element must be an integral number, because the element type is Long; a value
     * such as 2.5 makes the parse fail.
     */
    @SerializedName("navigatepageNums")
    private List<Long> navigatepageNums;
    @SerializedName("nextPage")
    private Long nextPage;
    @SerializedName("pageNum")
    private Long pageNum;
    @SerializedName("pageSize")
    private Long pageSize;
    @SerializedName("pages")
    private Long pages;
    @SerializedName("prePage")
    private Long prePage;
    /**
     * Not tied to list: nothing updates it when the list changes, so after setter calls size and
     * list.size() can disagree.
     */
    @SerializedName("size")
    private Long size;
    @SerializedName("startRow")
    private Long startRow;
    /**
     * Read independently of pages and pageSize; no method derives one from the others or checks
     * that they agree.
     */
    @SerializedName("total")
    private Long total;

    public Long getEndRow() {
        return endRow;
    }

    public void setEndRow(Long endRow) {
        this.endRow = endRow;
    }

    public Long getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(Long firstPage) {
        this.firstPage = firstPage;
    }

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public Boolean getIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public Boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public Long getLastPage() {
        return lastPage;
    }

    public void setLastPage(Long lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object.
     */
    public List<NpList> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * through getList.
     */
    public void setList(List<NpList> list) {
        this.list = list;
    }

    public Long getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(Long navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public Long getNavigateLastPage() {
        return navigateLastPage;
    }

    public void setNavigateLastPage(Long navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public Long getNavigatePages() {
        return navigatePages;
    }

    public void setNavigatePages(Long navigatePages) {
        this.navigatePages = navigatePages;
    }

    public List<Long> getNavigatepageNums() {
        return navigatepageNums;
    }

    /**
     * Also stored by reference, with no check that the numbers fall between navigateFirstPage and
     * navigateLastPage.
     */
    public void setNavigatepageNums(List<Long> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public Long getNextPage() {
        return nextPage;
    }

    public void setNextPage(Long nextPage) {
        this.nextPage = nextPage;
    }

    public Long getPageNum() {
        return pageNum;
    }

    public void setPageNum(Long pageNum) {
        this.pageNum = pageNum;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public Long getPages() {
        return pages;
    }

    public void setPages(Long pages) {
        this.pages = pages;
    }

    public Long getPrePage() {
        return prePage;
    }

    public void setPrePage(Long prePage) {
        this.prePage = prePage;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Long getStartRow() {
        return startRow;
    }

    public void setStartRow(Long startRow) {
        this.startRow = startRow;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
