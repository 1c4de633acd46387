/*
 * Summary for past activities: total money as a String, total order as a Double, a page count, and
 * an array of HomeDetailsBossHisData2Bean entries. It has no people count, because each entry
 * carries its own.
 */
package com.calsavo.naleme.utils.bean;

public class HomeDetailsBossHisDataBean {

    private String totalMoney;
    private Double totalOrder;
    private int maxpage;
    /**
     * Stored and returned by reference; it may be null if none was given.
     */
    private HomeDetailsBossHisData2Bean[] activity;

    public HomeDetailsBossHisDataBean(String totalMoney, Double totalOrder, int maxpage, HomeDetailsBossHisData2Bean[] activity) {
        this.totalMoney = totalMoney;
        this.totalOrder = totalOrder;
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

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public HomeDetailsBossHisData2Bean[] getActivity() {
        return activity;
    }

    public void setActivity(HomeDetailsBossHisData2Bean[] activity) {
        this.activity = activity;
    }
}
