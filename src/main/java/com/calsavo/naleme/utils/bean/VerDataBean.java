/*
 * Stores the four constructor values v, y, t and log as given, each with a getter and setter. log
 * is a String kept unchanged, with no parsing or length limit.
 */
package com.calsavo.naleme.utils.bean;

public class VerDataBean {

	
	private String v;
	private int y;
	private int t;
	private String log;
	private String msg;
	
	public VerDataBean(String v, int y, int t, String log) {
		super();
		this.v = v;
		this.y = y;
		this.t = t;
		this.log = log;
	}

	public String getMsg() {
		return msg;
	}

	public String getLog() {
		return log;
	}

	public int getT() {
		return t;
	}

	public String getV() {
		return v;
	}

	public int getY() {
		return y;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setT(int t) {
		this.t = t;
	}

	public void setV(String v) {
		this.v = v;
	}

	public void setY(int y) {
		this.y = y;
	}
	
	

}
