/*
 * Holds an area's id and name; getPickerViewText returns the name, which CityPickerView uses as
 * the wheel label.
 */
package com.calsavo.naleme.utils.bean;

/**
 * One area (province, city or district) shown in CityPickerView: its id and name.
 */
public class ProvinceBean {

	private int id;
	private String name;

	public ProvinceBean(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	// 选择器中显示的文字
	public String getPickerViewText() {
		return name;
	}
}
