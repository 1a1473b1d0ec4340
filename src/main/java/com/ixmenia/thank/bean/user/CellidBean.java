/*
 * Plain holder for the province, city and district of a cell location. It is built either empty,
 * for the setters to fill, or with all three values at once; nothing here checks them.
 */
package com.ixmenia.thank.bean.user;

/**
 * 基站属性: 所在的省、市、区
 */
public class CellidBean {
    private String province;//省份
    private String city;//城市
    private String district;//县区

    public CellidBean() {
    }

    /**
     * Arguments are stored as given, null included.
     */
    public CellidBean(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
