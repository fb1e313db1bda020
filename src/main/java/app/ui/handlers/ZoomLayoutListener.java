/*
 * Turns side gestures from the zoom layout into task page switches: onLeft calls switchTaskPage
 * with true and onRight calls it with false, each after writing a fixed log tag.
 */
package app.ui.handlers;

import app.common.AppLogger;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.view.ZoomLayout;

public final class ZoomLayoutListener implements ZoomLayout.ZoomSideCallback {
    public final NoteActivitySummer2022 activity;

    public ZoomLayoutListener(NoteActivitySummer2022 noteActivitySummer2022) {
        this.activity = noteActivitySummer2022;
    }

    @Override
    public final void onLeft() {
        AppLogger.logInfoTag("왼쪽 ", "왼쪽 ");
        this.activity.switchTaskPage(true);
    }

    @Override
    public final void onRight() {
        AppLogger.logInfoTag("오른쪽 ", "오른쪽 ");
        this.activity.switchTaskPage(false);
    }
}
