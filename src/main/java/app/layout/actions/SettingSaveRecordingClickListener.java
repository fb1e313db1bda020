/*
 * Toggles the save-recording checkbox in SettingLayout when its row is clicked, then logs the
 * resulting checked state.
 */
package app.layout.actions;

import android.view.View;
import android.widget.CheckBox;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import app.common.AppLogger;

public final class SettingSaveRecordingClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingSaveRecordingClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        CheckBox cb = (CheckBox) this.layout.findCachedView(R.id.checkbox_save_recoding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cb, "checkbox_save_recoding");
        CheckBox cb2 = (CheckBox) this.layout.findCachedView(R.id.checkbox_save_recoding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cb2, "checkbox_save_recoding");
        // Reads the current state and writes its negation, so each click flips the box once; all
        // three lookups use the same id through the layout's cached view finder.
        cb.setChecked(!cb2.isChecked());
        StringBuilder sb = new StringBuilder();
        sb.append("checkbox_save_recoding.isChecked  : ");
        CheckBox cb3 = (CheckBox) this.layout.findCachedView(R.id.checkbox_save_recoding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cb3, "checkbox_save_recoding");
        sb.append(cb3.isChecked());
        // The log records the state after the flip, for example true when the box was unchecked
        // before the click.
        AppLogger.logInfo(sb.toString());
    }
}
