/*
 * Handles the back button on the note screen according to the activity's current mode.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class NoteBackClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteBackClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.activity.currentMode) {
            case 1:
            case 2:
            case 3:
                // Modes 1 to 3 first delete the saved images of the current page. Modes 4 and 5
                // keep them, and any other mode ignores the click without finishing. In both
                // closing paths, isActive is cleared before finish.
                NoteActivity.deleteSavedImages(this.activity, this.activity.currentPageComponent);
                this.activity.isActive = false;
                this.activity.finish();
                return;
            case 4:
            case 5:
                this.activity.isActive = false;
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
