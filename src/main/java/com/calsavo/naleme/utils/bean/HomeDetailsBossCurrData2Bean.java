/*
 * One current-activity entry: a title, start and end times, money and order figures, and an aid
 * string. HomeDetailsBossCurrDataBean collects these in its activity array.
 */
package com.calsavo.naleme.utils.bean;

public class HomeDetailsBossCurrData2Bean {
    private String title;
    /**
     * Boxed Long and Double fields can be null. Unboxing a missing value into long or double
     * arithmetic throws NullPointerException.
     */
    private Long begintime;
    private Long endtime;
    private Double currentMoney;
    /**
     * currentOrder is a Double, not an integer count, so plain toString shows 3 orders as "3.0"
     * unless display code formats it.
     */
    private Double currentOrder;
    private String aid;

    public HomeDetailsBossCurrData2Bean(String title, Long begintime, Long endtime, Double currentMoney, Double currentOrder, String aid) {
        this.title = title;
        this.begintime = begintime;
        this.endtime = endtime;
        this.currentMoney = currentMoney;
        this.currentOrder = currentOrder;
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getBegintime() {
        return begintime;
    }

    public void setBegintime(Long begintime) {
        this.begintime = begintime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public Double getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(Double currentMoney) {
        this.currentMoney = currentMoney;
    }

    public Double getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(Double currentOrder) {
        this.currentOrder = currentOrder;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
