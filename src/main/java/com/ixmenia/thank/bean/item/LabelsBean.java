/*
 * Describes one label with its id, the creator uid, the owning item id, an item type and the label
 * text, and carries them through a Parcel. writeToParcel and the Parcel constructor walk the five
 * fields in one fixed order: rlid, uid, itemid, itemtype, label. The two must stay in step.
 * toString prints all five fields.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签实体类
 */
public class LabelsBean implements Parcelable {
    private String rlid;//标签ID
    private String uid;//自定义标签的创建者UID, 系统标签为空
    private String itemid;//自定义标签所属的心愿ID
    /**
     * Boxed so that an absent type stays null instead of becoming 0.
     */
    private Integer itemtype;//标签所属的发布类型, 同PublishType的值
    private String label;//标签文字

    public String getRlid() {
        return rlid;
    }

    public String getUid() {
        return uid;
    }

    public String getItemid() {
        return itemid;
    }

    public Integer getItemtype() {
        return itemtype;
    }

    public String getLabel() {
        return label;
    }

    public void setRlid(String rlid) {
        this.rlid = rlid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItemtype(Integer itemtype) {
        this.itemtype = itemtype;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "LabelsBean{" +
                "rlid='" + rlid + '\'' +
                ", uid='" + uid + '\'' +
                ", itemid='" + itemid + '\'' +
                ", itemtype=" + itemtype +
                ", label='" + label + '\'' +
                '}';
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public LabelsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rlid);
        dest.writeString(this.uid);
        dest.writeString(this.itemid);
        // writeValue is used for the Integer because writeInt cannot carry null; it stores a type
        // tag ahead of the value.
        dest.writeValue(this.itemtype);
        dest.writeString(this.label);
    }

    protected LabelsBean(Parcel in) {
        this.rlid = in.readString();
        this.uid = in.readString();
        this.itemid = in.readString();
        // readValue returns Object, hence the cast; it yields null when null was written.
        this.itemtype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.label = in.readString();
    }

    public static final Creator<LabelsBean> CREATOR = new Creator<LabelsBean>() {
        @Override
        public LabelsBean createFromParcel(Parcel source) {
            return new LabelsBean(source);
        }

        @Override
        public LabelsBean[] newArray(int size) {
            return new LabelsBean[size];
        }
    };
}
