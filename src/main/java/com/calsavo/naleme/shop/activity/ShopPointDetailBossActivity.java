/*
 * Shows one boss message: its time, a name taken from the message text, and the full text.
 * onCreate gets the request queue and the messageid extra and binds the views. Then loadDetail
 * sends one GET request, and the response listener passes the parsed bean to deliverDetail. Every
 * result path ends the loading state that loadDetail started.
 */
package com.calsavo.naleme.shop.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ShopPointDetailBossBean;
import com.calsavo.naleme.utils.bean.ShopPointDetailBossDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopPointDetailBossActivity extends FragmentActivity implements View.OnClickListener  {

    com.google.gson.Gson gson = new com.google.gson.Gson();

    private ImageView backButton;                       //返回按钮
    private TextView titleText;
    private TextView timeView;                          //展示时间
    private TextView nameView;
    private TextView contentView;                       //展示内容
    private LinearLayout shareLayout;

    //intent传递的参数
    private String messageId;
    /**
     * Holds the last loaded message; it is replaced on each successful response.
     */
    private ShopPointDetailBossDataBean detailData;

    private com.android.volley.RequestQueue requestQueue;           //请求队列

    /**
     * Ends loading so back works again, then shows the Volley error text.
     */
    private void showError(VolleyError error) {
        setLoadingState(true);
        Toast.makeText(this,error.toString(),Toast.LENGTH_SHORT).show();
    }

    //供请求监听器调用
    static void deliverError(ShopPointDetailBossActivity activity, VolleyError error) {
        activity.showError(error);
    }

    /**
     * Static bridges that let the request listener classes in this package reach the private
     * handlers.
     */
    static void deliverDetail(ShopPointDetailBossActivity activity, ShopPointDetailBossBean bean) {
        activity.showDetail(bean);
    }

    static void deliverLoadingState(ShopPointDetailBossActivity activity, Boolean bool) {
        activity.setLoadingState(bool);
    }

    static void deliverStringResponse(ShopPointDetailBossActivity activity, String response) {
        activity.onStringResponse(response);
    }

    private void showDetail(ShopPointDetailBossBean bean) {
        setLoadingState(true);
        if(bean != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(bean.getData() != null) {
                detailData = bean.getData();
                if(detailData != null) {
                    // addtime is in seconds; multiplying by 1000L turns it into milliseconds in
                    // long arithmetic before it is formatted as date and time.
                    timeView.setText(dateFormat.format(new Date(detailData.getAddtime()*1000L)));
                    // Splits on the full-width colon, so content "A：hello" gives the name "A".
                    // Text without that colon stays whole, and the name view then shows the full
                    // content.
                    String[] names = detailData.getContent().split("\uff1a");
                    nameView.setText(names[0]);
                    contentView.setText(detailData.getContent());
                }
            }
        }

    }

    /**
     * true means idle: the share layout is hidden and back is enabled. false means a request is in
     * flight: the layout is shown and back is blocked.
     */
    private void setLoadingState(Boolean bool) {
        if(bool) {
            shareLayout.setVisibility(View.INVISIBLE);
        }else {
            shareLayout.setVisibility(View.VISIBLE);
        }
        backButton.setClickable(bool);
        backButton.setFocusable(bool);
    }

    /**
     * Ends loading only; the raw string is not shown.
     */
    private void onStringResponse(String response) {
        setLoadingState(true);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        timeView = (TextView) findViewById(R.id.id_activity_shop_point_detail_tv1);         //时间
        nameView = (TextView) findViewById(R.id.id_activity_shop_point_detail_tv2);
        contentView = (TextView) findViewById(R.id.id_activity_shop_point_detail_tv3);      //内容
        titleText.setText(getResources().getString(R.string.shop_infor_text6));

        backButton.setOnClickListener(this);

        // shareLayout is bound last, but still before loadDetail calls setLoadingState, which
        // needs it.
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // Loading starts here and is ended by whichever deliver method the listeners call.
        setLoadingState(false);
        // messageid comes straight from the intent and is appended without encoding, along with
        // the boss token.
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.GET,
                "https://app.service.example/?m=Admin&c=Shop&a=messageInfo"
                        +"&messageid="+messageId
                        +"&token="+AppUtils.getBossToken(this),
                new ShopPointDetailBossResponseListener(this),
                new ShopPointDetailBossErrorListener(this));

        int socketTimeout = 20000;//20秒
        // The timeout is 20 s with one retry; Volley grows the timeout by 1.0×, so the retry waits
        // 40 s.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // No result is set here; the caller simply resumes.
                case R.id.id_back:
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
                default:
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_point_detail_boss);
        try {
            AppActivityManager.getInstance().addActivity(ShopPointDetailBossActivity.this);

            // requestQueue is set before loadDetail, which adds the request to it.
            requestQueue = com.calsavo.naleme.utils.VolleyHelper.getInstance(this).getRequestQueue();
            messageId = getIntent().getStringExtra("messageid");
            initViews();
            loadDetail();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 相应返回
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returns true for every key code, consuming all key-up events.
        return true;
    }


}
