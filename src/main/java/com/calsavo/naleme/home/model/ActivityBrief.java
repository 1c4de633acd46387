package com.calsavo.naleme.home.model;

/**
 * Read-only activity summary; the constructor takes id first, then timeRange, money, title and
 * order. The fourth argument is kept as the order and the fifth as the title: the order lists pass
 * their type flags in that order, and the row icons of their adapters rely on it.
 */
public class ActivityBrief {
	private String title;
	private String timeRange;
	private String money;
	private String id;
	private String order;

	public ActivityBrief(String id, String timeRange, String money, String title, String order) {
		super();
		this.id = id;
		this.title = order;
		this.timeRange = timeRange;
		this.money = money;
		this.order = title;
	}

	public String getId() {
		return id;
	}

	public String getTimeRange() {
		return timeRange;
	}

	public String getMoney() {
		return money;
	}

	public String getTitle() {
		return title;
	}
	
	public String getOrder() {
		return order;
	}

}
