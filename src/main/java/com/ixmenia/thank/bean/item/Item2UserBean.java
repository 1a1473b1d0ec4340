/*
 * Describes how the signed-in user stands toward one item: a pending request, a like, the request
 * count, whether a gift was received and whether a mailing address was filled in. Most count and
 * flag fields are boxed, so an absent value stays null instead of becoming 0 or false. The Parcel
 * code keeps those nulls by using writeValue. The parcel order puts s, itemid and uid first,
 * unlike the declaration order, and the Parcel constructor follows that written order exactly.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.LikeBean;
import com.ixmenia.thank.bean.ReqBean;

/**
 * 登录用户跟心愿所拥有的关系
 */
public class Item2UserBean implements Parcelable {
    private String uid;//用户uid
    private String itemid; //心愿id
    private Integer s; //该心愿数
    private ReqBean req; //发布申请 null为无"申请" 存在为"取消申请"
    private LikeBean like; //点赞
    private Integer requsercnt; //申请数
    private Integer epublishcnt;//存在为竞争 不存在为发布者
    private Boolean getdone; //是否已获赠
    private Boolean postmail;//是否已填邮寄地址
    private String reqmsg;//留言
    private String givetype;//类型

    public LikeBean getLike() {
        return like;
    }

    public ReqBean getReq() {
        return req;
    }

    public Integer getRequsercnt() {
        return requsercnt;
    }

    public Integer getEpublishcnt() {
        return epublishcnt;
    }

    /**
     * A null s, which setS accepts, reads as 0, a state that no item has.
     */
    public int getS() {
        return s == null ? 0 : s;
    }

    public String getUid() {
        return uid;
    }

    public String getItemid() {
        return itemid;
    }

    /**
     * Returns the same LikeBean as getLike, not a boolean, so callers test the result for null
     * rather than for true.
     */
    public LikeBean isLike() {
        return like;
    }

    public String getReqmsg() {
        return reqmsg;
    }

    public String getGivetype() {
        return givetype;
    }

    /**
     * This Boolean may be null when the value was never set. Unboxing it straight into a boolean
     * throws NullPointerException.
     */
    public Boolean getGetdone() {
        return getdone;
    }

    public Boolean getPostmail() {
        return postmail;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setLike(LikeBean like) {
        this.like = like;
    }

    public void setReqmsg(String reqmsg) {
        this.reqmsg = reqmsg;
    }

    public void setGivetype(String givetype) {
        this.givetype = givetype;
    }


    public void setReq(ReqBean req) {
        this.req = req;
    }

    public void setRequsercnt(Integer requsercnt) {
        this.requsercnt = requsercnt;
    }

    public void setEpublishcnt(Integer epublishcnt) {
        this.epublishcnt = epublishcnt;
    }


    public void setPostmail(Boolean postmail) {
        this.postmail = postmail;
    }

    public void setS(Integer s) {
        this.s = s;
    }

    public void setGetdone(Boolean getdone) {
        this.getdone = getdone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so a null s, requsercnt or other boxed
        // field comes back as null.
        dest.writeValue(this.s);
        dest.writeString(this.itemid);
        dest.writeString(this.uid);
        dest.writeParcelable(this.like, flags);
        dest.writeParcelable(this.req, flags);
        dest.writeValue(this.requsercnt);
        dest.writeValue(this.epublishcnt);
        dest.writeValue(this.getdone);
        dest.writeValue(this.postmail);
        dest.writeString(this.reqmsg);
        dest.writeString(this.givetype);
    }

    public Item2UserBean() {
    }

    protected Item2UserBean(Parcel in) {
        // Each cast must match what writeValue stored. The read order must stay s, itemid, uid,
        // like, req, the two counts, the two flags, reqmsg, givetype, exactly as written above.
        this.s = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemid = in.readString();
        this.uid = in.readString();
        this.like = in.readParcelable(LikeBean.class.getClassLoader());
        this.req = in.readParcelable(ReqBean.class.getClassLoader());
        this.requsercnt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.epublishcnt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.getdone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.postmail = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.reqmsg = in.readString();
        this.givetype = in.readString();
    }

    public static final Creator<Item2UserBean> CREATOR = new Creator<Item2UserBean>() {
        @Override
        public Item2UserBean createFromParcel(Parcel source) {
            return new Item2UserBean(source);
        }

        @Override
        public Item2UserBean[] newArray(int size) {
            return new Item2UserBean[size];
        }
    };
}
