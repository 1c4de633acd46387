/*
 * Holds three int fields, status, shopid and havecard, with plain getters and setters.
 */
package com.calsavo.naleme.utils.bean;

public class HomeShopWaiterDataBean {
    private int status;
    private int shopid;
    /**
     * An int rather than a boolean, so any int value can be stored; nothing here gives meaning to
     * particular values.
     */
    private int havecard;

    public HomeShopWaiterDataBean(int status, int shopid, int havecard) {
        this.status = status;
        this.shopid = shopid;
        this.havecard = havecard;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getHavecard() {
        return havecard;
    }

    public void setHavecard(int havecard) {
        this.havecard = havecard;
    }
}
