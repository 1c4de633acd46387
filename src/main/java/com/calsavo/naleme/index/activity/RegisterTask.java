/*
 * Submits the boss registration as an AsyncTask. onPreExecute sets submitState to "0", disables
 * the form and shows shareLayout. doInBackground posts the parameter list through HttpUploader as
 * a multipart upload, adding the stored photo as the "license" part when it exists. onPostExecute
 * sets submitState to "1", hides shareLayout, re-enables the form and reacts to the response code.
 * The task must be executed with one ArrayList of HttpParamList.
 */
package com.calsavo.naleme.index.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormFilePart;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.HttpUploader;
import com.calsavo.naleme.utils.bean.RegeditBean;

import java.io.File;
import java.util.ArrayList;

public class RegisterTask extends AsyncTask {

    final RegisterBossActivity activity;
    /**
     * Holds the text of the exception that ended sendRegistration, and handleRegisterResult shows
     * it when the response is null. It stays null if nothing threw.
     */
    private String failure;

    public RegisterTask(RegisterBossActivity activity){
        this.activity = activity;
    }

    /**
     * Called from doInBackground. Only httpParamLists[0] is sent. Returns null if anything throws,
     * and keeps the error in failure.
     */
    protected String sendRegistration(ArrayList<HttpParamList>... httpParamLists){
        String json = null;
        try{
            activity.shareLayout.setVisibility(View.VISIBLE);
            activity.setFormEnabled(false);
            // 上传的图片文件集合
            ArrayList<FormFilePart> fileparts = new ArrayList<>();
            // 获取本地存储的内存路径
            String dire = null;
            // AppUtils.getStoragePath is tried with false first and with true only when that gives
            // null.
            if (AppUtils.getStoragePath(activity, false) != null) {
                dire = AppUtils.getStoragePath(activity, false);
            } else if (AppUtils.getStoragePath(activity, true) != null) {
                dire = AppUtils.getStoragePath(activity, true);
            }
            // The file is attached only when it exists; otherwise the registration is sent with an
            // empty file list.
            if(new File(dire + "/Image1/photo.jpg").exists()){
                FormFilePart filepart = new FormFilePart("license",
                        AppUtils.getStoragePath(activity, "/Image1/photo.jpg"));
                fileparts.add(filepart);
            }
            HttpUploader httpfiles = new HttpUploader();
            String regeditUrl = "https://api.shopapp.example/?m=Admin&c=Register&a=register";
            // 提交注册信息和图片
            json = httpfiles.upload(regeditUrl,
                    httpParamLists[0], fileparts);
        }catch(Exception er){
            er.printStackTrace();
            failure = er.toString();
        }
        return json;
    }

    protected void handleRegisterResult(String json){
        try{
            // submitState becomes "1" before parsing, so the request counts as finished even when
            // the response is null or unparsable. A null response shows the error that ended it.
            activity.submitState = "1";
            activity.shareLayout.setVisibility(View.INVISIBLE);
            activity.setFormEnabled(true);
            if (json == null) {
                activity.showErrorToast(failure);
                return;
            }
            RegeditBean bean = activity.gson.fromJson(json, RegeditBean.class);
            // "0" returns to MainActivity. Codes 4016 and 4018 show the message in a popup. Every
            // other code gets a toast.
            if ("0".equals(bean.getCode())) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if ("4016".equals(bean.getCode())
                    || "4018".equals(bean.getCode())) {
                activity.showMessagePopup(bean.getMessage());
            } else {
                activity.showErrorToast(bean.getMessage());
            }
        }catch(Exception er){
            er.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The single execute argument is cast to the list type, so an argument that is not an
        // ArrayList fails here with a ClassCastException.
        return sendRegistration((ArrayList<HttpParamList>) params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the UI thread with whatever sendRegistration returned, including null.
        handleRegisterResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        try{
            // submitState stays "0" until handleRegisterResult runs.
            activity.submitState = "0";
            activity.setFormEnabled(false);
            activity.shareLayout.setVisibility(View.VISIBLE);
        }catch(Exception er){
            er.printStackTrace();
        }
    }
}
