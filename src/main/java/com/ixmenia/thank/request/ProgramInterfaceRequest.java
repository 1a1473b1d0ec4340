package com.ixmenia.thank.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixmenia.thank.bean.ProgramRequestBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LogisticsBean;
import com.ixmenia.thank.bean.item.SearchBean;
import com.ixmenia.thank.bean.item.ShakeBean;
import com.ixmenia.thank.common.Configs;
import com.ixmenia.thank.common.Constants;
import com.ixmenia.thank.utils.RequestParameterUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the JSON "in" parameter (a ProgramRequestBean) of the item interfaces. Every request
 * also carries device, app and coord; uid is the signed-in user, type the action the server
 * runs, page (from 1) and sessionid the paging of list requests.
 */
public class ProgramInterfaceRequest {

    private static ProgramRequestBean base(Context cxt, String uid, String type) {
        ProgramRequestBean bean = new ProgramRequestBean();
        bean.setUid(uid);
        bean.setType(type);
        bean.setDevice(RequestParameterUtil.device(cxt));
        bean.setApp(RequestParameterUtil.app(cxt));
        bean.setCoord(RequestParameterUtil.baiduCoord(cxt));
        return bean;
    }

    private static ProgramRequestBean page(Context cxt, String uid, String type, int page, String sessionid) {
        ProgramRequestBean bean = base(cxt, uid, type);
        bean.setPage(page);
        bean.setSessionid(sessionid);
        return bean;
    }

    private static String json(ProgramRequestBean bean) {
        return new Gson().toJson(bean);
    }

    /** itemlabels.do: the labels an item can be given. */
    public static String itemlabels(Context cxt, String uid) {
        return json(base(cxt, uid, null));
    }

    /** itempublish.do: type is an ItemAction (add, mod, del) on item. */
    public static String itempublish(Context cxt, String uid, String type, ItemBean item) {
        ProgramRequestBean bean = base(cxt, uid, type);
        bean.setItem(item);
        return json(bean);
    }

    /** itempublish.do: type del of item, with the reason given in feedback. */
    public static String itempublishdelete(Context cxt, String uid, String type, ItemBean item, String feedback) {
        ProgramRequestBean bean = base(cxt, uid, type);
        bean.setItem(item);
        bean.setFeedback(feedback);
        return json(bean);
    }

    /** itemreqlist.do: the applicants of item2user.itemid. */
    public static String itemreqlist(Context cxt, String uid, Item2UserBean item2user) {
        ProgramRequestBean bean = base(cxt, uid, null);
        bean.setItem2user(item2user);
        return json(bean);
    }

    /** itemshake.do: shake among the applicants of item2user.itemid. */
    public static String itemshake(Context cxt, String uid, Item2UserBean item2user, ShakeBean shake) {
        ProgramRequestBean bean = base(cxt, uid, null);
        bean.setItem2user(item2user);
        bean.setShake(shake);
        return json(bean);
    }

    /** search.do: type is a SearchType (contacts, item, all) for search, paged. */
    public static String search(Context cxt, String uid, String type, int page, SearchBean search, String sessionid) {
        ProgramRequestBean bean = page(cxt, uid, type, page, sessionid);
        bean.setSearch(search);
        return json(bean);
    }

    /** searchsget.do: the suggested search words. */
    public static String searchsget(Context cxt, String uid) {
        return json(base(cxt, uid, null));
    }

    /** itemlist.do: type is an ItemListType (itemsmain here), paged. */
    public static String itemList(Context cxt, String uid, String type, int page, String sessionid) {
        return json(page(cxt, uid, type, page, sessionid));
    }

    /** itemlist.do: type is an ItemListType (itemsmy, itemsother) filtered by item2user, paged. */
    public static String itemList(Context cxt, String uid, Item2UserBean item2user, String type, int page, String sessionid) {
        ProgramRequestBean bean = page(cxt, uid, type, page, sessionid);
        bean.setItem2user(item2user);
        return json(bean);
    }

    /** itemlist.do: type is an ItemListType (itemsrecommend, itemsat) related to item, paged. */
    public static String itemList(Context cxt, String uid, ItemBean item, String type, int page, String sessionid) {
        ProgramRequestBean bean = page(cxt, uid, type, page, sessionid);
        bean.setItem(item);
        return json(bean);
    }

    /** itemdetail.do: the item of item2user.itemid as seen by uid. */
    public static String itemdetail(Context cxt, String uid, Item2UserBean item2user) {
        ProgramRequestBean bean = base(cxt, uid, null);
        bean.setItem2user(item2user);
        return json(bean);
    }

    /** item2user.do: type is an Item2UserAction (like, req, giveconfirm, sel, givecancel, confirmreceive). */
    public static String item2User(Context cxt, String uid, String type, Item2UserBean item2user) {
        ProgramRequestBean bean = base(cxt, uid, type);
        bean.setItem2user(item2user);
        return json(bean);
    }

    /** itemlogistics.do: type is a LogisticsAction (add, mod, del, view, progress). */
    public static String itemlogistics(Context cxt, String uid, String type, Item2UserBean item2user, LogisticsBean logistics) {
        ProgramRequestBean bean = base(cxt, uid, type);
        bean.setItem2user(item2user);
        bean.setLogistics(logistics);
        return json(bean);
    }

    /** itemcomments.do: type "view", the comments of item2user.itemid, paged. */
    public static String itemComments(Context cxt, String uid, Item2UserBean item2user, int page, String sessionid) {
        ProgramRequestBean bean = page(cxt, uid, "view", page, sessionid);
        bean.setItem2user(item2user);
        return json(bean);
    }

    /** itemcomments.do: type "add", publishes comment; the answer is the first page of comments. */
    public static String itemComments(Context cxt, String uid, CommentBean comment) {
        ProgramRequestBean bean = base(cxt, uid, "add");
        bean.setComment(comment);
        return json(bean);
    }

    /** Share page of the app: config "shareappurl" (else the default) + "?in=" + {uid, type SHARE}. */
    public static String getAppShareUrl(Context cxt, String uid) {
        return shareUrl(cxt, Configs.KEY_SHARE_APP_URL, Constants.DEFAULT_SHARE_APP_URL, uid, null);
    }

    /** Share page of an item: config "shareitemurl" (else the default) + "?in=" + {uid, type SHARE, item.itemid}. */
    public static String getItemShareUrl(Context cxt, String uid, ItemDetailBean detail) {
        ItemBean item = new ItemBean();
        item.setItemid(detail.getItem().getItemid());
        return shareUrl(cxt, Configs.KEY_SHARE_ITEM_URL, Constants.DEFAULT_SHARE_ITEM_URL, uid, item);
    }

    private static String shareUrl(Context cxt, String key, String defaultUrl, String uid, ItemBean item) {
        String url = Configs.getValue(cxt, key);
        ProgramRequestBean bean = new ProgramRequestBean();
        bean.setUid(uid);
        bean.setType(Constants.DEFAULT_SHARE_ACTION);
        bean.setItem(item);
        return (TextUtils.isEmpty(url) ? defaultUrl : url) + Constants.BASE_IN + encode(json(bean));
    }

    static String encode(String json) {
        try {
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
