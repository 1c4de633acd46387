/*
 * Lets a seller review and update a stored shop profile, then submit the changes with coordinates
 * looked up from the typed address. onCreate reads the user id and the current shop record from
 * the Intent, binds and styles the views, and fills the form. It then fetches the region tree, the
 * shop types and the business scopes as a chain of GET requests: showPlaces starts loadTypes and
 * showTypes starts loadScopes. Submitting first geocodes the address through AMap, and
 * onGeocodeSearched builds the upload parameters from the fields and the stored ids before handing
 * them to ShopUploadTask. The license photo is replaced through a camera or album pick that
 * returns in onActivityResult.
 */
package com.calsavo.naleme.user.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.PhotoPopupWindow;
import com.calsavo.naleme.utils.PhotoProcessor;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.BossGetInforDataBean;
import com.calsavo.naleme.utils.bean.ProvinceBean;
import com.calsavo.naleme.utils.bean.RegeditScopebean;
import com.calsavo.naleme.utils.bean.RegeditTypeBean;
import com.calsavo.naleme.utils.bean.ShopPlaceBean;
import com.calsavo.naleme.utils.bean.ShopPlaceDataBean;
import com.calsavo.naleme.utils.pickerview.CityPickerView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 描述:完善店铺
 */

public class UserSet1BossActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    //多媒体变量
    PhotoPopupWindow photoPopup;

    //控件变量
    private NetworkImageView licenseImage;

    //缓存变量
    private RequestQueue requestQueue;
    /**
     * Built in onCreate over the shared Volley queue with an in-memory bitmap cache, and used by
     * licenseImage to load the stored license picture.
     */
    private ImageLoader imageLoader;

    //传入的数据
    private String uid;
    /**
     * Shop record passed in under "boss_infor1". fillShopInfo reads it without a null check, so a
     * missing extra ends in an exception that onCreate catches and prints.
     */
    private BossGetInforDataBean bossInfo;

    //全局变量
    private static float screenDensity;

    //选择地域
    private CityPickerView cityPicker;
    /**
     * First column of the region picker, one entry per province, filled by showPlaces.
     */
    ArrayList<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Second column: cities.get(i) holds the cities of provinces.get(i), so both lists keep the
     * same length and order.
     */
    ArrayList<ArrayList<ProvinceBean>> cities = new ArrayList<>();
    /**
     * Third column: districts.get(i).get(j) holds the districts of city j in province i, with at
     * least one entry per city.
     */
    ArrayList<ArrayList<ArrayList<ProvinceBean>>> districts = new ArrayList<>();
    /**
     * Region ids sent with the upload. They start from bossInfo, are zeroed by the reset button,
     * and otherwise change only outside the code shown here.
     */
    int provinceId, cityId, districtId;
    /**
     * Selected type and scope ids. They start from bossInfo and are overwritten in
     * onGeocodeSearched only when a radio button is checked.
     */
    private int typeId, scopeId;
    /**
     * Passed as the second argument of the GeocodeQuery in geocodeAddress. This class never
     * assigns it.
     */
    String addressText;

    //获取坐标
    private GeocodeSearch geocoder;

    //json解析变量
    Gson gson = new Gson();

    //监听器
    private View.OnClickListener photoListener = new PhotoPickerClickListener(this);

    /**
     * 将文字右侧的第一个文字变成红色的
     */
    private SpannableStringBuilder highlightFirstChar(String text) {
        // The builder wraps the text so that a span can be attached without changing the
        // characters.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

        // The span covers only index 0 up to 1, so for a label such as "*Shop name" only the
        // leading mark turns red. An empty string throws here because the end index 1 is past its
        // length 0.
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 显示RequestQueue的错误信息
     */
    void showRequestError(VolleyError error) {
        // Re-enables the form first, so a failed request in the loading chain does not leave the
        // controls locked.
        setFormEnabled(true);

        String text = error.toString();

        // Shows Volley's own error description, for example a timeout error class name, rather
        // than a translated message.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示经营范围列表
     */
    void showScopes(RegeditScopebean scopeBean) {
        // Reads indices 0 to 5 without a length check, so the scope response must hold at least
        // six entries. With fewer, an ArrayIndexOutOfBoundsException ends the method before the
        // form is re-enabled.
        scope1Button.setText(scopeBean.getData()[0].getScopename());
        scope2Button.setText(scopeBean.getData()[1].getScopename());
        scope3Button.setText(scopeBean.getData()[2].getScopename());
        scope4Button.setText(scopeBean.getData()[3].getScopename());
        scope5Button.setText(scopeBean.getData()[4].getScopename());
        scope6Button.setText(scopeBean.getData()[5].getScopename());

        // The tags carry the server ids. onGeocodeSearched casts them back with (int), which works
        // only if getId returns an int or an Integer.
        scope1Button.setTag(scopeBean.getData()[0].getId());
        scope2Button.setTag(scopeBean.getData()[1].getId());
        scope3Button.setTag(scopeBean.getData()[2].getId());
        scope4Button.setTag(scopeBean.getData()[3].getId());
        scope5Button.setTag(scopeBean.getData()[4].getId());
        scope6Button.setTag(scopeBean.getData()[5].getId());

        // Last step of the loading chain (places, then types, then scopes), so the form becomes
        // usable once all three lists are shown.
        setFormEnabled(true);
    }

    /**
     * Radio buttons for the two shop types and six scopes, filled from the server lists. Each has
     * its own Drawable so that the icons keep separate checked states.
     */
    private RadioButton type1Button;
    private RadioButton type2Button;
    private RadioButton scope1Button;
    private RadioButton scope2Button;
    private RadioButton scope3Button;
    private RadioButton scope4Button;
    private RadioButton scope5Button;
    private RadioButton scope6Button;
    private Drawable type1Icon;
    private Drawable type2Icon;
    private Drawable scope1Icon;
    private Drawable scope2Icon;
    private Drawable scope3Icon;
    private Drawable scope4Icon;
    private Drawable scope5Icon;
    private Drawable scope6Icon;

    /**
     * 显示经营类型列表
     */
    void showTypes(RegeditTypeBean typeBean) {
        // Uses only the first two entries, so the type response must hold at least two. Like the
        // scope buttons, the tag keeps the id.
        type1Button.setText(typeBean.getData()[0].getName());
        type1Button.setTag(typeBean.getData()[0].getId());

        type2Button.setText(typeBean.getData()[1].getName());
        type2Button.setTag(typeBean.getData()[1].getId());

        // Scopes are requested only after the types have been shown, which keeps the three list
        // requests in sequence.
        loadScopes();
    }

    /**
     * 构建店铺所在地域的选择器
     */
    void showPlaces(ShopPlaceBean placeBean) {
        // Re-enables the form before parsing, so the controls work even if the response has no
        // data and the chain stops here.
        setFormEnabled(true);

        // If the body or its data is null, no picker is built and loadTypes is not called, so
        // types and scopes are never fetched and cityPicker stays null.
        if (placeBean != null && placeBean.getData() != null) {
            //获得地址信息
            ShopPlaceDataBean[] provinceTemps = placeBean.getData();
            //遍历所有地址，并分拣省、市、区县
            for (int i = 0; i < provinceTemps.length; i++) {
                // Each province keeps its server id and area name, and the picker shows these
                // entries.
                provinces.add(new ProvinceBean(provinceTemps[i].getId(), provinceTemps[i].getAreaname()));
                ShopPlaceDataBean[] cityTemps = provinceTemps[i].getChildren();
                ArrayList<ProvinceBean> cityProvince = new ArrayList<ProvinceBean>();
                ArrayList<ArrayList<ProvinceBean>> cityDistrict = new ArrayList<>();
                for (int j = 0; j < cityTemps.length; j++) {
                    cityProvince.add(new ProvinceBean(cityTemps[j].getId(), cityTemps[j].getAreaname()));
                    ShopPlaceDataBean[] districtTemps = cityTemps[j].getChildren();

                    ArrayList<ProvinceBean> districtProvince = new ArrayList<>();
                    // A city without children becomes its own single district. For province P with
                    // city A (children a1, a2) and city B (none), cities gets [A, B] and districts
                    // gets [[a1, a2], [B]].
                    if (districtTemps != null) {
                        for (int k = 0; k < districtTemps.length; k++) {
                            districtProvince.add(new ProvinceBean(districtTemps[k].getId(), districtTemps[k].getAreaname()));
                        }
                        cityDistrict.add(districtProvince);
                    } else {
                        //如果没有，就将数据向上回传一级
                        districtProvince.add(new ProvinceBean(cityTemps[j].getId(), cityTemps[j].getAreaname()));
                        cityDistrict.add(districtProvince);
                    }
                }
                // These two adds happen once per province, in step with provinces.add, which keeps
                // the three columns index-aligned.
                cities.add(cityProvince);
                districts.add(cityDistrict);
            }
            // Builds the picker only after all three lists are complete, because setPicker
            // receives them here.
            cityPicker = new CityPickerView<>(this);
            cityPicker.setPicker(provinces, cities, districts, true);
            cityPicker.setTitle("选择城市");
            // Cycling is turned off for all three columns.
            cityPicker.setCyclic(false, false, false);
            // Opens on the first province, its first city and that city's first district.
            cityPicker.setSelectOptions(0, 0, 0);
            // A picked address goes to AddressPickedListener, which gets this activity.
            cityPicker.setOnOptionsSelectListener(new AddressPickedListener(this));

            // Starts the type request only after the place list is built, continuing the chain.
            loadTypes();
        }
    }

    //控件变量
    private ImageView backImage;
    private TextView titleText;
    private TextView rightText;
    private TextView shopNameLabel;
    private EditText shopNameEdit;
    private TextView placeLabel;
    TextView placeText;
    private TextView addressLabel;
    private EditText addressEdit;
    private TextView typeLabel;
    private TextView typeText;
    private RadioGroup scopeGroup, typeGroup;
    private TextView scopeLabel;
    private TextView scopeText;
    private TextView licenseLabel;
    private EditText phoneEdit;
    private TextView registerButton;

    private LinearLayout shareLayout;

    /**
     * 设置表单是否可用
     */
    void setFormEnabled(Boolean isEnabled) {
        // shareLayout is hidden while the form is enabled and shown while it is disabled, so it
        // covers the pending-request periods.
        if (isEnabled) {
            shareLayout.setVisibility(View.INVISIBLE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }

        //设置各控件是否可用
        backImage.setClickable(isEnabled);
        backImage.setFocusable(isEnabled);

        rightText .setClickable(isEnabled);
        rightText.setFocusable(isEnabled);

        // Only these five views are switched. The shop name, address, type and scope views keep
        // the flags set by disableEditing, so re-enabling the form never makes them editable.
        phoneEdit.setFocusable(isEnabled);
        phoneEdit.setFocusableInTouchMode(isEnabled);

        licenseImage.setClickable(isEnabled);
        licenseImage.setFocusable(isEnabled);

        registerButton.setClickable(isEnabled);
        registerButton.setFocusable(isEnabled);
    }


    /**
     * 卖家注册时上传数据，返回结果
     */
    void onRegisterResult(String json) {
        //不可见
        setFormEnabled(true);
        // Shows the raw response text as the toast.
        Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置监听器
     */
    private void bindListeners() {
        // Every view is routed to this activity's onClick, onCheckedChanged or onFocusChange,
        // which dispatch on the view id.
        backImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        placeText.setOnClickListener(this);
        scopeText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        licenseImage.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(this);
        scopeGroup.setOnCheckedChangeListener(this);
        shopNameEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        addressEdit.setOnFocusChangeListener(this);
        registerButton.setOnClickListener(this);
    }

    /**
     * 将店铺儿的基本信息填入该页面
     */
    private void fillShopInfo() {
        // The title and right-hand text come from string resources, and the right text is then
        // hidden, which keeps its reset action in onClick out of view.
        titleText.setText(getResources().getString(R.string.top_registerboss_tv2));
        rightText.setText(getResources().getString(R.string.top_registerboss_tv3));

        rightText.setVisibility(View.INVISIBLE);

        //店铺名称
        shopNameLabel.setText(highlightFirstChar(getResources().getString(R.string.fragment_register_boss_shop_name_text)));

        //所在地域
        placeLabel.setText(highlightFirstChar(getResources().getString(R.string.fragment_register_boss_shop_place_text)));

        //详细地址
        addressLabel.setText(highlightFirstChar(getResources().getString(R.string.fragment_register_boss_shop_address_text)));

        //店铺类型
        typeLabel.setText(highlightFirstChar(getResources().getString(R.string.fragment_register_boss_shop_type_text)));

        //经营范围
        scopeLabel.setText(highlightFirstChar(getResources().getString(R.string.fragment_register_boss_shop_scope_text)));


        //填入数据
        shopNameEdit.setText(bossInfo.getShopname());
        // The three names are joined with no separator, so names "A", "B" and "C" show as "ABC".
        placeText.setText(bossInfo.getProvincename() + bossInfo.getCityname() + bossInfo.getDistrictname());
        addressEdit.setText(bossInfo.getAddress());
        typeText.setText(bossInfo.getTypename());
        scopeText.setText(bossInfo.getScopename());
        phoneEdit.setText(bossInfo.getTelphone());
        // The stored license file name is appended to a fixed upload base URL and loaded through
        // the shared ImageLoader, which must exist before this call.
        licenseImage.setImageUrl("http://upload.storefront.example/" + bossInfo.getLicense(), imageLoader);
        // Copies the stored ids into the fields, so a submit without a new pick sends the current
        // place, type and scope.
        provinceId = bossInfo.getProvince();
        cityId = bossInfo.getCity();
        districtId = bossInfo.getDistrict();
        typeId = bossInfo.getType();
        scopeId = bossInfo.getScope();

        // Locks the form while the region list loads. It is unlocked again by showPlaces or
        // showRequestError.
        setFormEnabled(false);

        // First request of the loading chain. The response goes to ShopPlaceResponseListener and
        // errors to ShopPlaceErrorListener.
        String url = "https://app.storefront.example/?m=Admin&c=Common&a=getCity";
        StringRequest jsonRequest = new StringRequest(
                Request.Method.GET,
                url,
                new ShopPlaceResponseListener(this),
                new ShopPlaceErrorListener(this));

        // With Volley's DefaultRetryPolicy, the first attempt waits 20000 ms and the single retry
        // waits 20000 + 20000 × 1.0 = 40000 ms, so a dead server is reported after about 60 s.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, // 超时时间,指定多长时间没收到响应时触发
                1, // 最大重试次数
                1.0f)); //重试时间的倍数
        // Add the request to the requestQueue.
        requestQueue.add(jsonRequest);
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        // Must run after screenDensity is set in onCreate, because the icon sizes below depend on
        // it.
        backImage = (ImageView) findViewById(R.id.id_back);

        titleText = (TextView) findViewById(R.id.id_text);

        rightText = (TextView) findViewById(R.id.id_right);

        shopNameLabel = (TextView) findViewById(R.id.id_fragment_register_boss_shop_name_tv);

        placeLabel = (TextView) findViewById(R.id.id_fragment_register_boss_shop_place_tv1);
        placeText  = (TextView) findViewById(R.id.id_fragment_register_boss_shop_place_tv2);

        addressLabel = (TextView) findViewById(R.id.id_fragment_register_boss_shop_address_tv);

        typeLabel = (TextView) findViewById(R.id.id_fragment_register_boss_shop_type_tv1);
        typeText = (TextView) findViewById(R.id.id_fragment_register_boss_shop_type_tv2);

        scopeLabel = (TextView) findViewById(R.id.id_fragment_register_boss_shop_scope_tv1);
        scopeText = (TextView) findViewById(R.id.id_fragment_register_boss_shop_scope_tv2);

        licenseLabel = (TextView) findViewById(R.id.id_fragment_register_boss_shop_license_tv);

        shopNameEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_name_et);

        addressEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_address_et);

        phoneEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_phone_et);

        licenseImage = (NetworkImageView) findViewById(R.id.id_fragment_register_boss_shop_license_iv);

        type1Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_type1_rb);
        type2Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_type2_rb);

        scope1Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_scope1_rb);
        scope2Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_scope2_rb);
        scope3Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_scope3_rb);
        scope4Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_scope4_rb);
        scope5Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_scope5_rb);
        scope6Button = (RadioButton) findViewById(R.id.id_fragment_register_boss_shop_scope6_rb);

        // Each button gets its own Drawable from the same selector resource, so a button's checked
        // state does not change the icon of another.
        type1Icon = getResources().getDrawable(R.drawable.custom_radio_btn);
        type2Icon = getResources().getDrawable(R.drawable.custom_radio_btn);

        scope1Icon = getResources().getDrawable(R.drawable.custom_radio_btn);
        scope2Icon = getResources().getDrawable(R.drawable.custom_radio_btn);
        scope3Icon = getResources().getDrawable(R.drawable.custom_radio_btn);
        scope4Icon = getResources().getDrawable(R.drawable.custom_radio_btn);
        scope5Icon = getResources().getDrawable(R.drawable.custom_radio_btn);
        scope6Icon = getResources().getDrawable(R.drawable.custom_radio_btn);

        // Icons are 15 dp squares turned into pixels. At density 2.0 that is 30 px; at 1.5 it is
        // 22.5, which the int cast cuts to 22.
        type1Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));
        type2Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));

        scope1Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));
        scope2Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));
        scope3Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));
        scope4Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));
        scope5Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));
        scope6Icon.setBounds(0, 0, (int)(15 * screenDensity), (int)(15 * screenDensity));

        // setCompoundDrawables uses the bounds set above, and the icon goes to the right of the
        // text.
        type1Button.setCompoundDrawables(null, null, type1Icon, null);
        type2Button.setCompoundDrawables(null, null, type2Icon, null);
        scope1Button.setCompoundDrawables(null, null, scope1Icon, null);
        scope2Button.setCompoundDrawables(null, null, scope2Icon, null);
        scope3Button.setCompoundDrawables(null, null, scope3Icon, null);
        scope4Button.setCompoundDrawables(null, null, scope4Icon, null);
        scope5Button.setCompoundDrawables(null, null, scope5Icon, null);
        scope6Button.setCompoundDrawables(null, null, scope6Icon, null);

        // The groups are found after the buttons, but nothing here depends on that order.
        typeGroup = (RadioGroup) findViewById(R.id.id_rg1);
        scopeGroup = (RadioGroup) findViewById(R.id.id_rg2);

        registerButton = (TextView) findViewById(R.id.id_fragment_register_boss_register_tv);

        // The layout that setFormEnabled shows while the form is disabled.
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
    }

    /**
     * 地理编码,将地址转换为经纬度
     */
    private void geocodeAddress() {
        // Sends the typed detailed address together with addressText. The result arrives in
        // onGeocodeSearched, which builds and starts the upload.
        GeocodeQuery query = new GeocodeQuery(addressEdit.getText().toString(), addressText);
        geocoder.getFromLocationNameAsyn(query);
    }

    /**
     * 当能够成功修改店铺信息时
     */
    final void finishWithSuccess(){
        // Unlocks the form before finishing, in case the activity is still shown during the exit
        // animation.
        setFormEnabled(true);
        String str=getResources().getString(R.string.success);
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();

        // The same exit animation as the back button and the back key.
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * 新建照片文件
     *
     * @return 照片文件
     * @throws IOException 创建文件失败时
     */
    final File createPhotoFile() throws IOException {
        //新建一个文件夹来存储图片
        String filePath = AppUtils.getStoragePath(this, "/Image/");
        // mkdir creates only the last directory level, so the parent returned by getStoragePath must
        // already exist.
        File filePathTemp = new File(filePath);
        if (!filePathTemp.exists()) {
            filePathTemp.mkdir();
        }
        //新建正式名字的jpg文件。
        filePath = AppUtils.getStoragePath(this, "/Image/photo.jpg");
        // Always the same path, the one that onActivityResult reads for request code 1.
        File file = new File(filePath);
        // An existing file is deleted and recreated empty, so each capture starts from an empty
        // file rather than the previous photo.
        if (!file.exists()) {
            file.createNewFile();
        } else {
            file.delete();
            file.createNewFile();
        }
        return file;
    }

    /**
     * 申请经营类型
     */
    private void loadTypes() {
        // Second request in the chain. Its listener gets this activity and, on success, shows the
        // types through showTypes.
        String url = "https://app.storefront.example/?m=Admin&c=Common&a=getType";

        StringRequest jsonRequest = new StringRequest(
                Request.Method.GET,
                url,
                new RegeditTypeResponseListener(this),
                new RegeditTypeErrorListener(this));

        // Same retry settings as the place request: 20000 ms, then 40000 ms for the single retry.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, // 超时时间,指定多长时间没收到响应时触发
                1, // 最大重试次数
                1.0f)); //重试时间的倍数

        // Add the request to the requestQueue.
        requestQueue.add(jsonRequest);
    }

    /**
     * 申请经营范围
     */
    private void loadScopes() {
        // Third request in the chain. Its result fills the six scope buttons and re-enables the
        // form.
        String url = "https://app.storefront.example/?m=Admin&c=Common&a=getScope";

        StringRequest jsonRequest = new StringRequest(
                Request.Method.GET,
                url,
                new RegeditScopeResponseListener(this),
                new RegeditScopeErrorListener(this));

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, // 超时时间,指定多长时间没收到响应时触发
                1, // 最大重试次数
                1.0f)); //重试时间的倍数

        // Add the request to the requestQueue.
        requestQueue.add(jsonRequest);
    }

    /**
     * 为各个控件设置是否可以进行点击处理
     */
    private void disableEditing() {
        // Name, address, type and scope are kept read-only. The place text still opens the region
        // picker; the phone and license stay editable through setFormEnabled.
        shopNameEdit.setFocusable(false);
        shopNameEdit.setFocusableInTouchMode(false);

        addressEdit.setFocusable(false);
        addressEdit.setFocusableInTouchMode(false);

        // These flags are set after bindListeners on purpose: setOnClickListener would otherwise
        // set clickable back to true.
        typeText.setClickable(false);
        typeText.setFocusable(false);

        scopeText.setClickable(false);
        scopeText.setFocusable(false);
    }

    /**
     * Runs when the lookup started by geocodeAddress returns. Only a result with code 1000 and at
     * least one address leads to an upload; every other outcome shows the error2 message.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        try {
            // Any code other than 1000 shows the same message as an empty result list.
            if (rCode == 1000) {
                if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                        geocodeResult.getGeocodeAddressList().size() > 0) {
                    // Only the first match is used, and its coordinates go into the upload.
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);

                    //传递商家注册参数
                    ArrayList<HttpParamList> params = new ArrayList<>();

                    // If no type button is checked, typeId keeps its earlier value. The tags are the
                    // Integer ids put there by showTypes, and the cast unboxes them.
                    if (type1Button.isChecked()) {
                        typeId = (int)type1Button.getTag();
                    } else if (type2Button.isChecked()) {
                        typeId = (int)type2Button.getTag();
                    }

                    if (scope1Button.isChecked()) {
                        scopeId = (int) scope1Button.getTag();
                    } else if (scope2Button.isChecked()) {
                        scopeId = (int) scope2Button.getTag();
                    } else if (scope3Button.isChecked()) {
                        scopeId = (int) scope3Button.getTag();
                    } else if (scope4Button.isChecked()) {
                        scopeId = (int) scope4Button.getTag();
                    } else if (scope5Button.isChecked()) {
                        scopeId = (int) scope5Button.getTag();
                    } else if (scope6Button.isChecked()) {
                        scopeId = (int) scope6Button.getTag();
                    }

                    // The parameter names and order define the form that ShopUploadTask receives.
                    // usertype is always "1".
                    params.add(new HttpParamList("uid", uid));
                    params.add(new HttpParamList("usertype", String.valueOf(1)));
                    // Longitude and latitude come from the geocoded point, not from the chosen
                    // region ids.
                    params.add(new HttpParamList("longitude", String.valueOf(address.getLatLonPoint().getLongitude())));
                    params.add(new HttpParamList("latitude", String.valueOf(address.getLatLonPoint().getLatitude())));
                    params.add(new HttpParamList("shopname", String.valueOf(shopNameEdit.getText())));
                    params.add(new HttpParamList("province", String.valueOf(provinceId)));
                    params.add(new HttpParamList("city", String.valueOf(cityId)));
                    params.add(new HttpParamList("district", String.valueOf(districtId)));
                    params.add(new HttpParamList("address", String.valueOf(addressEdit.getText())));
                    params.add(new HttpParamList("type", String.valueOf(typeId)));
                    params.add(new HttpParamList("scope", String.valueOf(scopeId)));
                    // The phone parameter is left out when the field is empty, so an empty phone
                    // is not sent as an empty value.
                    if (!(phoneEdit.getText().toString() == null || "".equals(phoneEdit.getText().toString()))) {
                        params.add(new HttpParamList("telphone", String.valueOf(phoneEdit.getText())));
                    }
                    // The stored token from AppUtils authenticates the upload.
                    params.add(new HttpParamList("token", AppUtils.getToken(this)));

                    // A new task is made on each submit, so tapping submit twice starts two
                    // uploads.
                    ShopUploadTask uploader = new ShopUploadTask(this);
                    uploader.execute(params);
                } else {
                    //提示地址无效，请重新输入地址
                    String errorText = getResources().getString(R.string.error2);
                    Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
                }
            } else {
                String errorText = getResources().getString(R.string.error2);
                Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while building the parameters, for example a failed tag cast, is only
            // printed, and no upload starts.
            e.printStackTrace();
        }
    }

    /**
     * Left empty because this screen only turns addresses into coordinates, never the reverse.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    /**
     * 使用多媒体更换照片后使用
     *
     * @param requestCode 请求的编号，用于判定照片来源
     * @param resultCode  结果的编号，如果等于OK，则表示获取成功
     * @param data        根据不同的操作情况，得到的Intent会有所不同
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Request code 1 handles the camera result from the file made by createPhotoFile. A
        // cancelled result returns with no change.
        if (requestCode == 1) {//代表来源为照相机
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                // Reads the file that createPhotoFile prepared and writes the processed copy under
                // /Image1/. Both paths must match createPhotoFile and the folder passed to
                // displayPhoto.
                PhotoProcessor photoProcessor = new PhotoProcessor(this, AppUtils.getStoragePath(this, "/Image/photo.jpg"), "/Image1/photo.jpg");
                try {
                    photoProcessor.displayPhoto(this, licenseImage, AppUtils.getStoragePath(this, "/Image1/"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) { //相册
            if (resultCode != RESULT_OK) {
                return;
            }
            try {
                ContentResolver resolver = getContentResolver();
                //照片的原始资源地址
                Uri originalUri = data.getData();
                try {
                    //使用ContentProvider通过URI获取原始图片
                    MediaStore.Images.Media.getBitmap(resolver, originalUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Stays empty when the query gives no cursor or no rows, and PhotoProcessor then
                // gets an empty source path.
                String originalText = "";

                //从相册返回的Uri中查询图片的路径
                String[] proj = {MediaStore.Images.Media.DATA};
                // Asks the media store for the file-system path of the picked image through its
                // DATA column.
                Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read, since one picked image gives one row.
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        originalText = cursor.getString(column_index);
                    }
                }

                // Both sources end in the same target, /Image1/photo.jpg, which displayPhoto shows
                // in licenseImage.
                PhotoProcessor photoProcessor = new PhotoProcessor(this, originalText, "/Image1/photo.jpg");
                try {
                    photoProcessor.displayPhoto(this, licenseImage, AppUtils.getStoragePath(this, "/Image1/"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors the checked button's text into the summary text and collapses the group, so picking
     * a type or scope closes its list.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // A cleared group reports -1, which falls to default and leaves the summary text
            // unchanged.
            switch (checkedId) {
                case R.id.id_fragment_register_boss_shop_type1_rb:
                    typeText.setText(type1Button.getText());
                    typeGroup.setVisibility(View.GONE);
                    break;
                case R.id.id_fragment_register_boss_shop_type2_rb:
                    typeText.setText(type2Button.getText());
                    typeGroup.setVisibility(View.GONE);
                    break;
                case R.id.id_fragment_register_boss_shop_scope1_rb:
                    scopeText.setText(scope1Button.getText());
                    scopeGroup.setVisibility(View.GONE);
                    break;
                case R.id.id_fragment_register_boss_shop_scope2_rb:
                    scopeText.setText(scope2Button.getText());
                    scopeGroup.setVisibility(View.GONE);
                    break;
                case R.id.id_fragment_register_boss_shop_scope3_rb:
                    scopeText.setText(scope3Button.getText());
                    scopeGroup.setVisibility(View.GONE);
                    break;
                case R.id.id_fragment_register_boss_shop_scope4_rb:
                    scopeText.setText(scope4Button.getText());
                    scopeGroup.setVisibility(View.GONE);
                    break;
                case R.id.id_fragment_register_boss_shop_scope5_rb:
                    scopeText.setText(scope5Button.getText());
                    scopeGroup.setVisibility(View.GONE);
                    break;
                case R.id.id_fragment_register_boss_shop_scope6_rb:
                    scopeText.setText(scope6Button.getText());
                    scopeGroup.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every click by view id. Exceptions are printed, so a failing action leaves the
     * screen open.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.id_fragment_register_boss_shop_place_tv2:
                    // cityPicker exists only after showPlaces has parsed a non-empty response.
                    // Before that, this throws a NullPointerException, which the catch below
                    // prints.
                    cityPicker.show();
                    break;
                case R.id.id_fragment_register_boss_shop_type_tv2:
                    // A second tap on an open list closes it and clears the choice, setting typeId
                    // to 0 so that the old stored type is no longer sent.
                    if (typeGroup.getVisibility() == View.VISIBLE) {
                        typeGroup.setVisibility(View.GONE);
                        typeText.setText(getResources().getString(R.string.fragment_register_boss_no_select));
                        typeId = 0;
                        type1Button.setChecked(false);
                        type2Button.setChecked(false);
                    } else {
                        typeGroup.setVisibility(View.VISIBLE);
                        typeText.setText(getResources().getString(R.string.fragment_register_boss_no_select2));
                    }
                    break;
                case R.id.id_fragment_register_boss_shop_scope_tv2:
                    if (scopeGroup.getVisibility() == View.VISIBLE) {
                        scopeGroup.setVisibility(View.GONE);
                        scopeText.setText(getResources().getString(R.string.fragment_register_boss_no_select));
                        scopeId = 0;
                        scope1Button.setChecked(false);
                        scope2Button.setChecked(false);
                        scope3Button.setChecked(false);
                        scope4Button.setChecked(false);
                        scope5Button.setChecked(false);
                        scope6Button.setChecked(false);
                    } else {
                        scopeGroup.setVisibility(View.VISIBLE);
                        scopeText.setText(getResources().getString(R.string.fragment_register_boss_no_select2));
                    }
                    break;
                case R.id.id_fragment_register_boss_shop_license_iv:
                    // A new popup is made on each tap, with photoListener handling the camera or
                    // album choice.
                    photoPopup = new PhotoPopupWindow(this, photoListener);
                    photoPopup.showAtLocation((View) findViewById(R.id.id_main), Gravity.BOTTOM, android.R.attr.x, android.R.attr.y);
                    break;
                case R.id.id_fragment_register_boss_register_tv:
                    // Submitting only starts the geocode lookup. The upload itself starts in
                    // onGeocodeSearched.
                    geocodeAddress();
                    break;
                // Leaves without saving, using the same animation as finishWithSuccess.
                case R.id.id_back:
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
                // Clears every field and zeroes all five ids. The upload would then send 0 for any
                // id not picked again.
                case R.id.id_right:
                    shopNameEdit.setText("");
                    placeText.setText(R.string.fragment_register_boss_shop_place_text2);
                    provinceId = 0;
                    cityId = 0;
                    districtId = 0;
                    addressEdit.setText("");
                    typeText.setText(getResources().getString(R.string.fragment_register_boss_no_select));
                    typeId = 0;
                    type1Button.setChecked(false);
                    type2Button.setChecked(false);
                    scopeText.setText(getResources().getString(R.string.fragment_register_boss_no_select));
                    scopeId = 0;
                    scope1Button.setChecked(false);
                    scope2Button.setChecked(false);
                    scope3Button.setChecked(false);
                    scope4Button.setChecked(false);
                    scope5Button.setChecked(false);
                    scope6Button.setChecked(false);
                    phoneEdit.setText("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the screen in a fixed order: geocoder, permissions, network, Intent data, density,
     * then views and data. Any exception is printed, and the screen stays partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set1_boss);

        try{
            //将该Activity交给ActivityManager管理，可随时取出
            AppActivityManager.getInstance().addActivity(this);

            // Registers this activity as the receiver of geocode results before any submit can
            // start a lookup.
            geocoder = new GeocodeSearch(this);
            geocoder.setOnGeocodeSearchListener(this);

            //获取照相机权限
            if (AppUtils.lacksPermission(this, Manifest.permission.CAMERA)) {
                AppUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            }

            //获取写文件权限
            if (AppUtils.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }

            //volley
            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
            imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());

            Intent intent = getIntent();
            uid = intent.getStringExtra("uid");
            // uid is sent as-is in the upload, and bossInfo fills the form.
            bossInfo = (BossGetInforDataBean) intent.getSerializableExtra("boss_infor1");


            //获得屏幕像素密度
            screenDensity = getResources().getDisplayMetrics().density;

            bindViews();

            // Needs the views, the ImageLoader and bossInfo, so it must follow bindViews and the
            // Intent reads.
            fillShopInfo();

            bindListeners();

            // Must stay after bindListeners, because setOnClickListener makes a view clickable
            // again. Run first, these flags would be undone and the type and scope texts
            // would react to taps.
            disableEditing();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Removes an edit field's hint while it has focus and puts the resource hint back when focus
     * leaves, whatever text has been typed.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            switch (v.getId()) {
                case R.id.id_fragment_register_boss_shop_name_et:
                    if (hasFocus) {
                        // A null hint removes it fully while the user types.
                        shopNameEdit.setHint(null);
                    } else {
                        shopNameEdit.setHint(R.string.fragment_register_boss_shop_name_text2);
                    }
                    break;
                case R.id.id_fragment_register_boss_shop_address_et:
                    if (hasFocus) {
                        addressEdit.setHint(null);
                    } else {
                        addressEdit.setHint(R.string.fragment_register_boss_shop_address_text2);
                    }
                    break;
                case R.id.id_fragment_register_boss_shop_phone_et:
                    if (hasFocus) {
                        phoneEdit.setHint(null);
                    } else {
                        phoneEdit.setHint(R.string.fragment_register_boss_shop_phone_text2);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key finishes with the same animation as the back image.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        // Returns true for every key, so all key-up events count as handled and none reach the
        // default handling.
        return true;
    }
}
