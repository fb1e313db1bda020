/*
 * Binds click listeners on the camera screen's buttons to recording, playback, drawing palette,
 * sticker and camera-switch behaviour. Invoking an instance calls bindButtons, which finds each
 * view by id on the activity and attaches a listener. The class holds nothing but the activity, so
 * listeners share state through CameraActivity's static members (getCamera, videoFilePath,
 * drawMode) and CanvasView's static sticker collections, reading them at click time. The start
 * button sets up the camera's MediaRecorder, starts recording and arms a countdown timer, and the
 * end button stops recording with CameraIdleAction. bindButtons must run after the activity's
 * layout contains all these ids, or findViewById returns null and the call throws
 * NullPointerException.
 */
package app.ui.handlers

import android.media.MediaRecorder
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.TimeoutCountdownTimer
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.CameraActivity
import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity
import android.content.Intent
import com.wellatro.cms.thinkingmeme.view.CanvasView
import com.google.android.exoplayer2.ui.PlayerView

class CameraControls(
    private val activity: CameraActivity
) : () -> Unit {

    /**
     * Lets the instance be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        bindButtons()
    }

    /**
     * setOnClickListener keeps one listener per view, so calling this again replaces the handlers
     * rather than stacking them.
     */
    fun bindButtons() {
        activity.findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            activity.finish()
        }

        activity.findViewById<ImageButton>(R.id.btn_start).setOnClickListener {
            Toast.makeText(activity.getContext(), "녹화 시작", Toast.LENGTH_SHORT).show()
            val cam = CameraActivity.getCamera(activity)
            val videoPath = CameraActivity.videoFilePath

            cam.cameraCaptureSessions.close()

            // MediaRecorder requires this order: sources before output format, format before file,
            // size, rate and encoders, and prepare() last, or it throws IllegalStateException. If
            // mediaRecorder is null the block is skipped but startRecording still runs.
            cam.mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(videoPath)
                // 10_000_000 bits per second, i.e. 10 Mbps at 30 frames per second.
                setVideoEncodingBitRate(10_000_000)
                setVideoFrameRate(30)
                // previewSize must be non-null here or !! throws; the video takes the preview's
                // size, e.g. a 1920x1080 preview gives 1920x1080 video.
                setVideoSize(cam.previewSize!!.width, cam.previewSize!!.height)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                prepare()
            }

            // On IllegalAccessException the preview is restarted and recording is tried once more;
            // a second failure propagates out of the click handler.
            try {
                cam.startRecording()
            } catch (e: IllegalAccessException) {
                cam.restartPreview()
                cam.startRecording()
            }


            activity.setRecordState(2)
            CameraActivity.updateCanvasVisibility(activity)

            Toast.makeText(
                activity,
                activity.getString(R.string.camera_recording_guide),
                Toast.LENGTH_SHORT
            ).show()

            // Timer 설정
            val countdownTimeout = RecordingTimerAction(activity)
            val finishAction = CameraResetAction(activity)
            // A new timer is built on each start press and stored in activity.mTimer.mTimer before
            // start(), so code reading that field reaches the running instance.
            activity.mTimer.mTimer = TimeoutCountdownTimer(countdownTimeout, finishAction)
            activity.mTimer.mTimer.start()

            // 프레임 보기 온
            val frameImageView = activity.findViewById<ImageView>(R.id.frame_view)

            // Mode 0 hides the frame view, 1 and 2 show it; any other value leaves its visibility
            // unchanged.
            when (CameraActivity.Settings2.CameraFrameMode.FRAME.value) {
                0 -> {
                    frameImageView.visibility = View.GONE
                    Toast.makeText(activity.getContext(), "임시 토스트: 프레임 없음", Toast.LENGTH_SHORT).show()
                }

                1 -> {
                    frameImageView.visibility = View.VISIBLE
                    Toast.makeText(activity.getContext(), "임시 토스트 : 프레임 무대", Toast.LENGTH_SHORT).show()
                }

                2 -> {
                    frameImageView.visibility = View.VISIBLE
                    Toast.makeText(activity.getContext(), "임시 토스트 : 프레임 뉴스", Toast.LENGTH_SHORT).show()
                }
            }

            val guideText = activity.findViewById<TextView>(R.id.math_diary_guide_text)
            // INVISIBLE keeps the guide text's layout space, so neighbouring views do not shift.
            guideText.visibility = View.INVISIBLE
        }

        activity.findViewById<ImageButton>(R.id.btn_end).setOnClickListener {
            Toast.makeText(activity.getContext(), "녹화 종료", Toast.LENGTH_SHORT).show()
            // CameraIdleAction does nothing when invoked. Recording is stopped first, then
            // CameraActivity finishes recording and refreshes canvas visibility.
            CameraActivity.getCamera(activity).stopRecording(CameraIdleAction)
            CameraActivity.finishRecording(activity)
            CameraActivity.updateCanvasVisibility(activity)
        }

        activity.findViewById<ImageButton>(R.id.btn_pause).setOnClickListener {
            Toast.makeText(activity.getContext(), "녹화 멈춤", Toast.LENGTH_SHORT).show()
            activity.setRecordState(3)
        }

        activity.findViewById<ImageButton>(R.id.btn_save).setOnClickListener {
            Toast.makeText(activity.getContext(), "동영상 저장 실행", Toast.LENGTH_SHORT).show()
            // Passes the video path and arSavePath as extras "video_path" and "ar_save_path"; this
            // activity is not finished, so back returns here.
            activity.startActivity(Intent(activity, CameraResultActivity::class.java)
                .putExtra("video_path", CameraActivity.videoFilePath).putExtra("ar_save_path", activity.arSavePath))
        }

        // Hides the buttons and shows the player with its controller auto-hiding after 5000 ms;
        // tapping the player restores the buttons.
        activity.findViewById<ImageButton>(R.id.btn_start_video).setOnClickListener {
            val buttonArea = activity.findViewById<ConstraintLayout>(R.id.btn_area)
            buttonArea.visibility = View.GONE
            val exoPlay = activity.findViewById<PlayerView>(R.id.exo_play)
            exoPlay.visibility = View.VISIBLE
            activity.findViewById<PlayerView>(R.id.exo_play).controllerShowTimeoutMs = 5000
        }

        activity.findViewById<ImageButton>(R.id.btn_retry).setOnClickListener {
            // A new ConfirmDialogHelper is created per click; the first, empty lambda does
            // nothing, and only the trailing one sets the state.
            CameraActivity.getCameraHelper(activity).ConfirmDialogHelper()
                .showConfirm(
                    activity.getString(R.string.camera_retry_title),
                    activity.getString(R.string.camera_retry_left),
                    activity.getString(R.string.camera_retry_right),
                    {}
                ) {
                    // 확인 버튼 눌렀을 때 동작
                    activity.setRecordState(1)
                }
        }

        activity.findViewById<ImageButton>(R.id.btn_delete_video).setOnClickListener {
            CameraActivity.getCameraHelper(activity).ConfirmDialogHelper().showConfirm(
                activity.getString(R.string.camera_delete_message),
                activity.getString(R.string.cancel_button),
                activity.getString(R.string.button_confirm),
                {}
            ) {
                Toast.makeText(activity.getContext(), "삭제 실행", Toast.LENGTH_SHORT).show()
            }
        }

        // Opening the palette sets drawMode to 2 and hides the selection bar; closing it leaves
        // drawMode unchanged. The sticker area is hidden in both cases, and the sticker button
        // hides the palette, so opening either panel closes the other.
        activity.findViewById<ImageButton>(R.id.btn_show_pallet).setOnClickListener {
            val palletArea = activity.findViewById<ConstraintLayout>(R.id.pallet_area)
            if (palletArea.visibility == View.VISIBLE) {
                palletArea.visibility = View.GONE
            } else {
                palletArea.visibility = View.VISIBLE
                CameraActivity.drawMode = 2
                val horizontalSelect = activity.findViewById<ConstraintLayout>(R.id.select)
                horizontalSelect.visibility = View.GONE
            }
            val stickerArea = activity.findViewById<ConstraintLayout>(R.id.sticker_area)
            stickerArea.visibility = View.GONE
        }

        activity.findViewById<ImageButton>(R.id.btn_show_ar_sticker)
            .setOnClickListener {
                Toast.makeText(activity, "ar스티커 영역 보이기", Toast.LENGTH_SHORT).show()
            }

        // Unlike the palette toggle, this leaves drawMode unchanged.
        activity.findViewById<ImageButton>(R.id.btn_show_sticker).setOnClickListener {
            val stickerArea = activity.findViewById<ConstraintLayout>(R.id.sticker_area)
            if (stickerArea.visibility == View.VISIBLE) {
                stickerArea.visibility = View.GONE
            } else {
                stickerArea.visibility = View.VISIBLE
            }
            val palletArea = activity.findViewById<ConstraintLayout>(R.id.pallet_area)
            palletArea.visibility = View.GONE
        }

        activity.findViewById<ImageButton>(R.id.btn_change_camera)
            .setOnClickListener {
                val camera = CameraActivity.getCamera(activity)
                val previewView = camera.previewView

                // Any value other than 1 becomes 1 with an unmirrored preview (scaleX 1); 1
                // becomes 2 with a horizontally mirrored preview (scaleX -1). The open device is
                // closed before restartPreview is called.
                if (camera.cameraFacing != 1) {
                    camera.cameraFacing = 1
                    camera.mCameraDevice.close()
                    previewView.scaleX = 1f
                } else {
                    camera.cameraFacing = 2
                    camera.mCameraDevice.close()
                    previewView.scaleX = -1f
                }
                camera.restartPreview()
            }

        activity.findViewById<ImageButton>(R.id.delete_sticker).setOnClickListener {
            // Does nothing unless a sticker is being moved. pendingStickers is cleared entirely,
            // not just the selected entry, and the sticker is removed from both drawables and
            // stickers before the canvas is redrawn.
            val selected = CanvasView.movingSticker ?: return@setOnClickListener
            CanvasView.pendingStickers.clear()
            CanvasView.drawables.remove(selected)
            CanvasView.stickers.remove(selected)
            CanvasView.movingSticker = null
            CanvasView.selectedSticker = null
            activity.findViewById<ConstraintLayout>(R.id.select).visibility = View.GONE
            activity.findViewById<CanvasView>(R.id.draw_area).invalidate()
        }

        activity.findViewById<PlayerView>(R.id.exo_play).setOnClickListener {
            val buttonArea = activity.findViewById<ConstraintLayout>(R.id.btn_area)
            buttonArea.visibility = View.VISIBLE
            // A timeout of 0 keeps the ExoPlayer controller visible until hidden explicitly,
            // unlike the 5000 ms set when playback view opens.
            activity.findViewById<PlayerView>(R.id.exo_play).controllerShowTimeoutMs = 0
        }

    }
}
