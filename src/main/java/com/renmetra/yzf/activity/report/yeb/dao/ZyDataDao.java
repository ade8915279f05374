package com.renmetra.yzf.activity.report.yeb.dao;

import java.io.Serializable;
import java.util.List;

/**
 * A ZY balance row (read with Gson): name, direction, debit and credit of the period, balance, and
 * its detail lines, which ZyDetailActivity shows (passed to it in the Intent).
 */
public class ZyDataDao implements Serializable {

    private String mc;
    private String fx;
    private String bqfsjf;
    private String bqfsdf;
    private String ye;
    private List<MxvosBean> mxvos;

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

    public List<MxvosBean> getMxvos() {
        return mxvos;
    }

    public static class MxvosBean implements Serializable {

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
