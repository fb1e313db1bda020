package app.common;

import android.content.Context;

import com.google.android.exoplayer2.ui.PlayerView;

import j4.e0_2;

public final class PlayerHolder {
    public Context context;
    public e0_2 player;
    public PlayerView playerView;

    public PlayerHolder(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    public final void pause() {
        e0_2 player = this.player;
        if (player != null) {
            player.b(false);
        }
    }
}
