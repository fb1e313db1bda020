/*
 * Handles a tap by launching a camera app to take a photo into a new temporary JPEG in the
 * activity's cache directory. Before launching, it stores the file's absolute path in
 * currentPhotoPath and its URI in imageUri on the activity, so the activity can find the image
 * when the result for request code 2 comes back. If no app can handle the capture intent, it shows
 * a message instead. An ActivityNotFoundException is logged, and any other throwable, including
 * the checked IOException from creating the file, is rethrown unchecked.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

import app.common.AppLogger;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class CameraCaptureClick implements View.OnClickListener {
    public final NoteActivitySummer2022 activity;

    public CameraCaptureClick(NoteActivitySummer2022 NoteActivitySummer2022) {
        this.activity = NoteActivitySummer2022;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            NoteActivitySummer2022 NoteActivitySummer2022 = this.activity;
            int i = NoteActivitySummer2022.DEFAULT_VALUE;
            Objects.requireNonNull(NoteActivitySummer2022);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            try {
                // resolveActivity returns null when no installed app answers IMAGE_CAPTURE, so the
                // intent is only sent when something can receive it.
                if (intent.resolveActivity(NoteActivitySummer2022.getPackageManager()) != null) {
                    File cacheDir = NoteActivitySummer2022.getCacheDir();
                    // The millisecond timestamp keeps names apart across taps, and createTempFile
                    // adds its own random digits as well, giving a name like
                    // Capture_<millis>_<digits>.jpg.
                    File createTempFile = File.createTempFile("Capture_" + String.valueOf(System.currentTimeMillis()) + "_", ".jpg", cacheDir);
                    Intrinsics.checkNotNullExpressionValue(createTempFile, "tempImage");
                    String absolutePath = createTempFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "tempImage.absolutePath");
                    // This is stored before launch because the camera app writes into this file
                    // and returns only a result code, not the path.
                    NoteActivitySummer2022.currentPhotoPath = absolutePath;
                    // Below API 23 a plain file URI is passed. From API 23 on, the file is shared
                    // through the FileProvider authority, so the camera app receives a content URI
                    // instead.
                    if (Build.VERSION.SDK_INT < 23) {
                        Uri fromFile = Uri.fromFile(createTempFile);
                        Intrinsics.checkNotNullExpressionValue(fromFile, "Uri.fromFile((photoFile))");
                        NoteActivitySummer2022.imageUri = fromFile;
                        intent.putExtra("output", fromFile);
                    } else {
                        Uri uriForFile = FileProvider.getUriForFile(NoteActivitySummer2022, "com.wellatro.cms.thinkingmeme.fileprovider", createTempFile);
                        Intrinsics.checkNotNullExpressionValue(uriForFile, "FileProvider.getUriForFi\u2026ile\n                    )");
                        NoteActivitySummer2022.imageUri = uriForFile;
                        intent.putExtra("output", uriForFile);
                    }
                    // Request code 2 lets the activity's onActivityResult tell this capture apart
                    // from other results.
                    NoteActivitySummer2022.startActivityForResult(intent, 2);
                    Toast.makeText(NoteActivitySummer2022, NoteActivitySummer2022.getString(R.string.not_bottom_camera_guide), Toast.LENGTH_SHORT).show();
                    return;
                }
                String string = NoteActivitySummer2022.getString(R.string.note_not_camera_app);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.note_not_camera_app)");
                NoteActivitySummer2022.showMessageDelayed(string, 0L);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                AppLogger.logUserInfo(e.toString());
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself, so this throw is never reached. It only gives the
            // catch block an ending without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from createTempFile) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at run time, so the original throwable
        // propagates unchanged, whether checked or not.
        throw (T) thrown;
    }
}
