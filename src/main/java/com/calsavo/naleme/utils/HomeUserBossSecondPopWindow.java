/*
 * Builds a focusable, wrap-content popup from the popwin_home_user_boss2 layout with a transparent
 * background and fade animation. It attaches a listener that dismisses the popup on a release
 * above pop_layout.
 */
package com.calsavo.naleme.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calsavo.naleme.R;

public class HomeUserBossSecondPopWindow extends PopupWindow{

    /**
     * Package-visible so the touch listener can find pop_layout inside it; it is set once, in the
     * constructor.
     */
    View contentView;

    public HomeUserBossSecondPopWindow(Activity activity)
    {
        super(activity);

        //加载布局
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView= inflater.inflate(R.layout.popwin_home_user_boss2, null);

        setContentView(contentView);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationFade);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //给根布局添加监听
        contentView.setOnTouchListener(new HomeUserBossSecondPopTouchListener(this));
    }

}
