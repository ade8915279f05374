/*
 * Groups a label with two TypeItem values and an index range. The constructor sets all five fields
 * at once, and each setter can replace one of them later. Nothing here ties startIndex to endIndex
 * or requires either item to be non-null.
 */
package com.renmetra.yzf.modelxwwy.accounts.data;

import com.renmetra.yzf.modelxwwy.financial.item.TypeItem;

public class FinancialItemPair {
    private String label;
    private TypeItem primaryItem;
    private TypeItem secondaryItem;
    /**
     * startIndex and endIndex are stored exactly as passed; this class never compares them with
     * each other or checks them against any length.
     */
    private int startIndex;
    private int endIndex;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public TypeItem getPrimaryItem() {
        return primaryItem;
    }

    public void setPrimaryItem(TypeItem primaryItem) {
        this.primaryItem = primaryItem;
    }

    public TypeItem getSecondaryItem() {
        return secondaryItem;
    }

    public void setSecondaryItem(TypeItem secondaryItem) {
        this.secondaryItem = secondaryItem;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }




    public FinancialItemPair(String label, TypeItem primaryItem, TypeItem secondaryItem,
                             int startIndex, int endIndex) {
        this.label = label;
        this.primaryItem = primaryItem;
        this.secondaryItem = secondaryItem;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
