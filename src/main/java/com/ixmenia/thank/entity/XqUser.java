package com.ixmenia.thank.entity;

import java.io.Serializable;

/**
 * XqUser entity. Serializable, because XqUserRelative holds two of them.
 */
public class XqUser implements Serializable {

	// Fields

	private String uid;

	// Constructors

	/** default constructor */
	public XqUser() {
	}

	/** minimal constructor */
	public XqUser(String uid) {
		this.uid = uid;
	}

	// Property accessors

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
