/*
 * Serializable data holder for one record and its list of ChildrenBean rows, with one getter and
 * setter per field and no logic between them. Every value except method is kept as a String, so
 * amounts or dates are held as raw text and parsing is left to callers. Setters accept anything,
 * including null, and getters hand back exactly what was stored. No serialVersionUID is declared,
 * so the serialized form's id is computed from the class shape and changes whenever fields change.
 */
package com.renmetra.yzf.activity.index.piaoju.dao;

import java.io.Serializable;
import java.util.List;

/** 发票数据model
 */
public class DzfPjModel implements Serializable {
    /**
     * All String fields stay null until a setter or a deserializer assigns them.
     */
    private String cycs;
    private String drcode;
    private String fpdm;
    private String fphm;
    private String fpjes;
    private String fpxms;
    private String fpzl;
    private String gfmc;
    private String je;
    private String jshj;
    private String jym;
    private String kprq;
    private String memo;
    /**
     * The only primitive field, so an unset value reads as 0 rather than null.
     */
    private int method;
    private String parent_id;
    private String pk_corp;
    private String pk_zzstiket;
    private String primaryKey;
    private String se;
    private String xfdzdh;
    private String xfmc;
    private String xfyhzh;
    private String zfbz;
    /**
     * Java serialization of this object also writes the list and its rows, so the concrete list
     * must be serializable, as ArrayList is; a null list serializes as null.
     */
    private List<ChildrenBean> children;
    /**
     * fplx and fplx_str are two separate fields, and nothing here keeps them consistent with each
     * other.
     */
    private String fplx;
    private String fplx_str;
    private String pzmsg;

    /**
     * Each accessor pair is a direct read and write of its field, with no validation, trimming or
     * conversion.
     */
    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getFplx_str() {
        return fplx_str;
    }

    public void setFplx_str(String fplx_str) {
        this.fplx_str = fplx_str;
    }

    public String getPzmsg() {
        return pzmsg;
    }

    public void setPzmsg(String pzmsg) {
        this.pzmsg = pzmsg;
    }

    public String getCycs() {
        return cycs;
    }

    public void setCycs(String cycs) {
        this.cycs = cycs;
    }

    public String getDrcode() {
        return drcode;
    }

    public void setDrcode(String drcode) {
        this.drcode = drcode;
    }

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getFpjes() {
        return fpjes;
    }

    public void setFpjes(String fpjes) {
        this.fpjes = fpjes;
    }

    public String getFpxms() {
        return fpxms;
    }

    public void setFpxms(String fpxms) {
        this.fpxms = fpxms;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public String getGfmc() {
        return gfmc;
    }

    public void setGfmc(String gfmc) {
        this.gfmc = gfmc;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getJshj() {
        return jshj;
    }

    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public String getKprq() {
        return kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns 0 when never set, which callers cannot tell apart from an explicit 0.
     */
    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPk_corp() {
        return pk_corp;
    }

    public void setPk_corp(String pk_corp) {
        this.pk_corp = pk_corp;
    }

    public String getPk_zzstiket() {
        return pk_zzstiket;
    }

    public void setPk_zzstiket(String pk_zzstiket) {
        this.pk_zzstiket = pk_zzstiket;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getXfdzdh() {
        return xfdzdh;
    }

    public void setXfdzdh(String xfdzdh) {
        this.xfdzdh = xfdzdh;
    }

    public String getXfmc() {
        return xfmc;
    }

    public void setXfmc(String xfmc) {
        this.xfmc = xfmc;
    }

    public String getXfyhzh() {
        return xfyhzh;
    }

    public void setXfyhzh(String xfyhzh) {
        this.xfyhzh = xfyhzh;
    }

    public String getZfbz() {
        return zfbz;
    }

    public void setZfbz(String zfbz) {
        this.zfbz = zfbz;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model; it is null
     * until set.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list by reference without copying, so the caller and this model share
     * later edits.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Static and Serializable so each row can be written along with its parent without an
     * enclosing instance. Several field names repeat ones in the parent, but nothing here links
     * their values.
     */
    public static class ChildrenBean implements Serializable {
        /**
         * Like the parent, every field is a String left null until set.
         */
        private String dj;
        private String hwmc;
        private String je;
        private String jshj;
        private String parent_id;
        private String pk_zzstiket;
        private String pk_zzstiket_b;
        private String primaryKey;
        private String se;
        private String sl;
        private String slv;

        public String getDj() {
            return dj;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public String getHwmc() {
            return hwmc;
        }

        public void setHwmc(String hwmc) {
            this.hwmc = hwmc;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public String getJshj() {
            return jshj;
        }

        public void setJshj(String jshj) {
            this.jshj = jshj;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getPk_zzstiket() {
            return pk_zzstiket;
        }

        public void setPk_zzstiket(String pk_zzstiket) {
            this.pk_zzstiket = pk_zzstiket;
        }

        public String getPk_zzstiket_b() {
            return pk_zzstiket_b;
        }

        public void setPk_zzstiket_b(String pk_zzstiket_b) {
            this.pk_zzstiket_b = pk_zzstiket_b;
        }

        public String getPrimaryKey() {
            return primaryKey;
        }

        public void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }

        public String getSe() {
            return se;
        }

        public void setSe(String se) {
            this.se = se;
        }

        /**
         * sl and slv are separate fields with separate accessors; setting one leaves the other
         * unchanged.
         */
        public String getSl() {
            return sl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public String getSlv() {
            return slv;
        }

        public void setSlv(String slv) {
            this.slv = slv;
        }
    }
}
