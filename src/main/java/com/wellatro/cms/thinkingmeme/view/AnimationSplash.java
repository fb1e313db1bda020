package com.wellatro.cms.thinkingmeme.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellatro.cms.thinkingmeme.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * Shows the splash frames one after another, switching every 150 ms.
 */
@SuppressLint("AppCompatCustomView")
public class AnimationSplash extends ImageView {

    /**
     * Used both to post and to remove the tick message, but handleMessage never checks it, so any
     * message sent to this handler advances a frame.
     */
    public static final int MSG_NEXT_FRAME = 0;

    public ArrayList<Integer> drawableIds = new ArrayList<>();
    /**
     * getNextDrawable advances before it reads, so from 0 with ten frames the first frame shown is
     * index 1 (splash_02), and splash_01 appears only after the list wraps.
     */
    public int currentIndex = 0;
    /**
     * Passed to the decoder as inSampleSize; raised to 3 after an OutOfMemoryError so later frames
     * decode smaller.
     */
    public int sampleSize = 1;

    public AnimationSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the view, and
     * handleMessage runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            showNextFrame();
        }
    };

    /**
     * Clearing before adding stops repeated calls from duplicating frames. currentIndex is not
     * reset, so a restart continues from the last frame shown.
     */
    public final void start() {
        running = true;
        if (drawableIds == null) {
            drawableIds = new ArrayList<>();
        }
        drawableIds.clear();
        drawableIds.add(R.drawable.splash_01);
        drawableIds.add(R.drawable.splash_02);
        drawableIds.add(R.drawable.splash_03);
        drawableIds.add(R.drawable.splash_04);
        drawableIds.add(R.drawable.splash_05);
        drawableIds.add(R.drawable.splash_06);
        drawableIds.add(R.drawable.splash_07);
        drawableIds.add(R.drawable.splash_08);
        drawableIds.add(R.drawable.splash_09);
        drawableIds.add(R.drawable.splash_10);

        showNextFrame();
    }

    /**
     * Wraps around: with ten frames at index 9, the check 10 > 10 fails and the index goes back to
     * 0. Returns 0 when the list is empty or anything throws, and showNextFrame treats 0 as no
     * frame.
     */
    public int getNextDrawable() {
        int result = 0;
        try {
            if (drawableIds.size() > currentIndex + 1) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }

            // Needed for an empty list, where the index has been reset to 0 but there is no
            // element to read.
            if (drawableIds.size() > currentIndex) {
                result = drawableIds.get(currentIndex);
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    public boolean running = false;

    public final void showNextFrame() {
        if (running) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the memory
                // each frame needs.
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                options.inSampleSize = sampleSize;
                ImageLoader loader = ImageLoader.getInstance();
                // Frames are kept in the memory cache but not on disk, since they come from
                // packaged resources; a corner radius of 0 gives square corners.
                DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(false).cacheInMemory(true)
                        .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_4444).decodingOptions(options)
                        .displayer(new RoundedBitmapDisplayer(0)).build();

                String imageUrl = "";
                int resId = getNextDrawable();
                // Resource ids are positive, so 0 means no frame; the URL then stays empty and the
                // display call is skipped.
                if (resId > 0) {
                    imageUrl = "drawable://" + resId;
                }

                if (!imageUrl.isEmpty()) {
                    loader.displayImage(imageUrl, this, imageOptions, new SimpleImageLoadingListener());
                }
            } catch (OutOfMemoryError ignored) {
                // The frame that failed is skipped; only later frames use the larger sample size.
                sampleSize = 3;
            } catch (Exception ignored) {
            }
        }

        // Runs even when running is false. Removing first keeps at most one tick pending, even
        // when start() calls this while a tick is already queued.
        if (handler != null) {
            handler.removeMessages(MSG_NEXT_FRAME);
            handler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, 150);
        }
    }

    public boolean isRunning() { return running; }

    /**
     * Setting false only hides frames while the timer keeps posting; setting true resumes drawing
     * on the next tick, provided a tick is still scheduled.
     */
    public void setRunning(boolean running) { this.running = running; }

    /**
     * Both steps are needed: clearing running alone would leave the 150 ms tick repeating forever.
     */
    public final void stopAnimation() {
        running = false;
        handler.removeMessages(MSG_NEXT_FRAME);
    }
}
