/*
 * Holds a titled list of contract rows as plain mutable data. The outer bean carries a title and a
 * list of nested DataBean rows, and each row is a flat set of fields with one getter and one
 * setter apiece. Nothing here validates, parses or converts values, and a field that is never set
 * keeps its Java default. ContractDataRequest receives a ContractBean and hands either its list or
 * the whole object to a fragment.
 */
package com.renmetra.yzf.modelxwwy.managereport.model;

import java.io.Serializable;
import java.util.List;

/**
 * ContractDataRequest passes one instance to the fragments by reference, so a setter call made
 * through any holder is seen by all of them.
 */
public class ContractBean {
    /**
     * The title is stored apart from dataList; setting one never touches the other, and both stay
     * null until set.
     */
    private String title;
    /**
     * setDataList stores the caller's list itself, not a copy, so later changes to that list show
     * through getDataList. A fragment that receives it may get null or an empty list.
     */
    private List<DataBean> dataList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row of dataList. It implements Serializable, so a row can be written with Java
     * serialization or put in a Bundle as a Serializable extra. Every field is a String or an int,
     * so no field type stops that; the outer ContractBean does not implement Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields whose names end in date are raw Strings with no format check, so comparing or
         * sorting them needs parsing elsewhere.
         */
        private String signdate;
        private String contractid;
        private String hyhtlm2;
        private String parent_id;
        private String bdate;
        private String edate;
        private String zddate;
        private String time;
        private String unduerece;
        private String stypename;
        /**
         * version is an int, so it reads 0 when never set, and a caller cannot tell that apart
         * from a real 0.
         */
        private int version;
        private String corpid;
        private String corpkid;
        private String sysdate;
        private String proname;
        private String statusname;
        private String busisname;
        /**
         * nmny, nmsmny, btlmny, qktotalmny, sfyhmny and ystlmny are Strings, not numbers. Summing
         * them needs parsing first, and a null or empty value makes Double or BigDecimal parsing
         * throw.
         */
        private String nmny;
        private String nmsmny;
        private String typemax;
        private String btlmny;
        /**
         * busicode and busisname have separate setters, so nothing here keeps the two in step.
         */
        private int busicode;
        private String dsigndate;
        private String chgcycle;
        private String vccode;
        private String qktotalmny;
        private String sfyhmny;
        private String corpkco;
        private String corpkna;
        /**
         * status and istype default to 0. statusname is set on its own and is not derived from
         * status here.
         */
        private int status;
        private int istype;
        private String ystlmny;

        /**
         * page and rows default to 0 when unset. qsrq and ts are null until set.
         */
        private int page;
        private int rows;
        private String qsrq;
        private String ts;

        /**
         * Each accessor below only reads or writes its own field, so calling one never changes any
         * other field.
         */
        public String getUnduerece() {
            return unduerece;
        }

        public void setUnduerece(String unduerece) {
            this.unduerece = unduerece;
        }

        public String getDsigndate() {
            return dsigndate;
        }

        public void setDsigndate(String dsigndate) {
            this.dsigndate = dsigndate;
        }

        public String getBusisname() {
            return busisname;
        }

        public void setBusisname(String busisname) {
            this.busisname = busisname;
        }

        public String getBtlmny() {
            return btlmny;
        }

        public void setBtlmny(String btlmny) {
            this.btlmny = btlmny;
        }

        public int getBusicode() {
            return busicode;
        }

        public void setBusicode(int busicode) {
            this.busicode = busicode;
        }

        public String getTypemax() {
            return typemax;
        }

        public void setTypemax(String typemax) {
            this.typemax = typemax;
        }


        public String getCorpkco() {
            return corpkco;
        }

        public void setCorpkco(String corpkco) {
            this.corpkco = corpkco;
        }

        public String getCorpkna() {
            return corpkna;
        }

        public void setCorpkna(String corpkna) {
            this.corpkna = corpkna;
        }

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public String getZddate() {
            return zddate;
        }

        public void setZddate(String zddate) {
            this.zddate = zddate;
        }

        public String getSigndate() {
            return signdate;
        }

        public void setSigndate(String signdate) {
            this.signdate = signdate;
        }

        public String getHyhtlm2() {
            return hyhtlm2;
        }

        public void setHyhtlm2(String hyhtlm2) {
            this.hyhtlm2 = hyhtlm2;
        }

        public int getIstype() {
            return istype;
        }

        public void setIstype(int istype) {
            this.istype = istype;
        }

        public String getNmny() {
            return nmny;
        }

        public void setNmny(String nmny) {
            this.nmny = nmny;
        }

        public String getNmsmny() {
            return nmsmny;
        }

        public void setNmsmny(String nmsmny) {
            this.nmsmny = nmsmny;
        }

        public String getSfyhmny() {
            return sfyhmny;
        }

        public void setSfyhmny(String sfyhmny) {
            this.sfyhmny = sfyhmny;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getContractid() {
            return contractid;
        }

        public void setContractid(String contractid) {
            this.contractid = contractid;
        }

        public String getCorpid() {
            return corpid;
        }

        public void setCorpid(String corpid) {
            this.corpid = corpid;
        }

        public String getCorpkid() {
            return corpkid;
        }

        public void setCorpkid(String corpkid) {
            this.corpkid = corpkid;
        }

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }

        public String getQktotalmny() {
            return qktotalmny;
        }

        public void setQktotalmny(String qktotalmny) {
            this.qktotalmny = qktotalmny;
        }

        public String getQsrq() {
            return qsrq;
        }

        public void setQsrq(String qsrq) {
            this.qsrq = qsrq;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSysdate() {
            return sysdate;
        }

        public void setSysdate(String sysdate) {
            this.sysdate = sysdate;
        }

        public String getTs() {
            return ts;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * setTs sits after getTime and setTime, but ts and time are distinct fields.
         */
        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getChgcycle() {
            return chgcycle;
        }

        public void setChgcycle(String chgcycle) {
            this.chgcycle = chgcycle;
        }

        public String getVccode() {
            return vccode;
        }

        public void setVccode(String vccode) {
            this.vccode = vccode;
        }

        public String getStypename() {
            return stypename;
        }

        public void setStypename(String stypename) {
            this.stypename = stypename;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public String getYstlmny() {
            return ystlmny;
        }

        public void setYstlmny(String ystlmny) {
            this.ystlmny = ystlmny;
        }
    }
}
