/*
 * Holds the company's seal list with the reply code and message. Each entry is a nested DataBean
 * carrying the seal's key, kind, status and sign id.
 */
package com.renmetra.yzf.activity.index.contract.bean;

import java.util.List;

/**
 * The company's seals: {"code":200,"msg":"...","data":[{"pk_seal":"...","itype":0,"vstatus":1,"signid":"..."}]}.
 * itype: 0 signature, 1 contract seal, 2 official seal; vstatus 1 means confirmed.
 */
public class QianZhangListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data field.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One seal. itype and vstatus are plain ints with no range check, so any code the reply sends
     * passes through unchanged. Both default to 0 when absent, which reads as a signature whose
     * seal is not confirmed.
     */
    public static class DataBean {

        private String pk_seal;
        private int itype;
        private int vstatus;
        private String signid;

        public String getPk_seal() {
            return pk_seal;
        }

        public void setPk_seal(String pk_seal) {
            this.pk_seal = pk_seal;
        }

        public int getItype() {
            return itype;
        }

        public void setItype(int itype) {
            this.itype = itype;
        }

        public int getVstatus() {
            return vstatus;
        }

        public void setVstatus(int vstatus) {
            this.vstatus = vstatus;
        }

        public String getSignid() {
            return signid;
        }

        public void setSignid(String signid) {
            this.signid = signid;
        }
    }
}
