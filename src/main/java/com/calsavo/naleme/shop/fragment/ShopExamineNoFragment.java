/*
 * Lists waiters fetched with where=0 and lets the boss add one by tapping a row. onCreateView
 * takes the list, page limit, badge view and image loader from the HomeShopBossFragment tagged
 * "shop_key", then fills a pull-from-bottom list. reload, loadMore and addWaiter each lock the
 * shared controls with setLoading(false) and send a Volley GET; the listener classes of this
 * package parse the reply with the gson field and call back into onWaiterListLoaded,
 * onWaiterAdded, clearList, onError or showVolleyError, which unlock the controls with
 * setLoading(true). Most of these then post a task that ends the pull indicator after 1 s.
 */
package com.calsavo.naleme.shop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;
import com.calsavo.naleme.shop.adapter.ShopExamineAdapter;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;
import com.calsavo.naleme.utils.bean.ShopExamineData2Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核0的界面
 */
public class ShopExamineNoFragment extends Fragment {

	/**
	 * Package-private so the delayed refresh tasks in this package can call onRefreshComplete() on it.
	 */
	PullToRefreshListView listView;
	/**
	 * The container passed to onCreateView, kept so later calls can hand it to setupAdapter.
	 */
	private ViewGroup container;
	private TextView checkNumView;

	/**
	 * Last page the server reported; seeded from the boss fragment and replaced by each loaded
	 * reply's maxpage.
	 */
	private int maxPage;
	private String shopId;
	private String userId;

	private HomeBossActivity bossActivity;
	private LinearLayout shareLayout;
	private HomeShopBossFragment shopBossFragment;

	Gson gson = new Gson();

	/**
	 * Starts as an empty list, but onCreateView swaps in the list returned by getCheckList();
	 * clear and add below act on that list.
	 */
	private List<ShopExamineData2Bean> waiters;

	public ShopExamineNoFragment() {
		waiters = new ArrayList<ShopExamineData2Bean>();
	}

	/**
	 * Page number sent as limitstart, counting from 1; loadMore raises it before sending and
	 * LoadMoreErrorListener lowers it again on a Volley failure.
	 */
	public int page = 1;
	private RequestQueue requestQueue;
	private com.android.volley.toolbox.ImageLoader imageLoader;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's own layout parameters are not applied; the
		// list height is set by hand in setupAdapter.
		View v = inflater.inflate(R.layout.fragment_shop_examine_no, null);
		// Any failure in this block is printed and the view is still returned, leaving the fields
		// after the failing step unset.
		try {
			this.container = container;
			// Must come first: the badge, list, page limit and image loader below are all read
			// from this fragment.
			shopBossFragment = (HomeShopBossFragment) getFragmentManager().findFragmentByTag("shop_key");
			requestQueue = VolleyHelper.getInstance(getActivity())
					.getRequestQueue();
			bossActivity = (HomeBossActivity) getActivity();
			checkNumView = shopBossFragment.checkBadge;

			waiters = shopBossFragment.getCheckList();

			// A non-string "uid" or "shopid" argument makes the cast throw and skips the rest of
			// setup.
			userId = (String) getArguments().get("uid");
			shopId = (String) getArguments().get("shopid");
			maxPage = shopBossFragment.getCheckMaxPage();
			imageLoader = shopBossFragment.getImageLoader();

			shareLayout = (LinearLayout) v.findViewById(R.id.id_share);
			listView = (PullToRefreshListView) v
					.findViewById(R.id.id_fragment_shop_examine_no_lv);
			// Only a pull at the bottom of the list fires the refresh listener, which calls
			// loadMore.
			listView.setMode(Mode.PULL_FROM_END);
			listView.setOnRefreshListener(new NoFragmentRefreshListener(this));
			// listView must already be assigned here, since setupAdapter uses it.
			setupAdapter(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	/**
	 * Loads the next page unless the current page reaches maxPage. For example, with maxPage 3 and
	 * page 3 it shows the limit toast and sends nothing.
	 */
	final void loadMore() {
		// 加载下一页
		if (page >= maxPage) {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.limit), Toast.LENGTH_SHORT)
			.show();
			// The indicator started by the pull is ended 1 s later.
			listView.postDelayed(new StopRefreshTask(this), 1000);
		} else {
			// Raised before the request so the URL carries the next page; e.g. page 2 becomes 3
			// and limitstart=3 is sent with perpage=8.
			page++;
			setLoading(false);
			StringRequest loadMoreRequest = new StringRequest(
					Method.GET,
					"https://api.shopdesk.example/?m=Admin&c=Shop&a=checkedWaiter&uid="
					+ userId
					+ "&type=1&where=0&orderby=1&limitstart="
					+ page
					+ "&perpage=8&token="
					+ AppUtils.getToken(getActivity()),
					new LoadMoreResponseListener(this),
					new LoadMoreErrorListener(this));
			// Volley policy shared by every request here: 20 s timeout and one retry.
			loadMoreRequest.setRetryPolicy(new DefaultRetryPolicy(
					20000,
					1,
					1.0F));
			requestQueue.add(loadMoreRequest);
		}
	}

	/**
	 * Always asks for the first page (limitstart=1) and sets the page field back to 1.
	 */
	public void reload() {
		page = 1;

		// Locks the controls while the first-page request is out.
		setLoading(false);
		StringRequest reloadRequest = new StringRequest(
				Method.GET,
				"https://api.shopdesk.example/?m=Admin&c=Shop&a=checkedWaiter&uid="
				+ userId
				+ "&type=1&where=0&orderby=1&limitstart=1&perpage=8&token="
				+ AppUtils.getToken(getActivity()),
				new CheckedWaiterResponseListener(this),
				new CheckedWaiterErrorListener(this));
		reloadRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000,
				1,
				1.0F));
		requestQueue.add(reloadRequest);
	}

	/**
	 * Reached when reload gets an error reply other than 403: empties the rows, zeroes and hides
	 * the badge, and rebuilds the now-empty adapter.
	 */
	final void clearList() {
		setLoading(true);
		waiters.clear();
		checkNumView.setText("0");
		checkNumView.setVisibility(View.INVISIBLE);
		setupAdapter(container);
	}

	private void setupAdapter(ViewGroup container) {
		// A new adapter is built on every call, so the list always shows exactly the current
		// contents of waiters.
		if (waiters != null) {

			ShopExamineAdapter adapter = new ShopExamineAdapter(getActivity(),
					waiters, imageLoader);
			// Row taps pass the row's tag to addWaiter through this listener.
			adapter.setListener(new AddWaiterClickListener(this));
			listView.setAdapter(adapter);
			ViewGroup.LayoutParams param = listView.getLayoutParams();
			param.height = getActivity().getWindowManager().getDefaultDisplay()
					.getHeight();
			listView.setLayoutParams(param);
			// Ends any pull indicator 1 s after the rows are set.
			listView.postDelayed(new StopRefreshAfterSetupTask(this), 1000);
		}
	}

	/**
	 * Unlocks the controls, shows the Volley error text, then calls onRefreshComplete() on the list after 1 s.
	 */
	void showVolleyError(VolleyError error) {
		setLoading(true);
		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT)
		.show();
		listView.postDelayed(new StopRefreshAfterErrorTask(this), 1000);
	}

	void addWaiter(String tag) {
		setLoading(false);
		// Only the text before the first "&" is used as the id; e.g. tag "15&x" sends id=15, and a
		// tag with no "&" is sent whole.
		String parts[] = tag.split("&");
		StringRequest addRequest = new StringRequest(
				Method.GET,
				"https://api.shopdesk.example/?m=Admin&c=Shop&a=addWaiter&id=" + parts[0]
						+ "&token=" + AppUtils.getToken(getActivity()),
				new AddWaiterResponseListener(this), new AddWaiterErrorListener(this));
		addRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000,
				1,
				1.0F));
		requestQueue.add(addRequest);
	}

	/**
	 * Called on reply code "0": unlocks, shows the success toast, then looks the boss fragment up
	 * again by "shop_key" and calls its loadCheckedWaiters rather than changing this list
	 * directly.
	 */
	void onWaiterAdded(ErrorBean result) {
		setLoading(true);
		Toast.makeText(getActivity(),
				getResources().getString(R.string.success), Toast.LENGTH_SHORT)
		.show();
		if (result != null) {

			if (bossActivity != null) {
				shopBossFragment = (HomeShopBossFragment) bossActivity
						.getSupportFragmentManager().findFragmentByTag("shop_key");
				shopBossFragment.loadCheckedWaiters();
			}
		}
	}

	/**
	 * Shared by the first-page and next-page replies: the badge shows checkNum, maxPage takes the
	 * reply's maxpage, and the rows are replaced by the reply's info array. A null bean or data
	 * only unlocks the controls.
	 */
	void onWaiterListLoaded(ShopExamineBean shopAllWaiterBean) {
		setLoading(true);
		if (shopAllWaiterBean != null && shopAllWaiterBean.getData() != null) {

			// checkNum is compared as text, so 0 hides the badge and e.g. 4 shows "4".
			if ("0".equals(String.valueOf(shopAllWaiterBean.getData().getCheckNum()))) {
				checkNumView.setVisibility(View.INVISIBLE);
			} else {
				checkNumView.setVisibility(View.VISIBLE);
				checkNumView.setText(String.valueOf(shopAllWaiterBean.getData().getCheckNum()));
			}

			// loadMore tests page against this new limit.
			maxPage = shopAllWaiterBean.getData().getMaxpage();
			ShopExamineData2Bean[] tempData = shopAllWaiterBean
					.getData().getInfo();
			//清楚当前数据，加新数据添加数据
			waiters.clear();

			// Rows are rebuilt as new beans from six fields of each reply entry; a null info array
			// throws here and the calling listener prints it.
			for (int i = 0; i < tempData.length; i++) {
				final ShopExamineData2Bean s = new ShopExamineData2Bean(
						tempData[i].getRealname(), tempData[i].getWaiterid(), 
								tempData[i].getMobile(), tempData[i].getPhoto(),
								tempData[i].getId(), tempData[i].getOrderNum());
				waiters.add(s);
			}
			setupAdapter(container);
		}
	}

	/**
	 * The message is not shown. The controls are unlocked, and onRefreshComplete() is called on the list after 1
	 * s.
	 */
	void onError(String message) {
		setLoading(true);
		listView.postDelayed(new StopRefreshAfterMessageTask(this), 1000);
	}

	/**
	 * 设置Loading时，全屏点击失效
	 */
	void setLoading(Boolean loading) {
		// false shows shareLayout and makes every control below unclickable and unfocusable; true
		// hides it and enables them again. Callers pass false before a request and true when a
		// reply arrives.
		if (loading) {
			shareLayout.setVisibility(View.INVISIBLE);
		} else {
			shareLayout.setVisibility(View.VISIBLE);
		}
		// These controls belong to the boss fragment and activity, so onCreateView must have set
		// both; a null Boolean would throw on unboxing.
		shopBossFragment.menuButton.setClickable(loading);
		shopBossFragment.menuButton.setFocusable(loading);
		shopBossFragment.rightButton.setClickable(loading);
		shopBossFragment.rightButton.setFocusable(loading);
		shopBossFragment.okTab.setClickable(loading);
		shopBossFragment.okTab.setFocusable(loading);
		shopBossFragment.noTab.setClickable(loading);
		shopBossFragment.noTab.setFocusable(loading);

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
