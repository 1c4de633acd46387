/*
 * Lets a waiter change the password. Three fields hold the old, new and confirmation passwords.
 * Tapping the submit text locks the form and sends them, encoded, with the uid extra and the
 * waiter token as a form body through FormRequest on the shared Volley queue. The reply goes to
 * listener objects constructed with this activity, and the form stays locked until
 * setFormEnabled(true) runs through showVolleyError, enableFormAfterMessage or
 * onPasswordUpdateSuccess. onCreate must run findViews before bindData and bindClickListeners,
 * since both use the views it finds.
 */
package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormRequest;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;

public class UserSet3WaiterActivity extends AppCompatActivity implements View.OnClickListener,
		View.OnFocusChangeListener {


	private TextView titleText;
	private ImageView backView;
	private LinearLayout progressLayout;
	private EditText oldPassEdit;
	private EditText newPassEdit;
	private EditText confirmPassEdit;
	private TextView registerText;
	Gson gson = new Gson();

	private String userId;
	private RequestQueue requestQueue;

	void showVolleyError(VolleyError error) {
		setFormEnabled(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}


	/**
	 * Toggles the three password fields and both tappable views. When unlocked, the progress layer
	 * becomes INVISIBLE, not GONE, and keeps its space.
	 */
	void setFormEnabled(Boolean enabled) {
		if (enabled) {
			//使视图可编辑与可点击
			progressLayout.setVisibility(View.INVISIBLE);
		} else {
			//使视图不可编辑与不可点击
			progressLayout.setVisibility(View.VISIBLE);
		}

		backView.setClickable(enabled);
		backView.setFocusable(enabled);
		registerText.setClickable(enabled);
		registerText.setFocusable(enabled);
		oldPassEdit.setFocusable(enabled);
		oldPassEdit.setFocusableInTouchMode(enabled);
		newPassEdit.setFocusable(enabled);
		newPassEdit.setFocusableInTouchMode(enabled);
		confirmPassEdit.setFocusable(enabled);
		confirmPassEdit.setFocusableInTouchMode(enabled);
	}

	/**
	 * Unlocks first and then shows the message, so the user can correct the fields right away.
	 */
	void enableFormAfterMessage(String error) {
		setFormEnabled(true);
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	private void bindClickListeners() {
		backView.setOnClickListener(this);
		registerText.setOnClickListener(this);
		oldPassEdit.setOnFocusChangeListener(this);
		newPassEdit.setOnFocusChangeListener(this);
		confirmPassEdit.setOnFocusChangeListener(this);
    }

	private void bindData() {
		titleText.setText(getResources().getString(R.string.waiter_query_s10));
    }

	private void findViews() {
		progressLayout = (LinearLayout) findViewById(R.id.id_share);
		backView = (ImageView) findViewById(R.id.id_back);
		titleText = (TextView) findViewById(R.id.id_text);

		oldPassEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_pass_et0);
		newPassEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_pass_et);
		confirmPassEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_pass2_et);
		registerText = (TextView) findViewById(R.id.id_fragment_register_boss_register_tv);
    }


	//修改密码成功回调
	final void onPasswordUpdateSuccess() {
		// setResult must precede finish so the caller receives result code 100 with an empty
		// Intent. The toast still shows because finish only schedules the close.
		setFormEnabled(true);
		setResult(100, new Intent());
		finish();
		overridePendingTransition(R.anim.enter, R.anim.exit);
		Toast.makeText(this, getResources().getString(R.string.success),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
				case R.id.id_back:
					//返回
					finish();
					// finish only schedules the close, so the home activity still starts from here
					// and replaces this screen.
					startActivity(new Intent(this, HomeWaiterActivity.class));
					overridePendingTransition(R.anim.enter, R.anim.exit);//切换页面的动画效果
					break;

				case R.id.id_fragment_register_boss_register_tv:
					// Locks the form first so a second tap cannot queue a duplicate request while
					// this one runs.
					setFormEnabled(false);
					// Pairs are joined as key=value with &. Only the typed passwords are encoded;
					// uid and token are appended as is, and a missing uid extra appears as the
					// text null.
					String form = "uid=" + userId
							+ "&type=" + 2
							+ "&oldpassword=" + AppUtils.encodeParam(oldPassEdit.getText().toString())
							+ "&password=" + AppUtils.encodeParam(newPassEdit.getText().toString())
							+ "&confirmpassword=" + AppUtils.encodeParam(confirmPassEdit.getText().toString())
							+ "&token=" + AppUtils.getWaiterToken(this);
					StringRequest request = new FormRequest("https://app.shop-service.example/?m=Admin&c=Member&a=updatePassword", form,
							new WaiterPasswordResponseListener(this),
							new WaiterErrorListener(this));
					//设置超时
					request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
					requestQueue.add(request);
					break;
				default:
					break;
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_set3_waiter);
		try {
			AppActivityManager.getInstance().addActivity(this);
			userId = getIntent().getStringExtra("uid");

			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			findViews();

			bindData();

			bindClickListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try{
			switch (v.getId()) {
				case R.id.id_fragment_register_boss_shop_pass_et:
					if (hasFocus){
						newPassEdit.setHint(null);
					}else{
						newPassEdit.setHint(R.string.waiter_query_s8);
					}
					break;

				case R.id.id_fragment_register_boss_shop_pass2_et:
					if (hasFocus){
						confirmPassEdit.setHint(null);
					}else{
						confirmPassEdit.setHint(R.string.waiter_query_s9);
					}
					break;

				case R.id.id_fragment_register_boss_shop_pass_et0:
					if (hasFocus){
						oldPassEdit.setHint(null);
					}else{
						oldPassEdit.setHint(R.string.waiter_query_s);
					}
					break;

				default:
					break;
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		//按下键盘上后退按钮 ，返回
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				try{
					finish();
					startActivity(new Intent(this, HomeWaiterActivity.class));
					overridePendingTransition(R.anim.enter, R.anim.exit);

				}catch (Exception e){
					e.printStackTrace();
				}

				break;
			default:
				break;
		}
		return true;
	}
}
