/*
 * One page of detail rows for a single activity, holding limitstart, maxpage and a detail array of
 * HomeDetailsCurrOneActBossData2Bean.
 */
package com.calsavo.naleme.utils.bean;

public class HomeDetailsCurrOneActBossDataBean {

    /**
     * Both ints are stored as given. Nothing here checks that limitstart is non-negative or that
     * maxpage is at least 1.
     */
    private int limitstart;
    private int maxpage;
    private HomeDetailsCurrOneActBossData2Bean[] detail;

    public HomeDetailsCurrOneActBossDataBean(int limitstart, int maxpage, HomeDetailsCurrOneActBossData2Bean[] detail) {
        this.limitstart = limitstart;
        this.maxpage = maxpage;
        this.detail = detail;
    }

    public int getLimitstart() {
        return limitstart;
    }

    public void setLimitstart(int limitstart) {
        this.limitstart = limitstart;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public HomeDetailsCurrOneActBossData2Bean[] getDetail() {
        return detail;
    }

    public void setDetail(HomeDetailsCurrOneActBossData2Bean[] detail) {
        this.detail = detail;
    }
}
