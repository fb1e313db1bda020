/*
 * Handles the submit-complete click on ProjectListActivity. If every project item counts as
 * submitted, it hands straight to doSubmitComplete. Otherwise it replaces any open submit dialog
 * with a new non-cancelable ConfirmDialog, whose message depends on isSubmitCompleted, and routes
 * its dismissal to ProjectListDismissListener. If the activity has no item list, it disables the
 * submit button and shows a fixed message instead. isSubmitCompleted also decides which flag
 * counts as submitted: page flags when it is true, sub flags otherwise.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity;
import com.wellatro.cms.thinkingmeme.model.ItemContentProject;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectListSubmitListener implements View.OnClickListener {
    public final ProjectListActivity activity;

    @Override
    public final void onClick(View view) {
        ProjectListActivity projectListActivity = this.activity;
        // A null list is treated as a failed load rather than an empty one. An empty list passes
        // the check below and goes straight to doSubmitComplete.
        ArrayList<ItemContentProject> arrayList = projectListActivity.projectContentItems;
        if (arrayList != null) {
            // A failed check counts as all submitted
            boolean allSubmitted = true;
            // The lock is the activity's monitor, so it only keeps out other code that
            // synchronizes on the same activity.
            synchronized (projectListActivity) {
                try {
                    Iterator<ItemContentProject> it = arrayList.iterator();
                    while (it.hasNext()) {
                        ItemContentProject itemContentProject = (ItemContentProject) it.next();
                        // The flag is read for every item, so when it is true, an item whose page
                        // flag is true counts as submitted even if its sub flag is false. The
                        // first unsubmitted item ends the scan.
                        boolean submitted = projectListActivity.isSubmitCompleted()
                                ? itemContentProject.getPageSubmitYN()
                                : itemContentProject.getSubSubmitYN();
                        if (!submitted) {
                            allSubmitted = false;
                            break;
                        }
                    }
                } catch (Exception unused) {
                }
            }
            if (allSubmitted) {
                ProjectListActivity.doSubmitComplete(this.activity);
                return;
            }
            ProjectListActivity projectListActivity4 = this.activity;
            Dialog dialog = projectListActivity4.submitDialog;
            // The earlier dialog is dismissed before the field is replaced, so repeated taps never
            // stack two submit dialogs from this listener.
            if (dialog != null) {
                dialog.dismiss();
            }
            (projectListActivity4.submitDialog = new ConfirmDialog(projectListActivity4)).setCancelable(false);
            ConfirmDialog confirmDialog2 = projectListActivity4.submitDialog;
            // Nothing between the assignment and these checks clears the field, so none of these
            // null branches is taken.
            if (confirmDialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            confirmDialog2.setTitleText(projectListActivity4.getString(R.string.alert_check_completed_title), "");
            // The same flag that chose page or sub flags in the check also picks the message, so
            // the wording matches the flags that were tested.
            if (projectListActivity4.isSubmitCompleted()) {
                ConfirmDialog confirmDialog3 = projectListActivity4.submitDialog;
                if (confirmDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                    throw null;
                }
                confirmDialog3.setMessageText(projectListActivity4.getString(R.string.alert_submit_completed_top));
            } else {
                ConfirmDialog confirmDialog4 = projectListActivity4.submitDialog;
                if (confirmDialog4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                    throw null;
                }
                confirmDialog4.setMessageText(projectListActivity4.getString(R.string.alert_guide_submit_completed_top));
            }
            ConfirmDialog confirmDialog5 = projectListActivity4.submitDialog;
            if (confirmDialog5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            confirmDialog5.setCancelText(projectListActivity4.getString(R.string.button_cancel));
            ConfirmDialog confirmDialog6 = projectListActivity4.submitDialog;
            if (confirmDialog6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            confirmDialog6.setConfirmText(projectListActivity4.getString(R.string.button_confirm));
            ConfirmDialog confirmDialog7 = projectListActivity4.submitDialog;
            if (confirmDialog7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                throw null;
            }
            projectListActivity4.submitDialog = confirmDialog7;
            // The listener is attached after all text is set and before show, so the button the
            // user chooses is handled by ProjectListDismissListener when the dialog closes.
            confirmDialog7.setOnDismissListener(new ProjectListDismissListener(projectListActivity4));
            // A finishing activity cannot host a new dialog window, so in that case the dialog is
            // built and stored but not shown.
            if (!projectListActivity4.isFinishing()) {
                Dialog dialog2 = projectListActivity4.submitDialog;
                if (dialog2 != null) {
                    dialog2.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubmitDialog");
                    throw null;
                }
            }
        } else {
            DelayButton delayButton = (DelayButton) projectListActivity.findViewCached(R.id.submit_completed);
            Intrinsics.checkNotNullExpressionValue(delayButton, "submit_completed");
            // Disabling the button stops repeated taps while the list is missing; nothing in this
            // listener enables it again.
            delayButton.setEnabled(false);
            // A delay of 0L shows the message without waiting.
            this.activity.showMessageDelayed(
                    "\uc81c\ucd9c \uc644\ub8cc\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc5ec\uc8fc\uc138\uc694.",
                    0L);
        }
    }

    public ProjectListSubmitListener(ProjectListActivity projectListActivity) {
        this.activity = projectListActivity;
    }
}
