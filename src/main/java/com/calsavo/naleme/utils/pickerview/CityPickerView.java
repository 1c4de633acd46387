/*
 * Builds a bottom-anchored dialog holding three NumberPicker wheels fed from nested lists. The
 * outer list labels wheel one, the list at wheel one's index labels wheel two, and the list at
 * both indices labels wheel three. setPicker stores the lists and draws every wheel at position
 * zero, so it must be called before show or setSelectOptions. With linkage on, scrolling wheel one
 * or two reloads the wheels below it from index zero. Cancel only closes the dialog; confirm
 * closes it and reports three indices, not items.
 */
package com.calsavo.naleme.utils.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.bean.ProvinceBean;

import java.util.ArrayList;

/**
 * A dialog with three linked wheels (province, city, district). The confirm button passes the
 * selected positions to the OnOptionsSelectListener.
 */
public class CityPickerView<T extends ProvinceBean> {

	private Dialog dialog;
	private TextView titleText;
	private NumberPicker wheel1, wheel2, wheel3;
	/**
	 * Nested so that options2Items.get(i) holds wheel two's entries for wheel one's item i, and
	 * options3Items.get(i).get(j) holds wheel three's entries for items i and j.
	 */
	private ArrayList<T> options1Items;
	private ArrayList<ArrayList<T>> options2Items;
	private ArrayList<ArrayList<ArrayList<T>>> options3Items;
	/**
	 * When false, wheels two and three keep the lists that setSelectOptions loaded and do not
	 * follow scrolling.
	 */
	private boolean linkage;
	private OnOptionsSelectListener optionsSelectListener;

	public CityPickerView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.pickerview_city, null);
		titleText = (TextView) view.findViewById(R.id.id_picker_title);
		wheel1 = (NumberPicker) view.findViewById(R.id.id_picker_options1);
		wheel2 = (NumberPicker) view.findViewById(R.id.id_picker_options2);
		wheel3 = (NumberPicker) view.findViewById(R.id.id_picker_options3);
		// 联动：省变化时刷新市、区，市变化时刷新区
		wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// NumberPicker.setValue does not fire this listener, so only user scrolls reload
				// the lower wheels; setSelectOptions sets them directly.
				if (linkage) {
					setLinkedWheels(newVal, 0, 0);
				}
			}
		});
		wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (linkage) {
					setLinkedWheels(wheel1.getValue(), newVal, 0);
				}
			}
		});
		view.findViewById(R.id.id_picker_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.id_picker_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, then reports the wheel values, which are list indices because
				// every wheel's minimum is 0.
				dialog.dismiss();
				if (optionsSelectListener != null) {
					optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
				}
			}
		});
		dialog = new Dialog(context);
		dialog.setContentView(view);
		// Bottom gravity and full width make the dialog sit like a sheet along the bottom edge of
		// the screen.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
			ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
		this.options1Items = options1Items;
		this.options2Items = options2Items;
		this.options3Items = options3Items;
		this.linkage = linkage;
		// Reads the lists right away, so passing null or empty nested lists here fails at once.
		setSelectOptions(0, 0, 0);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		// Each flag controls whether its wheel wraps from its last entry back to its first.
		wheel1.setWrapSelectorWheel(cyclic1);
		wheel2.setWrapSelectorWheel(cyclic2);
		wheel3.setWrapSelectorWheel(cyclic3);
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		setWheel(wheel1, options1Items, option1);
		// Wheel one is set first so that its index picks which nested lists fill the other two
		// wheels.
		setLinkedWheels(option1, option2, option3);
	}

	public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}

	public void show() {
		dialog.show();
	}

	// 市、区两个滚轮显示所选省（市）下的数据
	private void setLinkedWheels(int option1, int option2, int option3) {
		// Example: option1 2 and option2 1 fill wheel two from options2Items.get(2) and wheel
		// three from options3Items.get(2).get(1); those entries must exist or get throws
		// IndexOutOfBoundsException.
		setWheel(wheel2, options2Items.get(option1), option2);
		setWheel(wheel3, options3Items.get(option1).get(option2), option3);
	}

	private void setWheel(NumberPicker wheel, ArrayList<T> items, int index) {
		// At least one slot, so the picker always has a range: an empty list gives one blank label
		// and range 0 to 0, while three items give labels 0 to 2.
		String[] labels = new String[Math.max(items.size(), 1)];
		labels[0] = "";
		for (int i = 0; i < items.size(); i++) {
			labels[i] = items.get(i).getPickerViewText();
		}
		// 先清空显示值，再改范围
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(labels.length - 1);
		wheel.setDisplayedValues(labels);
		// An index outside the new range is clamped or wrapped by NumberPicker, depending on the
		// wrap setting.
		wheel.setValue(index);
	}
}
