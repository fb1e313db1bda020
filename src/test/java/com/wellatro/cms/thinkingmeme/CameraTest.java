package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import com.wellatro.cms.thinkingmeme.activity.CameraActivity;
import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.core.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** A video recorded with the math-diary camera reaches the camera result and is saved to the page's AR folder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.LooperCameraDevice.class)
public class CameraTest {
    /** Robolectric's camera device, taking a null handler as the calling thread's looper, as Android does. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
    public static class LooperCameraDevice extends ShadowCameraDeviceImpl {
        @Override
        @Implementation
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler) throws CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    @Test
    public void recordingIsSavedFromTheCameraResult() throws Exception {
        try (Pupil pupil = new Pupil()) {
            pupil.loginHome();
            // The device: camera "1" and, once the screen is up, its preview surface.
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            Shadows.shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1024, 768)).build());
            Shadows.shadowOf((CameraManager) pupil.app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", camera);
            // Nothing in the app starts this screen: its extras are AR storage's page (note 601, page 1), its capture folder and AR folder.
            String arFolder = ArStorageTest.arFolder();
            new File(arFolder).mkdirs(); // as AR storage leaves it
            pupil.open(new Intent(pupil.app, CameraActivity.class).putExtra("editFilePath", AppGlobals.STORAGE_PATH + "/diary/video/")
                    .putExtra("submitFilePath", arFolder).putExtra("currentPenNoteBookId", 601).putExtra("currentPenPageIndex", 1));
            TextureView preview = pupil.screen.findViewById(R.id.camera_preview);
            SurfaceTexture texture = new SurfaceTexture(0);
            preview.setSurfaceTexture(texture);
            preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1024, 768);
            Pupil.settle();

            pupil.tap(R.id.btn_start);
            assertTrue(pupil.texts(), pupil.texts().contains("00:0"));
            File video = new File(CameraActivity.Companion.getVideoFilePath());
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), ArStorageTest.MP4); // what the camera recorded
            pupil.tap(R.id.btn_end);
            pupil.tap(R.id.btn_save);
            pupil.reach(CameraResultActivity.class);
            pupil.tap(R.id.result_save);
            File[] saved = new File(arFolder).listFiles((d, n) -> n.matches("ar_video_\\d{13}.mp4"));
            assertEquals(1, saved.length);
            assertFalse(video.exists());
        }
    }
}
