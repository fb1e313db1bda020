/*
 * Stops playback in the activity's NoteView and then removes any queued PLAY_MESSAGE_WHAT messages
 * from the activity's handler. Clearing the queue after the stop keeps an already posted play
 * message from starting playback again.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

public final class NoteStopClick implements View.OnClickListener {
    public final NoteActivitySummer2022 activity;

    public NoteStopClick(NoteActivitySummer2022 NoteActivitySummer2022) {
        this.activity = NoteActivitySummer2022;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((NoteView) this.activity.findCachedView(R.id.note_view)).stop();
        NoteActivitySummer2022 NoteActivitySummer2022 = this.activity;
        NoteActivitySummer2022.handler.removeMessages(NoteActivitySummer2022.PLAY_MESSAGE_WHAT);
    }
}
