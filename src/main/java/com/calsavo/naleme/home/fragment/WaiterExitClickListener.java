/*
 * Handles clicks in the waiter fragment's exit confirmation popup. Every click first calls
 * setControlsEnabled(true), then the view id picks the action. The second row only dismisses the
 * dialog. The third row also sends a GET exit request with the fragment's uid and token. Its
 * result goes to WaiterExitResponseListener and WaiterExitErrorListener, which reach the fragment
 * through this listener's field.
 */
package com.calsavo.naleme.home.fragment;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class WaiterExitClickListener implements View.OnClickListener{

    final HomeShopWaiterFragment fragment;

    WaiterExitClickListener(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        try{
            fragment.setControlsEnabled(Boolean.valueOf(true));
            switch (view.getId()){
                case R.id.id_home_user_boss_popwin_tv2:
                    AppUtils.dismissPopup(fragment.dialog, fragment.getActivity());
                    break;
                case R.id.id_home_user_boss_popwin_tv3:
                    AppUtils.dismissPopup(fragment.dialog, fragment.getActivity());
                    // The request uses the uid and token read at click time.
                    StringRequest request = new StringRequest(Request.Method.GET, "https://api.shop-service.example/?m=Admin&c=Shop&a=exitActivity&waiterid=" + fragment.uid + "&token=" + AppUtils.getToken(fragment.getActivity()), new WaiterExitResponseListener(this), new WaiterExitErrorListener(this));
                    // Sets a 20000 ms timeout with one retry. Volley adds timeout × multiplier on
                    // each retry, so the retry waits 20000 + 20000 × 1.0 = 40000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
                    fragment.queue.add(request);
                    break;
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
