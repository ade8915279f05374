package com.renmetra.yzf.dao;

import java.util.List;

/**
 * The profit statement (operate 3): its "data" object, read with Gson. Each group (resmsg) holds
 * its lines with the month's amount (bymny) and the year's running amount (bnmny).
 */
public class ReportProfitInfo {

    private String rescode;
    private List<ResmsgBean> resmsg;

    public String getRescode() {
        return rescode;
    }

    public List<ResmsgBean> getResmsg() {
        return resmsg;
    }

    public static class ResmsgBean {

        private String projectname;
        private List<ChildrenBean> children;

        public String getProjectname() {
            return projectname;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private String projectname;
            private String bymny;
            private String bnmny;

            public String getProjectname() {
                return projectname;
            }

            public String getBymny() {
                return bymny;
            }

            public String getBnmny() {
                return bnmny;
            }
        }
    }
}
