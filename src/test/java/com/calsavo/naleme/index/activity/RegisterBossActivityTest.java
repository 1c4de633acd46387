/*
 * Exercises the boss shop registration form against the test server, with native graphics so that
 * a real JPEG can be written for the licence photo. loaded waits until the area, type and scope
 * lists have arrived. pickFirstPlace, sendCode and register then fill the form in that order,
 * because register types the code the server issued to the mobile given to sendCode. The first
 * test checks each chosen value in the stored shop and logs in with the new account. The others
 * cover a shop with no type chosen, and each way registration is refused without a register
 * request.
 */
package com.calsavo.naleme.index.activity;

import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.awaitStart;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.logInBoss;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.openLoginPage;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.popup;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.text;
import static com.calsavo.naleme.index.fragment.IndexMainBossFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.calsavo.naleme.AppTestCase;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.user.activity.UserBank4BossActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

/** Shop registration: the form's lists, place, type, scope, licence photo, SMS code, reset, agreement and submit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterBossActivityTest extends AppTestCase {

    private static RegisterBossActivity loaded(RegisterBossActivity form) {
        // Both conditions are needed: the sixth scope label shows that the scopes arrived, and a
        // clickable place field shows that the areas did.
        waitUntil("areas, types and scopes", () -> "饮品".equals(text(form, R.id.id_fragment_register_boss_shop_scope6_rb))
                && form.findViewById(R.id.id_fragment_register_boss_shop_place_tv2).isClickable());
        return form;
    }

    private static void pickFirstPlace(RegisterBossActivity form) {
        form.findViewById(R.id.id_fragment_register_boss_shop_place_tv2).performClick();
        // Confirming the picker without scrolling takes its first entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_picker_submit).performClick();
    }

    /** Asks for the SMS code to the mobile and waits until the countdown shows it was sent. */
    private static void sendCode(RegisterBossActivity form, String mobile) {
        type(form, R.id.id_fragment_register_boss_contacts_phone_et, mobile);
        form.findViewById(R.id.id_fragment_register_boss_contacts_phone_iv).performClick();
        // The send icon turns into a countdown such as "59s" once the code is issued, so
        // server.smsCode can read it afterwards.
        waitUntil("the countdown", () -> text(form, R.id.id_fragment_register_boss_contacts_phone_iv).matches("\\d+s"));
    }

    /** Fills the shop name, an address and the account (password 654321) with the code sent, agrees and registers. */
    private static void register(RegisterBossActivity form, String shopName, String account, String mobile) {
        type(form, R.id.id_fragment_register_boss_shop_name_et, shopName);
        type(form, R.id.id_fragment_register_boss_shop_address_et, "天河路100号");
        type(form, R.id.id_fragment_register_boss_account_name_et, account);
        type(form, R.id.id_fragment_register_boss_account_pass1_et, "654321");
        type(form, R.id.id_fragment_register_boss_account_pass2_et, "654321");
        // The code comes from the server's record for this mobile, so sendCode must already have
        // run for the same number.
        type(form, R.id.id_fragment_register_boss_contacts_code_et, server.smsCode(mobile));
        form.findViewById(R.id.id_fragment_register_boss_cb).performClick();
        form.findViewById(R.id.id_fragment_register_boss_register_tv).performClick();
        // register returns only when the form has moved on to MainActivity.
        awaitStart(MainActivity.class.getName());
    }

    @Test
    public void bossRegistersAShopWithItsLicenceAndThenLogsIn() throws Exception {
        openLoginPage().findViewById(R.id.id_fragment_index_main_boss_register).performClick();
        RegisterBossActivity form = loaded(start(RegisterBossActivity.class, awaitStart(RegisterBossActivity.class.getName())));
        // The type list has to be loaded before its first label can be read.
        assertEquals("餐饮", text(form, R.id.id_fragment_register_boss_shop_type1_rb));

        type(form, R.id.id_fragment_register_boss_shop_name_et, "旧名");
        // id_right resets the form, so the shop name typed just before comes back empty.
        form.findViewById(R.id.id_right).performClick();
        assertEquals("", text(form, R.id.id_fragment_register_boss_shop_name_et));

        pickFirstPlace(form);
        // The first picker entry produces this combined place label; the stored shop later holds
        // district 440106 for it.
        assertEquals("广东省广州市天河区", text(form, R.id.id_fragment_register_boss_shop_place_tv2));
        form.findViewById(R.id.id_fragment_register_boss_shop_type_tv2).performClick();
        // Choosing type1 and scope6 here is stored as type 1 and scope 6 in the checks below.
        form.findViewById(R.id.id_fragment_register_boss_shop_type1_rb).performClick();
        form.findViewById(R.id.id_fragment_register_boss_shop_scope_tv2).performClick();
        form.findViewById(R.id.id_fragment_register_boss_shop_scope6_rb).performClick();
        assertEquals("饮品", text(form, R.id.id_fragment_register_boss_shop_scope_tv2));

        ImageView licence = form.findViewById(R.id.id_fragment_register_boss_shop_license_iv);
        // The licence image starts with a placeholder drawable, which is kept so the test can show
        // it was replaced.
        Drawable camera = licence.getDrawable();
        licence.performClick();
        // tv1 of the photo popup leads to a second sheet, whose btn1 starts the image capture.
        popup().getContentView().findViewById(R.id.id_photo_popwindow_tv1).performClick();
        popup().getContentView().findViewById(R.id.id_sheet_item_btn1).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent names the output file. No camera activity runs under the test, so the
        // test writes a 64 by 48 JPEG there itself and then reports RESULT_OK.
        File shot = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The parent folder may not exist yet, so it is created before the file is opened.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // A different drawable, and a BitmapDrawable, means the form loaded the captured file
        // instead of keeping the placeholder.
        assertNotSame(camera, licence.getDrawable());
        assertTrue(licence.getDrawable() instanceof BitmapDrawable);

        sendCode(form, "13700000001");

        form.findViewById(R.id.id_fragment_register_boss_cbtv2).performClick();
        // The agreement link opens UserBank4BossActivity on a URL ending in a=shopagree.
        assertTrue(awaitStart(UserBank4BossActivity.class.getName()).getStringExtra("url").endsWith("a=shopagree"));

        type(form, R.id.id_fragment_register_boss_shop_phone_et, "02012345678");
        type(form, R.id.id_fragment_register_boss_contacts_name_et, "王五");
        register(form, "新店", "newshop", "13700000001");

        // The new shop is found through the boss account it was registered under.
        Store.Shop shop = server.store.shopOfBoss(server.store.userByName(Store.BOSS, "newshop").uid);
        assertEquals("新店", shop.shopname);
        assertEquals(440106, shop.district);
        assertEquals(1, shop.type);
        assertEquals(6, shop.scope);
        assertEquals("113.3236", shop.longitude);
        // The stored licence starts with 0xFF, the first byte of a JPEG stream, so what was
        // uploaded is JPEG data.
        assertEquals((byte) 0xFF, server.store.files.get(shop.license)[0]);

        logInBoss(openLoginPage(), "newshop", "654321");
        awaitStart(HomeBossActivity.class.getName());
        // Logging in saves the new shop's id, which shows that the account and the shop are
        // linked.
        assertEquals(String.valueOf(shop.id), prefs().getString("naleme_boss_shopid", ""));
    }

    @Test
    public void shopWithNoTypeChosenIsSentWithNone() {
        // The form is started directly, without the login page, and its type row is never touched.
        RegisterBossActivity form = loaded(start(RegisterBossActivity.class));
        pickFirstPlace(form);
        sendCode(form, "13700000002");
        register(form, "无类店", "notype", "13700000002");
        // A type that was never chosen reaches the server as 0.
        assertEquals(0, server.store.shopOfBoss(server.store.userByName(Store.BOSS, "notype").uid).type);
    }

    @Test
    public void unknownAddressUnreadAgreementOrALostConnectionRegistersNothingAndBackLeaves() throws Exception {
        // The count of requests already logged marks where this test starts, so only its own
        // requests are searched for a=register.
        int requests = server.requests.size();
        RegisterBossActivity form = loaded(start(RegisterBossActivity.class));
        pickFirstPlace(form);
        type(form, R.id.id_fragment_register_boss_shop_address_et, "无名路1号");
        form.findViewById(R.id.id_fragment_register_boss_register_tv).performClick();
        // An address that cannot be located stops registration with the error2 toast.
        waitUntil("the address toast", () -> form.getString(R.string.error2).equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.id_fragment_register_boss_shop_address_et, "天河路1号");
        form.findViewById(R.id.id_fragment_register_boss_register_tv).performClick();
        // With a known address but the agreement box still unticked, the form stops with the
        // user_text11 toast.
        waitUntil("the agreement toast", () -> form.getString(R.string.user_text11).equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal reached the register endpoint.
        assertFalse(server.requests.subList(requests, server.requests.size()).stream().anyMatch(r -> r.contains("a=register")));

        serverDown();
        form.findViewById(R.id.id_fragment_register_boss_cb).performClick();
        form.findViewById(R.id.id_fragment_register_boss_register_tv).performClick();
        // With the server down, the failure reaches the toast as a ConnectException message.
        waitUntil("the connection error", () -> ShadowToast.getTextOfLatestToast().contains("ConnectException"));

        // A full down and up of the back key, as a real press sends, makes the form finish.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(form.isFinishing());
    }
}
