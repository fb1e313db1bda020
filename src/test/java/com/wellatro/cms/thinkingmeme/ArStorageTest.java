package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import java.io.File;
import java.nio.file.Files;

import app.core.AppGlobals;
import com.wellatro.nasdk.PenClientCtrl;
import kr.dravevel.sdk.ink.structure.Dot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

/** J17, J16, J15: AR storage of a math diary page the pupil submitted, opened again from the tasks tab: list, play, submit and delete the AR videos; record one with face detection and save it from the camera result. */
@RunWith(RobolectricTestRunner.class)
public class ArStorageTest {
    Pupil pupil;
    HomeActivity home;

    @Before
    public void start() throws Exception {
        pupil = new Pupil();
        home = pupil.loginHome();
    }

    @After
    public void stop() {
        pupil.close();
    }

    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    /** The diary page's AR folder (StoragePaths' page folder of user 1001, semester 2026001, level T1, pen 3_2026001_9102, page 1). */
    static String arFolder() {
        return AppGlobals.PATH_ROOT + "study/1001/2026001/T1/3_2026001_9102/1/";
    }

    /** A recorded AR video in the page's AR folder, as the camera leaves it (the shadow retriever reads its length and frame). */
    static File arVideo() throws Exception {
        File video = new File(arFolder(), "ar_video_1767225600000.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), MP4);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 10000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return video;
    }

    /** Home's tasks tab → the shown math diary task (수학 일기 1, which the server pairs with an AR lesson of its week). */
    void openDiary() throws Exception {
        pupil.screen = home;
        ((TabLayout) home.findViewById(R.id.layout_tab)).getTabAt(0).select();
        Pupil.settle();
        ViewPager2 pager = home.findViewById(R.id.pager_task_character);
        pupil.tap(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(home.mainLayout.selectedIndex).itemView.findViewById(R.id.layout_main_button));
    }

    /** The pupil writes the diary in the note and submits it, takes the latest data (Settings), and opens the diary again: a submitted diary opens in AR storage. */
    ARStorageActivity openStorage() throws Exception {
        openDiary();
        pupil.reach(MathDiaryDirectionActivity.class);
        pupil.tap(R.id.layout_math_diary_new);
        pupil.reach(NoteActivity.class);
        PenClientCtrl pen = PenClientCtrl.getInstance(pupil.app); // the pen stand-in writes a stroke on the diary's paper
        pen.connect("9C:7B:D2:00:00:01", null);
        Pupil.settle();
        for (int i = 0; i < 5; i++) {
            Dot dot = new Dot();
            dot.sectionId = 3; dot.ownerId = 2026001; dot.noteId = 9102; dot.pageId = 1;
            dot.x = 2 + i; dot.y = 3 + i; dot.pressure = 500; dot.dotType = i == 0 ? 0 : i == 4 ? 2 : 1;
            pen.inputDot(dot);
        }
        Pupil.settle();
        pupil.tap(R.id.button_action); // 제출하기
        pupil.screen = home;
        pupil.tap(R.id.home_tab_setting);
        pupil.tap(R.id.button_current_reformation);
        pupil.tap(R.id.home_tab_main);
        openDiary();
        return pupil.reach(ARStorageActivity.class);
    }

    RecyclerView list() {
        RecyclerView list = pupil.screen.findViewById(R.id.recycler_ar_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        return list;
    }

    @Test
    public void listsAndSubmitsAVideo() throws Exception {
        File video = arVideo();
        openStorage();
        RecyclerView list = list();
        assertEquals(1, list.getChildCount());
        pupil.tap(list.getChildAt(0)); // plays it
        assertEquals(video.getPath(), pupil.next().getStringExtra("video_url"));
        pupil.tap(((android.view.ViewGroup) list.getChildAt(0)).getChildAt(3)); // 제출
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        ((CheckBox) choice.findViewById(R.id.checkbox_show)).setChecked(true);
        pupil.tap(choice.findViewById(R.id.dlg_confirm_Right_text));
        Pupil.settle();
        assertTrue(pupil.texts(), pupil.texts().contains(pupil.app.getString(R.string.note_state_submit)));
        // The server has the video's address, and the blob store has the video there.
        JsonObject diary = lessons().getAsJsonArray("ar_math_diary_data").get(0).getAsJsonObject(); // the AR lesson (ar_com_id)
        assertEquals("Y", diary.get("submit_yn").getAsString());
        JsonObject submitted = null;
        for (JsonElement e : diary.getAsJsonArray("submit_data")) {
            if (e.getAsJsonObject().get("element").getAsString().equals("ar_video_url")) submitted = e.getAsJsonObject();
        }
        assertTrue(diary.toString(), submitted.get("element_extra").getAsString().contains("\"is_social_share\":1")); // shared
        String url = submitted.get("element_value").getAsString();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(MP4, in.readAllBytes());
        }
    }

    @Test
    public void deletesAVideo() throws Exception {
        File video = arVideo();
        openStorage();
        pupil.tap(R.id.btn_ar_list_delete);
        pupil.tap(list().getChildAt(0));
        pupil.tap(R.id.btn_delete_ar);
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text));
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, pupil.screen.findViewById(R.id.ar_data_no).getVisibility());
    }

    @Test
    public void faceDetectRecordingIsSavedFromTheCameraResult() throws Exception {
        openStorage();
        pupil.tap(R.id.btn_start_ar);
        pupil.tap(((ARStorageActivity) pupil.screen).getFragmentDialog().getView().findViewById(R.id.btn_submit_ar)); // AR 촬영하기
        FaceDetectActivity face = pupil.reach(FaceDetectActivity.class);
        // The device: a front camera, and the preview surface coming up.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        SurfaceView surface = face.cameraPreview.surfaceView;
        for (SurfaceHolder.Callback c : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        pupil.tap(R.id.btn_shutter);
        assertTrue(face.recording);
        ShadowMediaRecorder recorder = Shadows.shadowOf(face.recorder.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        Pupil.settle();
        assertTrue(pupil.texts(), pupil.texts().contains("00:0"));
        Files.write(new File(recorder.getOutputPath()).toPath(), MP4); // what the camera recorded
        pupil.tap(R.id.btn_record_stop);
        assertFalse(face.recording);
        assertNull(face.recorder.mediaRecorder);
        // The result screen plays it; saving puts it in the page's AR folder, which AR storage lists.
        pupil.reach(CameraResultActivity.class);
        pupil.tap(R.id.result_save);
        File[] saved = new File(arFolder()).listFiles((d, n) -> n.matches("ar_video_\\d{13}.mp4"));
        assertEquals(1, saved.length);
        assertTrue(pupil.screen.isFinishing());
    }

    JsonObject lessons() throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(pupil.servers.lms.url() + "lesson_content_list").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", AppGlobals.user.user_login_token);
        http.getOutputStream().write("{\"sem_id\":2026001,\"level_code\":\"T1\"}".getBytes());
        return com.google.gson.JsonParser.parseString(new String(http.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }
}
