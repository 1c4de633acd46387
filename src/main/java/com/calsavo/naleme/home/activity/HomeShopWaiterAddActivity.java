/*
 * Lets a waiter look up a shop by join code and ask to join it. An editor action on the search
 * field goes to ShopWaiterAddEditorListener, and searchActivity sends the code, with
 * ShopWaiterAddDetailListener receiving the reply. showShop puts the shop's name in a text view
 * and its id in that view's tag. Tapping the name opens a confirm popup whose buttons go to
 * ShopWaiterAddClickListener. applyJoin then sends the waiter id with the tagged shop id, and
 * returnToWaiterList finishes with result code 201. Each request starts with setLoading(false),
 * which shows an overlay and blocks the controls until setLoading(true).
 */
package com.calsavo.naleme.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.HomeShopWaiterAddBean;
import com.google.gson.Gson;

public class HomeShopWaiterAddActivity extends AppCompatActivity implements View.OnFocusChangeListener, View.OnClickListener {

  private LinearLayout loadingLayout;

  private EditText searchEdit;
  private TextView cancelText;
  private TextView shopNameText;
  private ImageView clearImage;
  private RequestQueue requestQueue;
  Gson gson = new Gson();

  /**
   * Read from the waiterid extra in onCreate and sent unchanged in the applyJoin URL; a missing
   * extra sends the text "null".
   */
  private String waiterId;

  /**
   * Built anew on each tap of the shop name; its button clicks go to popupListener, a field
   * created once when the activity is constructed.
   */
  HomeUserBossPopWindow confirmPopup;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_waiter_add);

    try {
      AppActivityManager.getInstance().addActivity(this);
      waiterId = getIntent().getStringExtra("waiterid");
      requestQueue = VolleyHelper.getInstance(HomeShopWaiterAddActivity.this).getRequestQueue();
      // initViews must run before bindListeners, which attaches listeners to the views it looks
      // up.
      initViews();
      // 绑定事件
      bindListeners();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initViews() {

    searchEdit = (EditText) findViewById(R.id.id_aty_shop_waiter_add_et);
    cancelText = (TextView) findViewById(R.id.id_aty_shop_waiter_add_tv);
    shopNameText = (TextView) findViewById(R.id.id_aty_shop_waiter_add_lv_item_tv);
    clearImage = (ImageView) findViewById(R.id.id_aty_shop_waiter_add_iv);
    loadingLayout = (LinearLayout) findViewById(R.id.id_share);
  }

  private void bindListeners() {

    cancelText.setOnClickListener(this);
    shopNameText.setOnClickListener(this);

    clearImage.setOnClickListener(this);
    searchEdit.setOnFocusChangeListener(this);

    searchEdit.setOnEditorActionListener(new ShopWaiterAddEditorListener(HomeShopWaiterAddActivity.this));
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
  }

  @Override
  public void onClick(View v) {

    try {
      switch (v.getId()) {
        case R.id.id_aty_shop_waiter_add_iv://清空
          searchEdit.setText("");
          break;
        // Starts HomeWaiterActivity without finishing this screen, unlike the back key, which
        // finishes first.
        case R.id.id_aty_shop_waiter_add_tv://返回
          HomeShopWaiterAddActivity.this.startActivity(new Intent(this, HomeWaiterActivity.class));
          overridePendingTransition(R.anim.enter, R.anim.exit);
          break;
        case R.id.id_aty_shop_waiter_add_lv_item_tv://商户名称
          // The background is dimmed before the popup opens. The popup message is a fixed prompt
          // and the shown shop name on two lines.
          AppUtils.dimBackground(HomeShopWaiterAddActivity.this);

          confirmPopup = new
                  HomeUserBossPopWindow(HomeShopWaiterAddActivity.this, popupListener, getResources().getString(R.string.waiter_query_s26) + "\n" +
                  shopNameText.getText(), getResources().getString(R.string.user_text38),getResources().getString(R.string.waiter_query_s27),"add_shop");
          // 显示窗口
          confirmPopup.showAtLocation(v, Gravity.CENTER, 0, 0);

          break;

        default:
          break;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  // 弹窗按钮的点击监听
  private View.OnClickListener popupListener = new ShopWaiterAddClickListener(HomeShopWaiterAddActivity.this);


  /**
   * true hides the overlay and re-enables the clear icon, cancel text, shop name and search field.
   * false shows the overlay and disables all of them, including touch focus for the edit text.
   */
  void setLoading(Boolean flag) {
    if (flag) {
      loadingLayout.setVisibility(View.INVISIBLE);

    } else {
      loadingLayout.setVisibility(View.VISIBLE);
    }

    clearImage.setClickable(flag);
    clearImage.setFocusable(flag);

    cancelText.setClickable(flag);
    cancelText.setFocusable(flag);

    shopNameText.setClickable(flag);
    shopNameText.setFocusable(flag);

    searchEdit.setFocusable(flag);
    searchEdit.setFocusableInTouchMode(flag);
  }

  void resetLoading(String message) {
    setLoading(true);
  }

  final void searchActivity() {
    setLoading(false);

        // The join code is the search field's current text, concatenated into the query along with
        // the waiter token.
        StringRequest request =
                new StringRequest(Request.Method.GET,
                        "https://app.service.example/?m=Admin&c=Shop&a=searchActivity&joincode=" + searchEdit.getText() +"&token=" +
                                AppUtils.getWaiterToken(this),
                        new ShopWaiterAddDetailListener(HomeShopWaiterAddActivity.this),
                        new ShopWaiterAddFailureListener(HomeShopWaiterAddActivity.this));

        // 20-second timeout with one retry at the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(request);
      // 执行request
  }

  void showError(VolleyError e) {

    setLoading(true);
    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
  }

  // 加入门店
  final void applyJoin() {
    setLoading(false);

        // shopid comes from the tag set by showShop; before any search reply arrives, the tag is
        // null and the URL carries "null".
        StringRequest request =
                new StringRequest(Request.Method.GET,
                        "https://app.service.example/?m=Admin&c=Shop&a=applyJoin&waiterid=" +
                                waiterId + "&shopid=" + shopNameText.getTag() + "&token=" + AppUtils.getWaiterToken(this),
                        new ShopWaiterAddResponseListener(HomeShopWaiterAddActivity.this),
                        new ShopWaiterAddErrorListener(HomeShopWaiterAddActivity.this));


        // 执行request
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(request);
  }

  void showShop(HomeShopWaiterAddBean bean) {

    setLoading(true);
    // The name and id are kept together on one view, so applyJoin sends the id of the shop last
    // shown.
    shopNameText.setText(bean.getData().getShopname());
    shopNameText.setTag(Integer.valueOf(bean.getData().getShopid()));
  }

  final void returnToWaiterList() {

    setLoading(true);
    // Result code 201 is the code that HomeWaiterActivity's request-code-200 branch treats as a
    // completed join, reloading its shop list. The Intent carries no extras.
    setResult(201, new Intent(this, HomeWaiterActivity.class));
    this.finish();
    overridePendingTransition(R.anim.enter, R.anim.exit);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Consumes every key-up; BACK finishes this screen and opens HomeWaiterActivity.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:

        try {
          this.finish();
          HomeShopWaiterAddActivity.this.startActivity(new Intent(this, HomeWaiterActivity.class));
          overridePendingTransition(R.anim.enter, R.anim.exit);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        break;
      default:
        break;
    }
    return true;
  }
}
