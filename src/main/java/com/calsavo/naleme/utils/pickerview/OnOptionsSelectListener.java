package com.calsavo.naleme.utils.pickerview;

/**
 * Told the selected positions of the three wheels when the picker is confirmed.
 */
public interface OnOptionsSelectListener {

	void onOptionsSelect(int options1, int options2, int options3);
}
