/*
 * Holds one list response: Gson fills items from the JSON key "zzjd" and sysdate from the key of
 * the same name, and toString prints both for logging.
 */
package com.renmetra.yzf.modelxwwy.accounts.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountData  {
    /**
     * Without this annotation Gson would look for a key named items, and the list would stay null.
     */
    @SerializedName("zzjd")
    private List<AccountsItemData> items;
    private String sysdate;



    public List<AccountsItemData> getItems() {
        return items;
    }

    public void setItems(List<AccountsItemData> items) {
        this.items = items;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    @Override
    public String toString() {
        return "AccountData{" +
                "zzjd=" + items +
                ", sysdate='" + sysdate + '\'' +
                '}';
    }
}
