/*
 * Collects the data for binding a bank card: cardholder name, card number, ID number, agreement
 * consent and a bank chosen from a spinner. initViews wires the fields and then requests the bank
 * list, which showBankTypes loads into the spinner behind a 99999 placeholder. On submit,
 * validateInput returns either the first problem to toast or "ok". On "ok", the values plus uid
 * and type go in a bundle to UserBank3BossActivity. Focus changes only toggle the input hints, and
 * back closes the screen.
 */
package com.calsavo.naleme.user.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;
import com.calsavo.naleme.utils.bean.BanKTypeBean;
import com.calsavo.naleme.utils.bean.BanKTypeDataBean;

import java.util.ArrayList;
import java.util.List;

public class UserBank2BossActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener
{
    // 标题区域
    private ImageView backButton;
    private TextView titleText;

    // 输入框
    private EditText realNameInput, cardCodeInput, idCodeInput;
    private TextView agreementLink, submitButton;
    private CheckBox agreeCheckBox;
    /**
     * Screen density, set in onCreate before initViews uses it to size the checkbox drawable.
     * Being static, it is shared by every instance of this class.
     */
    private static float density;
    private Drawable checkDrawable;

    // 下拉框
    private Spinner bankSpinner;
    private ArrayAdapter<BanKTypeDataBean> bankAdapter;

    private com.android.volley.RequestQueue requestQueue;
    private String userId, userType;

    // json对象
    Gson gson = new Gson();

    /**
     * Spinner items: index 0 is a placeholder with id 99999, and the server's banks follow in
     * response order.
     */
    private List<BanKTypeDataBean> bankList = new ArrayList<BanKTypeDataBean>();
    /**
     * 99999 means no bank is chosen. It matches the placeholder's id, and validateInput refuses
     * it.
     */
    int selectedBankId = 99999;

    /**
     * Only toasts the error; this screen has no overlay or locked controls to restore.
     */
    void showError(com.android.volley.VolleyError error)
    {
        Toast.makeText(UserBank2BossActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示银行类型列表
     *
     * @param banKTypeBean bankTypeBean
     */
    void showBankTypes(BanKTypeBean banKTypeBean)
    {
        // Needs both the bean and its data array. Otherwise no adapter is set, and selectedBankId
        // keeps 99999, so submitting is refused with the choose-bank message.
        if (null != banKTypeBean && null != banKTypeBean.getData())
        {
            BanKTypeDataBean[] banKTypeArrays = banKTypeBean.getData();
            // The placeholder uses the banktype string for both text fields. bankList is not
            // cleared first, so a second call would append another placeholder and repeat every
            // bank.
            bankList.add(new BanKTypeDataBean(99999, getString(R.string.banktype), getString
                    (R
                    .string.banktype)));
            for (int i = 0; i < banKTypeArrays.length; i++)
            {
                bankList.add(banKTypeArrays[i]);
            }
            // 建立适配器
            bankAdapter = new ArrayAdapter<BanKTypeDataBean>(this,
                    android.R.layout.simple_spinner_item, bankList);
            bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bankSpinner.setAdapter(bankAdapter);
            // The selection listener is attached only after the adapter holds items, and it is
            // built with this activity.
            bankSpinner.setOnItemSelectedListener(new Bank2ItemSelectedListener(this));
        }
    }

    void showToastMessage(String text)
    {
        Toast.makeText(UserBank2BossActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews()
    {
        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        realNameInput = (EditText) findViewById(R.id.id_activity_user_bank2_boss_et1);
        cardCodeInput = (EditText) findViewById(R.id.id_activity_user_bank2_boss_et2);
        idCodeInput = (EditText) findViewById(R.id.id_activity_user_bank2_boss_et3);
        agreementLink = (TextView) findViewById(R.id.id_activity_user_bank2_boss_tv1);
        submitButton = (TextView) findViewById(R.id.id_activity_user_bank2_boss_tv2);

        titleText.setText(getResources().getString(R.string.activity_user_bank2_boss_tv2));

        backButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        realNameInput.setOnFocusChangeListener(this);
        cardCodeInput.setOnFocusChangeListener(this);
        idCodeInput.setOnFocusChangeListener(this);

        agreeCheckBox = (CheckBox) findViewById(R.id.id_activity_user_bank2_boss_cb);
        checkDrawable = getResources().getDrawable(R.drawable.custom_check_btn);
        // setCompoundDrawables draws the drawable at the bounds set here, so it is sized to 15 dp;
        // at density 2.0 that is 30 by 30 px.
        checkDrawable.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
        agreeCheckBox.setCompoundDrawables(checkDrawable, null, null, null);

        bankSpinner = (Spinner) findViewById(R.id.id_fragment_shop_examine_ok_spinner);
        // In onCreate the spinner has not been laid out yet, so getHeight() is normally 0 here,
        // and so is the offset.
        bankSpinner.setDropDownVerticalOffset(0 - bankSpinner.getHeight());

        // Requested only after bankSpinner is assigned above, because showBankTypes sets the
        // spinner's adapter when the response arrives.
        loadBankTypes();
    }

    /**
     * 加载银行列表
     */
    private void loadBankTypes()
    {
        com.android.volley.toolbox.StringRequest bankTypeRequest = new com.android.volley.toolbox.StringRequest
                (com.android.volley.toolbox.StringRequest.Method.GET, "https://api.shopapp.example/?m=Admin&c=Common&a=getbank", new Bank2ResponseListener(this), new Bank2ErrorListener(this));
        // Same policy as the other requests: a 20 s timeout and one retry, so at most two
        // attempts.
        bankTypeRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20 * 1000, 1, 1f));
        requestQueue.add(bankTypeRequest);
    }

    /**
     * 验证输入
     *
     * @return
     */
    private String validateInput()
    {

        // Checks run in a fixed order and the first failure wins: with an empty name and an
        // unchecked box, only the name prompt comes back. TextUtils.isEmpty counts a field of
        // spaces as filled.
        if (TextUtils.isEmpty(realNameInput.getText()))
        {
            return "请输入持卡人姓名";
        }
        if (TextUtils.isEmpty(cardCodeInput.getText()))
        {
            return "请输入卡号";
        }
        if (TextUtils.isEmpty(idCodeInput.getText()))
        {
            return "请输入身份证号码";
        }
        if (!agreeCheckBox.isChecked())
        {
            return "请阅读并同意用户协议";
        }
        // Checked last, so the choose-bank prompt appears only once the three fields and the
        // agreement box pass.
        if (99999 == selectedBankId)
        {
            return "请选择开户行";
        }
        // "ok" is the success value that onClick compares against; every other return value is the
        // message to toast.
        return "ok";
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            switch (view.getId())
            {
            case R.id.id_activity_user_bank2_boss_tv1:
            {
                Intent intent = new Intent();
                // The agreement link opens UserBank4BossActivity and passes the agreement page
                // address in the "url" extra.
                intent.putExtra("url", "https://api.shopapp.example/?m=Index&c=Agree&a=bankagree");
                intent.setClass(UserBank2BossActivity.this, UserBank4BossActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            }
            case R.id.id_activity_user_bank2_boss_tv2:
            {
                String validation = validateInput();
                if ("ok".equals(validation))
                {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", userId);
                    bundle.putString("type", userType);
                    bundle.putString("realname", realNameInput.getText().toString());
                    bundle.putString("cardcode", cardCodeInput.getText().toString());
                    bundle.putString("identitycode", idCodeInput.getText().toString());
                    // The bank id travels as text, e.g. 3 becomes "3", like the other string
                    // extras that UserBank3BossActivity reads.
                    bundle.putString("bankid", "" + selectedBankId);
                    intent.putExtras(bundle);
                    intent.setClass(UserBank2BossActivity.this, UserBank3BossActivity.class);
                    // Started without finishing this screen, so backing out of the next step
                    // returns to this filled-in form.
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                else
                {
                    Toast.makeText(UserBank2BossActivity.this, validation, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.id_back:
            {
                // Both type branches close the screen the same way. A null or non-numeric type
                // makes Integer.valueOf throw, the catch prints it, and the screen stays open.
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
                break;
            }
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
        setContentView(R.layout.activity_user_bank2_boss);
        try
        {
            AppActivityManager.getInstance().addActivity(UserBank2BossActivity.this);
            // Must be set before initViews, which multiplies by it to size the checkbox drawable.
            density = this.getResources().getDisplayMetrics().density;

            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
            userId = getIntent().getStringExtra("uid");
            userType = getIntent().getStringExtra("type");

            initViews();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        try
        {
            switch (view.getId())
            {
            case R.id.id_activity_user_bank2_boss_et1:
            {
                // Each field drops its hint while focused and gets its own hint string back when
                // it loses focus, whether or not text was typed.
                if (hasFocus)
                {
                    realNameInput.setHint(null);
                }
                else
                {
                    realNameInput.setHint(R.string.user_text5);
                }
                break;
            }
            case R.id.id_activity_user_bank2_boss_et3:
            {
                if (hasFocus)
                {
                    idCodeInput.setHint(null);
                }
                else
                {
                    idCodeInput.setHint(R.string.user_text7);
                }
                break;
            }
            case R.id.id_activity_user_bank2_boss_et2:
            {
                if (hasFocus)
                {
                    cardCodeInput.setHint(null);
                }
                else
                {
                    cardCodeInput.setHint(R.string.user_text6);
                }
                break;
            }
            }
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
