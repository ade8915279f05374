package com.renmetra.yzf.activity.personal.qcr.bean;

import java.util.List;

/**
 * The signer and the documents waiting for the signature. name, phone, cardId, nsrmc and haxtex go
 * to the signing SDK; haxtex is also uploaded as the signed text.
 */
public class OfficeBean {
    private String name;
    private String phone;
    private String cardId;
    //纳税人名称
    private String nsrmc;
    //待签署文书的摘要
    private String haxtex;
    private List<DocumentsBean> documents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getNsrmc() {
        return nsrmc;
    }

    public void setNsrmc(String nsrmc) {
        this.nsrmc = nsrmc;
    }

    public String getHaxtex() {
        return haxtex;
    }

    public void setHaxtex(String haxtex) {
        this.haxtex = haxtex;
    }

    public List<DocumentsBean> getDocuments() {
        return documents;
    }

    public void setDocuments(List<DocumentsBean> documents) {
        this.documents = documents;
    }
}
