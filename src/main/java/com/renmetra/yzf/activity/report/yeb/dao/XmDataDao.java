/*
 * Data beans for the project tab, filled by Gson through their private fields and read only
 * through getters. XM_Fragment holds a list of XmDataDao as its rows.
 */
package com.renmetra.yzf.activity.report.yeb.dao;

import java.util.List;

/**
 * A project balance row (read with Gson): the project name and its account lines.
 */
public class XmDataDao {

    private String mc;
    /**
     * Null when the input has no lines for the project.
     */
    private List<MxvosBean> mxvos;

    public String getMc() {
        return mc;
    }

    public List<MxvosBean> getMxvos() {
        return mxvos;
    }

    /**
     * Has the same fields as the line beans of ZyDataDao and GysDataDao but is a separate type, so
     * those beans can't be passed for it.
     */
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
