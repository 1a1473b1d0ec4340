/*
 * Records the relation between a source user and a target user: the remark name, two visibility
 * flags, the platform and address-book states, and a phone number and request message tied to the
 * relation. It can be built from the entity XqUserRelative, which turns integer flags into
 * booleans. It can also go through a Parcel in a fixed order.
 */
package com.ixmenia.thank.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.entity.XqUserRelative;

/**
 * 我和他的关系
 */
public class RelationBean implements Parcelable{
    public String srcuid;
    public String targetuid;
    public String remarkname;
    public Boolean notSeeMe;//不让他看我
    public Boolean notSeeHim;//不看他
    /**
     * Primitive int, so it is 0 until set, while its getter and setter use Integer.
     */
    public int platformstate;//全局关系
    public Integer txlstate;//通讯录状态
    /**
     * Primitive boolean, so unlike the other two flags it has no null state.
     */
    public boolean showphone;//关联他的电话是否显示给他
    public String phone;//关联他的手机号码
    public String msg;//关联他的申请验证消息

    public RelationBean() {
        super();
    }

    /**
     * Copies one XqUserRelative. The src and target users must be non-null, since their uid is
     * read through them. Each flag is true only when the source value equals 1; for example, a
     * seesrc of 1 gives notSeeMe true, while 0 or 2 gives false.
     */
    public RelationBean(XqUserRelative r) {
        srcuid = r.getXqUserBySrcuid().getUid();
        targetuid = r.getXqUserByTargetuid().getUid();
        remarkname = r.getRemarkname();
        notSeeMe = r.getSeesrc() == 1;
        notSeeHim = r.getSeetarget() == 1;
        platformstate = r.getPlatformstate();
        txlstate = r.getTxlstate();
        phone = r.getPhone();
        showphone = r.getShowphone() == 1;
        msg = r.getMsg();
    }

    public String getSrcuid() {
        return srcuid;
    }

    public void setSrcuid(String srcuid) {
        this.srcuid = srcuid;
    }

    public String getTargetuid() {
        return targetuid;
    }

    public void setTargetuid(String targetuid) {
        this.targetuid = targetuid;
    }

    public String getRemarkname() {
        return remarkname;
    }

    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }

    public Boolean isNotSeeMe() {
        return notSeeMe;
    }

    public void setNotSeeMe(Boolean notSeeMe) {
        this.notSeeMe = notSeeMe;
    }

    public Boolean isNotSeeHim() {
        return notSeeHim;
    }

    public void setNotSeeHim(Boolean notSeeHim) {
        this.notSeeHim = notSeeHim;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getPlatformstate() {
        return platformstate;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException.
     */
    public void setPlatformstate(Integer platformstate) {
        this.platformstate = platformstate;
    }

    public Integer getTxlstate() {
        return txlstate;
    }

    public void setTxlstate(Integer txlstate) {
        this.txlstate = txlstate;
    }

    public Boolean isShowphone() {
        return showphone;
    }

    /**
     * Unboxes into the primitive boolean, so passing null throws NullPointerException; isShowphone
     * boxes it back and never returns null.
     */
    public void setShowphone(Boolean showphone) {
        this.showphone = showphone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.srcuid);
        dest.writeString(this.targetuid);
        dest.writeString(this.remarkname);
        dest.writeValue(this.notSeeMe);
        dest.writeValue(this.notSeeHim);
        // The int is autoboxed to Integer before writeValue, so the constructor must read it back
        // with readValue and not readInt.
        dest.writeValue(this.platformstate);
        dest.writeValue(this.txlstate);
        // The primitive flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(showphone ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeString(this.msg);
    }

    /**
     * Reads in exactly the writeToParcel order. The Integer from readValue is unboxed into
     * platformstate, and showphone is any non-zero byte.
     */
    protected RelationBean(Parcel in) {
        this.srcuid = in.readString();
        this.targetuid = in.readString();
        this.remarkname = in.readString();
        this.notSeeMe = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.notSeeHim = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.platformstate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.txlstate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.showphone = in.readByte() != 0;
        this.phone = in.readString();
        this.msg = in.readString();
    }

    public static final Creator<RelationBean> CREATOR = new Creator<RelationBean>() {
        @Override
        public RelationBean createFromParcel(Parcel source) {
            return new RelationBean(source);
        }

        @Override
        public RelationBean[] newArray(int size) {
            return new RelationBean[size];
        }
    };
}
