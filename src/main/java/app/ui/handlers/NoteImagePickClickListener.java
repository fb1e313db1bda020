/*
 * Handles the image button on the note screen. If the current page already has a saved image, the
 * activity switches to mode 4; otherwise the system image picker opens.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.common.AppUtils;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import java.util.Objects;

import app.storage.StoragePaths;

public final class NoteImagePickClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteImagePickClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onClick(View v) {
        int noteBookId = this.activity.currentNoteBookId;
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        NoteActivity noteActivity = this.activity;
        boolean imageSaved;
        // An empty page path counts as no saved image, so the existence check runs only on a
        // non-empty path. "image_save.jpg" is appended with no separator added here.
        if ((storagePaths.buildPath(noteActivity, noteActivity.currentPageComponent).length() > 0 ? 1 : 0) != 0) {
            imageSaved = AppUtils.isFileExisting(storagePaths.buildPath(this.activity, this.activity.currentPageComponent) + "image_save.jpg");
        } else {
            imageSaved = false;
        }
        if (imageSaved) {
            this.activity.setMode(4);
            return;
        }
        ComponentActivity pickerActivity = this.activity;
        Objects.requireNonNull(pickerActivity);
        Intent photoPickerIntent = new Intent("android.intent.action.PICK");
        photoPickerIntent.setType("image/*");
        // FLAG_ACTIVITY_CLEAR_TOP
        photoPickerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // Request code 1 identifies this pick when the result returns to the activity. If no
            // picker app exists, ActivityNotFoundException is only printed, and the click then
            // does nothing visible.
            pickerActivity.startActivityForResult(photoPickerIntent, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
