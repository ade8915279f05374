/*
 * Plain holder for one customer record: name, primary key, code, email, remark and phone, each
 * with a getter and a setter and no validation.
 */
package com.renmetra.yzf.modelxwwy.customermanage.model;

public class CustomerData  {
    private String uname;
    private String primaryKey;
    private String code;
    private String email;
    /*备注*/
    private String remark;

    /*电话号码*/
    private String phone;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    
    /**
     * The display-name accessors read and write the same `uname` field as `getUname` and
     * `setUname`, so both pairs always see the same value.
     */
    public String getDisplayName() {
        return uname;
    }

    public void setDisplayName(String uname) {
        this.uname = uname;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Only `uname` and `primaryKey` appear here; code, email, remark and phone are left out of the
     * string.
     */
    @Override
    public String toString() {
        return "CustomerData{" +
                "uname='" + uname + '\'' +
                ", primaryKey='" + primaryKey + '\'' +
                '}';
    }
}
