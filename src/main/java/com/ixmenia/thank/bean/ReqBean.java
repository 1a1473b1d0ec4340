/*
 * Represents a request made for an item: its content, time, reply state, receipt flag, thank-you
 * reply, granter ID and address ID, optionally with the requesting user and the item embedded.
 * Nullable numbers are kept as Integer and parceled with writeValue/readValue so that a null
 * survives the round trip. The embedded UserBean and ItemBean travel as nested Parcelables.
 * writeToParcel and the Parcel constructor must keep the same eleven-field order.
 */
package com.ixmenia.thank.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.user.UserBean;

public class ReqBean implements Parcelable {


    /**
     * raid : uuid<string>	<require>	索取id
     * content : <string><option>	索取内容
     * createtime : <long><option>	索取时间 时间转换
     * state : <int><option>	索取状态 0未回应1已经回复
     * receive:<int><option>	是否收到 0未收到 1收到 2未确认 预留
     * thankmsg :   回复语
     * uaid <string>	<require>	    授权人id， 与物品是1 to n 关系
     * lgid: uuid<string>	<require>	收货地址id
     * user :   <json>	请求人  组合返回 其中承诺书不返回
     * item :   <json>	物品  组合返回 其中承诺书不返回
     * givecnt :   <int> <option>	数量
     */

    private String raid;
    private String content;
    /**
     * A primitive long, so an unset time is 0 rather than null, and it is parceled with writeLong.
     */
    private long createtime;
    /**
     * Integer rather than int, so an absent state or receive value stays null instead of
     * defaulting to 0, which would read as a real status code.
     */
    private Integer state;
    private Integer receive;
    private String thankmsg;
    private String uaid;
    private String lgid;
    private UserBean user;
    private ItemBean item;
    private Integer givecnt;

    public String getRaid() {
        return raid;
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

    public String getThankmsg() {
        return thankmsg;
    }

    public String getUaid() {
        return uaid;
    }

    public String getLgid() {
        return lgid;
    }

    public UserBean getUser() {
        return user;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setRaid(String raid) {
        this.raid = raid;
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

    public void setThankmsg(String thankmsg) {
        this.thankmsg = thankmsg;
    }

    public void setUaid(String uaid) {
        this.uaid = uaid;
    }

    public void setLgid(String lgid) {
        this.lgid = lgid;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public Integer getGivecnt() {
        return givecnt;
    }

    public void setGivecnt(Integer givecnt) {
        this.givecnt = givecnt;
    }

    public ReqBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.raid);
        dest.writeString(this.content);
        dest.writeLong(this.createtime);
        // writeValue tags each value with its type, so both null and non-null Integers are
        // encoded, and the matching readValue returns either null or the boxed number.
        dest.writeValue(this.state);
        dest.writeValue(this.receive);
        dest.writeString(this.thankmsg);
        dest.writeString(this.uaid);
        dest.writeString(this.lgid);
        // Nested Parcelables are written together with their class name. The reader then needs a
        // class loader that can find UserBean and ItemBean, which is why the constructor passes
        // their loaders.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.item, flags);
        dest.writeValue(this.givecnt);
    }

    protected ReqBean(Parcel in) {
        this.raid = in.readString();
        this.content = in.readString();
        this.createtime = in.readLong();
        // readValue returns Object, hence the cast. The stream must hold an Integer or null at
        // this position, which is true only while the write side keeps the same order.
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receive = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thankmsg = in.readString();
        this.uaid = in.readString();
        this.lgid = in.readString();
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.item = in.readParcelable(ItemBean.class.getClassLoader());
        this.givecnt = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ReqBean> CREATOR = new Creator<ReqBean>() {
        @Override
        public ReqBean createFromParcel(Parcel source) {
            return new ReqBean(source);
        }

        @Override
        public ReqBean[] newArray(int size) {
            return new ReqBean[size];
        }
    };
}
