/*
 * Holds one page of cart results as Gson parses it. The list field carries ProductList groups,
 * each holding its Cart entries, and the other fields carry the paging counters and flags that the
 * JSON sends beside them. Fields are filled by reflection from the @SerializedName keys, so the
 * setters play no part in parsing. Values are stored as received: nothing here computes one
 * counter from another or checks that they agree, for example that pageNum lies within pages or
 * that size matches the list length.
 */
package com.pelbedex.cart_module.fony;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartData {

    @SerializedName("endRow")
    private Long mEndRow;
    @SerializedName("firstPage")
    private Long mFirstPage;
    /**
     * Boolean fields stay null when their key is absent, so testing getHasNextPage() directly in
     * an if unboxes null and throws NullPointerException; Boolean.TRUE.equals(getHasNextPage())
     * avoids that.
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
     * Each element is parsed as a ProductList. A JSON [] gives an empty list, while an absent or
     * null key leaves this field null, so code that iterates it must handle both cases.
     */
    @SerializedName("list")
    private List<ProductList> mList;
    @SerializedName("navigateFirstPage")
    private Long mNavigateFirstPage;
    @SerializedName("navigateLastPage")
    private Long mNavigateLastPage;
    @SerializedName("navigatePages")
    private Long mNavigatePages;
    /**
     * Each number becomes a Long, so a JSON value [1, 2, 3] yields a list of 1L, 2L and 3L; a
     * fractional entry makes the parse fail.
     */
    @SerializedName("navigatepageNums")
    private List<Long> mNavigatepageNums;
    @SerializedName("nextPage")
    private Long mNextPage;
    /**
     * Page counters are Long rather than long, so a missing key leaves null instead of 0.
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
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object.
     */
    public List<ProductList> getList() {
        return mList;
    }

    public void setList(List<ProductList> list) {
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

    public Long getTotal() {
        return mTotal;
    }

    public void setTotal(Long total) {
        mTotal = total;
    }

}
