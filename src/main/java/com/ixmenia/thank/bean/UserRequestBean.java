/*
 * Gathers the parameters for user-related requests such as login: phone number and verification
 * code, the type string, and device, app and coordinate data. It also holds extras that only some
 * types use, such as the contact list, item ID, postal address, relation and item-user link. Which
 * extras must be present depends on type. There is no logic beyond accessors, and two accessor
 * pairs both point at the user field.
 */
package com.ixmenia.thank.bean;

import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.user.AppBean;
import com.ixmenia.thank.bean.user.CoordBean;
import com.ixmenia.thank.bean.user.DeviceBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.bean.user.UserBean;

import java.util.List;

/**
 * 请求实体
 */
public class UserRequestBean {
    /**
     * phone : <String><require>手机号
     * type :<String><require>对象中分享串码    login 等
     * device : <json>设备实体
     * app : <json>app实体
     * coord: <json>坐标
     * code: <String>验证码
     * uid:<String>登陆用户
     * user:<json>用户实体
     * contacts:<json>通讯录实体 数组   type为1：txl时必传
     * itemid: <String><require>物品id   type为1：txl时可传
     * postaddr: <String>邮寄地址  type为1：txl时可传
     * relation: <json>关系实体   type为2：contacts时可传
     * item2user: <json>关联表  type为addtarget,targetnumber时和为sms时必传
     */
    private String cv;
    private String phone;
    private String type;
    private DeviceBean device;
    private AppBean app;
    private CoordBean coord;
    private String code;
    private String uid;
    private UserBean user;
    /**
     * Holds the caller's List reference exactly as given. setContacts does not copy it, so changes
     * the caller makes afterwards are visible in this request.
     */
    private List<TxlBean> contacts;
    private String itemid;
    private PostAddrBean postaddr;
    private RelationBean relation;
    private Item2UserBean item2user;

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public AppBean getApp() {
        return app;
    }

    public CoordBean getCoord() {
        return coord;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    /**
     * getUserBean and getUser return the same user field, and setUserBean and setUser both assign
     * it. Either name may be used, and whichever setter is called last wins.
     */
    public UserBean getUserBean() {
        return user;
    }

    public List<TxlBean> getContacts() {
        return contacts;
    }

    public String getItemid() {
        return itemid;
    }

    public PostAddrBean getPostaddr() {
        return postaddr;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public UserBean getUser() {
        return user;
    }

    public Item2UserBean getItem2user() {
        return item2user;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    public void setContacts(List<TxlBean> contacts) {
        this.contacts = contacts;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserBean(UserBean user) {
        this.user = user;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public void setCoord(CoordBean coord) {
        this.coord = coord;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setPostaddr(PostAddrBean postaddr) {
        this.postaddr = postaddr;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setItem2user(Item2UserBean item2user) {
        this.item2user = item2user;
    }

    public String getCv() {
        return cv;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }
}
