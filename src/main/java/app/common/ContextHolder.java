/*
 * Keeps one process-wide holder, created lazily from the first context passed to getInstance;
 * later calls return that holder and ignore their argument.
 */
package app.common;

import android.content.Context;

public final class ContextHolder {
    public static ContextHolder instance;
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public static ContextHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ContextHolder(context);
        }
        return instance;
    }
}
