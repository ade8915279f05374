package com.renmetra.yzf.modelxwwy.ticket.model;

import java.io.Serializable;

/**
 * One period tab of a customer's ticket detail (operate 1503): its period spriod, the state prop
 * that colours the tab (0, 1 or 2) and isselect 1 for the period the detail opens on.
 */
public class TopDateModel implements Serializable {
    private String spriod;
    private int prop;
    private int isselect;

    public String getSpriod() {
        return spriod;
    }

    public int getProp() {
        return prop;
    }

    public int getIsselect() {
        return isselect;
    }
}
