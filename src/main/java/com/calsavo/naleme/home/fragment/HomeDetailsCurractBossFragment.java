/*
 * Shows the boss's current activities in a list that grows one page at a time. onCreateView first
 * fills the list from the data the host activity already holds, through getListItems, and sizes
 * the list to at most its first eight rows. Each later page is fetched by loadMore over Volley,
 * and the reply reaches showData or showError through listener objects. showData appends the new
 * rows and keeps the newest page data. setLoading brackets every request, and loadMore depends on
 * listView, requestQueue and bossActivity, which are all set during onCreateView.
 */
package com.calsavo.naleme.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeDetailsBossActivity;
import com.calsavo.naleme.home.adapter.CurrentActivityAdapter;
import com.calsavo.naleme.home.model.ActivityItem;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.HomeDetailsBossCurrData2Bean;
import com.calsavo.naleme.utils.bean.HomeDetailsBossCurrDataBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrBossBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 老板端，活动数据Fragment
 *
 */
public class HomeDetailsCurractBossFragment extends Fragment {
	

	HomeDetailsBossActivity bossActivity;
	/**
	 * Number of the last page held. It starts at 1 for the rows taken from the host, is raised
	 * before each request and is sent as limitstart.
	 */
	private int page = 1;
	/**
	 * Newest page data, first from the host and then from each reply. Its maxpage ends paging, and
	 * while it is null loadMore only posts a runnable.
	 */
	private HomeDetailsBossCurrDataBean currentData;

	com.google.gson.Gson gson = new com.google.gson.Gson();

	private RequestQueue requestQueue;
	/**
	 * Rows shown by the list. getListItems replaces this with the list handed to the adapter, and
	 * showData appends to that same list.
	 */
	private List<ActivityItem> items = new ArrayList<ActivityItem>();
	private CurrentActivityAdapter adapter;
	
	PullToRefreshListView listView;
	/**
	 * 当前活动数组
	 */
	private HomeDetailsBossCurrData2Bean[] activities;
	/**
	 * 分享布局
	 */
	private LinearLayout shareLayout ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_details_curract_boss,
				null);
		try {

			listView = (PullToRefreshListView) v.findViewById(R.id.fragment_home_details_curract_boss_lv);

			requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();
			// getListItems also sets bossActivity, which setLoading and loadMore rely on, so it
			// has to run here before any request is made.
			adapter = new CurrentActivityAdapter(getActivity(), getListItems(),0);
			
			adapter.setClickListener(new DetailsNavigationListener(this));
			// Only a pull past the bottom of the list fires the refresh listener.
			listView.setMode(Mode.PULL_FROM_END);
			listView.setAdapter(adapter);
			listView.setOnRefreshListener(new CurrentBossRefreshListener(this));
			// An empty list is collapsed to zero height, since setListHeight would measure no
			// rows.
			if (adapter.getCount() == 0) {
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = 0;
				listView.setLayoutParams(params);
			} else {
				setListHeight(listView);
			}
			shareLayout = (LinearLayout) v.findViewById(R.id.id_share);
	        
		} catch (Exception e) {
			// A failure part way through setup is only printed, and the view is still returned
			// with the later fields left unset.
			e.printStackTrace();
		}
		return v;
	}
	

	public List<ActivityItem> getListItems() {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

		items = new ArrayList<ActivityItem>();
		bossActivity = (HomeDetailsBossActivity) getActivity();
		// With no host activity, or no current data on it, the list starts empty.
		if (bossActivity != null && bossActivity.getCurrData() != null) {
			
			currentData = bossActivity.getCurrData();
			activities = currentData.getActivity();
			for (int i = 0; i < activities.length; i++) {
				// Begin and end times are taken as seconds and multiplied by 1000 for Date, then
				// cut to year and month. A row's range therefore reads as two yyyy-MM strings
				// joined by a hyphen.
				String startDate = sdf.format(new Date(activities[i]
						.getBegintime() * 1000));
				String endDate = sdf.format(new Date(activities[i].getEndtime() * 1000));
				// Every row gets the people count of the whole response rather than a count for
				// its own activity.
				items.add(new ActivityItem(activities[i].getTitle(),
						String.valueOf(currentData.getPeoplenum()), startDate
								+ "-" + endDate, activities[i].getCurrentMoney()
								.toString(), activities[i].getCurrentOrder()
								.toString(),activities[i].getAid()));
			}
		}
		return items;
	}
	
	/**
	 * Uses the same row conversion as getListItems but writes into a fresh list. It leaves items
	 * and currentData alone, though it still overwrites activities.
	 */
	public List<ActivityItem> buildItems(HomeDetailsBossCurrDataBean data) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

		List<ActivityItem> items = new ArrayList<ActivityItem>();
		if (data != null) {
		
			activities = data.getActivity();
			for (int i = 0; i < activities.length; i++) {
				String startDate = sdf.format(new Date(activities[i]
						.getBegintime() * 1000));
				String endDate = sdf.format(new Date(activities[i].getEndtime() * 1000));
				items.add(new ActivityItem(activities[i].getTitle(),
						String.valueOf(data.getPeoplenum()), startDate
								+ "-" + endDate, activities[i].getCurrentMoney()
								.toString(), activities[i].getCurrentOrder()
								.toString(),activities[i].getAid()));
			}
		}
		return items;
	}

	/**
	 * 设置listview的高度（按前8个条目的高度之和）
	 */
	public void setListHeight(PullToRefreshListView pullToRefreshListView) {

		ListAdapter adapter = pullToRefreshListView.getRefreshableView().getAdapter();

		if (adapter != null) {

			int totalHeight = 0;

			// Rows after the eighth are not measured. With 12 rows of 100 px each, the height
			// becomes min(8, 12) × 100 = 800 px. measure(0, 0) passes unspecified specs, so each
			// row takes its natural height.
			for (int i = 0, len = Math.min(8, adapter.getCount()); i < len; i++) {

				View listItem = adapter.getView(i, null, pullToRefreshListView);

				listItem.measure(0, 0);

				totalHeight += listItem.getMeasuredHeight();

			}

			ViewGroup.LayoutParams params = pullToRefreshListView
					.getLayoutParams();
			params.height = totalHeight;
			pullToRefreshListView.setLayoutParams(params);
		}
	}

	final void loadMore() {
		if (currentData != null) {
			// With maxpage 3, a page of 1 or 2 leads to a request for the next page. At page 3
			// only the limit toast appears and no request is sent.
			if (page >= currentData.getMaxpage()) {
				Toast.makeText(getActivity(), getResources().getString(R.string.limit),
						Toast.LENGTH_SHORT).show();
				listView.postDelayed(new CurractBossSyncRunnable(this), 1000);
			} else {
				// page is raised before the request is sent and is not lowered again on either
				// reply path.
				page++;
				// activity_type is 0 here and 1 in the history fragment. perpage is fixed at 8,
				// and limitstart carries the new page number.
				String url = "https://app.backend.example/?m=Admin&c=Home&a=activityDetail&uid="
						+ bossActivity.getUid() + "&activity_type=0&type=1&token=" + AppUtils.getToken(getActivity()) + "&limitstart="
						+ page + "&perpage=" + 8;
				// The share layout stays visible and the host's controls stay locked until
				// showData, showError or onFailure calls setLoading(true).
				setLoading(false);
				StringRequest stringRequest = new StringRequest(
						Method.GET, url,
						new CurractBossResponseListener(this),new CurractBossErrorListener(this)
						);
				// Sets a 20 s timeout with one retry. The backoff multiplier of 1.0 keeps the
				// retry at 20 s as well.
				RetryPolicy policy = new DefaultRetryPolicy(20000,
						1, 1.0f);
				stringRequest.setRetryPolicy(policy);
				requestQueue.add(stringRequest);

			}
		} else {
			listView.postDelayed(new CurractBossRetryRunnable(this), 1000);
		}
	}
	
	 void showError(VolleyError error) {
		 
		// The error is not shown to the user. A runnable is posted after one second and the
		// controls are unlocked.
		listView.postDelayed(new CurractBossPollRunnable(this),
				1000);
		setLoading(true);
	
	 }

	/**
	 * 设置加载数据
	 */
	void showData(HomeDetailsCurrBossBean currBossBean) {
		// Unlocking comes first, so an empty reply still restores the controls.
		setLoading(true);
		if (currBossBean == null || currBossBean.getData() == null)
			return;
		// Storing the reply's data gives the next loadMore the newest maxpage.
		currentData = currBossBean.getData();
		if (null != currentData) {
			// The rows of this response are appended to those of the earlier pages.
			items.addAll(buildItems(currentData));
			adapter.notifyDataSetChanged();
			listView.postDelayed(new CurractBossLoadRunnable(this),
					1000);
		}
	}
	
	/**
	 * 为true时隐藏分享布局并恢复按钮可点击，为false时显示分享布局并禁用按钮
	 */
	void setLoading(Boolean isLoading) {
		if (isLoading) {
			shareLayout.setVisibility(View.INVISIBLE);
		} else {
			shareLayout.setVisibility(View.VISIBLE);
		}
		// Reads the host's backButton and orderCountText fields directly through bossActivity.
		bossActivity.backButton.setClickable(isLoading);
		bossActivity.backButton.setFocusable(isLoading);
		bossActivity.orderCountText.setClickable(isLoading);
		bossActivity.orderCountText.setFocusable(isLoading);
	}
	
	void onFailure(String message) {
		// Like showError, this posts a runnable after one second and then unlocks the controls.
		listView.postDelayed(new CurractBossUpdateRunnable(this),
				1000);
		setLoading(true);
	}
	 
}
