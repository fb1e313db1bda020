package app.filecache;

import g2.v_2;

import java.io.File;
import java.util.Objects;

public final class FileResource implements v_2 {
    public final Object file;

    public FileResource(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public final int b() {
        return 1;
    }

    @Override
    public final Class c() {
        return this.file.getClass();
    }

    @Override
    public final void d() {
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
