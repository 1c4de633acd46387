/*
 * Forms an area tree: each node has an int id, a name, a String parentid and an array of child
 * nodes of its own type. The array is stored as passed, null included.
 */
package com.calsavo.naleme.utils.bean;

public class ShopPlaceDataBean {
	
	private int id;
	private ShopPlaceDataBean[] children;
	private String areaname;
	/**
	 * Typed as a String while id is an int, so matching a child to its parent needs a conversion,
	 * for example comparing parentid "12" with id 12.
	 */
	private String parentid;
	
	
	
	public ShopPlaceDataBean(int id, ShopPlaceDataBean[] children,
			String areaname, String parentid) {
		super();
		this.id = id;
		this.children = children;
		this.areaname = areaname;
		this.parentid = parentid;
	}
	public String getAreaname() {
		return areaname;
	}
	public ShopPlaceDataBean[] getChildren() {
		return children;
	}
	public int getId() {
		return id;
	}
	public String getParentid() {
		return parentid;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	public void setChildren(ShopPlaceDataBean[] children) {
		this.children = children;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	
	
	

}
