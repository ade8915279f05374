/*
 * Holds one page of contract rows together with the reply code and message.
 */
package com.renmetra.yzf.activity.index.contract.bean;

import java.util.List;

/**
 * One page of contracts: {"code":200,"msg":"...","data":[{...}]}.
 */
public class ContractListBean {

    private int code;
    private String msg;
    /**
     * Left null when the reply has no data field, so read it with a null check.
     */
    private List<ContractDataBean> data;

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

    public List<ContractDataBean> getData() {
        return data;
    }

    public void setData(List<ContractDataBean> data) {
        this.data = data;
    }
}
