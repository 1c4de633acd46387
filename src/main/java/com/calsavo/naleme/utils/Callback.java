/*
 * Single no-argument hook run when some task completes.
 */
package com.calsavo.naleme.utils;

public interface Callback {
	public void onComplete();

}
