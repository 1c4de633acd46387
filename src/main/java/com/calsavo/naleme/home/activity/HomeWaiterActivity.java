/*
 * Hosts the waiter's home screen, where four bottom icons switch among query, shop and user
 * fragments in one frame, and the pay icon only shows a notice. onCreate opens the user tab when
 * the fragid extra is "0" and the query tab otherwise. Later taps go through onClick, which begins
 * a transaction in the shared transaction field, lets a show method hide existing fragments and
 * add or show one, and then commits. Results from photo capture, gallery picks, shop changes and
 * user edits arrive in onActivityResult and are passed to the shop or user fragment. The back key
 * first closes any open popup of those fragments, and otherwise a second press within two seconds
 * exits the app.
 */
package com.calsavo.naleme.home.activity;

import android.annotation.TargetApi;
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
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomePayWaiterFragment;
import com.calsavo.naleme.home.fragment.HomeQueryWaiterFragment;
import com.calsavo.naleme.home.fragment.HomeShopWaiterFragment;
import com.calsavo.naleme.home.fragment.HomeUserWaiterFragment;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.PhotoProcessor;
import com.calsavo.naleme.utils.VolleyHelper;

import java.io.IOException;

public class HomeWaiterActivity extends AppCompatActivity implements View.OnClickListener {

  // Current Fragment object
  private HomeQueryWaiterFragment queryFragment;
  private HomePayWaiterFragment payFragment;
  private HomeShopWaiterFragment shopFragment;
  private HomeUserWaiterFragment userFragment;

  /**
   * Set by showInitialQuery or showInitialUser; onClick needs it, so a tap before either has run
   * fails inside its catch.
   */
  private FragmentManager fragmentManager;
  /**
   * Shared by onClick and the show and hide helpers: the helpers append to whichever transaction
   * onClick began and rely on onClick to commit it.
   */
  private FragmentTransaction transaction;

  private RequestQueue requestQueue;
  private ImageLoader imageLoader;

  public ImageView queryIcon;
  public ImageView payIcon;
  public ImageView shopIcon;
  public ImageView userIcon;

  /**
   * Time of the last back press that showed the exit hint. It starts at 0, so the first press
   * always shows the hint.
   */
  private long lastBackPressTime = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Saved fragments are not restored: the screen adds its fragments anew, and a restored
    // one would stay on screen under them, out of reach of the tab switching.
    super.onCreate(null);

    setContentView(R.layout.activity_home_main);

    try {
      requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
      imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());

      AppActivityManager.getInstance()
              .addActivity(this);

      String fragId = getIntent().getStringExtra("fragid");

      initViews();
      // Any other value, including a missing extra, opens the query tab.
      if ("0".equals(fragId)) {
        showInitialUser();

      } else {
        showInitialQuery();
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initViews() {

    queryIcon = (ImageView) findViewById(R.id.id_home_bottom_query_iv);
    payIcon = (ImageView) findViewById(R.id.id_home_bottom_pay_iv);
    shopIcon = (ImageView) findViewById(R.id.id_home_bottom_shop_iv);
    userIcon = (ImageView) findViewById(R.id.id_home_bottom_user_iv);

    queryIcon.setOnClickListener(this);
    payIcon.setOnClickListener(this);
    shopIcon.setOnClickListener(this);
    userIcon.setOnClickListener(this);
  }

  /**
   * Begins and commits its own transaction, because it runs outside onClick.
   */
  private void showInitialQuery() {
    fragmentManager = getSupportFragmentManager();
    transaction = fragmentManager.beginTransaction();
    queryFragment = new HomeQueryWaiterFragment();
    transaction.add(R.id.id_home_framelayout, queryFragment, "query_key");
    transaction.commit();
  }

  private void showInitialUser() {

    // Selects the user icon, so the bar matches the fragment added below.
    setNavIcons(queryIcon, R.mipmap.home_bottom_query_img,
            payIcon, R.mipmap.home_bottom_pay_img,
            shopIcon, R.mipmap.home_bottom_shop_img,
            userIcon, R.mipmap.home_bottom_user_sel_img);

    fragmentManager = getSupportFragmentManager();
    transaction = fragmentManager.beginTransaction();
    userFragment = new HomeUserWaiterFragment();
    transaction.add(R.id.id_home_framelayout, userFragment, "user_key");
    transaction.commit();
  }

  private void showQueryFragment() {
    hideAllFragments();

    // A new fragment is only added. An existing one is shown and asked to reload with
    // loadHomeData; the shop and user variants follow the same pattern.
    if (queryFragment == null) {
      queryFragment = new HomeQueryWaiterFragment();
      transaction.add(R.id.id_home_framelayout, queryFragment, "query_key");
    } else {
      transaction.show(queryFragment);
      queryFragment.loadHomeData();
    }
  }

  /**
   * The pay tab has no fragment: only its icon changes and a toast appears, and the fragment shown
   * before stays visible because nothing is hidden.
   */
  private void showPayNotice() {

    Toast.makeText(HomeWaiterActivity.this, getString(R.string.waiter_query_s52), Toast.LENGTH_SHORT).show();
  }

  private void showShopFragment() {
    hideAllFragments();

    if (shopFragment == null) {
      shopFragment = new HomeShopWaiterFragment();
      transaction.add(R.id.id_home_framelayout, shopFragment, "shop_key");
    } else {
      transaction.show(shopFragment);
      shopFragment.loadMyShop();
    }
  }

  /**
   * Must run inside a begun transaction; hiding every non-null fragment lets the caller then show
   * exactly one.
   */
  private void hideAllFragments() {
    if (queryFragment != null) {
      transaction.hide(queryFragment);
    }
    if (payFragment != null) {
      transaction.hide(payFragment);
    }
    if (shopFragment != null) {
      transaction.hide(shopFragment);
    }
    if (userFragment != null) {
      transaction.hide(userFragment);
    }
  }

  /**
   * Public, unlike the other show methods. Like them, it only appends to the current transaction,
   * so its caller must begin that transaction and commit it.
   */
  public void showUserFragment() {
    hideAllFragments();

    if (userFragment == null) {
      userFragment = new HomeUserWaiterFragment();
      transaction.add(R.id.id_home_framelayout, userFragment, "user_key");
    } else {
      transaction.show(userFragment);
      userFragment.refreshWaiterData();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      ContentResolver resolver;
      Uri originalUri;
      switch (requestCode) {

        case 1:// Take photo
          if (resultCode == RESULT_OK) {

            // PhotoProcessor gets the Image4/photo.jpg storage path as its source and
            // Image5/photo.jpg as its target.
            PhotoProcessor photoProcessor =
                    new
                            PhotoProcessor(this, AppUtils.getStoragePath
                            (this,
                                    "/Image4/photo.jpg"), "/Image5/photo.jpg");

            // Load photo
            try {
              // Display errors, including a null userFragment, are caught here so the upload line
              // still runs. With a null userFragment, the upload then fails in the outer catch.
              photoProcessor.displayPhoto(this, userFragment.photoView,
                      AppUtils.getStoragePath(this, "/Image5/"));
            } catch (Exception ex) {
              ex.printStackTrace();
            }

            // Upload temp
            userFragment.uploadPhoto();
          }

          break;

        case 2://选择相册之后的处理
          if (resultCode == RESULT_OK) {

            resolver = getContentResolver();
            originalUri = data.getData();
            try {
              MediaStore.Images.Media.getBitmap(resolver, originalUri);
            } catch (IOException e) {
              e.printStackTrace();
            }

            // The picked image's file path is read from the DATA column of the first row; s stays
            // empty when the query gives no cursor or no rows.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
            String s = "";
            if (null != cursor) {
              //使用游标读取数据
              int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
              if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                s = cursor.getString(column_index);
              }
            }

            PhotoProcessor photoProcessor =
                    new
                            PhotoProcessor(this, s, "/Image5/photo.jpg");

            try {
              photoProcessor.displayPhoto(this, userFragment.photoView,
                      AppUtils.getStoragePath(this, "/Image5/"));
            } catch (Exception ex) {
              ex.printStackTrace();
            }

            // UploadTemp
            userFragment.uploadPhoto();
          }

          break;

        case 200:// 门店变更后刷新
          // Code 199 passes the result extra to loadUrlForWaiter; with a null shopFragment this
          // ends in the outer catch.
          if (resultCode == 199) {
            Bundle extras = data.getExtras();
            shopFragment.loadUrlForWaiter(extras.getString("result"));
          }
          // Code 201 comes from HomeShopWaiterAddActivity after a join. The list is hidden, the
          // empty text and share layout are shown, and the shop list is reloaded.
          if (resultCode == 201) {// From HomeShopWaiterAddActivity
            data.getExtras();
            if (shopFragment != null) {
              shopFragment.shareLayout.setVisibility(View.VISIBLE);
              shopFragment.emptyText.setVisibility(View.VISIBLE);
              shopFragment.listView.setVisibility(View.INVISIBLE);
              shopFragment.loadMyShop();
            } else {
              Toast.makeText(HomeWaiterActivity.this, "出现错误", Toast.LENGTH_SHORT).show();
            }
          }
          break;

        case 100:
          // Refreshes the user fragment only when the result code is also 100.
          if (resultCode == 100 && userFragment != null) {
            userFragment.refreshWaiterData();
          }
          break;
        default:
          break;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onClick(View v) {
    try {
      // Each tap begins a new transaction. The show method appends to it and the commit below
      // applies it, even for the pay tab, which adds nothing.
      transaction = fragmentManager.beginTransaction();

      switch (v.getId()) {
        case R.id.id_home_bottom_query_iv:
          setNavIcons(queryIcon, R.mipmap.home_bottom_query_sel_img,
                  payIcon, R.mipmap.home_bottom_pay_img,
                  shopIcon, R.mipmap.home_bottom_shop_img,
                  userIcon, R.mipmap.home_bottom_user_img);

          showQueryFragment();
          break;
        case R.id.id_home_bottom_pay_iv:
          setNavIcons(queryIcon, R.mipmap.home_bottom_query_img,
                  payIcon, R.mipmap.home_bottom_pay_sel_img,
                  shopIcon, R.mipmap.home_bottom_shop_img,
                  userIcon, R.mipmap.home_bottom_user_img);

          showPayNotice();

          break;
        case R.id.id_home_bottom_shop_iv:
          setNavIcons(queryIcon, R.mipmap.home_bottom_query_img,
                  payIcon, R.mipmap.home_bottom_pay_img,
                  shopIcon, R.mipmap.home_bottom_shop_sel_img,
                  userIcon, R.mipmap.home_bottom_user_img);

          showShopFragment();
          break;

        case R.id.id_home_bottom_user_iv:
          setNavIcons(queryIcon, R.mipmap.home_bottom_query_img,
                  payIcon, R.mipmap.home_bottom_pay_img,
                  shopIcon, R.mipmap.home_bottom_shop_img,
                  userIcon, R.mipmap.home_bottom_user_sel_img);

          showUserFragment();
          break;

        default:
          break;
      }

      transaction.commit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The parameters shadow the icon fields. Each call in this class passes exactly one selected
   * image, so one icon is highlighted at a time.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void setNavIcons(ImageView queryIcon, int resId0,
                           ImageView payIcon, int resId1,
                           ImageView shopIcon, int resId2,
                           ImageView userIcon, int resId3
  ) {
    queryIcon.setImageDrawable(getResources().getDrawable(resId0));
    payIcon.setImageDrawable(getResources().getDrawable(resId1));
    shopIcon.setImageDrawable(getResources().getDrawable(resId2));
    userIcon.setImageDrawable(getResources().getDrawable(resId3));
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:// 返回事件处理

        try {
          // Popups close in this order: the user confirm dialog, then the shop menu, then the shop
          // dialog. The first open one is dismissed, and break ends the handling without counting
          // toward exit.
          if (userFragment != null) {
            // User items are re-enabled on every back press while the user fragment exists,
            // whether or not its dialog is open.
            userFragment.setItemsEnabled(true);

            if (userFragment.confirmDialog != null) {
              if (userFragment.confirmDialog.isShowing()) {
                AppUtils.dismissPopup(userFragment.confirmDialog, HomeWaiterActivity.this);
                break;
              }
            }
          }
          // 关闭门店菜单
          if (shopFragment != null && shopFragment.shareMenu != null) {
            if (shopFragment.shareMenu.isShowing()) {
              // The menu icon is reset before the menu closes.
              shopFragment.leftImage.setImageResource(R.mipmap.menu);// 改变图标
              AppUtils.dismissPopup(shopFragment.shareMenu, HomeWaiterActivity.this);
              break;
            }
          }
          // 关闭门店弹窗
          if (shopFragment != null && shopFragment.dialog != null) {
            if (shopFragment.dialog.isShowing()) {
              AppUtils.dismissPopup(shopFragment.dialog, HomeWaiterActivity.this);

              // Shop controls are re-enabled together with closing the dialog.
              shopFragment.setControlsEnabled(true);
              break;
            }
          }
          // 两秒内再按一次则退出
          long currentTime = System.currentTimeMillis();
          // Example: a hint at 8,500 ms and a press at 10,000 ms differ by 1,500, so the app
          // exits. A press at 11,000 ms differs by 2,500, so the hint shows again and the window
          // restarts.
          if ((currentTime - lastBackPressTime) > 2000) {
            Toast.makeText(HomeWaiterActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;

          } else {

            AppActivityManager.getInstance().exitApp(HomeWaiterActivity.this);
          }

        } catch (Exception ex) {
          ex.printStackTrace();
        }
        break;
      default:
        break;
    }
    // Every key-up is consumed, so keys other than BACK do nothing here.
    return true;
  }

  @Override
  protected void onStart() {
    try {
      // Reloads the shop list on each start once the shop fragment exists, including on return
      // from another activity; this runs before super.onStart.
      if (shopFragment != null) {
        shopFragment.loadMyShop();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    super.onStart();
  }

}
