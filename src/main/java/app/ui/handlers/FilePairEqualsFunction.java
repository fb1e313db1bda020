package app.ui.handlers;

import app.common.AppUtils;

import java.io.File;

public final class FilePairEqualsFunction extends fb.f_2 implements eb.p_2 {
    public final String path;

    public final boolean isSameFileInDirectory(String path1, String path2) {
        f2.b_2.l(path1, "path1");
        f2.b_2.l(path2, "path2");
        File file = new File(this.path + path1);
        File file2 = new File(this.path + path2);
        return AppUtils.isSameFile(file, file2);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return isSameFileInDirectory((String) obj, (String) obj2);
    }

    public FilePairEqualsFunction(String path) {
        super(2);
        this.path = path;
    }
}
