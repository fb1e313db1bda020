/*
 * Toggles the sound-effect switch in SettingLayout when its row is clicked, then logs the
 * resulting state.
 */
package app.layout.actions;

import android.view.View;
import android.widget.Switch;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import app.common.AppLogger;

public final class SettingSoundEffectClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingSoundEffectClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        Switch cb = (Switch) this.layout.findCachedView(R.id.checkbox_sound_effect);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cb, "checkbox_sound_effect");
        Switch cb2 = (Switch) this.layout.findCachedView(R.id.checkbox_sound_effect);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cb2, "checkbox_sound_effect");
        // Writes the negation of the switch's current state, so each click flips it exactly once;
        // the lookups all use the same id.
        cb.setChecked(!cb2.isChecked());
        StringBuilder sb = new StringBuilder();
        sb.append("checkbox_sound_effect.isChecked : ");
        Switch cb3 = (Switch) this.layout.findCachedView(R.id.checkbox_sound_effect);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cb3, "checkbox_sound_effect");
        sb.append(cb3.isChecked());
        // Logs the state after the flip, so a switch that was off logs true.
        AppLogger.logInfo(sb.toString());
    }
}
