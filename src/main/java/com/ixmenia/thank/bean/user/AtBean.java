/*
 * Holds one @-mention record: its id, the publisher's uid, the related item id, the text, a
 * creation time, a state and a receiver category. It is a mutable holder that goes through a
 * Parcel field by field in declaration order.
 */
package com.ixmenia.thank.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @我Bean
 */
public class AtBean implements Parcelable{
    private String rrid;//@我的唯一ID
    private String uid;//@我的发布者UID
    /**
     * Id of the item the mention belongs to, and it is parceled like the other strings.
     */
    private String itemid;
    private String content;//@对象
    /**
     * Primitive long, so a record with no time holds 0.
     */
    private long createtime;//@生成时间
    /**
     * Boxed Integer, so an unset state stays null; the meaning of each value is not defined here.
     */
    private Integer state;//@状态
    private Integer receive;//@接受对象的分类

    public String getRrid() {
        return rrid;
    }

    public String getUid() {
        return uid;
    }

    public String getItemid() {
        return itemid;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public Integer getState() {
        return state;
    }

    public Integer getReceive() {
        return receive;
    }

    public void setRrid(String rrid) {
        this.rrid = rrid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setReceive(Integer receive) {
        this.receive = receive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order rrid, uid, itemid, content, createtime, state, receive is the parcel
        // format, and the Parcel constructor must keep to it.
        dest.writeString(this.rrid);
        dest.writeString(this.uid);
        dest.writeString(this.itemid);
        dest.writeString(this.content);
        dest.writeLong(this.createtime);
        // writeValue tags the boxed Integer, so a null state or receive survives the round trip as
        // null.
        dest.writeValue(this.state);
        dest.writeValue(this.receive);
    }

    public AtBean() {
        super();
    }

    /**
     * Reads in exactly the order of writeToParcel. createtime uses readLong, matching writeLong;
     * the two Integer fields use readValue and come back as Integer or null.
     */
    protected AtBean(Parcel in) {
        this.rrid = in.readString();
        this.uid = in.readString();
        this.itemid = in.readString();
        this.content = in.readString();
        this.createtime = in.readLong();
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receive = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<AtBean> CREATOR = new Creator<AtBean>() {
        @Override
        public AtBean createFromParcel(Parcel source) {
            return new AtBean(source);
        }

        @Override
        public AtBean[] newArray(int size) {
            return new AtBean[size];
        }
    };
}
