/*
 * Shows an about screen with a version label and rows for feedback, a service-call popup and, for
 * user type 1, a bank page. onCreate reads the "type" and "uid" extras before initViews, which
 * needs userType to decide whether the bank row is shown. Opening the service popup disables the
 * back button and the row flags through setEnabledState, until the back key re-enables them and
 * dismisses the popup. Leaving by the back button or back key finishes this activity and starts
 * the boss home for type 1, or the waiter home for any other number.
 */
package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;

public class UserAboutBossActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private LinearLayout feedbackLayout;
    private LinearLayout serviceLayout;
    private LinearLayout bankLayout;
    private TextView versionText;
    private TextView titleText;
    /**
     * These flags gate the row clicks. setEnabledState clears them while the service-call popup is
     * open, and onKeyUp sets them again.
     */
    private Boolean feedbackEnabled = true;
    private Boolean serviceEnabled = true;
    private Boolean bankEnabled = true;
    /**
     * The "type" extra, kept as a string and parsed with Integer.valueOf at each use. A null or
     * non-numeric value throws there, and the surrounding catch swallows it.
     */
    private String userType;
    /**
     * The "uid" extra, only forwarded to the feedback screen.
     */
    private String userId;
    private LinearLayout shareLayout;
    /**
     * Created once with the activity and given to every service popup built in onClick.
     */
    private View.OnClickListener popupListener = new UserAboutBossClickListener(this);
    /**
     * Null until the service row is first tapped. onKeyUp checks both null and isShowing before
     * dismissing it.
     */
    HomeUserBossPopWindow servicePopup;

    /**
     * Switches the back button and all three row flags together. The rows stay clickable as views,
     * so their handlers in onClick read the flags instead.
     */
    void setEnabledState(Boolean enabled) {
        backButton.setClickable(enabled);
        backButton.setFocusable(enabled);
        feedbackEnabled = enabled;
        serviceEnabled = enabled;
        bankEnabled = enabled;
    }

    /**
     * Must run after userType is set. Integer.valueOf(null) throws, and onCreate's catch would
     * then leave the remaining rows without click listeners.
     */
    private void initViews() {
        versionText = (TextView) findViewById(R.id.id_activity_user_about_boss_tv);
        // Reads the stored version string; when the key is absent the label shows just "V".
        String versionName = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE)
                .getString("naleme_versionCode", "");
        versionText.setText("V" + versionName);
        shareLayout = (LinearLayout) this.findViewById(R.id.id_share);
        backButton = (ImageView) findViewById(R.id.id_back);
        titleText = (TextView) findViewById(R.id.id_text);
        feedbackLayout = (LinearLayout) findViewById(R.id.id_activity_user_about_boss_ll1);
        serviceLayout = (LinearLayout) findViewById(R.id.id_activity_user_about_boss_ll2);
        bankLayout = (LinearLayout) findViewById(R.id.id_activity_user_about_boss_ll3);
        // Only type 1 gets a bank click listener, so for other types the ll3 case in onClick is
        // never reached.
        if (Integer.valueOf(userType) == 1) {
            bankLayout.setVisibility(View.VISIBLE);
            bankLayout.setOnClickListener(this);
        } else {
            // INVISIBLE still reserves the row's space in the layout, unlike GONE.
            bankLayout.setVisibility(View.INVISIBLE);
        }
        titleText.setText(this.getResources().getString(R.string.fragment_user_boss_text5));

        backButton.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.id_back:
                    // The next screen depends on userType: 1 opens the boss home, and any other
                    // number opens the waiter home.
                    UserAboutBossActivity.this.finish();
                    if (Integer.valueOf(userType) == 1) {
                        Intent intent = new Intent(UserAboutBossActivity.this, HomeBossActivity.class);
                        UserAboutBossActivity.this.startActivity(intent);
                        UserAboutBossActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                        return;
                    } else {
                        Intent intent = new Intent(UserAboutBossActivity.this, HomeWaiterActivity.class);
                        UserAboutBossActivity.this.startActivity(intent);
                        UserAboutBossActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    break;
                case R.id.id_activity_user_about_boss_ll1:
                    if (feedbackEnabled) {
                        Intent intent = new Intent();
                        intent.setClass(UserAboutBossActivity.this, UserFeedbackBossActivity.class);
                        intent.putExtra("type", userType);
                        intent.putExtra("uid", userId);
                        UserAboutBossActivity.this.startActivity(intent);
                        UserAboutBossActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    break;
                case R.id.id_activity_user_about_boss_ll2:
                    if (serviceEnabled) {
                        // Flags are cleared before the popup shows, so further taps on the rows do
                        // nothing until onKeyUp restores them.
                        setEnabledState(false);
                        AppUtils.dimBackground(this);
                        // A new popup is created for each tap that passes the flag check, and
                        // servicePopup holds the latest one.
                        servicePopup = new HomeUserBossPopWindow(UserAboutBossActivity.this, popupListener,
                                UserAboutBossActivity.this.getResources().getString(R.string.waiter_query_s51),
                                UserAboutBossActivity.this.getResources().getString(R.string.user_text38),
                                UserAboutBossActivity.this.getResources().getString(R.string.activity_user_head_boss_tv3), "add_shop");
                        servicePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                    break;
                case R.id.id_activity_user_about_boss_ll3:
                    if (bankEnabled) {
                        // Reads the stored boss login name and password and passes them as "name"
                        // and "pass" extras. Missing keys give empty strings.
                        SharedPreferences sharedPreferences = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
                        Intent intent = new Intent();
                        intent.putExtra("name", sharedPreferences.getString("naleme_login_boss_name", ""));
                        intent.putExtra("pass", sharedPreferences.getString("naleme_login_boss_pass", ""));

                        intent.setClass(UserAboutBossActivity.this, UserBank5BossActivity.class);
                        UserAboutBossActivity.this.startActivity(intent);
                        UserAboutBossActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs outside the try, so a layout failure propagates. Failures after it
        // are printed and leave the screen partly set up.
        this.setContentView(R.layout.activity_user_about_boss);
        try {
            // Registration comes first inside the try, so it still happens if reading the extras
            // or initViews throws.
            AppActivityManager.getInstance().addActivity(this);
            userType = this.getIntent().getStringExtra("type");
            userId = this.getIntent().getStringExtra("uid");
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                try {
                    // Clicks are re-enabled first, whether back then closes the popup or leaves
                    // the screen.
                    setEnabledState(true);
                    // While the popup shows, back only dismisses it. Otherwise back leaves the
                    // screen the same way the back button does in onClick.
                    if (servicePopup != null && servicePopup.isShowing()) {
                        AppUtils.dismissPopup(servicePopup, this);
                    } else {
                        this.finish();
                        if (Integer.valueOf(userType) == 1) {
                            Intent intent = new Intent(this, HomeBossActivity.class);
                            UserAboutBossActivity.this.startActivity(intent);
                            UserAboutBossActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                        } else {
                            Intent intent = new Intent(this, HomeWaiterActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        // Returning true for every key code marks all key-up events as handled here, not only
        // back.
        return true;
    }
}
