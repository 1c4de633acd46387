/*
 * Shows one activity's order history to the boss account as a paged, pull-to-refresh list.
 * onCreate reads the title, activity id and user id from the intent, binds the views and calls
 * loadNextPage. loadNextPage either sends the next request through requestOrders or, once
 * pageIndex reaches the server's maxpage, stops with a toast. Each request raises pageIndex, shows
 * the loading overlay and hands the reply to HisOneBossDetailListener or HisOneBossErrorListener,
 * both given this activity. showOrders turns a reply into rows and resizes the list, while
 * onRequestFailed and showError clear the loading state and post refresh runnables a second later.
 */
package com.calsavo.naleme.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.adapter.BossHistoryActivityAdapter;
import com.calsavo.naleme.home.model.ActivityBrief;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrOneActBossBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrOneActBossData2Bean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrOneActBossDataBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeDetailsHisOneActBossActivity extends AppCompatActivity implements View.OnClickListener {

    Gson gson = new Gson();

    // 网络请求后得到的Json对象
    HomeDetailsCurrOneActBossBean orderBean;
    /**
     * Set from VolleyHelper in onCreate; requestOrders adds to it, so it must exist before the
     * first request.
     */
    private RequestQueue requestQueue;


    private BossHistoryActivityAdapter orderAdapter;

    private LinearLayout loadingLayout;
    private TextView titleText;
    PullToRefreshListView listView;
    private ImageView backButton;

    private String activityId;
    private String userId;

    /**
     * Number of the last page requested: 0 before any request and 1 after the first. requestOrders
     * raises it before building the URL, and loadNextPage compares it with maxpage to stop paging.
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_details_boss_curr_one_act);

        try {
            AppActivityManager.getInstance().addActivity(this);
            requestQueue = VolleyHelper.getInstance(HomeDetailsHisOneActBossActivity.this).getRequestQueue();

            Intent intent = getIntent();
            // A missing extra becomes the text "null": in the request URL for uid or aid, and in
            // the title as "null订单明细".
            String activityTitle = intent.getStringExtra("key");
            activityId = intent.getStringExtra("aid");
            userId = intent.getStringExtra("uid");

            // Views must be bound before loadNextPage, because requestOrders calls setLoading,
            // which touches loadingLayout and backButton.
            initViews();
            loadNextPage();

            titleText.setText(activityTitle + "订单明细");

            backButton.setOnClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.id_share);
        loadingLayout.setVisibility(View.INVISIBLE);

        listView = (PullToRefreshListView) findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv);

        // Both pull directions go to HisOneBossPullRefreshListener; Mode.BOTH enables pull-down
        // and pull-up.
        listView.setOnRefreshListener(new HisOneBossPullRefreshListener(this));
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
    }

   /**
    * The flag is inverted: true hides the overlay and makes the back button clickable again, and
    * false shows the overlay and blocks the back button while a request runs.
    */
   void setLoading(Boolean flag) {
       if (flag) {
           loadingLayout.setVisibility(View.INVISIBLE);
       } else {
           loadingLayout.setVisibility(View.VISIBLE);
       }
       backButton.setClickable(flag);
       backButton.setFocusable(flag);
   }

    final void loadNextPage() {

        // With no stored reply, maxpage is unknown, so this branch always sends a request.
        if (orderBean == null) {
            requestOrders();
        } else {
            // Example: with maxpage 3, after pages 1, 2 and 3 pageIndex is 3, so the next call
            // sends nothing, shows the limit toast and posts HisOneBossLimitRefreshRunnable one
            // second later.
            if (pageIndex == orderBean.getData().getMaxpage()) {
                listView.postDelayed(new HisOneBossLimitRefreshRunnable(HomeDetailsHisOneActBossActivity.this), 1000);
                Toast.makeText(this, getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
            } else {
                requestOrders();
            }
        }
    }

    final void requestOrders() {

        pageIndex++; // page:1,2,3...

        setLoading(false);

        // The page number goes out as limitstart, and the page size is fixed by perpage=8; the
        // boss token is read again for each request.
        StringRequest request =
                new StringRequest(Request.Method.GET,
                        "https://app.service.example/?m=Admin&c=Home&a=orderDetail&uid=" + userId + "&activityId=" + activityId + "&select=1&token=" +
                                AppUtils.getBossToken(this) + "&limitstart=" + pageIndex + "&perpage=8",
                        new HisOneBossDetailListener(HomeDetailsHisOneActBossActivity.this),
                        new HisOneBossErrorListener(HomeDetailsHisOneActBossActivity.this));

        // 20-second timeout, one retry and backoff multiplier 1.0, so the retry also waits up to
        // 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Builds a new list and adapter from this reply alone, so the list shows only the latest
     * page's rows and does not append them to earlier ones.
     */
    void showOrders(HomeDetailsCurrOneActBossBean result) {
        setLoading(true);

        // HH is the 24-hour hour (00–23).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<ActivityBrief> orderItems = new ArrayList<ActivityBrief>();
        // When the reply or its data is null, only the loading state is cleared: the rows stay as
        // they were and no refresh runnable is posted.
        if (result != null && result.getData() != null) {
            HomeDetailsCurrOneActBossDataBean tmpOrderBean = result.getData();
            if (tmpOrderBean != null) {
                HomeDetailsCurrOneActBossData2Bean[] orderData = tmpOrderBean.getDetail();
                for (int i = 0; i < orderData.length; i++) {
                    // addtime is in seconds; the 1000L factor makes the product a long count of
                    // milliseconds for Date.
                    String time = sdf.format(new Date(orderData[i].getAddtime() * 1000L));
                    String amount = "\u00A5" + orderData[i].getOrdertotal();
                    String name = orderData[i].getRealname();
                    // type is compared as text, so an int or a String both work. Type 3 gives orderFlag
                    // "0", titleFlag "0"; type 1 gives "1", "1"; any other type gives "1", "0".
                    String orderFlag = "3".equals(String.valueOf(orderData[i].getType())) ? "0" : "1";
                    String titleFlag = "1".equals(String.valueOf(orderData[i].getType())) ? "1" : "0";
                    orderItems.add(new ActivityBrief(time, amount, name, orderFlag, titleFlag));
                }

                orderAdapter = new BossHistoryActivityAdapter(this,
                        orderItems);
                // With no rows, the list collapses to height 0 and keeps its old adapter.
                // Otherwise the new adapter is set and the height is fitted to its rows.
                if (orderAdapter.getCount() == 0){
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    params.height = 0;
                    listView.setLayoutParams(params);
                }else {
                    listView.setAdapter(orderAdapter);
                    fitListHeight(listView);
                }

                // HisOneBossLoadedRefreshRunnable runs on the list's handler one second after the
                // rows are set.
                listView.postDelayed(new HisOneBossLoadedRefreshRunnable(HomeDetailsHisOneActBossActivity.this), 1000);
            }
        }

    }

    void onRequestFailed(String message) {
        listView.postDelayed(new HisOneBossRefreshRunnable(HomeDetailsHisOneActBossActivity.this), 1000);
        setLoading(true);
    }

    void showError(VolleyError error) {

        listView.postDelayed(new HisOneBossErrorRefreshRunnable(HomeDetailsHisOneActBossActivity.this), 1000);
        try {
            setLoading(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the list height to the sum of the measured rows (at most eight, the same count as
     * perpage in the request). Does nothing while the list has no adapter.
     */
    public void fitListHeight(PullToRefreshListView listView) {
        //计算height
        //获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getRefreshableView().getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int count = listAdapter.getCount();

            for (int i = 0; i < count; i++) {
                // A null convertView makes the adapter build a new view for each row. measure(0,
                // 0) passes MeasureSpec.UNSPECIFIED, so each row reports its natural height.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);

                //获取总高度
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();

            // Example: eight rows measuring 120 px each give a height of 960 px.
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is consumed by returning true. Only BACK acts: it finishes this screen,
        // then starts HomeDetailsBossActivity with the same uid and the enter/exit animation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:


                try {
                    this.finish();
                    HomeDetailsHisOneActBossActivity.this.startActivity(new Intent(this, HomeDetailsBossActivity.class).putExtra("uid", userId));
                    // Animation
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.id_back:

                    this.finish();
                    HomeDetailsHisOneActBossActivity.this.startActivity(new Intent(this, HomeDetailsBossActivity.class).putExtra("uid", userId));
                    // Animation
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
