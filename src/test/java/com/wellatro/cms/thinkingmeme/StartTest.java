package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import java.util.Base64;

import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.activity.SplashActivity;
import com.wellatro.cms.thinkingmeme.activity.LoginActivity;

import com.wellatro.cms.thinkingmeme.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, login, Home and logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends PupilTest {

    void login(String password) throws Exception {
        login("pupil1", password);
    }

    void login(String id, String password) throws Exception {
        pupil.launch();
        pupil.reach(LoginActivity.class);
        pupil.type(R.id.login_edit_id, id);
        pupil.type(R.id.login_edit_password, password);
        pupil.tap(R.id.login_button);
    }

    @Test
    public void loginReachesHomeWithTasks() throws Exception {
        login("pass1234");
        pupil.reach(HomeActivity.class);
        String home = pupil.texts();
        assertTrue(home, home.contains("김하늘") && home.contains("규칙 찾기"));
    }

    @Test
    public void qrCodeStartOpensItsPageInTheNote() throws Exception {
        pupil.loginHome();
        String query = "brand=MT&semid=2026001&lvcd=T1&gseq=1&comid=9101&subcomid=9112&assignment=a&stdId=1001&pageIndex=0&type=a";
        pupil.open(new Intent(Intent.ACTION_VIEW, Uri.parse("thinkingmeme://?" + Base64.getEncoder().encodeToString(query.getBytes())))
                .setClass(pupil.app, SplashActivity.class));
        pupil.reach(NoteActivity.class);
        assertEquals(3, pupil.screen.getIntent().getIntExtra("page_number", -1)); // the page of sub-component 9112
    }

    @Test
    public void aRequiredUpdateSendsToTheStoreAndAnOptionalOneLetsThePupilOn() throws Exception {
        java.lang.reflect.Field db = pupil.servers.lms.getClass().getDeclaredField("db");
        db.setAccessible(true);
        com.google.gson.JsonObject info = ((com.google.gson.JsonObject) db.get(pupil.servers.lms)).getAsJsonObject("app_info");
        info.addProperty("aos_ver", "1.1.0");
        info.addProperty("aos_type", "required");
        pupil.launch();
        Intent store = Shadows.shadowOf(pupil.app).getNextStartedActivity();
        assertEquals("market://details?id=" + pupil.app.getPackageName(), store.getDataString());
        assertNull(pupil.next());
        info.addProperty("aos_type", "optional");
        pupil.launch();
        assertNotNull(pupil.reach(LoginActivity.class));
    }

    @Test
    public void startWithoutTokenReachesLogin() throws Exception {
        pupil.launch();
        assertNotNull(pupil.reach(LoginActivity.class));
    }

    @Test
    public void deniedPermissionsAreAskedAgainOnReturnFromTheAppsSettings() throws Exception {
        String[] wanted = pupil.app.getPackageManager().getPackageInfo(pupil.app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(pupil.app).denyPermissions(wanted);
        SplashActivity splash = (SplashActivity) pupil.launch();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied); // the pupil refuses
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text)); // 설정
        ShadowActivity.IntentForResult settings = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertFalse(splash.isFinishing());
        Shadows.shadowOf(pupil.app).grantPermissions(wanted); // the pupil allows them there and comes back
        Shadows.shadowOf(splash).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        Pupil.settle();
        assertNotNull(pupil.reach(LoginActivity.class));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        login("wrong");
        assertEquals(pupil.app.getString(R.string.toast_login_Invalid_id), ShadowToast.getTextOfLatestToast());
        assertTrue(pupil.screen instanceof LoginActivity);
        assertNull(pupil.next());
    }

    @Test
    public void aPupilWithNoLevelsStaysOnLoginAndStartsThereAgain() throws Exception {
        login("pupil3", "pass1234");
        assertEquals(pupil.app.getString(R.string.service_not_user),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_title)).getText().toString());
        assertNull(pupil.next());
        pupil.launch();
        pupil.reach(LoginActivity.class);
        assertNull(pupil.next());
    }

    @Test
    public void expiredTokenSendsToLogin() throws Exception {
        String claims = "{\"member_id\":\"1001\",\"member_name\":\"x\",\"exp\":" + (System.currentTimeMillis() / 1000 - 60) + "}";
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "." + b64.encodeToString(claims.getBytes()) + ".";
        pupil.app.getSharedPreferences("config", 0).edit().putString("KEY_LAST_LOGIN_TOKEN", token).commit();
        pupil.launch();
        assertNotNull(pupil.reach(LoginActivity.class));
    }

    @Test
    public void logoutEndsOnLogin() throws Exception {
        login("pass1234");
        pupil.reach(HomeActivity.class);
        pupil.tap(R.id.home_tab_setting);
        pupil.tap(R.id.profile_layout);
        pupil.reach(SettingActivity.class);
        pupil.tap(R.id.button_logout_user);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text).performClick();
        Pupil.settle();
        pupil.reach(LoginActivity.class);
        assertEquals("", pupil.app.getSharedPreferences("config", 0).getString("KEY_LAST_LOGIN_TOKEN", null));
    }
}
