/*
 * Drives a shop-owner sign-up form: creation locks the form behind a loading overlay and requests
 * the place tree, after which fillPlaces requests shop types and fillTypeButtons requests scopes.
 * The form is unlocked by fillScopeButtons, showErrorToast or showLoadError. submitState and
 * setFormEnabled share the gating: while submitState is "0", touches on the scroll view are
 * swallowed. Tapping the license image opens two popups in turn that start the camera or gallery
 * under request codes 1 and 2, and onActivityResult shows the processed picture. Register first
 * geocodes the typed address, and only onGeocodeSearched gathers the form into parameters and
 * starts RegisterTask.
 */
package com.calsavo.naleme.index.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.user.activity.UserBank4BossActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.MessagePopup;
import com.calsavo.naleme.utils.MyScrollView;
import com.calsavo.naleme.utils.PhotoPickPopup;
import com.calsavo.naleme.utils.PhotoPopupWindow;
import com.calsavo.naleme.utils.PhotoProcessor;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.ProvinceBean;
import com.calsavo.naleme.utils.bean.RegeditScopebean;
import com.calsavo.naleme.utils.bean.RegeditTypeBean;
import com.calsavo.naleme.utils.bean.ShopPlaceBean;
import com.calsavo.naleme.utils.bean.ShopPlaceDataBean;
import com.calsavo.naleme.utils.pickerview.CityPickerView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements five listener interfaces itself, so a single onClick, onFocusChange, onTouch,
 * onCheckedChanged and onGeocodeSearched serve every view or service that registers this activity.
 */
public class RegisterBossActivity extends Activity implements OnClickListener, OnFocusChangeListener, OnTouchListener ,OnCheckedChangeListener, GeocodeSearch.OnGeocodeSearchListener {
	TextView sendCodeButton;
	private ImageView backButton;
	private TextView titleText;
	private TextView rightButton;
	private TextView shopNameLabel;
	private EditText shopNameEdit;
	private TextView shopPlaceLabel;
	TextView shopPlaceButton;
	private TextView shopAddressLabel;
	private EditText shopAddressEdit;
	private TextView shopTypeLabel;
	private TextView shopTypeButton;
	private TextView shopScopeLabel;
	private TextView shopScopeButton;
	private TextView licenseLabel;
	private ImageView licenseImage;
	private EditText shopPhoneEdit;
	private TextView accountNameLabel;
	private EditText accountNameEdit;
	private TextView pass1Label;
	private EditText pass1Edit;
	private TextView pass2Label;
	private EditText pass2Edit;
	private TextView contactsNameLabel;
	private EditText contactsNameEdit;
	private TextView contactsPhoneLabel;
	private TextView codeLabel;
	private RadioButton shopType1Radio;
	private RadioButton shopType2Radio;
	private RadioButton scope1Radio;
	private RadioButton scope2Radio;
	private RadioButton scope3Radio;
	private RadioButton scope4Radio;
	private RadioButton scope5Radio;
	private RadioButton scope6Radio;
	private RadioGroup typeGroup;
	private RadioGroup scopeGroup;
	private Drawable radioIcon1;
	private Drawable radioIcon2;
	private Drawable radioIcon3;
	private Drawable radioIcon4;
	private Drawable radioIcon5;
	private Drawable radioIcon6;
	private Drawable radioIcon7;
	private Drawable radioIcon8;
	private Drawable checkIcon;
	private CheckBox agreeCheckBox;
	private TextView agreementButton;
	private TextView registerButton;
	EditText phoneEdit;
	/**
	 * Shop type id read from a radio button's tag at submit time; the reset button and closing the
	 * type list set it back to 0.
	 */
	private int typeId;
	private int scopeId = 0;
	/**
	 * Screen density read in onCreate before findViews, which sizes the compound icons from it; it
	 * is static, so it holds the value set by the most recently created instance.
	 */
	private static float density;
	Handler handler = new CodeCountdownHandler(this);
	LinearLayout shareLayout;
	private MyScrollView scrollView;
	private LinearLayout codeLayout;
	int countdown;
	private EditText codeEdit;
	private CityPickerView cityPicker;
	private RequestQueue requestQueue;
	/**
	 * Parallel lists for the city picker: province i has the cities in cities[i], and city j of
	 * that province has the districts in districts[i][j]. fillPlaces appends to them and never
	 * clears them.
	 */
	ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	ArrayList<ArrayList<ProvinceBean>> cities= new ArrayList<ArrayList<ProvinceBean>>();
	ArrayList<ArrayList<ArrayList<ProvinceBean>>> districts = new ArrayList<ArrayList<ArrayList<ProvinceBean>>>();
	com.google.gson.Gson gson = new com.google.gson.Gson();
	/**
	 * These three ids are sent as province, city and district at submit time and are reset to 0 by
	 * the right-hand header button.
	 */
	int provinceId;
	int cityId;
	int districtId;
	/**
	 * "0" while the startup lookups run and "1" once the form is unlocked; onTouch swallows
	 * scroll-view touches only while it is "0".
	 */
	String submitState="0";
	PhotoPopupWindow licensePopup;
	private GeocodeSearch geocodeSearch;
	/**
	 * City passed with the address in submitRegister's geocode query, narrowing where the address
	 * is searched.
	 */
	String cityName;
	HomeUserBossPopWindow actionPopup;
	/**
	 * photoPopup and messagePopup both report to popupClickListener; the clicked view's id tells
	 * their buttons apart.
	 */
	PhotoPickPopup photoPopup;
	MessagePopup messagePopup;
	OnClickListener clickListener = new PopupCallClickListener(this);
	
	/**
	 * Colours only the first character red, so a label "Name" shows a red "N". The span ends at
	 * index 1, so the text must have at least one character; an empty string makes setSpan throw.
	 */
	private SpannableStringBuilder highlightText(String text) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		ForegroundColorSpan highlightedTextStyle = new ForegroundColorSpan(Color.RED);
		spannable.setSpan(highlightedTextStyle, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	
	/**
	 * Runs after initData. Every button and both radio groups report to this activity, and eight
	 * edit fields get focus callbacks for hint handling; phoneEdit is not one of them and has a
	 * text watcher from findViews instead.
	 */
	private void bindListeners() {
		this.backButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		this.shopPlaceButton.setOnClickListener(this);
		this.shopScopeButton.setOnClickListener(this);
		this.shopTypeButton.setOnClickListener(this);
		this.licenseImage.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so the send-code button can only be locked
		// after the listener is set; setFormEnabled(true) is one of the calls that makes it
		// clickable again.
		sendCodeButton.setClickable(false);
		sendCodeButton.setFocusable(false);
		agreementButton.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(this);
		scopeGroup.setOnCheckedChangeListener(this);

		this.shopNameEdit.setOnFocusChangeListener(this);
		this.shopPhoneEdit.setOnFocusChangeListener(this);
		this.shopAddressEdit.setOnFocusChangeListener(this);
		this.accountNameEdit.setOnFocusChangeListener(this);
		this.pass1Edit.setOnFocusChangeListener(this);
		this.pass2Edit.setOnFocusChangeListener(this);
		this.contactsNameEdit.setOnFocusChangeListener(this);
		this.codeEdit.setOnFocusChangeListener(this);
		// Lets onTouch dismiss the photo popup and block scrolling while submitState is "0".
		this.scrollView.setOnTouchListener(this);
	}

	/**
	 * Needs setContentView and density to be set first, since the view lookups and icon sizes
	 * depend on them.
	 */
	private void findViews() {
		this.backButton = (ImageView) this.findViewById(R.id.id_back);
		this.titleText = (TextView) this.findViewById(R.id.id_text);
		this.rightButton = (TextView) this.findViewById(R.id.id_right);
		this.shopNameLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_name_tv);
		this.shopPlaceLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_place_tv1);
		shopPlaceButton = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_place_tv2);
		this.shopAddressLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_address_tv);
		this.shopTypeLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_type_tv1);
		shopTypeButton = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_type_tv2);
		this.shopScopeLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope_tv1);
		shopScopeButton = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope_tv2);
		this.licenseLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_shop_license_tv);
		this.accountNameLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_account_name_tv);
		this.pass1Label = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_account_pass1_tv);
		this.pass2Label = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_account_pass2_tv);
		this.contactsNameLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_contacts_name_tv);
		this.contactsPhoneLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_contacts_phone_tv);
		sendCodeButton = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_contacts_phone_iv);
		codeLabel = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_contacts_code_tv);
		this.shopNameEdit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_shop_name_et);
		this.shopAddressEdit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_shop_address_et);
		this.shopPhoneEdit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_shop_phone_et);
		this.accountNameEdit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_account_name_et);
		this.pass1Edit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_account_pass1_et);
		this.pass2Edit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_account_pass2_et);
		this.contactsNameEdit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_contacts_name_et);
		phoneEdit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_contacts_phone_et);
		phoneEdit.addTextChangedListener(new AccountPhoneTextWatcher(
				this));
		codeEdit = (EditText) this
				.findViewById(R.id.id_fragment_register_boss_contacts_code_et);
		this.licenseImage = (ImageView) this
				.findViewById(R.id.id_fragment_register_boss_shop_license_iv);
		shopType1Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_type1_rb);
		shopType2Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_type2_rb);
		scope1Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope1_rb);
		scope2Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope2_rb);
		scope3Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope3_rb);
		scope4Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope4_rb);
		scope5Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope5_rb);
		scope6Radio = (RadioButton) this
				.findViewById(R.id.id_fragment_register_boss_shop_scope6_rb);
		typeGroup = (RadioGroup) this.findViewById(R.id.id_rg1);
		scopeGroup = (RadioGroup) this.findViewById(R.id.id_rg2);
		agreeCheckBox = (CheckBox) this
				.findViewById(R.id.id_fragment_register_boss_cb);
		agreementButton = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_cbtv2);
		registerButton = (TextView) this
				.findViewById(R.id.id_fragment_register_boss_register_tv);
		// Each button gets its own Drawable from getDrawable, because one Drawable holds a single
		// set of bounds and state and cannot show two buttons' checked states at once.
		radioIcon1 = getResources().getDrawable(R.drawable.custom_radio_btn);
		radioIcon2 = getResources().getDrawable(R.drawable.custom_radio_btn);
		radioIcon3 = getResources().getDrawable(R.drawable.custom_radio_btn);
		radioIcon4 = getResources().getDrawable(R.drawable.custom_radio_btn);
		radioIcon5 = getResources().getDrawable(R.drawable.custom_radio_btn);
		radioIcon6 = getResources().getDrawable(R.drawable.custom_radio_btn);
		radioIcon7 = getResources().getDrawable(R.drawable.custom_radio_btn);
		radioIcon8 = getResources().getDrawable(R.drawable.custom_radio_btn);
		checkIcon = getResources().getDrawable(R.drawable.custom_check_btn);
		// setCompoundDrawables uses each drawable's own bounds, so the bounds are set first: a 15
		// dp square, for example 30 px at density 2.0. With density still at 0 the icons would
		// have zero size.
		radioIcon1.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		radioIcon2.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		radioIcon3.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		radioIcon4.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		radioIcon5.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		radioIcon6.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		radioIcon7.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		radioIcon8.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		checkIcon.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
		shopType1Radio.setCompoundDrawables(null, null, radioIcon1, null);
		shopType2Radio.setCompoundDrawables(null, null, radioIcon2, null);
		scope1Radio.setCompoundDrawables(null, null, radioIcon3, null);
		scope2Radio.setCompoundDrawables(null, null, radioIcon4, null);
		scope3Radio.setCompoundDrawables(null, null, radioIcon5, null);
		scope4Radio.setCompoundDrawables(null, null, radioIcon6, null);
		scope5Radio.setCompoundDrawables(null, null, radioIcon7, null);
		scope6Radio.setCompoundDrawables(null, null, radioIcon8, null);
		// The checkbox icon goes on the left, while the radio icons above go on the right.
		agreeCheckBox.setCompoundDrawables(checkIcon, null, null, null);
		this.scrollView = (MyScrollView) this.findViewById(R.id.id_sl);
		this.codeLayout=(LinearLayout) this
				.findViewById(R.id.id_activity_user_set3_boss_ll);
	}
	/**
	 * @param state True:可用状态
	 */
	void setFormEnabled(Boolean state) {
		// Toggles clicks and focus on the header buttons, the place, type and scope buttons, the
		// license image and the send-code button, and focus on eight edit fields. codeEdit, the
		// register button, the agreement checkbox, its text and the radio buttons are not touched.
		backButton.setClickable(state);
		backButton.setFocusable(state);
		rightButton.setClickable(state);
		rightButton.setFocusable(state);
		shopPlaceButton.setClickable(state);
		shopPlaceButton.setFocusable(state);
		shopTypeButton.setClickable(state);
		shopTypeButton.setFocusable(state);
		shopScopeButton.setClickable(state);
		shopScopeButton.setFocusable(state);
		licenseImage.setClickable(state);
		licenseImage.setFocusable(state);
		sendCodeButton.setClickable(state);
		sendCodeButton.setFocusable(state);
		shopNameEdit.setFocusable(state);
		shopNameEdit.setFocusableInTouchMode(state);
		shopAddressEdit.setFocusable(state);
		shopAddressEdit.setFocusableInTouchMode(state);
		shopPhoneEdit.setFocusable(state);
		shopPhoneEdit.setFocusableInTouchMode(state);
		accountNameEdit.setFocusable(state);
		accountNameEdit.setFocusableInTouchMode(state);
		pass1Edit.setFocusable(state);
		pass1Edit.setFocusableInTouchMode(state);
		pass2Edit.setFocusable(state);
		pass2Edit.setFocusableInTouchMode(state);
		contactsNameEdit.setFocusable(state);
		contactsNameEdit.setFocusableInTouchMode(state);
		phoneEdit.setFocusable(state);
		phoneEdit.setFocusableInTouchMode(state);
	}
	private void initData() {
		this.titleText.setText(this.getResources().getString(
				R.string.top_registerboss_tv2));
		this.rightButton.setText(this.getResources().getString(
				R.string.top_registerboss_tv3));
		// Every required label gets its first character in red through highlightText.
		this.shopNameLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_shop_name_text)));
		this.shopPlaceLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_shop_place_text)));
		this.shopAddressLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_shop_address_text)));
		this.shopTypeLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_shop_type_text)));
		this.shopScopeLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_shop_scope_text)));
		this.accountNameLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_account_name_text)));
		this.pass1Label
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_account_pass1_text)));
		this.pass2Label
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_account_pass2_text)));
		this.contactsNameLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_contacts_name_text)));
		this.contactsPhoneLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_contacts_phone_text)));
		this.codeLabel
				.setText(highlightText(this
						.getResources()
						.getString(R.string.fragment_register_boss_contacts_code_text)));
		shareLayout.setVisibility(View.VISIBLE);//显示加载框，并且屏蔽大部分事件
		// The form stays locked until fillScopeButtons, showErrorToast or showLoadError unlocks
		// it.
		setFormEnabled(false);
		// First of three startup lookups. fillPlaces later requests types and fillTypeButtons
		// requests scopes, so the three run in this fixed order and never in parallel.
		StringRequest strRequest = new StringRequest(
				Method.GET,
				"https://api.example/?m=Admin&c=Common&a=getCity",
				new ShopPlaceResponseListener(this),new ShopPlaceErrorListener(this)
		);
		// Timeout 2000 ms, one retry, backoff 1.0. On a retry Volley raises the timeout by timeout
		// × 1.0, so the second try waits 4000 ms, roughly 6 s in all before the error listener
		// runs.
		strRequest.setRetryPolicy(new DefaultRetryPolicy(2000,1,1.0f));
		requestQueue.add(strRequest);
	}

	/**
	 * Unlocks the form like showErrorToast, but its toast shows Throwable.toString(), which is the
	 * error's class name followed by its message if there is one.
	 */
	void showLoadError(VolleyError e) {
		// This unblocks the form after the place load fails.
		shareLayout.setVisibility(View.INVISIBLE);//隐藏加载框，并且释放屏蔽的事件
		setFormEnabled(true);//让赋值输入框、按钮可用
		submitState="1";
		Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();//弹出错误信息
	}
	/**
	 * Shows the error only; unlike showLoadError, it leaves the overlay, the form's enabled state
	 * and submitState unchanged.
	 */
	private void showRequestError(VolleyError e) {
		Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();//弹出错误信息
	}
	/**
	 * shopNameLabel only supplies the window for a centred popup. Its OK button runs
	 * popupClickListener's id_sheet_item_ok case, which re-enables the form and sets submitState
	 * to "1", so a caller can leave the form locked until the user confirms.
	 */
	void showMessagePopup(String message) {
		messagePopup = new MessagePopup(this,popupClickListener, message);
		messagePopup.showAtLocation(shopNameLabel, Gravity.CENTER, 0,0);//显示弹窗
	}
	/**
	 * Uses codeLayout as its overlay and leaves submitState unchanged, so scroll touches still
	 * pass through. The number is URL-encoded as UTF-8, so the declared exception never occurs in
	 * practice; onClick's catch handles the signature.
	 */
	private void sendCheckCode() throws UnsupportedEncodingException {
		// 发送短信验证码
		codeLayout.setVisibility(View.VISIBLE);//显示加载框，并且屏蔽大部分事件
		setFormEnabled(false);
		phoneEdit.setFocusable(false);
		phoneEdit.setFocusableInTouchMode(false);
		sendCodeButton.setClickable(false);
		sendCodeButton.setFocusable(false);
		// The Editable's current text is URL-encoded below, where a space becomes "+" and a
		// leading "+" becomes "%2B", so "+86 139" is sent as "%2B86+139".
		String mobile = String.valueOf(phoneEdit.getText());
		StringRequest strRequest=new StringRequest(Method.GET, "https://api.example/?m=Admin&c=Common&a=getCheckcode"+"&mobile="+URLEncoder.encode(mobile, "UTF-8")+"&keytype=1", new BankResponseListener(this), new BankErrorListener(this));
		strRequest.setRetryPolicy(new DefaultRetryPolicy(2000,1,1.0f));
		requestQueue.add(strRequest);
	}
	
	/**
	 * Nothing is posted here. The address text is geocoded within cityName, and the registration
	 * parameters are only assembled in onGeocodeSearched(GeocodeResult, int) below.
	 */
	private void submitRegister() {
		// An empty address is still queried. The outcome, success or failure, arrives later in
		// onGeocodeSearched through the listener set in onCreate.
		GeocodeQuery query = new GeocodeQuery(shopAddressEdit.getText().toString(), cityName);
		geocodeSearch.getFromLocationNameAsyn(query);
	}
	/**
	 * Camera and gallery use request codes 1 and 2, which onActivityResult branches on, so a
	 * change to one side needs the same change to the other.
	 */
	private OnClickListener popupClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.id_sheet_item_btn1:// 通过相机拍照
				try {
					photoPopup.dismiss();// 拍照后关闭窗口
					// The camera writes its picture to this path and onActivityResult's code-1
					// branch reads the same path, so the two must match. Any exception, such as no
					// app handling the intent, is printed and the tap has no further effect.
					String photoPath = AppUtils.getStoragePath(RegisterBossActivity.this,"/Image/photo.jpg");// 获得系统储存路径
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(photoPath)));
					startActivityForResult(intent, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.id_sheet_item_btn2:// 通过手机相册选择图片
				try {
					photoPopup.dismiss();// 拍照后关闭窗口
					// The chosen image's content Uri comes back in data.getData() to the code-2
					// branch of onActivityResult.
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.id_sheet_item_btn3:// 取消
				try {
					photoPopup.dismiss();// 取消按钮关闭窗口
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Closes the message popup and unlocks the form with submitState "1", the same end
			// state as after a failed startup lookup.
			case R.id.id_sheet_item_ok:// 确定按钮
				messagePopup.dismiss();// 关闭窗口
				setFormEnabled(true);//让赋值输入框、按钮可用
				submitState="1";
				break;

			default:
				break;
			}

		}
	};
	OnClickListener actionClickListener = new PopupClickListener();
	/**
	 * 商家认证图片的OnClickListener
	 */
	private OnClickListener licenseClickListener = new OnClickListener(){
		public void onClick(View v) {
			showPhotoPopup();
		}
	};
	/**
	 * A new PhotoPickPopup is built on each call, and onTouch dismisses it on the next touch of
	 * the scroll view.
	 */
	final void showPhotoPopup() {
		photoPopup = new PhotoPickPopup(this, popupClickListener);
        photoPopup.showAtLocation(shopNameLabel, Gravity.CENTER, 0, 0);//显示弹窗
	}
	/**
	 * Makes sure /Image/ exists and leaves an empty photo.jpg in it, deleting any earlier file
	 * first. mkdir creates only one level, and its result, like those of delete and createNewFile,
	 * is ignored; if the folder is still missing, createNewFile throws IOException to the caller.
	 */
	final File createPhotoFile() throws IOException {
		String basePath1 = AppUtils.getStoragePath(this,"/Image/");// 获得手机系统储存图片的路径
		File baseFile = new File(basePath1);
		if (!baseFile.exists()) {
			// 如果这个路径不存在就创建
			baseFile.mkdir();
		}
		String basePath2 = AppUtils.getStoragePath(this,"/Image/photo.jpg");
		File fileImage = new File(basePath2);
		if (!fileImage.exists()) {
			// 如果文件不存在就创建
			fileImage.createNewFile();
		} else {
			// 如果文件存在删除旧文件，创建新文件
			fileImage.delete();
			fileImage.createNewFile();
		}
		return fileImage;
	}
	/**
	 * Handles actionPopup's sheet items with the same camera, gallery and cancel flow and request
	 * codes as popupClickListener, but it has no OK case.
	 */
	private final class PopupClickListener implements OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.id_sheet_item_btn1:// 拍照
				try {
					actionPopup.dismiss();// 拍照后取消窗口
					// 启动系统相机
					String photoPath = AppUtils.getStoragePath(RegisterBossActivity.this,"/Image/photo.jpg");// 获得系统储存路径
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(photoPath)));
					startActivityForResult(intent, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.id_sheet_item_btn2:// 从相册获取
				try {
					actionPopup.dismiss();// 拍照后取消窗口
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.id_sheet_item_btn3:// 取消
				try {
					actionPopup.dismiss();// 取消按钮取消窗口
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

		}
	};
	/**
	 * Called from fillPlaces, so types are fetched only after the place tree has been parsed; it
	 * uses the same timeout and single retry as the other lookups.
	 */
	private void loadShopTypes() {
		StringRequest strRequest=new StringRequest(Method.GET, "https://api.example/?m=Admin&c=Common&a=getType", new RegeditTypeResponseListener(this), new TypeErrorListener(this));
		strRequest.setRetryPolicy(new DefaultRetryPolicy(2000,1,1.0f));
		requestQueue.add(strRequest);
	}
	/**
	 * Called from fillTypeButtons; this is the last of the three startup lookups.
	 */
	private void loadShopScopes(){
		StringRequest strRequest = new StringRequest(
				Method.GET,
				"https://api.example/?m=Admin&c=Common&a=getScope",
				new ScopeResponseListener(this),new ScopeErrorListener(this)
		);
		strRequest.setRetryPolicy(new DefaultRetryPolicy(2000,1,1.0f));
		requestQueue.add(strRequest);
	}

	/**
	 * Flattens the three-level tree into the parallel lists. For example, province P with a city C
	 * whose children are null gives provinces [P], cities [[C]] and districts [[[C]]], so the
	 * third wheel repeats the city instead of being empty. Only the third level is null-checked; a
	 * null province array or city array throws here.
	 */
	void fillPlaces(ShopPlaceBean shopPlaceBean) {
		ShopPlaceDataBean[] dataBeans=shopPlaceBean.getData();
		for(int i=0;i<dataBeans.length;i++){
			provinces.add(new ProvinceBean(dataBeans[i].getId(), dataBeans[i].getAreaname()));
			ShopPlaceDataBean[] cityBeans=dataBeans[i].getChildren();
			ArrayList<ProvinceBean> tempCity=new ArrayList<ProvinceBean>();
			ArrayList<ArrayList<ProvinceBean>> tempDistrict=new ArrayList<ArrayList<ProvinceBean>>();
			for(int j=0;j<cityBeans.length;j++){
				tempCity.add(new ProvinceBean(cityBeans[j].getId(),cityBeans[j].getAreaname()));
				ShopPlaceDataBean[] tempCityBeans=cityBeans[j].getChildren();
				ArrayList<ProvinceBean> nextDistrict = new ArrayList<ProvinceBean>();
				if(null!=tempCityBeans){
					for(int k=0;k<tempCityBeans.length;k++){
						nextDistrict.add(new ProvinceBean(tempCityBeans[k].getId(),tempCityBeans[k].getAreaname()));
					}
					tempDistrict.add(nextDistrict);
				}else {
					nextDistrict.add(new ProvinceBean(cityBeans[j].getId(),cityBeans[j].getAreaname()));
					tempDistrict.add(nextDistrict);
				}
			}
			cities.add(tempCity);
			districts.add(tempDistrict);
		}
		// The picker exists only from this point, so cityPicker is null before the place list
		// arrives.
		cityPicker=new CityPickerView<ProvinceBean>(this);
		cityPicker.setPicker(provinces, cities, districts, true);
		cityPicker.setTitle("选择城市");
		cityPicker.setCyclic(false, false, false);
		// Starts the picker on the first province, city and district.
		cityPicker.setSelectOptions(0, 0, 0);
		cityPicker.setOnOptionsSelectListener(new ProvincePickerListener(this));
		// Chains the next lookup; if the loops above throw, neither types nor scopes are
		// requested.
		loadShopTypes();
		
	}
	/**
	 * Uses only the first two entries: with fewer than two, an ArrayIndexOutOfBoundsException is
	 * thrown before loadShopScopes, and any extra entries are ignored. The ids go into the tags,
	 * which onGeocodeSearched casts back to Integer.
	 */
	void fillTypeButtons(RegeditTypeBean regeditTypeBean) {
		shopType1Radio.setText(regeditTypeBean.getData()[0].getName());
		shopType1Radio.setTag(regeditTypeBean.getData()[0].getId());
		shopType2Radio.setText(regeditTypeBean.getData()[1].getName());
		shopType2Radio.setTag(regeditTypeBean.getData()[1].getId());
		loadShopScopes();
		
	}

	/**
	 * Needs at least six entries, mapped in order to the six scope buttons; with fewer, the
	 * indexing throws before the overlay is lifted.
	 */
	void fillScopeButtons(RegeditScopebean regeditScopebean) {
		scope1Radio.setText(regeditScopebean.getData()[0].getScopename());
		scope2Radio.setText(regeditScopebean.getData()[1].getScopename());
		scope3Radio.setText(regeditScopebean.getData()[2].getScopename());
		scope4Radio.setText(regeditScopebean.getData()[3].getScopename());
		scope5Radio.setText(regeditScopebean.getData()[4].getScopename());
		scope6Radio.setText(regeditScopebean.getData()[5].getScopename());
		scope1Radio.setTag(regeditScopebean.getData()[0].getId());
		scope2Radio.setTag(regeditScopebean.getData()[1].getId());
		scope3Radio.setTag(regeditScopebean.getData()[2].getId());
		scope4Radio.setTag(regeditScopebean.getData()[3].getId());
		scope5Radio.setTag(regeditScopebean.getData()[4].getId());
		scope6Radio.setTag(regeditScopebean.getData()[5].getId());
		// This is the only success path that lifts the loading overlay and
		// sets submitState to "1". Failures do the same in showErrorToast and showLoadError.
		shareLayout.setVisibility(View.INVISIBLE);
		setFormEnabled(true);//让赋值输入框、按钮可用
		submitState="1";
	}

	/**
	 * Failure counterpart of the end of fillScopeButtons: the same three unlock steps, plus a
	 * toast with the given text.
	 */
	final void showErrorToast(String text){
		
		shareLayout.setVisibility(View.INVISIBLE);//隐藏加载框，并且释放屏蔽的事件
		setFormEnabled(true);//让赋值输入框、按钮可用
		submitState="1";
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();//弹出错误信息
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {// 调用相机拍照
			if (resultCode == RESULT_OK) {
				try {
					// The camera saved to the EXTRA_OUTPUT path it was given, so the intent data
					// is not read. PhotoProcessor gets that source path and a target under
					// /Image1/, and displayPhoto puts the result into licenseImage.
					String realPath = AppUtils.getStoragePath(this,"/Image/photo.jpg");// 获得相机获得的图片（源图）的路径
					PhotoProcessor photoZoom = new PhotoProcessor(RegisterBossActivity.this, realPath, "/Image1/photo.jpg");
					try {
						photoZoom.displayPhoto(RegisterBossActivity.this,licenseImage,AppUtils.getStoragePath(RegisterBossActivity.this,"/Image1/"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 2) {// 从相册中获取照片
			if (resultCode == RESULT_OK) {
				try {
					ContentResolver contentResolver = this
							.getContentResolver();
					// The returned Uri is turned into a file path through the DATA column queried
					// below.
					Uri sourceUri = data.getData();
					try {
						MediaStore.Images.Media.getBitmap(contentResolver,sourceUri);
					} catch (IOException e) {
						e.printStackTrace();
					}
					String[] projection = { MediaStore.Images.ImageColumns.DATA };
					Cursor cursor = getContentResolver().query(sourceUri, projection, null,null, null);
					// realPath stays "" when the query gives no cursor or no rows, and that value
					// is still passed to PhotoProcessor.
					String realPath = "";
					if (cursor != null) {
						// getColumnIndexOrThrow throws if the provider has no such column; the
						// outer catch then prints it and no image is shown.
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
						if (cursor.getCount() > 0 && cursor.moveToFirst()) {
							realPath = cursor.getString(column_index);
						} else {
							realPath = "";
						}
					} else {
						realPath = "";
					}
					PhotoProcessor photoZoom = new PhotoProcessor(RegisterBossActivity.this, realPath, "/Image1/photo.jpg");
					try {
						photoZoom.displayPhoto(RegisterBossActivity.this,licenseImage,AppUtils.getStoragePath(RegisterBossActivity.this,"/Image1/"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
		try {
			if (rCode == 1000) {
				if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
						&& geocodeResult.getGeocodeAddressList().size() > 0) {
					GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
					if (agreeCheckBox.isChecked()) {
						// If neither type is checked, typeId keeps its previous value, which is 0
						// after a reset or after the type list is closed. A tag stays null until the
						// type list loads; the Integer cast then throws, the catch below swallows
						// it, and nothing is sent.
						if (shopType1Radio.isChecked()) {
							typeId = (Integer) shopType1Radio.getTag();
						} else if (shopType2Radio.isChecked()) {
							typeId = (Integer) shopType2Radio.getTag();
						}
						if (scope1Radio.isChecked()) {
							scopeId = (Integer) scope1Radio.getTag();
						} else if (scope2Radio.isChecked()) {
							scopeId = (Integer) scope2Radio.getTag();
						} else if (scope3Radio.isChecked()) {
							scopeId = (Integer) scope3Radio.getTag();
						} else if (scope4Radio.isChecked()) {
							scopeId = (Integer) scope4Radio.getTag();
						} else if (scope5Radio.isChecked()) {
							scopeId = (Integer) scope5Radio.getTag();
						} else if (scope6Radio.isChecked()) {
							scopeId = (Integer) scope6Radio.getTag();
						}
						// Fields go out as typed, with no emptiness check here; password and
						// repassword are both sent and are not compared in this method. Ids still
						// at 0 are sent as "0".
						ArrayList<HttpParamList> params = new ArrayList<HttpParamList>();

						params.add(new HttpParamList("username",
								accountNameEdit.getText().toString()));
						params.add(new HttpParamList("password", pass1Edit
								.getText().toString()));
						params.add(new HttpParamList("repassword", pass2Edit
								.getText().toString()));
						params.add(new HttpParamList("shopname",
								shopNameEdit.getText().toString()));// 商户名称
						params.add(new HttpParamList("realname",
								contactsNameEdit.getText().toString()));// 真实姓名
						if (null != shopPhoneEdit.getText().toString())
							params.add(new HttpParamList("telphone",
									shopPhoneEdit.getText().toString()));
						params.add(new HttpParamList("mobile", phoneEdit
								.getText().toString()));
						params.add(new HttpParamList("province", String
								.valueOf(provinceId)));
						params.add(new HttpParamList("city", String
								.valueOf(cityId)));
						params.add(new HttpParamList("district", String
								.valueOf(districtId)));
						params.add(new HttpParamList("address",
								shopAddressEdit.getText().toString()));
						params.add(new HttpParamList("type", String
								.valueOf(typeId)));
						params.add(new HttpParamList("scope", String
								.valueOf(scopeId)));
						// addtime is the device clock in milliseconds since the epoch.
						params.add(new HttpParamList("addtime", String
								.valueOf(System.currentTimeMillis())));
						params.add(new HttpParamList("checkcode",
								String.valueOf(codeEdit.getText())));
						params.add(new HttpParamList("longitude",
								String.valueOf(address.getLatLonPoint().getLongitude())));
						params.add(new HttpParamList("latitude",
								String.valueOf(address.getLatLonPoint().getLatitude())));
						// RegisterTask receives the whole list; if anything above throws, the
						// catch prints it and nothing is sent.
						new RegisterTask(this).execute(params);
					} else {
						Toast.makeText(this, getString(R.string.user_text11), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this,
							getResources().getString(R.string.error2), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, getResources().getString(R.string.error2),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Required by OnGeocodeSearchListener; this activity issues only forward queries, so there is
	 * nothing to handle here.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try {
			switch (checkedId) {
			case R.id.id_fragment_register_boss_shop_type1_rb:
				shopTypeButton.setText(shopType1Radio.getText());
				typeGroup.setVisibility(View.GONE);
				break;
			case R.id.id_fragment_register_boss_shop_type2_rb:
				shopTypeButton.setText(shopType2Radio.getText());
				typeGroup.setVisibility(View.GONE);
				break;
			case R.id.id_fragment_register_boss_shop_scope1_rb:
				shopScopeButton.setText(scope1Radio.getText());
				scopeGroup.setVisibility(View.GONE);
				break;
			case R.id.id_fragment_register_boss_shop_scope2_rb:
				shopScopeButton.setText(scope2Radio.getText());
				scopeGroup.setVisibility(View.GONE);
				break;
			case R.id.id_fragment_register_boss_shop_scope3_rb:
				shopScopeButton.setText(scope3Radio.getText());
				scopeGroup.setVisibility(View.GONE);
				break;
			case R.id.id_fragment_register_boss_shop_scope4_rb:
				shopScopeButton.setText(scope4Radio.getText());
				scopeGroup.setVisibility(View.GONE);
				break;
			case R.id.id_fragment_register_boss_shop_scope5_rb:
				shopScopeButton.setText(scope5Radio.getText());
				scopeGroup.setVisibility(View.GONE);
				break;
			case R.id.id_fragment_register_boss_shop_scope6_rb:
				shopScopeButton.setText(scope6Radio.getText());
				scopeGroup.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		try {
			int id = v.getId();
			switch (id) {
			case R.id.id_back:
				this.finish();
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			case R.id.id_right:
				// Clears the text fields, place, type, scope and their ids. The license image, the
				// agreement checkbox, cityName and whether a radio list is open are left as they
				// are.
				shopNameEdit.setText("");
				shopPlaceButton.setText(R.string.fragment_register_boss_shop_place_text2);
				provinceId = 0;
				cityId = 0;
				districtId = 0;
				shopAddressEdit.setText("");
				shopTypeButton.setText(getResources().getString(R.string.fragment_register_boss_no_select));
				typeId = 0;
				shopType1Radio.setChecked(false);
				shopType2Radio.setChecked(false);
				shopScopeButton.setText(getResources().getString(R.string.fragment_register_boss_no_select));
				scopeId = 0;
				scope1Radio.setChecked(false);
				scope2Radio.setChecked(false);
				scope3Radio.setChecked(false);
				scope4Radio.setChecked(false);
				scope5Radio.setChecked(false);
				scope6Radio.setChecked(false);
				shopPhoneEdit.setText("");
				accountNameEdit.setText("");
				pass1Edit.setText("");
				pass2Edit.setText("");
				contactsNameEdit.setText("");
				phoneEdit.setText("");
				codeEdit.setText("");
				break;
			case R.id.id_fragment_register_boss_contacts_phone_iv:
				sendCheckCode();
				break;
			case R.id.id_fragment_register_boss_register_tv:
				submitRegister();
				break;
			case R.id.id_fragment_register_boss_shop_place_tv2:
				// cityPicker is null until fillPlaces has run; a tap before that throws, the catch
				// below prints it, and nothing opens.
				cityPicker.show();
				break;
			case R.id.id_fragment_register_boss_shop_type_tv2:
				// Tapping while the list is open closes it and clears the pick, and opening it
				// shows the no_select2 prompt. A pick also closes the list through
				// onCheckedChanged but keeps the selection.
				if (typeGroup.getVisibility() == View.VISIBLE) {
					typeGroup.setVisibility(View.GONE);
					shopTypeButton.setText(getResources().getString(R.string.fragment_register_boss_no_select));
					shopType1Radio.setChecked(false);
					shopType2Radio.setChecked(false);
					typeId=0;
				} else {
					typeGroup.setVisibility(View.VISIBLE);
					shopTypeButton.setText(getResources().getString(R.string.fragment_register_boss_no_select2));
				}
				break;
			case R.id.id_fragment_register_boss_shop_scope_tv2:
				// The same toggle as the type list, applied to the six scope buttons.
				if (scopeGroup.getVisibility() == View.VISIBLE) {
					scopeGroup.setVisibility(View.GONE);
					shopScopeButton.setText(getResources().getString(R.string.fragment_register_boss_no_select));
					scope1Radio.setChecked(false);
					scope2Radio.setChecked(false);
					scope3Radio.setChecked(false);
					scope4Radio.setChecked(false);
					scope5Radio.setChecked(false);
					scope6Radio.setChecked(false);
					scopeId=0;
				} else {
					scopeGroup.setVisibility(View.VISIBLE);
					shopScopeButton.setText(getResources().getString(R.string.fragment_register_boss_no_select2));
				}
				break;
			case R.id.id_fragment_register_boss_shop_license_iv:// 点击选择图片的按钮
				// First stage of the image flow: this popup's clicks go to licenseClickListener,
				// which opens PhotoPickPopup.
				licensePopup = new PhotoPopupWindow(this, licenseClickListener);
				licensePopup.showAtLocation((View) this.findViewById(R.id.id_main),
						Gravity.BOTTOM, 0, 0);
				break;
			case R.id.id_fragment_register_boss_cbtv2:
				// Opens the agreement page in UserBank4BossActivity, passing the page address as
				// the "url" extra.
				Intent protocol = new Intent();
				protocol.putExtra("url", "https://api.example/?m=Index&c=Agree&a=shopagree");
				protocol.setClass(this, UserBank4BossActivity.class);
				startActivity(protocol);
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_register_boss);
		try {
			AppActivityManager.getInstance().addActivity(this);
			geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);
			// The permission results are not awaited; setup continues right away. The camera
			// request uses code 2 and the storage request code 4.
			if(AppUtils.lacksPermission(this,Manifest.permission.CAMERA)){
				AppUtils.requestPermissions(this,new String[]{Manifest.permission.CAMERA},2);
			}
			if(AppUtils.lacksPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				AppUtils.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},4);
			}
			shareLayout = (LinearLayout) this.findViewById(R.id.id_share);
			// Starts hidden; initData makes it visible right away while the lookups run.
			shareLayout.setVisibility(View.INVISIBLE);
			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			density=this.getResources().getDisplayMetrics().density;
			findViews();
			initData();
			bindListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			int id = v.getId();
			switch (id) {
			case R.id.id_fragment_register_boss_shop_name_et:
				if (hasFocus) {
					shopNameEdit.setHint(null);
				} else {
					shopNameEdit.setHint(R.string.fragment_register_boss_shop_name_text2);
				}

				break;
			case R.id.id_fragment_register_boss_shop_address_et:
				if (hasFocus) {
					shopAddressEdit.setHint(null);
				} else {
					shopAddressEdit.setHint(R.string.fragment_register_boss_shop_address_text2);
				}

				break;
			case R.id.id_fragment_register_boss_shop_phone_et:
				if (hasFocus) {
					shopPhoneEdit.setHint(null);
				} else {
					shopPhoneEdit.setHint(R.string.fragment_register_boss_shop_phone_text2);
				}

				break;
			case R.id.id_fragment_register_boss_account_name_et:
				if (hasFocus) {
					accountNameEdit.setHint(null);
				} else {
					accountNameEdit.setHint(R.string.fragment_register_boss_account_name_text2);
				}

				break;
			case R.id.id_fragment_register_boss_account_pass1_et:
				if (hasFocus) {
					pass1Edit.setHint(null);
				} else {
					pass1Edit.setHint(R.string.fragment_register_boss_account_pass1_text2);
				}

				break;
			case R.id.id_fragment_register_boss_account_pass2_et:
				if (hasFocus) {
					pass2Edit.setHint(null);
				} else {
					pass2Edit.setHint(R.string.fragment_register_boss_account_pass2_text2);
				}

				break;
			case R.id.id_fragment_register_boss_contacts_name_et:
				if (hasFocus) {
					contactsNameEdit.setHint(null);
				} else {
					contactsNameEdit.setHint(R.string.fragment_register_boss_contacts_name_text2);
				}

				break;
			case R.id.id_fragment_register_boss_contacts_code_et:
				if (hasFocus) {
					codeEdit.setHint(null);
				} else {
					codeEdit.setHint(R.string.fragment_register_boss_contacts_code_text2);
				}

				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		 switch (keyCode) { 
		 case KeyEvent.KEYCODE_BACK: 
			 try {
					if (null!=actionPopup&&actionPopup.isShowing()) {
						AppUtils.dismissPopup(actionPopup, this);//隐藏窗口
					}
			 } catch (Exception e) {
					e.printStackTrace();
			 }
			 break; 
		 }
		 return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			AppUtils.dismissPopup(photoPopup, this);//隐藏窗口
			if ("0".equals(submitState)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
