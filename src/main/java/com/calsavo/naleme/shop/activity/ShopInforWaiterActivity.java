/*
 * Shows shop details for a waiter: the join QR image, the shop name with its join code, and the
 * first info entry's title, month range, join code, amount and introduction. onCreate reads the
 * intent extras and binds the views. Then loadData shows the QR image from the extra and sends one
 * GET request. The request listener classes call back through the static deliver methods. Every
 * result path first calls setLoadingState(true), which hides the share layout again and re-enables
 * the back button that loadData disabled.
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
import com.calsavo.naleme.utils.bean.ShopInforBossBean;
import com.calsavo.naleme.utils.bean.ShopInforBossData2Bean;
import com.calsavo.naleme.utils.bean.ShopInforBossData3Bean;
import com.calsavo.naleme.utils.bean.ShopInforBossDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 老板员工品牌信息
 */
public class ShopInforWaiterActivity extends Activity implements View.OnClickListener {
    com.google.gson.Gson gson = new com.google.gson.Gson();

    private ImageView backButton;       //返回
    private TextView titleText;         //标题
    private NetworkImageView qrImageView;       // 二维码

    private TextView titleView;
    private TextView dateView;
    private TextView joinCodeView;      //加盟码
    private TextView amountView;
    private TextView introView;         //品牌简介
    private TextView shopNameView;      //品牌名称

    private LinearLayout shareLayout;   //分享

    private String uid;
    private String type;
    private String shopId;      //店铺编号

    /**
     * This is the path from the intent extra joinqrCode; loadData appends it to the upload host
     * before any response arrives.
     */
    private String joinQrCode;      //店铺二维码路径

    private com.android.volley.RequestQueue requestQueue;

    private com.android.volley.toolbox.ImageLoader imageLoader;

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        qrImageView = (NetworkImageView) findViewById(R.id.id_activity_shop_infor_iv);
        titleView = (TextView) findViewById(R.id.id_activity_shop_infor_tv1);
        dateView = (TextView) findViewById(R.id.id_activity_shop_infor_tv2);
        joinCodeView = (TextView) findViewById(R.id.id_activity_shop_infor_tv3);
        amountView = (TextView) findViewById(R.id.id_activity_shop_infor_tv4);
        introView = (TextView) findViewById(R.id.id_activity_shop_infor_tv5);
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
        shopNameView = (TextView) findViewById(R.id.id_activity_shop_infor_tv);

        // It stays hidden until a request starts; setLoadingState(false) is what shows it.
        shareLayout.setVisibility(View.INVISIBLE);

        backButton.setOnClickListener(this);
    }

    /**
     * Ends the loading state before the toast, so back works again after a failed request.
     */
    private void showError(VolleyError error) {
        setLoadingState(true);
        Toast.makeText(this,error.toString(),Toast.LENGTH_SHORT).show();
    }

    //供请求监听器调用
    static void deliverError(ShopInforWaiterActivity activity, VolleyError error) {
        activity.showError(error);
    }

    static void deliverShopInfo(ShopInforWaiterActivity activity, ShopInforBossBean bean) {
        activity.showShopInfo(bean);
    }

    static void deliverLoadingState(ShopInforWaiterActivity activity, Boolean bool) {
        activity.setLoadingState(bool);
    }

    static void deliverStringResponse(ShopInforWaiterActivity activity, String response) {
        activity.onStringResponse(response);
    }

    /**
     * All fields come from data.getShop() and the first element of getInfo(). A null or empty info
     * array leaves the text views as they were, but the shop name and QR image are still set.
     */
    private void showShopInfo(ShopInforBossBean bean) {
        setLoadingState(true);
        if(bean != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            if(bean.getData() != null) {
                ShopInforBossDataBean data = bean.getData();
                if(data != null) {
                    ShopInforBossData2Bean data2 = data.getShop();
                    ShopInforBossData3Bean[] data3s = data.getInfo();
                    if(data2.getJoinqrcode() != null) {
                        qrImageView.setImageUrl("http://upload.service.example/"+data2.getJoinqrcode(), imageLoader);
                    }
                    shopNameView.setText(data.getShop().getShopname()+"("+data.getShop().getJoincode()+")");

                    if(data3s != null && data3s.length != 0) {
                        titleView.setText(data3s[0].getTitle());
                        // Begin and end times are in seconds. Multiplying by 1000L converts them
                        // to milliseconds in long arithmetic; each is then formatted as
                        // year-month, and the two are joined with a hyphen.
                        dateView.setText(dateFormat.format(new Date(data3s[0].getBegintime()*1000L))+"-"+dateFormat.format(new Date(data3s[0].getEndtime()*1000L)));
                        joinCodeView.setText(getResources().getString(R.string.shop_infor_text2)+data2.getJoincode());
                        amountView.setText(getResources().getString(R.string.shop_infor_text3) + String.valueOf(data3s[0].getAmount()));
                        introView.setText(getResources().getString(R.string.shop_infor_text4)+data3s[0].getIntroduction());
                    }
                }
            }
        }

    }

    /**
     * true means idle: the share layout is hidden and the back button is clickable and focusable.
     * false means a request is in flight: the layout shows and back is blocked, so the user cannot
     * leave mid-request.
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
     * Only ends the loading state; the response text is not parsed here.
     */
    private void onStringResponse(String response) {
        setLoadingState(true);


    }

    /**
     * 加载并刷新
     */
    private void loadData() {
        titleText.setText(getResources().getString(R.string.shop_infor_text1));
        // ImageLoader needs the request queue, so both are created here before any setImageUrl
        // call. Each loadData call makes a fresh loader with a new BitmapLruCache.
        requestQueue = com.calsavo.naleme.utils.VolleyHelper.getInstance(this).getRequestQueue();
        imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, new BitmapLruCache());
        // Drops this one cached entry from the queue's cache so that it is fetched again instead
        // of being served from cache.
        requestQueue.getCache().remove("http://upload.service.example/2130903089");
        qrImageView.setImageUrl("http://upload.service.example/"+joinQrCode, imageLoader);

        // The loading state starts before the request is queued and ends in whichever deliver
        // method the listeners call.
        setLoadingState(false);
        // shopid, type and the waiter token are appended as they are, with no URL encoding.
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.GET,
                "https://app.service.example/?m=Admin&c=Shop&a=waiterActivity"
                        +"&shopid="+shopId
                        +"&type="+type
                        +"&token="+AppUtils.getWaiterToken(this),
                new ShopInforWaiterResponseListener(this),
                new ShopInforWaiterErrorListener(this));

        int socketTimeout = 20000;//20秒
        // The initial timeout is 20 s, with one retry and a backoff multiplier of 1.0. Volley adds
        // timeout × 1.0 on the retry, so the second attempt waits 40 s, or about 60 s in all
        // before the error listener runs.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // The back button returns result code 202 to the caller. The hardware back key
                // below sets no result and opens HomeWaiterActivity instead.
                case R.id.id_back:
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
        setContentView(R.layout.activity_shop_infor_boss);
        // Any exception during setup is printed and swallowed, leaving the activity on screen with
        // whatever was bound so far.
        try {
            AppActivityManager.getInstance().addActivity(ShopInforWaiterActivity.this);
            joinQrCode=this.getIntent().getStringExtra("joinqrCode");
            uid=this.getIntent().getStringExtra("uid");
            type=this.getIntent().getStringExtra("type");
            shopId = this.getIntent().getStringExtra("shopid");
            // initViews must run before loadData, which uses titleText, qrImageView, shareLayout
            // and backButton.
            initViews();
            //加载并刷新
            loadData();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 相应返回
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key-up events are consumed here, not only back.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    finish();
                    // Finishes this screen and starts a new HomeWaiterActivity rather than
                    // returning to whatever launched it.
                    Intent intent = new Intent(ShopInforWaiterActivity.this, HomeWaiterActivity.class);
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
