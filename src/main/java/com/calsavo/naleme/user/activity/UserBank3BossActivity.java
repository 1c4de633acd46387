/*
 * Last step of binding a card: the user enters a phone number, asks for a verification code and
 * then submits everything to the server. onCreate takes the cardholder, card, ID and bank values
 * passed from the form screen, and initViews attaches a text watcher to the phone field and starts
 * with the send-code button locked. The code request and the bind request both lock the screen
 * behind an overlay via setViewsEnabled(false); showError, showMessage and showBindSuccess unlock
 * it. On success, the home screen for the type is opened and this screen finishes.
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

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.ApiRequest;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;
import com.calsavo.naleme.utils.bean.RegeditBean;

public class UserBank3BossActivity extends AppCompatActivity implements View.OnClickListener
{
    // 标题区域
    private ImageView backButton;
    private TextView titleText;

    // 分享区域
    private LinearLayout shareLayout;

    // 输入框
    private EditText verifyCodeInput;
    /**
     * Package-private, like sendCodeButton, userType and countdown, so the watcher, handler and
     * listener classes in this package that are built with this activity can reach it.
     */
    EditText phoneInput;
    private TextView submitButton;
    TextView sendCodeButton;
    private LinearLayout sendCodeLayout;

    private com.android.volley.RequestQueue requestQueue;

    // 用户相关
    private String userId;
    String userType;
    private String realName, cardCode, identityCode, bankId;
    /**
     * This class never writes countdown itself; it is left for the countdown handler below to use.
     */
    int countdown;

    // json
    Gson gson = new Gson();

    /**
     * The handler is built with this activity, so it can reach the package-private fields above.
     */
    Handler countdownHandler = new Bank3CountdownHandler(this);

    /**
     * Error path for both requests: unlocks the screen, then toasts the Volley error's text.
     */
    void showError(com.android.volley.VolleyError error)
    {
        setViewsEnabled(true);
        Toast.makeText(UserBank3BossActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示绑定结果
     *
     * @param result 返回结果
     */
    void showBindSuccess(RegeditBean result)
    {
        setViewsEnabled(true);
        Toast.makeText(UserBank3BossActivity.this, getResources().getString(R.string.success),
                Toast.LENGTH_SHORT).show();
        // The type picks the home screen: "1" opens HomeBossActivity, and any other number opens
        // HomeWaiterActivity. Both get fragid "0".
        if (1 == Integer.valueOf(userType))
        {
            Intent intent = new Intent(UserBank3BossActivity.this, HomeBossActivity.class);
            intent.putExtra("fragid", "0");
            // FLAG_ACTIVITY_NEW_TASK is set, and this screen finishes right after starting the
            // home screen; the form screen below it is not finished here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        else
        {
            Intent intent = new Intent(UserBank3BossActivity.this, HomeWaiterActivity.class);
            intent.putExtra("fragid", "0");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * 设置是否可用
     *
     * @param yes truefalse
     */
    void setViewsEnabled(Boolean yes)
    {
        // false shows the share overlay and blocks the back arrow, both buttons and both inputs;
        // true reverses all of it.
        if (yes)
        {
            shareLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            shareLayout.setVisibility(View.VISIBLE);
        }
        backButton.setClickable(yes);
        backButton.setFocusable(yes);
        sendCodeButton.setClickable(yes);
        sendCodeButton.setFocusable(yes);
        submitButton.setClickable(yes);
        submitButton.setFocusable(yes);
        // setFocusable(true) alone does not restore touch-mode focus, so this second call is what
        // lets a tap focus the fields again after unlocking.
        verifyCodeInput.setFocusable(yes);
        verifyCodeInput.setFocusableInTouchMode(yes);
        phoneInput.setFocusable(yes);
        phoneInput.setFocusableInTouchMode(yes);
    }

    /**
     * 恢复控件可用
     *
     * @param text 提示文本内容
     */
    void showMessage(String text)
    {
        // Unlocks the screen and toasts the given text.
        setViewsEnabled(true);
        Toast.makeText(UserBank3BossActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        verifyCodeInput = (EditText) findViewById(R.id.id_activity_user_bank3_boss_et);
        phoneInput = (EditText) findViewById(R.id.id_fragment_register_boss_contacts_phone_et);
        // The watcher is built with this activity and sees every edit to the phone field.
        phoneInput.addTextChangedListener(new PhoneTextWatcher(UserBank3BossActivity.this));
        sendCodeButton = (TextView) findViewById(R.id.id_activity_user_bank3_boss_tv1);
        submitButton = (TextView) findViewById(R.id.id_activity_user_bank3_boss_tv2);
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
        sendCodeLayout = (LinearLayout) findViewById(R.id.id_activity_user_set3_boss_ll);

        titleText.setText(getResources().getString(R.string.activity_user_bank3_boss_tv2));

        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The send-code button starts locked. In this class only setViewsEnabled(true) makes it
        // clickable again, which runs from showError, showBindSuccess and showMessage.
        sendCodeButton.setClickable(false);
        sendCodeButton.setFocusable(false);
    }

    /**
     * 提交手机验证码, 绑定银行卡
     */
    private void submitBankCard()
    {
        // Locks the screen until one of the unlock paths runs.
        setViewsEnabled(false);
        // Every user value is URL-encoded. The type is parsed and re-appended as a number, so "01"
        // would be sent as 1. isdefault is fixed at 1, and the token follows the type as on the
        // card list screen.
        String registerUrl = "https://api.shopapp.example/?m=Admin&c=Member&a=updateCard&uid=" + AppUtils.encodeParam(userId) + "&type="
                + Integer.valueOf(userType) +
                "&realname=" + AppUtils.encodeParam(realName) +
                "&cardcode=" + AppUtils.encodeParam(cardCode) +
                "&identitycode=" + AppUtils.encodeParam(identityCode) +
                "&mobile=" + AppUtils.encodeParam(phoneInput.getText().toString()) +
                "&isdefault=" + 1 +
                "&bankid=" + AppUtils.encodeParam(bankId) + "&verify=" + AppUtils.encodeParam(verifyCodeInput.getText().toString()) +
                "&token=" + (1 == Integer.valueOf(userType) ? AppUtils.getBossToken(UserBank3BossActivity.this) : AppUtils.getWaiterToken(UserBank3BossActivity.this));
        ApiRequest registerRequest = new ApiRequest(ApiRequest.Method.GET, registerUrl,
                new BankRegeditResponseListener(this), new BankBossErrorListener(this));
        // 20 s timeout with one retry, so at most two attempts before the error listener is
        // called.
        registerRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20 * 1000, 1, 1f));
        requestQueue.add(registerRequest);
    }


    @Override
    public void onClick(View view)
    {
        try
        {
            switch (view.getId())
            {
            case R.id.id_activity_user_bank3_boss_tv1:
            {
                // 显示验证码布局
                sendCodeLayout.setVisibility(View.VISIBLE);
                // 设置控件不可点击
                setViewsEnabled(false);
                sendCodeButton.setClickable(false);
                sendCodeButton.setFocusable(false);
                phoneInput.setFocusable(false);
                phoneInput.setFocusableInTouchMode(false);

                // 发送手机验证码请求
                com.android.volley.toolbox.StringRequest codeRequest = new com.android.volley.toolbox
                        .StringRequest(com.android.volley.toolbox.StringRequest.Method.GET,
                        "https://api.shopapp.example/?m=Admin&c=Common&a=getCheckcode&mobile=" + AppUtils.encodeParam(phoneInput.getText().toString()) + "&keytype=4",
                        new BankBindResponseListener(this),
                        new BankBossVolleyErrorListener(this));
                // Same 20 s, one-retry policy as the bind request.
                codeRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20 * 1000, 1, 1f));
                requestQueue.add(codeRequest);

                break;
            }
            case R.id.id_activity_user_bank3_boss_tv2:
                // Submits right away with the current phone and code text; no input check happens
                // in this class first.
                submitBankCard();
                break;
            case R.id.id_back:
                // The back arrow only finishes this screen, unlike the card list screen, which
                // opens a home screen.
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank3_boss);
        try
        {
            AppActivityManager.getInstance().addActivity(UserBank3BossActivity.this);

            // These keys match the bundle that UserBank2BossActivity fills before starting this
            // screen.
            userId = getIntent().getStringExtra("uid");
            userType = getIntent().getStringExtra("type");
            realName = getIntent().getStringExtra("realname");
            cardCode = getIntent().getStringExtra("cardcode");
            identityCode = getIntent().getStringExtra("identitycode");
            bankId = getIntent().getStringExtra("bankid");
            // The queue must be ready before any click can send a request, so it is fetched before
            // initViews wires the buttons.
            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
            initViews();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                try
                {
                    if (1 == Integer.valueOf(userType))
                    {
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    else
                    {
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returns true for every key code, so every key-up is consumed, not just back.
        return true;
    }
}
