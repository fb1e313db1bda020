package app.common;

import com.google.android.exoplayer2.ExoPlaybackException;

import f5.t_2;
import g9.m_2;
import j4.f0_2;
import j4.x_2;
import j4.z_2;
import r5.g_2;

public final class PlayerEventListener implements z_2.a_2 {
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function1 onPlayingChanged;
    public final kotlin.jvm.functions.Function0 onFinish;

    public PlayerEventListener(kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function1 onPlayingChanged, kotlin.jvm.functions.Function0 onFinish) {
        this.onError = onError;
        this.onPlayingChanged = onPlayingChanged;
        this.onFinish = onFinish;
    }

    @Override
    public final void G(boolean value) {
    }

    @Override
    public final void H(f0_2 timeline, int reason) {
        m_2.a(this, timeline, reason);
    }

    @Override
    public final void N(x_2 parameters) {
    }

    @Override
    public final void O(t_2 trackGroups, g_2 trackSelections) {
    }

    @Override
    public final void Q(boolean value) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void j(int value) {
    }

    @Override
    public final void k(boolean playWhenReady, int playbackState) {
        this.onPlayingChanged.f(playWhenReady);
    }

    @Override
    public final void l(boolean value) {
    }

    @Override
    public final void m(int value) {
    }

    @Override
    public final void q(int value) {
    }

    @Override
    public final void s(ExoPlaybackException error) {
        AppLogger.logInfoTag("ExoPlayer", "ExoPlayer ERROR");
        this.onError.b();
    }
}
