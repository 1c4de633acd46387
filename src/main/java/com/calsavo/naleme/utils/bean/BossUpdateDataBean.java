/*
 * Wraps one VerDataBean under the key version, read through getVersion.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Version check reply data: the newest version.
 */
public class BossUpdateDataBean {

	private VerDataBean version;

	public VerDataBean getVersion() {
		return version;
	}
}
