/*
 * Wraps one page of examine results: three counts, the int values where, orderby and limitstart, a
 * maxpage value and an array of ShopExamineData2Bean rows. The constructor copies all eight
 * values, and no method derives one field from another. Keeping maxpage consistent with info is
 * left to whoever builds the object.
 */
package com.calsavo.naleme.utils.bean;

public class ShopExamineDataBean {
	
	private int activityNum;
	private int peopleNum;
	private int checkNum;
	private int where;
	private int orderby;
	private int limitstart;
	/**
	 * Stored and returned by reference: the constructor, getInfo and setInfo never copy the array,
	 * so a change to an element made through one holder is seen by every other holder.
	 */
	private ShopExamineData2Bean[] info;
	private int maxpage;
	
	
	public ShopExamineDataBean(int activityNum, int peopleNum, int checkNum,
			int where, int orderby, int limitstart, ShopExamineData2Bean[] info, int maxpage) {
		super();
		this.activityNum = activityNum;
		this.peopleNum = peopleNum;
		this.checkNum = checkNum;
		this.where = where;
		this.orderby = orderby;
		this.limitstart = limitstart;
		this.info = info;
		this.maxpage=maxpage;
	}
	public int getActivityNum() {
		return activityNum;
	}
	public int getCheckNum() {
		return checkNum;
	}
	public ShopExamineData2Bean[] getInfo() {
		return info;
	}
	public int getLimitstart() {
		return limitstart;
	}
	public int getMaxpage() {
		return maxpage;
	}
	public int getOrderby() {
		return orderby;
	}
	public int getPeopleNum() {
		return peopleNum;
	}
	public int getWhere() {
		return where;
	}
	public void setActivityNum(int activityNum) {
		this.activityNum = activityNum;
	}
	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}
	public void setInfo(ShopExamineData2Bean[] info) {
		this.info = info;
	}
	public void setLimitstart(int limitstart) {
		this.limitstart = limitstart;
	}
	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}
	public void setOrderby(int orderby) {
		this.orderby = orderby;
	}
	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}
	public void setWhere(int where) {
		this.where = where;
	}
	
}
