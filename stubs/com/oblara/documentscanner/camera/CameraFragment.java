// Stand-in for the document scanner's camera screen (com.oblara.documentscanner, a renamed document-scanner library
// that no registry serves): a camera preview (android.hardware.Camera on a TextureView) and a shutter button. The photo
// goes to the activity's original image file and on to InternalScanActivity.onImageProcessed; a missing permission
// or camera, or a failed shot, goes to ScanActivity.onError.
package com.oblara.documentscanner.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.oblara.documentscanner.ScanActivity;
import com.oblara.documentscanner.model.ImageResult;
import com.oblara.documentscanner.model.ScanError;

import java.io.File;
import java.io.FileOutputStream;

public class CameraFragment extends Fragment implements TextureView.SurfaceTextureListener {
    private Camera camera;
    private TextureView preview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(requireContext());
        preview = new TextureView(requireContext());
        preview.setSurfaceTextureListener(this);
        layout.addView(preview);
        Button shutter = new Button(requireContext());
        shutter.setText("촬영");
        shutter.setOnClickListener(v -> takePhoto());
        layout.addView(shutter, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return layout;
    }

    private ScanActivity scan() {
        return (ScanActivity) requireActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            scan().onError(new ScanError(ScanError.ErrorType.CAMERA_PERMISSION_REFUSED_WITHOUT_NEVER_ASK_AGAIN, null));
            return;
        }
        try {
            camera = Camera.open();
            if (preview.isAvailable()) onSurfaceTextureAvailable(preview.getSurfaceTexture(), 0, 0);
        } catch (RuntimeException e) {
            scan().onError(new ScanError(ScanError.ErrorType.CAMERA_USE_CASE_BINDING_FAILED, e));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) camera.release();
        camera = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera == null) return;
        try {
            camera.setPreviewTexture(surface);
            camera.startPreview();
            scan().onScanReady();
        } catch (Exception e) {
            scan().onError(new ScanError(ScanError.ErrorType.CAMERA_USE_CASE_BINDING_FAILED, e));
        }
    }

    private void takePhoto() {
        if (camera == null) return;
        try {
            camera.takePicture(null, null, (data, cam) -> {
                File file = scan().getOriginalImageFile();
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    scan().onError(new ScanError(ScanError.ErrorType.INVALID_IMAGE, null));
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (Exception e) {
                    scan().onError(new ScanError(ScanError.ErrorType.PHOTO_CAPTURE_FAILED, e));
                    return;
                }
                scan().onImageProcessed(new ImageResult(bitmap, file));
            });
        } catch (RuntimeException e) {
            scan().onError(new ScanError(ScanError.ErrorType.PHOTO_CAPTURE_FAILED, e));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
