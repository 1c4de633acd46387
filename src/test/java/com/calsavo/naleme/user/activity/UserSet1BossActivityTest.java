/*
 * Covers the boss shop profile form reached through the settings screen. openLoadedForm logs in,
 * opens the form from its settings row and waits for the loaded type and scope labels, which each
 * test needs before touching fields. One test picks another city, takes a licence photo and saves.
 * Another saves only a changed phone. The third checks that an address the geocoder cannot place,
 * or a server that is down, keeps the form open. Outcomes are read back from server.store and
 * server.requests.
 */
package com.calsavo.naleme.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.NumberPicker;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

/** Shop profile and licence: the form loads, a region and a licence photo are picked, Save geocodes (without a picked region too) and uploads. */
public class UserSet1BossActivityTest extends UserTestCase {

    /**
     * The form is returned only once the sixth scope radio shows its loaded label, which marks
     * that types and scopes have arrived; fields read earlier could still hold defaults.
     */
    private UserSet1BossActivity openLoadedForm() {
        loggedInBoss();
        UserSet1BossActivity form = start(UserSet1BossActivity.class,
                fromSettingsRow(R.id.id_activity_user_set1_ll1, UserSet1BossActivity.class));
        waitUntil("types and scopes", () -> "饮品".equals(text(form, R.id.id_fragment_register_boss_shop_scope6_rb)));
        return form;
    }

    @Test
    public void savesPickedRegionPhoneAndLicencePhoto() throws Exception {
        UserSet1BossActivity form = openLoadedForm();
        assertEquals("测试餐厅", text(form, R.id.id_fragment_register_boss_shop_name_et));
        assertEquals("广东省广州市天河区", text(form, R.id.id_fragment_register_boss_shop_place_tv2));
        assertEquals("餐饮", text(form, R.id.id_fragment_register_boss_shop_type1_rb));

        click(form, R.id.id_fragment_register_boss_shop_place_tv2);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker city = picker.findViewById(R.id.id_picker_options2);
        // NumberPicker.setValue does not fire the change listener, so the listener is called by
        // hand with old value 0 and new value 1, as a user turning the city wheel would.
        city.setValue(1);
        ((ShadowNumberPicker) Shadow.extract(city)).getOnValueChangeListener().onValueChange(city, 0, 1);
        picker.findViewById(R.id.id_picker_submit).performClick();
        // Moving the city wheel to index 1 changes both the city and the district, which the later
        // store check expects as 440300 and 440305.
        assertEquals("广东省深圳市南山区", text(form, R.id.id_fragment_register_boss_shop_place_tv2));

        click(form, R.id.id_fragment_register_boss_shop_license_iv);
        // The popup's first entry is the camera, as the ACTION_IMAGE_CAPTURE check below confirms.
        inPopup(R.id.id_photo_popwindow_tv1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The result arrives with no data, so the photo is written beforehand to /Image/photo.jpg
        // for the screen to read; the /Image1/photo.jpg check confirms the screen made its own
        // file from it.
        try (FileOutputStream out = new FileOutputStream(AppUtils.getStoragePath(form, "/Image/photo.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(new File(AppUtils.getStoragePath(form, "/Image1/photo.jpg")).isFile());

        type(form, R.id.id_fragment_register_boss_shop_phone_et, "020-12345678");
        click(form, R.id.id_fragment_register_boss_register_tv);
        // Save finishes the form only after its server work, so the test waits for finishing
        // rather than checking right after the click.
        waitUntil("the form to close", form::isFinishing);
        assertEquals("操作成功", toast());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /?m=Admin&c=Member&a=updateShop")));
        synchronized (server.store) {
            Store.Shop shop = server.store.shopOfBoss(1001);
            assertEquals(440300, shop.city);
            assertEquals(440305, shop.district);
            assertEquals("020-12345678", shop.telphone);
            // The longitude is expected to come from the geocoder's answer for the shop's address,
            // which shows Save geocoded before updating.
            assertEquals("113.3236", shop.longitude);
            // A licence path that differs from this one and exists among the server's stored files
            // shows the new photo was uploaded.
            assertNotEquals("Uploads/license/1001.png", shop.license);
            assertTrue(server.store.files.containsKey(shop.license));
        }
    }

    /**
     * Without opening the region dialog, Save must still send the loaded region, and the shop type
     * must stay 1.
     */
    @Test
    public void savesOnlyAChangedPhoneWithoutPickingTheRegion() {
        UserSet1BossActivity form = openLoadedForm();
        type(form, R.id.id_fragment_register_boss_shop_phone_et, "020-87654321");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the form to close", form::isFinishing);
        synchronized (server.store) {
            assertEquals("020-87654321", server.store.shopOfBoss(1001).telphone);
            assertEquals(1, server.store.shopOfBoss(1001).type);
        }
    }

    @Test
    public void addressTheGeocoderCannotPlaceOrALostConnectionIsRefused() throws Exception {
        UserSet1BossActivity form = openLoadedForm();
        // Requests are cleared first, so the check below sees only what this Save sent.
        server.requests.clear();
        // This address is expected to match no place, so Save must stop with the error2 toast and
        // send no updateShop request.
        type(form, R.id.id_fragment_register_boss_shop_address_et, "无名路9号");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitForToast(form.getString(R.string.error2));
        assertFalse(form.isFinishing());
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("a=updateShop")));

        // With the server down, an address the geocoder can place gets as far as the request, and
        // the failure must show as a toast naming ConnectException while the form stays open.
        serverDown();
        type(form, R.id.id_fragment_register_boss_shop_address_et, "天河路100号");
        click(form, R.id.id_fragment_register_boss_register_tv);
        waitUntil("the connection error", () -> toast().contains("ConnectException"));
        assertFalse(form.isFinishing());
    }
}
