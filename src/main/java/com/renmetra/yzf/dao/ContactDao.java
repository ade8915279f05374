/*
 * Holds one phone contact's display name, number, sort key, photo id, photo URL and lookup key as
 * plain values; nothing is checked or derived, so each field is whatever its setter was last
 * given, and null until then.
 */
package com.renmetra.yzf.dao;

/**
 * A phone contact read from the device's contacts, one per contact.
 */
public class ContactDao {
    private String desplayName;
    private String phoneNum;
    private String sortKey;
    /**
     * A boxed Long, so it stays null until it is set, unlike a primitive id.
     */
    private Long photoId;
    private String photoUrl;
    private String lookUpKey;

    public String getDesplayName() {
        return desplayName;
    }

    public void setDesplayName(String desplayName) {
        this.desplayName = desplayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }
}
