/*
 * Builds and runs the boss account's profile screen inside HomeBossActivity. It shows a round
 * avatar fetched over Volley from the upload host, and turns touches on four menu rows and clicks
 * on the avatar and exit text into screen launches, a photo picker or a confirm popup. The stored
 * uid and photo path are read from the app's private SharedPreferences when the view is created,
 * and every launch and upload reuses them. setItemsEnabled locks the rows, avatar, exit text and
 * the host's four tabs while a popup or photo upload is pending, and the upload callbacks unlock
 * them again. Each row and click handler also does nothing while either popup is showing.
 */
package com.calsavo.naleme.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.user.activity.UserAboutBossActivity;
import com.calsavo.naleme.user.activity.UserBank1BossActivity;
import com.calsavo.naleme.user.activity.UserSetBossActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.CacheUtils;
import com.calsavo.naleme.utils.CirNetworkImageView;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.HomeUserBossSecondPopWindow;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.PhotoPopupWindow;
import com.calsavo.naleme.utils.VolleyHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class HomeUserBossFragment extends Fragment implements View.OnClickListener,View.OnTouchListener{
	
	private LinearLayout bankLayout,shareLayout;
	private LinearLayout settingsLayout;
	private LinearLayout cleanLayout;
	private LinearLayout aboutLayout;
	public CirNetworkImageView avatar;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private TextView titleText;
	private ImageView backButton;
	private String uid;
	private String photoUrl;
	public HomeUserBossPopWindow confirmDialog;// 确认框
	com.google.gson.Gson gson = new com.google.gson.Gson();
	private LinearLayout mainLayout;
	/**
	 * Per-row gates read in onTouch. setItemsEnabled writes the bank, settings, clean and about
	 * gates together, while the avatar and exit text are gated through their clickability instead.
	 */
	private Boolean bankEnabled = true;
	private Boolean settingsEnabled = true;
	private Boolean cleanEnabled = true;
	private Boolean aboutEnabled = true;
	private Boolean shareEnabled = true;
	private Boolean avatarEnabled = true;
	PhotoPopupWindow photoPicker;
	private TextView cleanSizeText,exitText;
	private HomeBossActivity homeActivity;
	private HomeUserBossSecondPopWindow cleanCachePopup;
	
	
	/**
	 * Both listeners are built with this fragment during field initialization, so they already
	 * exist before onCreateView runs.
	 */
	private View.OnClickListener photoClickListener = new BossPhotoPopupClickListener(
			this);
	private View.OnClickListener dialogClickListener = new HomeUserBossPopClickListener(this);// 确认框
	
	/**
	 * Drops any cached response for the full avatar URL before setting it, so the image is fetched
	 * again instead of being served from the Volley cache. With a null or empty path, the default
	 * picture set in onCreateView stays. The back button is hidden on every call, even when no
	 * path is stored.
	 */
	private void loadAvatar(){
		backButton.setVisibility(View.INVISIBLE);
		if(photoUrl!=null&&!"".equals(photoUrl)){
			requestQueue
			.getCache()
			.remove("http://upload.naleme.net/" + photoUrl);
			avatar.setImageUrl("http://upload.naleme.net/" + photoUrl,
					imageLoader);
		}
	}
	
	/**
	 * Makes sure the Image2 folder exists under the app storage path, then returns photo.jpg in it
	 * as a fresh empty file. An existing file is deleted and recreated, so each call discards the
	 * previous photo. Errors from createNewFile propagate as IOException.
	 */
	final File createPhotoFile()
			throws IOException {

		String path = AppUtils.getStoragePath(
				getActivity(),
				"/Image2/");
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdir();
		}
		path = AppUtils.getStoragePath(
				getActivity(),
				"/Image2/photo.jpg");
		File file = new File(path);
		if (!file.exists()) {
			file.createNewFile();
		} else {
			file.delete();
			file.createNewFile();
		}

		return file;
	}
	
	/**
	 * Same cache eviction as loadAvatar, but without the null check or the back button change. In
	 * the shown path, photoUrl has just been read from preferences with an empty-string default.
	 */
	private void  refreshAvatar(){
		
		
		if(!"".equals(photoUrl)){
			requestQueue.getCache().remove("http://upload.naleme.net/"+photoUrl);
			avatar.setImageUrl("http://upload.naleme.net/"+photoUrl, imageLoader);
		}
	}
	
	/**
	 * Clears the cache through CacheUtils first, then shows the recomputed size. If measuring
	 * throws, the trace is printed and the previous text stays. The second popup is then centered
	 * over the size text.
	 */
	final void showCleanCachePopup(){
		CacheUtils.clearCache(getActivity());
        try {
			cleanSizeText.setText(CacheUtils.getTotalCacheSize(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		cleanCachePopup = new HomeUserBossSecondPopWindow(getActivity());
		cleanCachePopup.showAtLocation(cleanSizeText,
				Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Controls are unlocked whether or not a photo name came back. A non-null name is committed
	 * under naleme_boss_photo synchronously, so the read just below returns it, and the avatar
	 * reloads from it. Example: photo "a/b.jpg" becomes the upload host URL followed by "a/b.jpg".
	 */
	void onPhotoUploaded(String photo){
		
		this.setItemsEnabled(true);
		if(photo!=null){
			
			SharedPreferences settings = getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
			SharedPreferences.Editor editor= settings.edit();
			editor.putString("naleme_boss_photo", photo);
			
			editor.commit();
			
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
			SharedPreferences  preferences =  getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
			photoUrl = preferences.getString("naleme_boss_photo", "");
			refreshAvatar();
		}
	}
	
	/**
	 * Failure only unlocks the controls. The message is not shown, and the avatar keeps its
	 * current image.
	 */
	void onPhotoFailed(String message){
		this.setItemsEnabled(true);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent view, which is what the InflateParams suppression covers.
		View view = inflater.inflate(R.layout.fragment_home_user_boss, null);
		try {
			
			// Check if the Camera permission has been granted
			if (AppUtils.lacksPermission(getActivity(), android.Manifest.permission.CAMERA)) {
				// Permission is missing and must be requested.
				AppUtils.requestPermissions(getActivity(),new String[] { android.Manifest.permission.CAMERA },2);
				
			}
			Context context = getActivity();
			if (AppUtils.lacksPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Permission is missing and must be requested.
				AppUtils.requestPermissions(getActivity(),new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },4);
				
			}
			// The host must be a HomeBossActivity. Any other host throws here, and the outer catch
			// then returns a view with no listeners wired and no avatar loaded.
			homeActivity = (HomeBossActivity) this.getActivity();
			backButton = (ImageView) view.findViewById(R.id.id_back);
			titleText = (TextView) view.findViewById(R.id.id_text);
			avatar = (CirNetworkImageView) view
					.findViewById(R.id.id_fragment_user_boss_tv1);
			avatar.setDefaultImageResId(R.mipmap.mypic1);
			bankLayout = (LinearLayout) view
					.findViewById(R.id.id_user_boss_ll1);
			settingsLayout = (LinearLayout) view
					.findViewById(R.id.id_user_boss_ll2);
			cleanLayout = (LinearLayout) view
					.findViewById(R.id.id_user_boss_ll3);
			aboutLayout = (LinearLayout) view
					.findViewById(R.id.id_user_boss_ll4);
			mainLayout = (LinearLayout) view
					.findViewById(R.id.id_main);
			shareLayout = (LinearLayout) view.findViewById(R.id.id_share);
			cleanSizeText = (TextView) view.findViewById(R.id.id_user_clean_text);
			exitText = (TextView) view.findViewById(R.id.id_fragment_user_boss_tv6);
			
	        try {
				cleanSizeText.setText(CacheUtils.getTotalCacheSize(getActivity()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			titleText.setText(this.getResources().getString(
					R.string.fragment_home_user_tv2));
			
			avatar.setOnClickListener(this);
			bankLayout.setOnTouchListener(this);
			settingsLayout.setOnTouchListener(this);
			cleanLayout.setOnTouchListener(this);
			aboutLayout.setOnTouchListener(this);
			exitText.setOnClickListener(this);
			homeActivity = (HomeBossActivity) this.getActivity();

			// The request queue comes from the shared VolleyHelper instance. A new ImageLoader
			// with its own bitmap LRU cache is made each time the view is created.
			requestQueue = VolleyHelper.getInstance(getActivity())
					.getRequestQueue();
			imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
			
			// Missing keys yield empty strings, so with no stored boss the uid passed to launched
			// screens and uploads is "".
			SharedPreferences preferences=getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
			uid = preferences.getString("naleme_boss_uid","");
			photoUrl = preferences.getString("naleme_boss_photo","");
			this.loadAvatar();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	/**
	 * Makes the share layout visible and starts BossPhotoUploadTask with uid, type "1" and the
	 * stored token. The avatar and rows stay enabled here unless setItemsEnabled(false) was
	 * called.
	 */
	public void submitUserInfo(){
		shareLayout.setVisibility(View.VISIBLE);
		ArrayList<HttpParamList> methodParamList = new ArrayList<HttpParamList>();
		methodParamList.add(new HttpParamList("uid", uid));
		methodParamList.add(new HttpParamList("type", String.valueOf(1)));
		methodParamList.add(new HttpParamList("token", AppUtils.getToken(getActivity())));
		
		new BossPhotoUploadTask(this).execute(methodParamList);

	}
	
	/**
	 * shareLayout is visible exactly while the controls are locked. The host tabs are changed only
	 * when homeActivity is set, which happens once onCreateView reaches its cast.
	 */
	public void setItemsEnabled(Boolean isEnabled){
		if(isEnabled){
			shareLayout.setVisibility(View.INVISIBLE);
		}else{
			shareLayout.setVisibility(View.VISIBLE);
		}
		avatar.setClickable(isEnabled);
		avatar.setFocusable(isEnabled);
		bankEnabled = isEnabled;
		settingsEnabled = isEnabled;
		cleanEnabled = isEnabled;
		aboutEnabled = isEnabled;
		exitText.setClickable(isEnabled);
		exitText.setFocusable(isEnabled);
		
		if(homeActivity!=null){
			homeActivity.queryTab.setClickable(isEnabled);
			homeActivity.queryTab.setFocusable(isEnabled);
			homeActivity.payTab.setClickable(isEnabled);
			homeActivity.payTab.setFocusable(isEnabled);
			homeActivity.shopTab.setClickable(isEnabled);
			homeActivity.shopTab.setFocusable(isEnabled);
			homeActivity.userTab.setClickable(isEnabled);
			homeActivity.userTab.setFocusable(isEnabled);
		}
	}
	

	@Override
	public void onClick(View v) {

		try {
			// Both branches do nothing while a confirm or clean popup is open, so a second popup
			// is never stacked on the first.
			switch (v.getId()) {
			case R.id.id_fragment_user_boss_tv1:
				if((confirmDialog!=null&&confirmDialog.isShowing())||(cleanCachePopup!=null&&cleanCachePopup.isShowing())){
					
				}else{
				photoPicker = new PhotoPopupWindow(getActivity(),
						photoClickListener);
				photoPicker.showAtLocation(mainLayout,
						Gravity.BOTTOM, android.R.attr.x, android.R.attr.y);
				
				}
				break;
			
			case R.id.id_fragment_user_boss_tv6:
				
				if((confirmDialog!=null&&confirmDialog.isShowing())||(cleanCachePopup!=null&&cleanCachePopup.isShowing())){
					
				}else{
				// Controls are locked before dimming so rows and tabs cannot be used behind the
				// dialog. The exit and clean dialogs share dialogClickListener and differ only in
				// their strings and the last argument.
				this.setItemsEnabled(false);
				AppUtils.dimBackground(getActivity());
				confirmDialog = new HomeUserBossPopWindow(
						getActivity(),
						dialogClickListener,
						getActivity().getResources().getString(
								R.string.user_text40),
						getActivity().getResources().getString(
								R.string.user_text38),
						getActivity().getResources().getString(
								R.string.user_text41), "exit");
				// 显示窗口
				confirmDialog.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Returning true consumes every event. The rows therefore use only ACTION_DOWN for the pressed
	 * color and ACTION_UP for the action, and other actions change nothing.
	 */
	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		
		try {
		switch (touchedView.getId()) {
		case R.id.id_user_boss_ll1:
			// Example: after setItemsEnabled(false), bankEnabled is false, and every touch on this
			// row is swallowed until setItemsEnabled(true).
			if(bankEnabled){
				
				if((confirmDialog!=null&&confirmDialog.isShowing())||(cleanCachePopup!=null&&cleanCachePopup.isShowing())){
					
				}else{
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						bankLayout
								.setBackgroundResource(R.color.reg_bg_color1);
						break;
					case MotionEvent.ACTION_UP:
						
						// The type "1" is the same value that submitUserInfo sends.
						Intent userBank1Intent = new Intent();
						userBank1Intent.putExtra("uid", uid);
						userBank1Intent.putExtra("type",String.valueOf(1));

						userBank1Intent.setClass(getActivity(), UserBank1BossActivity.class);
						getActivity()
								.startActivity(userBank1Intent);
						getActivity().overridePendingTransition(R.anim.enter,
								R.anim.exit);
						bankLayout
								.setBackgroundResource(R.color.query_tc3);
						break;
					}
				}
			}
			break;
		case R.id.id_user_boss_ll2:
			if(settingsEnabled){
				
				if((confirmDialog!=null&&confirmDialog.isShowing())||(cleanCachePopup!=null&&cleanCachePopup.isShowing())){
					
				}else{
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						settingsLayout
								.setBackgroundResource(R.color.reg_bg_color1);
						break;
					case MotionEvent.ACTION_UP:
						Intent settingsIntent = new Intent();
						settingsIntent.setClass(getActivity(), UserSetBossActivity.class);
						settingsIntent.putExtra("uid", uid);
						getActivity()
								.startActivity(settingsIntent);
						getActivity().overridePendingTransition(R.anim.enter,
								R.anim.exit);
						settingsLayout
								.setBackgroundResource(R.color.query_tc3);
						break;
					}
				}
			}
			break;
		case R.id.id_user_boss_ll3:
			if(cleanEnabled){
				
				if((confirmDialog!=null&&confirmDialog.isShowing())||(cleanCachePopup!=null&&cleanCachePopup.isShowing())){
					
				}else{
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					cleanLayout
							.setBackgroundResource(R.color.reg_bg_color1);
					// Pressing the clean row locks all controls at once. It then reopens only this
					// row's gate, so the matching ACTION_UP still passes the cleanEnabled check.
					this.setItemsEnabled(false);
					cleanEnabled = true;
					break;
				case MotionEvent.ACTION_UP:
					AppUtils.dimBackground(getActivity());
					confirmDialog = new HomeUserBossPopWindow(
							getActivity(),
							dialogClickListener,
							getActivity().getResources().getString(
									R.string.user_text37),
							getActivity().getResources().getString(
									R.string.user_text38),
							getActivity().getResources().getString(
									R.string.user_text39), "clean");
					// 显示窗口
					confirmDialog.showAtLocation(touchedView, Gravity.CENTER, 0, 0);
					// Locks again, closing the clean gate that ACTION_DOWN left open, while the
					// confirm dialog is shown.
					this.setItemsEnabled(false);
					cleanLayout
							.setBackgroundResource(R.color.query_tc3);
					break;
				}
			 }
			}
			break;
		case R.id.id_user_boss_ll4:
			if(aboutEnabled){
				
				if((confirmDialog!=null&&confirmDialog.isShowing())||(cleanCachePopup!=null&&cleanCachePopup.isShowing())){
					
				}else{
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						aboutLayout
								.setBackgroundResource(R.color.reg_bg_color1);
						break;
					case MotionEvent.ACTION_UP:
						Intent aboutIntent = new Intent();
						aboutIntent.setClass(getActivity(), UserAboutBossActivity.class);
						aboutIntent.putExtra("uid", uid);
						// The about screen gets the same uid and type extras as the bank screen,
						// while the settings screen receives only the uid.
						aboutIntent.putExtra("type",String.valueOf(1));
						getActivity().startActivity(aboutIntent);
						getActivity().overridePendingTransition(R.anim.enter,
								R.anim.exit);
						aboutLayout
								.setBackgroundResource(R.color.query_tc3);
						break;
					}
					break;
				}
				break;
			}
			break;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
}
