/*
 * Shows a waiter's home figures. When the view is created, it reads the waiter id from the app's
 * private preferences, requests the figures over Volley and writes four counts into text views.
 * While a request is in flight, setLoadingState(false) shows the share layout and disables the
 * four bottom icons of the host HomeWaiterActivity. bindData, showError and onLoadFailed each call
 * setLoadingState(true) to undo that. Replies arrive through listener objects built with this
 * fragment, and the pull-to-refresh helper gets its own listener holding the fragment.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.ScrollHelper;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.HomeQueryWaiterBean;

public class HomeQueryWaiterFragment extends Fragment {


	Gson gson=new Gson();
	private  ViewGroup container;
	private RequestQueue requestQueue;
	private String waiterUid;
	private TextView todayOrderText,currentOrderText,lastMoneyText,historyOrderText;
	private TextView titleText;
	private ImageView backImage;
	LinearLayout shareLayout;

	ScrollHelper scrollManager;
	private HomeWaiterActivity activity;

	@Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
			 Bundle savedInstanceState) {
		
		View layout = inflater.inflate(R.layout.fragment_home_query_waiter, null);
		try
		{
			this.container=container;
			requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();
			// The host is cast to HomeWaiterActivity because setLoadingState reads its icon
			// fields; any other host makes this cast throw, and the catch below absorbs it.
			activity=(HomeWaiterActivity)getActivity();
			
			todayOrderText=(TextView)layout.findViewById(R.id.id_frg_home_query_waiter_tv1);
			currentOrderText=(TextView)layout.findViewById(R.id.id_frg_home_query_waiter_tv2);
			lastMoneyText=(TextView)layout.findViewById(R.id.id_frg_home_query_waiter_tv3);
			historyOrderText=(TextView)layout.findViewById(R.id.id_frg_home_query_waiter_tv4); 	
			backImage=(ImageView)layout.findViewById(R.id.id_back);
			// INVISIBLE rather than GONE, so the back icon keeps its space in the title bar.
			backImage.setVisibility(View.INVISIBLE);
			titleText=(TextView)layout.findViewById(R.id.id_text);
			titleText.setText(getResources().getString(R.string.activity_home_bottom_query_text));
			LinearLayout innerLayout=(LinearLayout) layout.findViewById(R.id.inner_container);
			LinearLayout scrollViewLayout=(LinearLayout) layout.findViewById(R.id.scrollview_container);
			scrollManager=new ScrollHelper(innerLayout,scrollViewLayout,getActivity());
			scrollManager.setRefreshListener(new QueryWaiterRefreshListener(this));
			// shareLayout and activity must both be assigned before loadHomeData runs, because its
			// first step, setLoadingState, dereferences both.
			shareLayout=(LinearLayout)layout.findViewById(R.id.id_share);
			SharedPreferences prefs=getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
			// If the key is missing, the id is empty, and the request is still sent with an empty
			// waiterid parameter.
			waiterUid=prefs.getString("naleme_waiter_uid", "");
			loadHomeData();
			
			
		}catch(Exception e)
		{
			// Any setup failure is only printed; the layout is still returned, possibly with some
			// view fields left null.
			e.printStackTrace();
		}
		return layout;
	}
	public void loadHomeData()
	{
		// Controls are locked before the request is queued, so the user cannot switch tabs while
		// it is pending.
		setLoadingState(false);
		StringRequest request = new StringRequest(StringRequest.Method.GET,"https://app.shopservice.example/?m=Admin&c=Home&a=waiterHome&waiterid=" + waiterUid + "&token=" + AppUtils.getWaiterToken(getActivity()), 
				new HomeQueryWaiterListener(this),
				new QueryWaiterErrorListener(this)
			);
			// 20 000 ms timeout with one retry; Volley raises the timeout by timeout × 1.0, so the
			// retry may wait 40 000 ms, about 60 s in total before the error listener runs.
			request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
			requestQueue.add(request);
	}
	
	Handler handler=new QueryWaiterHandler(this);

	void onLoadFailed(String message)
	{
		setLoadingState(true);
	}

	void showError(VolleyError error)
	{
		// Unlocks the controls before the toast, so the screen is usable again even if the message
		// fails to show.
		setLoadingState(true);
		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
	}


	void bindData(HomeQueryWaiterBean queryWaiterBean)
	{
		// Unlocks first, then writes each figure through String.valueOf; getData() must be
		// non-null here.
		setLoadingState(true);
		todayOrderText.setText(String.valueOf(queryWaiterBean.getData().getTodayOrder()));
		currentOrderText.setText(String.valueOf(queryWaiterBean.getData().getCurrentOrder()));
		lastMoneyText.setText(String.valueOf(queryWaiterBean.getData().getLastMoney()));
		historyOrderText.setText(String.valueOf(queryWaiterBean.getData().getHistoryOrder()));
	}

	/**
	 * true means loading is finished: the share layout is hidden and the icons are clickable and
	 * focusable. false does the reverse. The Boolean is unboxed in the comparison, so a null
	 * argument throws.
	 */
	void setLoadingState(Boolean state)
	{
		if(state==true)
		{
			shareLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			shareLayout.setVisibility(View.VISIBLE);
		}
		activity.queryIcon.setClickable(state);
		activity.queryIcon.setFocusable(state);
		activity.payIcon.setClickable(state);
		activity.payIcon.setFocusable(state);
		activity.shopIcon.setClickable(state);
		activity.shopIcon.setFocusable(state);
		activity.userIcon.setClickable(state);
		activity.userIcon.setFocusable(state);
	}
}
