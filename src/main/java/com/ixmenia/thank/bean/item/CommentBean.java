/*
 * A Parcelable comment on an item: its author, an optional reply target user and comment, the text
 * and a creation timestamp. Fields are public and also have getters and setters, so both ways of
 * access change the same state. writeToParcel and the Parcel constructor go through the seven
 * fields in one fixed order.
 */
package com.ixmenia.thank.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmenia.thank.bean.user.UserBean;

/**
 * 评论实体类
 */
public class CommentBean implements Parcelable {
    public String commentid;//评论ID
    public String itemid;//心愿ID
    public UserBean srcuser;//评论人信息
    public UserBean targetuser; //评论对象用户（Nullable）
    public String targetcommentid;//被回复的评论ID(Nullable)
    public String comment;//内容
    public long createtime;//时间戳

    public String getCommentid() {
        return commentid;
    }

    public String getItemid() {
        return itemid;
    }

    public UserBean getSrcuser() {
        return srcuser;
    }

    public UserBean getTargetuser() {
        return targetuser;
    }

    public String getTargetcommentid() {
        return targetcommentid;
    }

    public String getComment() {
        return comment;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setSrcuser(UserBean srcuser) {
        this.srcuser = srcuser;
    }

    public void setTargetuser(UserBean targetuser) {
        this.targetuser = targetuser;
    }

    public void setTargetcommentid(String targetcommentid) {
        this.targetcommentid = targetcommentid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentid);
        dest.writeString(this.itemid);
        // srcuser and targetuser are nested Parcelables. A null one, such as a comment with no
        // reply target, is written as null and read back as null.
        dest.writeParcelable(this.srcuser, flags);
        dest.writeParcelable(this.targetuser, flags);
        // Nullable strings such as targetcommentid round-trip through writeString and readString
        // as null.
        dest.writeString(this.targetcommentid);
        dest.writeString(this.comment);
        dest.writeLong(this.createtime);
    }

    public CommentBean() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Swapping two reads of the same
     * type would silently mix up the values rather than fail.
     */
    protected CommentBean(Parcel in) {
        this.commentid = in.readString();
        this.itemid = in.readString();
        this.srcuser = in.readParcelable(UserBean.class.getClassLoader());
        this.targetuser = in.readParcelable(UserBean.class.getClassLoader());
        this.targetcommentid = in.readString();
        this.comment = in.readString();
        this.createtime = in.readLong();
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
