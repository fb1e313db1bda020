/*
 * A click handler that closes WrongNoteListActivity by calling finish; the clicked view is
 * ignored, so one instance can serve any close control.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity;

public final class WrongNoteCloseListener implements View.OnClickListener {
    public final WrongNoteListActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public WrongNoteCloseListener(WrongNoteListActivity wrongNoteListActivity) {
        this.activity = wrongNoteListActivity;
    }
}
