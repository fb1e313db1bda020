/*
 * Applies a pen size when a choice view is clicked. The map entry captured at construction holds
 * the size as its Number value, which is converted to int and passed to the summer note activity's
 * setPenSize.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

import java.util.Map;

public final class SummerPageClickListener implements View.OnClickListener {
    public final Map.Entry entry;
    public final NoteActivitySummer2022 summer;

    @Override
    public final void onClick(View view) {
        // The cast throws at click time if the entry's value is not a Number.
        int penSize = ((Number) this.entry.getValue()).intValue();
        int defaultPageIndex = NoteActivitySummer2022.DEFAULT_PAGE_INDEX;
        this.summer.setPenSize(penSize);
    }

    public SummerPageClickListener(Map.Entry entry, NoteActivitySummer2022 summer) {
        this.entry = entry;
        this.summer = summer;
    }
}
