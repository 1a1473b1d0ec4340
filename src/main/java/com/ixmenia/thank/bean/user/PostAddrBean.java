/*
 * Holds one delivery address: its id, a default flag, the recipient name, phone, region text and
 * street detail. It is a mutable holder that goes through a Parcel in declaration order.
 */
package com.ixmenia.thank.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址属性
 */
public class PostAddrBean implements Parcelable {
    private String uaid;//收货地址唯一ID
    /**
     * Boxed Boolean with three states: true, false or null for unknown.
     */
    private Boolean def;//是否是默认的收货地址
    private String recipients;//联系人
    private String phone;//电话
    private String pca;//地址
    private String address;//详细地址

    public PostAddrBean() {
        super();
    }

    /**
     * Fields are set in the listed order. Five of the six parameters are Strings, so swapped
     * arguments compile without error and silently land in the wrong fields.
     */
    public PostAddrBean(String uaid, Boolean def, String recipients, String phone, String pca, String address) {
        this.uaid = uaid;
        this.def = def;
        this.recipients = recipients;
        this.phone = phone;
        this.pca = pca;
        this.address = address;
    }

    public String getUaid() {
        return uaid;
    }

    /**
     * Returns the boxed Boolean; using the result directly in a condition unboxes it and throws
     * NullPointerException when def is null.
     */
    public Boolean isDef() {
        return def;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getPhone() {
        return phone;
    }

    public String getPca() {
        return pca;
    }

    public String getAddress() {
        return address;
    }

    public void setUaid(String uaid) {
        this.uaid = uaid;
    }

    public void setDef(Boolean def) {
        this.def = def;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPca(String pca) {
        this.pca = pca;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order uaid, def, recipients, phone, pca, address must match the Parcel
        // constructor exactly.
        dest.writeString(this.uaid);
        // writeValue keeps the null state of def, which a plain byte flag could not represent.
        dest.writeValue(this.def);
        dest.writeString(this.recipients);
        dest.writeString(this.phone);
        dest.writeString(this.pca);
        dest.writeString(this.address);
    }

    protected PostAddrBean(Parcel in) {
        this.uaid = in.readString();
        // readValue returns Boolean.TRUE, Boolean.FALSE or null, as written by writeToParcel.
        this.def = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.recipients = in.readString();
        this.phone = in.readString();
        this.pca = in.readString();
        this.address = in.readString();
    }

    public static final Creator<PostAddrBean> CREATOR = new Creator<PostAddrBean>() {
        @Override
        public PostAddrBean createFromParcel(Parcel source) {
            return new PostAddrBean(source);
        }

        @Override
        public PostAddrBean[] newArray(int size) {
            return new PostAddrBean[size];
        }
    };
}
