/*
 * Describes one uploaded file tied to a row of a dynamic table, with its download URL and an
 * optional thumbnail URL. Beans can be copied field by field with from and to, printed for logs
 * with toString, and passed through a Parcel. The bean reports itself as draggable only when it
 * has a URL. The six fields move in the same order in writeToParcel and in the Parcel constructor.
 */
package com.ixmenia.thank.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.heaven7.android.dragflowlayout.IDraggable;

public class FileBean implements IDraggable, Parcelable {

    /**
     * fid : <string>	<require>	文件uuid 号
     * createtime : 1464932553352
     * tablename : <string>	<require>	物品动态表名字， 如 UF_ITEM 物品
     * tableid : <string>	<require>	物品动态表id
     * url : <string>	<require>	图片下载路径
     * thumburl : <string>	<option>	缩略图下载路径
     */

    private String fid;
    private long createtime;
    private String tablename;
    private String tableid;
    private String url;
    private String thumburl;

    public String getFid() {
        return fid;
    }

    public String getTablename() {
        return tablename;
    }

    public String getTableid() {
        return tableid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getUrl() {
        return url;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    @Override
    public String toString() {
        // createtime is printed inside quotes like the string fields, so a bean with createtime
        // 1464932553352 prints createtime='1464932553352'.
        return "FileBean{" +
                "fid='" + fid + '\'' +
                ", createtime='" + createtime + '\'' +
                ", tablename='" + tablename + '\'' +
                ", tableid='" + tableid + '\'' +
                ", url='" + url + '\'' +
                ", thumburl='" + thumburl + '\'' +
                '}';
    }

    /**
     * Builds a new bean with all six fields copied from the given one. The argument is
     * dereferenced directly, so passing null throws NullPointerException. The String fields end up
     * as shared references, which is harmless because String is immutable.
     */
    public static FileBean from(FileBean bean) {
        FileBean fileBean = new FileBean();
        fileBean.setFid(bean.getFid());
        fileBean.setThumburl(bean.getThumburl());
        fileBean.setUrl(bean.getUrl());
        fileBean.setCreatetime(bean.getCreatetime());
        fileBean.setTableid(bean.getTableid());
        fileBean.setTablename(bean.getTablename());
        return fileBean;
    }

    /**
     * The reverse of from: it overwrites every field of the target with this bean's values, so an
     * existing instance held elsewhere is updated in place rather than replaced.
     */
    public void to(FileBean bean) {
        bean.setFid(getFid());
        bean.setThumburl(getThumburl());
        bean.setUrl(getUrl());
        bean.setCreatetime(getCreatetime());
        bean.setTableid(getTableid());
        bean.setTablename(getTablename());
    }

    @Override
    public boolean isDraggable() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty. A bean whose url
        // is null or "" reports false, and one with any non-empty url, even a single space,
        // reports true.
        return !TextUtils.isEmpty(getUrl());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fid, createtime, tablename, tableid, url, thumburl must stay identical
        // to the read order in the Parcel constructor.
        dest.writeString(this.fid);
        dest.writeLong(this.createtime);
        dest.writeString(this.tablename);
        dest.writeString(this.tableid);
        dest.writeString(this.url);
        dest.writeString(this.thumburl);
    }

    public FileBean() {
    }

    protected FileBean(Parcel in) {
        this.fid = in.readString();
        this.createtime = in.readLong();
        this.tablename = in.readString();
        this.tableid = in.readString();
        this.url = in.readString();
        this.thumburl = in.readString();
    }

    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel source) {
            return new FileBean(source);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
