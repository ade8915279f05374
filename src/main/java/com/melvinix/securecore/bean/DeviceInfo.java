/*
 * Holds one info string, which starts empty rather than null.
 */
package com.melvinix.securecore.bean;

public class DeviceInfo {
    private String info = "";

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
