/*
 * Describes one offer entry with a title, an introduction, a validity period and a face amount.
 * Values are stored as passed, with no check that begintime comes before endtime.
 */
package com.calsavo.naleme.utils.bean;

public class ShopInforBossData3Bean {

	private String title ;//  标题
	private int begintime ;//   有效期始时间
	private int endtime ;// 有效期止时间
	private String introduction;//  简介
	/**
	 * Kept as a double, so amounts such as 0.1 are binary approximations; round or format them
	 * before showing or summing.
	 */
	private double amount;//  面额
	
	
	public ShopInforBossData3Bean(String title, int begintime, int endtime,
			String introduction, double amount) {
		super();
		this.title = title;
		this.begintime = begintime;
		this.endtime = endtime;
		this.introduction = introduction;
		this.amount = amount;
	}


	public double getAmount() {
		return amount;
	}


	public int getBegintime() {
		return begintime;
	}


	public int getEndtime() {
		return endtime;
	}


	public String getIntroduction() {
		return introduction;
	}


	public String getTitle() {
		return title;
	}


	public void setAmount(double amount) {
		this.amount = amount;
	}


	public void setBegintime(int begintime) {
		this.begintime = begintime;
	}


	public void setEndtime(int endtime) {
		this.endtime = endtime;
	}


	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}


	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
