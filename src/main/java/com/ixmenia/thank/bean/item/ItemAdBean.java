/*
 * A Parcelable system advertisement with an id, creation time, title, content, image list and
 * target URL. Fields are public and also exposed through getters and setters. writeToParcel and
 * the Parcel constructor use one shared field order: adid, createtime, title, content, images,
 * targeturl.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统广告
 */
public class ItemAdBean implements Parcelable {
    public String adid;
    public long createtime;
    public String title;
    public String content;
    public String[] images;
    public String targeturl;

    public String getAdid() {
        return adid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String[] getImages() {
        // Returns the stored array itself, so a caller that edits it also changes this bean.
        return images;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adid);
        dest.writeLong(this.createtime);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // writeStringArray writes the length and then each entry. createStringArray reads them
        // back, and a null array comes back as null.
        dest.writeStringArray(this.images);
        dest.writeString(this.targeturl);
    }

    public ItemAdBean() {
    }

    protected ItemAdBean(Parcel in) {
        this.adid = in.readString();
        this.createtime = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.images = in.createStringArray();
        this.targeturl = in.readString();
    }

    public static final Creator<ItemAdBean> CREATOR = new Creator<ItemAdBean>() {
        @Override
        public ItemAdBean createFromParcel(Parcel source) {
            return new ItemAdBean(source);
        }

        @Override
        public ItemAdBean[] newArray(int size) {
            return new ItemAdBean[size];
        }
    };
}
