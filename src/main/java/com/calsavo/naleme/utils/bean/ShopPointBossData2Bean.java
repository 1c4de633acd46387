/*
 * Holds one log message: id, read status, content and add time. It implements Serializable so it
 * can go through Java object streams, which works because each field type, int and String, is
 * itself serializable.
 */
package com.calsavo.naleme.utils.bean;

import java.io.Serializable;

public class ShopPointBossData2Bean implements Serializable {
	
	
	private int id;// :  日志id
	private int status;// :  是否已读
	private String content;// :  日志内容 详情内容 
	private int addtime;//  添加时间
	
	
	public ShopPointBossData2Bean(int id, int status, String content,
			int addtime) {
		super();
		this.id = id;
		this.status = status;
		this.content = content;
		this.addtime = addtime;
	}


	public int getAddtime() {
		return addtime;
	}


	public String getContent() {
		return content;
	}


	public int getId() {
		return id;
	}


	public int getStatus() {
		return status;
	}


	public void setAddtime(int addtime) {
		this.addtime = addtime;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setStatus(int status) {
		this.status = status;
	}
	
	
	

}
