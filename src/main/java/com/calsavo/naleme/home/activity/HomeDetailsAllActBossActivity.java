/*
 * Shows one user's order records as a pull-to-refresh list fetched page by page with Volley.
 * onCreate reads the uid extra, binds the views and calls loadData, which either requests the next
 * page or, once pageIndex reaches the response's maxpage, only shows a limit message. requestPage
 * sends the GET and passes the response and the error to listener objects built on this activity.
 * showDetails, showError and showEmpty each restore the idle state and post a runnable one second
 * later. Back, by button or by key, finishes this screen and opens HomeDetailsBossActivity with
 * the same uid.
 */
package com.calsavo.naleme.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.calsavo.naleme.home.adapter.BossCurrentActivityAdapter;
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

public class HomeDetailsAllActBossActivity extends AppCompatActivity implements
		OnClickListener {
	//
	private ImageView backButton;
	private TextView titleText;
	PullToRefreshListView listView; // 列表视图
	Gson gson = new Gson(); // 定义Json解析器
	private BossCurrentActivityAdapter detailAdapter; // 列表适配器
	/**
	 * While null, loadData treats no page as loaded; otherwise it reads maxpage from it.
	 */
	HomeDetailsCurrOneActBossBean detailBean; // 本期所有记录类
	private String userId;
	private RequestQueue requestQueue;
	private LinearLayout shareLayout;
	/**
	 * Last page number requested; requestPage increments it before building the URL, so the first
	 * request sends limitstart=1.
	 */
	int pageIndex = 0;   //页面下标

	/**
	 * 显示错误
	 * 
	 * @param error
	 */
	void showError(VolleyError error) {
		// After an error, the end of the refresh is posted with a 1000 ms delay.
		listView.postDelayed(new AllActBossErrorRefreshRunnable(this), 1000L); // 延迟一秒执行
		setLoading(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示明细
	 * 
	 * @param detailBean
	 */
	void showDetails(HomeDetailsCurrOneActBossBean detailBean) {
		// Rebuilds the list from this response's detail array alone, so the new adapter holds only
		// the latest page's rows.
		setLoading(true);
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<ActivityBrief> activityList = new ArrayList<>();

		// 处理订单
		if (detailBean != null && detailBean.getData() != null) {
			HomeDetailsCurrOneActBossDataBean orderBean = detailBean.getData();
			// 处理订单
			if (orderBean != null) {
				// 历史对象
				HomeDetailsCurrOneActBossData2Bean[] histData = orderBean
						.getDetail();
				//
				for (int i = 0; i < histData.length; i++) {
					// addtime is in seconds and is scaled to milliseconds for Date.
					String timeStr = sdr.format(new Date(histData[i]
							.getAddtime() * 1000L));
					// Type 3 gives feiFlag "0" and isTuiFlag "0", type 1 gives "1" and "1", and
					// any other type gives "1" and "0".
					String feiFlag = "3".equals(String.valueOf(histData[i].getType())) ? "0"
							: "1";
					String isTuiFlag = "1".equals(String.valueOf(histData[i].getType())) ? "1"
							: "0";
					//
					activityList
							.add(new ActivityBrief(timeStr, "¥"
									+ histData[i].getOrdertotal(),
									histData[i].getRealname(), feiFlag,
									isTuiFlag));
				}
				// 绑定适配器
				detailAdapter = new BossCurrentActivityAdapter(this,
						activityList);
				listView.setAdapter(detailAdapter);
				// An empty page collapses the list to zero height; otherwise it is sized to fit
				// all its rows.
				if (detailAdapter.getCount() == 0) {
					ViewGroup.LayoutParams params = listView
							.getLayoutParams();
					params.height = 0;
					listView.setLayoutParams(params);
				} else {
					fitListHeight(listView);
				}
				listView.postDelayed(new AllActBossLoadedRefreshRunnable(this), 1000L); // 延迟一秒执行
			}
		}
	}

	/**
	 * 设置加载状态
	 * @param state
	 */
	void setLoading(Boolean state) {
		// false marks a request in flight, with the share layout shown and the back button taking
		// neither clicks nor focus; true reverses both.
		if (!state) {
			shareLayout.setVisibility(View.VISIBLE);
		} else {
			shareLayout.setVisibility(View.INVISIBLE);
		}
		backButton.setClickable(state);
		backButton.setFocusable(state);
	}

	/**
	 * 显示空数据
	 * 
	 * @param res
	 */
	void showEmpty(String res) {
		listView.postDelayed(new AllActBossPlainRefreshRunnable(this), 1000L); // 延迟一秒执行
		setLoading(true);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		shareLayout = (LinearLayout) findViewById(R.id.id_share);
		listView = (PullToRefreshListView) findViewById(R.id.id_activity_home_details_boss_all_act_lv); // 获取查询结果清单控件
		listView.setOnRefreshListener(new HomeDetailsAllRefreshListener(this));
		// BOTH lets a pull down and a pull up each reach the refresh listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		backButton = (ImageView) findViewById(R.id.id_back);
		titleText = (TextView) findViewById(R.id.id_text);

	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// Example: with maxpage 3 and pages 1 to 3 already requested, pageIndex is 3, so nothing
		// is sent; the refresh is ended after a second and the limit message is shown.
		if (detailBean == null) {
			requestPage();
		} else {
			// 判断是否可以继续加载
			if (pageIndex == detailBean.getData().getMaxpage()) {
				listView.postDelayed(new AllActBossRefreshRunnable(this), 1000L);
				Toast.makeText(this,
						getResources().getString(R.string.limit),
						Toast.LENGTH_SHORT).show();
			} else {
				requestPage();
			}
		}
	}

	/**
	 * 请求订单数据
	 */
	final void requestPage() {
		pageIndex++;
		setLoading(false);
		// 获取详细信息
		StringRequest request = new StringRequest(
				Request.Method.GET,
				"https://app.shop.example/?m=Admin&c=Home&a=orderDetail" + "&uid=" + this.userId
						+ "&select=2&token="
						+ AppUtils.getToken(this) + "&limitstart=" + pageIndex
						+ "&perpage=8",
				new AllActBossResponseListener(this), 
				new AllActBossErrorListener(
						this));
		// 20000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry keeps the
		// same timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(
				20000, 1, 1.0F));
		requestQueue.add(request);
	}

	/**
	 * 调整列表高度
	 * 
	 * @param myListView
	 */
	public void fitListHeight(PullToRefreshListView myListView) {

		// The adapter set in showDetails lives on the inner ListView that getRefreshableView
		// returns.
		ListAdapter listAdapter = myListView.getRefreshableView().getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Sums the heights of the rows of this page (at most 8, perpage=8). measure(0, 0) measures
		// each row with unspecified width and height.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, myListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = myListView
				.getLayoutParams();
		// A height equal to the sum of the rows lets every row of the page show at once.
		params.height = totalHeight;
		myListView.setLayoutParams(params);

	}

	/**
	 * 点击
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.id_back:
				// Finishes before starting the parent screen, so this one is not left behind it;
				// onKeyUp does the same for the back key.
				finish();
				Intent intent = new Intent(HomeDetailsAllActBossActivity.this,
						HomeDetailsBossActivity.class).putExtra("uid", userId);
				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			default:
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化活动
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_details_boss_all_act);
		// requestQueue and userId must be set and initViews run before loadData, because
		// requestPage and setLoading use them.
		try {
			// 添加当前类为活动管理器
			AppActivityManager.getInstance().addActivity(HomeDetailsAllActBossActivity.this);
			// Instantiate the RequestQueue.
			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			//
			userId = getIntent().getStringExtra("uid");
			// 初始化视图块
			this.initViews();
			// 加载数据
			this.loadData();
			//
			titleText.setText("小店总订单详情");
			backButton.setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按键弹起
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				finish();
				Intent intent = new Intent(HomeDetailsAllActBossActivity.this,
						HomeDetailsBossActivity.class).putExtra("uid", userId);
				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
		// True for every key, so no key-up reaches the default handling.
		return true;

	}

}
