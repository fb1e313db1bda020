/*
 * On click, stops the note view and removes every message with PLAY_MESSAGE_WHAT still queued on
 * the activity's handler, so none of them is delivered after the stop.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

public final class NoteStopClickListener implements View.OnClickListener {
    public final NoteActivity activity;

    public NoteStopClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((NoteView) activity.findCachedView(R.id.note_view)).stop();
        activity.handler.removeMessages(activity.PLAY_MESSAGE_WHAT);
    }
}
