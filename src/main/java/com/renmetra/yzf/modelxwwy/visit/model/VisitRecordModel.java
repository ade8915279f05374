/*
 * Holds one past visit and implements Serializable, so records can travel inside a Bundle or an
 * Intent. VisitRecordListItem shows uname, dptime, vismodenm, vmatter and vfback in each row. The
 * id and vistatusname are carried along, but that row never reads them.
 */
package com.renmetra.yzf.modelxwwy.visit.model;

import java.io.Serializable;

/**
 * One earlier visit of a customer (operate 1805): who visited, when, how, about what, the feedback
 * and the state, under the names the visit detail uses.
 */
public class VisitRecordModel implements Serializable {

    /**
     * A plain string with no checks; the record row binder never reads it.
     */
    private String id;
    private String uname;
    private String dptime;
    private String vismodenm;
    private String vmatter;
    private String vfback;
    private String vistatusname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getDptime() {
        return dptime;
    }

    public void setDptime(String dptime) {
        this.dptime = dptime;
    }

    public String getVismodenm() {
        return vismodenm;
    }

    public void setVismodenm(String vismodenm) {
        this.vismodenm = vismodenm;
    }

    public String getVmatter() {
        return vmatter;
    }

    public void setVmatter(String vmatter) {
        this.vmatter = vmatter;
    }

    public String getVfback() {
        return vfback;
    }

    public void setVfback(String vfback) {
        this.vfback = vfback;
    }

    public String getVistatusname() {
        return vistatusname;
    }

    public void setVistatusname(String vistatusname) {
        this.vistatusname = vistatusname;
    }
}
