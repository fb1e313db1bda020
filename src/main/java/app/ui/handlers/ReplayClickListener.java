/*
 * Starts stroke playback on the note screen. The note view's replay is initialised before
 * NoteActivity.sendNextPlayMessage is called, so the message is handled against the reset replay
 * state.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

public final class ReplayClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public ReplayClickListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onClick(View v) {
        ((NoteView) this.activity.findViewCached(R.id.note_view)).initReplay();
        NoteActivity.sendNextPlayMessage(this.activity);
    }
}
