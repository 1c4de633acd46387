/*
 * Handles taps in the boss user fragment's photo popup, and dismisses the popup before acting on
 * the tapped row. The first row starts an image-capture intent with request code 1 and asks the
 * camera to write to the file from createPhotoFile. The second row opens a picker limited to image
 * types with request code 2. startActivityForResult is called on the host activity, so the
 * activity receives both results and codes.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsavo.naleme.R;

import java.io.File;
import java.io.IOException;

class BossPhotoPopupClickListener implements View.OnClickListener{

    final HomeUserBossFragment fragment;

    BossPhotoPopupClickListener(HomeUserBossFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        File file;
        Intent intent;
        try{
            fragment.photoPicker.dismiss();
            // Any view id other than the two rows only dismisses the popup.
            switch (view.getId()){
                case R.id.id_photo_popwindow_tv1:
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    file = null;
                    try
                    {
                        file = fragment.createPhotoFile();
                    }
                    catch(IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                    intent.putExtra("output", Uri.fromFile(file));
                    fragment.getActivity().startActivityForResult(intent, 1);
                    break;
                case R.id.id_photo_popwindow_tv2:
                    intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    fragment.getActivity().startActivityForResult(intent, 2);
                    break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
