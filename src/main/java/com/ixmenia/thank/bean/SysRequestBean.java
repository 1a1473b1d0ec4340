/*
 * Holds the parameters of a system-level request: the caller's uid and sessionid, the
 * server-defined type, device, app and coordinate data, and optional feedback text, a notification
 * array, a file, an item-user link, a relation and a page. It is a passive container with getters
 * and setters only. Each field stays null unless a caller sets it.
 */
package com.ixmenia.thank.bean;

import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.user.AppBean;
import com.ixmenia.thank.bean.user.CoordBean;
import com.ixmenia.thank.bean.user.DeviceBean;
import com.ixmenia.thank.bean.user.RelationBean;

/**
 * 项目请求
 */
public class SysRequestBean {
    /**
     * {
     * uid : <String><require>操作人
     * sessionid : <String><require>登陆id
     * type : <String><require>和服务端定义的type名称
     * device : <json>设备实体
     * app : <json>app实体
     * coord: <json>坐标
     * feedback: <json>反馈信息
     * }
     */
    private String uid;
    private String sessionid;

    private String type;
    private DeviceBean device;
    private AppBean app;
    private CoordBean coord;
    private String feedback;
    /**
     * Two accessor pairs, getNotify/setNotify and getNotifys/setNotifys, read and write this same
     * array. The setters store the caller's array reference, so later changes the caller makes to
     * that array show up here.
     */
    private NotifyBean[] notifys;
    /**
     * Reuses the FileBean that describes an uploaded file, held by reference.
     */
    private FileBean file;
    private Item2UserBean item2user;
    private RelationBean relation;
    /**
     * Boxed, so null means no page was set; no default is applied.
     */
    private Integer page;

    public String getUid() {
        return uid;
    }

    public FileBean getFile() {
        return file;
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

    public String getType() {
        return type;
    }


    public NotifyBean[] getNotify() {
        return notifys;
    }

    public String getFeedback() {
        return feedback;
    }

    public Item2UserBean getItem2user() {
        return item2user;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public Integer getPage() {
        return page;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFile(FileBean file) {
        this.file = file;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setNotify(NotifyBean[] notifys) {
        this.notifys = notifys;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setItem2user(Item2UserBean item2user) {
        this.item2user = item2user;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    public void setPage(Integer page) {
        this.page = page;
    }


    public NotifyBean[] getNotifys() {
        return notifys;
    }

    public void setNotifys(NotifyBean[] notifys) {
        this.notifys = notifys;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
