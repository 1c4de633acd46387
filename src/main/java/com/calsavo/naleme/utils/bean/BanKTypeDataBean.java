/*
 * Holds one bank entry: a numeric id, a full name and a short name. toString gives only the full
 * name, so an adapter that labels items with toString shows the bank name.
 */
package com.calsavo.naleme.utils.bean;

public class BanKTypeDataBean {

    private int bankid;
    private String bankname;//银行卡名
    private String shortname;

    public BanKTypeDataBean(int bankid, String bankname, String shortname) {
        this.bankid = bankid;
        this.bankname = bankname;
        this.shortname = shortname;
    }

    public int getBankid() {
        return bankid;
    }

    public void setBankid(int bankid) {
        this.bankid = bankid;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    @Override
    public String toString() {
        // Returns null rather than an empty string when no name was given.
        return this.bankname;
    }
}
