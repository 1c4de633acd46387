/*
 * One coupon entry: title, description, coupon code, a numeric id, and three int times for start,
 * end and when it was added. CouponDataBean holds an array of these.
 */
package com.calsavo.naleme.utils.bean;

//优惠券的bean类
public class CouponData2Bean {

    private String title;
    private String code;//券码
    private String describe;
    private int id;
    /**
     * The times are int, so no value above 2147483647 fits. Turning one into milliseconds needs a
     * long multiply (value * 1000L) to avoid int overflow.
     */
    private int begintime;
    private int endtime;
    private int addtime;

    public CouponData2Bean(String title, String code, String describe, int id, int begintime, int endtime, int addtime) {
        this.title = title;
        this.code = code;
        this.describe = describe;
        this.id = id;
        this.begintime = begintime;
        this.endtime = endtime;
        this.addtime = addtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBegintime() {
        return begintime;
    }

    public void setBegintime(int begintime) {
        this.begintime = begintime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }
}
