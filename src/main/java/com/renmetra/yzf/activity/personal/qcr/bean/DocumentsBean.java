package com.renmetra.yzf.activity.personal.qcr.bean;

/**
 * One unsigned document of OfficeBean: its name is shown in the list, and its uuid opens the
 * document's detail.
 */
public class DocumentsBean {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
