package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.LoginActivity;
import com.wellatro.cms.thinkingmeme.activity.SettingActivity;
import com.wellatro.cms.thinkingmeme.activity.SwitchDataActivity;
import com.wellatro.cms.thinkingmeme.activity.WebViewActivity;
import com.wellatro.cms.thinkingmeme.database.AppDatabase;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;
import com.wellatro.cms.thinkingmeme.model.App;
import com.wellatro.cms.thinkingmeme.model.AzureManager;
import com.wellatro.nasdk.PenClientCtrl;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import app.core.AppGlobals;
import app.core.PreferenceStore;
import app.lesson.LessonTemporary;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.sync.Synchronizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab, switch data, pen settings, language, study upload, system log and guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Pupil pupil;
    Locale locale;

    @Before
    public void start() throws Exception {
        locale = Locale.getDefault();
        pupil = new Pupil();
    }

    @After
    public void stop() {
        Locale.setDefault(locale);
        PenClientCtrl.getInstance(pupil.app).disconnect();
        pupil.close();
    }

    SettingLayout settingTab(String id) throws Exception {
        pupil.launch();
        pupil.reach(LoginActivity.class);
        pupil.type(R.id.login_edit_id, id);
        pupil.type(R.id.login_edit_password, "pass1234");
        pupil.tap(R.id.login_button);
        pupil.reach(HomeActivity.class);
        pupil.tap(R.id.home_tab_setting);
        return pupil.screen.findViewById(R.id.home_setting_layout);
    }

    static void confirm() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text).performClick();
        Pupil.settle();
    }

    /** Runs work off the main thread, as the app's database calls must. */
    static <T> T off(java.util.concurrent.Callable<T> work) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Taps a view whose click ends the process with System.exit; true if it did. */
    @SuppressWarnings("removal")
    static boolean exits(View view) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission permission) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            view.performClick();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void englishIsShownAfterTheRestart() throws Exception {
        SettingLayout tab = settingTab("pupil1");
        assertTrue(pupil.texts().contains("학습 데이터 업로드"));
        pupil.tap(R.id.button_language);
        assertTrue(exits(tab.getMLanguageDialog().requireView().findViewById(R.id.english_button)));
        // A new process: the app's singletons start afresh, the preferences stay.
        PreferenceStore.instance = null;
        AppGlobals.user = new com.wellatro.cms.thinkingmeme.model.ItemUser();
        AppGlobals.userLevelData = null;
        pupil.follow();
        pupil.reach(HomeActivity.class);
        pupil.tap(R.id.home_tab_setting);
        String shown = pupil.texts();
        assertTrue(shown, shown.contains("Upload study data") && shown.contains("English"));
    }

    @Test
    public void studyUploadSendsTemporaryDataAndMarksItUploaded() throws Exception {
        File penData = new File(pupil.app.getFilesDir(), "pen_9111_1.dat");
        Files.write(penData.toPath(), new byte[]{1, 2, 3});
        off(() -> {
            new Synchronizer(pupil.app).queueSubmission(AppGlobals.getDeviceId(pupil.app), "1001", "501", 2026001L, "T1", 1L, 9101L,
                    9111L, "a", "1", "1", 0L, 0L, "", penData.getPath(), "", "2026-03-02 10:00:00", "Y", 0L, "1");
            return null;
        });
        settingTab("pupil1");
        pupil.tap(R.id.button_study_upload);
        confirm();
        String dataPath = RetrofitClient.getClient(30000L, 1).create(ApiService.class).studyDataList(AppGlobals.user.user_login_token,
                "", "", JsonParser.parseString("{\"g_seq\":1,\"main_com_id\":9101}").getAsJsonObject()).execute()
                .body().getData().getTemporaryResult().get(0).getDataPath();
        assertTrue(dataPath, dataPath.contains("/temp/pen_save_"));
        LessonTemporary row = off(() -> AppDatabase.Companion.getDatabase(pupil.app).getContentDao()
                .queryTemporaryLesson("1001", "2026001", "T1", "1", "9101", "9111", "1", "501", "a"));
        assertEquals("N", row.upload);
    }

    @Test
    public void switchingBrandShowsTheOtherLevelsTasksOnHome() throws Exception {
        settingTab("pupil2");
        pupil.tap(R.id.profile_layout);
        SettingActivity info = pupil.reach(SettingActivity.class);
        pupil.tap(R.id.user_brand);
        SwitchDataActivity switchData = pupil.reach(SwitchDataActivity.class);
        pupil.tap(((ViewGroup) switchData.findViewById(R.id.layout_switch_data)).getChildAt(1)); // NOISY
        pupil.tap(R.id.btn_data_saved);
        assertTrue(switchData.isFinishing());
        pupil.tap(info.findViewById(R.id.back_button)); // back from My info: the system ends it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(info);
        pupil.reach(HomeActivity.class);
        String home = pupil.texts();
        assertTrue(home, home.contains("소리 탐험") && !home.contains("규칙 찾기"));
        // A new process: the app's singletons start afresh, the preferences stay.
        PreferenceStore.instance = null;
        AppGlobals.user = new com.wellatro.cms.thinkingmeme.model.ItemUser();
        AppGlobals.userLevelData = null;
        pupil.launch();
        pupil.reach(HomeActivity.class);
        assertTrue(pupil.texts().contains("소리 탐험"));
    }

    @Test
    public void choosingAnotherLevelInMyInfoSelectsIt() throws Exception {
        settingTab("pupil2");
        pupil.tap(R.id.profile_layout);
        SettingActivity info = pupil.reach(SettingActivity.class);
        ((android.widget.Spinner) info.findViewById(R.id.spinner)).setSelection(1);
        Pupil.settle();
        assertEquals("T2", AppGlobals.getSelectedLevel(info));
    }

    @Test
    public void connectingThePenShowsItsNameAndBattery() throws Exception {
        SettingLayout tab = settingTab("pupil1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        pupil.tap(R.id.pen_setting_button);
        View dialog = tab.getMPenOptionMenuDialog().requireView();
        // The pen advertises over Bluetooth LE: its classic address in the manufacturer data, the V2 service UUID.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = bluetooth.getRemoteDevice("C0:FF:EE:00:00:01");
        shadowOf(device).setName(PenClientCtrl.PEN_NAME);
        byte[] record = {3, 0x03, (byte) 0xF1, 0x18, 7, (byte) 0xFF, (byte) 0x9C, 0x7B, (byte) 0xD2, 0x00, 0x00, 0x01};
        for (ScanCallback callback : shadowOf(bluetooth.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0));
        }
        pupil.tap(dialog.findViewById(R.id.connect_button));
        pupil.tap(dialog.findViewById(R.id.pen_option_icon));
        pupil.follow();
        String shown = pupil.texts();
        assertTrue(shown, shown.contains(PenClientCtrl.PEN_NAME) && shown.contains("9C:7B:D2:00:00:01") && shown.contains("100%"));
        pupil.tap(R.id.pen_name_button); // rename the pen
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) edit.findViewById(R.id.edit_box)).setText("하늘 펜");
        pupil.tap(edit.findViewById(R.id.dlg_confirm_Right_text));
        assertEquals("하늘 펜", ((android.widget.TextView) pupil.screen.findViewById(R.id.pen_name_text)).getText().toString());
    }

    @Test
    public void systemLogReachesTheBlobStoreAndTheGuideOpens() throws Exception {
        View profile = settingTab("pupil1").findViewById(R.id.img_profile_default);
        for (int i = 0; i < 11; i++) profile.performClick();
        Pupil.settle();
        confirm();
        assertTrue(CloudStorageAccount.parse(App.getAzureConnectionKr()).createCloudBlobClient()
                .getContainerReference(AzureManager.getContainerName(pupil.app)).listBlobs("log/android/1001/", true).iterator().hasNext());
        pupil.tap(R.id.guide_button); // the brand's guide PDF, in the web view through the document viewer (not loaded here)
        pupil.reach(WebViewActivity.class);
        String pdf = pupil.servers.lms.url() + "guide/guide.pdf";
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + pdf,
                shadowOf((android.webkit.WebView) pupil.screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(new String(new java.net.URL(pdf).openStream().readAllBytes()).startsWith("%PDF"));
    }
}
