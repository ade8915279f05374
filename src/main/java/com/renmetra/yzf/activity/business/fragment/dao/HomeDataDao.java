package com.renmetra.yzf.activity.business.fragment.dao;

import java.util.List;

/**
 * Answer of the image-set list (HomeDataRequest): {"status":200,"head":"<image address prefix>",
 * "rows":[{"furl":"<image path>"}, ...]}. A banner image is head + furl.
 */
public class HomeDataDao {

    private int status;
    private String head;
    private List<RowsBean> rows;

    public int getStatus() {
        return status;
    }

    public String getHead() {
        return head;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String furl;

        public String getFurl() {
            return furl;
        }
    }
}
