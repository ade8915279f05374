/*
 * Plain data holder with eleven private fields and a getter and setter for each. No method checks,
 * combines or derives values. Every field stays 0 or null until it is set. There is no toString
 * override, so logging an instance prints only the default class name and hash.
 */
package com.renmetra.yzf.modelxwwy.accounts.data;

public class RecordData {
    /**
     * ownerId is an int, while the id fields in the other beans of this package are Strings, so a
     * value copied from them must be parsed first.
     */
    private int ownerId;
    private int stateCode;
    private String nameText;
    private String codeText;
    private int flagValue;
    private String labelText;
    private String noteText;
    /**
     * countA to countD are separate counters. Nothing here sums them or keeps them in step, and
     * adding to them wraps silently once a value passes Integer.MAX_VALUE.
     */
    private int countA;
    private int countB;
    private int countC;
    private int countD;

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public int getFlagValue() {
        return flagValue;
    }

    public void setFlagValue(int flagValue) {
        this.flagValue = flagValue;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public int getCountA() {
        return countA;
    }

    public void setCountA(int countA) {
        this.countA = countA;
    }

    public int getCountB() {
        return countB;
    }

    public void setCountB(int countB) {
        this.countB = countB;
    }

    public int getCountC() {
        return countC;
    }

    public void setCountC(int countC) {
        this.countC = countC;
    }

    public int getCountD() {
        return countD;
    }

    public void setCountD(int countD) {
        this.countD = countD;
    }
}
