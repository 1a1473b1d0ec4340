package com.ixmenia.thank.request;

import android.content.Context;

import com.google.gson.Gson;
import com.ixmenia.thank.bean.UserRequestBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.utils.RequestParameterUtil;

import java.util.Arrays;

/**
 * Builds the JSON "in" parameter (a UserRequestBean) of the user interfaces. Every request also
 * carries device, app and coord; uid is the signed-in user, type the action the server runs.
 */
public class UserInterfaceRequest {

    private static UserRequestBean base(Context cxt, String uid, String type) {
        UserRequestBean bean = new UserRequestBean();
        bean.setUid(uid);
        bean.setType(type);
        bean.setDevice(RequestParameterUtil.device(cxt));
        bean.setApp(RequestParameterUtil.app(cxt));
        bean.setCoord(RequestParameterUtil.baiduCoord(cxt));
        return bean;
    }

    private static String json(UserRequestBean bean) {
        return new Gson().toJson(bean);
    }

    /** verifycode.do: sends an SMS code to phone; type is a VerifyCodeType (reglogin). */
    public static String verifycode(Context cxt, String phone, String type) {
        UserRequestBean bean = base(cxt, null, type);
        bean.setPhone(phone);
        return json(bean);
    }

    /** loginreg.do: signs in (or registers) phone with the SMS code; type "login". */
    public static String loginOrReg(Context cxt, String phone, String code) {
        UserRequestBean bean = base(cxt, null, "login");
        bean.setPhone(phone);
        bean.setCode(code);
        return json(bean);
    }

    /** check.do: session check of uid; cv is the config version the app holds. */
    public static String check(Context cxt, String uid, String cv) {
        UserRequestBean bean = base(cxt, uid, null);
        bean.setCv(cv);
        return json(bean);
    }

    /** userdetail.do: the user of the relation's targetuid, or uid itself for a null relation. */
    public static String userdetail(Context cxt, String uid, RelationBean relation) {
        UserRequestBean bean = base(cxt, uid, null);
        bean.setRelation(relation);
        return json(bean);
    }

    /** modifyUser.do: saves the signed-in user's own profile (user). */
    public static String modifyUser(Context cxt, String uid, UserBean user) {
        UserRequestBean bean = base(cxt, uid, null);
        bean.setUser(user);
        return json(bean);
    }

    /** modifyUser.do: saves uid's relation to another user (remark name, shown phone...). */
    public static String modifyUser(Context cxt, String uid, RelationBean relation) {
        UserRequestBean bean = base(cxt, uid, null);
        bean.setRelation(relation);
        return json(bean);
    }

    /** platformfriend.do: type is a FriendAction (request, accept, delete, ignore, refuse) on relation. */
    public static String platformfriend(Context cxt, String uid, String type, RelationBean relation) {
        UserRequestBean bean = base(cxt, uid, type);
        bean.setRelation(relation);
        return json(bean);
    }

    /** newfriend.do: the friend requests of uid. */
    public static String newfriend(Context cxt, String uid) {
        return json(base(cxt, uid, null));
    }

    /** postaddr.do: type is a RecipientAddressAction (add, mod, view, del, sel) on postaddr. */
    public static String postaddr(Context cxt, String uid, String type, PostAddrBean postaddr) {
        UserRequestBean bean = base(cxt, uid, type);
        bean.setPostaddr(postaddr);
        return json(bean);
    }

    /**
     * contacts.do: type is a ContactAction; add uploads contacts, view (contacts null) asks which
     * contacts are users.
     */
    public static String uploadcontacts(Context cxt, String uid, String type, TxlBean[] contacts) {
        UserRequestBean bean = base(cxt, uid, type);
        bean.setContacts(contacts == null ? null : Arrays.asList(contacts));
        return json(bean);
    }
}
