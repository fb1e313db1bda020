/*
 * Decides whether tapping submit may open the submit dialog. For pages whose assignment is c, the
 * activity must be started and the page's isClose flag must be "1"; otherwise an alert with the
 * submit_after_sharpening text is shown. Pages with any other assignment, including null, open the
 * dialog directly.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitClick implements View.OnClickListener {
    public final NoteActivitySummer2022 activity;

    public SubmitClick(NoteActivitySummer2022 NoteActivitySummer2022) {
        this.activity = NoteActivitySummer2022;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (Intrinsics.areEqual(this.activity.currentPageComponent.getAssignment(), "c")) {
            if (this.activity.isStarted() && Intrinsics.areEqual("1", this.activity.currentPageComponent.isClose())) {
                this.activity.showSubmitDialog();
                return;
            }
            NoteActivitySummer2022 NoteActivitySummer2022 = this.activity;
            String string = NoteActivitySummer2022.getString(R.string.submit_after_sharpening);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.submit_after_sharpening)");
            NoteActivitySummer2022.showAlert(string, "");
            return;
        }
        this.activity.showSubmitDialog();
    }
}
