/*
 * Exit button listener for the alternate note activity. In display modes 1 to 3 it deletes the
 * page's saved image files before clearing isDrawing and finishing. In modes 4 and 5 it finishes
 * and keeps the files, and in any other mode the click does nothing.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class SummerExitClickListener implements View.OnClickListener {
    public final NoteActivitySummer2022 this$0;

    public SummerExitClickListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.this$0 = noteActivitySummer2022;
    }

    @Override
    public final void onClick(View view) {
        int displayMode = this.this$0.displayMode;
        if (displayMode == 1 || displayMode == 2 || displayMode == 3) {
            NoteActivitySummer2022.deleteImageSaveFiles(this.this$0, this.this$0.currentPageComponent);
            this.this$0.isDrawing = false;
            this.this$0.finish();
        } else if (displayMode == 4 || displayMode == 5) {
            this.this$0.isDrawing = false;
            this.this$0.finish();
        }
    }
}
