package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.view.ViewGroup;

import app.storage.StoragePaths;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** The document scanner the note's crop button starts (request code 3) returns its scan file (scan_path), which becomes the page's image. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScannerTest.PhotoCamera.class)
public class ScannerTest extends PupilTest {
    /** Robolectric's camera, handing a 300x400 JPEG to the shutter (the plain shadow hands an empty one). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** The note's page holds a photo picked from the gallery; the crop button scans it again and the scan becomes the page's image. */
    @Test
    public void scanReplacesThePagesImage() throws Exception {
        NoteTest diary = new NoteTest();
        diary.pupil = pupil;
        NoteActivity note = (NoteActivity) diary.openDiary();
        File picked = new File(pupil.app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pupil.tap(R.id.note_gallery);
        Shadows.shadowOf(note).receiveResult(Shadows.shadowOf(note).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        pupil.tap(R.id.note_crop);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(note).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        Activity scanner = pupil.open(crop.intent);
        ViewGroup camera = (ViewGroup) ((ViewGroup) scanner.findViewById(R.id.zdcContent)).getChildAt(0);
        pupil.tap(camera.getChildAt(1)); // 촬영
        assertTrue(scanner.isFinishing());
        Shadows.shadowOf(note).receiveResult(crop.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        String image = StoragePaths.INSTANCE.getPageDirectory(note, note.currentPageComponent) + "image_save.jpg";
        assertEquals(300, BitmapFactory.decodeFile(image).getWidth());
    }
}
