/*
 * Pairs an int id with a scope name; the constructor sets both, and each has a plain getter and
 * setter with no checks.
 */
package com.calsavo.naleme.utils.bean;

public class RegeditScopeDataBean {
	
	private int id;
	private String scopename;
	
	public RegeditScopeDataBean(int id, String scopename) {
		super();
		this.id = id;
		this.scopename = scopename;
	}

	public int getId() {
		return id;
	}

	public String getScopename() {
		return scopename;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setScopename(String scopename) {
		this.scopename = scopename;
	}
	
	

}
