/*
 * Wraps one page of orders; paging can continue while hasNextPage is true.
 */
package com.renmetra.yzf.publicmodel.order.bean;

import java.util.List;

/**
 * 一页订单，以及是否还有下一页。
 */
public class OrderListBean {

    private List<LoanOrderBean> list;
    private boolean hasNextPage;

    public List<LoanOrderBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
