/*
 * Lists point messages for a boss account, eight per page, in a pull-to-refresh list. The first
 * page arrives as JSON in the intent extra lists3 together with maxpage, so onCreate builds the
 * adapter without a network call. Later pages come from requestPage. The response listener hands
 * the parsed bean to deliverPointList, which replaces the rows and rebuilds the adapter. Tapping a
 * row marks it with status 1 locally and opens ShopPointDetailBossActivity with its message id.
 */
package com.calsavo.naleme.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.shop.adapter.ShopPointAdapter;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.ShopPointBossBean;
import com.calsavo.naleme.utils.bean.ShopPointBossData2Bean;

public class ShopPointBossActivity extends FragmentActivity implements View.OnClickListener {

    com.google.gson.Gson gson = new com.google.gson.Gson();

    private ImageView backButton;                       //返回按钮
    private TextView titleText;
    PullToRefreshListView listView;
    private ShopPointAdapter adapter;
    private LinearLayout shareLayout;

    ShopPointBossBean pointBossBean;
    //intent传递的参数
    private String uid;
    /**
     * Holds the rows of the current page only; openDetail indexes into it by list position.
     */
    private ShopPointBossData2Bean[] points;
    /**
     * The last page number reported by the server. It starts from the intent extra and is updated
     * by every successful page.
     */
    private int maxPage;
    /**
     * Pages start at 1 and are sent as limitstart. Paging stops when this reaches maxPage.
     */
    int pageIndex = 1;

    private com.android.volley.RequestQueue requestQueue;           //请求队列

    /**
     * After the toast, ShopPointBossSyncTask runs one second later on the list view's handler.
     */
    private void showError(VolleyError error) {
        setLoadingState(true);
        Toast.makeText(this,error.toString(),Toast.LENGTH_SHORT).show();
        listView.postDelayed(new ShopPointBossSyncTask(this), 1000);
    }

    //供请求监听器调用
    static void deliverError(ShopPointBossActivity activity, VolleyError error) {
        activity.showError(error);
    }

    static void deliverLoadingState(ShopPointBossActivity activity, Boolean bool) {
        activity.setLoadingState(bool);
    }

    static void deliverStringResponse(ShopPointBossActivity activity, String response) {
        activity.onStringResponse(response);
    }

    /**
     * A null bean or null data changes nothing except ending the loading state, so the list keeps
     * its previous rows.
     */
    private void showPointList(ShopPointBossBean bean) {
        setLoadingState(true);
        if(bean != null && bean.getData() != null) {
            maxPage = bean.getData().getMaxpage();
            // The loaded page replaces the rows held.
            points = bean.getData().getInfo();
            setupAdapter();
        }
    }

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
     * Only ends loading and then, one second later, runs ShopPointBossErrorMessageTask; the
     * response text itself is not read here.
     */
    private void onStringResponse(String response) {
        setLoadingState(true);
        listView.postDelayed(new ShopPointBossErrorMessageTask(this), 1000);
    }

    static void deliverPointList(ShopPointBossActivity activity, ShopPointBossBean bean) {
        activity.showPointList(bean);
    }

    /**
     * 点击事件处理
     * @param str		消息id+"&"+位置
     */
    final void openDetail(String str) {
        // Example: "57&3" gives message id "57" and row 3. Integer.valueOf throws on a non-numeric
        // position, and the array access throws if the position is outside points.
        String[] strs = str.split("&");

        // Status 1 is set before the detail screen opens, and notifyDataSetChanged redraws the row
        // at once.
        points[Integer.valueOf(strs[1])].setStatus(1);
        adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        Bundle budle = new Bundle();
        budle.putString("messageid", strs[0]);
        intent.putExtras(budle);
        intent.setClass(ShopPointBossActivity.this, ShopPointDetailBossActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        titleText.setText(getResources().getString(R.string.shop_infor_text5));

        listView = (PullToRefreshListView) findViewById(R.id.id_activity_shop_point_boss_lv);   //列表
        listView.setOnRefreshListener(new ShopPointBossRefreshListener(this));
        // BOTH enables the pull-down and pull-up gestures, and both are reported to
        // ShopPointBossRefreshListener.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

        backButton.setOnClickListener(this);
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        // Example: with maxPage 3 and pageIndex 2, the index becomes 3 and page 3 is requested.
        // The next call finds 3 >= 3, shows the limit toast and posts ShopPointBossLastPageTask
        // after one second.
        if(pageIndex >= maxPage) {
            Toast.makeText(this, getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
            listView.postDelayed(new ShopPointBossLastPageTask(this), 1000);
        }else {
            pageIndex ++;
            requestPage();
        }
    }

    /**
     * 加载请求哪一页的数据
     */
    final void requestPage() {
        // Blocks back and shows the share layout until a listener calls a deliver method.
        setLoadingState(false);
        // limitstart carries the 1-based pageIndex, perpage is fixed at 8, and uid comes from the
        // intent.
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.GET,
                "https://app.service.example/?m=Admin&c=Shop&a=sendMessage"
                        +"&uid="+uid
                        +"&type=1"
                        +"&limitstart="+pageIndex
                        +"&perpage=8"
                        +"&token="+AppUtils.getBossToken(this),
                new ShopPointBossResponseListener(this),
                new ShopPointBossErrorListener(this));

        int socketTimeout = 20000;//20秒
        // The timeout is 20 s with one retry; with multiplier 1.0, the retry waits 40 s.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        // A fresh adapter with a new item listener is built for each page, and
        // ShopPointBossUpdateTask runs one second after it is attached. If points is null, the
        // list is left untouched.
        if(points != null) {
            adapter = new ShopPointAdapter(this, points);
            adapter.setListener(new ShopPointBossItemClickListener(this));
            listView.setAdapter(adapter);
            listView.postDelayed(new ShopPointBossUpdateTask(this), 1000);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.id_back:
                    Intent intent = new Intent();
                    // Result code 1001 is returned both here and from the hardware back key.
                    setResult(1001,intent);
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
        setContentView(R.layout.activity_shop_point_boss);
        try {
            AppActivityManager.getInstance().addActivity(ShopPointBossActivity.this);

            // lists3 is optional, but maxpage is parsed before initViews. A missing or non-numeric
            // maxpage therefore throws, is printed, and leaves the views unbound.
            String str = getIntent().getStringExtra("lists3");
            if(str != null) points = new com.google.gson.Gson().fromJson(str, ShopPointBossData2Bean[].class);
            uid = getIntent().getStringExtra("uid");
            maxPage = Integer.valueOf(getIntent().getStringExtra("maxpage"));

            initViews();
            //初始化适配器
            setupAdapter();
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
                    Intent intent = new Intent();
                    setResult(1001,intent);
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Consumes every key-up event, not only back.
        return true;
    }


}
