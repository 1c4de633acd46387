/*
 * Shows a shop's coupon list fetched over Volley in pages of 8. onCreate reads uid and type from
 * the intent, builds the views and calls loadCoupons. loadCoupons shows the loading layout, builds
 * a GET URL from the current page and a boss or waiter token chosen by type, and queues it.
 * bindData, handleVolleyError and showErrorMessage each end the loading state and post a
 * CouponRefreshTask one second later. Back, by button or key, finishes and opens the boss or
 * waiter home screen, depending on type.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.utils.VolleyHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.shop.adapter.Coupon;
import com.calsavo.naleme.shop.adapter.CouponAdapter;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.CouponBean;
import com.calsavo.naleme.utils.bean.CouponData2Bean;
import com.calsavo.naleme.utils.bean.CouponDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 优惠券列表类
 * */
public class ShopCouponActivity extends Activity implements View.OnClickListener {
	/**
	 * 返回按钮
	 * */
	private ImageView backButton;
	/**
	 * 标题栏
	 * */
	private TextView titleText;
	/**
	 * 当前页码
	 * */
	int limitStart = 1;
	/**
	 * 最大页码
	 * */
	int maxPage;
	/**
	 * 加载中显示的布局
	 * */
	private LinearLayout shareLayout;
	/**
	 * 用户编号
	 * */
	private String uid;
	/**
	 * 类型，1 为老板
	 * */
	String type;
	/**
	 * 优惠券适配器
	 * */
	private CouponAdapter adapter;
	/**
	 * 优惠券列表
	 * */
	PullToRefreshListView listView;
	/**
	 * 数据传输对象
	 * */
	com.google.gson.Gson gson = new com.google.gson.Gson();
	/**
	 * Volley请求队列
	 * */
	private RequestQueue requestQueue;

	/**
	 * Must run before loadCoupons, which uses shareLayout and backButton through setLoading.
	 */
	private void initViews() {
		this.backButton = ((ImageView) findViewById(R.id.id_back));
		this.titleText = ((TextView) findViewById(R.id.id_text));
		this.titleText.setText(getResources().getString(
				R.string.shop_infor_text7));
		this.listView = ((PullToRefreshListView) findViewById(R.id.id_activity_home_details_boss_all_act_lv));
		this.listView.setOnRefreshListener(new PullRefreshListener(this));
		// BOTH lets the user pull from either the top or the bottom of the list.
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);

		this.shareLayout = ((LinearLayout) findViewById(R.id.id_share));

		this.backButton.setOnClickListener(this);
	}

	/**
	 * 请求错误处理方法
	 * 
	 * @param error
	 * */
	void handleVolleyError(VolleyError error) {
		// true ends loading: it hides the layout and re-enables back.
		setLoading(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
		listView.postDelayed(new CouponRefreshTask(this), 1000L);
	}

	/**
	 * 展示优惠券列表内容
	 * */
	void bindData(CouponBean bean) {
		setLoading(true);
		if (bean != null) {
			// 优惠券列表
			List<Coupon> items = new ArrayList<Coupon>();
			// The pattern uses the device's default time zone.
			SimpleDateFormat sdMDate = new SimpleDateFormat("yyyy-MM-dd");
			if (bean.getData() != null) {
				CouponDataBean data = bean.getData();
				if (data != null) {
					// maxPage is updated even when the info array is empty.
					maxPage = (data.getMaxpage());
					CouponData2Bean[] data2s = data.getInfo();
					if (data2s != null) {
						if (data2s.length != 0) {
							// Times come in seconds and are multiplied to milliseconds; for
							// example, begintime 86400 becomes 86,400,000 ms, which formats as
							// 1970-01-02 in UTC.
							for (int i = 0; i < data2s.length; i++) {
								// 页面上，添加活动：开始日期、结束日期、添加日期
								items.add(new Coupon(data2s[i].getTitle(),
										data2s[i].getCode(), data2s[i]
												.getDescribe(), data2s[i]
												.getId(), sdMDate.format(new Date(
												data2s[i].getBegintime() * 1000L)), sdMDate.format(new Date(
														data2s[i].getEndtime() * 1000L)), sdMDate.format(new Date(
																data2s[i].getAddtime() * 1000L))));
							}
						}
					}

					// Each response builds a new adapter, so the newest page replaces the old list
					// rather than adding to it.
					adapter = new CouponAdapter(this, items);
					listView.setAdapter(adapter);
					// Posted only when data is non-null; a null bean or null data posts no refresh
					// task.
					listView.postDelayed(new CouponRefreshTask(this), 1000L);
				}
			}
		}
	}

	/**
	 * 设置加载动画方法，true，加载完成，false，正在加载
	 * @param loading
	 * */
	void setLoading(Boolean loading) {
		// The Boolean is unboxed here, so null would throw.
		if (loading) {
			// 隐藏加载布局
			this.shareLayout.setVisibility(View.INVISIBLE);
		} else {
			// 显示加载布局
			this.shareLayout.setVisibility(View.VISIBLE);
		}
		// While loading, back cannot be clicked or focused.
		this.backButton.setClickable(loading);
		this.backButton.setFocusable(loading);
	}

	/**
	 * 请求结束后恢复状态
	 * 
	 * @param message
	 * */
	void showErrorMessage(String message) {
		setLoading(true);
		listView.postDelayed(new CouponRefreshTask(this), 1000L);
	}

	/**
	 * 请求优惠券列表
	 * */
	final void loadCoupons() {
		setLoading(false);
		String strUrl = "https://app.service.example/?m=Admin&c=Shop&a=shopCoupon&uid="
				+ uid
				+ "&schtype="
				+ type
				+ "&limitstart="
				+ limitStart
				+ "&perpage="
				+ 8
				+ "&token="
				+ (1 == Integer.valueOf(type) ? AppUtils.getBossToken(ShopCouponActivity.this)
						: AppUtils.getWaiterToken(ShopCouponActivity.this));
		StringRequest rStringRequest = new StringRequest(Method.GET, strUrl,
				new CouponResponseListener(this),
				new CouponErrorListener(this));
		// 20000 ms timeout, one retry, and backoff multiplier 1.0, so the retry also waits 20000
		// ms.
		rStringRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 1, 1.0F));
		this.requestQueue.add(rStringRequest);
	}

	public void onClick(View view) {
		try {
			switch (view.getId()) {
			// 返回按钮
			case R.id.id_back:
				// Integer.valueOf throws on a null or non-numeric type; the catch below then
				// swallows the error, and nothing navigates.
				if (Integer.valueOf(type) == 1) {
					finish();
					startActivity(new Intent(this, HomeBossActivity.class));
					overridePendingTransition(R.anim.enter, R.anim.exit);
				} else {
					finish();
					startActivity(new Intent(this, HomeWaiterActivity.class));
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_coupon);
		try {
			// 启动对象栈形式管理
			AppActivityManager.getInstance().addActivity(this);
			// 启动Volley请求队列
			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			// 用户编号及类型
			uid = getIntent().getStringExtra("uid");
			// A missing extra leaves type null, and loadCoupons then throws inside this try.
			type = getIntent().getStringExtra("type");

			// 加载组件
			initViews();
			// 加载优惠券列表
			loadCoupons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				if (Integer.valueOf(type) == 1) {
					finish();
					startActivity(new Intent(this, HomeBossActivity.class));
					overridePendingTransition(R.anim.enter, R.anim.exit);
				} else {
					finish();
					startActivity(new Intent(this, HomeWaiterActivity.class));
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Every key-up is consumed; only back acts.
		return true;
	}
}
