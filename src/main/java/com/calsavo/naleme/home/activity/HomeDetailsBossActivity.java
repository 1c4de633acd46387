/*
 * Shows a boss's activity summary: total money and order count, plus a current-activity tab and a
 * history-activity tab, each drawn by a fragment. onCreate sends the current-activity request.
 * onCurrentLoaded or onCurrentFailed then sends the history request, and onHistoryLoaded or
 * onHistoryFailed builds the first fragment transaction through showCurrentFragment. Tapping a tab
 * re-requests that tab's data, and the tab's result methods rebuild only that tab. currData,
 * historyData and userId are the shared state, exposed through public getters.
 */
package com.calsavo.naleme.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomeDetailsCurractBossFragment;
import com.calsavo.naleme.home.fragment.HomeDetailsHisactBossFragment;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.ScrollHelper;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.HomeDetailsBossCurrDataBean;
import com.calsavo.naleme.utils.bean.HomeDetailsBossHisDataBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrBossBean;
import com.calsavo.naleme.utils.bean.HomeDetailsHisBossBean;
import com.google.gson.Gson;

public class HomeDetailsBossActivity extends AppCompatActivity implements
		View.OnClickListener {

	Gson gson = new Gson();
	private Handler handler = new BossDetailsHandler(this);
	private HomeDetailsCurractBossFragment currentFragment;
	private HomeDetailsHisactBossFragment historyFragment;


	ScrollHelper scrollHelper;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * 返回按钮
	 */
	public ImageView backButton;
	/**
	 * 标题
	 */
	private TextView titleText;
	/**
	 * 总金额--图1
	 */
	private TextView totalMoneyText;
	/**
	 * 订单总数数量--图1
	 */
	public TextView orderCountText;
	/**
	 * 历史活动--图2
	 */
	private TextView historyTabText;
	/**
	 * 当前活动--图2
	 */
	private TextView currentTabText;
	private LinearLayout shareLayout;//分享

	private RequestQueue requestQueue;
	private String userId;
	/**
	 * Latest current-activity data. It stays null until a current request returns a non-null body,
	 * and a null body keeps the previous value.
	 */
	private HomeDetailsBossCurrDataBean currData;
	/**
	 * Latest history-activity data, with the same null rules as currData.
	 */
	private HomeDetailsBossHisDataBean historyData;


	/**
	 * The first argument gets the query_tc7 background and query_tc3 text, the second gets
	 * query_bg7 and query_tc8. showCurrentTab passes the current tab first, and showHistoryTab
	 * passes the history tab first.
	 */
	private void switchTab(TextView openTab, TextView closeTab) {
		openTab.setBackgroundColor(this.getResources().getColor(
				R.color.query_tc7));
		openTab.setTextColor(this.getResources().getColor(
				R.color.query_tc3));
		closeTab.setBackgroundColor(this.getResources().getColor(
				R.color.query_bg7));
		closeTab.setTextColor(this.getResources().getColor(
				R.color.query_tc8));
	}

	/**
	 * 显示错误通知
	 * 
	 * @param error
	 */
	void showError(VolleyError error) {
		// Re-enables the controls that a pending request disabled, so a network error does not
		// leave the screen locked.
		setLoading(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * First result of the startup chain: it fills the header, keeps the data, then chains to the
	 * history request, so the tabs appear only after both requests end. A non-null response is
	 * assumed to carry non-null data; a totalOrder of 12 is shown as "12单".
	 */
	void onCurrentLoaded(HomeDetailsCurrBossBean respone) {
		if(respone!=null){
			totalMoneyText.setText(respone.getData().getTotalMoney().toString());
			orderCountText.setText(respone.getData().getTotalOrder().intValue()+"单");
			currData = respone.getData();
		}
		loadHistoryList();
	}
	void onHistoryLoaded(HomeDetailsHisBossBean hHisBossBean) {
		setLoading(true);
		if(hHisBossBean!=null){
			historyData = hHisBossBean.getData();
		}
		// Ends the startup chain, and this call is where fragmentManager is first assigned.
		showCurrentFragment();
	}
	/**
	 * 正在加载时，清除四个绑定事件
	 * @param enabled 加载启用状态(false:表示不可用,true:可用)
	 */
	void setLoading(Boolean enabled){
		// True makes the four views clickable and focusable and hides the share row; false does
		// the opposite. loadCurrentList and loadCurrentTab pass false before sending, and the
		// result methods pass true.
		if (enabled) {
			shareLayout.setVisibility(View.INVISIBLE);
		}else{
			shareLayout.setVisibility(View.VISIBLE);
		}
		backButton.setClickable(enabled);
		backButton.setFocusable(enabled);
		currentTabText.setClickable(enabled);
		currentTabText.setFocusable(enabled);
		historyTabText.setClickable(enabled);
		historyTabText.setFocusable(enabled);
		orderCountText.setClickable(enabled);
		orderCountText.setFocusable(enabled);
	}
	void onCurrentFailed(String error) {
		try {
			// A failed current request still moves on to the history request, so the screen
			// reaches showCurrentFragment either way, with the header texts left at their layout
			// values.
			loadHistoryList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Result of a current-tab click: refreshes currData and redraws the current fragment without
	 * touching the header texts or chaining to history.
	 */
	void onCurrentTabLoaded(HomeDetailsCurrBossBean hCurrBossBean) {
		setLoading(true);
		if(hCurrBossBean!=null){
			currData = hCurrBossBean.getData();
		}
		showCurrentTab();
	}
	void onHistoryTabLoaded(HomeDetailsHisBossBean hHisBossBean){
		setLoading(true);
		if(hHisBossBean!=null){
			historyData = hHisBossBean.getData();
		}
		showHistoryTab();
	}
	/**
	 * The last historyData is kept and the screen is still shown, so startup ends on the current
	 * tab even when the history request fails.
	 */
	void onHistoryFailed(String error) {
		setLoading(true);
		showCurrentFragment();
	}
	/**
	 * Tab failures keep the cached data and show the tab anyway, so the new fragment is built from
	 * whatever was last loaded.
	 */
	final void onCurrentTabFailed(String error) {
		setLoading(true);
		showCurrentTab();
	}
	final void onHistoryTabFailed(String error) {
		setLoading(true);
		showHistoryTab();
	}

	/**
	 * Builds the same URL as loadCurrentTab; only the listener pair differs. limitstart=1 and
	 * perpage=8 are fixed, so only the first page of eight is requested.
	 */
	final void loadCurrentList() {
		setLoading(false);
		// 按用户ID请求活动详情(activity_type=0)
		StringRequest request = new StringRequest(Request.Method.GET,
				"https://api.server.example/?m=Admin&c=Home&a=activityDetail&uid=" + userId
						+ "&activity_type=0&type=1&token=" + AppUtils.getToken(this)
						+ "&limitstart=1&perpage=8", new BossCurrDetailListener(this),new BossErrorDismissListener(this));

		// 20 s timeout with one retry; on retry Volley adds timeout × multiplier, so the retry
		// waits 40 s.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/**
	 * Current-tab click: same request as loadCurrentList, but its results go to onCurrentTabLoaded
	 * or onCurrentTabFailed, which redraw only this tab.
	 */
	private void loadCurrentTab() {
		setLoading(false);
		// 按用户ID请求活动详情(activity_type=0)
		StringRequest request = new StringRequest(Request.Method.GET,
				"https://api.server.example/?m=Admin&c=Home&a=activityDetail&uid=" + userId
						+ "&activity_type=0&type=1&token=" + AppUtils.getToken(this)
						+ "&limitstart=1&perpage=8", new BossCurrTabListener(this),new BossDetailsFailureListener(this));

		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}
	/**
	 * Same URL as loadHistoryTab apart from the listeners. Unlike the current loaders, it does
	 * not call setLoading(false).
	 */
	private void loadHistoryList() {
		// 按用户ID请求活动详情(activity_type=1)
		StringRequest request = new StringRequest(Request.Method.GET,
				"https://api.server.example/?m=Admin&c=Home&a=activityDetail&uid=" + userId
						+ "&activity_type=1&type=1&token=" + AppUtils.getToken(this)
						+ "&limitstart=1&perpage=8", new BossHisDetailListener(this),new BossDetailsVolleyErrorListener(this));

		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/**
	 * History-tab click; its results go to onHistoryTabLoaded or onHistoryTabFailed.
	 */
	private void loadHistoryTab(){
		// 按用户ID请求活动详情(activity_type=1)
		StringRequest request = new StringRequest(Request.Method.GET,
				"https://api.server.example/?m=Admin&c=Home&a=activityDetail&uid=" + userId
						+ "&activity_type=1&type=1&token=" + AppUtils.getToken(this)
						+ "&limitstart=1&perpage=8", new BossHisTabListener(this),new BossDetailsErrorListener(this));

		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}
	/**
	 * 绑定控件
	 * 
	 */
	private void bindViews() {
		// Must run before any setLoading call, because setLoading dereferences these fields. tv2
		// is the order count and also opens the all-activities screen; tv3 and tv4 are the current
		// and history tabs.
		backButton = (ImageView) findViewById(R.id.id_back);
		titleText = (TextView) findViewById(R.id.id_text);
		totalMoneyText = (TextView) findViewById(R.id.id_fragment_home_details_boss_tv1);
		orderCountText = (TextView) findViewById(R.id.id_fragment_home_details_boss_tv2);
		currentTabText = (TextView) findViewById(R.id.id_fragment_home_details_boss_tv3);
		historyTabText = (TextView) findViewById(R.id.id_fragment_home_details_boss_tv4);
		//分享
		shareLayout = (LinearLayout) findViewById(R.id.id_share);

		titleText.setText(getResources().getString(R.string.fragment_home_details_tv2));
		orderCountText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		currentTabText.setOnClickListener(this);
		historyTabText.setOnClickListener(this);
	}

	/**
	 * 显示当前行程的Fragment
	 */
	private void showCurrentFragment() {
		// fragmentManager is assigned only here. showCurrentTab and showHistoryTab reuse it, so
		// this must have run once before either tab can be shown.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments();
		setCurrentFragment();
		switchTab(currentTabText, historyTabText);
		fragmentTransaction.commit();
	}

	/**
	 * 显示当前活动--标签页
	 */
	private void showCurrentTab() {
		// Depends on fragmentManager from showCurrentFragment. Each show call opens a fresh
		// transaction and hides both fragments before adding the new one, all in one commit.
		fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments();
		setCurrentFragment();
		switchTab(currentTabText, historyTabText);
		fragmentTransaction.commit();
	}

	/**
	 * 显示历史活动--标签页
	 */
	private void showHistoryTab() {
		fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments();
		setHistoryFragment();
		switchTab(historyTabText, currentTabText);
		fragmentTransaction.commit();
	}

	/**
	 * Always puts a fresh fragment in the frame, so the shown tab is built after the latest
	 * currData arrived. An existing one is removed in the same transaction first, so at most one
	 * current fragment is attached. Both fragment types use the tag "query_key".
	 */
	private void setCurrentFragment() {
		if (currentFragment == null) {
			currentFragment = new HomeDetailsCurractBossFragment();
			// 将一个fragment加入指定的布局当中
			fragmentTransaction.add(
					R.id.id_fragment_home_details_boss_framelayout,
					currentFragment, "query_key");
		} else {
			fragmentTransaction.remove(currentFragment);
			currentFragment = new HomeDetailsCurractBossFragment();
			fragmentTransaction.add(
					R.id.id_fragment_home_details_boss_framelayout,
					currentFragment, "query_key");
		}
	}

	/**
	 * Same scheme as setCurrentFragment. The current fragment stays attached but hidden while this
	 * one shows.
	 */
	private void setHistoryFragment() {
		if (historyFragment == null) {
			historyFragment = new HomeDetailsHisactBossFragment();
			// 将一个fragment加入指定的布局当中
			fragmentTransaction.add(
					R.id.id_fragment_home_details_boss_framelayout,
					historyFragment, "query_key");
		} else {
			fragmentTransaction.remove(historyFragment);
			historyFragment = new HomeDetailsHisactBossFragment();
			fragmentTransaction.add(
					R.id.id_fragment_home_details_boss_framelayout,
					historyFragment, "query_key");
		}
	}

	/**
	 * Needed because switching tabs only hides the other tab's fragment and never removes it.
	 */
	private void hideFragments() {
		if (currentFragment != null) {
			fragmentTransaction.hide(currentFragment);
		}
		if (historyFragment != null) {
			fragmentTransaction.hide(historyFragment);
		}

	}
	
	/**
	 * userId comes from the "uid" extra. currData and historyData may be null until a request
	 * returns data.
	 */
	public String getUid(){
		return userId;
	}
	public HomeDetailsBossCurrDataBean getCurrData() {
		return currData;
	}

	public HomeDetailsBossHisDataBean getHistoryData() {
		return historyData;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

			// The order count opens the all-activities screen, passing the same uid.
			case R.id.id_fragment_home_details_boss_tv2:
				Intent intent = new Intent();
				intent.putExtra("uid", userId);
				intent.setClass(this, HomeDetailsAllActBossActivity.class);
				this.startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			case R.id.id_fragment_home_details_boss_tv3:
				loadCurrentTab();
				break;
			case R.id.id_fragment_home_details_boss_tv4:
				loadHistoryTab();
				break;
			// Back finishes this screen and starts HomeBossActivity explicitly instead of relying
			// on the back stack.
			case R.id.id_back:
				finish();
				startActivity(new Intent(HomeDetailsBossActivity.this,
						HomeBossActivity.class));
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored: the screen adds its fragments anew, and a restored
		// one would stay on screen under them, out of reach of the tab switching.
		super.onCreate(null);
		setContentView(R.layout.fragment_home_details_boss);
		AppActivityManager.getInstance().addActivity(this);
		try {
		// requestQueue, userId and the views must all be set before loadCurrentList. Every request
		// URL embeds userId, and setLoading touches the bound views.
		requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
		// A missing "uid" extra leaves userId null, and string concatenation then puts "uid=null"
		// into every URL.
		userId = getIntent().getStringExtra("uid");// 获取传递过来的uid
			this.bindViews();
			loadCurrentList();

			LinearLayout inner=(LinearLayout)findViewById(R.id.inner_container);
			LinearLayout outer=(LinearLayout)findViewById(R.id.scrollview_container);

			// ScrollHelper gets the inner and outer containers. It is created after the first
			// request is queued, and it is not created if anything earlier in the try block
			// throws.
			scrollHelper=new ScrollHelper(inner,outer,HomeDetailsBossActivity.this);
			scrollHelper.setRefreshListener(new BossDetailsRefreshCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override  
	public boolean onKeyUp(int keyCode, KeyEvent event) {  
	    // Every key-up returns true, so this activity consumes all key-up events; only back has an
	    // action.
	    switch (keyCode) {  
	    case KeyEvent.KEYCODE_BACK://返回键的keyCode  
	    {
			try {
				finish();
				startActivity(new Intent(HomeDetailsBossActivity.this,HomeBossActivity.class));
				overridePendingTransition(R.anim.enter, R.anim.exit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;  
	    }
		default:
		  
	    break;  
	}  
	return true;  
	}

}
