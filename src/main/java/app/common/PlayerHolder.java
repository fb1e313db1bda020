/*
 * Holds a context, a PlayerView and an ExoPlayer. The constructor leaves player null, so pause
 * does nothing until a caller assigns it; after that, pause clears playWhenReady.
 */
package app.common;

import android.content.Context;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlayerHolder {
    public Context context;
    public SimpleExoPlayer player;
    public PlayerView playerView;

    public PlayerHolder(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    public final void pause() {
        SimpleExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
}
