package com.renmetra.yzf.dao;

import java.util.List;

/**
 * One line of the boss report (read with Gson): item name, this period's amount and the year's
 * running amount; fee lines carry their detail lines in mxinfo.
 */
public class XmDao {

    private String xm;
    private String byje;
    private String bnljje;
    private List<MxinfoBean> mxinfo;

    public String getXm() {
        return xm;
    }

    public String getByje() {
        return byje;
    }

    public String getBnljje() {
        return bnljje;
    }

    public List<MxinfoBean> getMxinfo() {
        return mxinfo;
    }

    public static class MxinfoBean {

        private String xm;
        private String byje;
        private String bnljje;

        public String getXm() {
            return xm;
        }

        public String getByje() {
            return byje;
        }

        public String getBnljje() {
            return bnljje;
        }
    }
}
