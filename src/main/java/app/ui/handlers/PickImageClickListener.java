/*
 * Click listener for the alternate note activity that either reopens a saved note image or lets
 * the user pick one. If image_save.jpg exists in the page's note image folder, the activity
 * switches to mode 4. Otherwise the system picker is launched for images with request code 1.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.common.AppUtils;
import app.storage.StoragePaths;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class PickImageClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 this$0;

    public PickImageClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.this$0 = noteActivitySummer2022;
    }

    @Override
    public final void onClick(View view) {
        boolean hasNoteImageDir;
        String noteImageDir = StoragePaths.INSTANCE.getNoteImageDir(this.this$0, this.this$0.currentPageComponent);
        // An empty folder path counts as no saved image, so the file check only runs with a real
        // folder prefix.
        if (noteImageDir.length() > 0) {
            hasNoteImageDir = true;
        } else {
            hasNoteImageDir = false;
        }
        if (hasNoteImageDir ? AppUtils.isFileExisting(StoragePaths.INSTANCE.getNoteImageDir(this.this$0, this.this$0.currentPageComponent) + "image_save.jpg") : false) {
            this.this$0.setMode(4);
            return;
        }
        // No saved note image yet: let the user pick one from the gallery.
        ComponentActivity activity = this.this$0;
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // If no app can handle the pick intent, the exception is printed and the click does
        // nothing else.
        try {
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
