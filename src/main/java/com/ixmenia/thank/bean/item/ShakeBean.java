/*
 * Pairs a count with an array of request beans, and both can be sent through a Parcel. cnt is
 * stored on its own and is never computed from reqs.length.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.ReqBean;

public class ShakeBean implements Parcelable{
    private Integer cnt;
    private ReqBean[] reqs;

    public Integer getCnt() {
        return cnt;
    }

    public ReqBean[] getReqs() {
        return reqs;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public void setReqs(ReqBean[] reqs) {
        this.reqs = reqs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // cnt is a boxed Integer, and writeValue keeps a null count as null.
        dest.writeValue(this.cnt);
        // writeTypedArray writes a length and then each ReqBean's fields without class names; a
        // null array is written as length -1, and createTypedArray reads that back as null.
        dest.writeTypedArray(this.reqs, flags);
    }

    public ShakeBean() {
        super();
    }

    protected ShakeBean(Parcel in) {
        this.cnt = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArray rebuilds each element with ReqBean.CREATOR, so every element must be a
        // ReqBean.
        this.reqs = in.createTypedArray(ReqBean.CREATOR);
    }

    public static final Creator<ShakeBean> CREATOR = new Creator<ShakeBean>() {
        @Override
        public ShakeBean createFromParcel(Parcel source) {
            return new ShakeBean(source);
        }

        @Override
        public ShakeBean[] newArray(int size) {
            return new ShakeBean[size];
        }
    };
}
