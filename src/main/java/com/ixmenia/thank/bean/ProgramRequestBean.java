/*
 * Collects the parameters of one request as a flat set of optional fields: the caller's identity
 * (uid, sessionid), the server-defined type name, and whichever item, comment, search, shake,
 * logistics, device, app or coordinate entity that type needs. Callers fill only the fields that
 * matter for the chosen type and leave the rest null. The class has no logic beyond getters and
 * setters.
 */
package com.ixmenia.thank.bean;

import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LogisticsBean;
import com.ixmenia.thank.bean.item.SearchBean;
import com.ixmenia.thank.bean.item.ShakeBean;
import com.ixmenia.thank.bean.user.AppBean;
import com.ixmenia.thank.bean.user.CoordBean;
import com.ixmenia.thank.bean.user.DeviceBean;

/**
 * 项目请求
 */
public class ProgramRequestBean {
    /**
     * uid : <String><require>操作人
     * sessionid : <String><require>登陆id
     * type : <String><require>和服务端定义的type名称
     * device : <json>设备实体
     * app : <json>app实体
     * coord: <json>坐标
     * item: <json>item实体
     * item2user: <json>关联关系实体
     * comment: <json>评论实体
     * search: <json>搜索条件实体
     * shake:<json>摇一摇
     * page : <int><option> 是请求第几页的数据
     * <p/>
     * {
     * logistics:<json>物流地址
     * }
     */
    private String uid;
    private String sessionid;

    private LogisticsBean logistics;
    private ItemBean item;
    /**
     * Stored boxed. getPage unboxes it to int, while the two setPage overloads, one taking int and
     * one taking Integer, both write this same field.
     */
    private Integer page;
    private Item2UserBean item2user;
    private CommentBean comment;
    /**
     * Selects the server operation, so which of the entity fields have to be filled depends on
     * this value.
     */
    private String type;
    private ShakeBean shake;
    private DeviceBean device;
    private AppBean app;
    private CoordBean coord;
    private SearchBean search;
    private String feedback;


    public String getUid() {
        return uid;
    }


    public LogisticsBean getLogistics() {
        return logistics;
    }

    public ItemBean getItem() {
        return item;
    }

    public int getPage() {
        return page;
    }

    public Item2UserBean getItem2user() {
        return item2user;
    }

    public CommentBean getComment() {
        return comment;
    }

    public String getType() {
        return type;
    }

    public ShakeBean getShake() {
        return shake;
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


    public SearchBean getSearch() {
        return search;
    }

    public void setLogistics(LogisticsBean logisticsBean) {
        this.logistics = logisticsBean;
    }

    public void setItem2user(Item2UserBean item2user) {
        this.item2user = item2user;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * For a literal such as setPage(2) the compiler picks this int overload, which autoboxes into
     * the Integer field. The Integer overload below is chosen when the argument is already an
     * Integer, including null.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShake(ShakeBean shake) {
        this.shake = shake;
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

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    /**
     * Accepts null, which clears a page number set earlier through either overload.
     */
    public void setPage(Integer page) {
        this.page = page;
    }


    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }


    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

}
