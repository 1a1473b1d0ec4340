/*
 * Pairs a UserBean with a RelationBean. The fields are public, so the accessors are optional for
 * callers.
 */
package com.ixmenia.thank.bean.user;

/**
 * 个人详情
 */
public class User2Bean {

    public UserBean user;
    public RelationBean relation;

    public UserBean getUser() {
        return user;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }
}
