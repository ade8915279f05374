/*
 * Holds one contract row: its id, model name, status and last update time.
 */
package com.renmetra.yzf.activity.index.contract.bean;

/**
 * One contract row. istatus: 1 to submit, 2 to sign, 3 signed.
 */
public class ContractDataBean {

    private String econtractid;
    private String vmodelname;
    /**
     * BaseContractFragment opens status 3 at once; for any other value it first checks the seal
     * status.
     */
    private int istatus;
    /**
     * Kept as text; openContract stores it in prefs under updatets before opening the contract.
     */
    private String updatets;

    public String getEcontractid() {
        return econtractid;
    }

    public void setEcontractid(String econtractid) {
        this.econtractid = econtractid;
    }

    public String getVmodelname() {
        return vmodelname;
    }

    public void setVmodelname(String vmodelname) {
        this.vmodelname = vmodelname;
    }

    public int getIstatus() {
        return istatus;
    }

    public void setIstatus(int istatus) {
        this.istatus = istatus;
    }

    public String getUpdatets() {
        return updatets;
    }

    public void setUpdatets(String updatets) {
        this.updatets = updatets;
    }
}
