/*
 * Lists waiters fetched with where=1, lets the boss change their sort order through a spinner, and
 * sends delete requests. onCreateView takes the list, page limit and image loader from the
 * HomeShopBossFragment tagged "shop_key", wires the spinner and a pull-from-bottom swipe list, and
 * builds the adapter. loadWaiters and onSortChanged lock the shared controls with
 * setLoading(false) and send a Volley GET, and the package-private methods below take a parsed
 * list, a delete result, an error message or a Volley failure, each unlocking the controls with
 * setLoading(true). Several of them post a task to the pull list 1 s later.
 */
package com.calsavo.naleme.shop.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.handmark.pulltorefresh.library.SwipeListView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;
import com.calsavo.naleme.shop.adapter.ShopExamineOrderAdapter;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;
import com.calsavo.naleme.utils.bean.ShopExamineData2Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核通过的界面
 */
public class ShopExamineOKFragment extends Fragment {

	/**
	 * Public; setLoading also locks and unlocks it together with the boss controls.
	 */
	public Spinner filterSpinner;
	/**
	 * Spinner adapter; setupAdapter's local variable of the same name hides it there.
	 */
	private ArrayAdapter adapter;
	

	private ViewGroup container;
	/**
	 * The refreshable view inside pullListView: the row adapter goes here, while layout size and
	 * delayed tasks go on pullListView.
	 */
	private SwipeListView listView;
	PullToRefreshSwipeListView pullListView;

	/**
	 * Page limit seeded from getWaiterMaxPage(); nothing in this class changes it later.
	 */
	int maxPage;
	private String userId;

	private HomeBossActivity bossActivity;
	private HomeShopBossFragment shopBossFragment;
	LinearLayout shareLayout;

	private List<ShopExamineData2Bean> waiters;
	Gson gson = new Gson();

	public ShopExamineOKFragment() {
		waiters = new ArrayList<ShopExamineData2Bean>();
	}

	/**
	 * Sent as limitstart; onSortChanged resets it to 1 and loadWaiters sends it unchanged.
	 */
	int page = 1;
	private RequestQueue requestQueue;
	
	private com.android.volley.toolbox.ImageLoader imageLoader;

	/**
	 * setDropDownVerticalOffset needs API 16, hence the annotation.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_shop_examine_ok, null);
		try {
			this.container = container;
			requestQueue = VolleyHelper.getInstance(getActivity())
					.getRequestQueue();
			// Must come before the list, page limit and image loader are read from it.
			shopBossFragment = (HomeShopBossFragment) getFragmentManager().findFragmentByTag("shop_key");
			userId = (String) getArguments().get("uid");

			waiters =shopBossFragment.getWaiterList();
			maxPage = shopBossFragment.getWaiterMaxPage();
			imageLoader = shopBossFragment.getImageLoader();
			
			shareLayout = (LinearLayout) v.findViewById(R.id.id_share);

			filterSpinner = (Spinner) v
					.findViewById(R.id.id_fragment_shop_examine_ok_spinner);
			// Moves the drop-down up by the spinner's current height, read before this view has
			// been laid out.
			filterSpinner.setDropDownVerticalOffset(0 - filterSpinner.getHeight());
			adapter = ArrayAdapter.createFromResource(getActivity(),
					R.array.plantes, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			filterSpinner.setAdapter(adapter);
			filterSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));
			filterSpinner.setVisibility(View.VISIBLE);


			pullListView = (PullToRefreshSwipeListView) v
					.findViewById(R.id.id_fragment_shop_examine_ok_lv);
			// Only a pull at the bottom fires the refresh listener.
			pullListView.setMode(Mode.PULL_FROM_END);
			pullListView.setOnRefreshListener(new PullToRefreshListener(this));
			
			// The cast assumes the pull view wraps a SwipeListView.
			listView = (SwipeListView) pullListView.getRefreshableView();
			listView.setOnItemClickListener(new NoopItemClickListener(this));

			// Also assigns bossActivity, which setLoading needs for the bottom tabs.
			setupAdapter(container);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}
	
	/**
	 * Requests the current page with the current sort without changing either; e.g. after
	 * onSortChanged(2) it sends orderby=3, limitstart=1 and perpage=8.
	 */
	final void loadWaiters() {
		setLoading(false);
		StringRequest reloadRequest = new StringRequest(
				Method.GET,
				"https://api.shopdesk.example/?m=Admin&c=Shop&a=checkedWaiter&uid="
						+ userId + "&type=1&where=1&orderby=" + orderBy
						+ "&limitstart=" + page + "&perpage=" + pageSize
						+ "&token=" + AppUtils.getToken(getActivity()),
				new ShopExamineResponseHandler(this), new VolleyErrorReceiver(this));
		reloadRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 1,
				1.0F));
		requestQueue.add(reloadRequest);

	}
	
	/**
	 * Rows per page, sent as perpage.
	 */
	private int pageSize = 8;
	/**
	 * 1-based sort key sent as orderby.
	 */
	private int orderBy = 1;
	
	/**
	 * Maps the 0-based spinner position to the 1-based sort key and returns to page 1 before
	 * fetching, so a new sort starts at the top; position 0 gives orderby=1, position 2 gives 3.
	 */
	void onSortChanged(int position){
		orderBy = position + 1;
		page = 1;
		
		setLoading(false);
		StringRequest reloadRequest = new StringRequest(
				Method.GET,
				"https://api.shopdesk.example/?m=Admin&c=Shop&a=checkedWaiter&uid="
						+ userId + "&type=1&where=1&orderby=" + orderBy
						+ "&limitstart=" + page + "&perpage=" + pageSize
						+ "&token=" + AppUtils.getToken(getActivity()),
				new ShopExamineResponseListener(this), new VolleyErrorHandler(this));
		reloadRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 1,
				1.0F));
		requestQueue.add(reloadRequest);
	}
	
	/**
	 * Rebuilds the row adapter from the current waiters on every call.
	 */
	private void setupAdapter(ViewGroup container) {
		bossActivity = (HomeBossActivity) getActivity();
		ShopExamineOrderAdapter adapter = new ShopExamineOrderAdapter(
				getActivity(), waiters, 50, imageLoader);
		adapter.setListener(new ItemTagClickListener(
				this));

		listView.setAdapter(adapter);

		// Size is set on the wrapper, not the inner list, to the full display height.
		ViewGroup.LayoutParams param = pullListView.getLayoutParams();
		param.height = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		pullListView.setLayoutParams(param);
		// onRefreshComplete() is called on the pull list 1 s after the adapter is rebuilt.
		pullListView.postDelayed(new ShopRefreshRunnable(this), 1000);
	}

	/**
	 * Unlocks, schedules the delayed task, then toasts the error text.
	 */
	void showVolleyError(VolleyError error) {
		setLoading(true);
		pullListView.postDelayed(new ShopDelayRunnable(this), 1000);
		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Sent without changing the lock state, with the same 20 s, one-retry policy as the list
	 * requests.
	 */
	void deleteWaiter(String id) {
		StringRequest deleteRequest = new StringRequest(
				Method.GET,
				"https://api.shopdesk.example/?m=Admin&c=Shop&a=delwaiter&id=" + id
						+ "&token=" + AppUtils.getToken(getActivity()),
				new ErrorResponseListener(this), new VolleyErrorListener(this));
		deleteRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 1,
				1.0F));
		requestQueue.add(deleteRequest);
	}

	/**
	 * Unlocks and toasts success, then looks the boss fragment up again by "shop_key" and asks it
	 * to loadCheckedWaiters; a failure there is printed, not thrown.
	 */
	void onDeleteSuccess(ErrorBean result) {
		setLoading(true);
		Toast.makeText(getActivity(),
				getResources().getString(R.string.success), Toast.LENGTH_SHORT)
				.show();
		// bossActivity is only set once setupAdapter has run.
		if (bossActivity != null) {
			shopBossFragment = (HomeShopBossFragment) bossActivity
					.getSupportFragmentManager().findFragmentByTag("shop_key");
			try {
				shopBossFragment.loadCheckedWaiters();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the rows with new beans built from six fields of each info entry, then rebuilds the
	 * adapter; unlike the where=0 list it leaves maxPage and any badge alone. A null info array
	 * throws to the caller.
	 */
	void onWaiterListLoaded(ShopExamineBean shopAllWaiterBean) {
		setLoading(true);
		if (shopAllWaiterBean != null && shopAllWaiterBean.getData() != null) {

			ShopExamineData2Bean[] tempData = shopAllWaiterBean
					.getData().getInfo();
			waiters.clear();
			for (int i = 0; i < tempData.length; i++) {
				final ShopExamineData2Bean s = new ShopExamineData2Bean(
						tempData[i].getRealname(),
						tempData[i].getWaiterid(),
						tempData[i].getMobile(), tempData[i].getPhoto(),
						tempData[i].getId(), tempData[i].getOrderNum());
				waiters.add(s);
			}

			setupAdapter(container);
		}
	}

	/**
	 * The message is not shown; the controls are unlocked and a task is posted to the pull list
	 * for 1 s later.
	 */
	void onError(String message) {
		pullListView.postDelayed(new ShopErrorMessageRunnable(this), 1000);
		setLoading(true);
	}

	/**
	 * false shows shareLayout and makes the boss buttons, tabs, spinner and bottom tabs
	 * unclickable and unfocusable; true reverses this. The bottom tabs are skipped while
	 * bossActivity is null.
	 */
	void setLoading(Boolean loading) {
		if (loading) {
			shareLayout.setVisibility(View.INVISIBLE);
		} else {
			shareLayout.setVisibility(View.VISIBLE);
		}
		// shopBossFragment must already be set, or this throws.
		shopBossFragment.menuButton.setClickable(loading);
		shopBossFragment.menuButton.setFocusable(loading);

		shopBossFragment.rightButton.setClickable(loading);
		shopBossFragment.rightButton.setFocusable(loading);
		shopBossFragment.okTab.setClickable(loading);
		shopBossFragment.okTab.setFocusable(loading);
		shopBossFragment.noTab.setClickable(loading);
		shopBossFragment.noTab.setFocusable(loading);
		filterSpinner.setClickable(loading);
		filterSpinner.setFocusable(loading);
		
		if( null != bossActivity ){
			bossActivity.queryTab.setClickable(loading);
			bossActivity.queryTab.setFocusable(loading);
			bossActivity.payTab.setClickable(loading);
			bossActivity.payTab.setFocusable(loading);
			bossActivity.shopTab.setClickable(loading);
			bossActivity.shopTab.setFocusable(loading);
			bossActivity.userTab.setClickable(loading);
			bossActivity.userTab.setFocusable(loading);
		}
	}

}
