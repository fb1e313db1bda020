/*
 * When the dialog it is attached to is dismissed, disables the study upload button in
 * SettingLayout.
 */
package app.layout.actions;

import android.content.DialogInterface;
import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

public final class SettingStudyUploadDismissListener implements DialogInterface.OnDismissListener {
    public final SettingLayout layout;

    public SettingStudyUploadDismissListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The null check skips the update when the layout has no upload button, so the dismissal
        // cannot fail on a missing view.
        if (((DelayButton) this.layout.findCachedView(R.id.button_study_upload)) != null) {
            View uploadButton = (DelayButton) this.layout.findCachedView(R.id.button_study_upload);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uploadButton, "button_study_upload");
            uploadButton.setEnabled(false);
        }
    }
}
