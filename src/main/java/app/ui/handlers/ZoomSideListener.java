/*
 * Maps side swipes on the zoom layout to page moves. A left swipe calls movePagerTask(true) and a
 * right swipe calls movePagerTask(false), each after writing a log line.
 */
package app.ui.handlers;

import app.common.AppLogger;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.view.ZoomLayout;

public final class ZoomSideListener implements ZoomLayout.ZoomSideCallback {
    public final NoteActivity activity;

    public ZoomSideListener(NoteActivity noteActivity) {
        this.activity = noteActivity;
    }

    @Override
    public final void onSwipeLeft() {
        AppLogger.logInfoTag("왼쪽 ", "왼쪽 ");
        activity.movePagerTask(true);
    }

    @Override
    public final void onSwipeRight() {
        AppLogger.logInfoTag("오른쪽 ", "오른쪽 ");
        activity.movePagerTask(false);
    }
}
