package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;
import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;

import java.io.File;
import java.nio.file.Files;

import app.core.AppGlobals;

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

/** AR storage of a math diary page the pupil submitted, opened again from the tasks tab: list, play, submit and delete the AR videos; record one with face detection and save it from the camera result. */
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

    /** AR storage's list of videos, laid out on a tablet's screen. */
    static RecyclerView list(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_ar_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        return list;
    }

    @Test
    public void listsAndSubmitsAVideo() throws Exception {
        File video = arVideo();
        pupil.openArStorage(home);
        RecyclerView list = list(pupil.screen);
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
        pupil.openArStorage(home);
        pupil.tap(R.id.btn_ar_list_delete);
        pupil.tap(list(pupil.screen).getChildAt(0));
        pupil.tap(R.id.btn_delete_ar);
        pupil.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_Right_text));
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, pupil.screen.findViewById(R.id.ar_data_no).getVisibility());
    }

    @Test
    public void faceDetectRecordingIsSavedFromTheCameraResult() throws Exception {
        pupil.openArStorage(home);
        // As on a device that did not write the diary: AR storage keeps the pen page it downloads under its standard name and shows it.
        File page = new File(arFolder(), "pen_save.jpg");
        assertTrue(page.delete());
        pupil.back(home);
        pupil.openDiary(home);
        pupil.reach(ARStorageActivity.class);
        assertTrue(page.isFile());
        Bitmap shown = ((BitmapDrawable) ((ImageView) pupil.screen.findViewById(R.id.submit_note_img)).getDrawable()).getBitmap();
        Bitmap submitted = BitmapFactory.decodeFile(page.getPath());
        assertEquals((double) submitted.getWidth() / submitted.getHeight(), (double) shown.getWidth() / shown.getHeight(), 0.01);
        pupil.tap(R.id.btn_start_ar);
        pupil.tap(((ARStorageActivity) pupil.screen).getFragmentDialog().getView().findViewById(R.id.btn_submit_ar)); // AR 촬영하기
        FaceDetectActivity face = pupil.reach(FaceDetectActivity.class);
        assertTrue(new File(face.getIntent().getStringExtra("ar_img_path")).isFile()); // the diary page behind the pupil
        // The week's theme, read from the lesson's metadata, whose fields the server writes one per indented line.
        assertEquals("수학 일기 1", ((TextView) face.findViewById(R.id.label_week_theme_direction)).getText().toString());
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
