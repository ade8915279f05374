package com.renmetra.yzf.activity.index.tax_raise_.dao;

import java.io.Serializable;

/**
 * One goods item of the company (operate 11-14), and, on an invoice application, one goods line
 * with its price, quantity and amounts. position is the line's row in the application while it is
 * edited, 3001 for a new line.
 */
public class Goods implements Serializable {

    // 商品id
    private String id;
    // 名称
    private String name;
    // 规格型号
    private String ggxh;
    // 计量单位
    private String jldw;
    // 销售类型: 1 销售商品, 0 提供劳务或服务
    private int xslx;
    // 税率
    private String sl;
    // paging key of the list
    private long l_ddate;
    // 含税单价
    private String hsdj;
    // 数量
    private String counts;
    // 含税金额
    private String hsje;
    // 税额
    private String se;
    // 折扣率
    private String zkl;
    // 折扣额
    private String zke;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getJldw() {
        return jldw;
    }

    public void setJldw(String jldw) {
        this.jldw = jldw;
    }

    public int getXslx() {
        return xslx;
    }

    public void setXslx(int xslx) {
        this.xslx = xslx;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public long getL_ddate() {
        return l_ddate;
    }

    public void setL_ddate(long l_ddate) {
        this.l_ddate = l_ddate;
    }

    public String getHsdj() {
        return hsdj;
    }

    public void setHsdj(String hsdj) {
        this.hsdj = hsdj;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getHsje() {
        return hsje;
    }

    public void setHsje(String hsje) {
        this.hsje = hsje;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }

    public String getZkl() {
        return zkl;
    }

    public void setZkl(String zkl) {
        this.zkl = zkl;
    }

    public String getZke() {
        return zke;
    }

    public void setZke(String zke) {
        this.zke = zke;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
