/*
 * Click listener that restarts replay in the alternate note activity. It first resets the
 * NoteView's replay state, then sends the message for the next play step, so playback begins from
 * the reset point.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

public final class NoteReplayClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 this$0;

    public NoteReplayClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.this$0 = noteActivitySummer2022;
    }

    @Override
    public final void onClick(View view) {
        ((NoteView) this.this$0.findCachedView(R.id.note_view)).initReplay();
        NoteActivitySummer2022.sendNextPlayMessage(this.this$0);
    }
}
