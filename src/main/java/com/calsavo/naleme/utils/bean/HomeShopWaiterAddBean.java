package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeShopWaiterAddBean {

	private String code;
	private String message;
	private HomeShopWaiterAddDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HomeShopWaiterAddDataBean getData() {
		return data;
	}
}
