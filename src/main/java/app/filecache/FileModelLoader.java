package app.filecache;

import e2.g_2;
import e2.i_2;

import g2.v_2;

import java.io.File;

public final class FileModelLoader implements i_2 {
    @Override
    public final v_2 a(Object source, int width, int height, g_2 options) {
        File model = (File) source;
        return new FileResource(model);
    }

    @Override
    public final boolean b(Object source, g_2 options) {
        File model = (File) source;
        return true;
    }
}
