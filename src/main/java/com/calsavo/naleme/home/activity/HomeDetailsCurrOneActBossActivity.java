/*
 * Lists the orders of one activity, eight per page, in a pull-to-refresh list. onCreate reads the
 * activity id, uid and title from the intent, binds the views and calls loadMore. loadMore decides
 * whether requestPage may fetch another page, and requestPage advances pageIndex, locks the back
 * button and queues the request. onOrdersLoaded turns the response into ActivityBrief rows, swaps
 * in a new adapter and sizes the list to its rows, while showError and onLoadFailed re-enable the
 * back button. The shown paths, and loadMore at the last page, post a runnable to the list one
 * second later.
 */
package com.calsavo.naleme.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class HomeDetailsCurrOneActBossActivity extends Activity implements
		View.OnClickListener {

	private TextView titleText;

	private RequestQueue requestQueue;
	private String userId;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	Gson gson = new Gson();
	private BossHistoryActivityAdapter adapter;
	HomeDetailsCurrOneActBossBean orderData;
	private LinearLayout shareLayout;//分享
	PullToRefreshListView listView;
	/**
	 * Last page requested. It is 0 before any request, so the first requestPage sends
	 * limitstart=1.
	 */
	int pageIndex = 0;
	/**
	 * 活动id
	 */
	private String activityId;

	/**
	 * 绑定控件
	 *
	 */
	private void bindViews() {
		shareLayout = (LinearLayout) findViewById(R.id.id_share);
		listView = (PullToRefreshListView) findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv);
		// BOTH mode lets the list be pulled from either end.
		listView.setOnRefreshListener(new CurrOneBossPullRefreshListener(this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		backButton = (ImageView) findViewById(R.id.id_back);
		titleText = (TextView) findViewById(R.id.id_text);
	}

	/**
	 * 显示错误通知
	 * 
	 * @param error
	 */
	void showError(VolleyError error) {
		// The runnable is posted for one second later, while setLoading(true) re-enables back
		// right away.
		listView.postDelayed(new CurrOneBossErrorRefreshRunnable(this), 1000);
		setLoading(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	void onOrdersLoaded(HomeDetailsCurrOneActBossBean detailsBean) {
		setLoading(true);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<ActivityBrief> activityList = new ArrayList<ActivityBrief>();
		// Each load builds the rows from this response alone, and a new adapter replaces the old
		// one, so rows from earlier pages are not kept.
		if (detailsBean != null
				&& detailsBean.getData() != null) {
			HomeDetailsCurrOneActBossDataBean po = detailsBean.getData();
			if (po != null) {
				HomeDetailsCurrOneActBossData2Bean[] bean = po.getDetail();
				for (int i = 0; i < bean.length; i++) {
					// addtime is in seconds and is multiplied by 1000 to get the milliseconds Date
					// expects; for example, 60 becomes 60000 ms.
					String timestamp = formatter.format(new Date(bean[i].getAddtime().longValue()*1000L));

					// Type 3 gives place "0", otherwise "1"; type 1 gives isHand "1", otherwise
					// "0". So type 1 gives ("1","1"), type 3 gives ("0","0") and type 2 gives
					// ("1","0").
					String place = "3".equals(String.valueOf(bean[i].getType())) ? "0" : "1";
					String isHand = "1".equals(String.valueOf(bean[i].getType())) ? "1" : "0";
					activityList.add(new ActivityBrief(timestamp, "¥" + bean[i].getOrdertotal(), bean[i].getRealname(), place, isHand));
				}

				adapter = new BossHistoryActivityAdapter(this, activityList);
				listView.setAdapter(adapter);
				// An empty page collapses the list to zero height. Otherwise the list is sized to
				// its rows and the adapter is set again.
				if (adapter.getCount() == 0) {
					ViewGroup.LayoutParams params = listView
							.getLayoutParams();
					params.height = 0;
					listView.setLayoutParams(params);
				} else {
					setListHeightToContent(listView);
					listView.setAdapter(adapter);
				}
				listView.postDelayed(new CurrOneBossLoadedRefreshRunnable(this), 1000);
			}
		}
	}



	/**
	 * Only the share row and the back button are toggled: true hides the share row and enables
	 * back, false does the opposite.
	 */
	void setLoading(Boolean enabled){
		if (enabled) {
			shareLayout.setVisibility(View.INVISIBLE);
		}else{
			shareLayout.setVisibility(View.VISIBLE);
		}
		backButton.setClickable(enabled);
		backButton.setFocusable(enabled);
	}

	void onLoadFailed(String error) {
		listView.postDelayed(new CurrOneBossFailedRefreshRunnable(this), 1000);
		setLoading(true);
	}

	/**
	 * A null orderData means no max page is known yet, so a request is sent. When pageIndex equals
	 * maxpage, the limit toast shows and no request is sent; with maxpage 3, pages 1 to 3 are
	 * fetched and the fourth call stops.
	 */
	final void loadMore() {
		if (orderData == null) {
			requestPage();
		}else if (pageIndex == orderData.getData().getMaxpage()) {
			listView.postDelayed(new CurrOneBossDelayedRefreshRunnable(this), 1000);
			Toast.makeText(this, this.getResources()
					.getString(R.string.limit), Toast.LENGTH_SHORT)
					.show();
		} else {
			requestPage();
		}
	}

	final void requestPage() {
		// Incremented before the URL is built; onLoadFailed and showError do not decrease it.
		pageIndex++;
		setLoading(false);
		StringRequest request = new StringRequest(Request.Method.GET,
				"https://api.server.example/?m=Admin&c=Home&a=orderDetail&uid=" + userId + "&activityId="+activityId+"&select=1&token="
						+ AppUtils.getToken(this)
						+"&limitstart=" + pageIndex + "&perpage=8", new CurrOneBossResponseListener(this),
				new CurrOneBossErrorListener(this));

		// 20 s timeout with one retry, which Volley runs with a 40 s timeout because the
		// multiplier is 1.0.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/**
	 * 按各项（最多8项）的测量高度设置列表高度
	 */
	public void setListHeightToContent(PullToRefreshListView listView) {
		ListAdapter adapter = listView.getRefreshableView().getAdapter();
		if (adapter != null) {
			int height = 0;
			// Measures every row of the page (at most 8). measure(0, 0) passes UNSPECIFIED specs, so
			// each row reports its natural height, and the list height is their sum.
			for (int i = 0; i < adapter.getCount(); i++) {
				// A null convertView makes the adapter build a new row for measuring.
				View view = adapter.getView(i, null, listView);
				view.measure(0, 0);
				height += view.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView
					.getLayoutParams();
			params.height = height;
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

			case R.id.id_back:
				finish();
				// Returns to the summary screen with the uid, which that screen puts into its
				// request URLs.
				startActivity(new Intent(HomeDetailsCurrOneActBossActivity.this,
						HomeDetailsBossActivity.class).putExtra("uid", userId));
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
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_details_boss_curr_one_act);
		try {

			AppActivityManager.getInstance().addActivity(this);
			requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
			Intent intent = getIntent();
			String text = intent.getStringExtra("key");
			activityId = intent.getStringExtra("aid");// 获取传递过来的活动aid
			userId = intent.getStringExtra("uid");// 获取传递过来的uid
			this.bindViews();
			// orderData is still null here, so this call sends the first page. The back listener
			// is set only after it.
			this.loadMore();
			// A missing "key" extra gives the title "null订单明细".
			titleText.setText(text + "订单明细");
			backButton.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// All key-up events are consumed; only back does anything.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回键的keyCode
		{
			try {
				finish();
				startActivity(new Intent(HomeDetailsCurrOneActBossActivity.this,
						HomeDetailsBossActivity.class).putExtra("uid", userId));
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
