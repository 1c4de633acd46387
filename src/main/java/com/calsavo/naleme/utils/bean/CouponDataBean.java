/*
 * Wraps a coupon array together with a maxpage count.
 */
package com.calsavo.naleme.utils.bean;

//优惠券的bean类
public class CouponDataBean {

    private int maxpage;
    /**
     * Stored and returned as the same reference, so changes made through getInfo show up in this
     * bean; it may be null.
     */
    private CouponData2Bean[] info;

    public CouponDataBean(int maxpage, CouponData2Bean[] info) {
        this.maxpage = maxpage;
        this.info = info;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public CouponData2Bean[] getInfo() {
        return info;
    }

    public void setInfo(CouponData2Bean[] info) {
        this.info = info;
    }
}
