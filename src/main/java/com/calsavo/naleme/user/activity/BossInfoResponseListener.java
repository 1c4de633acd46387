/*
 * Handles the boss info reply for UserSetBossActivity in two stages, with AppUtils.isErrorResponse
 * deciding whether the text is parsed as BossGetInforBean or as ErrorBean. A success bean with
 * code "0" goes to onBossInfoLoaded. An error bean with code "403" hides shareLayout, toasts a
 * re-login notice and opens the boss login. Other error codes are shown through showErrorToast.
 */
package com.calsavo.naleme.user.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.BossGetInforBean;
import com.calsavo.naleme.utils.bean.ErrorBean;

/**
 * Info Response Listener for UserSetBossActivity.
 */
class BossInfoResponseListener implements Response.Listener<String> {
    final UserSetBossActivity activity;

    BossInfoResponseListener(UserSetBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (!AppUtils.isErrorResponse(response)) {
                BossGetInforBean br = activity.gson.fromJson(response,
                        BossGetInforBean.class);
                // A non-error response whose code is not "0" is ignored and shows no message.
                if ("0".equals(br.getCode())) {
                    try {
                        activity.onBossInfoLoaded(br);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ErrorBean be = activity.gson.fromJson(response,
                        ErrorBean.class);
                if ("403".equals(be.getCode())) {
                    // The share layout is made invisible rather than gone, so it keeps its space
                    // in the layout while hidden.
                    activity.shareLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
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
