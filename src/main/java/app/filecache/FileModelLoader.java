/*
 * Glide decoder that passes a File source through unchanged, wrapped in a FileResource. Width,
 * height and options are ignored, and any non-File source fails the cast in either method with
 * ClassCastException.
 */
package app.filecache;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileModelLoader implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        File model = (File) source;
        return new FileResource(model);
    }

    @Override
    public final boolean handles(Object source, Options options) {
        File model = (File) source;
        return true;
    }
}
