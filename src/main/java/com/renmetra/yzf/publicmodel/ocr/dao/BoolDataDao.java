package com.renmetra.yzf.publicmodel.ocr.dao;

/**
 * A whole response whose data is a single flag, as {"code":200,"msg":"...","data":true}.
 */
public class BoolDataDao {
    private int code;
    private String msg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
