/*
 * Implements the player library's Loader callback interface and exposes its default load error
 * handler as a shared constant.
 */
package app.loader;

import com.google.android.exoplayer2.upstream.Loader;

import loading.LoadErrorHandler;

public final class LoaderHolder implements Loader.a_2<Object> {

    public static final LoadErrorHandler NO_OP_HANDLER = LoadErrorHandler.DEFAULT;
}
