/*
 * Click listener bound to one map entry. On click it reads the entry's value as a Number, narrows
 * it to int and passes it to NoteActivity.setSelectSize, so the value must be a Number or the cast
 * fails.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import java.util.Map;

public final class PageEntryClickListener implements View.OnClickListener {
    public final Map.Entry $pen;
    public final NoteActivity this$0;

    public PageEntryClickListener(Map.Entry entry, NoteActivity noteActivity) {
        this.$pen = entry;
        this.this$0 = noteActivity;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.setSelectSize(((Number) this.$pen.getValue()).intValue());
    }
}
