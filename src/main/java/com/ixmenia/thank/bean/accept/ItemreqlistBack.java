/*
 * Holds one request together with a user and a relation record, with plain getters and setters and
 * no other logic. It is not Parcelable, so it cannot go into an Intent as it is.
 */
package com.ixmenia.thank.bean.accept;

import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.UserBean;

public class ItemreqlistBack {
    private ReqBean req;
    private UserBean user;
    private RelationBean relation;

    public ReqBean getReq() {
        return req;
    }

    public UserBean getUser() {
        return user;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public void setReq(ReqBean req) {
        this.req = req;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }
}
