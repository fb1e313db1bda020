/*
 * Toggles the summer note activity's tool panel on click. If the color layout is visible it calls
 * toggleToolPanel(false), otherwise toggleToolPanel(true), so repeated clicks alternate.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class SummerToggleClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 summer;

    @Override
    public final void onClick(View view) {
        if (NoteActivitySummer2022.isColorLayoutVisible(this.summer)) {
            this.summer.toggleToolPanel(false);
        } else {
            this.summer.toggleToolPanel(true);
        }
    }

    public SummerToggleClickListener(NoteActivitySummer2022 summer) {
        this.summer = summer;
    }
}
