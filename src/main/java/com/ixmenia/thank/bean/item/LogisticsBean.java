/*
 * A Parcelable shipment record: an id, courier company name, tracking number, numeric state, raw
 * JSON string, creation time and a name. Fields are private and reached through getters and
 * setters. The parcel order puts lgname before createtime, unlike the declaration order, and the
 * Parcel constructor reads in that same written order.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物流记录
 */
public class LogisticsBean implements Parcelable {
        private String lgid;
        private String companyname;
        private String ordernum;
        private Integer state;
        /**
         * json is kept as an unparsed string, and nothing in this class parses or checks it.
         */
        private String json;
        private long createtime;
        private String lgname;


    public String getLgid() {
        return lgid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public Integer getState() {
        return state;
    }

    public String getJson() {
        return json;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setLgid(String lgid) {
        this.lgid = lgid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getLgname() {
        return lgname;
    }

    public void setLgname(String lgname) {
        this.lgname = lgname;
    }

    public LogisticsBean() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lgid);
        dest.writeString(this.companyname);
        dest.writeString(this.ordernum);
        // state is a boxed Integer written with writeValue, so a missing state comes back as null
        // rather than 0.
        dest.writeValue(this.state);
        dest.writeString(this.json);
        // lgname comes before createtime in the parcel, and the constructor reads it at the same
        // spot. Moving either line alone would shift every later read.
        dest.writeString(this.lgname);
        dest.writeLong(this.createtime);
    }

    protected LogisticsBean(Parcel in) {
        this.lgid = in.readString();
        this.companyname = in.readString();
        this.ordernum = in.readString();
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.json = in.readString();
        // Must stay directly after json and before createtime, matching writeToParcel.
        this.lgname = in.readString();
        this.createtime = in.readLong();
    }

    public static final Creator<LogisticsBean> CREATOR = new Creator<LogisticsBean>() {
        @Override
        public LogisticsBean createFromParcel(Parcel source) {
            return new LogisticsBean(source);
        }

        @Override
        public LogisticsBean[] newArray(int size) {
            return new LogisticsBean[size];
        }
    };
}
