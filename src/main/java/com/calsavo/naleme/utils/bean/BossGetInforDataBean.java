/*
 * Mutable holder for a shop profile. It carries the shop and person names, mobile and telephone
 * numbers, and a location given both as display names and as numeric province, city and district
 * ids. It also has a street address, type and scope each as a name plus an id, and a license
 * string. It implements Serializable, so a filled instance can travel in an Intent extra or a
 * Bundle. Every field is a String or an int, so serializing it needs no further classes.
 */
package com.calsavo.naleme.utils.bean;

import java.io.Serializable;

public class BossGetInforDataBean implements Serializable {
    private String shopname;
    private String realname;
    private String mobile;
    /**
     * These display names pair with the numeric ids below. The setters change each side on its
     * own, so whoever changes a province id must also change provincename to keep the two in step.
     */
    private String provincename;
    private String cityname;
    private String districtname;
    private int province;
    private int city;
    private int district;
    private String address;
    /**
     * typename and type describe one choice, as text and as an id. scopename and scope pair the
     * same way, and nothing here keeps either pair consistent.
     */
    private String typename;
    private int type;
    private String scopename;
    private int scope;
    /**
     * Stored as plain text; nothing here checks its form.
     */
    private String license;
    private String telphone;

    /**
     * Takes all sixteen values in field order. Several neighbouring parameters share a type (three
     * location-name Strings, then three ints), so arguments passed in the wrong order still
     * compile.
     */
    public BossGetInforDataBean(String shopname, String realname, String mobile, String provincename, String cityname, String districtname, int province, int city, int district, String address, String typename, int type, String scopename, int scope, String license, String telphone) {
        this.shopname = shopname;
        this.realname = realname;
        this.mobile = mobile;
        this.provincename = provincename;
        this.cityname = cityname;
        this.districtname = districtname;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.typename = typename;
        this.type = type;
        this.scopename = scopename;
        this.scope = scope;
        this.license = license;
        this.telphone = telphone;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScopename() {
        return scopename;
    }

    public void setScopename(String scopename) {
        this.scopename = scopename;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
