/*
 * Groups one item with the signed-in user's relation to it, a relation record and its likes, and
 * carries them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back by position.
 * toContactBean and toAtBean build smaller beans from the held item, so both need item and its
 * user to be set.
 */
package com.ixmenia.thank.bean.accept;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.LikeBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.user.AtBean;
import com.ixmenia.thank.bean.user.RelationBean;

/**
 * 心愿实体类信息
 */
public class ItemDetailBean implements Parcelable {

    private ItemBean item;//心愿
    private Item2UserBean item2user;//登录用户跟心愿所拥有的关系
    private RelationBean relation;//关系字段
    private LikeBean[] likes;//点赞的列表


    public ItemBean getItem() {
        return item;
    }

    public Item2UserBean getItem2user() {
        return item2user;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public LikeBean[] getLikes() {
        return likes;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setItem2user(Item2UserBean item2user) {
        this.item2user = item2user;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    public void setLikes(LikeBean[] likes) {
        this.likes = likes;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is item, item2user, relation, likes. The Parcel constructor reads in
        // exactly this order, so a new field must go in at the same spot in both.
        dest.writeParcelable(this.item, flags);
        dest.writeParcelable(this.item2user, flags);
        dest.writeParcelable(this.relation, flags);
        // A null likes array is written as a marker and comes back as null, not as an empty array.
        dest.writeTypedArray(this.likes, flags);
    }

    public ItemDetailBean() {
    }

    protected ItemDetailBean(Parcel in) {
        this.item = in.readParcelable(ItemBean.class.getClassLoader());
        this.item2user = in.readParcelable(Item2UserBean.class.getClassLoader());
        this.relation = in.readParcelable(RelationBean.class.getClassLoader());
        this.likes = in.createTypedArray(LikeBean.CREATOR);
    }

    public static final Creator<ItemDetailBean> CREATOR = new Creator<ItemDetailBean>() {
        @Override
        public ItemDetailBean createFromParcel(Parcel source) {
            return new ItemDetailBean(source);
        }

        @Override
        public ItemDetailBean[] newArray(int size) {
            return new ItemDetailBean[size];
        }
    };

    /**
     * Copies the relation and the item's owner into a new ContactBean. It throws
     * NullPointerException when item is null.
     */
    public ContactBean toContactBean() {
        ContactBean contactBean = new ContactBean();
        contactBean.setRelation(getRelation());
        contactBean.setUser(getItem().getUser());
        return contactBean;
    }

    public AtBean toAtBean() {
        AtBean ab = new AtBean();
        // Both uid and itemid come from the item, so the At target is the item's owner. A null
        // item or user throws here.
        ab.setUid(getItem().getUser().getUid());
        ab.setItemid(getItem().getItemid());
        return ab;
    }


}
