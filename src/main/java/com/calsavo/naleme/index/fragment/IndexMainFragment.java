/*
 * Entry screen that hosts the boss and waiter login forms behind two tabs. onCreateView marks the
 * app as started, locks pager swiping and starts a version check while the tabs are disabled. The
 * response either routes an update message through the handler or calls showLoginTypeFragment,
 * which chooses the boss or waiter form from the saved login type, unlocks the tabs and creates
 * the fragment manager. Tab clicks then reuse that manager with one transaction per click: hide
 * both forms, show or add one, commit. A failed version check ends the process.
 */
package com.calsavo.naleme.index.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.index.activity.MainActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.MyViewPager;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.BossUpdateBean;

/**
 * 登陆界面的Fragment
 */
public class IndexMainFragment extends Fragment implements View.OnClickListener {
    private TextView bossTab; //老板登陆按钮
    private TextView waiterTab; //员工登陆按钮
    private LinearLayout shareLayout; //分享控件
    private String versionName; //获取版本号
    private RequestQueue requestQueue; //全局的网络请求队列对象
    private HomeUserBossPopWindow updateDialog; //更新提示框
    private MainActivity mainActivity; //主程序的上下文
    private FragmentManager fragmentManager; // Fragment管理者对象
    /**
     * Each transaction is used for one change set. hideFragments and the show methods only record
     * onto whichever transaction is current, so a new one must be begun before calling them.
     */
    private FragmentTransaction fragmentTransaction;
    private IndexMainBossFragment bossFragment;
    private IndexMainWaiterFragment waiterFragment;
    private MyViewPager viewPager;
    private View rootView;
    private com.google.gson.Gson gson = new com.google.gson.Gson(); //Gson对象，默认实例化

    /**
     * Created with this fragment and sent messages from checkVersion with what set to 1.
     */
    Handler handler = new UpdateHandler(this);

    /**
     * Dismisses the prompt, starts ApkDownloadTask with the package address, then calls
     * setLoading(false): the share layout becomes visible and both tabs stay disabled, so no login
     * form is reached from this path.
     */
    final void downloadAndInstallUpdate () {
        //关闭弹出框
        AppUtils.dismissPopup(updateDialog, getActivity());
        new ApkDownloadTask(this).execute("https://upload.storeapp.example/download/storeapp.apk");
        setLoading(false);
    }

    /**
     * 更新提示框的点击事件
     */
    private android.view.View.OnClickListener updateClickListener = new MainPopupClickListener(this);

    final void showUpdateDialog() {
        //判断是否有权限
        if (AppUtils.lacksPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The permission request uses request code 4 and does not wait for an answer. The
            // dialog below is shown whether the permission is granted or not.
            AppUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        }

        //提示框开启更新程序
        AppUtils.dimBackground(getActivity());
        updateDialog = new HomeUserBossPopWindow(getActivity(), updateClickListener, getResources().getString(R.string.waiter_query_s41), getResources().getString(R.string.user_text38), getResources().getString(R.string.waiter_query_s42), "ver");
        // This id is the boss tab, so the dialog is anchored to the same view as bossTab, centred
        // in its window.
        updateDialog.showAtLocation((View) rootView.findViewById(R.id.id_index_main_tv1), Gravity.CENTER, 0, 0);
    }



    final void showLoginTypeFragment () {
        // setLoading(true) hides the share layout and makes both tabs clickable. It runs here
        // because fragmentManager is assigned in this method, and onClick needs it.
        setLoading(true);

        String loginType = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString("naleme_login_type", "");
        // Only the exact value "waiter" selects the waiter form. An empty, missing or any other
        // stored type, including "boss", falls through to the boss form.
        if ("waiter".equals(loginType)) {
            //颜色改变
            waiterTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg1));
            waiterTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color1));
            bossTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg2));
            bossTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color2));

            // 获取Fragment管理者对象
            fragmentManager = getChildFragmentManager();

            // 获取Fragment事务管理者对象
            fragmentTransaction = fragmentManager.beginTransaction();
            // This runs before the new fragment is created. On a repeat call, the fragment left
            // from an earlier call is hidden, and the field is then replaced with a new instance.
            hideFragments();
            waiterFragment = new IndexMainWaiterFragment();
            // The waiter form is tagged "register" and the boss form "login". Both go into the
            // same frame, with the one not chosen hidden.
            fragmentTransaction.add(R.id.id_index_main_framelayout, waiterFragment,"register");
            fragmentTransaction.commit();
        } else {
            //颜色改变
            bossTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg1));
            bossTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color1));
            waiterTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg2));
            waiterTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color2));

            // 获取Fragment管理者对象
            fragmentManager = getChildFragmentManager();

            // 获取Fragment事务管理者对象
            fragmentTransaction = fragmentManager.beginTransaction();
            hideFragments();

            bossFragment = new IndexMainBossFragment();
            //添加到Activity中
            fragmentTransaction.add(R.id.id_index_main_framelayout, bossFragment, "login");
            // 提交事务
            fragmentTransaction.commit();
        }
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments() {

        //隐藏已创建的Fragment
        if (bossFragment != null) {
            // Writes into the current fragmentTransaction field and calls nothing on its own, so
            // the caller must begin a transaction first and commit it afterwards.
            fragmentTransaction.hide(bossFragment);
        }

        if (waiterFragment != null) {
            fragmentTransaction.hide(waiterFragment);
        }

    }

    private void showBossFragment() {
        //判断是否新建过
        if (bossFragment == null) {
            bossFragment = new IndexMainBossFragment();

            //添加到Activity的FrameLayout中
            fragmentTransaction.add(R.id.id_index_main_framelayout, bossFragment, "login");
        } else {
            fragmentTransaction.show(bossFragment);
        }
    }

    private void showWaiterFragment() {
        //判断是否新建过
        if (waiterFragment == null) {
            waiterFragment = new IndexMainWaiterFragment();
            fragmentTransaction.add(R.id.id_index_main_framelayout, waiterFragment,"register");
        } else {
            fragmentTransaction.show(waiterFragment);
        }
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {

        //获取包管理对象
        PackageManager packageManager = getActivity().getPackageManager();

        //获取APK当前版本号
        PackageInfo packInfo = null;
        try {
            // Package info for this app's own package name, flags 0.
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionName = String.valueOf(packInfo.versionName);

        //更新本地缓存当前版本
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).edit();//拿到操作Sharedpreferences的编辑器
        // The version name string, such as 1.2.0, is stored under this key and also sent to the
        // server as the number parameter below.
        editor.putString("naleme_versionCode", versionName);
        editor.commit();

        // The share layout becomes visible and the tabs are disabled while the request runs, so
        // onClick cannot use the still-unset fragmentManager.
        setLoading(false);

        //配置网络请求对象
        StringRequest updateRequest = new StringRequest(Method.GET, "https://app.storeapp.example/?m=Admin&c=Version&a=newVersion" + "&number=" + versionName + "&type=1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body, so an empty response takes the same path as
                // a response with no message.
                BossUpdateBean updateBean = gson.fromJson(response, BossUpdateBean.class);
                // Any missing level from data down to the message is treated as no update: the
                // login tabs are shown, not an error.
                if (updateBean == null || updateBean.getData() == null || updateBean.getData().getVersion() == null || updateBean.getData().getVersion().getMsg() == null) {
                    showLoginTypeFragment();
                    return;
                }

                // Only the exact text update_yes triggers the update path. Any other message, such
                // as a no-update reply, falls through to showLoginTypeFragment.
                if ("update_yes".equals(updateBean.getData().getVersion().getMsg())) {
                    Message message = new Message();
                    // The message carries what 1 and this fragment as obj, so the handler has the
                    // fragment instance it acts on.
                    message.what = 1;
                    message.obj = IndexMainFragment.this; //设置外部类的上下文
                    handler.sendMessage(message); //执行对话框提示弹出框
                    return;
                }

                //不需要更新
                showLoginTypeFragment();
            }
        }, new VersionErrorListener(this));

        //设置请求的超时时间和重复获取次数
        updateRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1f));

        //添加到网络请求队列中
        requestQueue.add(updateRequest);
    }

    /**
     * A network or timeout failure shows the error text and then ends the whole process, so the
     * login tabs are never shown after a failed check.
     */
    void onVersionError(VolleyError error) {
        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
        setLoading(true);
        System.exit(0);
    }

    void setLoading(Boolean flag) {
        try {
            // true hides the share layout and enables both tabs; false shows it and disables them,
            // so the share layout and the tabs are never usable at the same time.
            if (flag) {
                shareLayout.setVisibility(View.INVISIBLE);//隐藏分享控件
            } else {
                shareLayout.setVisibility(View.VISIBLE);//恢复
            }

            bossTab.setClickable(flag);
            bossTab.setFocusable(flag);

            waiterTab.setClickable(flag);
            waiterTab.setFocusable(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_main, null);

        try {
            //强转要控制的上下文
            mainActivity = (MainActivity) getActivity();

            //获取全局的网络请求队列对象
            requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();

            //写入本地缓存的登陆标志
            SharedPreferences.Editor editor = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).edit();
            // Written on every creation of this fragment, before the version check, whatever its
            // result.
            editor.putString("naleme_login_mark", "ok");
            editor.commit();

            //设置ViewPager不可滑动
            viewPager = (MyViewPager) mainActivity.getViewPager();
            // Swiping is locked so the user can only leave this page through code, not by dragging
            // to the guide pages.
            viewPager.setScrollble(false);

            //实例化
            bossTab = (TextView) rootView.findViewById(R.id.id_index_main_tv1);
            waiterTab = (TextView) rootView.findViewById(R.id.id_index_main_tv2);
            shareLayout = (LinearLayout) rootView.findViewById(R.id.id_share);


            //事件处理
            bossTab.setOnClickListener(this);
            waiterTab.setOnClickListener(this);


            // Runs last, after the tabs and share layout exist, because checkVersion calls
            // setLoading, which touches them.
            checkVersion();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 返回视图对象
        return rootView;
    }

    /**
     * 处理各个视图的点击事件
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        try {
            // The manager is only set by showLoginTypeFragment. The tabs stay disabled until that
            // runs, which keeps this line from running with a null manager.
            fragmentTransaction = fragmentManager.beginTransaction();
            hideFragments();
            //在处理各个点击事件都全部执行一个方法，通过不同的ID来区分类别
            switch (view.getId()) {
                case R.id.id_index_main_tv1:
                    //颜色修改
                    bossTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg1));
                    bossTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color1));
                    waiterTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg2));
                    waiterTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color2));
                    showBossFragment();
                    break;
                case R.id.id_index_main_tv2:
                    //颜色修改
                    waiterTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg1));
                    waiterTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color1));
                    bossTab.setBackgroundColor(getActivity().getResources().getColor(R.color.index_bg2));
                    bossTab.setTextColor(getActivity().getResources().getColor(R.color.index_font_color2));
                    showWaiterFragment();
                    break;
            }
            // One commit covers the hide and the show or add, so the switch between forms happens
            // as a single change.
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
