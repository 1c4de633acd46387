/*
 * Holds one bank card entry: bank short name, bank name, card number, bank id, record id and a
 * default flag, with a plain getter and setter for each.
 */
package com.calsavo.naleme.utils.bean;

public class UserBank1BossDataBean {
	
	
	private String shortname;// 银行简称
	private String bankname;// 银行名称
	private String cardcode;// 卡号
	private int bankid;//  银行id
	private int id;
	/**
	 * An int flag rather than a boolean. Nothing here limits it to 0 or 1, so readers should
	 * compare it against the exact value they expect.
	 */
	private int isdefault;//   是否默认
	
	
	public UserBank1BossDataBean(String shortname, String bankname,
			String cardcode, int bankid, int id, int isdefault) {
		super();
		this.shortname = shortname;
		this.bankname = bankname;
		this.cardcode = cardcode;
		this.bankid = bankid;
		this.id = id;
		this.isdefault = isdefault;
	}


	public int getBankid() {
		return bankid;
	}


	public String getBankname() {
		return bankname;
	}


	public String getCardcode() {
		return cardcode;
	}


	public int getId() {
		return id;
	}


	public int getIsdefault() {
		return isdefault;
	}


	public String getShortname() {
		return shortname;
	}


	public void setBankid(int bankid) {
		this.bankid = bankid;
	}


	public void setBankname(String bankname) {
		this.bankname = bankname;
	}


	public void setCardcode(String cardcode) {
		this.cardcode = cardcode;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}


	public void setShortname(String shortname) {
		this.shortname = shortname;
	}
	

}
