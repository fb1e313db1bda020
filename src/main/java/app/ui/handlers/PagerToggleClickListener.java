/*
 * Toggles the tool panel on click, based on the color layout: when that layout is visible the
 * panel is hidden, otherwise it is shown.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class PagerToggleClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 summerActivity;

    public PagerToggleClickListener(NoteActivitySummer2022 noteActivitySummer) {
        this.summerActivity = noteActivitySummer;
    }

    public final void onClick(View view) {
        if (NoteActivitySummer2022.isColorLayoutVisible(summerActivity)) {
            summerActivity.toggleToolPanel(false);
        } else {
            summerActivity.toggleToolPanel(true);
        }
    }
}
