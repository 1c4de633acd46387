/*
 * Runs the merchant's main screen: four bottom image tabs switch fragments inside one frame
 * layout, and the activity also routes camera, gallery and goods-screen results to its fragments
 * and handles the back key. onCreate adds either the user or the query fragment, and the others
 * are created the first time their tab is clicked. Each tab click begins a transaction in the
 * shared fragmentTransaction field. hideAllFragments and a show method add, show or hide on that
 * transaction, and onClick then commits it, so the show and hide methods only work inside that
 * sequence. The pay tab only swaps icons and shows a toast.
 */
package com.calsavo.naleme.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomePayBossFragment;
import com.calsavo.naleme.home.fragment.HomeQueryBossFragment;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;
import com.calsavo.naleme.home.fragment.HomeUserBossFragment;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.PhotoProcessor;

import java.io.IOException;

/**
 * 商家总界面
 */
public class HomeBossActivity extends AppCompatActivity implements
		OnClickListener {
	//
	private long lastExitClickTime = 0; // 点击退出时间
	//
	private FragmentManager fragmentManager;
	/**
	 * Opened by the add methods in onCreate and by each onClick; the show and hide methods write
	 * into whichever transaction it currently holds.
	 */
	private FragmentTransaction fragmentTransaction;
	//
	public ImageView queryTab;
	public ImageView payTab;
	public ImageView shopTab;
	public ImageView userTab;
	//
	private HomeQueryBossFragment queryFragment;
	private HomePayBossFragment payFragment;
	private HomeShopBossFragment shopFragment;
	private HomeUserBossFragment userFragment;

	/**
	 * 设置底部图标
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setBottomIcons(ImageView queryView, int queryResourceId,
			ImageView payView, int payResourceId, ImageView shopView,
			int shopResourceId, ImageView userView, int userResourceId) {
		// Every call sets all four icons, so passing the selected image for just one tab leaves
		// the other three plain.
		queryView.setImageDrawable(getResources().getDrawable(
				queryResourceId));
		payView.setImageDrawable(getResources().getDrawable(payResourceId));
		shopView.setImageDrawable(getResources()
				.getDrawable(shopResourceId));
		userView.setImageDrawable(getResources()
				.getDrawable(userResourceId));
	}

	/**
	 * 初始化底部选项卡
	 */
	private void initBottomTabs() {
		// Needs setContentView to have run, since these ids come from activity_home_main; all four
		// tabs then share onClick, which tells them apart by view id.
		queryTab = (ImageView) findViewById(R.id.id_home_bottom_query_iv);
		payTab = (ImageView) findViewById(R.id.id_home_bottom_pay_iv);
		shopTab = (ImageView) findViewById(R.id.id_home_bottom_shop_iv);
		userTab = (ImageView) findViewById(R.id.id_home_bottom_user_iv);
		//
		queryTab.setOnClickListener(this);
		payTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
	}

	/**
	 * 加载 查询片段
	 */
	private void addQueryFragment() {
		// Also stores the fragment manager that onClick uses to begin transactions, so onCreate
		// must call this or addUserFragment before any tab click works.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		queryFragment = new HomeQueryBossFragment();
		fragmentTransaction.add(R.id.id_home_framelayout, queryFragment,
				"query_key");
		// Commits its own transaction, unlike the show methods, which leave committing to onClick.
		fragmentTransaction.commit();
	}

	/**
	 * 加载 我的片段
	 */
	private void addUserFragment() {
		// Same steps as addQueryFragment, for the user fragment with tag user_key.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		userFragment = new HomeUserBossFragment();
		fragmentTransaction.add(R.id.id_home_framelayout, userFragment,
				"user_key");
		fragmentTransaction.commit();
	}

	/**
	 * 显示 所有者查询片段
	 */
	private void showQueryFragment() {
		// Hides the others on the same transaction first, so only this fragment is visible once
		// onClick commits.
		hideAllFragments();
		//
		if (queryFragment == null) {
			queryFragment = new HomeQueryBossFragment();
			fragmentTransaction.add(R.id.id_home_framelayout, queryFragment,
					"query_key");
		} else {
			fragmentTransaction.show(queryFragment);
			// Unlike the shop and user tabs, an already created query fragment is told to reload
			// each time its tab is chosen.
			queryFragment.loadData();
		}
	}

	/**
	 * 显示付款通知
	 */
	private void showPayNotice() {
		Toast.makeText(this, getString(R.string.waiter_query_s52),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示 所有者店铺片段
	 */
	private void showShopFragment() {
		hideAllFragments();
		//
		if (shopFragment == null) {
			shopFragment = new HomeShopBossFragment();
			fragmentTransaction.add(R.id.id_home_framelayout, shopFragment,
					"shop_key");
		} else {
			fragmentTransaction.show(shopFragment);
		}
	}

	/**
	 * 隐藏所有片段
	 */
	private void hideAllFragments() {
		// Fragments still null have not been added yet and are skipped.
		if (queryFragment != null) {
			fragmentTransaction.hide(queryFragment);
		}
		if (payFragment != null) {
			fragmentTransaction.hide(payFragment);
		}
		if (shopFragment != null) {
			fragmentTransaction.hide(shopFragment);
		}
		if (userFragment != null) {
			fragmentTransaction.hide(userFragment);
		}
	}

	/**
	 * 显示 所有者用户片段
	 */
	public void showUserFragment() {
		hideAllFragments();
		//
		if (userFragment == null) {
			userFragment = new HomeUserBossFragment();
			fragmentTransaction.add(R.id.id_home_framelayout, userFragment,
					"user_key");
		} else {
			fragmentTransaction.show(userFragment);
		}
	}

	
	/**
	 * 处理图片及视图转向
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is a camera shot, 2 a gallery pick and 1000 a return from the goods
		// screen; other codes are ignored.
		switch (requestCode) {
		case 1:// 拍摄
			// The shot is read from /Image2/photo.jpg under the storage path and handed to
			// PhotoProcessor with the /Image3/ target and the user fragment's avatar view.
			if (resultCode == Activity.RESULT_OK) {
				try {
					// 裁减
					new PhotoProcessor(this,
							AppUtils.getStoragePath(this, "/Image2/photo.jpg"),
							"/Image3/photo.jpg").displayPhoto(this,
									userFragment.avatar, AppUtils.getStoragePath(this, "/Image3/"));
					// Reached only if the photo step threw nothing; if the user tab was never
					// opened, userFragment is null and the exception is caught and printed.
					userFragment.submitUserInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:// 图库
			try {
				if (resultCode == Activity.RESULT_OK) {
					ContentResolver resolver = getContentResolver();
					// The intent is read only on RESULT_OK, so a cancelled pick never touches it.
					Uri originalUri = data.getData();
					try {
						MediaStore.Images.Media.getBitmap(resolver,
								originalUri);// 得到bitmap图片
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The file path comes from the DATA column of the picked URI; if the cursor is
					// null or has no rows, filePath stays empty and that empty path goes to
					// PhotoProcessor.
					String[] proj = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(originalUri, proj,
							null, null, null);
					String filePath = "";
					if (cursor != null) {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						if (cursor.getCount() > 0 && cursor.moveToFirst()) {
							filePath = cursor.getString(column_index);
						}
					}
					// 裁减
					new PhotoProcessor(this, filePath,
							"/Image3/photo.jpg").displayPhoto(this,
									userFragment.avatar, AppUtils.getStoragePath(this, "/Image3/"));
					userFragment.submitUserInfo();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1000:// 商品界面返回
			// Only result code 1001 makes the shop fragment reload its checked list.
			if (resultCode == 1001) {
				try {
					// 返回，重新刷新页面数据
					shopFragment.loadCheckedWaiters();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		}
	}
	
	/**
	 * 底部控件槽点击
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onClick(View v) {
		// 底部导航点点击事件槽
		try {
			// A fresh transaction for every click: the show and hide calls below write into this
			// field and the commit at the end applies them together, where reusing the last
			// committed transaction would throw.
			fragmentTransaction = fragmentManager.beginTransaction();
			switch (v.getId()) {
			case R.id.id_home_bottom_query_iv:
				setBottomIcons(queryTab, R.mipmap.home_bottom_query_sel_img,
						payTab, R.mipmap.home_bottom_pay_img, shopTab,
						R.mipmap.home_bottom_shop_img, userTab,
						R.mipmap.home_bottom_user_img);
				showQueryFragment();
				break;
			case R.id.id_home_bottom_pay_iv:
				setBottomIcons(queryTab, R.mipmap.home_bottom_query_img, payTab,
						R.mipmap.home_bottom_pay_sel_img, shopTab,
						R.mipmap.home_bottom_shop_img, userTab,
						R.mipmap.home_bottom_user_img);
				showPayNotice();
				break;
			case R.id.id_home_bottom_shop_iv:
				setBottomIcons(queryTab, R.mipmap.home_bottom_query_img, payTab,
						R.mipmap.home_bottom_pay_img, shopTab,
						R.mipmap.home_bottom_shop_sel_img, userTab,
						R.mipmap.home_bottom_user_img);
				showShopFragment();
				break;
			case R.id.id_home_bottom_user_iv:
				setBottomIcons(queryTab, R.mipmap.home_bottom_query_img, payTab,
						R.mipmap.home_bottom_pay_img, shopTab,
						R.mipmap.home_bottom_shop_img, userTab,
						R.mipmap.home_bottom_user_sel_img);
				showUserFragment();
				break;
			default:
				break;
			}
			fragmentTransaction.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 正常创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored: the screen adds its fragments anew, and a restored
		// one would stay on screen under them, out of reach of the tab switching.
		super.onCreate(null);
		setContentView(R.layout.activity_home_main);
		try {
			// 申请相机权限
			if (AppUtils.lacksPermission(this, Manifest.permission.CAMERA)) {
				AppUtils.requestPermissions(this,
						new String[] { Manifest.permission.CAMERA }, 2);
			}
			// 申请写文件权限
			if (AppUtils.lacksPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AppUtils.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 4);
				
			}
			// 添加当前类为活动管理器
			AppActivityManager.getInstance().addActivity(this);
			
			//
			String currentFragmentTag = getIntent().getStringExtra("fragid");
			// Tabs must be bound before setBottomIcons uses them. An intent extra fragid of "0"
			// opens on the user tab with its icon selected; any other value, or none, adds the
			// query fragment.
			initBottomTabs();
			if ("0".equals(currentFragmentTag)) {
				setBottomIcons(queryTab, R.mipmap.home_bottom_query_img, payTab, R.mipmap.home_bottom_pay_img,
						shopTab, R.mipmap.home_bottom_shop_img, userTab, R.mipmap.home_bottom_user_sel_img);
				addUserFragment();
			} else {
				addQueryFragment();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按键弹起
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				// Back closes the first open overlay in this order: shop QR popup, user confirm
				// dialog, shop menu popup; only when none is open does it count toward exiting.
				if (shopFragment != null && shopFragment.qrPopup != null
						&& shopFragment.qrPopup.isShowing()) {
					AppUtils.dismissPopup(shopFragment.qrPopup, this);
				} else if (userFragment != null && userFragment.confirmDialog != null && userFragment.confirmDialog.isShowing()) {
					userFragment.setItemsEnabled(true);
					AppUtils.dismissPopup(userFragment.confirmDialog, this);
				} else if (shopFragment != null && shopFragment.menuPopup != null
						&& shopFragment.menuPopup.isShowing()) {
					shopFragment.setLoadingState(true);
					shopFragment.menuButton.setImageResource(R.mipmap.menu);
					AppUtils.dismissPopup(shopFragment.menuPopup, this);
				} else {
					long currentClickTime = System.currentTimeMillis();
					// Two presses within 2000 ms exit. With lastExitClickTime 0, a press at 10000
					// ms only shows the toast and stores 10000; a second press at 11500 ms
					// (difference 1500) calls exitApp.
					if ((currentClickTime - this.lastExitClickTime) > 2000) {
						Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
								.show();
						this.lastExitClickTime = currentClickTime;
					} else {
						AppActivityManager.getInstance().exitApp(this);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// True is returned for every key, so no key-up, back included, reaches the default
		// handling.
		return true;

	}
}
