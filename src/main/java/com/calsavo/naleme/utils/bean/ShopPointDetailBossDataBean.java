/*
 * Holds the detail of one message: an int update flag, the content text and an int update
 * timestamp. All three are set by the constructor and returned unchanged by the getters.
 */
package com.calsavo.naleme.utils.bean;

public class ShopPointDetailBossDataBean {
	
	private int update;//   消息是否有更新
	private String content;//  详情内容 
	private int addtime;//   更新时间戳
	
	
	
	public ShopPointDetailBossDataBean(int update, String content, int addtime) {
		super();
		this.update = update;
		this.content = content;
		this.addtime = addtime;
	}


	public int getAddtime() {
		return addtime;
	}


	public String getContent() {
		return content;
	}


	public int getUpdate() {
		return update;
	}


	public void setAddtime(int addtime) {
		this.addtime = addtime;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setUpdate(int update) {
		this.update = update;
	}
	

}
