/*
 * Mutable pair of a page number and a page size, read and changed through plain getters and
 * setters.
 */
package com.renmetra.yzf.activity.mine.order;

public class PageInfo  {
    private int pageNo;
    private int pageSize;

    /**
     * Arguments run size first: new PageInfo(10, 1) gives pageSize 10 and pageNo 1.
     */
    public PageInfo(int pageSize, int pageNo) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


}
