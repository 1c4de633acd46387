/*
 * Full-screen popup that shows one image, loaded from a URL through Volley into a
 * NetworkImageView. It uses the shared request queue from VolleyHelper with its own bitmap cache
 * and lays out photo_popwindow3. It stays unfocusable over a fully transparent background and
 * hands its touches, with the fragment, to HomeShopBossPopTouchListener.
 */
package com.calsavo.naleme.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;

@SuppressLint("InflateParams")
public class ImagePopupWindow extends PopupWindow {

	private String imageUrl;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private NetworkImageView imageView;
	/**
	 * Package-private so classes in this package can reach views inside the inflated layout.
	 */
	View contentView;

	public ImagePopupWindow(HomeShopBossFragment fragment, String url) {
		super(fragment.getActivity());
		
		LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(fragment.getActivity().LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.photo_popwindow3, null);
		// Each popup builds a new 10 MB bitmap cache, so no loaded bitmap is shared between popups.
		requestQueue = VolleyHelper.getInstance(fragment.getActivity()).getRequestQueue();
		imageUrl = url;
		imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
		imageView = (NetworkImageView) contentView.findViewById(R.id.id_photo_windows_iv);
		// Starts the load right away; the view shows the image once the loader returns it.
		imageView.setImageUrl(imageUrl, imageLoader);

		// 设置弹出窗体的视图
		this.setContentView(contentView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体不可获取焦点
		this.setFocusable(false);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// 处理弹出窗体的触摸事件
		contentView.setOnTouchListener(new HomeShopBossPopTouchListener(this, fragment));
	}
}
