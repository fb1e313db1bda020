/*
 * Small static helpers for building strings, writing log lines, naming modes and filling a
 * TextView from a format pattern.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.TextView;

import java.util.Arrays;

public final class MiscUtils {
    /**
     * The first argument is only the builder's starting capacity, not text: buildKey(16, "p", 3,
     * "_", 7) returns "p3_7".
     */
    public static String buildKey(int i, String str, int i1, String str2, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i1);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    public static void logWarning(String msg, int code, String tag) {
        Log.w(tag, msg + code);
    }

    /**
     * Only the first count arguments are used, padded with null if count exceeds the array. For
     * example, args {5}, count 1 and "Week %d" set the text to "Week 5".
     */
    public static void formatIntoView(Object[] args, int count, String pattern, String tag, TextView target) {
        String str = String.format(pattern, Arrays.copyOf(args, count));
        target.setText(str);
    }

    /**
     * Maps modes 1 through 5 to their names; any other value ends in a thrown exception.
     */
    public static String modeName(int mode) {
        switch (mode) {
            case 1: return "HOME_PREVIEW";
            case 2: return "HOME_SUBMIT_IMAGE";
            case 3: return "HOME_SUBMIT_SMART_PEN";
            case 4: return "HOME_EDIT_IMAGE";
            case 5: return "EDIT_SMART_PEN";
            default: throw null;
        }
    }

    public static void logValue(String label, Object value) {
        Log.i("MiscUtils", label + value);
    }
}
