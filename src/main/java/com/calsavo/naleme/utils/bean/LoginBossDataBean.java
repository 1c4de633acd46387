/*
 * Holds one login result as ten fields that the constructor sets together, with a getter and
 * setter for each. Nothing is checked or converted, so every value, null included, is kept exactly
 * as passed.
 */
package com.calsavo.naleme.utils.bean;

import java.io.Serializable;

/**
 * Implements Serializable so whole instances can go through Java object streams. Adding, removing
 * or retyping a field changes the default serialized form, so data written with one field layout
 * may fail to read back under another.
 */
public class LoginBossDataBean implements Serializable{
	
	private String uid;
	private String userCode;
	private String userName;
	private String shopid;
	private String joinqrcode;
	private String photo;
	private int havecard;
	
	private int type;
	private String token;
	private String realname;
	
	/**
	 * Seven of the ten parameters are Strings, so swapping two of them still compiles. Keep call
	 * sites in this exact parameter order.
	 */
	public LoginBossDataBean(String uid, String userCode, String userName,
			String shopid,String joinqrcode,String photo, int havecard, int type, String token, String realname) {
		super();
		
		this.uid = uid;
		this.userCode = userCode;
		this.userName = userName;
		this.shopid = shopid;
		this.joinqrcode = joinqrcode;
		this.photo =photo;
		this.havecard= havecard;
		
		this.type = type;
		this.token = token;
		this.realname = realname;
		
	}

	public int getHavecard() {
		return havecard;
	}

	public String getJoinqrcode() {
		return joinqrcode;
	}

	public String getPhoto() {
		return photo;
	}

	public String getRealname() {
		return realname;
	}

	public String getShopid() {
		return shopid;
	}

	public String getToken() {
		return token;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setHavecard(int havecard) {
		this.havecard = havecard;
	}

	public void setJoinqrcode(String joinqrcode) {
		this.joinqrcode = joinqrcode;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	

}
