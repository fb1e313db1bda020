/*
 * Plays a single video from the "video_url" intent extra in landscape, through an ExoPlayer kept
 * in PlayerHolder, under a dim overlay that has play, back and title controls. When the URL is
 * missing, onCreate shows an error dialog that finishes the activity. Otherwise it builds the
 * player, prepares a progressive media source and attaches a PlayerEventListener. That listener's
 * callbacks show a load-error dialog and switch between the overlay and the player controller. The
 * player is tied to the activity: onPause pauses it, onDestroy releases it, and back pauses a
 * playing video before leaving.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.common.PlayerEventListener
import app.common.PlayerHolder
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.ui.handlers.DialogChoiceDismissListener
import app.ui.handlers.DismissCallbackListener
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ui.PlayerView

/*
    影片播放器
*/
class VideoPlayActivity : PenActivity() {

    /**
     * Created on first access, which always comes after setContentView, so the exo_play lookup
     * finds the inflated PlayerView.
     */
    private val playerHolder: PlayerHolder by lazy {
        PlayerHolder(this, findViewById<PlayerView>(R.id.exo_play))
    }

    /**
     * Each new dialog dismisses the previous one of the same kind instead of stacking on top of
     * it.
     */
    private var errorDialog: MessageDialog? = null
    private var infoDialog: ConfirmDialog? = null

    /**
     * Stateless singleton, so a single instance can serve any view.
     */
    object NoOpClickListener : View.OnClickListener {

        override fun onClick(view: View) {
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_video_play)

        // 於此Activity中保持Screen On
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 取得影片網址、是否須自動播放、影片名稱
        val videoUrl: String? = intent.getStringExtra("video_url")
        // Defaults to false, so without the extra the player is prepared but waits for the play
        // button.
        val autoPlay: Boolean = intent.getBooleanExtra("video_auto_play", false)
        val videoTitle: String? = intent.getStringExtra("video_title")

        // 影片網址為空則顯示錯誤提示後離開
        if (videoUrl == null) {

            val errMsg = getString(R.string.cant_load_video_src)
            val btnTxtOk = getString(R.string.button_ok)

            // The dialog is not cancelable, and dismissing it by any route finishes the activity.
            // The rest of onCreate still wires up the overlay listeners in the meantime.
            errorDialog?.dismiss()
            errorDialog = MessageDialog(currentContext()).apply {
                setMessage(errMsg)
                setCancelable(false)
                setOnDismissListener(DismissCallbackListener {
                    finish()
                })
                // The button label is set only when the resource string is non-empty.
                if (btnTxtOk.isNotEmpty()) {
                    setButtonText(btnTxtOk)
                }
                show()
            }
        } else {

            // Landscape orientation and a hidden status bar apply only when there is a video to
            // play.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            hideStatusBar()

            // Declared as a local function so it can be passed to PlayerEventListener as a
            // reference. It does not show the dialog if the activity is finishing.
            fun showLoadError() {
                val msgNoInfo = getString(R.string.cant_load_video_info)
                val btnTxtOk = getString(R.string.button_ok)
                val btnTxtRestart = getString(R.string.button_restart_app)

                infoDialog?.dismiss()
                infoDialog = ConfirmDialog(currentContext()).apply {
                    setCancelable(false)
                    setBodyText(msgNoInfo)
                    showLeftButton(btnTxtRestart)
                    showRightButton(btnTxtOk)
                    // 選擇重新啟動時回到啟動畫面
                    setOnDismissListener(DialogChoiceDismissListener(this) {
                        val intent = Intent(currentContext(), SplashActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        currentContext().startActivity(intent)
                    })
                    if (!this@VideoPlayActivity.isFinishing) {
                        show()
                    }
                }
            }

            playerHolder.playerView.visibility = View.VISIBLE

            // The player is linked to the view before it is prepared. Storing it in PlayerHolder
            // lets pause and release elsewhere reach the same instance.
            playerHolder.player = SimpleExoPlayer.Builder(playerHolder.context).build().apply {

                playerHolder.playerView.player = this

                val videoSrc = Uri.parse(videoUrl)
                val userAgent = Util.getUserAgent(playerHolder.context, playerHolder.context.applicationInfo.packageName)
                val dateDataSourceFactory = DefaultDataSourceFactory(playerHolder.context, userAgent)
                val extractorsFactory = DefaultExtractorsFactory()
                // A progressive source reads the URL as a single media file rather than an
                // adaptive stream.
                val mediaSource = ProgressiveMediaSource.Factory(
                    dateDataSourceFactory,
                    extractorsFactory
                ).createMediaSource(videoSrc)
                // Prepare the player with the source.
                prepare(mediaSource)
                addListener(PlayerEventListener(
                    ::showLoadError,
                    {
                        // When true, the overlay hides and the controller stays up for 2 × 60 ×
                        // 1000 = 120000 ms. When false, the overlay returns, and a timeout of 0
                        // keeps the controller from hiding on its own.
                        if (it) {
                            findViewById<View>(R.id.dim_area)
                                .visibility = View.GONE
                            findViewById<PlayerView>(R.id.exo_play)
                                .showController()
                            findViewById<PlayerView>(R.id.exo_play)
                                .controllerShowTimeoutMs = 2 * 60 * 1000
                        } else {
                            findViewById<View>(R.id.dim_area)
                                .visibility = View.VISIBLE
                            findViewById<PlayerView>(R.id.exo_play)
                                .controllerShowTimeoutMs = 0
                        }
                    },
                    {}
                ))
            }

            // Playback begins once the prepared source has buffered enough.
            if (autoPlay) {
                playerHolder.player?.playWhenReady = true
            }
        }

        // Taps on the container and on the player view both pause playback, which brings the
        // overlay back through the listener.
        findViewById<View>(R.id.video_total).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view : View?) {
                    playerHolder.pause()
                }
            }
        )

        findViewById<PlayerView>(R.id.exo_play).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view : View?) {
                    playerHolder.pause()
                }
            }
        )

        // 螢幕上的區域不可按 => 消除click事件
        findViewById<View>(R.id.dim_area).setOnClickListener(VideoPlayActivity.NoOpClickListener)

        findViewById<View>(R.id.video_play_dim_play).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view : View?) {
                    try {
                        // Each read falls back to 0 on an exception. Whole seconds are compared,
                        // so a position of 59400 ms and a duration of 59900 ms both give 59, count
                        // as ended, and seek to 0 in the current window.
                        val position = try {
                            playerHolder.player?.currentPosition
                        } catch (e : Exception) {
                            0L
                        }
                        val positionSec = position!! / 1000
                        val duration = try {
                            playerHolder.player?.duration
                        } catch (e : Exception) {
                            0L
                        }
                        if (positionSec == duration!! / 1000) {
                            playerHolder.player?.seekTo(playerHolder.player?.currentWindowIndex ?: 0, 0)
                        }
                    } catch (ignore : Exception) {
                    }
                    // Runs after the try in every case, so playback resumes even when the end
                    // check fails.
                    playerHolder.player?.playWhenReady = true
                }
            }
        )

        findViewById<View>(R.id.video_play_dim_back).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view : View?) {
                    this@VideoPlayActivity.finish()
                }
            }
        )

        // A missing title shows as empty text.
        findViewById<android.widget.TextView>(R.id.video_play_dim_title).apply {
            text = videoTitle ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's decoders and network resources together with the activity.
        playerHolder.player?.release()
    }

    override fun onBackPressed() {
        // Back while playWhenReady is true only pauses. A press while paused leaves the screen.
        if (playerHolder.player?.playWhenReady == true) {
            playerHolder.pause()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onPause() {
        // Pauses whenever the activity leaves the foreground, so playback never continues in the
        // background.
        super.onPause()
        playerHolder.pause()
    }
}
