/*
 * Click listener that passes the opposite of the note screen's current colour layout visibility to
 * toggleToolPanel.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class NoteSecondToggleListener implements View.OnClickListener {

    public final NoteActivitySummer2022 activity;

    @Override
    public final void onClick(View view) {
        // Unboxing a null Boolean here would throw NullPointerException before any toggle happens.
        Boolean visible = NoteActivitySummer2022.isColorLayoutVisible(this.activity);
        boolean colorLayoutVisible = visible.booleanValue();
        if (colorLayoutVisible) {
            this.activity.toggleToolPanel(false);
        } else if (!colorLayoutVisible) {
            this.activity.toggleToolPanel(true);
        }
    }

    public NoteSecondToggleListener(NoteActivitySummer2022 activity) {
        this.activity = activity;
    }
}
