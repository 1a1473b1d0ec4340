/*
 * Holds the uid and the user profile that come back together from login or sign-up. The uid is
 * stored apart from the user object.
 */
package com.ixmenia.thank.bean.accept;

import com.ixmenia.thank.bean.user.UserBean;

/**
 * 登录或者注册实体类
 */
public class LoginOrRegBackBean {

    private String uid;
    private UserBean user;

    public String getUid() {
        return uid;
    }

    public UserBean getUser() {
        return user;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
