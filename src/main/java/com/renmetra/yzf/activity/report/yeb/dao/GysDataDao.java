package com.renmetra.yzf.activity.report.yeb.dao;

import java.util.List;

/**
 * A supplier or customer balance table ("resmsg", read with Gson): one entry per supplier or customer
 * (name, balance) with its account lines (name, direction, debit and credit of the period, balance).
 */
public class GysDataDao {

    private List<FzyelistBean> fzyelist;

    public List<FzyelistBean> getFzyelist() {
        return fzyelist;
    }

    public static class FzyelistBean {

        private String mc;
        private String ye;
        private List<MxvosBean> mxvos;

        public String getMc() {
            return mc;
        }

        public String getYe() {
            return ye;
        }

        public List<MxvosBean> getMxvos() {
            return mxvos;
        }

        public static class MxvosBean {

            private String mc;
            private String fx;
            private String bqfsjf;
            private String bqfsdf;
            private String ye;

            public String getMc() {
                return mc;
            }

            public String getFx() {
                return fx;
            }

            public String getBqfsjf() {
                return bqfsjf;
            }

            public String getBqfsdf() {
                return bqfsdf;
            }

            public String getYe() {
                return ye;
            }
        }
    }
}
