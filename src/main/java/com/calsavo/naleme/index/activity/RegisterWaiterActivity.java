/*
 * Runs a registration screen that collects account name, two passwords, real name, phone number
 * and a verification code. It first asks the server to send a code, then posts the whole form.
 * Each network step locks the form with setFormEnabled(false) and relies on the package's Volley
 * listeners to unlock it: CheckCodeListener and CheckCodeErrorListener for the code request,
 * RegisterListener and RegisterErrorListener for registration. A successful code request starts
 * CountdownTask, which writes countdown and posts ticks to handler, a RegisterCountdownHandler
 * that keeps the phone field and the send button locked until the count reaches 0. The listeners
 * read and change the package-visible fields directly.
 */
package com.calsavo.naleme.index.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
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
import com.calsavo.naleme.user.activity.UserBank4BossActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormRequest;
import com.calsavo.naleme.utils.MessagePopup;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.RegeditBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 功能:店小二注册页面
 *
 */
public class RegisterWaiterActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener{
    /**
     * Taken from VolleyHelper in onCreate. Both the code request and the register request are
     * queued here, so it must be set before any button can be tapped.
     */
    private RequestQueue requestQueue;

    /**关闭按钮*/
    private ImageView backButton;
    /**标题*/
    private TextView titleText;

    
    /**店小二账户名Label*/
    private TextView accountNameLabel;
    /**店小二账户名*/
    private EditText accountNameEdit;
    
    /**密码Label*/
    private TextView pass1Label;
    /**密码*/
    private EditText pass1Edit;
    /**重复密码Label*/
    private TextView pass2Label;
    /**重复密码*/
    private EditText pass2Edit;
    /**真实姓名Label*/
    private TextView realNameLabel;
    /**真实姓名*/
    private EditText realNameEdit;
    /**手机号码Label*/
    private TextView phoneLabel;
    /**获取手机验证码*/
    TextView sendCodeButton;
    /**手机号码*/
    EditText phoneEdit;
    /** 验证码Label*/
    private TextView codeLabel;
    /**验证码*/
    private EditText codeEdit;
    /**同意协议*/
    private TextView agreementLink;
    /**注册按钮*/
    private TextView registerButton;
    /**同意协议CheckBox*/
    private CheckBox agreeCheckBox;
    /**CheckBox选中状态图标*/
    private Drawable checkDrawable;
    
    /**
     * Static, so every instance shares it. onCreate must set it before findViews, which uses it to
     * size the checkbox icon.
     */
    private static float density;
    
    /**
     * Shared with CheckCodeListener and RegisterListener, which parse the server replies with it.
     */
    Gson gson = new Gson();
    
    /**
     * 获取验证码倒计时处理
     */
    Handler handler = new RegisterCountdownHandler(this);

    /**获取手机验证码倒计时秒数*/
	int countdown;
    /**获取手机验证码时显示的布局*/
    private LinearLayout codeLayout;
	/**
	 * Created by showCodePopup, which is also the only shown code that routes the popup's OK
	 * button to onClick, where this field is dismissed.
	 */
	private MessagePopup popup;
    /**拨打电话监听事件*/
    private View.OnClickListener callListener = new CallPhoneListener(this);
    /**分享弹窗*/
    LinearLayout shareLayout;
    
    /**
     * 设置监听事件
     */
    private void setListeners(){
    	// Every button shares this activity's onClick, which tells them apart by view id.
    	backButton.setOnClickListener(this);
    	agreementLink.setOnClickListener(this);
    	sendCodeButton.setOnClickListener(this);
    	// The send button starts untappable. setFormEnabled(true) and the countdown's final tick
    	// are the shown code paths that make it tappable again.
    	sendCodeButton.setClickable(false);
    	sendCodeButton.setFocusable(false);
    	registerButton.setOnClickListener(this);
    	
    	// All six inputs share onFocusChange, which hides a field's hint while it has focus and
    	// restores it afterwards.
    	realNameEdit.setOnFocusChangeListener(this);
    	accountNameEdit.setOnFocusChangeListener(this);
    	pass1Edit.setOnFocusChangeListener(this);
    	pass2Edit.setOnFocusChangeListener(this);
    	phoneEdit.setOnFocusChangeListener(this);
    	codeEdit.setOnFocusChangeListener(this);
    }

    /**
     * Volley网络访问失败时的提示框
     * @param error Volley网络访问失败
     */
    void showError(VolleyError error){
        // error.toString() is shown as it stands, so the user sees the exception's own text.
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 注册成功
     * @param bean 自定义的注册信息的Gson对象
     */
    void onRegisterSuccess(RegeditBean bean){
    	// The bean's content is not used. MainActivity is opened on top, and this activity is not
    	// finished.
    	startActivity(new Intent(this,MainActivity.class));
    	overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    
    /**
     * 设置按钮的ClickListener开关
     * @param enabled true则开启,以重新获得ClickListener,false则关闭,以丢失ClickListener
     */
    void setFormEnabled(Boolean enabled){
    	// Clickable false blocks taps without removing the listeners, so passing true restores
    	// them as they were. codeEdit and agreementLink are not covered here, so they stay usable
    	// while the form is locked.
    	backButton.setClickable(enabled);
		agreeCheckBox.setClickable(enabled);
    	codeLabel.setClickable(enabled);
    	registerButton.setClickable(enabled);
    	accountNameEdit.setFocusable(enabled);
    	accountNameEdit.setFocusableInTouchMode(enabled);
    	pass1Edit.setFocusable(enabled);
    	pass1Edit.setFocusableInTouchMode(enabled);
    	pass2Edit.setFocusable(enabled);
    	pass2Edit.setFocusableInTouchMode(enabled);
    	realNameEdit.setFocusable(enabled);
    	realNameEdit.setFocusableInTouchMode(enabled);
    	phoneEdit.setFocusable(enabled);
    	phoneEdit.setFocusableInTouchMode(enabled);
    	sendCodeButton.setClickable(enabled);
    	sendCodeButton.setFocusable(enabled);
    }
    
    /**
     * 显示提示信息
     * @param message 输出的消息
     */
    void showToast(String message){
		// Uses the long duration, unlike showError's short one, since server messages are shown
		// here.
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    
    /**
     * 设置标题
     */
    private void initTitle(){
		// Fills the shared title bar's text view with this screen's title.
		titleText.setText(getResources().getString(R.string.top_registerboss_tv2));
    }
    
    /**
     * 提示弹窗
     * @param message 提示语言
     */
	final void showCodePopup(String message){
		// A new popup is built on each call. Routing its OK button to this activity's onClick
		// means closing it also reopens the form; it is centred on the screen, with
		// accountNameLabel serving only as the anchor for the window token.
		popup = new MessagePopup(RegisterWaiterActivity.this, callListener,message);
		popup.getContentView().findViewById(R.id.id_sheet_item_ok).setOnClickListener(this);
		popup.showAtLocation(accountNameLabel, Gravity.CENTER, 0, 0);
    }
    
    /**
     * 注册页面的所有组件
     */
    private void findViews(){
    	// Must run after setContentView, and after density is set, since it sizes the checkbox
    	// icon from density.
    	backButton = (ImageView)findViewById(R.id.id_back);
    	titleText = (TextView)findViewById(R.id.id_text);
    	accountNameLabel = (TextView)findViewById(R.id.id_fragment_register_waiter_account_name_tv);
    	pass1Label = (TextView)findViewById(R.id.id_fragment_register_waiter_account_pass1_tv);
    	pass2Label = (TextView)findViewById(R.id.id_fragment_register_waiter_account_pass2_tv);
    	realNameLabel = (TextView)findViewById(R.id.id_fragment_register_waiter_account_name2_tv);
    	phoneLabel = (TextView)findViewById(R.id.id_fragment_register_waiter_account_phone_tv);
    	sendCodeButton = (TextView)findViewById(R.id.id_fragment_register_waiter_account_phone_tv2);
    	codeLabel = (TextView)findViewById(R.id.id_fragment_register_waiter_account_code_tv);
    	accountNameEdit = (EditText)findViewById(R.id.id_fragment_register_waiter_account_name_et);
    	pass1Edit = (EditText)findViewById(R.id.id_fragment_register_waiter_account_pass1_et);
    	pass2Edit = (EditText)findViewById(R.id.id_fragment_register_waiter_account_pass2_et);
    	realNameEdit = (EditText)findViewById(R.id.id_fragment_register_waiter_account_name2_et);
    	phoneEdit = (EditText)findViewById(R.id.id_fragment_register_waiter_account_phone_et);
    	// The watcher is attached here, before setListeners disables the send button.
    	phoneEdit.addTextChangedListener(new WaiterPhoneTextWatcher(this));
    	codeEdit = (EditText)findViewById(R.id.id_fragment_register_waiter_account_code_et);
    	agreementLink = (TextView)findViewById(R.id.id_fragment_register_waiter_cbtv2);
    	registerButton = (TextView)findViewById(R.id.id_fragment_register_waiter_register_tv);
		agreeCheckBox = (CheckBox) findViewById(R.id.id_fragment_register_waiter_cb);
		checkDrawable = getResources().getDrawable(R.drawable.custom_check_btn);
		// The icon is 15 dp square in pixels; for example, at density 3.0 the bounds are 45 × 45.
		checkDrawable.setBounds(0, 0, (int)(15*density), (int)(15*density));
		agreeCheckBox.setCompoundDrawables(checkDrawable,null,null,null);
		codeLayout = (LinearLayout) findViewById(R.id.id_activity_user_set3_waiter_ll);
		shareLayout = (LinearLayout) findViewById(R.id.id_share);
		// Hidden until submitRegister shows it; RegisterListener and RegisterErrorListener hide it
		// again.
		shareLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 提交注册信息,执行注册.
     */
    @SuppressWarnings("deprecation")
    private void submitRegister(){
		// Showing shareLayout and locking the form before the request is sent stops a second tap
		// on register from queueing another request while one is pending.
		shareLayout.setVisibility(View.VISIBLE);
    	setFormEnabled(false);
		String form;
		try {
			// Builds a form-encoded body of key=value pairs joined by '&', with each text value
			// URL-encoded as UTF-8; for example, the account "a b&c" becomes "a+b%26c". addtime is
			// the current time in milliseconds and contains only digits.
			form = "username="
					+ URLEncoder.encode(accountNameEdit.getText().toString(), "utf-8")
					+ "&password="
					+ URLEncoder.encode(pass1Edit.getText().toString(), "utf-8")
					+ "&repassword="
					+ URLEncoder.encode(pass2Edit.getText().toString(), "utf-8")
					+ "&realname="
					+ URLEncoder.encode(new String((realNameEdit.getText().toString().getBytes("utf-8")),"utf-8"), "utf-8")
					+ "&mobile="
					+ URLEncoder.encode(phoneEdit.getText().toString(), "utf-8") + "&addtime=" + System.currentTimeMillis() + "&checkcode="
					+ URLEncoder.encode(codeEdit.getText().toString(), "utf-8");
			// FormRequest sends the body to the register endpoint. RegisterListener and
			// RegisterErrorListener undo the locked state whatever the result.
			StringRequest request = new FormRequest("https://app.service.example/?m=Admin&c=Register&a=waiterreg", form,new RegisterListener(this),new RegisterErrorListener(this));
			// Volley waits 2000 ms for a reply, retries once, and uses a backoff multiplier of
			// 1.0.
			request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
			requestQueue.add(request);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
    	try {
    		// Each case matches one registered view id; ids without a case fall through and
    		// nothing happens.
    		switch (view.getId()){
    		//关闭页面
        	case R.id.id_back :
        		// Finishing plays the same enter/exit animation as the other screen changes.
        		this.finish();
        		overridePendingTransition(R.anim.enter, R.anim.exit);
        		break;
        	//获取手机验证码
        	case R.id.id_fragment_register_waiter_account_phone_tv2 :
        		// Locks the form and the phone field so the number can't change while the code
        		// request is pending. The mobile number is URL-encoded into the query, and
        		// CheckCodeListener or CheckCodeErrorListener handles the reply.
        		setFormEnabled(false);
        		codeLayout.setVisibility(View.VISIBLE);
        		phoneEdit.setFocusable(false);
        		phoneEdit.setFocusableInTouchMode(false);
        		sendCodeButton.setClickable(false);
        		sendCodeButton.setFocusable(false);
        		StringRequest	request = new StringRequest(Method.GET, "https://app.service.example/?m=Admin&c=Common&a=getCheckcode&mobile=" + URLEncoder.encode(phoneEdit.getText().toString(), "utf-8") + "&keytype=7", new CheckCodeListener(this), new CheckCodeErrorListener(this));
        		request.setRetryPolicy(new DefaultRetryPolicy (2000, 1, 1.0f));
        		requestQueue.add(request);
        		break;
        	//提交注册
        	case R.id.id_fragment_register_waiter_register_tv:
        		// The agreement checkbox is the only client-side gate before submitting; the field
        		// contents are left for the server to judge.
        		if (agreeCheckBox.isChecked()) {
        			//提交注册
        			submitRegister();
        		}else {
        			Toast.makeText(this, getResources().getString(R.string.user_text11), Toast.LENGTH_SHORT).show();
        		}
        		break;
        	//页面跳转,店小二协议
        	case R.id.id_fragment_register_waiter_cbtv2:
				// Opens UserBank4BossActivity with the agreement page address in the "url" extra.
				Intent intent = new Intent();
				intent.putExtra("url", "https://app.service.example/?m=Index&c=Agree&a=waiteragree");
				intent.setClass(this, UserBank4BossActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			// Reached only through the popup's OK button, which showCodePopup wires to this
			// listener.
			case R.id.id_sheet_item_ok:// 确定按钮
				popup.dismiss();// 关闭窗口
				setFormEnabled(true);//让赋值输入框、按钮可用
				break;
    		}
		} catch (Exception e) {
			// Any exception in a case, for example from URL encoding, is printed, and the
			// remaining steps of that case are skipped.
			e.printStackTrace();
		}
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, because findViews looks up the views it inflates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_register_waiter);
		try {
	        // Registers the activity with AppActivityManager as soon as it is created.
	        AppActivityManager.getInstance().addActivity(RegisterWaiterActivity.this);
	    	//动态获取权限
	    	if(AppUtils.lacksPermission(RegisterWaiterActivity.this, Manifest.permission.CAMERA)){//CAMERA
				 AppUtils.requestPermissions(RegisterWaiterActivity.this, new String[] { Manifest.permission.CAMERA }, 2);
	    	}
	    	if(AppUtils.lacksPermission(RegisterWaiterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){//WRITE_EXTERNAL_STORAGE
				 AppUtils.requestPermissions(RegisterWaiterActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 4);
	    	}
			// Setup runs in this order: request queue, then density, then views, then title and
			// listeners.
			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			density = getResources().getDisplayMetrics().density;
			findViews();
			initTitle();
			setListeners();
		} catch (Exception e) {
			// If any step throws, the later steps are skipped. For example, a failure in findViews
			// leaves setListeners unrun, so no button responds.
			e.printStackTrace();
		}
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		try {
			// Each field clears its hint while focused and, on losing focus, gets back the string
			// resource for that field.
			switch (view.getId()) {
			case R.id.id_fragment_register_waiter_account_name_et:
				if (hasFocus) {
					accountNameEdit.setHint(null);
				}else {
					accountNameEdit.setHint(R.string.fragment_index_boss_login_name_text);
				}
				break;
			case R.id.id_fragment_register_waiter_account_pass1_et:
				if (hasFocus) {
					pass1Edit.setHint(null);
				}else {
					pass1Edit.setHint(R.string.fragment_index_boss_login_pass_text);
				}
				break;
			case R.id.id_fragment_register_waiter_account_pass2_et:
				if (hasFocus) {
					pass2Edit.setHint(null);
				}else {
					pass2Edit.setHint(R.string.fragment_index_boss_login_pass2_text);
				}
				break;
			case R.id.id_fragment_register_waiter_account_name2_et:
				if (hasFocus) {
					realNameEdit.setHint(null);
				}else {
					realNameEdit.setHint(R.string.fragment_register_waiter_account_name2_text2);
				}
				break;
			case R.id.id_fragment_register_waiter_account_phone_et:
				if (hasFocus) {
					phoneEdit.setHint(null);
				}else {
					phoneEdit.setHint(R.string.activity_forget_pass_boss_phone_text1);
				}
				break;
			case R.id.id_fragment_register_waiter_account_code_et:
				if (hasFocus) {
					codeEdit.setHint(null);
				}else {
					codeEdit.setHint(R.string.fragment_register_waiter_account_code_text2);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the screen with the usual animation, and the key event is still passed on
		// to the base class.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				RegisterWaiterActivity.this.finish();
				overridePendingTransition(R.anim.enter, R.anim.exit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}
}
