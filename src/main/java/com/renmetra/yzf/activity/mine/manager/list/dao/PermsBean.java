/*
 * Holds one permission entry, made of an id, a name and a granted flag, and flattens it into a
 * Parcel so it can pass between Android components. writeToParcel and the Parcel constructor must
 * keep the same field order: int, then string, then the flag as a byte.
 */
package com.renmetra.yzf.activity.mine.manager.list.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class PermsBean implements Parcelable {
    public static final Creator<PermsBean> CREATOR = new Creator<PermsBean>() {
        @Override
        public PermsBean createFromParcel(Parcel in) {
            return new PermsBean(in);
        }

        @Override
        public PermsBean[] newArray(int size) {
            return new PermsBean[size];
        }
    };
    private int permId;         //权限Id
    private String permName;    //权限名
    private boolean permit;     //是否有权

    /**
     * Leaves the id at 0, the name null and permit false, for callers that fill the entry through
     * the setters.
     */
    public PermsBean() {
    }

    protected PermsBean(Parcel in) {
        permId = in.readInt();
        permName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        permit = in.readByte() != 0;
    }

    public int getPermId() {
        return permId;
    }

    public void setPermId(int permId) {
        this.permId = permId;
    }

    public String getPermName() {
        return permName;
    }

    public void setPermName(String permName) {
        this.permName = permName;
    }

    public boolean isPermit() {
        return permit;
    }

    public void setPermit(boolean permit) {
        this.permit = permit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permId);
        dest.writeString(permName);
        dest.writeByte((byte) (permit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
