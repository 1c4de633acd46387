/*
 * Boss query summary: an int trend, a difference string, today's, last and order money as Strings,
 * and an array of HomeQueryBossData2Bean rows. Every value comes in through the constructor or a
 * setter unchanged.
 */
package com.calsavo.naleme.utils.bean;

public class HomeQueryBossDataBean {
    private int trend;
    /**
     * Stored as given text, not computed from todayMoney and lastMoney. Changing either money
     * field leaves difference as it was.
     */
    private String difference;
    private String todayMoney;
    private String lastMoney;
    private String orderMoney;
    /**
     * Stored and returned by reference, so edits through getActivity change this bean's rows; it
     * may be null.
     */
    private HomeQueryBossData2Bean[] activity;

    public HomeQueryBossDataBean(int trend, String difference, String todayMoney, String lastMoney, String orderMoney, HomeQueryBossData2Bean[] activity) {
        this.trend = trend;
        this.difference = difference;
        this.todayMoney = todayMoney;
        this.lastMoney = lastMoney;
        this.orderMoney = orderMoney;
        this.activity = activity;
    }

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public HomeQueryBossData2Bean[] getActivity() {
        return activity;
    }

    public void setActivity(HomeQueryBossData2Bean[] activity) {
        this.activity = activity;
    }
}
