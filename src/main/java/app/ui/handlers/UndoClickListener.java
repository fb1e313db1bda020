/*
 * On click, calls undo on the NoteView that NoteActivitySummer2022's view cache returns for
 * note_view; RedoClickListener does the same with redo.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.meltenix.dravevel.pen.sample.android.ui.NoteView;

public final class UndoClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((NoteView) this.this$0.findCachedView(R.id.note_view)).undo();
    }

    public UndoClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.this$0 = noteActivitySummer2022;
    }
}
