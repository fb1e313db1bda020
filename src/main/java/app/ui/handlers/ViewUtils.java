/*
 * Small static helpers for the note screens: showing a button and fetching a cached view, building
 * page labels, integer scaling, and naming download status codes for logs.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.ui.DelayButton;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {

    /**
     * Sets the button's visibility and returns the activity's cached view for viewId.
     */
    public static View showButtonAndGetView(DelayButton button, String name, int visibility,
                                            NoteActivitySummer2022 ctx, int viewId) {
        // Throws when button is null, using name in the message, before visibility is changed.
        Intrinsics.checkExpressionValueIsNotNull(button, name);
        button.setVisibility(visibility);
        return ctx.findCachedView(viewId);
    }

    /**
     * Concatenates prefix, page, separator, totalPages and suffix.
     */
    public static StringBuilder buildString(String prefix, int page, String separator, int totalPages, String suffix) {
        // For example, prefix "", page 3, separator "/", total 10 and suffix "" give "3/10".
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(page);
        sb.append(separator);
        sb.append(totalPages);
        sb.append(suffix);
        return sb;
    }

    /**
     * Returns value * max / index + offset.
     */
    public static int scaleAndOffset(int value, int max, int index, int offset) {
        // Integer math runs left to right: 3, 100, 4, 10 gives 300 / 4 + 10 = 85. The division
        // truncates, an index of 0 throws ArithmeticException, and a large product can overflow.
        return value * max / index + offset;
    }

    /**
     * Download status name for logging
     */
    public static String downloadStatusName(int status) {
        switch (status) {
            case 1:
                return "NONE";
            case 2:
                return "QUEUED";
            case 3:
                return "DOWNLOADING";
            case 4:
                return "PAUSED";
            case 5:
                return "COMPLETED";
            case 6:
                return "CANCELLED";
            case 7:
                return "FAILED";
            case 8:
                return "REMOVED";
            case 9:
                return "DELETED";
            case 10:
                return "ADDED";
            default:
                // Codes outside 1 to 10 return the text "null", not a null reference.
                return "null";
        }
    }
}
