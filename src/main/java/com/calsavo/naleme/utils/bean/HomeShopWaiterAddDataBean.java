/*
 * Holds a joincode string together with a shop name and a numeric shopid.
 */
package com.calsavo.naleme.utils.bean;

public class HomeShopWaiterAddDataBean {
    /**
     * Kept as a String, so leading zeros survive: "007" stays "007", where an int would become 7.
     */
    private String joincode;
    private String shopname;
    private int shopid;

    public HomeShopWaiterAddDataBean(String joincode, String shopname, int shopid) {
        this.joincode = joincode;
        this.shopname = shopname;
        this.shopid = shopid;
    }

    public String getJoincode() {
        return joincode;
    }

    public void setJoincode(String joincode) {
        this.joincode = joincode;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }
}
