/*
 * Drives the shop owner's home screen: a header with unread-point and pending-check badges, two
 * tabs that swap child fragments in one frame layout, and a menu and QR popup. Each load method
 * sends a Volley GET built from the owner id and token read from preferences, and hands the reply
 * to a listener object holding this fragment. That listener calls back into the package-private
 * on…Loaded and on…Failed methods, which update badges and lists or start the next request. The
 * fields transaction and fragmentManager are shared between the tab methods. A transaction must be
 * begun before hideFragments or the show methods touch it, and fragmentManager is assigned only in
 * showOkPage. setLoadingState(false) locks this fragment's controls and the activity's four tabs
 * until a result arrives.
 */
package com.calsavo.naleme.home.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.shop.activity.ShopCouponActivity;
import com.calsavo.naleme.shop.activity.ShopInforBossActivity;
import com.calsavo.naleme.shop.activity.ShopPointBossActivity;
import com.calsavo.naleme.shop.fragment.ShopExamineNoFragment;
import com.calsavo.naleme.shop.fragment.ShopExamineOKFragment;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.ImagePopupWindow;
import com.calsavo.naleme.utils.ScrollHelper;
import com.calsavo.naleme.utils.ShopBossPopupWindow;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.ShopExamineBean;
import com.calsavo.naleme.utils.bean.ShopExamineData2Bean;
import com.calsavo.naleme.utils.bean.ShopPointBossBean;
import com.calsavo.naleme.utils.bean.ShopPointBossData2Bean;

import java.util.ArrayList;
import java.util.List;

public class HomeShopBossFragment extends Fragment implements OnClickListener,OnTouchListener {
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	Gson gson=new Gson();
	/**
	 * Assigned only in showOkPage; selectNoTab and selectOkTab call beginTransaction on it, so
	 * they need showOkPage to have run first.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Current transaction, shared by hideFragments, showOkFragment and showNoFragment; each caller
	 * begins it and commits it.
	 */
	private FragmentTransaction transaction;
	private View rootView;
	private FrameLayout tabLayout;
	public ImageView menuButton;
	public TextView rightButton;
	private LinearLayout shareLayout;
	private FrameLayout topLayout;
	//页面控件
	private TextView pointBadge;
	private TextView peopleNumText;
	public  TextView  okTab,noTab,checkBadge;
	private ShopExamineOKFragment okFragment;
	private ShopExamineNoFragment noFragment;
	//PopupWindow
	public ShopBossPopupWindow menuPopup;
	public ImagePopupWindow qrPopup;
	//其他变量
	private HomeBossActivity bossActivity;
	String bossUid;
	/**
	 * Page count from the points reply, passed as a string extra when the points screen opens.
	 */
	private int pointMaxPage;
	/**
	 * null until onPointsLoaded stores an array; onClick uses null to show the no-data toast
	 * instead of opening the points screen.
	 */
	private ShopPointBossData2Bean[] pointInfos;
	private int waiterMaxPage;
	private int checkMaxPage;
	private List<ShopExamineData2Bean> waiterList;
	/**
	 * Rebuilt from the check reply in onCheckedListLoaded and onMessageListLoaded, and emptied on
	 * failure.
	 */
	private List<ShopExamineData2Bean> checkList;
	private String shopId;
	String joinQrCode;
	private ScrollHelper scrollManager;
	public int getWaiterMaxPage()
	{
		return waiterMaxPage;
	}

	public int getCheckMaxPage()
	{
		return checkMaxPage;
	}

	public ImageLoader getImageLoader()
	{
		return imageLoader;
	}

	/**
	 * The lists are created here rather than in onCreateView, so the getters never return null
	 * even before the view exists.
	 */
	public HomeShopBossFragment()
	{
		waiterList=new ArrayList<ShopExamineData2Bean>();
		checkList=new ArrayList<ShopExamineData2Bean>();
	}

	/**
	 * Returns the field itself, not a copy; later clear and add calls are visible to whoever holds
	 * it.
	 */
	public List<ShopExamineData2Bean> getWaiterList()
	{
		return waiterList;
	}
	public List<ShopExamineData2Bean> getCheckList()
	{
		return checkList;
	}

	@Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
			 Bundle savedInstanceState) {
		// Inflated with a null parent, so the returned view takes no layout parameters from the
		// container.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_main_boss, null);
		try
		{
			requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();
			// setLoadingState reads the tab fields of HomeBossActivity, so the host must be that
			// activity.
			bossActivity=(HomeBossActivity)getActivity();
			imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());

			tabLayout=(FrameLayout) rootView.findViewById(R.id.id_ll2);
			shareLayout=(LinearLayout)rootView.findViewById(R.id.id_share);
			menuButton=(ImageView)rootView.findViewById(R.id.id_back);
			rightButton=(TextView) rootView.findViewById(R.id.id_right);
			topLayout=(FrameLayout)rootView.findViewById(R.id.id_top_fl);
			pointBadge=(TextView) rootView.findViewById(R.id.id_right_round);
			checkBadge=(TextView)rootView.findViewById(R.id.id_right_round2);
			menuButton.setImageResource(R.mipmap.menu);
			rightButton.setBackgroundResource(R.mipmap.menu3);

			peopleNumText=(TextView) rootView.findViewById(R.id.id_fragment_shop_main_tv1);
			okTab=(TextView) rootView.findViewById(R.id.id_fragment_shop_main_tv2);
			noTab=(TextView) rootView.findViewById(R.id.id_fragment_shop_main_tv3);

			menuButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			okTab.setOnClickListener(this);
			tabLayout.setOnClickListener(this);
			noTab.setOnClickListener(this);
			topLayout.setOnClickListener(this);
			LinearLayout innerLayout=(LinearLayout)rootView.findViewById(R.id.inner_container);
			LinearLayout scrollViewLayout=(LinearLayout)rootView.findViewById(R.id.scrollview_container);
			scrollManager=new ScrollHelper(innerLayout,scrollViewLayout,getActivity());
			scrollManager.setRefreshListener(new ShopBossCallbackListener(this));

			SharedPreferences prefs=getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
			bossUid=prefs.getString("naleme_boss_uid", "");
			shopId=prefs.getString("naleme_boss_shopid", "");
			joinQrCode=prefs.getString("naleme_boss_joinqrcode", "");
			// Must follow the preference reads above, since the URL embeds bossUid and the
			// listeners expect shopId and joinQrCode to be set.
			loadCheckedWaiters();
		}catch(Exception ex)
		{
			// Setup failures are only printed; rootView is returned regardless.
			ex.printStackTrace();
		}
		return rootView;
	}


	void onCheckedListLoaded(ShopExamineBean shopExamineBean)
	{
		// Unlocks before the null checks, so the controls come back even when the reply has no
		// data.
		setLoadingState(true);
		if(shopExamineBean==null)
		{
			return;
		}
		if(shopExamineBean.getData()==null)
		{
			return;
		}
		// The count goes through String.valueOf before comparing, so 0 hides the badge, and for
		// example 3 shows it with text 3.
		if("0".equals(String.valueOf(shopExamineBean.getData().getCheckNum())))
		{
			checkBadge.setVisibility(View.INVISIBLE);
		}
		else
		{
			checkBadge.setVisibility(View.VISIBLE);
			checkBadge.setText(String.valueOf(shopExamineBean.getData().getCheckNum()));
		}
		checkMaxPage=shopExamineBean.getData().getMaxpage();
		// Cleared first, so the list reflects exactly this reply's info array, with nothing left
		// over from an earlier load.
		checkList.clear();
		for(int i=0;i<shopExamineBean.getData().getInfo().length;i++)
		{
			checkList.add(new ShopExamineData2Bean(shopExamineBean.getData().getInfo()[i].getRealname(),shopExamineBean.getData().getInfo()[i].getWaiterid(),
					shopExamineBean.getData().getInfo()[i].getMobile(),shopExamineBean.getData().getInfo()[i].getPhoto(),shopExamineBean.getData().getInfo()[i].getId()));
		}
		// Shows the second tab once the list is filled.
		selectNoTab();
	}

	void onCheckedListFailed(String message)
	{
		// On failure, the list is emptied so the second tab shows no stale rows.
		checkList.clear();
		setLoadingState(true);
		selectNoTab();
	}

	void onCheckListFailed(String message)
	{
		checkList.clear();
		// Failure of the check list leads to loading the next list rather than stopping the chain.
		loadCheckList();
	}

	private void selectNoTab(){
		// Begins the shared transaction before hideFragments and showNoFragment add their
		// operations to it.
		transaction=fragmentManager.beginTransaction();
		hideFragments();
		// The tab container and the ok tab swap background and text colours, so the selected tab
		// is the one on the reg_bg_color6 background.
		tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.reg_bg_color6));
		noTab.setTextColor(getActivity().getResources().getColor(R.color.top_font_color2));
		okTab.setBackgroundColor(getActivity().getResources().getColor(R.color.top_font_color2));
		okTab.setTextColor(getActivity().getResources().getColor(R.color.reg_bg_color6));
		showNoFragment();
		transaction.commit();

	}

	private void selectOkTab(){
		transaction=fragmentManager.beginTransaction();
		hideFragments();
		okTab.setBackgroundColor(getActivity().getResources().getColor(R.color.reg_bg_color6));
		okTab.setTextColor(getActivity().getResources().getColor(R.color.top_font_color2));
		tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.top_font_color2));
		noTab.setTextColor(getActivity().getResources().getColor(R.color.reg_bg_color6));
		showOkFragment();
		transaction.commit();
	}

	final void hidePointBadge(){
		pointBadge.setVisibility(View.INVISIBLE);
		// Resets the text to 0 as well as hiding it, the same as the zero case in onPointsLoaded.
		pointBadge.setText("0");
	}

	/**
	 * Hides whichever children exist, so only the one shown afterwards is visible.
	 */
	private void hideFragments()
	{
		if (okFragment != null) {
			transaction.hide(okFragment);
		}
		if (noFragment != null) {
			transaction.hide(noFragment);
		}
	}

	private void showOkFragment(){
		// Created and added on first use under tag ok; later calls only show the existing
		// instance.
		if(okFragment==null)
		{
			okFragment=new ShopExamineOKFragment();
			Bundle bundle=new Bundle();
			bundle.putString("uid", bossUid);
			okFragment.setArguments(bundle);
			transaction.add(R.id.id_fragment_shop_main_framelayout,okFragment,"ok");
		}
		else
		{
			transaction.show(okFragment);	
		}
	}

	private void showNoFragment(){
		if(noFragment==null)
		{
			noFragment=new ShopExamineNoFragment();
			Bundle bundle=new Bundle();
			bundle.putString("shopid", shopId);
			bundle.putString("uid", bossUid);
			noFragment.setArguments(bundle);
			// page is reset to 1 on both paths, so the second tab always restarts from its first
			// page.
			noFragment.page=1;
			transaction.add(R.id.id_fragment_shop_main_framelayout,noFragment,"no");
		}
		else
		{
			noFragment.page=1;
			transaction.show(noFragment);
		}
	}

	void showQrPopup(View v){
		// The QR image address is a fixed base followed by the code read from preferences.
		qrPopup=new ImagePopupWindow(this,"http://upload.shopservice.example/"+joinQrCode);
		// Anchored to the id_main view at the top with zero offsets.
		qrPopup.showAtLocation((View) rootView.findViewById(R.id.id_main),Gravity.TOP, 0, 0);
	}

	/**
	 * Same badge and list handling as onCheckedListLoaded, but it leaves the controls locked and
	 * chains to loadCheckList instead of switching tabs.
	 */
	void onMessageListLoaded(ShopExamineBean shopExamineBean)
	{
		if(shopExamineBean==null)
		{
			return;
		}
		if(shopExamineBean.getData()==null)
		{
			return;
		}
		if("0".equals(String.valueOf(shopExamineBean.getData().getCheckNum())))
		{
			checkBadge.setVisibility(View.INVISIBLE);
		}
		else
		{
			checkBadge.setVisibility(View.VISIBLE);
			checkBadge.setText(String.valueOf(shopExamineBean.getData().getCheckNum()));
		}
		checkMaxPage=shopExamineBean.getData().getMaxpage();
		checkList.clear();
		for(int i=0;i<shopExamineBean.getData().getInfo().length;i++)
		{
			checkList.add(new ShopExamineData2Bean(shopExamineBean.getData().getInfo()[i].getRealname(),shopExamineBean.getData().getInfo()[i].getWaiterid(),
					shopExamineBean.getData().getInfo()[i].getMobile(),shopExamineBean.getData().getInfo()[i].getPhoto(),shopExamineBean.getData().getInfo()[i].getId()));

		}
		loadCheckList();
	}

	void onWaiterListLoaded(ShopExamineBean shopExamineBean)
	{
		if(shopExamineBean==null)
		{
			return;
		}
		if(shopExamineBean.getData()==null)
		{
			return;
		}
		waiterMaxPage=shopExamineBean.getData().getMaxpage();
		waiterList.clear();
		// The people count comes from this reply, while the rows are copied one by one including
		// each order count.
		peopleNumText.setText(String.valueOf(shopExamineBean.getData().getPeopleNum()));
		ShopExamineData2Bean[] info=shopExamineBean.getData().getInfo();
		for(int i=0;i<info.length;i++)
		{
			waiterList.add(new ShopExamineData2Bean(info[i].getRealname(),info[i].getWaiterid(),
					info[i].getMobile(),info[i].getPhoto(),info[i].getId(),info[i].getOrderNum()));

		}
		// Once the rows are copied, loadWaiterList issues the next request.
		loadWaiterList();
	}

	void onWaiterListFailed(String message)
	{
		waiterList.clear();
		// On failure, the count is shown as 0 and the list is emptied before loadWaiterList issues
		// the next request.
		peopleNumText.setText("0");
		loadWaiterList();
	}

	void showError(VolleyError error)
	{
		setLoadingState(true);
		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
	}

	public void loadCheckList()
	{
		// sendMessage list, type 1, first page, 8 per page.
		StringRequest request = new StringRequest(StringRequest.Method.GET, "https://app.shopservice.example/?m=Admin&c=Shop&a=sendMessage&uid=" + bossUid + "&type=1&limitstart=1&perpage=8&token=" + AppUtils.getBossToken(getActivity()), new ShopPointResponseListener(this), new ShopBossRetryErrorListener(this));
		// 20 s timeout and one retry; Volley adds timeout × 1.0, so the retry can wait 40 s.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/*加载已审核收银员列表*/
	public void loadWaiterList()
	{
		// where=0 variant of the checked-waiter query; it does not change the loading state.
		StringRequest request = new StringRequest(StringRequest.Method.GET, "https://app.shopservice.example/?m=Admin&c=Shop&a=checkedWaiter&uid=" + bossUid + "&type=1&where=0&orderby=1&limitstart=1&perpage=8&token=" + AppUtils.getBossToken(getActivity()), new BossExamineLoadListener(this), new BossRefreshErrorListener(this));
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/*加载已审核收银员列表*/
	public void loadCheckedWaiters()
	{
		setLoadingState(false);
		// where=1 variant, sent on view creation after the controls are locked.
		StringRequest request = new StringRequest(StringRequest.Method.GET, "https://app.shopservice.example/?m=Admin&c=Shop&a=checkedWaiter&uid=" + bossUid + "&type=1&where=1&orderby=1&limitstart=1&perpage=8&token=" + AppUtils.getBossToken(getActivity()), new BossShopExamineListener(this), new BossErrorListener(this));
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/*刷新收银员列表*/
	private void refreshWaiterList(){
		setLoadingState(false);
		// Same URL as loadWaiterList, but it locks the controls first and reports to the refresh
		// listeners.
		StringRequest request = new StringRequest(StringRequest.Method.GET, "https://app.shopservice.example/?m=Admin&c=Shop&a=checkedWaiter&uid=" + bossUid + "&type=1&where=0&orderby=1&limitstart=1&perpage=8&token=" + AppUtils.getBossToken(getActivity()), new BossExamineRefreshListener(this), new ShopBossErrorListener(this));
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/*积分列表加载完成后调用*/
	void onPointsLoaded(ShopPointBossBean shopPointBossBean)
	{
		// Unlocks before the null checks, as onCheckedListLoaded does.
		setLoadingState(true);
		if(shopPointBossBean==null)
		{
			return;
		}
		if(shopPointBossBean.getData()==null)
		{
			return;
		}
		pointMaxPage=shopPointBossBean.getData().getMaxpage();
		pointInfos=shopPointBossBean.getData().getInfo();
		if(shopPointBossBean.getData().getIsread()>0)
		{
			pointBadge.setVisibility(View.VISIBLE);
			// The badge text is capped: 150 unread shows 99+, 7 shows 7.
			pointBadge.setText(shopPointBossBean.getData().getIsread()>99?"99+":String.valueOf(shopPointBossBean.getData().getIsread()));
		}
		else
		{
			pointBadge.setVisibility(View.INVISIBLE);
			pointBadge.setText("0");
		}
		// Rebuilds the first tab, then asks an existing second-tab fragment to reload; a missing
		// one is created later by showNoFragment.
		showOkPage();
		if(noFragment!=null)
		{
			noFragment.reload();
		}


	}

	private void showOkPage()
	{
		// The only place fragmentManager is set; the tab methods depend on it.
		fragmentManager=getFragmentManager();
		transaction=fragmentManager.beginTransaction();
		// Hides any earlier children before okFragment is replaced, so a previous instance does
		// not stay visible.
		hideFragments();
		okTab.setBackgroundColor(getActivity().getResources().getColor(R.color.reg_bg_color6));
		okTab.setTextColor(getActivity().getResources().getColor(R.color.top_font_color2));
		tabLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.top_font_color2));
		noTab.setTextColor(getActivity().getResources().getColor(R.color.reg_bg_color6));
		// Ends the pull-to-refresh animation when the new data is shown.
		scrollManager.stopRefresh();
		okFragment=new ShopExamineOKFragment();
		Bundle bundle=new Bundle();
		bundle.putString("uid", bossUid);
		okFragment.setArguments(bundle);
		transaction.add(R.id.id_fragment_shop_main_framelayout,okFragment,"ok");
		transaction.commit();
	}
	

	/*跳转到商家信息页面*/
	void openShopInfo(String qrCode,String uid)
	{
		Intent intent=new Intent(getActivity(),ShopInforBossActivity.class);
		intent.putExtra("joinqrCode",qrCode);
		intent.putExtra("uid",uid);
		// type is sent as the string 1, not an int extra.
		intent.putExtra("type",String.valueOf(1));
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	/*跳转到优惠券页面*/
	void openCoupon(String uid)
	{
		Intent intent=new Intent(getActivity(),ShopCouponActivity.class);
		intent.putExtra("uid",uid);
		intent.putExtra("type",String.valueOf(1));
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
	}


	public void setLoadingState(Boolean state)
	{
		// true means idle: the share layout is hidden and every listed control is clickable and
		// focusable. false locks them all. A null argument throws when it is unboxed.
		if(state==true)
		{
			shareLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			shareLayout.setVisibility(View.VISIBLE);
		}
		menuButton.setClickable(state);
		menuButton.setFocusable(state);
		rightButton.setClickable(state);
		rightButton.setFocusable(state);
		okTab.setClickable(state);
		okTab.setFocusable(state);
		noTab.setClickable(state);
		noTab.setFocusable(state);
		// filterSpinner belongs to the first-tab fragment, so it is touched only once that
		// fragment exists.
		if (okFragment != null) {
			okFragment.filterSpinner.setClickable(state);
			okFragment.filterSpinner.setFocusable(state);
		}
		bossActivity.queryTab.setClickable(state);
		bossActivity.queryTab.setFocusable(state);
		bossActivity.payTab.setClickable(state);
		bossActivity.payTab.setFocusable(state);
		bossActivity.shopTab.setClickable(state);
		bossActivity.shopTab.setFocusable(state);
		bossActivity.userTab.setClickable(state);
		bossActivity.userTab.setFocusable(state);
	}

	Handler handler=new ShopBossRefreshHandler(this);
	private OnClickListener menuClickListener=new ShopPopupClickListener(this);
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClick(View v) {
		try
		{
			switch(v.getId())
			{
			// Tapping the tab container selects the second tab without a new request.
			case R.id.id_ll2:
				selectNoTab();
				break;
			case R.id.id_fragment_shop_main_tv3:
				// Tapping the second tab's label reloads the waiter list instead of only switching
				// tabs.
				refreshWaiterList();
				break;
			case R.id.id_fragment_shop_main_tv2:
				selectOkTab();
				break;
			
			case R.id.id_right:
				if(pointInfos!=null)
				{
					Intent intent=new Intent(getActivity(),ShopPointBossActivity.class);
					// The stored point rows travel as JSON, along with the owner id and the page
					// count as a string; request code 1000 returns the result to the host
					// activity.
					intent.putExtra("lists3", gson.toJson(pointInfos));
					intent.putExtra("uid",bossUid);
					intent.putExtra("maxpage",String.valueOf(pointMaxPage));
					getActivity().startActivityForResult(intent, 1000);
					getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
				}
				else
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.nodata), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.id_back:
				// The icon switches to menu2 while the popup is open; onTouch restores menu.
				menuButton.setImageResource(R.mipmap.menu2);
				AppUtils.dimBackground(getActivity());
				menuPopup=new ShopBossPopupWindow(this,menuClickListener);
				// Dropped below the root view's id_ll view with no offset.
				menuPopup.showAsDropDown(v.getRootView().findViewById(R.id.id_ll), 0, 0);
				break;
			// Other registered views, such as topLayout, fall through here with no action.
			default:
				break;
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try
		{
			// Closes the menu popup and restores the icon; returning false leaves the touch event
			// unconsumed, so other handlers still get it.
			AppUtils.dismissPopup(menuPopup,getActivity());
			ImageView menuImage=(ImageView) getView().findViewById(R.id.id_back);
			menuImage.setImageResource(R.mipmap.menu);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}

		return false;
	}

}
