/*
 * Carries one charge record as a Serializable bean. ChargeDataRequest delivers lists of it to the
 * charge fragments, and ChargeItem displays five of its fields. Every field is a String or an int,
 * so default serialization covers the whole object. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or removing a field stops older serialized
 * instances from being read back. The accessors store and return values unchanged.
 */
package com.renmetra.yzf.modelxwwy.charge.model;

import java.io.Serializable;

public class ChargeData implements Serializable {
    /**
     * Most String fields start as null and their getters return that null. Only nbm1, ncmny,
     * nhtmny and nm1 are initialised to "".
     */
    private String coid1;
    private String ts;
    private String vn1;
    private String yfk;
    /**
     * version, dr, type, ist1, page and istype are primitive ints, so a fresh or unset record
     * reads 0 for each.
     */
    private int version;
    private int dr;
    private String primaryKey;
    private String inputer;
    private String ntd1;
    /**
     * ChargeItem shows nbm1 in its bank column, where this "" default is displayed as "0.00".
     */
    private String nbm1 = "";
    /**
     * ncm1 starts as null, not "". ChargeItem's isEmpty check shows both as "0.00", but other
     * callers must null-check before calling methods on the value.
     */
    private String ncm1;
    private String ncmny = "";
    private String uname;
    private String nym1;
    private int type;
    private String corpcode;
    private String corpname;
    private String approdate;
    private String dodate1;
    /**
     * ChargeItem shows sfdate1 verbatim as the row's time text, so its format is whatever was
     * stored.
     */
    private String sfdate1;
    private String fname;
    private int ist1;
    private String istname1;
    private String ndsmny;
    private String nhtmny = "";
    /**
     * nm1 feeds ChargeItem's total column, and its "" default also displays there as "0.00".
     */
    private String nm1 = "";
    private String nysmny;
    private String nyumny;
    private int page;
    private String parent_id;
    private String approid;
    private String vbc1;
    private String chargeid1;
    private String pkcorp1;
    private String pkcorpk1;
    /**
     * istype has no initialiser and is one of the fields toString leaves out.
     */
    private int istype;
    public int getIstype() {
        return istype;
    }

    public void setIstype(int istype) {
        this.istype = istype;
    }

    public String getVn1() {
        return vn1;
    }

    public void setVn1(String vn1) {
        this.vn1 = vn1;
    }

    public String getNtd1() {
        return ntd1;
    }

    public void setNtd1(String ntd1) {
        this.ntd1 = ntd1;
    }

    public String getNcm1() {
        return ncm1;
    }

    public void setNcm1(String ncm1) {
        this.ncm1 = ncm1;
    }

    public String getNym1() {
        return nym1;
    }

    public void setNym1(String nym1) {
        this.nym1 = nym1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoid1() {
        return coid1;
    }

    public void setCoid1(String coid1) {
        this.coid1 = coid1;
    }

    public String getCorpcode() {
        return corpcode;
    }

    public void setCorpcode(String corpcode) {
        this.corpcode = corpcode;
    }

    public String getCorpname() {
        return corpname;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public String getApprodate() {
        return approdate;
    }

    public void setApprodate(String approdate) {
        this.approdate = approdate;
    }

    public String getDodate1() {
        return dodate1;
    }

    public void setDodate1(String dodate1) {
        this.dodate1 = dodate1;
    }

    public String getSfdate1() {
        return sfdate1;
    }

    public void setSfdate1(String sfdate1) {
        this.sfdate1 = sfdate1;
    }

    public int getDr() {
        return dr;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getIst1() {
        return ist1;
    }

    public void setIst1(int ist1) {
        this.ist1 = ist1;
    }

    public String getIstname1() {
        return istname1;
    }

    public void setIstname1(String istname1) {
        this.istname1 = istname1;
    }

    public String getNbm1() {
        return nbm1;
    }

    /**
     * Passing null here replaces the "" default. The non-null default only holds until a setter or
     * a deserializer writes null.
     */
    public void setNbm1(String nbm1) {
        this.nbm1 = nbm1;
    }

    public String getNcmny() {
        return ncmny;
    }

    public void setNcmny(String ncmny) {
        this.ncmny = ncmny;
    }

    public String getNdsmny() {
        return ndsmny;
    }

    public void setNdsmny(String ndsmny) {
        this.ndsmny = ndsmny;
    }

    public String getNhtmny() {
        return nhtmny;
    }

    public void setNhtmny(String nhtmny) {
        this.nhtmny = nhtmny;
    }

    public String getNm1() {
        return nm1;
    }

    public void setNm1(String nm1) {
        this.nm1 = nm1;
    }

    public String getNysmny() {
        return nysmny;
    }

    public void setNysmny(String nysmny) {
        this.nysmny = nysmny;
    }

    public String getNyumny() {
        return nyumny;
    }

    public void setNyumny(String nyumny) {
        this.nyumny = nyumny;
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

    public String getChargeid1() {
        return chargeid1;
    }

    public void setChargeid1(String chargeid1) {
        this.chargeid1 = chargeid1;
    }

    public String getPkcorp1() {
        return pkcorp1;
    }

    public void setPkcorp1(String pkcorp1) {
        this.pkcorp1 = pkcorp1;
    }

    public String getPkcorpk1() {
        return pkcorpk1;
    }

    public void setPkcorpk1(String pkcorpk1) {
        this.pkcorpk1 = pkcorpk1;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getApproid() {
        return approid;
    }

    public void setApproid(String approid) {
        this.approid = approid;
    }

    public String getVbc1() {
        return vbc1;
    }

    public void setVbc1(String vbc1) {
        this.vbc1 = vbc1;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getInputer() {
        return inputer;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public String getYfk() {
        return yfk;
    }

    public void setYfk(String yfk) {
        this.yfk = yfk;
    }

    /**
     * Builds one line by plain concatenation with string values in single quotes, so a null string
     * prints as 'null'; for example, a null corpname gives ", corpname='null'". Every segment
     * carries its own leading ", ", including the first one after "ChargeData{". vn1, ntd1, ncm1,
     * nym1 and istype are not printed, so a logged record does not show them.
     */
    @Override
    public String toString() {
        return "ChargeData{" +
                ", type=" + type +
                ", coid1='" + coid1 + '\'' +
                ", corpcode='" + corpcode + '\'' +
                ", corpname='" + corpname + '\'' +
                ", approdate='" + approdate + '\'' +
                ", dodate1='" + dodate1 + '\'' +
                ", sfdate1='" + sfdate1 + '\'' +
                ", dr=" + dr +
                ", fname='" + fname + '\'' +
                ", ist1=" + ist1 +
                ", istname1='" + istname1 + '\'' +
                ", nbm1='" + nbm1 + '\'' +
                ", ncmny='" + ncmny + '\'' +
                ", ndsmny='" + ndsmny + '\'' +
                ", nhtmny='" + nhtmny + '\'' +
                ", nm1='" + nm1 + '\'' +
                ", nysmny='" + nysmny + '\'' +
                ", nyumny='" + nyumny + '\'' +
                ", page=" + page +
                ", parent_id='" + parent_id + '\'' +
                ", chargeid1='" + chargeid1 + '\'' +
                ", pkcorp1='" + pkcorp1 + '\'' +
                ", pkcorpk1='" + pkcorpk1 + '\'' +
                ", primaryKey='" + primaryKey + '\'' +
                ", ts='" + ts + '\'' +
                ", uname='" + uname + '\'' +
                ", approid='" + approid + '\'' +
                ", vbc1='" + vbc1 + '\'' +
                ", version=" + version +
                ", inputer='" + inputer + '\'' +
                ", yfk='" + yfk + '\'' +
                '}';
    }

}
