/*
 * Shows the current user's bank cards and is the way into adding a card or opening the sub-card
 * screen. onCreate reads the uid and type extras, builds the views, then requests the card list.
 * While that request or the action popup is active, setViewsEnabled(false) shows an overlay and
 * blocks the title and add controls; showBankList, showError or resetLoadingState unlock them
 * again. The type string picks both the token sent to the server and the home screen opened when
 * leaving. openSubCard starts UserSubCardActivity for request 200, and a 201 result reloads the
 * list.
 */
package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.user.bank.BankCardAdapter;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.VolleyHelper;
import com.google.gson.Gson;
import com.calsavo.naleme.utils.bean.UserBank1BossBean;
import com.calsavo.naleme.utils.bean.UserBank1BossDataBean;

import java.util.ArrayList;
import java.util.List;

public class UserBank1BossActivity extends AppCompatActivity implements View.OnClickListener
{
    // 标题相关
    private ImageView backButton;
    private TextView titleText;
    private TextView rightText;

    // 分享布局
    private LinearLayout shareLayout;

    // 提示区域
    private TextView tipText;
    private ListView cardList;
    /**
     * The add-card entry. It is shown only when the server returns an empty card array, and
     * tapping it opens UserBank2BossActivity with uid and type.
     */
    private LinearLayout cardLayout;
    private ImageView addButton;

    private com.android.volley.RequestQueue requestQueue;
    private String userId;
    /**
     * Raw "type" extra. The value 1 selects the boss token and HomeBossActivity, and any other
     * number selects the waiter ones. A null or non-numeric value makes every Integer.valueOf call
     * on it throw.
     */
    String userType;
    // 弹窗对象
    HomeUserBossPopWindow popupWindow;

    // 银行卡列表类
    UserBank1BossBean bankBean;

    // json
    Gson gson = new Gson();

    // 弹窗点击事件监听器
    private View.OnClickListener popupClickListener = new Bank1ClickListener(this);

    /**
     * Error path of the card request. It unlocks the controls behind the loading overlay, then
     * toasts the Volley error's text.
     */
    void showError(com.android.volley.VolleyError error)
    {
        setViewsEnabled(true);
        Toast.makeText(UserBank1BossActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示返回银行卡列表
     *
     * @param userBank1BossBean
     */
    void showBankList(UserBank1BossBean userBank1BossBean)
    {
        setViewsEnabled(true);
        // A null bean clears only the overlay; the list and the add entry keep whatever state they
        // had.
        if (null != userBank1BossBean)
        {
            List<UserBank1BossDataBean> bankList = new ArrayList<>();
            // A null data array is handled the same way, so the adapter is not replaced.
            if (null != userBank1BossBean.getData())
            {
                UserBank1BossDataBean[] array = userBank1BossBean.getData();
                // Visibility is reset to visible on every response before the length check. A
                // reload that now returns an empty array therefore brings the add entry back,
                // while a one-card array hides it again.
                cardLayout.setVisibility(View.VISIBLE);
                // 若有银行卡, 则不允许添加
                if (array.length != 0)
                {
                    cardLayout.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < array.length; i++)
                {
                    // Each entry is copied into a fresh bean with the same six fields, so the
                    // adapter gets its own list in server order.
                    bankList.add(new UserBank1BossDataBean(array[i].getShortname(),
                            array[i].getBankname(),
                            array[i].getCardcode(),
                            array[i].getBankid(),
                            array[i].getId(),
                            array[i].getIsdefault()));
                }

                // A new adapter replaces any earlier one, so a reload after the sub-card screen
                // redraws the whole list.
                BankCardAdapter bankCardAdapter = new BankCardAdapter(UserBank1BossActivity.this, bankList);
                cardList.setAdapter(bankCardAdapter);
            }
        }
    }


    /**
     * 设置控件是否可用
     *
     * @param yes
     */
    void setViewsEnabled(Boolean yes)
    {
        // false shows the share overlay and blocks the back arrow, the right-hand text and the add
        // entry; true reverses both. Every request and popup path has to end in a true call, or
        // the screen stays locked.
        if (yes)
        {
            shareLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            shareLayout.setVisibility(View.VISIBLE);
        }
        backButton.setClickable(yes);
        backButton.setFocusable(yes);
        rightText.setClickable(yes);
        rightText.setFocusable(yes);
        cardLayout.setClickable(yes);
        cardLayout.setFocusable(yes);
    }

    /**
     * 设置加载状态
     */
    void resetLoadingState(String text)
    {
        // Unlocks the controls like showError, but toasts the caller's text instead of an
        // exception message.
        setViewsEnabled(true);
        Toast.makeText(UserBank1BossActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载银行卡
     */
    private void loadBankCards()
    {
        // Locks the screen first. It stays locked until showBankList, showError or
        // resetLoadingState runs.
        setViewsEnabled(false);
        // uid is URL-encoded, and the token follows userType: "1" sends the boss token and "2"
        // sends the waiter token.
        String cardUrl = "https://api.shopapp.example/?m=Admin&c=Member&a=myBankCard&uid=" + AppUtils.encodeParam(userId) + "&token=" + (1 == Integer.valueOf(userType) ? AppUtils.getBossToken(UserBank1BossActivity.this) : AppUtils.getWaiterToken(UserBank1BossActivity.this));
        com.android.volley.toolbox.StringRequest bankCardRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, cardUrl, new Bank1ResponseListener(this), new Bank1ErrorListener(this));
        // 20 000 ms timeout, one retry and a backoff multiplier of 1. That gives at most two
        // attempts of 20 s each before the error listener is called.
        bankCardRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20 * 1000, 1, 1f));
        requestQueue.add(bankCardRequest);
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        rightText = (TextView) findViewById(R.id.id_right);
        cardLayout = (LinearLayout) findViewById(R.id.id_activity_user_bank1_ll);
        shareLayout = (LinearLayout) findViewById(R.id.id_share);
        tipText = (TextView) findViewById(R.id.id_activity_user_bank1_boss_tv);
        cardList = (ListView) findViewById(R.id.id_activity_user_bank1_boss_lv);
        addButton = (ImageView)findViewById(R.id.id_add);

        // The back arrow is made visible here, and the title and right-hand label come from string
        // resources.
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.activity_user_bank1_boss_tv2));
        rightText.setText(getResources().getString(R.string.activity_user_bank1_boss_tv3));

        // All three clickable views route to onClick in this class; the list rows get no listener
        // here.
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
    }

    /**
     * 调用跳转
     */
    final void openSubCard()
    {
        // Requires bankBean to already hold a response. An empty data array toasts suberr;
        // otherwise the first card's id is sent as text, e.g. 12 becomes "12".
        if (0 == bankBean.getData().length)
        {
            Toast.makeText(UserBank1BossActivity.this, getResources().getString(R.string.suberr), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(UserBank1BossActivity.this, UserSubCardActivity.class);
            intent.putExtra("uid", userId);
            intent.putExtra("type", userType);
            intent.putExtra("id", String.valueOf(bankBean.getData()[0].getId()));
            // Request code 200 ties the result back to onActivityResult, which reloads the list
            // only on result 201.
            startActivityForResult(intent, 200);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        switch (requestCode)
        {
            case 200:
                // Only result 201 for request 200 triggers a reload; any other code, including a
                // cancel, leaves the list as it is. A null result intent makes getExtras throw
                // before loadBankCards, the catch prints it, and no reload happens.
                if (201 == resultCode)
                {
                    try
                    {
                        Bundle bundle = intent.getExtras();
                        loadBankCards();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            switch (view.getId())
            {
            case R.id.id_activity_user_bank1_ll:
            {
                Intent intent = new Intent();
                intent.setClass(UserBank1BossActivity.this, UserBank2BossActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("type", userType);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            }
            case R.id.id_back:
            {
                // Finishes this screen and opens a home screen rather than simply returning. Type
                // "1" opens HomeBossActivity, and any other number opens HomeWaiterActivity.
                finish();
                if (1 == Integer.valueOf(userType))
                {
                    startActivity(new Intent(UserBank1BossActivity.this, HomeBossActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                else
                {
                    startActivity(new Intent(UserBank1BossActivity.this, HomeWaiterActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            }
            case R.id.id_right:
            {
                // 设置控件不可点击
                setViewsEnabled(false);
                // Dims the background and locks the controls before the popup opens. The back key
                // later closes it through AppUtils.dismissPopup and unlocks the controls in
                // onKeyUp.
                AppUtils.dimBackground(UserBank1BossActivity.this);
                popupWindow = new HomeUserBossPopWindow(UserBank1BossActivity.this, popupClickListener,
                        getResources().getString(R.string.waiter_query_s50),
                        getResources().getString(R.string.user_text38),
                        getResources().getString(R.string.activity_user_head_boss_tv3),
                        "sub_card");
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
            default:
                break;
            }
        }catch (Exception e){
            // Any exception in a click, such as from a non-numeric type, is printed and the click
            // does nothing further.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank1_boss);
        try
        {
            AppActivityManager.getInstance().addActivity(UserBank1BossActivity.this);

            // The queue comes from the VolleyHelper singleton instead of being created for this
            // screen.
            requestQueue = VolleyHelper.getInstance(this).getRequestQueue();
            userId = getIntent().getStringExtra("uid");
            userType = getIntent().getStringExtra("type");

            // initViews has to run before loadBankCards, because loadBankCards calls
            // setViewsEnabled on the views that initViews assigns. An exception anywhere in this
            // block is only printed.
            initViews();
            loadBankCards();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                try
                {
                    // Back first closes an open popup and unlocks the controls. Only when no popup
                    // is showing does it leave the screen, the same way the back arrow does.
                    if (null != popupWindow && popupWindow.isShowing())
                    {
                        AppUtils.dismissPopup(popupWindow, UserBank1BossActivity.this);
                        setViewsEnabled(true);
                    }
                    else
                    {
                        finish();
                        if (1 == Integer.valueOf(userType))
                        {
                            startActivity(new Intent(UserBank1BossActivity.this, HomeBossActivity.class));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                        else
                        {
                            startActivity(new Intent(UserBank1BossActivity.this, HomeWaiterActivity.class));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returns true for every key code, so every key-up is consumed, not just back.
        return true;
    }

}
