/*
 * Holds one coupon's fields, each set once by the constructor. CouponAdapter reads the title, the
 * code and the three time strings through the getters to fill a row.
 */
package com.calsavo.naleme.shop.adapter;

public class Coupon {
	private String title;// 优惠券名称

	private String code;// 券码

	private String description;

	private int id;

	/**
	 * Times are kept as plain strings and are displayed as given; nothing here parses or checks
	 * them.
	 */
	private String startTime;// 开始日期

	private String endTime;

	private String addTime;// 发放日期

	public Coupon(String title, String code, String description, int id,
			String startTime, String endTime, String addTime) {
		this.title = title;
		this.code = code;
		this.description = description;
		this.id = id;
		this.startTime = startTime;
		this.endTime = endTime;
		this.addTime = addTime;
	}

	public String getTitle() {
		return title;
	}

	public String getCode() {
		return code;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getAddTime() {
		return addTime;
	}
}
