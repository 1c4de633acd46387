/*
 * Shows the boss's summary figures: today's takings, the change with its trend, order money, and
 * the first activity's order count and amount. onCreateView binds the views, reads the boss uid
 * from the app's shared preferences and calls loadData, which sends one Volley GET. The reply
 * reaches showData or showError through listener objects. setLoading(false) before the request
 * shows the share layout and locks the detail button and the host's four tabs, and each reply path
 * calls setLoading(true) to undo it. Tapping the detail button opens HomeDetailsBossActivity with
 * the same uid.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeDetailsBossActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.ScrollHelper;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.HomeQueryBossBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老板端 查询Fragment
 *
 */
public class HomeQueryBossFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Host cast in onCreateView. setLoading reads its tab fields, so the host has to be a
	 * HomeBossActivity.
	 */
	private HomeBossActivity bossActivity;

	private RequestQueue requestQueue;

	private TextView todayMoneyText;
	private TextView differenceText;
	private TextView orderMoneyText;
	private TextView activityTitleText;
	private TextView countOrderText;
	private TextView countMoneyText;

	private TextView detailButton;

	private LinearLayout shareLayout;

	private ImageView backButton;

	private TextView titleText;

	/**
	 * Boss id read from shared preferences, or empty when none is stored. It goes into every
	 * request and into the detail screen's intent.
	 */
	private String uid;

	private ViewGroup container;

	ScrollHelper tabHelper;
	
	com.google.gson.Gson gson = new com.google.gson.Gson();

	private List<Object> items = new ArrayList<Object>();

	private int page = 0;
	private Handler handler;

	public HomeQueryBossFragment() {
		// The handler is created once per fragment instance, before any view exists.
		handler = new QueryBossHandler(this);
	}

	/**
	 * Empty: refresh gestures are routed instead to the listener given to tabHelper.
	 */
	@Override
	public void onRefresh() {
	}

	/*
	 * 加载数据
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.container = container;
		View v = inflater.inflate(R.layout.fragment_home_query_boss, null);
		try {
			requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();
			bossActivity = (HomeBossActivity) getActivity();
			todayMoneyText = (TextView) v
					.findViewById(R.id.id_fragment_home_query_boss_rc_item1_tv1);
			differenceText = (TextView) v
					.findViewById(R.id.id_fragment_home_query_boss_rc_item1_tv2);
			orderMoneyText = (TextView) v
					.findViewById(R.id.id_fragment_home_query_boss_rc_item2_tv1);
			activityTitleText = (TextView) v
					.findViewById(R.id.id_fragment_home_query_boss_rc_item3_tv1);
			countOrderText = (TextView) v
					.findViewById(R.id.id_fragment_home_query_boss_rc_item3_tv2);
			countMoneyText = (TextView) v
					.findViewById(R.id.id_fragment_home_query_boss_rc_item3_tv3);

			detailButton = (TextView) v
					.findViewById(R.id.id_fragment_home_query_boss_rc_item2_tv2);
			
			shareLayout = (LinearLayout)v.findViewById(R.id.id_share);
			backButton = (ImageView)v.findViewById(R.id.id_back);
			titleText = (TextView)v.findViewById(R.id.id_text);
			backButton.setVisibility(View.INVISIBLE);
			titleText.setText(getResources().getText(
					R.string.fragment_home_query_tv2));

			LinearLayout innerLayout = (LinearLayout) v
					.findViewById(R.id.inner_container);
			LinearLayout scrollLayout = (LinearLayout) v
					.findViewById(R.id.scrollview_container);
			// Wraps the inner and scroll containers and reports refresh gestures to the listener
			// set on it.
			tabHelper = new ScrollHelper(innerLayout, scrollLayout, getActivity());
			tabHelper.setRefreshListener(new QueryBossRefreshListener(this));
			detailButton.setOnClickListener(this);

			// The preferences file is named after the package. A missing key gives an empty uid,
			// which is still placed in the request.
			uid = getActivity()
					.getSharedPreferences(getActivity().getPackageName(),
							Context.MODE_PRIVATE).getString(
							"naleme_boss_uid", "");
			// uid has to be read before loadData builds the URL.
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}


	void showError(VolleyError error) {

		setLoading(true);
		// Unlocks the controls, then shows the Volley error text as a toast.
		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
		return;
	}

	/**
	 * 设置加载数据
	 */
	void showData(HomeQueryBossBean queryBossBean) {

		// Unlocking first means a reply with no data still restores the tabs and button.
		setLoading(true);
		if (queryBossBean == null || queryBossBean.getData() == null)
			return;
		if (null != queryBossBean.getData()) {
			todayMoneyText.setText(queryBossBean.getData().getTodayMoney());
			// Trend 1 appends the down string and trend 0 the up string; any other value shows the
			// difference alone. For example, difference "12" with trend 0 shows "12" followed by
			// the up text.
			if (queryBossBean.getData().getTrend() == 1) {
				differenceText.setText(queryBossBean.getData().getDifference()
						+ this.getActivity().getResources().getString(R.string.down));
			} else if (queryBossBean.getData().getTrend() == 0) {
				differenceText.setText(queryBossBean.getData().getDifference()
						+ this.getActivity().getResources().getString(R.string.up));
			} else
				differenceText
						.setText(queryBossBean.getData().getDifference());
			orderMoneyText.setText(queryBossBean.getData().getOrderMoney());
			// Only the first activity is shown, with 单 and 元 added to its count and amount, so 5
			// orders and 300 give "5单" and "300元". With no activities these three fields keep
			// their previous text.
			if (queryBossBean.getData().getActivity().length > 0) {
				activityTitleText.setText(queryBossBean.getData().getActivity()[0]
						.getTitle());
				countOrderText.setText(queryBossBean.getData().getActivity()[0]
						.getCountOrder() + "单");
				countMoneyText.setText(queryBossBean.getData().getActivity()[0]
						.getCountMoney() + "元");
			}
		}
	}

	void setLoading(Boolean isLoading) {
		if (isLoading) {
			shareLayout.setVisibility(View.INVISIBLE);
		} else {
			shareLayout.setVisibility(View.VISIBLE);
		}
		// Locking covers the detail button and all four host tabs, so none can be clicked while a
		// request is out.
		detailButton.setClickable(isLoading);
		detailButton.setFocusable(isLoading);
		bossActivity.queryTab.setClickable(isLoading);
		bossActivity.queryTab.setFocusable(isLoading);
		bossActivity.payTab.setClickable(isLoading);
		bossActivity.payTab.setFocusable(isLoading);
		bossActivity.shopTab.setClickable(isLoading);
		bossActivity.shopTab.setFocusable(isLoading);
		bossActivity.userTab.setClickable(isLoading);
		bossActivity.userTab.setFocusable(isLoading);
	}

	void onFailure(String message) {
		setLoading(true);
	}

	public void loadData() {

		setLoading(false);
		// type is fixed at 1, and the token is read from AppUtils on each call.
		final String url = "https://app.backend.example/?m=Admin&c=Home&" + "a=getData" + "&uid=" + uid
				+ "&type=" + 1 +"&token=" + AppUtils.getToken(getActivity());
		StringRequest stringRequest = new StringRequest(
				Method.GET, url, new QueryBossResponseListener(this),new QueryBossErrorListener(this));
		// Sets a 20 s timeout with one retry at the same 20 s, since the backoff multiplier is
		// 1.0.
		RetryPolicy policy = new DefaultRetryPolicy(
				20000, 1, 1.0f);
		stringRequest.setRetryPolicy(policy);
		requestQueue.add(stringRequest);
	}

	
	/**
	 * 详情页面跳转
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			// Only the detail button is handled. It passes the stored uid as the "uid" extra, and
			// overridePendingTransition follows startActivity so the enter and exit animations
			// apply to this launch.
			case R.id.id_fragment_home_query_boss_rc_item2_tv2:
				Intent intent = new Intent();
				intent.putExtra("uid", uid);
				intent.setClass(getActivity(), HomeDetailsBossActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			}

		} catch (Exception e) {
			// A failure while launching is only printed, and the tap then has no effect.
			e.printStackTrace();
		}
	}
}
