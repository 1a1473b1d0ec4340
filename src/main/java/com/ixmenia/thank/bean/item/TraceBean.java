/*
 * Holds one logistics trace step, made of an accept time and an accept station, both kept as plain
 * strings. Both strings go through a Parcel in the order time, then station.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceBean implements Parcelable {
		/**
		 * Kept as raw text; nothing here parses or checks its format.
		 */
		private String AcceptTime;//接受时间
		private String AcceptStation;//接受站点
		
	    public void setAcceptTime(String AcceptTime) {
	         this.AcceptTime = AcceptTime;
	     }
	     public String getAcceptTime() {
	         return AcceptTime;
	     }
	
	    public void setAcceptStation(String AcceptStation) {
	         this.AcceptStation = AcceptStation;
	     }
	     public String getAcceptStation() {
	         return AcceptStation;
	     }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // The two strings are written in this order, and the Parcel constructor reads them back in
        // the same order; a null string is read back as null.
        dest.writeString(this.AcceptTime);
        dest.writeString(this.AcceptStation);
	}

    public TraceBean() {
    }

    protected TraceBean(Parcel in) {
        this.AcceptTime = in.readString();
        this.AcceptStation = in.readString();
    }

    public static final Parcelable.Creator<TraceBean> CREATOR = new Parcelable.Creator<TraceBean>() {
        @Override
        public TraceBean createFromParcel(Parcel source) {
            return new TraceBean(source);
        }

        @Override
        public TraceBean[] newArray(int size) {
            return new TraceBean[size];
        }
    };
}
