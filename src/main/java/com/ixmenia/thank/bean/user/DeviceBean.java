/*
 * Carries a snapshot of device facts as plain fields with a getter and setter each: OS, network,
 * carrier, locale, hardware identifiers, brand, model and screen size. Nothing is computed or
 * validated here. Whoever fills it sets each field, and any field left unset stays null.
 */
package com.ixmenia.thank.bean.user;

/**
 * 设备数据
 */
public class DeviceBean {
    private String os;//操作系统
    private String ne;//网络类型
    private String carrier;//运营商
    /**
     * osver is a boxed Integer, so it can stay null when no version was set; unboxing it into an
     * int then throws NullPointerException.
     */
    private Integer osver;//系统版本号
    private String local;//语言地区
    private String mac;//MAC地址
    private String dn;//品牌
    private String dt;//机型
    private String imei;//IMEI
    private String imsi;//IMSI
    private String androidid;//AndroidId
    /**
     * Density is also kept as a string; no unit or format is enforced here.
     */
    private String screen_density;//屏幕密度
    /**
     * Width and height are strings, not numbers, so a caller that needs pixels must parse them
     * first, for example "1080" to 1080.
     */
    private String c_w;//屏幕宽度(px)
    private String c_h;//屏幕高度(px)

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getNe() {
        return ne;
    }

    public void setNe(String ne) {
        this.ne = ne;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public Integer getOsver() {
        return osver;
    }

    public void setOsver(Integer osver) {
        this.osver = osver;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getScreen_density() {
        return screen_density;
    }

    public void setScreen_density(String screen_density) {
        this.screen_density = screen_density;
    }

    public String getC_w() {
        return c_w;
    }

    public void setC_w(String c_w) {
        this.c_w = c_w;
    }

    public String getC_h() {
        return c_h;
    }

    public void setC_h(String c_h) {
        this.c_h = c_h;
    }
}
