/*
 * Holds one address-book entry: a contact name and that contact's list of phone numbers. It goes
 * through a Parcel as the name, then the string array.
 */
package com.ixmenia.thank.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通讯录属性
 */
public class TxlBean implements Parcelable{
    private String cname;//通讯录名称
    /**
     * May hold any number of numbers, or be null; the array is stored and returned as the same
     * reference, with no copy.
     */
    private String[] phone;//通讯录电话

    public TxlBean() {
        super();
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through getPhone.
     */
    public TxlBean(String cname, String[] phone) {
        this.cname = cname;
        this.phone = phone;
    }

    public String getCname() {
        return cname;
    }

    public String[] getPhone() {
        return phone;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setPhone(String[] phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cname);
        // writeStringArray writes a length then each string; a null array is written as -1 and
        // createStringArray reads that back as null.
        dest.writeStringArray(this.phone);

    }

    protected TxlBean(Parcel in) {
        this.cname = in.readString();
        // Must come after readString, as in writeToParcel; the array is rebuilt at its written
        // length.
        this.phone = in.createStringArray();
    }

    public static final Creator<TxlBean> CREATOR = new Creator<TxlBean>() {
        @Override
        public TxlBean createFromParcel(Parcel source) {
            return new TxlBean(source);
        }

        @Override
        public TxlBean[] newArray(int size) {
            return new TxlBean[size];
        }
    };
}
