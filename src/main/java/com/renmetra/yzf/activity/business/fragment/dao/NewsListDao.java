package com.renmetra.yzf.activity.business.fragment.dao;

import java.util.List;

/**
 * Answer of the news list of one type (NewsListRequest):
 * {"success":true,"rows":[{"newsTitle":"...","time":"...","curl":"...","furl":"..."}]}.
 * The row's picture is curl + furl (see NewsListAdapter).
 */
public class NewsListDao {

    private boolean success;
    private List<RowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String newsTitle;
        private String time;
        private String curl;
        private String furl;

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getTime() {
            return time;
        }

        public String getCurl() {
            return curl;
        }

        public String getFurl() {
            return furl;
        }
    }
}
