/*
 * Turns a three-column picker selection into the settings activity's address state. The column
 * indices pick a province, then a city within that province, then a district within that city, and
 * the listener stores the three ids. It keeps the province's picker text in addressText and shows
 * the province, city and district names joined together in placeText.
 */
package com.calsavo.naleme.user.activity;

import com.calsavo.naleme.utils.pickerview.OnOptionsSelectListener;

/**
 *
 *
 * 省市区选择回调
 * 
 */
class AddressPickedListener implements
		OnOptionsSelectListener {
	/**
	 *
	 * 省市区选择
	 * 
	 * @param activity
	 */
	AddressPickedListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * @param options1 第一层下标
	 * @param option2 第二层下标
	 * @param options3 第三层下标
	 */
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// 返回的分别是三个级别的选中位置
		activity.provinceId = activity.provinces.get(options1).getId();
		// The cities and districts lists are nested by the earlier indices, so option2 only has
		// meaning inside the list for options1. An index past a list's end throws
		// IndexOutOfBoundsException, and nothing here catches it.
		activity.cityId = activity.cities.get(options1).get(option2).getId();
		activity.districtId = activity.districts.get(options1).get(option2)
				.get(options3).getId();

		activity.addressText = activity.provinces.get(options1)
				.getPickerViewText();
		String placeName = activity.provinces.get(options1).getPickerViewText()
				+ activity.cities.get(options1).get(option2).getName()
				+ activity.districts.get(options1).get(option2)
						.get(options3).getName();
		activity.placeText.setText(placeName);
	}

	final UserSet1BossActivity activity;

}
