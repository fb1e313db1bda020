/*
 * Plays one local audio file at a time through a single MediaPlayer created along with the object.
 * Play stops any current sound, then optionally resets the player and loads the given file path.
 * The prepared listener registered in init marks the player ready and starts it. The completion
 * listener rewinds to the start, so a later start plays from the beginning.
 */
package com.wellatro.cms.thinkingmeme.model

import android.media.MediaPlayer
import app.common.AppLogger
import app.ui.handlers.UiHelper
import java.io.FileInputStream
import java.io.IOException

open class AudioManager {

    private var mPlayer: MediaPlayer? = MediaPlayer()
    private var mPlayerPrepare = false

    fun Play(audio: String, shouldInit: Boolean) {
        Stop()
        if (shouldInit) {
            UiHelper.logInfo("audio : ", audio)
            InitPlayer(audio)
        }
    }

    /**
     * Pauses and rewinds instead of calling stop(), so the player can start again without being
     * prepared anew.
     */
    fun Stop() {
        if (IsPlay()) {
            mPlayer!!.pause()
            mPlayer!!.seekTo(0)
        }
    }

    private fun InitPlayer(path: String?):Boolean {
        try {
            mPlayer?.let {
                it.reset()
                mPlayerPrepare = false
                val fis = FileInputStream(path.toString())
                it.setDataSource(fis.fd)
                it.prepare()
                fis.close()
            }
        } catch (e: IllegalStateException) {
            return false
        } catch (e: IOException) {
            return false
        }
        // A negative duration after prepare is treated as a failed load.
        if (mPlayer == null || mPlayer!!.duration < 0)
            return false
        return true
    }

    private fun doPlay():Boolean {
        return playFromBeginnig()
    }

    private fun playFromBeginnig():Boolean {
        if (mPlayerPrepare) {
            mPlayer?.let {
                if (!it.isPlaying) {
                    if (it.currentPosition >= it.duration)
                        it.seekTo(0)
                }
                it.start()
            }
            return true
        }
        return false
    }

    fun IsPlay():Boolean {
        return mPlayer!!.isPlaying
    }

    init {
        mPlayer?.setOnCompletionListener {
            AppLogger.logInfo("재생 종료")
            mPlayer?.seekTo(0)
        }

        mPlayer?.setOnPreparedListener {
            mPlayerPrepare = true
            doPlay()
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mPlayer?.setOnErrorListener { mp, what, extra ->
            AppLogger.logError("Player error what :$what extra:$extra")
            true
        }
    }
}
