/*
 * Opens the system camera to take a photo into a new temporary JPEG in the app's cache directory,
 * and records the file's absolute path and its Uri on NoteActivity. Before Android M the Uri is a
 * plain file Uri; from M on, a FileProvider under the app's fileprovider authority issues it. If
 * no camera app resolves the intent, a message is shown instead of starting capture. Failures are
 * logged and kept inside onClick.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import java.io.File;

import app.common.AppLogger;

public final class CaptureImageClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public CaptureImageClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                File file = activity.getCacheDir();
                // The millisecond timestamp in the prefix, together with createTempFile's own
                // unique part, gives each capture a distinct name of the form
                // Capture_<millis>_<unique>.jpg.
                File photoFile = File.createTempFile("Capture_" + String.valueOf(System.currentTimeMillis()) + "_", ".jpg", file);
                activity.currentPhotoPath = photoFile.getAbsolutePath();

                // On M and later a content Uri from FileProvider is used in place of a raw file
                // Uri, and the same Uri is stored on the activity and passed as EXTRA_OUTPUT.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Uri imgUri = Uri.fromFile((photoFile));
                    activity.imageUri = imgUri;
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                } else {
                    activity.imageUri = FileProvider.getUriForFile(activity, "com.wellatro.cms.thinkingmeme.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
                }

                // Request code 2 marks this capture when the result comes back to the activity;
                // the guide toast is shown right after the camera is launched.
                activity.startActivityForResult(takePictureIntent, 2);
                Toast.makeText(activity, activity.getString(R.string.not_bottom_camera_guide), Toast.LENGTH_SHORT).show();
            } else {
                String message = activity.getString(R.string.note_not_camera_app);
                activity.showMessageDelayed(message, 0L);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppLogger.logUserInfo(e.toString());
        } catch (Exception e) {
            AppLogger.logUserInfo(e.toString());
        }
    }
}
