/*
 * Forgot-password screen shared by both roles. A tap on the code button sends a GET for a
 * verification code, and the submit button posts phone, code, both passwords and the role through
 * FormRequest. Both requests go on the VolleyHelper queue with the same retry policy. Their
 * listener classes call back into the package-visible methods here, and the reset callbacks call
 * setLoading(true) first, so the form is usable again before the toast or the finish.
 */
package com.calsavo.naleme.index.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.gson.Gson;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.FormRequest;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.ForgetPassBean;

/**
 * 功能:忘记密码页面,extra "type" 为 "1" 老板, "2" 店小二
 */
public class ForgetPassBossActivity extends Activity implements View.OnClickListener {
	private RequestQueue requestQueue;
	private ImageView backButton;
	private TextView titleText;
	/**手机号码*/
	EditText phoneEt;
	/**获取手机验证码*/
	TextView phoneCodeTv;
	private EditText codeEt;
	private EditText pass1Et;
	private EditText pass2Et;
	private TextView submitTv;
	private LinearLayout shareLayout;
	/**1:老板 2:店小二*/
	private String type;
	/**获取手机验证码倒计时秒数*/
	int counter;
	Gson gson = new Gson();
	Handler handler = new ForgetPassCountdownHandler(this);

	/**
	 * @param flag true:可用状态,隐藏加载框
	 */
	void setLoading(boolean flag) {
		// shareLayout is the loading overlay: visible while a request is pending, hidden once the
		// form is usable.
		shareLayout.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
		// The back button, submit button and the code and password fields follow the same flag.
		// The phone field and code button are left alone, so sendCode locks those itself.
		backButton.setClickable(flag);
		submitTv.setClickable(flag);
		codeEt.setFocusable(flag);
		codeEt.setFocusableInTouchMode(flag);
		pass1Et.setFocusable(flag);
		pass1Et.setFocusableInTouchMode(flag);
		pass2Et.setFocusable(flag);
		pass2Et.setFocusableInTouchMode(flag);
	}

	void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**获取验证码的网络请求失败*/
	void onSendCodeError(VolleyError error) {
		// Shows VolleyError.toString, which is the exception class name and message, not text from
		// the server.
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**重置密码的网络请求失败*/
	void onResetError(VolleyError error) {
		// Unlocks the form first so the user can edit and resubmit after a timeout or connection
		// failure.
		setLoading(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**重置密码失败,显示服务端的提示*/
	void onResetFailed(String message) {
		setLoading(true);
		showMessage(message);
	}

	/**重置密码成功,返回登陆页*/
	void onResetSuccess(ForgetPassBean bean) {
		setLoading(true);
		showMessage(getResources().getString(R.string.activity_forget_pass_boss_success));
		finish();
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	private void sendCode() {
		// Beyond setLoading(false), the phone field and code button are locked, so the number
		// can't change while the code request is pending.
		setLoading(false);
		phoneEt.setFocusable(false);
		phoneEt.setFocusableInTouchMode(false);
		phoneCodeTv.setClickable(false);
		phoneCodeTv.setFocusable(false);
		// The number is URL-encoded into the query. keytype is 6 only when type is "2", and 2 for
		// every other value, including a missing extra.
		StringRequest request = new StringRequest(Method.GET, "https://app.service.example/?m=Admin&c=Common&a=getCheckcode&mobile="
				+ Uri.encode(phoneEt.getText().toString()) + "&keytype=" + ("2".equals(type) ? 6 : 2),
				new SendCodeListener(this), new SendCodeErrorListener(this));
		// The policy is a 20 000 ms timeout, one retry and a multiplier of 1.0. Volley adds
		// timeout × multiplier before the retry, so the second attempt waits up to 40 s and the
		// whole request about 60 s.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	private void resetPassword() {
		// Field values go out as typed, each URL-encoded into the form body; type is appended
		// without encoding.
		setLoading(false);
		StringRequest request = new FormRequest("https://app.service.example/?m=Admin&c=Login&a=forgetPassword", "mobile="
				+ Uri.encode(phoneEt.getText().toString())
				+ "&verify=" + Uri.encode(codeEt.getText().toString())
				+ "&password=" + Uri.encode(pass1Et.getText().toString())
				+ "&repassword=" + Uri.encode(pass2Et.getText().toString())
				+ "&type=" + type,
				new ForgetPassListener(this), new ForgetPassErrorListener(this));
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.id_back:
				finish();
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			case R.id.id_activity_forget_pass_boss_phone_tv:
				sendCode();
				break;
			case R.id.id_activity_forget_pass_boss_submit_tv:
				resetPassword();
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
		setContentView(R.layout.activity_forget_pass_boss);
		try {
			AppActivityManager.getInstance().addActivity(this);
			// type stays null when the extra is absent. sendCode then uses keytype 2, and the
			// reset form sends the text null.
			type = getIntent().getStringExtra("type");
			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			backButton = (ImageView) findViewById(R.id.id_back);
			titleText = (TextView) findViewById(R.id.id_text);
			phoneEt = (EditText) findViewById(R.id.id_activity_forget_pass_boss_phone_et);
			phoneCodeTv = (TextView) findViewById(R.id.id_activity_forget_pass_boss_phone_tv);
			codeEt = (EditText) findViewById(R.id.id_activity_forget_pass_boss_code_et);
			pass1Et = (EditText) findViewById(R.id.id_activity_forget_pass_boss_pass1_et);
			pass2Et = (EditText) findViewById(R.id.id_activity_forget_pass_boss_pass2_et);
			submitTv = (TextView) findViewById(R.id.id_activity_forget_pass_boss_submit_tv);
			shareLayout = (LinearLayout) findViewById(R.id.id_share);
			titleText.setText(getResources().getString(R.string.activity_forget_pass_boss_title));
			backButton.setOnClickListener(this);
			submitTv.setOnClickListener(this);
			phoneCodeTv.setOnClickListener(this);
			//手机号满11位才可获取验证码
			phoneCodeTv.setClickable(false);
			phoneCodeTv.setFocusable(false);
			phoneEt.addTextChangedListener(new PhoneTextWatcher(this));
			setLoading(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
