/*
 * Receives the three indices chosen in the region picker and maps them to IDs and names through
 * the activity's nested lists. The lists are indexed in parallel: provinces by province, cities by
 * province then city, and districts by province, city, then district.
 */
package com.calsavo.naleme.index.activity;

import com.calsavo.naleme.utils.bean.ProvinceBean;
import com.calsavo.naleme.utils.pickerview.OnOptionsSelectListener;

import java.util.ArrayList;

class ProvincePickerListener implements OnOptionsSelectListener {

    final RegisterBossActivity activity;

    ProvincePickerListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        //返回的分别是三个级别的选中位置
        try{
            //省份信息
            activity.provinceId = activity.provinces.get(options1).getId();
            //城市信息
            activity.cityId = activity.cities.get(options1).get(options2).getId();
            //区域信息
            activity.districtId = activity.districts.get(options1).get(options2).get(options3).getId();
            //获取省份名称
            activity.cityName = activity.provinces.get(options1).getPickerViewText();
            //拼接字段信息
            String tx = activity.provinces.get(options1).getPickerViewText()
                    + activity.cities.get(options1).get(options2).getName()
                    + activity.districts.get(options1).get(options2).get(options3).getName();
            activity.shopPlaceButton.setText(tx);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
