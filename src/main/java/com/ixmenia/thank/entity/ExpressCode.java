package com.ixmenia.thank.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快递公司, 读自assets/express_code.json: [{"code":"shunfeng","name":"顺丰速运"},...]
 */
public class ExpressCode implements Parcelable {
    private String code;//快递公司编码
    private String name;//快递公司名称

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExpressCode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected ExpressCode(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ExpressCode> CREATOR = new Creator<ExpressCode>() {
        @Override
        public ExpressCode createFromParcel(Parcel source) {
            return new ExpressCode(source);
        }

        @Override
        public ExpressCode[] newArray(int size) {
            return new ExpressCode[size];
        }
    };
}
