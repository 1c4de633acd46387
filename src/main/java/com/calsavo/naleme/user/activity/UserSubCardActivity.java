/*
 * Screen for deleting a bank card. The user enters a name and phone, asks for a verification code
 * for that phone through sendVerifyCode, then submits name, phone and code with the card id
 * through submitDeleteCard. Both requests lock the form via setFormEnabled and its waiting
 * overlay. The package-visible methods below are the hooks reply handlers can call to report and
 * unlock. A successful delete returns result code 201 and closes the screen. handler is a
 * SubCardCountdownHandler bound to this activity, and countdownSeconds holds the countdown value.
 */
package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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
import com.calsavo.naleme.utils.ApiRequest;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.BossGetInforDataBean;
import com.calsavo.naleme.utils.bean.RegeditBean;

/**
 * 删除银行卡界面
 */
public class UserSubCardActivity extends AppCompatActivity implements OnClickListener, OnFocusChangeListener {
	// android线程池
	private RequestQueue mQueue;
	// 视图声明
	private ImageView backIv;
	private TextView titleTv;
	private EditText nameEditText;
	/**
	 * Package-visible like sendCodeButton, so classes in this package can read and lock it.
	 * initView attaches a SubCardPhoneTextWatcher to it.
	 */
	EditText phoneEditText;
	private EditText codeEditText;
	TextView sendCodeButton;
	private TextView registTv;
	private TextView nameTv;
	private TextView phoneTv;
	private TextView codeTv;
	// 等待视图
	private LinearLayout shareLayout, codeLayout;
	// 界面上一个界面传递的数据
	private BossGetInforDataBean shopinforBean;
	private String uid;
	/**
	 * Raw "type" extra. submitDeleteCard parses it as an int: 1 selects the boss token and any
	 * other number the waiter token.
	 */
	String userType;
	/**
	 * Card id from the intent, sent as the id parameter of delCard.
	 */
	private String id;
	Gson gson = new Gson();
	// 定时器
	Handler handler = new SubCardCountdownHandler(this);
	/**
	 * Package-visible countdown value; this class never assigns it.
	 */
	int countdownSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_sub_card);
		try {
			// 把当前创建的activity加入到应用程序的activity管理器中
			AppActivityManager.getInstance().addActivity(this);
			this.id = getIntent().getStringExtra("id");
			this.uid = getIntent().getStringExtra("uid");
			this.userType = getIntent().getStringExtra("type");
			// Shared Volley queue used by both the code request and the delete request.
			mQueue = VolleyHelper.getInstance(this).getRequestQueue();
			// "boss_infor3" is the same key UserSetBossActivity.openSet3Activity uses for this
			// bean type.
			this.shopinforBean = ((BossGetInforDataBean) getIntent().getSerializableExtra("boss_infor3"));
			// initView looks up views from the layout set above, so it must come after
			// setContentView.
			initView();

			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		nameEditText = (EditText) findViewById(R.id.id_fragment_register_boss_contacts_name_et);
		phoneEditText = (EditText) findViewById(R.id.id_fragment_register_boss_contacts_phone_et);
		codeEditText = (EditText) findViewById(R.id.id_fragment_register_boss_contacts_code_et);
		backIv = (ImageView) findViewById(R.id.id_back);
		titleTv = (TextView) findViewById(R.id.id_text);
		sendCodeButton = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_phone_iv);
		registTv = (TextView) findViewById(R.id.id_fragment_register_boss_register_tv);
		nameTv = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_name_tv);
		phoneTv = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_phone_tv);
		codeTv = (TextView) findViewById(R.id.id_fragment_register_boss_contacts_code_tv);
		shareLayout = (LinearLayout) findViewById(R.id.id_share);
		codeLayout = (LinearLayout) findViewById(R.id.id_activity_user_set3_boss_ll);
		titleTv.setText(getResources().getString(R.string.user_text50));
		backIv.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		// The send-code button starts unclickable. The only listener here that watches phone input
		// is the SubCardPhoneTextWatcher added below.
		sendCodeButton.setClickable(false);
		sendCodeButton.setFocusable(false);
		registTv.setOnClickListener(this);
		// Only the name field gets this focus listener.
		nameEditText.setOnFocusChangeListener(this);
		phoneEditText.addTextChangedListener(new SubCardPhoneTextWatcher(this));
	}
	
	private void initData() {

	}
	
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.id_back:
				finish();
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			case R.id.id_fragment_register_boss_register_tv:
				submitDeleteCard();
				break;
			case R.id.id_fragment_register_boss_contacts_phone_iv:
				sendVerifyCode();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			switch (v.getId()) {
			case R.id.id_fragment_register_boss_contacts_name_et:
				// The hint is cleared while the field has focus and reset to user_text31 when
				// focus leaves.
				if (hasFocus) {
					nameEditText.setHint(null);
				} else {
					nameEditText.setHint(R.string.user_text31);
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
	 * Locks the form, then builds a delCard GET URL from id, phone, code and name, followed by the
	 * boss or waiter token.
	 */
	private void submitDeleteCard() {
		//禁用表单
		setFormEnabled(false);
		//请求删除银行卡的接口
		StringBuilder urlBuilder=new StringBuilder("https://app.naleme.net/?m=Admin&c=Member&a=delCard&id=")
				.append(id).append("&mobile=").append(this.phoneEditText.getText()).
						append("&verify=").append(this.codeEditText.getText()).append("&realname=");
		// Only the real name is passed through AppUtils.encodeParam; phone and code go in as
		// typed.
		urlBuilder.append(AppUtils.encodeParam(this.nameEditText.getText().toString())).append("&token=");
		// For example, type "1" appends getBossToken, while "2" or "0" appends getWaiterToken. A
		// null or non-numeric type throws NumberFormatException before any request is queued.
		int type = Integer.valueOf(this.userType);
		urlBuilder.append((1==type) ? AppUtils.getBossToken(this) : AppUtils.getWaiterToken(this));
		//发送请求
		ApiRequest request=new ApiRequest(Method.GET, urlBuilder.toString(), new SubCardRegeditResponseListener(this), new SubCardErrorListener(this));
        //设置请求的超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        //对请求进行提交
        mQueue.add(request);
	}
	
	//发送验证码
	private void sendVerifyCode() {
		//禁用表单
		setFormEnabled(false);
		//显示等带布局,禁用点击、 聚集功能
		codeLayout.setVisibility(View.VISIBLE);
		// The phone field is locked so the number sent in the URL below stays the one shown.
		phoneEditText.setFocusable(false);
		phoneEditText.setFocusableInTouchMode(false);
		sendCodeButton.setClickable(false);
		sendCodeButton.setFocusable(false);
		//发送验证码
		StringRequest request=new StringRequest(Method.GET, "https://app.naleme.net/?m=Admin&c=Common&a=getCheckcode&mobile="+this.phoneEditText.getText()+"&keytype=8", new SubCardBankCodeResponseListener(this), new SubCardCodeErrorListener(this));
        //设置请求的超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        //对请求进行提交
        mQueue.add(request);
	}
	
	/**
	 * Shows a short toast only and leaves the form state unchanged.
	 */
	void showMessage(String msg) {
		//进行吐司，允许用户知情操作的成败
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The single switch for the locked state. false shows the waiting overlay and makes back,
	 * send, submit, name and phone inert; true hides it and restores them. The code field is not
	 * touched, so it stays editable. The Boolean is unboxed, so null must not be passed.
	 */
	void setFormEnabled(Boolean enabled) {
		if (enabled) {
			this.shareLayout.setVisibility(View.INVISIBLE);
		}else{
			this.shareLayout.setVisibility(View.VISIBLE);
		}
		this.backIv.setClickable(enabled);
		this.backIv.setFocusable(enabled);
		this.sendCodeButton.setClickable(enabled);
		this.sendCodeButton.setFocusable(enabled);
		this.registTv.setClickable(enabled);
		this.registTv.setFocusable(enabled);
		this.nameEditText.setFocusable(enabled);
		this.nameEditText.setFocusableInTouchMode(enabled);
		this.phoneEditText.setFocusable(enabled);
		this.phoneEditText.setFocusableInTouchMode(enabled);
	}
	
	/**
	 * Unlocks the form and then toasts the VolleyError text, so the screen ends up usable after a
	 * network failure.
	 */
	void showError(VolleyError error) {
		//启用表单
        setFormEnabled(true);
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Same end state as showError, but for a message string; the toast comes first and the unlock
	 * second.
	 */
	void showToast(String errorMessage) {
        //进行吐司，允许用户知情操作的成败
        Toast.makeText(this, errorMessage.toString(), Toast.LENGTH_SHORT).show();
        //启用表单
        setFormEnabled(true);
    }

    /**
     * Only shows the error. Unlike showError it leaves the form in whatever state it is in.
     */
    void showDeleteError(VolleyError error) {
		//进行吐司，允许用户知情操作的成败
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}


	/**
	 * Unlocks, shows the success text, and returns result code 201 with an empty intent. The
	 * starting screen can read this in onActivityResult.
	 */
	void onRegisterSuccess(RegeditBean result) {
		// 启用表单
		setFormEnabled(true);
		// 进行吐司，允许用户知情操作的成败
		Toast.makeText(this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

		// 返回刷新的Intent
		setResult(201, new Intent());
		// 当前界面销毁
		finish();
		// The animation override comes after finish, so the closing transition uses the enter and
		// exit resources.
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	/**
	 * Consumes every key release without calling super. Back just finishes with no result set, so
	 * the caller gets the default canceled result instead of 201.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		case android.view.KeyEvent.KEYCODE_BACK:
				try {
					// "return" the main interface
					finish();
					overridePendingTransition(R.anim.enter, R.anim.exit);
				} catch (Exception e) {
					e.printStackTrace();
				}
					break;
		default:
			break;
		}
		return true;
	}
}
