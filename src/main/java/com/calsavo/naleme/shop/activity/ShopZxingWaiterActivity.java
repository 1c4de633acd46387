/*
 * Shows a waiter's personal QR code image. onCreate gets the request queue and the waiterid extra
 * and binds the views, and requestQrCode sends one GET. The response listener passes the parsed
 * bean to deliverQrCode, which loads the image from the returned path on the upload host. The back
 * click listener is attached only after the request is queued. Because the response is delivered
 * later on the main thread, it cannot arrive first.
 */
package com.calsavo.naleme.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.ShopZxingWaiterBean;

/**
 * 老板员工品牌的二维码界面
 */
public class ShopZxingWaiterActivity extends Activity implements View.OnClickListener {

    com.google.gson.Gson gson = new com.google.gson.Gson();

    private ImageView backButton;           //返回
    private TextView titleText;
    private NetworkImageView qrImageView;           //回显二维码
    private LinearLayout shareLayout;                   //分享

    //传入参数
    private String waiterId;

    private com.android.volley.RequestQueue requestQueue;
    private com.android.volley.toolbox.ImageLoader imageLoader;



    /**
     * Starts the loading state, sets the title and queues the request, so titleText and the queue
     * must be set before this call.
     */
    private void requestQrCode() {
        setLoadingState(false);
        titleText.setText(getResources().getString(R.string.waiter_query_s31));
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.GET,
                "https://app.service.example/?m=Admin&c=Shop&a=myCode"
                        +"&waiterid="+waiterId
                        +"&token="+ AppUtils.getWaiterToken(this),
                new ShopZxingWaiterResponseListener(this),
                new ShopZxingWaiterErrorListener(this));

        int socketTimeout = 20000;//20秒
        // The timeout is 20 s with one retry; the backoff multiplier of 1.0 makes the retry wait
        // 40 s.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    /**
     * 出现错误
     * @param error
     */
    private void showError(VolleyError error) {
        setLoadingState(true);
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    //供请求监听器调用
    static void deliverError(ShopZxingWaiterActivity activity, VolleyError error) {
        activity.showError(error);
    }

    static void deliverQrCode(ShopZxingWaiterActivity activity, ShopZxingWaiterBean bean) {
        activity.showQrCode(bean);
    }

    static void deliverLoadingState(ShopZxingWaiterActivity activity, Boolean bool) {
        activity.setLoadingState(bool);
    }

    static void deliverStringResponse(ShopZxingWaiterActivity activity, String response) {
        activity.onStringResponse(response);
    }

    /**
     * 展示Zxing
     * @param bean
     */
    private void showQrCode(ShopZxingWaiterBean bean) {
        setLoadingState(true);
        // A new ImageLoader with its own BitmapLruCache is created on every response, so no bitmap
        // cache is shared between responses. The URL is the upload host plus the path from
        // bean.getData().getUrl().
        imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, new BitmapLruCache());
        qrImageView.setImageUrl("http://upload.service.example/"+bean.getData().getUrl(), imageLoader);
    }

    /**
     * 设置加载状态
     * @param bool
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
     * Ends loading only; the string is not used.
     */
    private void onStringResponse(String response) {
        setLoadingState(true);
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // Only the back button gets a listener.
        backButton.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
        qrImageView = (NetworkImageView) findViewById(R.id.id_aty_shop_waiter_zxing_iv);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.id_back:
                    // Hides the share layout before finishing and returns result code 202. The
                    // hardware back key instead opens HomeWaiterActivity without setting a result.
                    shareLayout.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent();
                    setResult(202,intent);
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
        setContentView(R.layout.activity_shop_waiter_zxing);
        // A failure anywhere in setup is printed and skipped; if it happens before setListeners,
        // back has no click listener.
        try {
            AppActivityManager.getInstance().addActivity(ShopZxingWaiterActivity.this);
            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
            waiterId = getIntent().getStringExtra("waiterid");
            initViews();
            requestQrCode();

            //控件监听
            setListeners();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 相应返回
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes every key-up event, not only back.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    finish();
                    Intent intent = new Intent(ShopZxingWaiterActivity.this, HomeWaiterActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return true;
    }

}
