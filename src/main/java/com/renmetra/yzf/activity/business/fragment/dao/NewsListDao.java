package com.renmetra.yzf.activity.business.fragment.dao;

import java.util.List;

/**
 * Answer of the news list of one type (NewsListRequest):
 * {"success":true,"rows":[{"newsTitle":"...","time":"...","curl":"...","furl":"...","durl":"..."}]}.
 * The row's picture is curl + furl (see NewsListAdapter); durl is the address of the news page
 * (NewsDetialActivity's "durl" extra).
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
        private String durl;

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

        public String getDurl() {
            return durl;
        }
    }
}
