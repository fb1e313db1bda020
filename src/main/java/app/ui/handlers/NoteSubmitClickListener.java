/*
 * Handles the note submit button. For assignment "c", the note is submitted only when the
 * activity's start date is reached and its project-teaching flag equals "1"; otherwise an alert
 * with the submit_after_sharpening message is shown. Every other assignment value submits at once.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoteSubmitClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    @Override
    public final void onClick(View view) {
        // Any other assignment value, including null, takes the direct submit path, since areEqual
        // compares null without throwing.
        if (Intrinsics.areEqual(this.activity.currentPageComponent.getAssignment(), "c")) {
            // Both conditions must hold, and the flag is compared as the string "1", so a null
            // flag or any other value blocks submission.
            if (this.activity.isStartDateReached() && Intrinsics.areEqual("1", this.activity.currentPageComponent.isProjectTeachingDone())) {
                this.activity.submitNote();
            } else {
                NoteActivity noteActivity = this.activity;
                String str = noteActivity.getString(R.string.submit_after_sharpening);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.submit_after_sharpening)");
                noteActivity.showAlertDialog(str, "");
            }
        } else {
            this.activity.submitNote();
        }
    }

    public NoteSubmitClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }
}
