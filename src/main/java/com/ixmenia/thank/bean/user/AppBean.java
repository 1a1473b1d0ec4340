/*
 * Describes one installed application: package, display name, version code and version name,
 * channel, install-location and system-app flags, signature and install time. It is a plain
 * mutable data holder with no Parcelable support and no checks, so every field may be null.
 */
package com.ixmenia.thank.bean.user;

/**
 * App应用数据
 */
public class AppBean {
    private String pkg;//包名
    private String name;//应用名称
    private Integer vcode;//版本号
    private String channel;//渠道
    /**
     * Boxed Integer; null means the flag was not supplied, and only the caller decides what each
     * number means.
     */
    private Integer insd;//安装位置标记
    private Integer insys;//是否是系统APP
    private String vname;//版本字符串
    private String sign;//签名
    /**
     * Install time is kept as a string; nothing here converts it to a number or date.
     */
    private String it;//安装时间

    public AppBean() {
    }

    /**
     * Sets the nine fields in the listed order. Several neighbouring parameters share a type
     * (String name and channel, Integer insd and insys, String vname, sign and it), so swapped
     * arguments compile without error and silently store values in the wrong fields.
     */
    public AppBean(String pkg, String name, Integer vcode, String channel, Integer insd, Integer insys, String vname, String sign, String it) {
        this.pkg = pkg;
        this.name = name;
        this.vcode = vcode;
        this.channel = channel;
        this.insd = insd;
        this.insys = insys;
        this.vname = vname;
        this.sign = sign;
        this.it = it;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getInsd() {
        return insd;
    }

    public void setInsd(Integer insd) {
        this.insd = insd;
    }

    public Integer getInsys() {
        return insys;
    }

    public void setInsys(Integer insys) {
        this.insys = insys;
    }

    public String getIt() {
        return it;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getVcode() {
        return vcode;
    }

    public void setVcode(Integer vcode) {
        this.vcode = vcode;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


}
