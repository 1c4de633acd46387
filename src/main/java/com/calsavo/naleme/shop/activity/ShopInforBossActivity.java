/*
 * Shows a boss the shop's QR image, name with join code, and its first activity entry. onCreate
 * reads the QR image URL, uid and type from the intent, builds the views and calls loadShopInfo.
 * loadShopInfo shows the intent image at once, then requests the activity data with the boss
 * token. bindData overwrites the image when the server sends a QR path and fills the text fields.
 * Errors only end the loading state, and handleVolleyError also shows a toast. Back, by button or
 * key, finishes and opens HomeBossActivity.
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.bean.ShopInforBossBean;
import com.calsavo.naleme.utils.bean.ShopInforBossData2Bean;
import com.calsavo.naleme.utils.bean.ShopInforBossData3Bean;
import com.calsavo.naleme.utils.bean.ShopInforBossDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 店铺信息类
 * */
public class ShopInforBossActivity extends Activity implements View.OnClickListener {
	/**
	 * 返回按钮
	 * */
	private ImageView backButton;
	/**
	 * 标题栏
	 * */
	private TextView titleText;
	/**
	 * 标题
	 * */
	private TextView titleView;
	/**
	 * 日期
	 * */
	private TextView dateText;
	/**
	 * 加入码
	 * */
	private TextView codeText;
	/**
	 * 数量
	 * */
	private TextView amountText;
	/**
	 * 介绍
	 * */
	private TextView introText;
	/**
	 * 商家名称
	 * */
	private TextView shopNameText;
	/**
	 * 加载中显示的布局
	 * */
	private LinearLayout shareLayout;
	/**
	 * 店铺二维码图片
	 * */
	private NetworkImageView shopImage;
	/**
	 * 图片路径
	 * */
	private String joinQrCode;
	/**
	 * 用户编号
	 * */
	private String uid;
	/**
	 * 类型
	 * */
	private String type;
	/**
	 * 图片加载器
	 * */
	private ImageLoader imageLoader;
	/**
	 * 数据传输对象
	 * */
	com.google.gson.Gson gson = new com.google.gson.Gson();
	/**
	 * Volley请求队列
	 * */
	private RequestQueue requestQueue;

	private void initViews() {
		this.backButton = ((ImageView) findViewById(R.id.id_back));
		this.titleText = ((TextView) findViewById(R.id.id_text));
		this.shopImage = ((NetworkImageView) findViewById(R.id.id_activity_shop_infor_iv));
		this.titleView = ((TextView) findViewById(R.id.id_activity_shop_infor_tv1));
		this.dateText = ((TextView) findViewById(R.id.id_activity_shop_infor_tv2));
		this.codeText = ((TextView) findViewById(R.id.id_activity_shop_infor_tv3));

		this.amountText = ((TextView) findViewById(R.id.id_activity_shop_infor_tv4));
		this.introText = ((TextView) findViewById(R.id.id_activity_shop_infor_tv5));
		this.shopNameText = ((TextView) findViewById(R.id.id_activity_shop_infor_tv));

		this.shareLayout = ((LinearLayout) findViewById(R.id.id_share));

		this.backButton.setOnClickListener(this);
	}

	/**
	 * 请求错误处理方法
	 * 
	 * @param error
	 * */
	void handleVolleyError(VolleyError error) {
		// true hides the loading layout and re-enables back.
		setLoading(true);
		Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 展示商家信息数据
	 * 
	 * @param bean
	 * */
	void bindData(ShopInforBossBean bean) {
		setLoading(true);
			if (bean != null) {
				// Only year and month are shown; for example, begintime 0 and endtime 5356800
				// render as 1970-01-1970-03 in UTC.
				SimpleDateFormat sdMDate = new SimpleDateFormat(
						"yyyy-MM");
				if (bean.getData() != null) {
					ShopInforBossDataBean data = bean
							.getData();
					if (data != null) {
						// getShop is dereferenced below with no null check, so a response without
						// a shop throws.
						ShopInforBossData2Bean shop = data
								.getShop();
						ShopInforBossData3Bean[] datas = data
								.getInfo();
						// With no server path, the image loaded from the intent URL stays.
						if (shop.getJoinqrcode() != null) {
							// The server path is relative and is appended to the upload host.
							this.shopImage.setImageUrl("http://upload.service.example/"
									+ shop.getJoinqrcode(), this.imageLoader);
						}
						// Renders as "name(joincode)".
						this.shopNameText.setText(data.getShop().getShopname()
								+ "(" + data.getShop().getJoincode() + ")");
						
						// Only the first entry is shown; any later entries are ignored.
						if(datas != null){
							if (datas.length != 0) {
								this.titleView.setText(datas[0].getTitle());
								this.dateText
								.setText(sdMDate
										.format(new Date(
												datas[0].getBegintime() * 1000L))
										+ "-"
										+ sdMDate
												.format(new Date(
														datas[0].getEndtime() * 1000L)));
						// Each label is a string resource prefix followed by the value.
						this.codeText.setText(getResources().getString(R.string.shop_infor_text2)
								+ shop.getJoincode());
						this.amountText.setText(getResources().getString(R.string.shop_infor_text3)
								+ String.valueOf(datas[0].getAmount()));
						this.introText.setText(getResources().getString(R.string.shop_infor_text4)
								+ datas[0].getIntroduction());
							}
						}
					}
				}
			}
	}

	/**
	 * 设置加载动画方法，true，加载完成，false，正在加载
	 * @param loading
	 * */
	void setLoading(Boolean loading) {
		if (loading) {
			this.shareLayout.setVisibility(View.INVISIBLE);
		} else {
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
	}

	/**
	 * 加载商家信息
	 * */
	private void loadShopInfo() {
		this.titleText.setText(getResources().getString(
				R.string.shop_infor_text1));

		// The queue and image loader are created here, before any request. Both the intent image
		// and the server image in bindData load through this loader.
		this.requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
		this.imageLoader = new ImageLoader(
				this.requestQueue, new BitmapLruCache());
		// The intent image shows before the request, and bindData may replace it.
		this.shopImage.setImageUrl(this.joinQrCode, this.imageLoader);

		// Loading starts only after the loader exists, since bindData needs it.
		setLoading(false);
		String strUrl = "https://app.service.example/?m=Admin&c=Shop&a=getActivity&uid="
				+ uid + "&type=" + type + "&token="
				+ AppUtils.getBossToken(ShopInforBossActivity.this);

		StringRequest rStringRequest = new StringRequest(Method.GET, strUrl,
				new ShopInforBossResponseListener(this),
				new ShopInforBossErrorListener(this));
		// 20000 ms timeout and one retry at the same timeout.
		rStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
		this.requestQueue.add(rStringRequest);
	}

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			// 返回按钮
			case R.id.id_back:
				// finish runs before the home screen starts, so this screen leaves the back stack.
				finish();
				startActivity(new Intent(this, HomeBossActivity.class));
				overridePendingTransition(R.anim.enter, R.anim.exit);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_infor_boss);
		try {
			// 启动对象栈形式管理
			AppActivityManager.getInstance().addActivity(this);
			// The extra key is case-sensitive: "joinqrCode".
			this.joinQrCode  = getIntent().getStringExtra("joinqrCode");
			// 用户编号及类型
			uid = getIntent().getStringExtra("uid");
			type = getIntent().getStringExtra("type");
			// 加载组件
			initViews();
			// 加载商家信息
			loadShopInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				finish();
				startActivity(new Intent(this, HomeBossActivity.class));
				overridePendingTransition(R.anim.enter, R.anim.exit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Every key-up is consumed; only back acts.
		return true;
	}
}
