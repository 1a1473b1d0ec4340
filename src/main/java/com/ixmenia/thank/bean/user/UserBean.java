/*
 * Holds a user's profile (id, nickname, head portrait file, sex, region and phone) and can travel
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the same eight
 * fields in the same order. CREATOR is how the platform rebuilds an instance from that stream.
 */
package com.ixmenia.thank.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.FileBean;

/**
 * 用户实体类
 */
public class UserBean implements Parcelable {
    private String uid;//用户唯一ID
    private String nickname;//昵称
    private FileBean headportrait;//头像
    private Integer sex;//性别
    private String province;//省份
    private String city;//城市
    private String district;//县
    private String phone;//手机号

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public FileBean getHeadportrait() {
        return headportrait;
    }

    public Integer getSex() {
        return sex;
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

    public String getPhone() {
        return phone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadportrait(FileBean headportrait) {
        this.headportrait = headportrait;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Prints every field, phone included, and a null field shows as the text null.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headportrait=" + headportrait +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    public UserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is uid, nickname, headportrait, sex, province, city, district,
        // phone, and UserBean(Parcel) reads in exactly that order; adding or moving a field means
        // changing both together.
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeParcelable(this.headportrait, flags);
        // sex is an Integer that may be null, so writeValue is used: it records the value's type
        // along with it, and a null sex survives the round trip.
        dest.writeValue(this.sex);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.phone);
    }

    protected UserBean(Parcel in) {
        this.uid = in.readString();
        this.nickname = in.readString();
        // FileBean's class loader is passed so the nested head portrait can be rebuilt; a null
        // portrait written by writeParcelable comes back as null.
        this.headportrait = in.readParcelable(FileBean.class.getClassLoader());
        this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.phone = in.readString();
    }

    /**
     * Parcelable looks up a public static field with exactly this name; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
