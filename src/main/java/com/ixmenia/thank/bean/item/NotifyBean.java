/*
 * Holds one notification as a mutable record. It carries an id, text, Short status codes, the
 * sender (NotifyFromBean), the recipient, a timestamp and the related business row given by
 * tableid and tablename. It can also carry optional attachments: an item, @-mention, like,
 * request, logistics, comment, address, ad and thumbnail. Parcelable support writes every field to
 * a Parcel and reads it back in one fixed order, with each nested bean handled by its own
 * Parcelable code. toItemDetailBean wraps the attached item and request into an ItemDetailBean by
 * way of toItem2UserBean.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.LikeBean;
import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.user.AtBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.bean.user.UserBean;

/**
 * 消息Bean
 */
public class NotifyBean implements Parcelable {
    public String notifyid;//消息的唯一ID
    public String content;//消息的文本描述
    /**
     * Boxed Short, so null means not set; writeValue in writeToParcel keeps that null through a
     * parcel round trip, as it does for the other Short fields.
     */
    public Short state;//消息的状态
    public Short notifymqtt;//消息是否走移动推送
    public NotifyFromBean from;//消息的发布者属性

    public Short notifypos;//消息定位点
    public Short notifytype;//消息种类
    public UserBean to;//消息接收者
    public String evt;//消息行为
    /**
     * Primitive long, so an unset time is 0 rather than null.
     */
    public long createtime;//消息时间
    public String tableid;//消息关联业务表ID
    public String tablename;//消息关联业务表名
    public ItemBean item;//消息关联传单内容
    public AtBean at;//消息关联@内容
    public LikeBean like;//消息关联点赞内容
    public ReqBean req;//消息关联请求内容
    public LogisticsBean logistics;//消息关联物流内容
    public CommentBean comment;//消息关联评论内容
    public PostAddrBean postaddr;//消息关联收货人
    public ItemAdBean ad;//消息关联广告内容
    /**
     * Plain int with no null state; it defaults to 0 and is parceled with writeInt.
     */
    public int active;
    public FileBean thumb;//缩略图

    public NotifyBean(){
        super();
    }

    public FileBean getThumb() {
        return thumb;
    }

    public void setThumb(FileBean thumb) {
        this.thumb = thumb;
    }

    public String getNotifyid() {
        return notifyid;
    }

    public String getContent() {
        return content;
    }

    public Short getState() {
        return state;
    }

    public Short getNotifymqtt() {
        return notifymqtt;
    }

    public void setFrom(NotifyFromBean from) {
        this.from = from;
    }

    public UserBean getTo() {
        return to;
    }

    public String getEvt() {
        return evt;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getTableid() {
        return tableid;
    }

    public String getTablename() {
        return tablename;
    }

    public ItemBean getItem() {
        return item;
    }

    public AtBean getAt() {
        return at;
    }

    public LikeBean getLike() {
        return like;
    }

    public ReqBean getReq() {
        return req;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public CommentBean getComment() {
        return comment;
    }

    public PostAddrBean getPostaddr() {
        return postaddr;
    }

    public ItemAdBean getAd() {
        return ad;
    }

    public NotifyFromBean getFrom() {
        return from;
    }

    public void setNotifyid(String notifyid) {
        this.notifyid = notifyid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setState(Short state) {
        this.state = state;
    }

    public void setNotifymqtt(Short notifymqtt) {
        this.notifymqtt = notifymqtt;
    }

    public void setTo(UserBean to) {
        this.to = to;
    }

    public void setEvt(String evt) {
        this.evt = evt;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setAt(AtBean at) {
        this.at = at;
    }

    public void setLike(LikeBean like) {
        this.like = like;
    }

    public void setReq(ReqBean req) {
        this.req = req;
    }

    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setPostaddr(PostAddrBean postaddr) {
        this.postaddr = postaddr;
    }

    public void setAd(ItemAdBean ad) {
        this.ad = ad;
    }

    public Short getNotifypos() {
        return notifypos;
    }

    public void setNotifypos(Short notifypos) {
        this.notifypos = notifypos;
    }

    public Short getNotifytype() {
        return notifytype;
    }

    public void setNotifytype(Short notifytype) {
        this.notifytype = notifytype;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * Builds the link bean from the request reference and the attached item's id. item must be
     * non-null here, or getItem().getItemid() throws NullPointerException; req may be null and is
     * passed on unchanged.
     */
    public Item2UserBean toItem2UserBean(){
        Item2UserBean bean = new Item2UserBean();
        bean.setReq(getReq());
        bean.setItemid(getItem().getItemid());
        return bean;
    }

    /**
     * Puts the same item into the detail bean both directly and as an id inside the Item2UserBean,
     * so the non-null item rule of toItem2UserBean applies here too.
     */
    public ItemDetailBean toItemDetailBean(){
        ItemDetailBean bean = new ItemDetailBean();
        bean.setItem(getItem());
        bean.setItem2user(toItem2UserBean());
        return bean;
    }

    @Override
    public int describeContents() {
        // Returns 0, so the flattened form reports no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format, and the Parcel constructor must read in exactly
        // this sequence. from and to come after the four Short codes, even though from is declared
        // before notifypos; the declaration order does not matter, only the matching read order
        // does.
        dest.writeString(this.notifyid);
        dest.writeString(this.content);
        // writeValue records a type tag before the value, so a null Short is written and later
        // read back as null.
        dest.writeValue(this.state);
        dest.writeValue(this.notifymqtt);
        dest.writeValue(this.notifypos);
        dest.writeValue(this.notifytype);
        // writeParcelable writes the nested bean's class name and then its own fields; a null
        // reference is written as null and read back as null.
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.to, flags);
        dest.writeString(this.evt);
        dest.writeLong(this.createtime);
        dest.writeString(this.tableid);
        dest.writeString(this.tablename);
        dest.writeParcelable(this.item, flags);
        dest.writeParcelable(this.at, flags);
        dest.writeParcelable(this.like, flags);
        dest.writeParcelable(this.req, flags);
        dest.writeParcelable(this.logistics, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.postaddr, flags);
        dest.writeParcelable(this.ad, flags);
        dest.writeInt(this.active);
        dest.writeParcelable(this.thumb, flags);
    }

    /**
     * Mirrors writeToParcel step for step. Reading two entries in the wrong order would shift
     * every later read onto the wrong data.
     */
    protected NotifyBean(Parcel in) {
        this.notifyid = in.readString();
        this.content = in.readString();
        // readValue returns the boxed Short or null, so the cast keeps an unset state as null.
        this.state = (Short) in.readValue(Short.class.getClassLoader());
        this.notifymqtt = (Short) in.readValue(Short.class.getClassLoader());
        this.notifypos = (Short) in.readValue(Short.class.getClassLoader());
        this.notifytype = (Short) in.readValue(Short.class.getClassLoader());
        this.from = in.readParcelable(NotifyFromBean.class.getClassLoader());
        this.to = in.readParcelable(UserBean.class.getClassLoader());
        this.evt = in.readString();
        this.createtime = in.readLong();
        this.tableid = in.readString();
        this.tablename = in.readString();
        this.item = in.readParcelable(ItemBean.class.getClassLoader());
        this.at = in.readParcelable(AtBean.class.getClassLoader());
        this.like = in.readParcelable(LikeBean.class.getClassLoader());
        this.req = in.readParcelable(ReqBean.class.getClassLoader());
        this.logistics = in.readParcelable(LogisticsBean.class.getClassLoader());
        this.comment = in.readParcelable(CommentBean.class.getClassLoader());
        this.postaddr = in.readParcelable(PostAddrBean.class.getClassLoader());
        this.ad = in.readParcelable(ItemAdBean.class.getClassLoader());
        this.active = in.readInt();
        this.thumb = in.readParcelable(FileBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, and to size arrays
     * when NotifyBean values are unparceled as a typed array.
     */
    public static final Creator<NotifyBean> CREATOR = new Creator<NotifyBean>() {
        @Override
        public NotifyBean createFromParcel(Parcel source) {
            return new NotifyBean(source);
        }

        @Override
        public NotifyBean[] newArray(int size) {
            return new NotifyBean[size];
        }
    };
}
