/*
 * Lets a boss change their password. findViews looks up the views, sets the title and attaches
 * listeners; fillLabels then colours the first character of each field label red. Tapping submit
 * locks the form and sends uid, the fixed type 1, the old, new and confirmation passwords and the
 * boss token through a FormRequest. onRegisterSuccess closes the screen, while onUpdateResponse
 * and showError unlock the form and show a toast. uid is read only in onCreate, so it must arrive
 * in the "uid" extra.
 */
package com.calsavo.naleme.user.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormRequest;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.RegeditBean;
import com.google.gson.Gson;

public class UserSet2BossActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView backView; // 标题栏返回按钮
    private TextView titleText; // 标题栏标题

    private TextView accountNameLabel; // 旧密码提示
    private TextView pass1Label; // 新密码提示
    private TextView pass2Label; // 确认密码提示
    private EditText oldPassEdit; // 旧密码文本框
    private EditText pass1Edit; // 新密码文本框
    private EditText pass2Edit; // 确认密码文本框
    private TextView registerText; // 提交

    private LinearLayout shareLayout; // 加载状态布局

    private RequestQueue requestQueue; // 网络请求队列

    Gson gson = new Gson(); // JSON 解析工具


    //ID
    private String uid;

    /**
     * 首字符标红
     */
    private SpannableStringBuilder highlightFirst(String string) {
        // A span is laid over the label text and only offsets 0 to 1 are coloured: for "abc", only
        // "a" turns red. The text must not be empty, because an end offset of 1 past an empty
        // string makes setSpan throw.
        SpannableStringBuilder ss = new SpannableStringBuilder(string);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not coloured.
        ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * 网络请求失败
     *
     * @param error 失败信息
     */
    void showError(VolleyError error) {
        // Unlocks the form so the user can retry, then shows the text of VolleyError.toString().
        setLoading(true);
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 接收到数据
     *
     * @param data 服务端返回的数据
     */
    void onRegisterSuccess(RegeditBean data) {
        // 设置加载状态
        setLoading(true);

        // The success toast comes before finish, and the animation pair is applied right after
        // finish, as on the other exits.
        Toast.makeText(this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

        //成功关闭本页
        finish();

        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * 设置加载状态
     *
     * @param isLoading 加载状态
     */
    void setLoading(Boolean isLoading) {
        // true hides the overlay and re-enables back, submit and all three password boxes. false
        // shows the overlay and disables them while the request runs.
        if (isLoading) {
            shareLayout.setVisibility(View.INVISIBLE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }

        backView.setClickable(isLoading);
        backView.setFocusable(isLoading);

        registerText.setClickable(isLoading);
        registerText.setFocusable(isLoading);

        // Turning both focus flags off keeps the keyboard away from the password boxes during a
        // request; true turns them back on.
        oldPassEdit.setFocusable(isLoading);
        oldPassEdit.setFocusableInTouchMode(isLoading);

        pass1Edit.setFocusable(isLoading);
        pass1Edit.setFocusableInTouchMode(isLoading);

        pass2Edit.setFocusable(isLoading);
        pass2Edit.setFocusableInTouchMode(isLoading);
    }

    /**
     * 恢复加载状态
     *
     * @param msg 信息内容
     */
    void onUpdateResponse(String msg) {
        // Unlocks the form and shows the given text.
        setLoading(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置提示文字
     */
    private void fillLabels() {
        // Each label goes through highlightFirst. This must run after findViews, which fills the
        // label fields; an empty label string would throw here and skip the labels after it.
        accountNameLabel.setText(highlightFirst(getResources().getString(R.string.user_text27)));
        pass1Label.setText(highlightFirst(getResources().getString(R.string.user_text28)));
        pass2Label.setText(highlightFirst(getResources().getString(R.string.user_text29)));
    }

    /**
     * 查询各个控件
     */
    private void findViews() {
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
        backView = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);

        accountNameLabel = (TextView) findViewById(R.id.id_activity_user_set2_boss_account_name_tv); // 旧密码提示
        pass1Label = (TextView) findViewById(R.id.id_activity_user_set2_boss_account_pass1_tv); // 新密码提示
        pass2Label = (TextView) findViewById(R.id.id_activity_user_set2_boss_account_pass2_tv); // 确认密码提示

        oldPassEdit = (EditText) findViewById(R.id.id_activity_user_set2_boss_account_name_et); // 旧密码文本框
        pass1Edit = (EditText) findViewById(R.id.id_activity_user_set2_boss_account_pass1_et); // 新密码文本框
        pass2Edit = (EditText) findViewById(R.id.id_activity_user_set2_boss_account_pass2_et); // 确认密码文本框

        // onClick matches the submit button on this same id.
        registerText = (TextView) findViewById(R.id.id_fragment_register_boss_register_tv);

        // 设置标题
        titleText.setText(getResources().getString(R.string.user_text26));

        // 设置监听事件
        backView.setOnClickListener(this);
        // Listeners are attached only after every field is assigned, so the callbacks never see a
        // null view.
        registerText.setOnClickListener(this);

        oldPassEdit.setOnFocusChangeListener(this);
        pass1Edit.setOnFocusChangeListener(this);
        pass2Edit.setOnFocusChangeListener(this);
    }

    /**
     * 提交密码修改
     */
    private void submitPasswordUpdate() {
        // Locking before the request is built keeps repeated taps from sending it twice.
        setLoading(false);

        // uid is sent as read from the Intent and type is fixed at 1. Each of the three password
        // values passes through AppUtils.encodeParam. The new password and its confirmation are
        // both sent without being compared here.
        StringRequest request = new FormRequest("https://app.merchant.example/?m=Admin&c=Member&a=updatePassword", "uid=" + uid + "&type=1" + "&oldpassword=" + AppUtils.encodeParam(oldPassEdit.getText().toString()) + "&password=" + AppUtils.encodeParam(pass1Edit.getText().toString()) + "&confirmpassword=" + AppUtils.encodeParam(pass2Edit.getText().toString()) + "&token=" + AppUtils.getBossToken(this), new UserSet2BossResponseListener(this), new UserSet2BossErrorListener(this));
        // 20000 ms first timeout and one retry; with multiplier 1.0 the retry waits up to 40000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));

        requestQueue.add(request);
    }

    /**
     * 按钮事件
     *
     * @param view 按钮
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.id_back:
                    finish();

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
                // Shares its id with the submit button found in findViews.
                case R.id.id_fragment_register_boss_register_tv:
                    // 修改密码
                    submitPasswordUpdate();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_set2_boss);
        try {
            // Registration, the request queue and the uid extra all come before findViews and
            // fillLabels; an exception in any step is printed and the steps after it are skipped.
            AppActivityManager.getInstance().addActivity(this);

            // 获取网络请求队列
            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();

            // This is the only place uid is set; submitPasswordUpdate reads it on every tap.
            uid = getIntent().getStringExtra("uid");

            // 查询控件
            findViews();

            // 设置提示文字
            fillLabels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EditText 获焦/失焦事件
     *
     * @param view     控件 ID
     * @param hasFocus 焦点状态
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            switch (view.getId()) {
                case R.id.id_activity_user_set2_boss_account_name_et:
                    // 旧密码
                    if (hasFocus) {
                        // For each of the three boxes, the hint is cleared on focus and restored
                        // from its string resource when focus leaves.
                        oldPassEdit.setHint(null);
                    } else {
                        oldPassEdit.setHint(R.string.user_text23);
                    }
                    break;
                case R.id.id_activity_user_set2_boss_account_pass1_et:
                    // 新密码
                    if (hasFocus) {
                        pass1Edit.setHint(null);
                    } else {
                        pass1Edit.setHint(R.string.user_text24);
                    }
                    break;
                case R.id.id_activity_user_set2_boss_account_pass2_et:
                    // 确认密码
                    if (hasFocus) {
                        pass2Edit.setHint(null);
                    } else {
                        pass2Edit.setHint(R.string.user_text25);
                    }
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
                    finish();

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning true consumes every key-up, so only back has any effect.
        return true;
    }
}
