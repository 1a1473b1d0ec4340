/*
 * A Parcelable shipment tracking result: shipper code, success flag, tracking code, state text and
 * a list of trace entries. The getters, setters and Parcel code use the capitalised field names as
 * they stand. writeToParcel and the Parcel constructor share one order, ending with the trace
 * list.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 物流详情
 */
public class LogisticsDetailBean implements Parcelable {

    private String ShipperCode;
    private boolean Success;
    private String LogisticCode;
    private String State;
    private List<TraceBean> Traces;

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public boolean getSuccess() {
        return Success;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getState() {
        return State;
    }

    public void setTraces(List<TraceBean> Traces) {
        this.Traces = Traces;
    }

    public List<TraceBean> getTraces() {
        return Traces;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ShipperCode);
        // Success is stored as one byte, 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.Success ? (byte) 1 : (byte) 0);
        dest.writeString(this.LogisticCode);
        dest.writeString(this.State);
        // writeTypedList writes the size and then each TraceBean. createTypedArrayList reads a
        // null list back as null and a non-null one as a new ArrayList.
        dest.writeTypedList(this.Traces);
    }

    public LogisticsDetailBean() {
    }

    protected LogisticsDetailBean(Parcel in) {
        this.ShipperCode = in.readString();
        this.Success = in.readByte() != 0;
        this.LogisticCode = in.readString();
        this.State = in.readString();
        this.Traces = in.createTypedArrayList(TraceBean.CREATOR);
    }

    public static final Creator<LogisticsDetailBean> CREATOR = new Creator<LogisticsDetailBean>() {
        @Override
        public LogisticsDetailBean createFromParcel(Parcel source) {
            return new LogisticsDetailBean(source);
        }

        @Override
        public LogisticsDetailBean[] newArray(int size) {
            return new LogisticsDetailBean[size];
        }
    };
}
