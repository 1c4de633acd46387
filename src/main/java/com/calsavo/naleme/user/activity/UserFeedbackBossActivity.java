/*
 * Lets a boss or a waiter send a text feedback message. onCreate gets the shared request queue and
 * the "type" and "uid" extras, then wires the title bar, text box and submit button. Tapping
 * submit locks the screen with setLoading(false), picks the boss or waiter token by type, and
 * queues a GET request that carries uid, type, the encoded text and the token. onSubmitSuccess,
 * onMessage and showError all start with setLoading(true), which undoes that lock.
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
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.ApiRequest;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;

public class UserFeedbackBossActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private EditText contentEdit; // 用户输入
    private TextView submitView; // 提交

    private ImageView backView; // 标题栏返回按钮
    private TextView titleText; // 标题栏标题

    private LinearLayout shareLayout; // 加载状态布局

    private RequestQueue requestQueue; // 网络请求队列

    Gson gson = new Gson(); // JSON 解析工具

    /**
     * Role code from the Intent. Only "1" counts as boss; any other value, including null, takes
     * the waiter path in onSubmitSuccess.
     */
    String type;

    /**
     * Read from the "uid" extra and put into the request query unchanged.
     */
    private String uid;

    /**
     * 网络请求失败
     *
     * @param error 失败信息
     */
    void showError(VolleyError error) {
        // Unlocks the form first so the user can try again, then shows the text of
        // VolleyError.toString().
        setLoading(true);
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置加载状态
     *
     * @param isLoading 加载状态
     */
    void setLoading(Boolean isLoading) {
        // The flag means "interaction allowed". true hides the overlay and enables back, submit
        // and the text box. false shows the overlay and disables them, so submit can't be tapped
        // again while a request is pending.
        if (isLoading) {
            shareLayout.setVisibility(View.INVISIBLE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }

        backView.setClickable(isLoading);
        backView.setFocusable(isLoading);

        submitView.setClickable(isLoading);
        submitView.setFocusable(isLoading);

        // Turning both focus flags off keeps the keyboard away from the text box during a request;
        // true turns touch focus back on.
        contentEdit.setFocusable(isLoading);
        contentEdit.setFocusableInTouchMode(isLoading);
    }

    /**
     * 恢复加载状态
     *
     * @param msg 信息内容
     */
    void onMessage(String msg) {
        setLoading(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交成功
     */
    final void onSubmitSuccess() {
        // 设置加载状态
        setLoading(true);

        Toast.makeText(this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

        // Calling equals on the constant "1" works when type is null, and a null type goes to the
        // waiter branch.
        if (String.valueOf(1).equals(type)) {
            Intent intent = new Intent(this, HomeBossActivity.class);
            intent.putExtra("fragid","0");
            // The home screen is started with FLAG_ACTIVITY_NEW_TASK and extra fragid "0"; this
            // form then finishes below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else {
            Intent intent = new Intent(this, HomeWaiterActivity.class);
            intent.putExtra("fragid","0");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        // Finishing after the home screen starts takes the feedback form off the back stack.
        finish();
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
                // submitFeedback reads the text box when the button is tapped, so an empty box is
                // sent as an empty content parameter.
                case R.id.id_activity_user_feedback_boss_tv:
                    // 提交信息
                    submitFeedback();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_feedback_boss);
        try {
            // The request queue and the type and uid extras are fetched before initViews;
            // submitFeedback relies on all three being set.
            AppActivityManager.getInstance().addActivity(this);

            // 获取网络请求队列
            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();

            //获取类型(1老板 2店员)
            type = getIntent().getStringExtra("type");

            // 获取ID
            uid = getIntent().getStringExtra("uid");

            //初始化控件
            initViews();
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
                case R.id.id_activity_user_feedback_boss_et:
                    // 文本编辑框
                    if (hasFocus) {
                        // The hint is cleared while the box has focus and restored from its string
                        // resource when focus leaves, so it never covers typed text.
                        contentEdit.setHint(null);
                    } else {
                        contentEdit.setHint(R.string.user_text35);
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
        // Returning true consumes every key-up, not only back; only back has an action.
        return true;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
        backView = (ImageView) findViewById(R.id.id_back); // 标题栏返回按钮
        titleText = (TextView) findViewById(R.id.id_text); // 标题

        titleText.setText(getResources().getString(R.string.activity_user_feedback_boss_tv2)); // 标题栏标题

        contentEdit = (EditText) findViewById(R.id.id_activity_user_feedback_boss_et); // 反馈内容文本框
        submitView = (TextView) findViewById(R.id.id_activity_user_feedback_boss_tv); // 提交

        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        contentEdit.setOnFocusChangeListener(this);
    }

    /**
     * 提交意见反馈
     */
    private void submitFeedback() {
        // onSubmitSuccess, onMessage and showError each undo this lock with setLoading(true).
        setLoading(false);

        String token;

        // Integer.valueOf needs numeric text. "1" picks the boss token and any other number the
        // waiter token; null or non-numeric text throws NumberFormatException, which onClick
        // catches and prints.
        if(1== Integer.valueOf(type)){
            token= AppUtils.getBossToken(this);
        }else{
            token= AppUtils.getWaiterToken(this);
        }


        // uid, type and the token go into the query as they are; only the feedback text passes
        // through AppUtils.encodeParam.
        ApiRequest apiRequest = new ApiRequest(ApiRequest.Method.GET, "https://app.merchant.example/?m=Admin&c=Member&a=feedback" + "&uid=" + uid + "&type=" + type + "&content=" + AppUtils.encodeParam(contentEdit.getText().toString()) + "&token=" + token, new FeedbackBossResponseListener(this), new FeedbackBossErrorListener(this));
        // Volley policy: 20000 ms first timeout, at most one retry, and backoff multiplier 1.0.
        // The retry's timeout therefore grows to 40000 ms (the timeout plus the timeout times the
        // multiplier).
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));

        // The request goes on the queue shared through VolleyHelper; both listeners receive this
        // activity.
        requestQueue.add(apiRequest);
    }
}
