/*
 * Summary for current activities: total money as a String, total order as a Double, a people
 * count, a page count, and an array of HomeDetailsBossCurrData2Bean entries.
 */
package com.calsavo.naleme.utils.bean;

public class HomeDetailsBossCurrDataBean {
    /**
     * totalMoney is text. Using it as a number needs parsing: Double.parseDouble("12.50") gives
     * 12.5, and a non-numeric string throws NumberFormatException.
     */
    private String totalMoney;
    private Double totalOrder;
    private int peoplenum;
    private int maxpage;
    /**
     * Held by reference; it may be null when no entries were given.
     */
    private HomeDetailsBossCurrData2Bean[] activity;

    public HomeDetailsBossCurrDataBean(String totalMoney, Double totalOrder, int peoplenum, int maxpage, HomeDetailsBossCurrData2Bean[] activity) {
        this.totalMoney = totalMoney;
        this.totalOrder = totalOrder;
        this.peoplenum = peoplenum;
        this.maxpage = maxpage;
        this.activity = activity;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Double getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(Double totalOrder) {
        this.totalOrder = totalOrder;
    }

    public int getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(int peoplenum) {
        this.peoplenum = peoplenum;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public HomeDetailsBossCurrData2Bean[] getActivity() {
        return activity;
    }

    public void setActivity(HomeDetailsBossCurrData2Bean[] activity) {
        this.activity = activity;
    }
}
