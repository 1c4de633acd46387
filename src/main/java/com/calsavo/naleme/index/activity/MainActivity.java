/*
 * Launch screen: a splash layout sits over a four-page MyViewPager whose first three pages are
 * guide fragments and whose last is the login page. A SplashDelayTask thread and MainHandler, both
 * given this activity, end the splash. The stored login mark picks whether the pager opens on the
 * guides or on the login page.
 */
package com.calsavo.naleme.index.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.index.fragment.IndexDrawableFirstFragment;
import com.calsavo.naleme.index.fragment.IndexDrawableLastFragment;
import com.calsavo.naleme.index.fragment.IndexDrawableNormalFragment;
import com.calsavo.naleme.index.fragment.IndexMainFragment;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.MyViewPager;

/**
 * 启动界面：闪屏后显示引导页和登陆页
 */
public class MainActivity extends FragmentActivity {
	Handler handler = new MainHandler(this);
	View splashLayout; //闪屏布局
	MyViewPager viewPager; //引导页和登陆页

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_main);
		try {
			AppActivityManager.getInstance().addActivity(this);
			splashLayout = findViewById(R.id.id_activity_index_main_ll);
			viewPager = (MyViewPager) findViewById(R.id.id_activity_index_main_vp);
			viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
				@Override
				public Fragment getItem(int position) {
					switch (position) {
					case 0:
						return new IndexDrawableFirstFragment();
					case 1:
						return new IndexDrawableNormalFragment();
					case 2:
						return new IndexDrawableLastFragment();
					default:
						return new IndexMainFragment(); //登陆页
					}
				}

				@Override
				public int getCount() {
					// Must stay in step with getItem's switch: positions 0 to 2 are guides, and 3,
					// set below, is the login page.
					return 4;
				}
			});
			//已到过登陆页时跳过引导页
			if ("ok".equals(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("naleme_login_mark", ""))) {
				viewPager.setCurrentItem(3);
			}
			//约两秒后由handler切换到引导页
			new Thread(new SplashDelayTask(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
