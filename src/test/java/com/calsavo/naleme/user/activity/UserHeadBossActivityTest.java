/*
 * Checks that the avatar screen starts the camera with request code 1 and the gallery picker with
 * request code 2, and that each result ends up in the round ImageView. Results are fed back
 * through Robolectric's ShadowActivity, so no real camera or picker runs. The camera result
 * carries a Bitmap in the "data" extra, while the gallery result carries a file Uri.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.calsavo.naleme.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The avatar picker: gallery and camera results show in the round image; a cancelled camera leaves it as it was. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserHeadBossActivityTest extends UserTestCase {

    @Test
    public void pickedAndTakenPhotosShow() throws Exception {
        UserHeadBossActivity head = start(UserHeadBossActivity.class);
        ImageView avatar = head.findViewById(R.id.id_activity_user_head_boss_iv);

        click(head, R.id.id_activity_user_head_boss_tv2);
        ShadowActivity.IntentForResult camera = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // A cancelled camera with null data is the edge case: the image must stay empty.
        shadowOf(head).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(avatar.getDrawable());
        Bitmap taken = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The screen is expected to show the very Bitmap passed in the "data" extra.
        shadowOf(head).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", taken));
        assertEquals(taken, ((BitmapDrawable) avatar.getDrawable()).getBitmap());

        click(head, R.id.id_activity_user_head_boss_tv1);
        ShadowActivity.IntentForResult gallery = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        assertEquals(2, gallery.requestCode);
        // A real PNG in the cache directory gives the screen a file Uri it can actually decode.
        File picked = new File(head.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(head).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Unlike the camera image, the gallery image is checked only after idle(), so it is not
        // required to appear synchronously with the result.
        idle();
        assertNotNull(avatar.getDrawable());
        // A width of 30 tells the gallery image apart from the 20-pixel camera image, proving the
        // new picture replaced the old one.
        assertEquals(30, avatar.getDrawable().getIntrinsicWidth());
    }
}
