/*
 * Holds one page of a paged result that Gson fills from JSON. The item records are in list, and
 * the other fields describe where the page lies and which page numbers surround it. Values are
 * kept exactly as received, and nothing here derives or cross-checks them, so hasNextPage is not
 * recomputed from pageNum and pages. All fields use wrapper types, so an absent key stays null.
 */
package com.pelbedex.product_module.ui.recycleview;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Nproduct {
    @SerializedName("endRow")
    private Long mEndRow;
    @SerializedName("firstPage")
    private Long mFirstPage;
    /**
     * These flags are boxed: a missing key gives null, and a caller writing if (getHasNextPage())
     * would then throw NullPointerException when it unboxes the value.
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
     * Gson reads the element type from the field's generic signature, so each entry becomes an
     * NpList; a JSON [] gives an empty list and a missing key gives null.
     */
    @SerializedName("list")
    private List<NpList> mList;
    @SerializedName("navigateFirstPage")
    private Long mNavigateFirstPage;
    @SerializedName("navigateLastPage")
    private Long mNavigateLastPage;
    @SerializedName("navigatePages")
    private Long mNavigatePages;
    /**
     * The annotation key must match the JSON spelling exactly, including the lower-case p in
     * navigatepageNums.
     */
    @SerializedName("navigatepageNums")
    private List<Long> mNavigatepageNums;
    @SerializedName("nextPage")
    private Long mNextPage;
    /**
     * Page number and size are stored as received; nothing here decides whether page numbering
     * starts at 0 or 1.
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
    /**
     * Kept separately from size, and nothing here checks that size stays at or below total.
     */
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
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * page's list.
     */
    public List<NpList> getList() {
        return mList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setList(List<NpList> list) {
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

    /**
     * Like getList, this hands out the stored list rather than a copy.
     */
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
