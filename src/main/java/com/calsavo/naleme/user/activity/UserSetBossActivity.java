/*
 * Boss settings screen with three entries. On open it fetches the shop record for the passed uid,
 * showing a waiting layout and making the entries unclickable until a reply is handled. Entries
 * one and three fetch the same record again, each with its own listener pair. The openSet1Activity
 * and openSet3Activity methods pass a fresh record plus the uid on to UserSet1BossActivity or
 * UserSet3BossActivity. Entry two opens UserSet2BossActivity with only the uid. Back, from the
 * icon or the key, finishes this screen and starts HomeBossActivity.
 */
package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.CacheUtils;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.BossGetInforBean;
import com.calsavo.naleme.utils.bean.BossGetInforDataBean;

/**
 * 商家设置界面
 */
public class UserSetBossActivity extends AppCompatActivity implements OnClickListener {
	// 设备上互联网请求线程池
	private RequestQueue mQueue;
	// 视图声明
	private ImageView backView;
	private TextView titleText;
	private LinearLayout itemll1;
	private LinearLayout itemll2;
	private LinearLayout itemll3;
	/**
	 * Waiting overlay, package-visible. It is VISIBLE while a getShop request is in flight and set
	 * INVISIBLE by each result method below.
	 */
	LinearLayout shareLayout;
	/**
	 * Latest shop record from getShop, replaced by every result method that receives one and
	 * forwarded as an intent extra to the Set1 and Set3 screens.
	 */
	private BossGetInforDataBean shopinforBean;
	// 上个界面传递参数
	private String uid;
	/**
	 * Package-visible Gson instance that classes in this package can use to parse replies.
	 */
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set_boss);
		try {
			// 把当前创建的activity加入到应用程序的activity管理器中
			AppActivityManager.getInstance().addActivity(this);
			// Shared queue from VolleyHelper; all three getShop requests are added to it.
			this.mQueue = VolleyHelper.getInstance(this).getRequestQueue();

			Intent mIntent = getIntent();
			// If the intent has no "uid" extra this is null, and string concatenation puts the
			// text "null" into the request URLs.
			this.uid = mIntent.getStringExtra("uid");

			// initView ends by starting the first shop load, so it must run after mQueue and uid
			// are set.
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		backView = (ImageView)findViewById(R.id.id_back);
		titleText=(TextView) findViewById(R.id.id_text);
		itemll1=(LinearLayout) findViewById(R.id.id_activity_user_set1_ll1);
        itemll2=(LinearLayout) findViewById(R.id.id_activity_user_set1_ll2);
        itemll3=(LinearLayout) findViewById(R.id.id_activity_user_set1_ll3);
		shareLayout = (LinearLayout) findViewById(R.id.id_share);
        //设置标题文字
		titleText.setText(getResources().getString(R.string.activity_user_set_boss_tv2));
		
		// These three entries are made clickable here, but loadShop at the end of initView turns
		// them off again until the reply arrives.
		backView.setOnClickListener(this);
		itemll1.setOnClickListener(this);
        itemll2.setOnClickListener(this);
        itemll3.setOnClickListener(this);
        //加载商家信息
        loadShop();
	}
	
	//加载商家信息
    private void loadShop() {
        StringRequest request=null;
        //加入等待布局并取消功能选项的点击
        shareLayout.setVisibility(View.VISIBLE);
        setItemsClickable(false);
        // The same getShop URL is used by all three loaders; only the listener pair differs, and
        // that decides what the reply leads to. The retry policy below gives a 20000 ms timeout
        // and one retry. Volley then adds timeout × 1.0, so the retry waits 40000 ms.
        request=new StringRequest(Method.GET, "https://app.naleme.net/?m=Admin&c=Member&a=getShop&uid="+uid+"&type=1"+"&token="+ AppUtils.getBossToken(this), new BossInfoResponseListener(this), new BossInfoErrorListener(this));
        //设置请求的超时时间
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        //对请求进行提交
        mQueue.add(request);
    }

	/**
	 * Fetches the shop record again rather than reusing shopinforBean, so the Set1 screen gets the
	 * server's current data. The reply goes to the BossInfoSet1 listener pair.
	 */
	private void loadShopForSet1() {
		StringRequest request = null;
		//加入等待布局并取消功能选项的点击
		shareLayout.setVisibility(View.VISIBLE);
		setItemsClickable(false);
		request=new StringRequest(Method.GET, "https://app.naleme.net/?m=Admin&c=Member&a=getShop&uid="+uid+"&type=1"+"&token="+ AppUtils.getBossToken(this), new BossInfoSet1ResponseListener(this), new BossInfoSet1ErrorListener(this));
		//设置请求的超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		//对请求进行提交
		mQueue.add(request);
	}

	/**
	 * Same fetch as loadShopForSet1, with the reply going to the BossInfoSet3 listener pair
	 * instead.
	 */
	private void loadShopForSet3() {
		StringRequest request = null;
		//加入等待布局并取消功能选项的点击
		shareLayout.setVisibility(View.VISIBLE);
		setItemsClickable(false);
		request=new StringRequest(Method.GET, "https://app.naleme.net/?m=Admin&c=Member&a=getShop&uid="+uid+"&type=1"+"&token="+ AppUtils.getBossToken(this), new BossInfoSet3ResponseListener(this), new BossInfoSet3ErrorListener(this));
		//设置请求的超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		//对请求进行提交
		mQueue.add(request);
	}
	
	@Override
	public void onClick(View v) {
		try {
			Intent intent=null;
			switch (v.getId()) {
			case R.id.id_back:
				// Finishes this screen and starts a new HomeBossActivity, the same steps as the
				// back key in onKeyUp.
				finish();
				startActivity(new Intent(this, HomeBossActivity.class));
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			case R.id.id_activity_user_set1_ll1:
				loadShopForSet1();
                break;
            case R.id.id_activity_user_set1_ll2:
            	// Entry two needs no shop record, so it opens UserSet2BossActivity at once with
            	// only the uid.
            	intent=new Intent();
    			intent.setClass(this, UserSet2BossActivity.class);
    			intent.putExtra("uid", uid);
    			startActivity(intent);
    			overridePendingTransition(R.anim.enter, R.anim.exit);
            	break;
            case R.id.id_activity_user_set1_ll3:
				loadShopForSet3();
            	break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true for every key release without calling super, so only the code in this switch
	 * runs. For KEYCODE_BACK that means going to HomeBossActivity.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		case android.view.KeyEvent.KEYCODE_BACK:
			//"return" the main interface
			try {
				finish();
				startActivity(new Intent(this, HomeBossActivity.class));
				overridePendingTransition(R.anim.enter, R.anim.exit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Stores the record and lifts the waiting state, without navigating anywhere.
	 */
	void onBossInfoLoaded(BossGetInforBean result) {
		//获取实体类封装好的数据
		shopinforBean = result.getData();
		//取消等待布局显示
		shareLayout.setVisibility(View.INVISIBLE);
		//设置功能选项为可点击的
		setItemsClickable(true);
	}

	/**
	 * Restores the entries and shows the VolleyError's toString text in a short toast.
	 */
	void showVolleyError(VolleyError error) {
		//取消等待布局显示
		shareLayout.setVisibility(View.INVISIBLE);
		//设置功能选项为可点击的
		setItemsClickable(true);
		//进行一个吐司，以便于用户知情操作的成败
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * The Boolean is unboxed by each setClickable call, so null must not be passed.
	 */
	private void setItemsClickable(Boolean clickable) {
		itemll1.setClickable(clickable);
		itemll2.setClickable(clickable);
		itemll3.setClickable(clickable);
	}

	/**
	 * Lifts the waiting state, then opens UserSet3BossActivity with the record under
	 * "boss_infor3", the key UserSubCardActivity also reads, plus the uid.
	 */
	final void openSet3Activity(BossGetInforBean result) {
		//获取实体类封装好的数据
		shopinforBean = result.getData();
		//取消等待布局显示
		shareLayout.setVisibility(View.INVISIBLE);
		//设置功能选项为可点击的
		setItemsClickable(true);
		Intent intent = new Intent();
		intent.setClass(this, UserSet3BossActivity.class);
		intent.putExtra("boss_infor3", shopinforBean);
		intent.putExtra("uid", this.uid);
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	/**
	 * Same restore steps as showVolleyError, but for a ready message string shown in a long toast.
	 */
	void showErrorToast(String errorMessage) {
		//取消等待布局显示
		shareLayout.setVisibility(View.INVISIBLE);
		//设置功能选项为可点击的
		setItemsClickable(true);
		Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
	}

	/**
	 * Same steps as openSet3Activity, except the app cache is cleared through CacheUtils before
	 * UserSet1BossActivity opens with the record under "boss_infor1".
	 */
	void openSet1Activity(BossGetInforBean result) {
		//获取实体类封装好的数据
		shopinforBean = result.getData();
		//取消等待布局显示
		shareLayout.setVisibility(View.INVISIBLE);
		//设置功能选项为可点击的
		setItemsClickable(true);
		// 清除缓存
		CacheUtils.clearCache(this);
		Intent intent = new Intent();
		intent.setClass(this, UserSet1BossActivity.class);
		intent.putExtra("boss_infor1", shopinforBean);
		intent.putExtra("uid", this.uid);
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}
}
