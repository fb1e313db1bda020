/*
 * Turns ExoPlayer events into three Kotlin callbacks. Each player state change passes
 * playWhenReady to onPlayingChanged, and reaching the ended state then also runs onFinish. A
 * playback error is logged under the ExoPlayer tag and runs onError. Timeline changes fall through
 * to the interface's default handling, and the other events are ignored.
 */
package app.common;

import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.EventListener {
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onPlayingChanged;
    public final kotlin.jvm.functions.Function0 onFinish;

    public PlayerEventListener(kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onPlayingChanged, kotlin.jvm.functions.Function0 onFinish) {
        this.onError = onError;
        this.onPlayingChanged = onPlayingChanged;
        this.onFinish = onFinish;
    }

    /**
     * Left empty, so the playing flag callers see comes from playWhenReady in
     * onPlayerStateChanged, not from whether media is actually playing.
     */
    @Override
    public final void onIsPlayingChanged(boolean value) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean value) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    public final void f() {
    }

    @Override
    public final void onPositionDiscontinuity(int value) {
    }

    /**
     * onPlayingChanged gets the requested play flag, which can be true while buffering. It runs
     * before onFinish, so when the end is reached it still reports true if playback was requested.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        this.onPlayingChanged.invoke(playWhenReady);
        if (playbackState == Player.STATE_ENDED) {
            this.onFinish.invoke();
        }
    }

    @Override
    public final void onLoadingChanged(boolean value) {
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        AppLogger.logInfoTag("ExoPlayer", "ExoPlayer ERROR");
        this.onError.invoke();
    }
}
