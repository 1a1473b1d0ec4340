package com.ixmenia.thank.request;

import android.content.Context;

import com.google.gson.Gson;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.SysRequestBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.common.Constants;
import com.ixmenia.thank.enums.ReportType;
import com.ixmenia.thank.retrofit.ApiClient;
import com.ixmenia.thank.utils.RequestParameterUtil;

/**
 * Builds the JSON "in" parameter (a SysRequestBean) of the system interfaces. Every request also
 * carries device, app and coord; uid is the signed-in user, type the action the server runs.
 */
public class SysInterfaceRequest {

    private static SysRequestBean base(Context cxt, String uid, String type) {
        SysRequestBean bean = new SysRequestBean();
        bean.setUid(uid);
        bean.setType(type);
        bean.setDevice(RequestParameterUtil.device(cxt));
        bean.setApp(RequestParameterUtil.app(cxt));
        bean.setCoord(RequestParameterUtil.baiduCoord(cxt));
        return bean;
    }

    private static String json(SysRequestBean bean) {
        return new Gson().toJson(bean);
    }

    /** recimg.do: type is an UploadType (add, del); file describes the uploaded "files" part. */
    public static String recimg(Context cxt, String uid, String type, FileBean file) {
        SysRequestBean bean = base(cxt, uid, type);
        bean.setFile(file);
        return json(bean);
    }

    /** feedback.do: the user's feedback text. */
    public static String feedback(Context cxt, String uid, String feedback) {
        SysRequestBean bean = base(cxt, uid, null);
        bean.setFeedback(feedback);
        return json(bean);
    }

    /** report.do: type "item", reports the item of item2user; the reason goes in feedback. */
    public static String reportItem(Context cxt, String uid, Item2UserBean item2user, String reason) {
        SysRequestBean bean = base(cxt, uid, ReportType.item.name());
        bean.setItem2user(item2user);
        bean.setFeedback(reason);
        return json(bean);
    }

    /** report.do: type "Personal", reports the relation's target user; the reason goes in feedback. */
    public static String reportPersonal(Context cxt, String uid, String reason, RelationBean relation) {
        SysRequestBean bean = base(cxt, uid, ReportType.Personal.name());
        bean.setRelation(relation);
        bean.setFeedback(reason);
        return json(bean);
    }

    /** itemprogress.do: the progress messages of item2user.itemid, paged. */
    public static String itemprogress(Context cxt, String uid, Item2UserBean item2user, int page, String sessionid) {
        SysRequestBean bean = base(cxt, uid, null);
        bean.setItem2user(item2user);
        bean.setPage(page);
        bean.setSessionid(sessionid);
        return json(bean);
    }

    /** delivery.do page (opened in a WebView): base URL + "delivery.do?in=" + {uid, type "delivery"}. */
    public static String delivery(Context cxt, String uid) {
        SysRequestBean bean = new SysRequestBean();
        bean.setUid(uid);
        bean.setType("delivery");
        return ApiClient.getBaseUrl() + Constants.DELIVERY + Constants.BASE_IN + ProgramInterfaceRequest.encode(json(bean));
    }

    public static class Notify {

        /** notify.do: type is a NotifyAction (view, del) on the given messages. */
        public static String notify(Context cxt, String uid, String type, NotifyBean[] notifys) {
            SysRequestBean bean = base(cxt, uid, type);
            bean.setNotifys(notifys);
            return json(bean);
        }

        /** notify.do: type is a NotifyAction (unread, list), the user's messages paged. */
        public static String notify(Context cxt, String uid, String type, int page, String sessionid) {
            SysRequestBean bean = base(cxt, uid, type);
            bean.setPage(page);
            bean.setSessionid(sessionid);
            return json(bean);
        }
    }
}
