/*
 * Shows a web page inside the app. onCreate reads the "url" extra into a field, then initViews
 * sets up the title bar and loads that address into the WebView after passing it through
 * Constants.rewriteUrl. Both the title-bar back arrow and the hardware back key close the screen
 * with the same enter/exit animation pair.
 */
package com.calsavo.naleme.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.Constants;

public class UserBank4BossActivity extends AppCompatActivity implements View.OnClickListener{

    private WebView webView;
    private ImageView backView;
    private TextView titleText;
    /**
     * Address taken from the launching Intent; it is null if the extra is missing, and only
     * initViews reads it.
     */
    private String url;

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.id_back:
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_bank4_boss);
        try {
            // Registration and the extra are handled before initViews; any exception in these
            // steps is printed and the later steps are skipped.
            AppActivityManager.getInstance().addActivity(this);

            url = getIntent().getStringExtra("url");

            //初始化控件
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The screen finishes on key release, and the event still goes on to super.onKeyUp
            // afterwards.
            case KeyEvent.KEYCODE_BACK:  //返回键
                try {
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backView = (ImageView) findViewById(R.id.id_back); // 标题栏返回按钮
        titleText = (TextView) findViewById(R.id.id_text); // 标题

        titleText.setText(getResources().getString(R.string.user_text10)); // 标题栏标题

        webView = (WebView) findViewById(R.id.id_activity_user_bank4_boss_webView);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.rewriteUrl(this, url));

        backView.setOnClickListener(this);
    }
}
