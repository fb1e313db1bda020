package app.ui.handlers;

import app.common.AppUtils;

import java.io.File;

public final class FileEqualityChecker extends fb.f_2 implements eb.p_2 {
    public final String prefix;

    public FileEqualityChecker(String prefix) {
        super(2);
        this.prefix = prefix;
    }

    public final boolean compareFiles(String path1, String path2) {
        f2.b_2.l(path1, "path1");
        f2.b_2.l(path2, "path2");
        return AppUtils.copyFileIfPossible(new File(this.prefix + path1), new File(this.prefix + path2));
    }

    @Override
    public final Object d(Object p1, Object p2) {
        return Boolean.valueOf(compareFiles((String) p1, (String) p2));
    }
}
