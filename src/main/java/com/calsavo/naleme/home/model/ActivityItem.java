/*
 * Holds one row of an activity list as six strings set once in the constructor and read through
 * getters. Counts and money arrive already converted to text, and the time range comes
 * preformatted by the caller.
 */
package com.calsavo.naleme.home.model;

public class ActivityItem {
	private String title;
	private String peopleNum;
	private String timeRange;
	private String currentMoney;
	private String currentOrder;
	private String aid;

	/**
	 * Arguments run title, people, range, money, orders, aid, and callers must keep that order
	 * since all six are strings.
	 */
	public ActivityItem(String title, String peopleNum, String timeRange,
			String currentMoney, String currentOrder,String aid) {
		super();
		this.title = title;
		this.currentOrder = currentOrder;
		this.currentMoney = currentMoney;
		this.timeRange = timeRange;
		this.peopleNum = peopleNum;
		this.aid = aid;
	}

	

	public String getAid() {
		return aid;
	}



	public String getTitle() {
		return title;
	}

	

	public String getPeopleNum() {
		return peopleNum;
	}

	public String getCurrentMoney() {
		return currentMoney;
	}

	public String getCurrentOrder() {
		return currentOrder;
	}

	public String getTimeRange() {
		return timeRange;
	}

}
