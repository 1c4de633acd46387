/*
 * Shows the waiter login screen and runs its login flow. onCreateView binds the views, sets this
 * fragment as click and focus listener, and jumps to HomeWaiterActivity when a stored flag says a
 * waiter is already signed in. Tapping login checks that both fields are filled, disables inputs
 * and posts a form request. WaiterLoginListener and WaiterLoginErrorListener report back through
 * onLoginSuccess, onLoginFailed or showError. A successful login writes the token and profile
 * fields to the package-named SharedPreferences that redirectIfLoggedIn reads on the next launch.
 */
package com.calsavo.naleme.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.index.activity.ForgetPassBossActivity;
import com.calsavo.naleme.index.activity.RegisterWaiterActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormRequest;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.LoginBossBean;
import com.calsavo.naleme.utils.bean.LoginBossDataBean;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;

public class IndexMainWaiterFragment extends Fragment implements View.OnClickListener,View.OnFocusChangeListener{

	private TextView registerButton;
	private EditText passwordEdit;
	private EditText userEdit;
	private TextView forgetPassButton;
	TextView servicePhoneText;
	private  TextView loginButton;


	private LinearLayout shareLayout;
	/**
	 * Used by WaiterLoginListener to parse the response into LoginBossBean or ErrorBean.
	 */
	com.google.gson.Gson gson=new com.google.gson.Gson();
	/**
	 * Holds the popup created in onClick so WaiterPopupCallListener can dismiss it; it is replaced
	 * each time the service phone link is tapped.
	 */
	HomeUserBossPopWindow popupWindow;
	private RequestQueue requestQueue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// If any setup step below throws, the exception is printed and the view is still returned,
		// possibly without all listeners set.
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_main_waiter, null);
		try{

			// login() adds to this queue without a null check, so it must be set before the login
			// button can be used.
			requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();

			userEdit=(EditText) view.findViewById(R.id.id_fragment_index_main_waiter_user_et);
			passwordEdit=(EditText) view.findViewById(R.id.id_fragment_index_main_waiter_pass_et);

			loginButton=(TextView) view.findViewById(R.id.id_fragment_index_main_waiter_login);
			registerButton=(TextView) view.findViewById(R.id.id_fragment_index_main_waiter_register);
			forgetPassButton=(TextView) view.findViewById(R.id.id_fragment_index_main_waiter_forget_pass);
			servicePhoneText=(TextView) view.findViewById(R.id.id_fragment_index_main_waiter_service_phone);
			shareLayout=(LinearLayout) view.findViewById(R.id.id_share);

			loginButton.setTextColor(getActivity().getResources().getColor(R.color.white));
			registerButton.setTextColor(getActivity().getResources().getColor(R.color.white));

			loginButton.setOnClickListener(this);
			registerButton.setOnClickListener(this);
			forgetPassButton.setOnClickListener(this);
			servicePhoneText.setOnClickListener(this);

			userEdit.setOnFocusChangeListener(this);
			passwordEdit.setOnFocusChangeListener(this);
			// Runs last so every view is bound before a possible jump to HomeWaiterActivity; the
			// fragment itself stays in place.
			redirectIfLoggedIn();
		}	catch (Exception e) {
			e.printStackTrace();
		}


		return view;
	}

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
				case R.id.id_fragment_index_main_waiter_login:

					// An empty field stops here with a short toast, and break leaves the switch
					// before login(), so inputs stay enabled. Whitespace-only text is not empty
					// for TextUtils.isEmpty and passes.
					String userName = userEdit.getText().toString();
					if (TextUtils.isEmpty(userName)) {
						Toast.makeText(getActivity(),
								getResources().getString(R.string.no_user_name),
								Toast.LENGTH_SHORT).show();
						break;
					}
					String password = passwordEdit.getText().toString();
					if (TextUtils.isEmpty(password)) {
						Toast.makeText(getActivity(),
								getResources().getString(R.string.no_user_pass),
								Toast.LENGTH_SHORT).show();
						break;
					}

					login();
					break;
				case R.id.id_fragment_index_main_waiter_register:
					Intent registerIntent = new Intent();
					registerIntent.setClass(getActivity(),RegisterWaiterActivity.class);
					getActivity().startActivity(registerIntent);
					getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
					break;

				case R.id.id_fragment_index_main_waiter_forget_pass:
					Intent forgetIntent = new Intent();
					forgetIntent.setClass(getActivity(),ForgetPassBossActivity.class);
					// The type extra is the string "2", the same value the login request sends as
					// type.
					forgetIntent.putExtra("type", 2+"");
					getActivity().startActivity(forgetIntent);
					getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
					break;
				case R.id.id_fragment_index_main_waiter_service_phone:
					// Inputs stay disabled while the popup is open; WaiterPopupCallListener
					// re-enables them when either popup button is tapped.
					setViewsEnabled(false);
					AppUtils.dimBackground(getActivity());

					String title = getResources().getString(R.string.waiter_query_s51);
					String cancelText = getResources().getString(R.string.user_text38);
					String okText = getResources().getString(R.string.activity_user_head_boss_tv3);
					popupWindow = new HomeUserBossPopWindow(getActivity(),serviceCallListener,title,cancelText,okText,"add_shop");
					popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
					break;
				default:
					break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inputs are disabled before sending so repeated taps cannot queue a second request;
	 * onLoginSuccess, onLoginFailed and showError re-enable them.
	 */
	private void login() {
		setViewsEnabled(false);
		// Username and password go through Uri.encode, so characters such as & or = inside them
		// cannot split the form fields.
		StringRequest loginRequest = new FormRequest("https://app.orderhost.example/?m=Admin&c=Login&a=login",
				"username="+Uri.encode(userEdit.getText().toString())+"&password="+  Uri.encode(passwordEdit.getText().toString()) + "&type=2",
				new WaiterLoginListener(this), new WaiterLoginErrorListener(this) );
		// Sets a 20000 ms timeout and one retry; with multiplier 1.0, Volley grows the timeout to
		// 40000 ms for the retry.
		loginRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(loginRequest);
	}

	private void redirectIfLoggedIn(){
		SharedPreferences sharedPreferences = getActivity().
				getSharedPreferences(getActivity().getPackageName(), android.content.Context.MODE_PRIVATE);
		// A missing key defaults to the empty string, which never equals the flag, so a first run
		// stays on the login screen.
		String loginFlag = sharedPreferences.getString("naleme_login_waiter","");
		if("waiter_login_ok".equals(loginFlag)){
			Intent intent = new Intent();
			intent.setClass(getActivity(), HomeWaiterActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
		}
	}

	/**
	 * Shows the VolleyError's toString text as is and re-enables inputs so the user can try again.
	 */
	void showError(VolleyError error) {
		setViewsEnabled(true);
		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
	}


	/**
	 * When the bean or its data is null, this only re-enables inputs and stays on the login
	 * screen.
	 */
	void onLoginSuccess(LoginBossBean databean) {
		setViewsEnabled(true);
		if(databean != null && databean.getData() != null) {
			LoginBossDataBean data = databean.getData();
			SharedPreferences sharedPreferences = getActivity().
				getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("naleme_token_waiter", data.getToken());
			editor.putString("naleme_login_type", "waiter");
			editor.putString("naleme_login_waiter", "waiter_login_ok");
			editor.putString("naleme_waiter_uid", databean.getData().getUid());
			editor.putString("naleme_waiter_shopid", databean.getData().getShopid());
			editor.putString("naleme_waiter_joinqrcode", databean.getData().getJoinqrcode());
				editor.putString("naleme_waiter_photo", databean.getData().getPhoto());
			// commit() writes synchronously, so the login flag is stored before HomeWaiterActivity
			// starts.
			editor.commit();
			Intent intent = new Intent();
			intent.setClass(getActivity(), HomeWaiterActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
		}
	}

	/**
	 * Buttons toggle clickable and focusable together; the edit texts also toggle
	 * focusableInTouchMode, so a tap cannot focus them while disabled.
	 */
	void setViewsEnabled(Boolean isEnable){
		loginButton.setClickable(isEnable);
		loginButton.setFocusable(isEnable);

		registerButton.setClickable(isEnable);
		registerButton.setFocusable(isEnable);

		forgetPassButton.setClickable(isEnable);
		forgetPassButton.setFocusable(isEnable);

		servicePhoneText.setClickable(isEnable);
		servicePhoneText.setFocusable(isEnable);

		userEdit.setFocusable(isEnable);
		userEdit.setFocusableInTouchMode(isEnable);

		passwordEdit.setFocusable(isEnable);
		passwordEdit.setFocusableInTouchMode(isEnable);
	}

	void onLoginFailed(String message){
		setViewsEnabled(true);
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
	

	/**
	 * Built at field initialization so it is ready when onClick passes it to the popup as its
	 * click listener.
	 */
	private View.OnClickListener serviceCallListener = new WaiterPopupCallListener(this);

	
	/**
	 * Hides a field's hint while it has focus and restores it from the boss login string resources
	 * when focus leaves.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try{
			switch (v.getId()) {
				case R.id.id_fragment_index_main_waiter_user_et:
					if(hasFocus){
						userEdit.setHint(null);
					}else{
						userEdit.setHint(R.string.fragment_index_boss_login_name_text);
					}
					break;
				case R.id.id_fragment_index_main_waiter_pass_et:
					if(hasFocus){
						passwordEdit.setHint(null);
					}else{
						passwordEdit.setHint(R.string.fragment_index_boss_login_pass_text);
					}
					break;
				default:
					break;
			}
		}	catch (Exception e) {
			e.printStackTrace();
		}

	}
}
