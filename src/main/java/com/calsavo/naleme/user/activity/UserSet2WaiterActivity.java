/*
 * Lets a waiter change the stored mobile number. The screen opens with the current number from the
 * Intent. Tapping the send-code text requests a verification code for an 11-character number, and
 * tapping the submit text sends number, code, waiter id and token in one GET request. Both
 * requests go through the shared Volley queue and hand their replies to listener objects
 * constructed with this activity. setFormEnabled(false) locks the form and shows the progress
 * layer before each request, and the form stays locked until one of the paths that calls
 * setFormEnabled(true) runs.
 */
package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;

public class UserSet2WaiterActivity extends AppCompatActivity implements View.OnClickListener,
		View.OnFocusChangeListener {


	private TextView titleText;
	private ImageView backView;
	private LinearLayout progressLayout;
	private EditText codeEdit;
	TextView sendCodeText;
	private TextView registerText;
	Gson gson = new Gson();

	private RequestQueue requestQueue;
	EditText phoneEdit;
	private String waiterId;
	private String mobile;
	int countdownSeconds;

	/**
	 * Created during field initialisation, before onCreate, so its constructor receives an
	 * activity whose views have not been looked up yet.
	 */
	Handler handler = new UserSet2WaiterCountdownHandler(this);


	/**
	 * Unlocks the form before showing the error text, so the user can retry after a failed
	 * request.
	 */
	void showVolleyError(VolleyError error) {
		setFormEnabled(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}


	/**
	 * The Boolean is unboxed by the if, so it must not be null. The progress layer becomes
	 * INVISIBLE, not GONE, so it keeps its layout space when unlocked.
	 */
	void setFormEnabled(Boolean enabled) {
		if (enabled) {
			//使视图可编辑与可点击
			progressLayout.setVisibility(View.INVISIBLE);
		} else {
			//使视图不可编辑与不可点击
			progressLayout.setVisibility(View.VISIBLE);
		}

		// Clickable and focusable are both toggled, so a locked view ignores taps and cannot take
		// keyboard focus. The edit texts also lose touch focus, so the keyboard cannot open on
		// them.
		backView.setClickable(enabled);
		backView.setFocusable(enabled);
		sendCodeText.setClickable(enabled);
		sendCodeText.setFocusable(enabled);
		registerText.setClickable(enabled);
		registerText.setFocusable(enabled);
		phoneEdit.setFocusable(enabled);
		phoneEdit.setFocusableInTouchMode(enabled);
		codeEdit.setFocusable(enabled);
		codeEdit.setFocusableInTouchMode(enabled);
	}

	/**
	 * Shows the message first, then unlocks, ending in the same state as handleRequestError but
	 * for a plain string.
	 */
	void showToastAndEnable(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		setFormEnabled(true);
	}

	void handleRequestError(VolleyError error) {
		setFormEnabled(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	private void bindClickListeners() {
		backView.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		phoneEdit.setOnFocusChangeListener(this);
		codeEdit.setOnFocusChangeListener(this);
    }

	/**
	 * Must run after findViews because it writes into the title and phone views. A missing mobile
	 * extra leaves the phone field empty.
	 */
	private void bindData() {
		titleText.setText(getResources().getString(R.string.waiter_query_s16));
		phoneEdit.setText(mobile);//初始值
    }

	private void findViews() {

		backView = (ImageView) findViewById(R.id.id_back);
		titleText = (TextView) findViewById(R.id.id_text);

		phoneEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_pass_et);
		codeEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_pass2_et);
		sendCodeText = (TextView) findViewById(R.id.id_fragment_register_boss_shop_photo_tv);
		registerText = (TextView) findViewById(R.id.id_fragment_register_boss_register_tv);
		progressLayout = (LinearLayout) findViewById(R.id.id_share);
    }

	/**
	 * Locks the form, then builds the request from the current phone and code fields. Only the
	 * typed values pass through AppUtils.encodeParam. waiterId is appended as is, so a missing
	 * waiterid extra appears as the text null.
	 */
	private void submitMobileUpdate() {
		setFormEnabled(false);
		String url = "https://app.shop-service.example/?m=Admin&c=Member&a=updateTel&waiterid="
				+ waiterId
				+ "&type=" + 2
				+ "&mobile=" + AppUtils.encodeParam(phoneEdit.getText().toString())
				+ "&verify=" + AppUtils.encodeParam(codeEdit.getText().toString())
				+ "&token=" + AppUtils.getWaiterToken(this);
		StringRequest request = new StringRequest(Method.GET, url,
				new UserSet2WaiterModPhoneListener(this),
				new UserSet2WaiterPhoneErrorListener(this));
		//设置超时
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
    }

	//修改手机号成功后回调
	final void finishWithSuccess() {
		// setResult must come before finish so the starting activity receives result code 100 with
		// an empty Intent. The toast after finish still shows, because finish only schedules the
		// close.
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
			// Every branch runs inside the try, so an exception from a view or request is only
			// printed and the tap otherwise has no effect.
			switch (v.getId()) {
				case R.id.id_back:
					//返回
					finish();
					// finish only schedules the close, so HomeWaiterActivity still starts from
					// this context, and the user lands on a fresh home screen rather than going
					// back up the stack.
					startActivity(new Intent(this, HomeWaiterActivity.class));
					overridePendingTransition(R.anim.enter, R.anim.exit);//切换页面的动画效果
					break;

				case R.id.id_fragment_register_boss_shop_photo_tv:
					// Only a phone field of exactly 11 characters sends a code request. Any other
					// length, for example 10 digits, leaves the form unlocked and ignores the tap
					// without a message.
					if (phoneEdit.getText().length() == 11) {
						setFormEnabled(false);
						phoneEdit.setFocusable(false);
						phoneEdit.setFocusableInTouchMode(false);
						sendCodeText.setClickable(false);
						sendCodeText.setFocusable(false);
						// The phone is read again and encoded here, and keytype is fixed at 5 for
						// this screen.
						String url = "https://app.shop-service.example/?m=Admin&c=Common&a=getCheckcode&mobile="
								+ AppUtils.encodeParam(phoneEdit.getText().toString())
								+ "&keytype=" + 5;
						StringRequest request = new StringRequest(Method.GET,
								url, new UserSet2WaiterResponseListener(this),
								new UserSet2WaiterErrorListener(this));
						//设置超时
						request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
						requestQueue.add(request);

					}

					break;

				case R.id.id_fragment_register_boss_register_tv:
					submitMobileUpdate();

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

		setContentView(R.layout.activity_user_set2_waiter);
		try {
			AppActivityManager.getInstance().addActivity(this);

			// getStringExtra returns null for an absent extra, and these nulls flow on into
			// bindData and submitMobileUpdate.
			waiterId = getIntent().getStringExtra("waiterid");
			mobile = getIntent().getStringExtra("mobile");

			// The queue has to be in place before listeners are bound, since any tap after that
			// can add a request.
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
						phoneEdit.setHint(null);
					}else{
						phoneEdit.setHint(R.string.waiter_query_s13);
					}
					break;

				case R.id.id_fragment_register_boss_shop_pass2_et:
					if (hasFocus){
						codeEdit.setHint(null);
					}else{
						codeEdit.setHint(R.string.waiter_query_s14);
					}
					break;

				default:
					break;
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Returning true marks every key-up as consumed, including keys the switch ignores. Only BACK
	 * navigates, and it goes to HomeWaiterActivity just as the back icon does.
	 */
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
