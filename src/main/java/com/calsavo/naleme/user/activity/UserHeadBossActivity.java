/*
 * Lets the user replace the avatar shown on this screen with an image from the gallery or a new
 * camera photo. Each option starts another activity for a result with its own request code.
 * onActivityResult uses that code to decide how to read the returned image before showing it in
 * the round avatar view. The title-bar back arrow and the right-hand title text both just close
 * the screen.
 */
package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.CircleImageView;

public class UserHeadBossActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView takePhotoText;//拍照
    private TextView pickPhotoText;//选择图片
    private CircleImageView avatarView;//头像

    private ImageView backView;
    private TextView titleText;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_head_boss);

        try {
            AppActivityManager.getInstance().addActivity(this);

            //初始化界面
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        backView = (ImageView) findViewById(R.id.id_back); // 标题栏返回按钮
        titleText = (TextView) findViewById(R.id.id_text); // 标题栏标题
        rightText = (TextView) findViewById(R.id.id_right); // 标题栏右侧按钮

        pickPhotoText = (TextView) findViewById(R.id.id_activity_user_head_boss_tv1);//选择图片
        takePhotoText = (TextView) findViewById(R.id.id_activity_user_head_boss_tv2);//拍照
        avatarView = (CircleImageView) findViewById(R.id.id_activity_user_head_boss_iv);//头像

        titleText.setText(getResources().getString(R.string.activity_user_head_boss_tv2)); // 标题栏标题
        rightText.setText(getResources().getString(R.string.activity_user_head_boss_tv3)); // 标题栏右侧文字

        backView.setOnClickListener(this);
        rightText.setOnClickListener(this);

        pickPhotoText.setOnClickListener(this);
        takePhotoText.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // Request code 1 is the camera launch and 2 the gallery pick, matching onClick.
            // resultCode is not checked, so a cancelled launch reaches these branches with a null
            // intent; the exception is caught and printed and the avatar stays unchanged.
            if(requestCode==1){
                // When no output URI is given, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // Bitmap in the "data" extra, and that thumbnail is what gets shown.
                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                avatarView.setImageBitmap(bitmap);//设置图片
            } else if(requestCode==2){

                // A gallery pick returns a content URI rather than image bytes, and the view loads
                // the image from that URI.
                avatarView.setImageURI(intent.getData());//设置图片
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.id_back:
                    finish();

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
                // The right-hand text closes the screen the same way as the back arrow.
                case R.id.id_right:
                    finish();

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
                case R.id.id_activity_user_head_boss_tv1://选择图片

                    Intent intentPick = new Intent(Intent.ACTION_PICK);
                    intentPick.setType("image/*");//设置类型
                    startActivityForResult(intentPick, 2);
                    break;
                case R.id.id_activity_user_head_boss_tv2://拍照

                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 1 tells onActivityResult to read the Bitmap extra instead of a
                    // URI.
                    startActivityForResult(intentCamera, 1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
