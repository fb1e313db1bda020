/*
 * Hidden-menu click handler in SettingLayout. When AppGlobals.isSynced is true, it forwards the
 * click to HomeActivity's hidden menu handler. Otherwise it counts clicks and, from the third
 * click on, refreshes the current time and reveals the reformation row, whose value is chosen from
 * two preference flags.
 */
package app.layout.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.layout.SettingLayout;

import app.core.AppGlobals;
import app.core.PreferenceStore;

import java.util.Objects;

public final class SettingReformationClickListener implements View.OnClickListener {
    public final SettingLayout layout;

    public SettingReformationClickListener(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override
    public final void onClick(View view) {
        // areEqual against Boolean.TRUE also treats a null isSynced as not synced, so that case
        // falls through to the counting.
        if (kotlin.jvm.internal.Intrinsics.areEqual(AppGlobals.isSynced, Boolean.TRUE)) {
            if (this.layout.getMContext() instanceof HomeActivity) {
                ((HomeActivity) this.layout.getMContext()).handleHiddenMenuClick();
            }
            // Synced clicks return here without touching pendingCount; if the context is not a
            // HomeActivity, nothing happens at all.
            return;
        }
        SettingLayout settingLayout = this.layout;
        settingLayout.pendingCount++;
        // Reveal the reformation code after more than two clicks
        if (settingLayout.pendingCount > 2) {
            SettingLayout.updateCurrentTime(settingLayout);
            SettingLayout settingLayout2 = this.layout;
            Objects.requireNonNull(settingLayout2);
            try {
                LinearLayout reformationButton = (LinearLayout) settingLayout2.findCachedView(R.id.button_current_reformation);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reformationButton, "button_current_reformation");
                reformationButton.setVisibility(View.VISIBLE);
                View reformationLine = settingLayout2.findCachedView(R.id.current_reformation_line);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reformationLine, "current_reformation_line");
                reformationLine.setVisibility(View.VISIBLE);
                // The first flag wins when both are set and shows the label with 0; the second
                // flag alone gives 1, and neither flag gives 2.
                if (PreferenceStore.getInstance(settingLayout2.getContext()).getBoolean("SUMMER_2022", false)) {
                    TextView tw = (TextView) settingLayout2.findCachedView(R.id.textview_current_reformation_value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tw, "textview_current_reformation_value");
                    tw.setText("\uac1c\ud3b8 \ucf54\ub4dc : 0");
                } else if (PreferenceStore.getInstance(settingLayout2.getContext()).getBoolean("AUTUMN_2022", false)) {
                    TextView tw2 = (TextView) settingLayout2.findCachedView(R.id.textview_current_reformation_value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tw2, "textview_current_reformation_value");
                    tw2.setText("\uac1c\ud3b8 \ucf54\ub4dc : 1");
                } else {
                    TextView tw3 = (TextView) settingLayout2.findCachedView(R.id.textview_current_reformation_value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tw3, "textview_current_reformation_value");
                    tw3.setText("\uac1c\ud3b8 \ucf54\ub4dc : 2");
                }
            } catch (Exception unused) {
                TextView tw4 = (TextView) settingLayout2.findCachedView(R.id.textview_current_reformation_value);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tw4, "textview_current_reformation_value");
                tw4.setText("-");
            }
        }
    }
}
