package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellatro.cms.thinkingmeme.activity.ScannerActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** J23: the document scanner the note's crop button starts returns its scan file (scan_path) to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScannerTest.PhotoCamera.class)
public class ScannerTest {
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

    @Test
    public void scanReturnsItsFile() throws Exception {
        try (Pupil pupil = new Pupil()) {
            ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, new Intent(pupil.app, ScannerActivity.class)).setup().get();
            Pupil.settle();
            ViewGroup camera = (ViewGroup) ((ViewGroup) scanner.findViewById(R.id.zdcContent)).getChildAt(0);
            Button shutter = (Button) camera.getChildAt(1); // 촬영
            pupil.tap(shutter);
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultCode());
            String path = Shadows.shadowOf(scanner).getResultIntent().getStringExtra("scan_path");
            assertEquals(300, BitmapFactory.decodeFile(path).getWidth());
            assertTrue(scanner.isFinishing());
        }
    }
}
