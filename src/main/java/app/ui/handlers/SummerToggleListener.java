/*
 * Toggles eraser mode on a NoteActivitySummer2022: a visible eraser button turns eraser mode off,
 * otherwise it turns it on.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class SummerToggleListener implements View.OnClickListener {
    public final NoteActivitySummer2022 summer;

    public SummerToggleListener(NoteActivitySummer2022 summer2022) {
        this.summer = summer2022;
    }

    @Override
    public final void onClick(View view) {
        if (NoteActivitySummer2022.isEraserButtonVisible(this.summer)) {
            this.summer.setEraserMode(false);
        } else {
            this.summer.setEraserMode(true);
        }
    }
}
