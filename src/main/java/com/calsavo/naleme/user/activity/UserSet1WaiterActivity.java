/*
 * Lets a waiter change the name stored for them. onCreate reads the waiter id and current name
 * from the Intent, then runs findViews, fillFields and bindListeners in that order, because the
 * last two use the views the first looks up. Tapping submit locks the form and queues a GET
 * request with the new name and the waiter token; onUpdateSuccess, showMessage and showError each
 * unlock it again. Leaving by the back arrow or the back key finishes this screen and opens
 * HomeWaiterActivity.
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
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.ApiRequest;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;

public class UserSet1WaiterActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView backView; // 标题栏返回按钮
    private TextView titleText; // 标题栏标题

    private EditText nameEdit; // 姓名编辑框
    private TextView registerText; // 提交

    private LinearLayout shareLayout; // 加载状态布局

    private RequestQueue requestQueue; // 网络请求队列

    Gson gson = new Gson(); // JSON 解析工具

    //店员ID
    private String waiterId;

    //店员姓名
    private String realName;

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
     * 设置加载状态
     *
     * @param isLoading 加载状态
     */
    void setLoading(Boolean isLoading) {
        // true hides the overlay and re-enables the back arrow, the submit text and the name box.
        // false shows the overlay and disables them while a request is in flight.
        if (isLoading) {
            shareLayout.setVisibility(View.INVISIBLE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }

        backView.setClickable(isLoading);
        backView.setFocusable(isLoading);

        registerText.setClickable(isLoading);
        registerText.setFocusable(isLoading);

        nameEdit.setFocusable(isLoading);
        nameEdit.setFocusableInTouchMode(isLoading);
    }

    /**
     * 展示 Toast 信息
     *
     * @param msg 信息内容
     */
    void showMessage(String msg) {
        // Shows the given text and unlocks the form so it can be edited and sent again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        setLoading(true);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // 设置监听事件
        backView.setOnClickListener(this);
        // Needs findViews to have run, since these fields are null until it does.
        registerText.setOnClickListener(this);

        nameEdit.setOnFocusChangeListener(this);
    }

    /**
     * 填充内容
     */
    private void fillFields() {
        // 设置标题和名字
        titleText.setText(getResources().getString(R.string.waiter_query_s7));

        // Prefills the box with the name from the "realname" extra; if the extra is missing,
        // setText(null) leaves the box empty.
        nameEdit.setText(realName);
    }

    /**
     * 查询各个控件
     */
    private void findViews() {
        backView = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);

        nameEdit = (EditText) findViewById(R.id.id_fragment_register_boss_shop_name_et);
        registerText = (TextView) findViewById(R.id.id_fragment_register_boss_register_tv);

        shareLayout = (LinearLayout) findViewById(R.id.id_share);
    }

    /**
     * 修改成功
     */
    final void onUpdateSuccess() {
        setLoading(true);

        // Result code 100 with an empty Intent has to be set before finish for the caller's
        // onActivityResult to receive it; the result carries only the code.
        setResult(100, new Intent());

        finish();

        Toast.makeText(this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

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
                    // This finishes and then starts HomeWaiterActivity itself, so this branch
                    // always leads to the waiter home screen, not to whatever launched this one.
                    finish();
                    startActivity(new Intent(this, HomeWaiterActivity.class));

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
                case R.id.id_fragment_register_boss_register_tv:
                    // Locking first keeps a second tap from queuing a duplicate request.
                    setLoading(false);

                    // waiterid goes into the query unencoded and type is fixed at 2. Only the
                    // typed name passes through AppUtils.encodeParam, and the token comes from
                    // AppUtils.getWaiterToken.
                    ApiRequest apiRequest = new ApiRequest(ApiRequest.Method.GET, "https://app.merchant.example/?m=Admin&c=Member&a=updateName" +"&waiterid="+waiterId+"&realname=" + AppUtils.encodeParam(nameEdit.getText().toString())+"&type=2" + "&token=" + AppUtils.getWaiterToken(UserSet1WaiterActivity.this), new WaiterNameResponseListener(this), new UserSet1WaiterErrorListener(this));
                    // 20000 ms first timeout and one retry; with multiplier 1.0 the retry's
                    // timeout grows to 40000 ms.
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));

                    requestQueue.add(apiRequest);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_set1_waiter);
        try {
            // The extras and the request queue are fetched before the views are set up; an
            // exception in any step is printed and the steps after it are skipped.
            AppActivityManager.getInstance().addActivity(this);

            //获取店员ID
            waiterId = getIntent().getStringExtra("waiterid");

            //店员姓名
            realName = getIntent().getStringExtra("realname");

            // 获取网络请求队列
            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();

            // 查询控件
            findViews();

            // 设置标题栏标题
            fillFields();

            // 绑定监听
            bindListeners();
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
                case R.id.id_fragment_register_boss_shop_name_et:
                    // 姓名
                    if (hasFocus) {
                        // The hint is cleared while typing and restored from its resource when
                        // focus leaves.
                        nameEdit.setHint(null);
                    } else {
                        nameEdit.setHint(R.string.waiter_query_s6);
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
                    // Same as the back arrow: finish, then open the waiter home screen.
                    startActivity(new Intent(this, HomeWaiterActivity.class));

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning true consumes every key-up, so keys other than back do nothing here.
        return true;
    }
}
