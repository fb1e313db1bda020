/*
 * Click listener that calls undo() on the note activity's note view.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

public final class NoteUndoClickListener implements View.OnClickListener {

    public final NoteActivity activity;

    /**
     * The view is looked up on each click; if note_view is missing, the call throws
     * NullPointerException.
     */
    @Override
    public final void onClick(View view) {
        ((NoteView) this.activity.findViewCached(R.id.note_view)).undo();
    }

    public NoteUndoClickListener(NoteActivity activity) {
        this.activity = activity;
    }
}
