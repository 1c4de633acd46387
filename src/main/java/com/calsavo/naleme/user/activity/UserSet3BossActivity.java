/*
 * Lets a boss edit the contact name and mobile number on record. onCreate reads the user id and a
 * BossGetInforDataBean from the Intent. findViews looks up the views and attaches listeners, and
 * bindData fills labels whose first character is drawn red, then prefills name and phone. Tapping
 * the send-code text reveals the code row and requests a verification code; tapping the submit
 * text sends code, name, phone and token through ApiRequest. Both requests lock the form with
 * setFormEnabled(false), and the form stays locked until a path through setFormEnabled(true) or
 * finish runs.
 */
package com.calsavo.naleme.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.calsavo.naleme.utils.ApiRequest;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;
import com.calsavo.naleme.utils.bean.BossGetInforDataBean;
import com.calsavo.naleme.utils.bean.RegeditBean;

public class UserSet3BossActivity extends AppCompatActivity implements View.OnClickListener,
		View.OnFocusChangeListener {


	private TextView titleText;
	private ImageView backView;

	private TextView nameLabel;
	private TextView phoneLabel;
	private TextView codeLabel;
	private EditText codeEdit;
	TextView sendCodeText;
	private TextView registerText;
	EditText phoneEdit;
	private EditText contactNameEdit;


	private LinearLayout codeLayout;
	private LinearLayout progressLayout;
	private RequestQueue requestQueue;
	int countdownSeconds;

	Gson gson = new Gson();
	/**
	 * Set only from the boss_infor3 extra. bindData dereferences it, so if the extra is missing,
	 * bindData throws and onCreate's catch leaves name and phone empty.
	 */
	private BossGetInforDataBean bossInfo;
	private String userId;

	/**
	 * Constructed during field initialisation with this activity, before onCreate has found any
	 * views.
	 */
	Handler handler = new UserSet3BossCountdownHandler(this);


	/**
	 * Colours only index 0 red, using span 0 to 1 with both ends exclusive, so text inserted at
	 * its edges stays uncoloured. The label must be at least one character long, or setSpan
	 * throws.
	 */
	private SpannableStringBuilder highlightFirstChar(String label) {
		SpannableStringBuilder labelBuilder = new SpannableStringBuilder(label);
		labelBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return labelBuilder;
	}


	void showVolleyError(VolleyError error) {
		setFormEnabled(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * The bean is not read. Success unlocks, shows a toast and closes without setting a result, so
	 * the caller gets no result code.
	 */
	void onRegisterSuccess(RegeditBean registerBean) {
		setFormEnabled(true);

		Toast.makeText(this, getResources().getString(R.string.success ),
				Toast.LENGTH_SHORT).show();
		finish();
		overridePendingTransition(R.anim.enter, R.anim.exit);



	}


	/**
	 * Locks the name and phone fields together with the tappable views. The code field is not
	 * toggled, so it stays editable while a request runs.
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
		sendCodeText.setClickable(enabled);
		sendCodeText.setFocusable(enabled);
		registerText.setClickable(enabled);
		registerText.setFocusable(enabled);
		contactNameEdit.setFocusable(enabled);
		contactNameEdit.setFocusableInTouchMode(enabled);
		phoneEdit.setFocusable(enabled);
		phoneEdit.setFocusableInTouchMode(enabled);
	}

	/**
	 * Shows the error without calling setFormEnabled, so a form that was locked stays locked.
	 */
	void showVolleyErrorQuiet(VolleyError error) {
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	void showToastAndEnable(String error) {
		Toast.makeText(this, error.toString(),
				Toast.LENGTH_SHORT).show();
		setFormEnabled(true);
	}

	final void showToast(String message) {
		Toast.makeText(this, message,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Must run after findViews. Each label passes through highlightFirstChar before the name and
	 * phone fields are filled from bossInfo.
	 */
	private void bindData() {
		nameLabel.setText(highlightFirstChar(getResources().getString(R.string.user_text32)));
		phoneLabel.setText(highlightFirstChar(getResources().getString(R.string.user_text33)));
		codeLabel.setText(highlightFirstChar(getResources().getString(R.string.user_text34)));

		//初始值
		contactNameEdit.setText(bossInfo.getRealname());
		phoneEdit.setText(bossInfo.getMobile());
    }

	/**
	 * Besides the lookups, this sets the title and attaches all listeners, so these are already in
	 * place even if bindData later throws.
	 */
	private void findViews() {

		backView = (ImageView) findViewById(R.id.id_back);
		titleText = (TextView) findViewById(R.id.id_text);


		contactNameEdit = (EditText) findViewById(R.id.id_fragment_register_boss_contacts_name_et);
		phoneEdit = (EditText) findViewById(R.id.id_fragment_register_boss_contacts_phone_et);
		codeEdit = (EditText) findViewById(R.id.id_fragment_register_boss_contacts_code_et);
		sendCodeText = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_phone_iv);
		registerText = (TextView) findViewById(R.id.id_fragment_register_boss_register_tv);

		nameLabel = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_name_tv);
		phoneLabel = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_phone_tv);
		codeLabel = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_code_tv);
		progressLayout = (LinearLayout) findViewById(R.id.id_share);
		codeLayout = (LinearLayout) findViewById(R.id.id_activity_user_set3_boss_ll);

		titleText.setText(getResources().getString(R.string.user_text30));

		backView.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		contactNameEdit.setOnFocusChangeListener(this);
		// The phone field gets a text watcher rather than a focus listener, so onFocusChange only
		// ever sees the name field.
		phoneEdit.addTextChangedListener(new BossPhoneTextWatcher(this));
    }

	/**
	 * Locks the form, then builds the URL. Only the typed values are encoded; userId is appended
	 * as is and appears as the text null if the uid extra was missing.
	 */
	private void submitMobileUpdate() {
		setFormEnabled(false);
		String url = "https://app.shop-service.example/?m=Admin&c=Member&a=updateMobile&uid=" + userId
				+ "&type=" + 1
				+ "&verify=" + AppUtils.encodeParam(codeEdit.getText().toString())
				+ "&realname=" + AppUtils.encodeParam(contactNameEdit.getText().toString())
				+ "&mobile=" + AppUtils.encodeParam(phoneEdit.getText().toString())
				+ "&token=" + AppUtils.getBossToken(UserSet3BossActivity.this);
		ApiRequest request = new ApiRequest(Method.GET, url,
				new BossRegeditResponseListener(this),
				new BossErrorListener(this));
		//设置超时
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
    }


	//点击获取验证码时，显示验证码
	private void requestCheckcode() {
		// The code row is shown before the request is sent, so it stays visible even if the
		// request fails. No length check is made, so even an empty phone field sends a request.
		codeLayout.setVisibility(View.VISIBLE);
		setFormEnabled(false);
		phoneEdit.setFocusable(false);
		phoneEdit.setFocusableInTouchMode(false);
		sendCodeText.setClickable(false);
		sendCodeText.setFocusable(false);
		String url = "https://app.shop-service.example/?m=Admin&c=Common&a=getCheckcode&mobile="
				+ AppUtils.encodeParam(phoneEdit.getText().toString())
				+ "&keytype=" + 3;
		StringRequest request = new StringRequest(Method.GET,
				url, new BossBankCodeResponseListener(this),
				new BossCodeErrorListener(this));
		//设置超时
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
    }

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
				// Back only finishes, returning to whichever activity started this one.
				case R.id.id_back:
					//返回
					finish();
					overridePendingTransition(R.anim.enter, R.anim.exit);//切换页面的动画效果
					break;

				case R.id.id_fragment_register_boss_contacts_phone_iv:
					requestCheckcode();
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

		setContentView(R.layout.activity_user_set3_boss);
		try {
			AppActivityManager.getInstance().addActivity(this);
			userId = getIntent().getStringExtra("uid");

			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			// The cast assumes the extra is a BossGetInforDataBean. A missing extra yields null,
			// which bindData then fails on.
			bossInfo = (BossGetInforDataBean) getIntent().getSerializableExtra("boss_infor3");
			findViews();

			bindData();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try{
			switch (v.getId()) {
				case R.id.id_fragment_register_boss_contacts_name_et:
					if (hasFocus){
						contactNameEdit.setHint(null);
					}else{
						contactNameEdit.setHint(R.string.user_text31);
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
