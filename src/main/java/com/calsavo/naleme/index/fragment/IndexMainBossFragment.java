/*
 * Login form for the boss account. onCreateView binds the fields and buttons, then skips straight
 * to HomeBossActivity if a saved login flag is found. A login click validates both fields,
 * disables every input and posts a form request whose listeners call back into showLoginError,
 * handleLoginResponse, showMessagePopup or onLoginFailed. Each of these re-enables the inputs
 * first. A successful response writes token, user details and the login flag into the app-private
 * preferences that redirectIfLoggedIn reads, then opens the home screen. The register,
 * forgot-password and service-phone buttons open other screens or a popup.
 */
package com.calsavo.naleme.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.index.activity.ForgetPassBossActivity;
import com.calsavo.naleme.index.activity.RegisterBossActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormRequest;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.MessagePopup;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.LoginBossBean;
import com.calsavo.naleme.utils.bean.LoginBossDataBean;

/**
 * 登陆界面的Fragment
 */
public class IndexMainBossFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    private TextView loginButton; //登陆按钮
    private TextView registerButton; //注册按钮
    private TextView forgetPassButton; //忘记密码按钮
    private EditText userEdit; //用户名编辑框
    private EditText passEdit; //密码编辑框
    private LinearLayout shareLayout; //分享控件
    /**
     * The queue comes from VolleyHelper's getInstance, so requests from this fragment share it
     * with the rest of the app rather than owning one.
     */
    private RequestQueue requestQueue; //全局的网络请求队列对象
    com.google.gson.Gson gson = new com.google.gson.Gson(); //Gson对象，默认实例化
    /**
     * Rebuilt on every service-phone click. The field always points at the latest popup.
     */
    HomeUserBossPopWindow serviceDialog;//弹出框类
    /**
     * Created in showMessagePopup and dismissed by messageClickListener, so that listener must
     * only fire after a popup has been shown.
     */
    MessagePopup messagePopup; //底部弹出信息框
    TextView servicePhoneView; //底部客服电话图标

    /**
     * 初始化视图对象
     *
     * @param mInflater           视图的填充对象
     * @param container           包含此Fragment的容器
     * @param savedInstanceState
     * @return 视图对象
     */
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {

        // 设置视图对象
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_main_boss, null);

        try {
            //获取全局的网络请求队列对象
            requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();

            //实例化各个对象
            userEdit = (EditText) mView.findViewById(R.id.id_fragment_index_main_boss_user_et);
            passEdit = (EditText) mView.findViewById(R.id.id_fragment_index_main_boss_pass_et);

            loginButton = (TextView) mView.findViewById(R.id.id_fragment_index_main_boss_login);
            registerButton = (TextView) mView.findViewById(R.id.id_fragment_index_main_boss_register);
            forgetPassButton = (TextView) mView.findViewById(R.id.id_fragment_index_main_boss_forget_pass);

            //分享控件
            shareLayout = (LinearLayout) mView.findViewById(R.id.id_share);
            servicePhoneView= (TextView) mView.findViewById(R.id.id_fragment_index_main_boss_service_phone);

            //校正按钮字体的颜色
            loginButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            registerButton.setTextColor(getActivity().getResources().getColor(R.color.white));

            //事件处理
            userEdit.setOnFocusChangeListener(this);
            passEdit.setOnFocusChangeListener(this);

            loginButton.setOnClickListener(this);
            registerButton.setOnClickListener(this);
            forgetPassButton.setOnClickListener(this);
            servicePhoneView.setOnClickListener(this);

            //检查登陆状态
            redirectIfLoggedIn();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 返回视图对象
        return mView;

    }

    /**
     * 已登陆时直接跳转到主界面
     */
    private void redirectIfLoggedIn() {
        try {
            // The preferences file is named after the package and shared with IndexMainFragment. A
            // missing key reads as the empty string, which never matches, so there is no redirect.
            if ("boss_login_ok".equals(getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString("naleme_login_boss", ""))) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HomeBossActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit); //设置切换的时候动画
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理各个视图的点击事件
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        try {
            //在处理各个点击事件都全部执行一个方法，通过不同的ID来区分类别
            switch (view.getId()) {
                //判断编辑框是否为空
                case R.id.id_fragment_index_main_boss_login:
                    // The user name is checked before the password, so only one toast is shown per
                    // click. TextUtils.isEmpty treats a string of spaces as filled in, so a name
                    // of " " still reaches attemptLogin.
                    if (TextUtils.isEmpty(userEdit.getText().toString())) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_user_name), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(passEdit.getText().toString())) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_user_pass), Toast.LENGTH_SHORT).show();
                    } else {
                        attemptLogin();
                    }
                    break;
                //跳转到注册界面
                case R.id.id_fragment_index_main_boss_register:
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), RegisterBossActivity.class);
                    getActivity().startActivity(intent1);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit); //设置切换的时候动画
                    break;
                //跳转到忘记密码界面
                case R.id.id_fragment_index_main_boss_forget_pass:
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), ForgetPassBossActivity.class);
                    // The type is passed as the string "1" rather than an int, so the receiving
                    // activity must read it as a string extra.
                    intent2.putExtra("type",String.valueOf(1)); //标识不同的界面
                    getActivity().startActivity(intent2);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit); //设置切换的时候动画
                    break;
                //拨打电话
                case R.id.id_fragment_index_main_boss_service_phone:
                    // Inputs stay disabled while the popup is open. Something in the popup's click
                    // path must call setInputsEnabled(true), or the form stays locked.
                    setInputsEnabled(false);

                    AppUtils.dimBackground(getActivity());

                    serviceDialog = new HomeUserBossPopWindow(getActivity(), clickListener, getResources().getString(R.string.waiter_query_s51), getResources().getString(R.string.user_text38), getResources().getString(R.string.activity_user_head_boss_tv3), "add_shop");//创建对话框
                    serviceDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                   break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出框对话框的事件监听函数
     */
    private View.OnClickListener serviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            serviceDialog.dismiss(); //关闭弹出框
            setInputsEnabled(true);
        }
    };
    /**
     * Passes this fragment to BossServicePhoneCallListener so that listener can reach the
     * fragment's package-visible methods. It is created during construction, before any view
     * exists.
     */
    View.OnClickListener clickListener = new BossServicePhoneCallListener(this);

    /**
     * 焦点变化的事件处理
     *
     * @param view     焦点变化的视图
     * @param hasFocus true表示获取，false表示失去
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            //判断有无焦点，并设置焦点时的默认文字
            switch (view.getId()) {
                case R.id.id_fragment_index_main_boss_user_et:
                    // The hint is cleared while the field has focus and put back when focus
                    // leaves, whether or not text was typed.
                    if (hasFocus) {
                        userEdit.setHint(null);
                    } else {
                        userEdit.setHint(R.string.fragment_index_boss_login_name_text);
                    }
                    break;
                case R.id.id_fragment_index_main_boss_pass_et:
                    if (hasFocus) {
                        passEdit.setHint(null);
                    } else {
                        passEdit.setHint(R.string.fragment_index_boss_login_pass_text);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试登陆操作
     */
    private void attemptLogin() {
        String url = "https://app.storeapp.example/?m=Admin&c=Login&a=login";
        // Uri.encode percent-encodes reserved characters, so a password such as a&b is sent as
        // a%26b and cannot split into an extra form field.
        String form = "username=" + Uri.encode(userEdit.getText().toString()) +
                "&password=" + Uri.encode(passEdit.getText().toString()) +
                "&type=1";

        // 配置登陆网络请求对象
        setInputsEnabled(false);
        // Inputs are disabled before the request is queued so a second tap cannot send a
        // duplicate. The retry policy gives a 20000 ms first timeout and one retry; with a
        // multiplier of 1, Volley doubles the timeout to 40000 ms for that retry, so the worst
        // case is about 60 s.
        StringRequest loginRequest = new FormRequest(url, form, new BossLoginListener(this), new BossLoginErrorListener(this));
        // 设置超时时间和重连次数
        loginRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1f));

        // 添加到网络请求队列中
        requestQueue.add(loginRequest);
    }

    // 登陆请求失败时恢复界面并提示错误
    void showLoginError(VolleyError error) {
        // Re-enabling comes first, so the form is usable again even if the toast fails.
        setInputsEnabled(true);
        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
    }

    // 登陆成功时保存用户信息并进入HomeBossActivity
    void handleLoginResponse(LoginBossBean loginBean) {
        setInputsEnabled(true);
        // A response with no data object only unlocks the form: nothing is saved, no message is
        // shown and the screen stays.
        if (loginBean != null && loginBean.getData() != null) {
            LoginBossDataBean data = loginBean.getData();
            //更新本地缓存
            SharedPreferences.Editor editor = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).edit();

            //保存Token数据
            editor.putString("naleme_token_boss", data.getToken());
            //保存登陆类型
            editor.putString("naleme_login_type", "boss");
            //保存用户登陆标志
            editor.putString("naleme_login_boss", "boss_login_ok");

            //保存相关的用户信息
            editor.putString("naleme_boss_uid", loginBean.getData().getUid());
            // These fields are read from the same data object as the token; null values are stored
            // as given.
            editor.putString("naleme_boss_shopid", loginBean.getData().getShopid());
            editor.putString("naleme_boss_joinqrcode", loginBean.getData().getJoinqrcode());
            editor.putString("naleme_boss_photo", loginBean.getData().getPhoto());

            //保存相关的用户账号密码
            editor.putString("naleme_login_boss_name", userEdit.getText().toString());
            // The text is read when the response arrives. The edits were made unfocusable during
            // the request, so this is the text that was sent.
            editor.putString("naleme_login_boss_pass", passEdit.getText().toString());

            //数据的提交
            editor.commit();

            //页面的跳转
            Intent intent = new Intent();
            // The editor was committed synchronously just above, so the login flag is already on
            // disk before this activity starts and redirectIfLoggedIn sees it on later visits.
            intent.setClass(getActivity(), HomeBossActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit); //设置切换的时候动画
        }
    }

    /**
     * 设置各个布局是否可以响应事件
     *
     * @param flag 是否
     */
    void setInputsEnabled(Boolean flag) {
        // Each button gets both calls: clickable alone would not stop keyboard or focus
        // navigation.
        loginButton.setClickable(flag);
        loginButton.setFocusable(flag);

        registerButton.setClickable(flag);
        registerButton.setFocusable(flag);

        forgetPassButton.setClickable(flag);
        forgetPassButton.setFocusable(flag);

        servicePhoneView.setClickable(flag);
        servicePhoneView.setFocusable(flag);

        // Focusable in touch mode is turned off too; otherwise a tap could still focus an edit
        // field while a request is running.
        userEdit.setFocusable(flag);
        userEdit.setFocusableInTouchMode(flag);

        passEdit.setFocusable(flag);
        passEdit.setFocusableInTouchMode(flag);

    }

    private View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only dismisses the popup. Inputs were already re-enabled in showMessagePopup before
            // the popup was shown.
            messagePopup.dismiss(); //关闭弹出框
        }
    };

    View.OnClickListener restoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlocks the form without closing any popup, for a caller that handles dismissal
            // itself.
            setInputsEnabled(true);
        }
    };

    void showMessagePopup(String message) {
        // Unlocks the form first, then shows the server message in a popup rather than a toast.
        setInputsEnabled(true);
        //设置弹出框的对话框内容
        messagePopup = new MessagePopup(getActivity(), messageClickListener, message);
        // The register button is only used as an anchor that supplies the window; the popup is
        // placed at the window's centre.
        messagePopup.showAtLocation(registerButton, Gravity.CENTER, 0, 0);
    }

    void onLoginFailed(String message) {
        // Shows the message as a short toast after unlocking the form, leaving the entered text in
        // place for another attempt.
        setInputsEnabled(true);
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
