/*
 * Groups the three views of a notification's sender: the user, an address-book entry and the
 * relation between the two users. Each part is an optional Parcelable, and all three are written
 * and read back in the same order: user, txl, relation.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.bean.user.UserBean;

/**
 * 消息的发布者属性
 */
public class NotifyFromBean implements Parcelable {
    private UserBean user;
    private TxlBean txl;
    private RelationBean relation;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public TxlBean getTxl() {
        return txl;
    }

    public void setTxl(TxlBean txl) {
        this.txl = txl;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the three may be null; writeParcelable writes a null marker that readParcelable
        // turns back into null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.txl, flags);
        dest.writeParcelable(this.relation, flags);
    }

    public NotifyFromBean() {
        super();
    }

    /**
     * The read order must stay user, txl, relation to match writeToParcel; each readParcelable
     * finds the nested class through its class loader.
     */
    protected NotifyFromBean(Parcel in) {
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.txl = in.readParcelable(TxlBean.class.getClassLoader());
        this.relation = in.readParcelable(RelationBean.class.getClassLoader());
    }

    public static final Creator<NotifyFromBean> CREATOR = new Creator<NotifyFromBean>() {
        @Override
        public NotifyFromBean createFromParcel(Parcel source) {
            return new NotifyFromBean(source);
        }

        @Override
        public NotifyFromBean[] newArray(int size) {
            return new NotifyFromBean[size];
        }
    };
}
