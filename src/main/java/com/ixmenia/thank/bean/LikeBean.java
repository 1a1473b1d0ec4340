/*
 * Holds one like: the liked item's id, the liking user and a createtime held as a long, with
 * getters, setters and a toString that prints all three. It is Parcelable. writeToParcel writes
 * itemid, user and createtime in that order, and the Parcel constructor reads them back in the
 * same order. A field added to one of these must be added at the same place in the other.
 */
package com.ixmenia.thank.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.user.UserBean;

/**
 * 点赞实体类
 */
public class LikeBean implements Parcelable {
    private String itemid;//被点赞的心愿ID
    private UserBean user;//点赞的用户
    private long createtime;//点赞时间

    public String getItemid() {
        return itemid;
    }

    public UserBean getUser() {
        return user;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    @Override
    public String toString() {
        return "LikeBean{" +
                "itemid='" + itemid + '\'' +
                ", user=" + user +
                ", createtime=" + createtime +
                '}';
    }

    public LikeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemid);
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.createtime);
    }

    protected LikeBean(Parcel in) {
        this.itemid = in.readString();
        // Passing UserBean's class loader lets the nested Parcelable be recreated; a null user
        // written earlier reads back as null.
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.createtime = in.readLong();
    }

    public static final Creator<LikeBean> CREATOR = new Creator<LikeBean>() {
        @Override
        public LikeBean createFromParcel(Parcel source) {
            return new LikeBean(source);
        }

        @Override
        public LikeBean[] newArray(int size) {
            return new LikeBean[size];
        }
    };
}
