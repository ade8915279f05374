/*
 * Carries a member between screens as a Parcelable. writeToParcel() writes the fields in a fixed
 * order and the Parcel constructor reads them back in that same order, so adding or moving a field
 * means changing both. CREATOR is what Android uses to rebuild the object, for example in
 * getParcelableExtra().
 */
package com.renmetra.yzf.activity.mine.manager.list.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A member of the company, or an applicant to join it, as the enterprise user lists return it.
 * Passed between the member screens as a Parcelable.
 */
public class MemberDao implements Parcelable {
    /**
     * Required by Parcelable. createFromParcel hands the parcel to the protected constructor, and
     * newArray sizes arrays for typed reads.
     */
    public static final Creator<MemberDao> CREATOR = new Creator<MemberDao>() {
        @Override
        public MemberDao createFromParcel(Parcel in) {
            return new MemberDao(in);
        }

        @Override
        public MemberDao[] newArray(int size) {
            return new MemberDao[size];
        }
    };
    private Long userId;        //用户Id
    private String userName;    //用户名
    private String mobile;      //手机号
    private String userPic;     //头像
    private int state;          //状态：1已加入，6待审核
    private boolean admin;      //是否管理员
    private List<PermsBean> perms;  //权限
    private String alpha;       //索引首字母

    public MemberDao() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MemberDao(Parcel in) {
        // A leading byte marks whether the nullable userId follows: 0 means null and no long is
        // read. For example, userId 42 is written as 1 followed by 42.
        userId = in.readByte() == 0 ? null : in.readLong();
        userName = in.readString();
        mobile = in.readString();
        userPic = in.readString();
        state = in.readInt();
        admin = in.readByte() != 0;
        perms = in.createTypedArrayList(PermsBean.CREATOR);
        alpha = in.readString();
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public List<PermsBean> getPerms() {
        return perms;
    }

    public void setPerms(List<PermsBean> perms) {
        this.perms = perms;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(userPic);
        dest.writeInt(state);
        dest.writeByte((byte) (admin ? 1 : 0));
        // A null perms is written as an empty list, so the reading side gets an empty list back,
        // not null.
        dest.writeTypedList(perms == null ? new ArrayList<PermsBean>() : perms);
        dest.writeString(alpha);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors among the fields.
        return 0;
    }
}
