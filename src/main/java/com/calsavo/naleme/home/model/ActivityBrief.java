package com.calsavo.naleme.home.model;

/**
 * Read-only order row: the time, amount and name it shows, and the order and title flags that
 * pick its icons.
 */
public class ActivityBrief {
	private String title;
	private String amount;
	private String name;
	private String time;
	private String order;

	public ActivityBrief(String time, String amount, String name, String order, String title) {
		super();
		this.time = time;
		this.title = title;
		this.amount = amount;
		this.name = name;
		this.order = order;
	}

	public String getTime() {
		return time;
	}

	public String getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}
	
	public String getOrder() {
		return order;
	}

}
