/*
 * Holds a numeric id and a display name, with getters only.
 */
package com.calsavo.naleme.utils.bean;

/**
 * One shop type: its id and name.
 */
public class RegeditTypeDataBean {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
