/*
 * Mutable pair of string key and value, plus a count that the constructor leaves at 0 and only
 * setCount changes.
 */
package com.renmetra.yzf.financial.model;

public class KeyValuePair
{
    /**
     * Not part of equality: there is no equals or hashCode, so pairs compare by reference.
     */
    private int count;
    private String key;
    private String value;
    
    public KeyValuePair(final String key, final String value) {
        super();
        this.key = key;
        this.value = value;
    }
    
    public int getCount() {
        return this.count;
    }
    
    public String getKey() {
        return this.key;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public void setCount(final int count) {
        this.count = count;
    }
    
    public void setKey(final String key) {
        this.key = key;
    }
    
    public void setValue(final String value) {
        this.value = value;
    }
}
