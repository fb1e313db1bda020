/*
 * A two-argument function that prefixes both names with a fixed path and returns the boolean
 * result of AppUtils.copyFileIfPossible on the two files this builds.
 */
package app.ui.handlers;

import app.common.AppUtils;

import java.io.File;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilePairEqualsFunction extends Lambda implements Function2 {
    public final String path;

    public final boolean isSameFileInDirectory(String path1, String path2) {
        Intrinsics.checkNotNullParameter(path1, "path1");
        Intrinsics.checkNotNullParameter(path2, "path2");
        // Plain string concatenation, so path needs a trailing separator. "/data/" plus "a.png"
        // gives "/data/a.png", but "/data" gives "/dataa.png".
        File file = new File(this.path + path1);
        File file2 = new File(this.path + path2);
        return AppUtils.copyFileIfPossible(file, file2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return isSameFileInDirectory((String) obj, (String) obj2);
    }

    public FilePairEqualsFunction(String path) {
        super(2);
        this.path = path;
    }
}
