/*
 * Shows the shop that a waiter belongs to, with a pull-to-refresh list of that shop's waiters and
 * a popup menu of shop actions. On view creation it reads the waiter uid and join code from shared
 * preferences and calls loadMyShop. The status in that answer decides which menu options are
 * enabled and whether the paged waiter list is fetched through loadWaiterShop. Every request goes
 * through one Volley queue, and each one's listener pair hands the parsed bean to a show or handle
 * method on this class. loadMyShop and loadWaiterShop call setControlsEnabled(false) to show the
 * loading overlay and lock the back icon and the host's bottom icons, and their answers unlock
 * them again. homeShopBean, filled by the shop answer, is later read by the menu, the list request
 * and the exit request.
 */
package com.calsavo.naleme.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeShopWaiterAddActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.home.adapter.ShopWaiterAdapter;
import com.calsavo.naleme.shop.activity.MipcaActivityCapture;
import com.calsavo.naleme.shop.activity.ShopCouponActivity;
import com.calsavo.naleme.shop.activity.ShopInforWaiterActivity;
import com.calsavo.naleme.shop.activity.ShopZxingWaiterActivity;
import com.calsavo.naleme.user.activity.UserBank2BossActivity;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.BitmapLruCache;
import com.calsavo.naleme.utils.Constants;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;
import com.calsavo.naleme.utils.ShopMenuPopWindow;
import com.calsavo.naleme.utils.VolleyHelper;
import com.calsavo.naleme.utils.bean.HomeShopWaiterBean;
import com.calsavo.naleme.utils.bean.ShopWaiterAddBean;
import com.calsavo.naleme.utils.bean.ShopWaiterExitBean;
import com.calsavo.naleme.utils.bean.ShopWaiterOtherBean;
import com.calsavo.naleme.utils.bean.ShopWaiterOtherData2Bean;
import com.calsavo.naleme.utils.bean.ShopWaiterOtherDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the back icon. Touches are only observed: onTouch returns false, so they are
 * never consumed.
 */
public class HomeShopWaiterFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Null until the first myShop answer parses. openShopInfo, loadWaiterShop, sendExitRequest and
     * onClick all dereference it.
     */
    HomeShopWaiterBean homeShopBean;
    private ImageLoader imageLoader;
    /**
     * Backing list for the adapter. It is cleared when page 1 arrives and appended to for later
     * pages.
     */
    private List<ShopWaiterOtherData2Bean> waiterItems = new ArrayList<>();
    String uid;


    public TextView emptyText;
    /**
     * 1-based page number, sent as limitstart. A pull-down resets it to 1 and a pull-up increments
     * it before the request.
     */
    int currentPage = 1;
    /**
     * Page count reported by the latest waiter-list answer.
     */
    int maxPage;


    /**
     * These six flags stay null until applyShopStatus sets them, and they are passed to
     * ShopMenuPopWindow in this order.
     */
    private Boolean optionOneEnabled;
    private Boolean optionTwoEnabled;
    private Boolean optionThreeEnabled;
    private Boolean optionFourEnabled;
    private Boolean optionFiveEnabled;
    private Boolean optionSixEnabled;


    /**
     * A new popup is built each time the back icon opens the menu, and popupListener dismisses it.
     */
    public ShopMenuPopWindow shareMenu;
    /**
     * Loading overlay: it is visible while a request is pending and hidden once
     * setControlsEnabled(true) runs.
     */
    public LinearLayout shareLayout;
    public PullToRefreshListView listView;

    /**
     * Host activity, cast in onCreateView. If the cast fails it stays null, and setControlsEnabled
     * then skips the bottom icons.
     */
    private HomeWaiterActivity activity;
    public ImageView leftImage;



    /**
     * Shared Volley queue from VolleyHelper. The image loader and every request in this class use
     * it.
     */
    RequestQueue queue;
    private String joinQrCode;
    /**
     * One field serves both the exit popup and the add-card popup, and each listener returns early
     * while it is null.
     */
    public HomeUserBossPopWindow dialog;
    private TextView centerText;

    Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no container layout params are applied.
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_shop_main_waiter, null);
        // Any exception here is only printed and the view is still returned, so fields assigned
        // after the failing step stay null.
        try{
            shareLayout = (LinearLayout) v.findViewById(R.id.id_share);



            emptyText = (TextView)v.findViewById(R.id.id_frg_shop_main_waiter_tv);
            activity = (HomeWaiterActivity)getActivity();
            queue = VolleyHelper.getInstance(this.getActivity()).getRequestQueue();
            imageLoader = new ImageLoader(queue, new BitmapLruCache());
            listView = (PullToRefreshListView) v.findViewById(R.id.id_frg_shop_main_waiter_lv);
            listView.setOnRefreshListener(new PullToRefreshListener());
            // BOTH enables the pull-down and the pull-up callbacks of PullToRefreshListener.
            listView.setMode(PullToRefreshBase.Mode.BOTH);

            leftImage = (ImageView)v.findViewById(R.id.id_back);
            centerText = (TextView)v.findViewById(R.id.id_text);
            centerText.setText(getResources().getString(R.string.activity_home_bottom_shop_text));

            leftImage.setImageResource(R.mipmap.menu);
            leftImage.setOnClickListener(this);





            // A missing key yields "", and uid goes into every request URL as it is.
            SharedPreferences sPref = getActivity()
                    .getSharedPreferences(getActivity().getPackageName(),
                            Context.MODE_PRIVATE);
            uid = sPref.getString("naleme_waiter_uid", "");
            joinQrCode = sPref.getString("naleme_waiter_joinqrcode", "");

            // Runs after uid is read, because the myShop URL includes it.
            loadMyShop();

        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }


    /**
     * Disables the controls and fetches the waiter's shop. MyShopResponseListener or
     * MyShopErrorListener re-enables them.
     */
    public void loadMyShop(){
        //请求网络数据
        setControlsEnabled(false);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://api.shop.example/?m=Admin&c=Shop&a=myShop&waiterid="+uid+"&token="+ AppUtils.getToken(getActivity()),
                new MyShopResponseListener(),
                new MyShopErrorListener());

        // 20000 ms timeout, one retry and backoff multiplier 1.0. Volley adds timeout × multiplier
        // after a timeout, so the retry waits 40000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, 1, 1.0f));
        queue.add(stringRequest);

    }
    /**
     * true hides the overlay and makes the icons clickable, and false does the opposite. A null
     * argument throws on unboxing.
     */
    public void setControlsEnabled(Boolean enabled){

        if(enabled){
            shareLayout.setVisibility(View.INVISIBLE);
        }else{
            shareLayout.setVisibility(View.VISIBLE);
        }
        leftImage.setClickable(enabled);
        leftImage.setFocusable(enabled);
        if(activity!=null){
            activity.queryIcon.setClickable(enabled);
            activity.queryIcon.setFocusable(enabled);
            activity.payIcon.setClickable(enabled);
            activity.payIcon.setFocusable(enabled);
            activity.shopIcon.setClickable(enabled);
            activity.shopIcon.setFocusable(enabled);
            activity.userIcon.setClickable(enabled);
            activity.userIcon.setFocusable(enabled);
        }


    }
    /**
     * The waiter id and token are appended with "&", so the URL must already contain a query
     * string. The overlay is shown but the controls stay enabled. WaiterAddErrorListener, or an
     * answer that showAddedShop cannot use, hides the overlay again, and a parsed success reloads
     * the shop through showAddedShop.
     */
    public void loadUrlForWaiter(String url){
        // Waiter id and token are only appended to URLs whose origin matches the API base.
        if(!isApiUrl(url)){
            return;
        }
        shareLayout.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url+"&waiterid="+uid+"&token="+AppUtils.getToken(getActivity()),
                new WaiterAddResponseListener(),
                new WaiterAddErrorListener());

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, 1, 1.0f));
        queue.add(stringRequest);
    }
    private boolean isApiUrl(String url){
        if(url==null){
            return false;
        }
        Uri target = Uri.parse(url);
        Uri api = Uri.parse("https://api.shop.example/");
        return api.getScheme().equalsIgnoreCase(target.getScheme())
                && api.getHost().equalsIgnoreCase(target.getHost())
                && target.getPort() == api.getPort()
                && target.getUserInfo() == null;
    }
    /**
     * Started from the host activity with request code 200, so the result reaches the activity's
     * onActivityResult, not this fragment.
     */
    final void openWaiterZxing(){
        Intent intent = new Intent(getActivity(), ShopZxingWaiterActivity.class);
        intent.putExtra("waiterid", uid);
        getActivity().startActivityForResult(intent, 200);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    /**
     * Reads the shop id from homeShopBean, so it needs a loaded shop answer. The menu that calls
     * it opens only in that case.
     */
    final void openShopInfo(){
        Intent intent = new Intent(getActivity(), ShopInforWaiterActivity.class);
        intent.putExtra("joinqrCode", joinQrCode);
        intent.putExtra("uid", uid);
        intent.putExtra("type", String.valueOf(2));
        intent.putExtra("shopid", String.valueOf(homeShopBean.getData().getShopid()));
        getActivity().startActivityForResult(intent, 200);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    /**
     * Controls are disabled before the popup opens, and exitListener re-enables them when any of
     * its buttons is pressed. The popup is anchored at id_main in this fragment's view.
     */
    final void showExitDialog(){

        setControlsEnabled(false);
        dialog = new HomeUserBossPopWindow(getActivity(),exitListener, getActivity().getResources().getString(R.string.waiter_query_s25), getActivity().getResources().getString(R.string.user_text38), getActivity().getResources().getString(R.string.user_text41), "exit_shop");
        dialog.showAtLocation((View) getView().findViewById(R.id.id_main), Gravity.CENTER, 0, 0);
    }
    class MyShopErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(final VolleyError volleyError) {
            showError(volleyError);
        }
    }

    /**
     * A null body returns without re-enabling the controls that loadMyShop disabled. homeShopBean
     * is assigned before applyShopStatus runs, so a body that parses but then fails in
     * applyShopStatus still replaces the previous bean.
     */
    class MyShopResponseListener implements Response.Listener<String> {

        @Override
        public void onResponse(String body) {

            if(body==null){
                return;
            }
            try {
                homeShopBean = gson.fromJson(body, HomeShopWaiterBean.class);
                applyShopStatus(homeShopBean);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure or an exception in applyShopStatus ends with the controls
                // enabled again.
                setControlsEnabled(true);
                return;
            }
        }
    }

    class WaiterAddErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(final VolleyError volleyError) {
            showRequestError(volleyError);
        }
    }

    /**
     * A null body leaves the overlay shown by loadUrlForWaiter visible.
     */
    class WaiterAddResponseListener implements Response.Listener<String> {

        @Override
        public void onResponse(String body) {

            if(body==null){
                return;
            }
            try {
                ShopWaiterAddBean homeShopInfo = gson.fromJson(body, ShopWaiterAddBean.class);
                showAddedShop(homeShopInfo);

            } catch (Exception e) {
                e.printStackTrace();
                shareLayout.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
    /**
     * For example, on page 3 the query carries limitstart=3&perpage=8. The shop id comes from
     * homeShopBean, so a shop answer must have been parsed first.
     */
    final void loadWaiterShop(){
        setControlsEnabled(false);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://api.shop.example/?m=Admin&c=Shop&a=waiterShop&waiterid="+uid+"&shopid="+homeShopBean.getData().getShopid()+"&limitstart="+currentPage+"&perpage=8&token="+AppUtils.getToken(getActivity()),
                new WaiterOtherResponseListener(),
                new WaiterOtherErrorListener());

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, 1, 1.0f));
        queue.add(stringRequest);
    }
    /**
     * showError also finishes the pull-to-refresh animation after 1 s.
     */
    class WaiterOtherErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(final VolleyError volleyError) {
            showError(volleyError);
        }
    }

    /**
     * A null body returns with the controls still disabled. A parse or display failure goes to
     * refreshDone, which re-enables them.
     */
    class WaiterOtherResponseListener implements Response.Listener<String> {

        @Override
        public void onResponse(String body) {

            if(body==null){
                return;
            }
            try {
                ShopWaiterOtherBean homeShopInfo = gson
                        .fromJson(body, ShopWaiterOtherBean.class);
                showWaiterList(homeShopInfo);

            } catch (Exception e) {
                e.printStackTrace();
                refreshDone(body);
                return;
            }
        }
    }



    /**
     * A pull-down reloads page 1, and a pull-up requests the next page.
     */
    final class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            // The reset must come before the request, because showWaiterList clears waiterItems
            // only when currentPage is 1.
            currentPage = 1;
            loadWaiterShop();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
            // The counter moves before the request, so the answer is treated as that page and
            // appended. maxPage is not consulted here.
            currentPage++;
            loadWaiterShop();
        }
    }


    /**
     * Permission requests use codes 2 and 3 and do not block, so the capture screen starts
     * immediately whatever the user answers.
     */
    final void openCaptureScanner(){
        if (AppUtils.lacksPermission(getActivity(), Manifest.permission.CAMERA)) {
            AppUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 2);
        }
        if (AppUtils.lacksPermission(getActivity(), Manifest.permission.FLASHLIGHT)) {
            AppUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.FLASHLIGHT}, 3);
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), MipcaActivityCapture.class);
        // CLEAR_TOP makes Android reuse an existing capture activity in the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivityForResult(intent, 200);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }


    /**
     * Dismisses the menu and restores the menu icon before acting, whichever button was pressed.
     * Exceptions thrown by the chosen action are printed and swallowed. Buttons 05, 07, 09 and 01
     * only close the menu.
     */
    private View.OnClickListener popupListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            shareMenu.dismiss();
            leftImage.setImageResource(R.mipmap.menu);
            try {
                switch (v.getId()) {
                    case R.id.btn_menu_13:
                        openCaptureScanner();
                        break;
                    case R.id.btn_menu_12:
                        openAddWaiterActivity(uid);
                        break;
                    case R.id.btn_menu_11:
                        openWaiterZxing();
                        break;
                    case R.id.btn_menu_08:
                        openCouponActivity(uid);
                        break;
                    case R.id.btn_menu_03:
                        openBankActivity(uid);
                        break;
                    case R.id.btn_menu_04:
                        showExitDialog();
                        break;
                    case R.id.btn_menu_05:
                        break;
                    case R.id.btn_menu_06:
                        openShopInfo();
                        break;
                    case R.id.btn_menu_07:

                        break;
                    case R.id.btn_menu_09:
                        break;
                    case R.id.btn_menu_01:
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }

    };

    /**
     * Started without a result code, so nothing comes back to the host.
     */
    void openCouponActivity(String uid){
        Intent intent = new Intent(getActivity(), ShopCouponActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", String.valueOf(2));
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    /**
     * Shared by the menu and by the add-card prompt's confirm button. The uid is passed along with
     * type "2".
     */
    void openBankActivity(String uid){
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserBank2BossActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", String.valueOf(2));
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    /**
     * Request code 200 routes the add result to the host activity.
     */
    private void openAddWaiterActivity(String uid){
        Intent intent = new Intent(getActivity(), HomeShopWaiterAddActivity.class);
        intent.putExtra("waiterid", uid);
        getActivity().startActivityForResult(intent, 200);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * The back icon only opens a menu once homeShopBean has loaded, because it reads havecard. A
     * missing bean throws and is caught below. With a card, the icon turns into menu2 while the
     * popup is open, and popupListener turns it back. Without a card, a prompt opens with the
     * controls disabled, and confirming it opens the bank card screen.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {

                case R.id.id_back:
                    // A havecard value of 0 or less is treated as "no card" and opens the add-card
                    // prompt instead of the menu.
                    if(homeShopBean.getData().getHavecard()>0){
                        leftImage.setImageResource(R.mipmap.menu2);
                        AppUtils.dimBackground(getActivity());
                        shareMenu = new ShopMenuPopWindow(this, popupListener, optionOneEnabled, optionTwoEnabled, optionThreeEnabled, optionFourEnabled, optionFiveEnabled, optionSixEnabled);
                        shareMenu.showAsDropDown(v.getRootView().findViewById(R.id.id_ll), 0, 0);
                    }else{

                        setControlsEnabled(false);
                        AppUtils.dimBackground(getActivity());
                        dialog = new HomeUserBossPopWindow(getActivity(), addCardListener, getResources().getString(R.string.waiter_query_s39), getResources().getString(R.string.user_text38), getResources().getString(R.string.waiter_query_s40), "add_card");
                        dialog.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }

                    break;
                default:

                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any button closes the dialog and re-enables the controls that showExitDialog disabled. Only
     * the confirm text sends the exit request. WAITER_EXITSHOP_API is followed directly by the
     * uid, so it must end with the waiter id parameter.
     */
    private View.OnClickListener exitListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(dialog==null){
                return;
            }
            dialog.dismiss();
            setControlsEnabled(true);

            switch(v.getId()){
                case R.id.id_home_user_boss_popwin_tv3:
                    sendExitRequest(uid);
                    break;
                case R.id.id_home_user_boss_popwin_tv2:
                    break;
            }
        }

    };

    /**
     * The shop id comes from homeShopBean, which must already be loaded. Controls are not disabled
     * while this request runs.
     */
    void sendExitRequest(String uid){
                    StringRequest stringRequest = new StringRequest(Request.Method.GET,
                            Constants.WAITER_EXITSHOP_API+uid+"&shopid="+homeShopBean.getData().getShopid()+"&token="+AppUtils.getToken(getActivity()),
                            new WaiterExitResponseListener(),
                            new WaiterExitErrorListener());

                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            20000, 1, 1.0f));
                    queue.add(stringRequest);
    }

    /**
     * A null body or a parse failure leaves the screen as it is, with no reload.
     */
    class WaiterExitResponseListener implements Response.Listener<String> {

        @Override
        public void onResponse(String body) {

            if(body==null){
                return;
            }
            try {
                ShopWaiterExitBean homeShopInfo = gson.fromJson(body, ShopWaiterExitBean.class);
                handleExitResult(homeShopInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Hides the overlay and shows the error text, without changing the clickability of the
     * controls.
     */
    class WaiterExitErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(final VolleyError volleyError) {
            showRequestError(volleyError);
        }
    }
    /**
     * Any button dismisses the prompt through AppUtils.dismissPopup and re-enables the controls
     * that onClick disabled. Only the confirm text opens the bank card screen.
     */
    private View.OnClickListener addCardListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(dialog==null){
                return;
            }
            AppUtils.dismissPopup(dialog, getActivity());
            setControlsEnabled(true);

            switch(v.getId()){
                case R.id.id_home_user_boss_popwin_tv3:
                    openBankActivity(uid);
                    break;
                case R.id.id_home_user_boss_popwin_tv2:
                    break;
            }
        }

    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * This runnable and the two that follow all finish the pull-to-refresh indicator, and each is
     * posted with a 1000 ms delay.
     */
    class WaiterRetryRunnable implements Runnable {
        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    }

    class WaiterReloadRunnable implements Runnable {
        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    }
    class WaiterDelayRunnable implements Runnable {
        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    }

    /**
     * Used for failures of both the shop request and the list request. The toast shows the
     * VolleyError's toString.
     */
    void showError(VolleyError volleyError){
        listView.postDelayed(new WaiterDelayRunnable(), 1000);
        setControlsEnabled(true);
        Toast.makeText(getActivity(), volleyError.toString(), Toast.LENGTH_SHORT).show();
    }
    /**
     * Status 1 shows the list, enables options three to six and loads page 1. Status 2 shows the
     * empty text and enables only option three. Any other status hides both views and enables only
     * options one and two.
     */
    void applyShopStatus(HomeShopWaiterBean homeShopInfo){
        setControlsEnabled(true);
        if(homeShopInfo.getData().getStatus()==1){
            emptyText.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);

            optionOneEnabled = false;
            optionTwoEnabled = false;
            optionThreeEnabled = true;
            optionFourEnabled = true;
            optionFiveEnabled = true;
            optionSixEnabled = true;
            // The page is reset so that the first list answer replaces any items left from a
            // previous shop.
            currentPage = 1;
            loadWaiterShop();

        }else if(homeShopInfo.getData().getStatus()==2){
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            optionOneEnabled = false;
            optionTwoEnabled = false;
            optionThreeEnabled = true;
            optionFourEnabled = false;
            optionFiveEnabled = false;
            optionSixEnabled = false;

        }else{
            listView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
            optionOneEnabled = true;
            optionTwoEnabled = true;
            optionThreeEnabled = false;
            optionFourEnabled = false;
            optionFiveEnabled = false;
            optionSixEnabled = false;
        }
    }
    /**
     * The title shows the added shop's name and the overlay stays visible while loadMyShop
     * refetches. The answer to that request decides the final status and the list.
     */
    void showAddedShop(ShopWaiterAddBean homeShopInfo){
        centerText.setText(homeShopInfo.getData().getShopname());
        emptyText.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);

        shareLayout.setVisibility(View.VISIBLE);
        loadMyShop();
    }
    /**
     * The success toast appears only when data is true, but the shop is reloaded and the title
     * reset in either case.
     */
    void handleExitResult(ShopWaiterExitBean homeShopInfo){
        if(homeShopInfo.getData()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.exitsucc), Toast.LENGTH_SHORT).show();
        }
        currentPage = 1;
        loadMyShop();
        centerText.setText(getResources().getString(R.string.activity_home_bottom_shop_text));
    }
    /**
     * Page 1 replaces the list and later pages are appended: the items are copied into
     * waiterItems and a new adapter is set. maxPage is stored from the answer. The refresh
     * indicator is closed 1 s later through a posted runnable.
     */
    void showWaiterList(ShopWaiterOtherBean homeShopInfo){
        // Controls are re-enabled even when the answer has no data.
        setControlsEnabled(true);
        if(homeShopInfo!=null&&homeShopInfo.getData()!=null){
            centerText.setText(homeShopInfo.getData().getShopname());
            emptyText.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);

            ShopWaiterOtherDataBean mData = homeShopInfo.getData();
            maxPage = mData.getMaxpage();
            // A null info array throws at data.length, and the listener's catch then calls
            // refreshDone.
            ShopWaiterOtherData2Bean[] data = mData.getInfo();

            // For example, page 1 with 8 items leaves 8 entries, and page 2 with 5 more leaves 13.
            if(currentPage==1) waiterItems.clear();
            for (int i= 0; i< data.length;i++){
                // Only five fields are copied into each new item: name, waiter id, mobile, order
                // count and photo.
                waiterItems.add(new ShopWaiterOtherData2Bean(data[i].getRealname(),data[i].getWaiterid(),data[i].getMobile(),data[i].getOrderNum(),data[i].getPhoto()));
            }
            // A new adapter is set on every answer, which also returns the list to its top.
            ShopWaiterAdapter mAdapter = new ShopWaiterAdapter(getActivity(),waiterItems,imageLoader);
            listView.setAdapter(mAdapter);
        }
        listView.postDelayed(new WaiterReloadRunnable(), 1000);
    }
    /**
     * Used by the add and exit requests, neither of which disabled the controls.
     */
    void showRequestError(VolleyError volleyError){
        shareLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), volleyError.toString(), Toast.LENGTH_SHORT).show();
    }
    // Re-enables the controls and finishes the pull-to-refresh; the body is not used
    void refreshDone(String body){
        setControlsEnabled(true);
        listView.postDelayed(new WaiterRetryRunnable(), 1000);
    }
}
