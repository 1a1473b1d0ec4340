/*
 * Holds one authorization record that links an item ID, a creation timestamp and the granting
 * user, and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the four fields in one fixed order, and CREATOR is how the platform rebuilds
 * instances from that stream.
 */
package com.ixmenia.thank.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物品授权表
 */
public class AuthorityBean implements Parcelable {


    /**
     * raid : string
     * itemid : string
     * createtime : 1464932553352
     * uid : string
     */

    private String raid;//授权ID
    private String itemid; //物品ID
    private long createtime; //日期 时间转换
    private String uid;//授权人

    public String getRaid() {
        return raid;
    }

    public String getItemid() {
        return itemid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getUid() {
        return uid;
    }

    public void setRaid(String raid) {
        this.raid = raid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as raid, itemid, createtime, uid, and the Parcel constructor reads
        // them back in exactly this order, so adding or reordering a field means changing both
        // places together.
        dest.writeString(this.raid);
        dest.writeString(this.itemid);
        dest.writeLong(this.createtime);
        dest.writeString(this.uid);
    }

    public AuthorityBean() {
    }

    protected AuthorityBean(Parcel in) {
        this.raid = in.readString();
        this.itemid = in.readString();
        this.createtime = in.readLong();
        this.uid = in.readString();
    }

    /**
     * Parcelable types must expose this static CREATOR; it sends unparceling to the protected
     * constructor and sizes arrays for typed-array reads.
     */
    public static final Creator<AuthorityBean> CREATOR = new Creator<AuthorityBean>() {
        @Override
        public AuthorityBean createFromParcel(Parcel source) {
            return new AuthorityBean(source);
        }

        @Override
        public AuthorityBean[] newArray(int size) {
            return new AuthorityBean[size];
        }
    };
}
