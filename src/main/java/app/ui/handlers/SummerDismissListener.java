/*
 * Finishes NoteActivitySummer2022 whenever the attached dialog is dismissed, regardless of how it
 * closed or which button was pressed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class SummerDismissListener implements DialogInterface.OnDismissListener {
    public final NoteActivitySummer2022 activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    public SummerDismissListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.activity = noteActivitySummer2022;
    }
}
