/*
 * Wraps a single search keyword string and passes it through a Parcel. writeToParcel and the
 * Parcel constructor each handle only keywords, so a null keyword comes back as null after the
 * round trip.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索条件
 */
public class SearchBean implements Parcelable {
    private String keywords;//搜索关键词

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String toString() {
        return "SearchBean{" +
                "keywords='" + keywords + '\'' +
                '}';
    }

    public SearchBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keywords);
    }

    protected SearchBean(Parcel in) {
        this.keywords = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a SearchBean from a Parcel or to
     * make an array of them.
     */
    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel source) {
            return new SearchBean(source);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };
}
