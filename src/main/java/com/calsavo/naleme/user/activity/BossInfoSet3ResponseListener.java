/*
 * Success callback for the boss info request behind the Set3 screen, built like the Set1 listener.
 * The error check picks the bean class; then code "0" opens Set3, a 403 logs the boss out, and
 * other errors show the server message. A failure in openSet3Activity or showErrorToast is caught
 * at that call, while gson failures fall to the outer catch.
 */
package com.calsavo.naleme.user.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.BossGetInforBean;
import com.calsavo.naleme.utils.bean.ErrorBean;

/**
 * Set3 Info Response Listener for UserSetBossActivity.
 */
class BossInfoSet3ResponseListener implements Response.Listener<String> {
    final UserSetBossActivity activity;

    BossInfoSet3ResponseListener(UserSetBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Error bodies are split off first so each branch passes its own bean class to gson.
            if (!AppUtils.isErrorResponse(response)) {
                // If gson cannot map the body onto BossGetInforBean, the exception ends in the
                // outer catch and Set3 is not opened.
                BossGetInforBean br = activity.gson.fromJson(response,
                        BossGetInforBean.class);
                // Only code "0" opens the Set3 screen with the loaded info. Other codes on the
                // non-error path are ignored.
                if ("0".equals(br.getCode())) {
                    try {
                        activity.openSet3Activity(br);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ErrorBean be = activity.gson.fromJson(response,
                        ErrorBean.class);
                // A 403 hides the share layout, then shows a toast and leads to the boss login.
                if ("403".equals(be.getCode())) {
                    activity.shareLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                    // Runs last because toLogin clears the boss login, finishes the managed
                    // activities and starts MainActivity.
                    AppUtils.toLogin(activity, "boss");
                } else {
                    try {
                        activity.showErrorToast(be.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
