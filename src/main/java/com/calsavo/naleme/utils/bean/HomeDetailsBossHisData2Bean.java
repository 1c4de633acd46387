/*
 * One past-activity entry: a title, its own peoplenum count, start and end times, money and order
 * figures, and an aid string. HomeDetailsBossHisDataBean holds these in its activity array.
 */
package com.calsavo.naleme.utils.bean;

public class HomeDetailsBossHisData2Bean {

    private String title;
    /**
     * In the current-activity data, peoplenum sits once on the summary; here each history entry
     * carries its own count.
     */
    private int peoplenum;
    /**
     * Boxed fields may be null, and unboxing a missing one throws NullPointerException.
     */
    private Long begintime;
    private Long endtime;
    private Double currentMoney;
    private Double currentOrder;
    private String aid;

    /**
     * peoplenum comes second, before the times. The two entry classes therefore take their
     * arguments in different orders and cannot share argument lists.
     */
    public HomeDetailsBossHisData2Bean(String title, int peoplenum, Long begintime, Long endtime, Double currentMoney, Double currentOrder, String aid) {
        this.title = title;
        this.peoplenum = peoplenum;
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

    public int getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(int peoplenum) {
        this.peoplenum = peoplenum;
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
