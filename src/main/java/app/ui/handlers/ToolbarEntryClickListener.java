/*
 * Click listener bound to one map entry: clicking selects the pen color given by the entry's
 * value, read as a Number and narrowed to int. The entry's key is not used.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

import java.util.Map;

public final class ToolbarEntryClickListener implements View.OnClickListener {
    public final Map.Entry entry;
    public final NoteActivitySummer2022 activity;

    public ToolbarEntryClickListener(Map.Entry entry, NoteActivitySummer2022 activity) {
        this.entry = entry;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectPenColor(((Number) entry.getValue()).intValue());
    }
}
