/*
 * One detail row for a single current activity: a realname, an addtime timestamp, an int type code
 * and an order total.
 */
package com.calsavo.naleme.utils.bean;

public class HomeDetailsCurrOneActBossData2Bean{
    private String realname;
    /**
     * addtime and ordertotal are boxed, so they may be null, and unboxing a missing one throws
     * NullPointerException.
     */
    private Long addtime;
    private int type;
    private Double ordertotal;

    public HomeDetailsCurrOneActBossData2Bean(String realname, Long addtime, int type, Double ordertotal) {
        this.realname = realname;
        this.addtime = addtime;
        this.type = type;
        this.ordertotal = ordertotal;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Double getOrdertotal() {
        return ordertotal;
    }

    public void setOrdertotal(Double ordertotal) {
        this.ordertotal = ordertotal;
    }
}
