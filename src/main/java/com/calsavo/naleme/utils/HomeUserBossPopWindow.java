/*
 * Builds a non-focusable, wrap-content popup from the popwin_home_user_boss layout that shows
 * three caller-supplied texts. The second and third texts share one click listener from the
 * caller, which receives the clicked view. The first text gets no listener. The constructor only
 * builds the popup, so the caller must still show it.
 */
package com.calsavo.naleme.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsavo.naleme.R;

public class HomeUserBossPopWindow extends PopupWindow{

    private TextView firstText, secondText, thirdText;
    private View rootView;
    private Activity activity;

    public HomeUserBossPopWindow(Activity activity, View.OnClickListener listener, String first, String second,String third,String tag )
    {
        super(activity);

        //加载布局
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's own layout params, so the window size
        // comes from the setWidth and setHeight calls below.
        rootView = inflater.inflate(R.layout.popwin_home_user_boss, null);

        this.activity=activity;

        firstText = (TextView)rootView.findViewById(R.id.id_home_user_boss_popwin_tv1);
        secondText = (TextView)rootView.findViewById(R.id.id_home_user_boss_popwin_tv2);
        thirdText = (TextView)rootView.findViewById(R.id.id_home_user_boss_popwin_tv3);
        firstText.setText(first);
        secondText.setText(second);
        thirdText.setText(third);
        // The tag is stored on the third text, so the shared listener can read it with
        // getTag() on the clicked view.
        thirdText.setTag(tag);
        secondText.setOnClickListener(listener);
        thirdText.setOnClickListener(listener);
        setContentView(rootView);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationFade);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //给根布局设置监听
        rootView.setOnTouchListener(new HomeUserBossPopTouchListener(this));
    }
}
