/*
 * A click handler that passes the integer value of a map entry to NoteActivity.selectTool; the
 * entry's key is not used.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import java.util.Map;

public final class NoteEntryClickListener implements View.OnClickListener {
    public final Map.Entry entry;
    public final NoteActivity activity;

    @Override
    public final void onClick(View view) {
        NoteActivity noteActivity = this.activity;
        // The value must be a Number. It is narrowed with intValue, so 2.7 would select tool 2.
        int intValue = ((Number) this.entry.getValue()).intValue();
        int defaultPageIndex = NoteActivity.DEFAULT_PAGE_INDEX;
        noteActivity.selectTool(intValue);
    }

    public NoteEntryClickListener(Map.Entry entry, NoteActivity noteActivity) {
        this.entry = entry;
        this.activity = noteActivity;
    }
}
