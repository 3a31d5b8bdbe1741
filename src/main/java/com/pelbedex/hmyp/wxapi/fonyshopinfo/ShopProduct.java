/*
 * Gson model for one page of ShopPd items plus the paging counters sent with it; the class
 * computes none of these numbers and does not check that they agree, so each getter returns just
 * what the JSON held, or null when a key was absent. Long and Boolean fields are boxed, which is
 * why absence shows up as null rather than 0 or false.
 */
package com.pelbedex.hmyp.wxapi.fonyshopinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopProduct {

    @SerializedName("endRow")
    private Long mEndRow;
    @SerializedName("firstPage")
    private Long mFirstPage;
    /**
     * Boolean flags read JSON true/false; a missing flag is null, and if (getHasNextPage()) then
     * throws NullPointerException, whereas Boolean.TRUE.equals(getHasNextPage()) reads null as
     * false.
     */
    @SerializedName("hasNextPage")
    private Boolean mHasNextPage;
    @SerializedName("hasPreviousPage")
    private Boolean mHasPreviousPage;
    @SerializedName("isFirstPage")
    private Boolean mIsFirstPage;
    @SerializedName("isLastPage")
    private Boolean mIsLastPage;
    @SerializedName("lastPage")
    private Long mLastPage;
    /**
     * Gson builds each element as a ShopPd from the matching JSON object; an empty array gives an
     * empty list, an absent key gives null.
     */
    @SerializedName("list")
    private List<ShopPd> mList;
    @SerializedName("navigateFirstPage")
    private Long mNavigateFirstPage;
    @SerializedName("navigateLastPage")
    private Long mNavigateLastPage;
    @SerializedName("navigatePages")
    private Long mNavigatePages;
    /**
     * Key is spelled "navigatepageNums" with a lower-case p; each array element is read as a Long,
     * so [1, 2, 3] becomes 1L, 2L, 3L.
     */
    @SerializedName("navigatepageNums")
    private List<Long> mNavigatepageNums;
    @SerializedName("nextPage")
    private Long mNextPage;
    /**
     * Page counters come straight from the response; for example pageNum 2 with pageSize 10 is
     * kept as 2L and 10L, and nothing here derives startRow, endRow or pages from them.
     */
    @SerializedName("pageNum")
    private Long mPageNum;
    @SerializedName("pageSize")
    private Long mPageSize;
    @SerializedName("pages")
    private Long mPages;
    @SerializedName("prePage")
    private Long mPrePage;
    @SerializedName("size")
    private Long mSize;
    @SerializedName("startRow")
    private Long mStartRow;
    @SerializedName("total")
    private Long mTotal;

    public Long getEndRow() {
        return mEndRow;
    }

    public void setEndRow(Long endRow) {
        mEndRow = endRow;
    }

    public Long getFirstPage() {
        return mFirstPage;
    }

    public void setFirstPage(Long firstPage) {
        mFirstPage = firstPage;
    }

    public Boolean getHasNextPage() {
        return mHasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        mHasNextPage = hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return mHasPreviousPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        mHasPreviousPage = hasPreviousPage;
    }

    public Boolean getIsFirstPage() {
        return mIsFirstPage;
    }

    public void setIsFirstPage(Boolean isFirstPage) {
        mIsFirstPage = isFirstPage;
    }

    public Boolean getIsLastPage() {
        return mIsLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        mIsLastPage = isLastPage;
    }

    public Long getLastPage() {
        return mLastPage;
    }

    public void setLastPage(Long lastPage) {
        mLastPage = lastPage;
    }

    /**
     * Returns the list object Gson created, not a copy, so adding or removing items through it
     * changes what later callers of getList see.
     */
    public List<ShopPd> getList() {
        return mList;
    }

    public void setList(List<ShopPd> list) {
        mList = list;
    }

    public Long getNavigateFirstPage() {
        return mNavigateFirstPage;
    }

    public void setNavigateFirstPage(Long navigateFirstPage) {
        mNavigateFirstPage = navigateFirstPage;
    }

    public Long getNavigateLastPage() {
        return mNavigateLastPage;
    }

    public void setNavigateLastPage(Long navigateLastPage) {
        mNavigateLastPage = navigateLastPage;
    }

    public Long getNavigatePages() {
        return mNavigatePages;
    }

    public void setNavigatePages(Long navigatePages) {
        mNavigatePages = navigatePages;
    }

    public List<Long> getNavigatepageNums() {
        return mNavigatepageNums;
    }

    public void setNavigatepageNums(List<Long> navigatepageNums) {
        mNavigatepageNums = navigatepageNums;
    }

    public Long getNextPage() {
        return mNextPage;
    }

    public void setNextPage(Long nextPage) {
        mNextPage = nextPage;
    }

    public Long getPageNum() {
        return mPageNum;
    }

    public void setPageNum(Long pageNum) {
        mPageNum = pageNum;
    }

    public Long getPageSize() {
        return mPageSize;
    }

    public void setPageSize(Long pageSize) {
        mPageSize = pageSize;
    }

    public Long getPages() {
        return mPages;
    }

    public void setPages(Long pages) {
        mPages = pages;
    }

    public Long getPrePage() {
        return mPrePage;
    }

    public void setPrePage(Long prePage) {
        mPrePage = prePage;
    }

    public Long getSize() {
        return mSize;
    }

    public void setSize(Long size) {
        mSize = size;
    }

    public Long getStartRow() {
        return mStartRow;
    }

    public void setStartRow(Long startRow) {
        mStartRow = startRow;
    }

    /**
     * Same unboxing rule as the other Long getters: long t = getTotal() throws
     * NullPointerException when the key was missing.
     */
    public Long getTotal() {
        return mTotal;
    }

    public void setTotal(Long total) {
        mTotal = total;
    }
}
