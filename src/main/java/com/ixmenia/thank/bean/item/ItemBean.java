/*
 * The full item record: owner, state and visibility codes, permissions, title and content, labels,
 * images, keyword, edit and creation times, list position, mentions and location. All 21 fields
 * travel through a Parcelable whose writeToParcel and Parcel constructor share one order. toString
 * prints every field for logging.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.AuthorityBean;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.user.AtBean;
import com.ixmenia.thank.bean.user.UserBean;

import java.util.Arrays;

/**
 * 心愿实体类
 */
public class ItemBean implements Parcelable {

    public String adid;//广告ID，非空即为系统广告
    public String itemid;//心愿ID
    public UserBean user;//用户
    /**
     * state, rtype and vtype are boxed Integers, so a missing value stays null. Code that unboxes
     * them into an int must check for null first.
     */
    public Integer state;//心愿的当前的状态, 0
    public Integer rtype;//若为2, 0默认, 1代表地址保密
    public Integer vtype; //默认可见=0，对好友可见=1；对我可见=2；我不可见=3；
    public AuthorityBean authority[];
    public String title;//标题
    public String content;//内容
    public LabelsBean labels[];//标签
    public FileBean[] images;//照片
    public String keyword;//关键词
    public long lastedittime;//最后修改时间
    public long createtime;//创建时间
    /**
     * count is a primitive int, so it defaults to 0 when never set, unlike the boxed fields around
     * it.
     */
    public int count;// 在列表中的位置，从第0页第1条开始
    public AtBean at[];//被谁@了
    public String province;//省份
    public String city;//城市
    public String district;//县
    /**
     * longitude and latitude are boxed Doubles, so an absent coordinate stays null instead of 0.0.
     */
    public Double longitude;//经度
    public Double latitude;//纬度

    public AuthorityBean[] getAuthority() {
        return authority;
    }

    public void setAuthority(AuthorityBean[] authority) {
        this.authority = authority;
    }

    public String getAdid() {
        return adid;
    }

    public String getItemid() {
        return itemid;
    }

    public UserBean getUser() {
        return user;
    }

    public Integer getState() {
        return state;
    }

    public Integer getRtype() {
        return rtype;
    }

    public Integer getVtype() {
        return vtype;
    }


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public LabelsBean[] getLabels() {
        return labels;
    }

    public FileBean[] getImages() {
        return images;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getLastedittime() {
        return lastedittime;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * Boxes the int field, so the result is never null, unlike getState and the other Integer
     * getters.
     */
    public Integer getCount() {
        return count;
    }

    public AtBean[] getAt() {
        return at;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setRtype(Integer rtype) {
        this.rtype = rtype;
    }

    public void setVtype(Integer vtype) {
        this.vtype = vtype;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabels(LabelsBean[] labels) {
        this.labels = labels;
    }

    public void setImages(FileBean[] images) {
        this.images = images;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLastedittime(long lastedittime) {
        this.lastedittime = lastedittime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAt(AtBean[] at) {
        this.at = at;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null array instead of throwing, so partly filled
        // beans print without error. lastedittime and createtime are quoted like strings even
        // though they are longs.
        return "ItemBean{" +
                "adid='" + adid + '\'' +
                ", itemid='" + itemid + '\'' +
                ", user=" + user +
                ", state=" + state +
                ", rtype=" + rtype +
                ", vtype=" + vtype +
                ", authority=" + Arrays.toString(authority) +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", labels=" + Arrays.toString(labels) +
                ", images=" + Arrays.toString(images) +
                ", keyword='" + keyword + '\'' +
                ", lastedittime='" + lastedittime + '\'' +
                ", createtime='" + createtime + '\'' +
                ", count=" + count +
                ", at=" + Arrays.toString(at) +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

    public ItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, adid through latitude, is the parcel format. The Parcel constructor reads it
        // back by position, so a field added or moved in one must be added or moved the same way
        // in the other.
        dest.writeString(this.adid);
        dest.writeString(this.itemid);
        dest.writeParcelable(this.user, flags);
        // writeValue keeps nulls for the boxed Integer and Double fields, which writeInt or
        // writeDouble could not do.
        dest.writeValue(this.state);
        dest.writeValue(this.rtype);
        dest.writeValue(this.vtype);
        // A typed array is written as a length followed by each element's own writeToParcel
        // output. A null array is written as a marker and read back as null.
        dest.writeTypedArray(this.authority, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeTypedArray(this.labels, flags);
        dest.writeTypedArray(this.images, flags);
        dest.writeString(this.keyword);
        dest.writeLong(this.lastedittime);
        dest.writeLong(this.createtime);
        // count goes through writeInt and readInt, matching its primitive type.
        dest.writeInt(this.count);
        dest.writeTypedArray(this.at, flags);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeValue(this.longitude);
        dest.writeValue(this.latitude);
    }

    protected ItemBean(Parcel in) {
        this.adid = in.readString();
        this.itemid = in.readString();
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        // Each cast must match the type writeValue recorded. Reading a Double slot as Integer
        // would throw ClassCastException.
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rtype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vtype = (Integer) in.readValue(Integer.class.getClassLoader());
        // The element creators must match the types written, in order: AuthorityBean, LabelsBean,
        // FileBean and AtBean.
        this.authority = in.createTypedArray(AuthorityBean.CREATOR);
        this.title = in.readString();
        this.content = in.readString();
        this.labels = in.createTypedArray(LabelsBean.CREATOR);
        this.images = in.createTypedArray(FileBean.CREATOR);
        this.keyword = in.readString();
        this.lastedittime = in.readLong();
        this.createtime = in.readLong();
        this.count = in.readInt();
        this.at = in.createTypedArray(AtBean.CREATOR);
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
        @Override
        public ItemBean createFromParcel(Parcel source) {
            return new ItemBean(source);
        }

        @Override
        public ItemBean[] newArray(int size) {
            return new ItemBean[size];
        }
    };
}
