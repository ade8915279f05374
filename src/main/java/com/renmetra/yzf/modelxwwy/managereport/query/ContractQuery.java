/*
 * Holds one key and value pair of Strings with no checks or defaults, so both start null.
 */
package com.renmetra.yzf.modelxwwy.managereport.query;

public class ContractQuery {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
