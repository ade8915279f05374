package com.renmetra.yzf.activity.report.moreservice.dao;

import java.util.List;

/**
 * A category of the more-services list (read with Gson): its name and its services (id, logo path,
 * service name, firm, handler, price, contact phone).
 */
public class MoreServiceListDao {

    private String mc;
    private List<BlistBean> blist;

    public String getMc() {
        return mc;
    }

    public List<BlistBean> getBlist() {
        return blist;
    }

    public static class BlistBean {

        private String id;
        private String tpdz;
        private String fwxm;
        private String fgsmc;
        private String jdrmc;
        private String jg;
        private String lxdh;

        public String getId() {
            return id;
        }

        public String getTpdz() {
            return tpdz;
        }

        public String getFwxm() {
            return fwxm;
        }

        public String getFgsmc() {
            return fgsmc;
        }

        public String getJdrmc() {
            return jdrmc;
        }

        public String getJg() {
            return jg;
        }

        public String getLxdh() {
            return lxdh;
        }
    }
}
