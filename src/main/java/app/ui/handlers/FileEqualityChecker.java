/*
 * Wraps AppUtils.copyFileIfPossible as a two-argument Kotlin function, resolving both arguments
 * against a shared path prefix.
 */
package app.ui.handlers;

import app.common.AppUtils;

import java.io.File;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileEqualityChecker extends Lambda implements Function2 {
    public final String prefix;

    public FileEqualityChecker(String prefix) {
        super(2);
        this.prefix = prefix;
    }

    public final boolean compareFiles(String path1, String path2) {
        Intrinsics.checkNotNullParameter(path1, "path1");
        Intrinsics.checkNotNullParameter(path2, "path2");
        // Each path is appended to prefix with no separator added: prefix "/data/x/" and "a.png"
        // give "/data/x/a.png". The boolean returned is whatever copyFileIfPossible reports.
        return AppUtils.copyFileIfPossible(new File(this.prefix + path1), new File(this.prefix + path2));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return Boolean.valueOf(compareFiles((String) p1, (String) p2));
    }
}
