/*
 * Carries one page of ZcxList records together with the paging counters that came with it, as Gson
 * decodes them from the data object of a Seo response. Every counter and flag is copied as sent,
 * and nothing here derives hasNextPage from pageNum and pages or checks that the list length
 * matches size, so these values can disagree whenever the server's do. All fields are boxed types
 * or lists and stay null when their key is missing.
 */
package com.pelbedex.product_module.fony.zcx;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZcxData {

    /**
     * Row bounds and page numbers are Long; Gson accepts a JSON integer here, but a value with a
     * fractional part makes the whole decode fail with an exception.
     */
    @SerializedName("endRow")
    private Long mEndRow;
    @SerializedName("firstPage")
    private Long mFirstPage;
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
     * The records of this page; null when the key is absent and empty when the server sends an
     * empty array, so callers iterating it must handle both cases.
     */
    @SerializedName("list")
    private List<ZcxList> mList;
    @SerializedName("navigateFirstPage")
    private Long mNavigateFirstPage;
    @SerializedName("navigateLastPage")
    private Long mNavigateLastPage;
    @SerializedName("navigatePages")
    private Long mNavigatePages;
    /**
     * Gson fills this with Long elements because the generic type is kept in the field's
     * declaration, so each entry can be read without a cast from Double.
     */
    @SerializedName("navigatepageNums")
    private List<Long> mNavigatepageNums;
    @SerializedName("nextPage")
    private Long mNextPage;
    @SerializedName("pageNum")
    private Long mPageNum;
    @SerializedName("pageSize")
    private Long mPageSize;
    @SerializedName("pages")
    private Long mPages;
    @SerializedName("prePage")
    private Long mPrePage;
    /**
     * size is sent separately from the list and never recomputed from mList, so after a call to
     * setList the two can differ.
     */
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

    public List<ZcxList> getList() {
        return mList;
    }

    public void setList(List<ZcxList> list) {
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

    /**
     * Setters only assign, so changing total or pageSize here does not update pages or any other
     * counter.
     */
    public void setTotal(Long total) {
        mTotal = total;
    }

}
