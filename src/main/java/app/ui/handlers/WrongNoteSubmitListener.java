/*
 * Handles the submit-complete click on WrongNoteListActivity. If every wrong note has its sub
 * submit flag set, it calls doSubmitComplete. Otherwise it replaces any open submit dialog with a
 * fresh non-cancelable ConfirmDialog and picks its message by isFinalStage. It then attaches
 * WrongNoteListDismissListener and shows the dialog unless the activity is finishing. A missing
 * note list disables the submit button and shows a fixed message.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity;
import com.wellatro.cms.thinkingmeme.model.ItemContentWrongNote;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class WrongNoteSubmitListener implements View.OnClickListener {
    public final WrongNoteListActivity activity;

    @Override
    public final void onClick(View view) {
        WrongNoteListActivity wrongNoteListActivity = this.activity;
        // Null means the notes were never loaded. An empty list instead passes the check below and
        // goes straight to doSubmitComplete.
        ArrayList<ItemContentWrongNote> arrayList = wrongNoteListActivity.wrongNotes;
        if (arrayList != null) {
            // A failed check counts as all submitted
            boolean allSubmitted = true;
            // Iteration holds the activity's monitor, which guards the list only against code that
            // locks the same activity.
            synchronized (wrongNoteListActivity) {
                try {
                    Iterator<ItemContentWrongNote> it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Only the sub flag is checked here, unlike the project list, which may
                        // check page flags; the first false value stops the scan.
                        if (!((ItemContentWrongNote) it.next()).getSubSubmitYN()) {
                            allSubmitted = false;
                            break;
                        }
                    }
                } catch (Exception unused) {
                }
            }
            if (allSubmitted) {
                WrongNoteListActivity.doSubmitComplete(this.activity);
                return;
            }
            WrongNoteListActivity wrongNoteListActivity3 = this.activity;
            Dialog dialog = wrongNoteListActivity3.submitDialog;
            // An earlier dialog is dismissed before the new one replaces it in the field, so at
            // most one submit dialog from this listener is on screen.
            if (dialog != null) {
                dialog.dismiss();
            }
            (wrongNoteListActivity3.submitDialog = new ConfirmDialog(wrongNoteListActivity3)).setCancelable(false);
            ConfirmDialog confirmDialog2 = wrongNoteListActivity3.submitDialog;
            // The field was just assigned a new dialog, so none of these null branches can be
            // taken.
            if (confirmDialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            confirmDialog2.setTitleText(wrongNoteListActivity3.getString(R.string.alert_check_completed_title), "");
            // isFinalStage picks only the message text; both branches get the same title and
            // buttons.
            if (wrongNoteListActivity3.isFinalStage()) {
                ConfirmDialog confirmDialog3 = wrongNoteListActivity3.submitDialog;
                if (confirmDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                    throw null;
                }
                confirmDialog3.setMessageText(wrongNoteListActivity3.getString(R.string.alert_submit_completed_top));
            } else {
                ConfirmDialog confirmDialog4 = wrongNoteListActivity3.submitDialog;
                if (confirmDialog4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                    throw null;
                }
                confirmDialog4.setMessageText(wrongNoteListActivity3.getString(R.string.alert_guide_submit_completed_top));
            }
            ConfirmDialog confirmDialog5 = wrongNoteListActivity3.submitDialog;
            if (confirmDialog5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            confirmDialog5.setCancelText(wrongNoteListActivity3.getString(R.string.button_cancel));
            ConfirmDialog confirmDialog6 = wrongNoteListActivity3.submitDialog;
            if (confirmDialog6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            confirmDialog6.setConfirmText(wrongNoteListActivity3.getString(R.string.button_confirm));
            ConfirmDialog confirmDialog7 = wrongNoteListActivity3.submitDialog;
            if (confirmDialog7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            wrongNoteListActivity3.submitDialog = confirmDialog7;
            // The listener is attached after all text is set, so closing the dialog passes the
            // chosen button to WrongNoteListDismissListener.
            confirmDialog7.setOnDismissListener(new WrongNoteListDismissListener(wrongNoteListActivity3));
            // A dialog cannot attach to the window of a finishing activity, so show is skipped,
            // though the dialog still stays in the field.
            if (!wrongNoteListActivity3.isFinishing()) {
                Dialog dialog2 = wrongNoteListActivity3.submitDialog;
                if (dialog2 != null) {
                    dialog2.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                    throw null;
                }
            }
        } else {
            DelayButton delayButton = (DelayButton) wrongNoteListActivity.findViewCached(R.id.submit_completed);
            Intrinsics.checkNotNullExpressionValue(delayButton, "submit_completed");
            // The button stays disabled; this listener never enables it again.
            delayButton.setEnabled(false);
            this.activity.showMessageDelayed(
                    "\uc81c\ucd9c \uc644\ub8cc\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc5ec\uc8fc\uc138\uc694.",
                    0L);
        }
    }

    public WrongNoteSubmitListener(WrongNoteListActivity wrongNoteListActivity) {
        this.activity = wrongNoteListActivity;
    }
}
