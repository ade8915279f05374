package com.renmetra.yzf.activity.business.fragment.dao;

import java.util.List;

/**
 * Answer of the news-type list (NewTypeRequest): {"success":true,"rows":[{"id":"1","name":"..."}]}.
 * Each type is one tab above the news list; its id is sent with NewsListRequest.
 */
public class NewTypeDao {

    private boolean success;
    private List<RowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
