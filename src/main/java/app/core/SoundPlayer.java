/*
 * Wraps a `SoundPool` holding short interface sounds, registered under small integer keys.
 * `loadSounds` fills the key-to-sample map only while it is empty, so repeated calls do not load
 * twice. `playChangeSound` loads on demand and then plays the sample under key 7.
 */
package app.core;

import android.content.Context;
import android.media.SoundPool;

import com.wellatro.cms.thinkingmeme.R;

import java.util.HashMap;

public final class SoundPlayer {
    public static SoundPlayer instance;

    public Context context;
    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds;

    public SoundPlayer(Context ctx) {
        context = ctx;

        if (soundPool == null) {
            // The first argument allows only one simultaneous stream.
            soundPool = new SoundPool(1, 3, 1);
            soundIds = new HashMap<Integer, Integer>();
        }
    }

    public final void loadSounds()
    {
        // `load` returns a sample id straight away while decoding goes on in the background. Keys
        // run 1 to 8 and then 10, and key 7 is the "change" sound that `playChangeSound` plays.
        if (soundIds.size() == 0) {
            soundIds.put(1, soundPool.load(context, R.raw.page, 1));
            soundIds.put(2, soundPool.load(context, R.raw.complete, 1));
            soundIds.put(3, soundPool.load(context, R.raw.talk_start, 1));
            soundIds.put(4, soundPool.load(context, R.raw.freetalk_completed, 1));
            soundIds.put(5, soundPool.load(context, R.raw.shine3, 1));
            soundIds.put(6, soundPool.load(context, R.raw.badge_star, 1));
            soundIds.put(7, soundPool.load(context, R.raw.change, 1));
            soundIds.put(8, soundPool.load(context, R.raw.point, 1));
            soundIds.put(10, soundPool.load(context, R.raw.core_bell, 1));
        }
    }

    public final void playChangeSound() {
        if (soundPool == null) {
            return;
        }

        if (soundIds.size() == 0) {
            loadSounds();
        }

        try {
            if (soundPool != null) {
                if (soundIds.size() == 0) {
                    loadSounds();
                }
                // Plays at full volume on both channels, with priority 1, no loop and normal rate.
                // Exceptions, including unboxing a missing key, are ignored.
                soundPool.play(soundIds.get(7), 1.0f, 1.0f, 1, 0, 1.0f);
            }
        } catch (Exception ignored) {
        }
    }

}
