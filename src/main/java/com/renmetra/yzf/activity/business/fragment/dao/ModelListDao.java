package com.renmetra.yzf.activity.business.fragment.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * One module of the resource list (ModelListRequest, "data" is a list of these). A module holds
 * groups and a group holds functions; each level says whether it is shown to the user. The
 * apiName of every shown function of a shown group of a shown module is what the user may open.
 * A level sent without its list has an empty one (Gson keeps the initial value).
 */
public class ModelListDao {

    private boolean show;
    private List<SubApiListBeanX> subApiList = new ArrayList<>();

    public boolean isShow() {
        return show;
    }

    public List<SubApiListBeanX> getSubApiList() {
        return subApiList;
    }

    public static class SubApiListBeanX {

        private boolean show;
        private List<SubApiListBean> subApiList = new ArrayList<>();

        public boolean isShow() {
            return show;
        }

        public List<SubApiListBean> getSubApiList() {
            return subApiList;
        }

        public static class SubApiListBean {

            private boolean show;
            private String apiName;

            public boolean isShow() {
                return show;
            }

            public String getApiName() {
                return apiName;
            }
        }
    }
}
