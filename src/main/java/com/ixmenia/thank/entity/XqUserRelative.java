/*
 * Serializable data bean that links one XqUser (xqUserBySrcuid) to another (xqUserByTargetuid).
 * Each link is keyed by ufid and also carries a remark name, several Integer flags, a message,
 * phone fields and a creation time. Objects are built empty, with only ufid, or with every field.
 * They are then read and changed through plain getters and setters, which do no validation.
 */
package com.ixmenia.thank.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * XqUserRelative entity.
 */
public class XqUserRelative implements Serializable {

	// Fields

	private String ufid;
	/**
	 * Both user references are set by the caller; nothing ties them to ufid or stops either from
	 * being null.
	 */
	private XqUser xqUserBySrcuid;
	private XqUser xqUserByTargetuid;
	private String remarkname;
	/**
	 * These Integer fields are boxed, so each may be null, and no range is checked anywhere here.
	 */
	private Integer seesrc;
	private Integer seetarget;
	private Integer platformstate;
	private Integer txlstate;
	private String msg;
	private Integer showphone;
	private String phone;
	/**
	 * The constructor and setter store the caller's Timestamp object itself, so later changes to
	 * that object show up here.
	 */
	private Timestamp createtime;

	// Constructors

	/** default constructor */
	public XqUserRelative() {
	}

	/** minimal constructor */
	public XqUserRelative(String ufid) {
		// Every other field stays null after this constructor.
		this.ufid = ufid;
	}

	/** full constructor */
	public XqUserRelative(String ufid, XqUser xqUserBySrcuid,
			XqUser xqUserByTargetuid, String remarkname, Integer seesrc,
			Integer seetarget, Integer platformstate, Integer txlstate,
			String msg, Integer showphone, String phone, Timestamp createtime) {
		// Four Integer parameters sit in a row (seesrc, seetarget, platformstate, txlstate), so a
		// mixed-up argument order still compiles; callers must follow the declared order.
		this.ufid = ufid;
		this.xqUserBySrcuid = xqUserBySrcuid;
		this.xqUserByTargetuid = xqUserByTargetuid;
		this.remarkname = remarkname;
		this.seesrc = seesrc;
		this.seetarget = seetarget;
		this.platformstate = platformstate;
		this.txlstate = txlstate;
		this.msg = msg;
		this.showphone = showphone;
		this.phone = phone;
		this.createtime = createtime;
	}

	// Property accessors

	public String getUfid() {
		return this.ufid;
	}

	public void setUfid(String ufid) {
		this.ufid = ufid;
	}

	public XqUser getXqUserBySrcuid() {
		return this.xqUserBySrcuid;
	}

	public void setXqUserBySrcuid(XqUser xqUserBySrcuid) {
		this.xqUserBySrcuid = xqUserBySrcuid;
	}

	public XqUser getXqUserByTargetuid() {
		return this.xqUserByTargetuid;
	}

	public void setXqUserByTargetuid(XqUser xqUserByTargetuid) {
		this.xqUserByTargetuid = xqUserByTargetuid;
	}

	public String getRemarkname() {
		return this.remarkname;
	}

	public void setRemarkname(String remarkname) {
		this.remarkname = remarkname;
	}

	public Integer getSeesrc() {
		return this.seesrc;
	}

	public void setSeesrc(Integer seesrc) {
		this.seesrc = seesrc;
	}

	public Integer getSeetarget() {
		return this.seetarget;
	}

	public void setSeetarget(Integer seetarget) {
		this.seetarget = seetarget;
	}

	public Integer getPlatformstate() {
		return this.platformstate;
	}

	public void setPlatformstate(Integer platformstate) {
		this.platformstate = platformstate;
	}

	public Integer getTxlstate() {
		return this.txlstate;
	}

	public void setTxlstate(Integer txlstate) {
		this.txlstate = txlstate;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Integer getShowphone() {
		return this.showphone;
	}

	public void setShowphone(Integer showphone) {
		this.showphone = showphone;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

}
