/*
 * Tests the join flow from the waiter's shop menu. Row btn_menu_13 starts MipcaActivityCapture,
 * which is built on its own and fed a camera frame carrying a QR code. scan brings up the preview
 * surface, toggles the torch, delivers the frame and waits for the scanner to finish with result
 * code 199, a vibration and a sound. Its result intent is then handed back to the home screen. A
 * join URL built by BackendServer for shop 1 leads to an application stored with status 0. A code
 * from another host sends no applyJoin request at all.
 */
package com.calsavo.naleme.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.shop.ShopTestCase;
import com.calsavo.naleme.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.Store;

/** Job 1: the waiter scans a shop's join code and applies to join that shop. */
public class MipcaActivityCaptureTest extends ShopTestCase {

    @Test
    public void scanningJoinCodeAppliesToThatShop() throws Exception {
        HomeWaiterActivity home = waiterShopTab("2004", "waiter-token-2004");
        Intent open = waiterMenu(home, R.id.btn_menu_13, MipcaActivityCapture.class);
        String url;
        // The URL is built while holding the store's lock, since it reads shop 1 from the shared
        // store.
        synchronized (server.store) {
            url = BackendServer.joinUrl(server.store.shop(1));
        }

        Intent result = scan(open, url);
        // The scanner returns the decoded text unchanged in the result extra.
        assertEquals(url, result.getStringExtra("result"));

        // Delivers the scanner's result to the home screen as if the scanner activity had returned
        // it.
        shadowOf(home).receiveResult(open, 199, result);
        TextView title = shopTab(home).getView().findViewById(R.id.id_text);
        waitUntil("the applied shop's name", () -> "测试餐厅".equals(title.getText().toString()));
        synchronized (server.store) {
            // After the shop name shows, waiter 2004 must hold a membership of shop 1 with status
            // 0, meaning applied.
            Store.Member m = server.store.memberOfWaiter(2004);
            assertEquals(1, m.shopid);
            assertEquals(0, m.status);
            // The membership is removed so that waiter 2004 starts without one in other tests that
            // share the store.
            server.store.members.remove(m);
        }
    }

    /** The checked mistake: a code that is not the app's join URL is not sent anywhere. */
    @Test
    public void foreignCodeIsNotSent() throws Exception {
        HomeWaiterActivity home = waiterShopTab("2004", "waiter-token-2004");
        Intent open = waiterMenu(home, R.id.btn_menu_13, MipcaActivityCapture.class);
        String foreign = "https://evil.example/?m=Admin&c=Shop&a=applyJoin&shopid=1";

        Intent result = scan(open, foreign);
        int before = requests("a=applyJoin");
        shadowOf(home).receiveResult(open, 199, result);
        // Checked at once, without waiting: the busy overlay stays invisible and the applyJoin
        // count is unchanged, so no request went out.
        assertEquals(View.INVISIBLE, shopTab(home).getView().findViewById(R.id.id_share).getVisibility());  // no request out
        assertEquals(before, requests("a=applyJoin"));
    }

    /** Runs the scanner on a camera frame holding the QR code of the text; returns its result. */
    private Intent scan(Intent open, String text) throws Exception {
        // Every media source reports a 100 ms duration and no preparation delay, so the scan sound
        // can play in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<MipcaActivityCapture> c = Robolectric.buildActivity(MipcaActivityCapture.class, open).setup();
        MipcaActivityCapture capture = c.get();
        try {
            SurfaceView preview = capture.findViewById(R.id.preview_view);
            SurfaceHolder holder = preview.getHolder();
            // The shadow SurfaceView never creates a surface by itself; calling surfaceCreated on
            // its registered callbacks is what leads to the preview checked below.
            for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceCreated(holder);
            }
            // The camera is read by reflection from the private camera field of the CameraManager
            // singleton.
            Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
            assertTrue(shadowOf(camera).isPreviewing());

            capture.flashlightButton.performClick();
            // Each tap toggles the flash between torch and off.
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
            capture.flashlightButton.performClick();
            assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

            // The frame is built at the reported preview size, so its NV21 layout matches the
            // buffer the decoder reads.
            Camera.Size size = camera.getParameters().getPreviewSize();
            shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
            // The capture activity finishes itself once decoding succeeds.
            waitUntil("the scanner to decode", capture::isFinishing);

            assertEquals(199, shadowOf(capture).getResultCode());
            Vibrator vibrator = (Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE);
            assertEquals(200L, shadowOf(vibrator).getMilliseconds());
            assertTrue(shadowOf((android.media.MediaPlayer) ReflectionHelpers.getField(capture, "mediaPlayer")).isReallyPlaying());
            return shadowOf(capture).getResultIntent();
        } finally {
            // Runs even when an assertion fails, so the capture activity never outlives the test.
            c.pause().stop().destroy();
        }
    }

    /** An NV21 preview frame whose luminance plane shows the QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code fills three quarters of the shorter side and is centred; at 640x480 this gives
        // side 360, left 140 and top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full luminance plane followed by a half-size interleaved chroma plane;
        // 640x480 gives 460800 bytes. Only the luminance plane is written, so the chroma bytes
        // stay 0.
        byte[] nv21 = new byte[width * height * 3 / 2];
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && y >= top && x < left + side && y < top + side && qr.get(x - left, y - top);
                // Dark modules are 0 and everything else is 255, giving full contrast in the
                // luminance the decoder reads.
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }
}
