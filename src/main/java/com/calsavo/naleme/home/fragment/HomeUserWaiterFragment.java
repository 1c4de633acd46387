/*
 * Shows a waiter's profile screen with a round avatar, six touch-driven menu rows and an exit
 * label. onCreateView binds the views, reads the waiter uid and avatar path from private
 * preferences, then calls refreshWaiterData, which reloads the avatar and sends a Volley GET for
 * the waiter's details. While a request or confirmation is pending, setItemsEnabled(false) shows a
 * mask, clears the row flags and makes the avatar, the exit label and the host activity's tab
 * icons unclickable. setUserInfo, showError, onRequestFailed, savePhoto and uploadPhoto turn them
 * back on. Rows open other screens by intent; the cache row and the exit label show a confirmation
 * popup handled by dialogListener.
 */
package com.calsavo.naleme.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.user.activity.UserAboutBossActivity;
import com.calsavo.naleme.user.activity.UserBank1BossActivity;
import com.calsavo.naleme.user.activity.UserSet1WaiterActivity;
import com.calsavo.naleme.user.activity.UserSet2WaiterActivity;
import com.calsavo.naleme.user.activity.UserSet3WaiterActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.CacheUtils;
import com.calsavo.naleme.utils.CirNetworkImageView;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.HomeUserBossSecondPopWindow;
import com.calsavo.naleme.utils.PhotoPopupWindow;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.UserInforBean;
import com.calsavo.naleme.utils.bean.UserInforDataBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 服务员个人信息Fragment
 */
public class HomeUserWaiterFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{
	//返回按钮
	private ImageView backButton;
	//headTitle标题
	private TextView titleText;
	//头像控件对象
	public CirNetworkImageView photoView;
	Gson gson = new Gson();
	
	//共享设置
	SharedPreferences  prefs;
	/**
	 * Reassigned in savePhoto each time the avatar path is written.
	 */
	SharedPreferences.Editor  prefsEditor;
	//头像照片路径
	private String photoPath;
	//Volley框架图片请求队列
	private RequestQueue requestQueue;
	//Volley框架图片缓存
	private ImageLoader imageLoader;
	//服务员id
	private String waiterUid;
	//服务员信息
	private UserInforDataBean userInfo;
	/**
	 * Confirmation popup for the clear-cache row and the exit label. While it is showing, onTouch
	 * ignores every row and onClick ignores the avatar and the exit label.
	 */
	public HomeUserBossPopWindow confirmDialog;
    /**
     * Popup shown after the cache has been cleared. While it is showing it blocks input the same
     * way confirmDialog does.
     */
    public HomeUserBossSecondPopWindow cleanCachePopup;
	//item enabled flag
	private Boolean item1Enabled = true;
	/**
	 * Each flag gates one row in onTouch. setItemsEnabled sets all six together, and only row 5
	 * switches its own flag back on during its press.
	 */
	private Boolean item2Enabled = true;
	private Boolean item3Enabled = true;
	private Boolean item4Enabled = true;
	private Boolean item5Enabled = true;
	private Boolean item6Enabled = true;
	//menu item
	private LinearLayout item1Layout;
	private LinearLayout item2Layout;
	private LinearLayout item3Layout;
	private LinearLayout item4Layout;
	private LinearLayout item5Layout;
	private LinearLayout item6Layout;
    //所有控件的父容器
    private LinearLayout mainLayout;
    //处理中显示的遮罩层
    private LinearLayout shareLayout;
  //照相上传方式选择窗口
	PhotoPopupWindow  popupWindow;
	//主页面对象
	private HomeWaiterActivity  homeActivity;
	
	//确认提示框点击监听对象
	private View.OnClickListener dialogListener =new WaiterPopClickListener(this);
	//照相上传方式选择窗口点击监听器
	private View.OnClickListener  popupListener =  new WaiterPhotoPickClickListener(this); 
	//退出
	private TextView  exitText;
	//当前缓存
	private TextView  cacheSizeText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//根据布局文件fragment_home_user_waiter.xml生成view 
		View view = inflater.inflate(R.layout.fragment_home_user_waiter,null);
		// All setup runs in one try block, so a failure part-way still returns the inflated view,
		// with the later fields left unset.
		try{
			//获取权限
			if (AppUtils.lacksPermission(getActivity(), Manifest.permission.CAMERA)) {
				// Request codes 2 (camera) and 4 (storage) let the two permission results be told
				// apart.
				AppUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 2);
				
			}
			//获取权限
			if (AppUtils.lacksPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AppUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
				
			}

			//初始化控件对象
			backButton = (ImageView) view.findViewById(R.id.id_back);
			titleText = (TextView) view.findViewById(R.id.id_text);
			photoView = (CirNetworkImageView) view.findViewById(R.id.id_fragment_user_boss_tv1);
			photoView.setDefaultImageResId(R.mipmap.mypic1);
			item1Layout = (LinearLayout) view.findViewById(R.id.id_user_boss_ll1);
			item2Layout = (LinearLayout) view.findViewById(R.id.id_user_boss_ll2);
			item3Layout = (LinearLayout) view.findViewById(R.id.id_user_boss_ll3);
			item4Layout = (LinearLayout) view.findViewById(R.id.id_user_boss_ll4);
			item5Layout = (LinearLayout) view.findViewById(R.id.id_user_boss_ll5);
			item6Layout = (LinearLayout) view.findViewById(R.id.id_user_boss_ll6);
			mainLayout = (LinearLayout) view.findViewById(R.id.id_main);
			cacheSizeText = (TextView) view.findViewById(R.id.id_user_clean_text);
			exitText = (TextView) view.findViewById(R.id.id_fragment_user_boss_tv6);
			try{
				// The cache size lookup can throw, so it has its own try: a failure leaves only
				// this label unset and setup continues.
				cacheSizeText.setText(CacheUtils.getTotalCacheSize(getActivity()));
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			//返回按钮不可见
			backButton.setVisibility(View.INVISIBLE);
			titleText.setText(getResources().getString(R.string.fragment_home_user_tv2));
			//UI组件注册点击监听器
			photoView.setOnClickListener(this);
			// Rows use touch listeners rather than click listeners, so ACTION_DOWN can paint the
			// pressed colour and ACTION_UP can navigate.
			item1Layout.setOnTouchListener(this);
			item2Layout.setOnTouchListener(this);
			item3Layout.setOnTouchListener(this);
			item4Layout.setOnTouchListener(this);
			item5Layout.setOnTouchListener(this);
			item6Layout.setOnTouchListener(this);
			exitText.setOnClickListener(this);
			// The cast requires getActivity() to be a HomeWaiterActivity, because setItemsEnabled reaches
			// into its tab icons.
			homeActivity = (HomeWaiterActivity) getActivity() ;
			// Requests go on the queue from VolleyHelper. The ImageLoader adds an in-memory bitmap
			// cache that is created anew each time the view is built.
			requestQueue = VolleyHelper.getInstance(getActivity()).getRequestQueue();
			imageLoader  = new ImageLoader(requestQueue, new BitmapLruCache());
			shareLayout = (LinearLayout) view.findViewById(R.id.id_share);
			// Preferences file named after the package, in private mode; refreshWaiterData and
			// savePhoto use the same file and keys. Missing keys read as empty strings, not null.
			prefs = getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
			waiterUid = prefs.getString("naleme_waiter_uid","");
			photoPath = prefs.getString("naleme_waiter_photo","");		
			backButton.setVisibility(View.INVISIBLE);
			
			// Runs last because it needs requestQueue, imageLoader, photoView and waiterUid, all
			// set above.
			refreshWaiterData();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return view;
	}
	
	/**
	 * 刷新界面
	 */
	public void refreshWaiterData(){
		// Rereads the path from preferences instead of relying on the field, so a value written to
		// the key since onCreateView is picked up.
		prefs = getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
		photoPath = prefs.getString("naleme_waiter_photo","");
		if(photoPath!=null && !"".equals(photoPath)){
			// Drops the queue cache entry for this exact URL, so an image re-uploaded under the
			// same path is not served from that cache.
			requestQueue.getCache().remove( "http://files.example/" + photoPath);
			photoView.setImageUrl("http://files.example/" + photoPath, imageLoader);
		}
		// loadWaiterInfo also disables the UI until a result handler re-enables it.
		this.loadWaiterInfo();
	}
	
	/**
	 * 设置responsiveUI状态
	 * @param flag
	 */
	public void setItemsEnabled(Boolean flag){
		// true hides the processing mask; false shows it over the screen.
		if(flag){
			shareLayout.setVisibility(View.INVISIBLE);
		}else{
			shareLayout.setVisibility(View.VISIBLE);
		}
		//屏蔽头像
		photoView.setClickable(flag);
		photoView.setFocusable(flag);
		// Rows have touch listeners, which the clickable state does not stop, so onTouch checks
		// these flags instead.
		item1Enabled = flag;
		item2Enabled = flag;
		item3Enabled = flag;
		item4Enabled = flag;
		item5Enabled =  flag;
		item6Enabled =  flag;
		//屏蔽退出
		exitText.setClickable(flag);
		exitText.setFocusable(flag);
		//屏蔽Tabs图标
		if(homeActivity!=null){
			homeActivity.queryIcon.setClickable(flag);
			homeActivity.queryIcon.setFocusable(flag);
			
			homeActivity.payIcon.setClickable(flag);
			homeActivity.payIcon.setFocusable(flag);
			
			homeActivity.shopIcon.setClickable(flag);
			homeActivity.shopIcon.setFocusable(flag);
			
			homeActivity.userIcon.setClickable(flag);
			homeActivity.userIcon.setFocusable(flag);
		}
	}
	
	/**
	 * 刷新头像图片
	 */
	final  void  refreshPhoto(){
		// Uses the field, which savePhoto refreshes from preferences just before calling this. An
		// empty path leaves the current image in place.
		if(!"".equals(photoPath)){
			requestQueue.getCache().remove( "http://files.example/" + photoPath);
			photoView.setImageUrl( "http://files.example/" + photoPath, imageLoader);
		}
	}
	
	/**
	 * 清除缓存
	 */
	final void  refreshCacheSize(){
		// Clears the cache, then reads the size again so the label shows what remains. Keeping the
		// follow-up popup in cleanCachePopup lets the guards block input while it shows.
		CacheUtils.clearCache(getActivity());
		try{
			cacheSizeText.setText(CacheUtils.getTotalCacheSize(getActivity()));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		cleanCachePopup  = new HomeUserBossSecondPopWindow(getActivity());
		cleanCachePopup.showAtLocation(cacheSizeText, Gravity.CENTER, 0, 0);
	}
	
	
	/**
	 * 加载服务员信息
	 */
	private void  loadWaiterInfo(){
		// The UI stays disabled until setItemsEnabled(true) runs, which setUserInfo, showError,
		// onRequestFailed and savePhoto each do.
		this.setItemsEnabled(false);
		String params = "?m=Admin&c=Member&a=getWaiter";
		// uid, type=2 and the token go in the query string; a uid of 12 gives
		// "&uid=12&type=2&token=…".
		StringRequest request = new StringRequest(Request.Method.GET,"https://api.example/"+ params + "&uid="+waiterUid+"&type=2&token=" + AppUtils.getToken(getActivity()),
				new WaiterUserInfoListener(this),
		         new WaiterErrorListener(this));
		// 20-second timeout with one retry and a backoff multiplier of 1.0, so the retry waits 20
		// + 20 × 1.0 = 40 seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		// Get a RequestQueue
		requestQueue.add(request);
	}
	
	/**
	 * 创建照片保存文件
	 * @return
	 * @throws IOException
	 */
	final File createPhotoFile() throws IOException {
		// 目录
		String path = AppUtils.getStoragePath(getActivity(), "/Image4/");
		// mkdir creates only the last directory level, so the parent returned by getStoragePath
		// must already exist.
		File dir =  new File(path);
		if(!dir.exists()){
			dir.mkdir();
		}
		
		// 将要保存图片的路径
		String path2 =  AppUtils.getStoragePath(getActivity(), "/Image4/photo.jpg");
		File pfile = new File(path2);
		// Any earlier photo.jpg is deleted and recreated, so each capture writes into a new empty
		// file at the same fixed path.
		if (!pfile.exists()) {
			pfile.createNewFile();
		}else{
			pfile.delete();
			pfile.createNewFile();
		}
		return pfile;
	}
	
	
	
	/**
	 * onRequestFailed
	 */
	void   onRequestFailed(String message){
		// Only re-enables the UI; the message argument is not used.
		this.setItemsEnabled(true);
	}
	
	
	/**
	 * savePhoto
	 */
	void   savePhoto(String photo){
		this.setItemsEnabled(true);
		// A null photo re-enables the UI but leaves the stored path and the avatar unchanged.
		if(photo!=null){

			prefs = getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			prefsEditor.putString("naleme_waiter_photo", photo);
			// commit writes synchronously, so the read a few lines below already sees the new
			// value.
			prefsEditor.commit();

			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

			prefs = getActivity().getSharedPreferences(getActivity().getPackageName(),Context.MODE_PRIVATE);
			photoPath = prefs.getString("naleme_waiter_photo","");

			refreshPhoto();
		}
		
		
	}
	
	/**
	 * setUserInfo
	 * @param userInforBean
	 */
	void   setUserInfo(UserInforBean userInforBean){
		this.setItemsEnabled(true);
		// A null bean keeps the previous userInfo. Rows 1 and 2 read userInfo for their real name
		// and mobile extras.
		if(userInforBean!=null){
			
			userInfo = userInforBean.getData();
		}
		
	}
	
	/**
	 * showError
	 * @param error
	 */
	void   showError(VolleyError  error){
		this.setItemsEnabled(true);
		Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * uploadPhoto上传照片
	 */
 	public void uploadPhoto(){
 		//设置UI状态为enabled true
		this.setItemsEnabled(true); 
 		// uid, type 2 and token are handed to WaiterPhotoUploadTask. The UI is re-enabled before
 		// the task starts, not after it finishes.
 		ArrayList<HttpParamList> paramList = new ArrayList<HttpParamList>();
 		//用户id
 		paramList.add(new HttpParamList("uid", waiterUid));
 		paramList.add(new HttpParamList("type", String.valueOf(2)));
		paramList.add(new HttpParamList("token", AppUtils.getToken(getActivity())));
 	
 		new WaiterPhotoUploadTask(this).execute(paramList);
	}

	/**
	 * Item项touch事件响应
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try{
			// Every row follows one pattern. It acts only when its flag is set and neither popup
			// is showing. ACTION_DOWN paints the pressed colour; ACTION_UP launches the target and
			// restores the normal colour; other actions do nothing.
			switch (view.getId()) {
			case R.id.id_user_boss_ll1:
				if(item1Enabled && !(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						view.setBackgroundResource(R.color.reg_bg_color1);
						break;

					case MotionEvent.ACTION_UP:
						Intent intent =new Intent();
						intent.putExtra("waiterid",waiterUid);
						// Needs userInfo, which setUserInfo fills once the details request has
						// returned data.
						intent.putExtra("realname",userInfo.getRealname());
						intent.setClass(getActivity(), UserSet1WaiterActivity.class);
						// Started for a result through the activity with request code 100, as rows
						// 2 and 3 are. Rows 4 and 6 are started without a result.
						getActivity().startActivityForResult(intent,100);
						getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
						view.setBackgroundResource(R.color.query_tc3);
						break;
					default: 
						break;
					}
				}

				break;
			case R.id.id_user_boss_ll2:	
				if(item2Enabled && !(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){


					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						view.setBackgroundResource(R.color.reg_bg_color1);
						break;

					case MotionEvent.ACTION_UP:
						Intent intent =new Intent();
						intent.putExtra("waiterid",waiterUid);
						intent.putExtra("mobile",userInfo.getMobile());
						intent.setClass(getActivity(), UserSet2WaiterActivity.class);
						getActivity().startActivityForResult(intent,100);
						getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
				
						view.setBackgroundResource(R.color.query_tc3);
						break;
					default: 
						break;
					}
				}
				
				break;
			case R.id.id_user_boss_ll3:
				if(item3Enabled && !(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						view.setBackgroundResource(R.color.reg_bg_color1);
						break;

					case MotionEvent.ACTION_UP:
						Intent intent =new Intent();
						intent.putExtra("uid",waiterUid);
						intent.setClass(getActivity(), UserSet3WaiterActivity.class);
						getActivity().startActivityForResult(intent,100);
						getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
						view.setBackgroundResource(R.color.query_tc3);
						break;
					default: 
						break;
					}
				}	
				
				break;
			case R.id.id_user_boss_ll4:
				if(item4Enabled && !(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){
					//我的银行卡
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						view.setBackgroundResource(R.color.reg_bg_color1);
						break;

					case MotionEvent.ACTION_UP:
						Intent intent =new Intent();
						intent.putExtra("uid",waiterUid);
						intent.putExtra("type",String.valueOf(2));
						intent.setClass(getActivity(), UserBank1BossActivity.class);
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
						view.setBackgroundResource(R.color.query_tc3);
						break;
					default: 
						break;
					}
				}	
				break;	
			case R.id.id_user_boss_ll5:
				if(item5Enabled && !(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){
					//当前缓存
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						view.setBackgroundResource(R.color.reg_bg_color1);
						// Locks every row as soon as row 5 is pressed, then reopens only row 5, so
						// its own ACTION_UP still passes the check above.
						this.setItemsEnabled(false);
						item5Enabled = true;
						break;

					case MotionEvent.ACTION_UP:
	                    //显示确认提示框
						AppUtils.dimBackground(getActivity());
						// Passes "clean" here, while the exit label passes "exit"; the same
						// dialogListener receives both.
						confirmDialog  = new  HomeUserBossPopWindow(getActivity(),dialogListener,getActivity().getResources().getString(R.string.user_text37),getActivity().getResources().getString(R.string.user_text38),getActivity().getResources().getString(R.string.user_text39),"clean");
						confirmDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
						view.setBackgroundResource(R.color.query_tc3);
						// Keeps the UI disabled; from here the confirmDialog check in the guard
						// blocks the rows while the dialog shows.
						this.setItemsEnabled(false);
						break;
					default: 
						break;
					}
				}	
				break;	
			case R.id.id_user_boss_ll6:
				if(item6Enabled && !(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){
					//关于
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						view.setBackgroundResource(R.color.reg_bg_color1);
						break;

					case MotionEvent.ACTION_UP:
						Intent  intent2 = new Intent();
						intent2.setClass(getActivity(), UserAboutBossActivity.class);
						intent2.putExtra("uid",waiterUid);
						intent2.putExtra("type",String.valueOf(2));
						getActivity().startActivity(intent2);
						getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
						view.setBackgroundResource(R.color.query_tc3);
						break;
					default: 
						break;
					}
				}
				break;
			default:
				break;
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}	
		// Always consumes the event, even for a disabled row, so these touches go no further.
		return true;
	}

	@Override
	public void onClick(View view) {
		try{
			switch (view.getId()) {
		case R.id.id_fragment_user_boss_tv1:

			// An avatar tap opens the photo source picker, whose clicks go to popupListener.
			if(!(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){
				// 实例化照片选择窗口
				 popupWindow  = new PhotoPopupWindow(getActivity(), popupListener);
				// 显示窗口
					popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM,
							android.R.attr.x, android.R.attr.y);
			}
		
			break;
		case R.id.id_fragment_user_boss_tv6:
			if(!(this.confirmDialog!=null && this.confirmDialog.isShowing())&&!(this.cleanCachePopup!=null && this.cleanCachePopup.isShowing())){
				// Locks the UI before the exit confirmation is shown.
				this.setItemsEnabled(false);
				//显示确认提示框
				AppUtils.dimBackground(getActivity());
				confirmDialog  = new  HomeUserBossPopWindow(getActivity(),dialogListener,getActivity().getResources().getString(R.string.user_text40),getActivity().getResources().getString(R.string.user_text38),getActivity().getResources().getString(R.string.user_text41),"exit");
				confirmDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
			}

			break;	
		default:
			break;
		}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}	
}
