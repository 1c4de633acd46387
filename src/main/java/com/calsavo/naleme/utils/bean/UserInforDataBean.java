/*
 * Holds a user's real name, photo, mobile number and an int status, all set together by the
 * constructor. The getters return them unchanged, and each setter replaces one field without
 * validation, so null or empty strings are kept as given.
 */
package com.calsavo.naleme.utils.bean;

public class UserInforDataBean {
	
	private String realname;// 用户真实姓名
	private String photo ;// 头像
	private String mobile ;// 手机号
	private int status ;// 状态
	
	
	public UserInforDataBean(String realname, String photo, String mobile,
			int status) {
		super();
		this.realname = realname;
		this.photo = photo;
		this.mobile = mobile;
		this.status = status;
	}


	public String getMobile() {
		return mobile;
	}


	public String getPhoto() {
		return photo;
	}


	public String getRealname() {
		return realname;
	}


	public int getStatus() {
		return status;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public void setPhoto(String photo) {
		this.photo = photo;
	}


	public void setRealname(String realname) {
		this.realname = realname;
	}


	public void setStatus(int status) {
		this.status = status;
	}
	

}
