/*
 * Groups a user, that user's relation to the current user and an optional address-book entry, and
 * moves them between components as a Parcelable. The three parts are written as nested Parcelables
 * in the order user, relation, txl. The protected constructor that CREATOR calls reads them back
 * in that same order. Changing one order without the other would give each field the wrong object.
 */
package com.ixmenia.thank.bean.accept;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.bean.user.UserBean;

/**
 * 联系人: 用户信息、与我的关系以及通讯录信息
 */
public class ContactBean implements Parcelable {
    private UserBean user;//用户信息
    private RelationBean relation;//与当前用户的关系
    private TxlBean txl;//通讯录信息(Nullable)

    public UserBean getUser() {
        return user;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public TxlBean getTxl() {
        return txl;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    public void setTxl(TxlBean txl) {
        this.txl = txl;
    }

    @Override
    public String toString() {
        return "ContactBean{" +
                "user=" + user +
                ", relation=" + relation +
                ", txl=" + txl +
                '}';
    }

    public ContactBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.relation, flags);
        // txl may be null; writeParcelable records that, so the matching read returns null.
        dest.writeParcelable(this.txl, flags);
    }

    protected ContactBean(Parcel in) {
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.relation = in.readParcelable(RelationBean.class.getClassLoader());
        // Each read passes the class loader of the expected type so the nested object can be
        // rebuilt.
        this.txl = in.readParcelable(TxlBean.class.getClassLoader());
    }

    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel source) {
            return new ContactBean(source);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };
}
