/*
 * Click handler shared by the camera result and face detection screens, with the action chosen by
 * the kind code. Kind 0 asks for confirmation about the recorded video, kind 1 saves it, and every
 * other kind hides the face detection camera guide. Saving first copies the recording into the
 * folder given by the ar_save_path extra, then publishes it to the gallery under
 * DCIM/ThinkingMeme. From API 29 this goes through MediaStore; below that it writes the file
 * directly and adds a MediaStore row. The recording is deleted and finishSave called only after
 * that first copy succeeds.
 */
package app.ui.handlers;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

import app.common.AppUtils;
import app.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class ResultActionClick implements View.OnClickListener {
    /**
     * kind must match the target's type. Kinds 0 and 1 cast target to CameraResultActivity and any
     * other value casts it to FaceDetectActivity, so a mismatch throws ClassCastException on
     * click.
     */
    public final int kind;
    public final BaseActivity target;

    public ResultActionClick(BaseActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CameraResultActivity cameraResultActivity = (CameraResultActivity) this.target;
                int i = CameraResultActivity.REQUEST_CODE;
                Objects.requireNonNull(cameraResultActivity);
                // The dialog cannot be cancelled by back press or an outside touch. What happens
                // after a button is pressed is left to CameraResultCleanupListener, which runs
                // when the dialog is dismissed.
                ConfirmDialog confirmDialog = new ConfirmDialog(cameraResultActivity);
                confirmDialog.setCancelable(false);
                confirmDialog.setBodyText(cameraResultActivity.getString(R.string.alert_video_delete));
                confirmDialog.showLeftButton(cameraResultActivity.getString(R.string.button_cancel));
                confirmDialog.showRightButton(cameraResultActivity.getString(R.string.button_confirm));
                confirmDialog.setOnDismissListener(new CameraResultCleanupListener(cameraResultActivity));
                confirmDialog.show();
                return;
            case 1:
                final CameraResultActivity cameraResultActivity2 = (CameraResultActivity) this.target;
                int i2 = CameraResultActivity.REQUEST_CODE;
                // The path is joined to the file name with no separator, so it needs to end with
                // one. For example, a folder path ending in / gives
                // <folder>/ar_video_<millis>.mp4.
                String stringExtra = cameraResultActivity2.getIntent().getStringExtra("ar_save_path");
                Long valueOf = Long.valueOf(System.currentTimeMillis());
                boolean z = true;
                File file = new File(stringExtra + String.format("ar_video_%s.mp4", valueOf));
                final File recordedFile = cameraResultActivity2.getRecordedFile();
                Boolean valueOf2;
                // Any copy failure becomes a false flag instead of propagating, which decides
                // between the save branch and the error branch below.
                try {
                    AppUtils.copyFile(recordedFile, file);
                    valueOf2 = Boolean.TRUE;
                } catch (Exception unused) {
                    valueOf2 = Boolean.FALSE;
                }
                if (valueOf2.booleanValue()) {
                    try {
                        // The gallery entry keeps the recorded file's own name, not the ar_video_
                        // name given to the copy above.
                        String name = recordedFile.getName();
                        if (Build.VERSION.SDK_INT >= 29) {
                            // Scoped storage: write the video through MediaStore
                            ContentValues contentValues = new ContentValues();
                            // relative_path places the item in DCIM/ThinkingMeme within shared
                            // storage without needing a real file path.
                            contentValues.put("relative_path", "DCIM" + File.separator + "ThinkingMeme");
                            contentValues.put("_display_name", name);
                            contentValues.put("mime_type", "video/mp4");
                            Uri uri = cameraResultActivity2.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                            contentValues.put("is_pending", 1);
                            try {
                                ParcelFileDescriptor descriptor = cameraResultActivity2.getContentResolver().openFileDescriptor(uri, "w");
                                FileOutputStream fileOutputStream = new FileOutputStream(descriptor.getFileDescriptor());
                                FileInputStream fileInputStream = new FileInputStream(recordedFile);
                                // Copies in 8 KB chunks. read returns -1 at the end of the stream,
                                // which ends the loop.
                                byte[] bArr = new byte[8192];
                                while (true) {
                                    int read = fileInputStream.read(bArr);
                                    if (read <= 0) {
                                        break;
                                    }
                                    fileOutputStream.write(bArr, 0, read);
                                }
                                fileOutputStream.close();
                                fileInputStream.close();
                                descriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                z = false;
                            } catch (Exception e2) {
                                z = false;
                            }
                            // Clearing removes the insert fields, so the update changes only
                            // is_pending. Setting it to 0 makes the item visible to other apps.
                            contentValues.clear();
                            contentValues.put("is_pending", 0);
                            cameraResultActivity2.getContentResolver().update(uri, contentValues, null, null);
                        } else {
                            // Below API 29 the folder is created under the public DCIM directory
                            // if it is missing. mkdirs also creates any missing parent folders.
                            String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "ThinkingMeme";
                            File file2 = new File(str);
                            if (!file2.exists()) {
                                file2.mkdirs();
                            }
                            File file3 = new File(str, name);
                            Log.i("TQV", "saveRoot : " + str);
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file3);
                                FileInputStream fileInputStream = new FileInputStream(recordedFile);
                                byte[] bArr = new byte[8192];
                                while (true) {
                                    int read = fileInputStream.read(bArr);
                                    if (read <= 0) {
                                        break;
                                    }
                                    fileOutputStream.write(bArr, 0, read);
                                }
                                fileOutputStream.close();
                                fileInputStream.close();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                z = false;
                            }
                            // The _data column points MediaStore at the file just written, which
                            // is how the video becomes listed in the gallery on these versions.
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("_display_name", name);
                            contentValues2.put("_data", file3.getAbsolutePath());
                            contentValues2.put("mime_type", "video/mp4");
                            cameraResultActivity2.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues2);
                        }
                    } catch (Exception e4) {
                        Toast.makeText(cameraResultActivity2.context, e4.toString(), Toast.LENGTH_SHORT).show();
                    }
                    // z becomes false only when one of the gallery write blocks above caught an
                    // exception, and it chooses which of the two result toasts is shown.
                    if (Boolean.valueOf(z)) {
                        Toast.makeText(cameraResultActivity2, cameraResultActivity2.getString(R.string.ar_video_save_to_gallery), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(cameraResultActivity2, cameraResultActivity2.getString(R.string.message_video_saved_), Toast.LENGTH_SHORT).show();
                    }
                    // The original recording is removed whichever toast was shown. File.delete
                    // reports failure by returning false, so this catch only covers runtime errors
                    // such as a denied access.
                    try {
                        recordedFile.delete();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    // finishSave is reached only in the successful-copy branch, after the gallery
                    // step and the cleanup.
                    cameraResultActivity2.finishSave();
                } else {
                    Toast.makeText(cameraResultActivity2, cameraResultActivity2.getString(R.string.ar_video_save_error), Toast.LENGTH_SHORT).show();
                    try {
                        // Removes any partly written copy from the ar_save_path folder so a failed
                        // save leaves nothing behind there.
                        file.delete();
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
                return;
            // Any kind other than 0 or 1 lands here and hides the guide view.
            default:
                ((FaceDetectActivity) this.target).cameraGuide.setVisibility(View.GONE);
                return;
        }
    }
}
