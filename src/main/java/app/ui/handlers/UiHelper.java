/*
 * Static helpers that pair a not-null check or a log line with a follow-up step: showing a layout
 * and fetching a cached view, formatting a message, building a ProtocolNotSupportedException, and
 * logging a prefixed line.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

import java.util.Arrays;

import app.common.AppLogger;
import kr.dravevel.sdk.pen.bluetooth.lib.ProtocolNotSupportedException;
import kr.dravevel.sdk.util.NLog;
import kotlin.jvm.internal.Intrinsics;

public final class UiHelper {
  public static View showAndFindView(LinearLayout layout, String fieldName, int visibility, NoteActivitySummer2022 activity, int viewId) {
    Intrinsics.checkNotNullExpressionValue(layout, fieldName);
    layout.setVisibility(visibility);
    return activity.findCachedView(viewId);
  }

  /**
   * Only the first count elements of args are used. For example, count 1 with template %s-%s
   * throws because the second argument is missing, while a count larger than args pads with nulls
   * that print as null.
   */
  public static String formatMessage(Object[] args, int count, String template, String fieldName) {
    String result = String.format(template, Arrays.copyOf(args, count));
    Intrinsics.checkNotNullExpressionValue(result, fieldName);
    return result;
  }

  /**
   * The exception is returned rather than thrown, so the caller has to throw it. The error is
   * logged either way.
   */
  public static ProtocolNotSupportedException createProtocolError(String logMessage, String message) {
    NLog.e(logMessage);
    return new ProtocolNotSupportedException(message);
  }

  public static void logInfo(String prefix, String message) {
    AppLogger.logInfo(prefix + message);
  }
}
