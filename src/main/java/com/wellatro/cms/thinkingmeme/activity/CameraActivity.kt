/*
 * Runs a landscape camera-recording screen with a drawing canvas over the preview. onCreate fills
 * the preset lists held on the CameraFrameMode enum constants, builds the camera controller and
 * timer, and then hands view setup and button wiring to CameraSetup and CameraControls. The
 * recording stage lives in the companion's static recordState, and setRecordState switches the
 * visible controls among states 1 to 4. Presets, selections, pen settings, recordState and
 * videoFilePath sit in companion or enum singletons, so they outlive any one activity, which is
 * why onDestroy resets selections and stickers. onResume attaches the preview listener and onPause
 * stops the camera.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.pm.ActivityInfo
import android.content.Context
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.ItemPreset
import com.wellatro.cms.thinkingmeme.view.CanvasView
import com.google.android.exoplayer2.ui.PlayerView

import app.ui.handlers.CameraActivityHandler
import app.ui.handlers.CameraControls
import app.ui.handlers.CameraSetup
import app.ui.handlers.PenActivity
import app.ui.handlers.PresetMerger
import app.ui.handlers.StickerModel

import app.home.pager.PresetAdapter

import pen.PenStyles

import app.common.AppLogger
import app.common.CameraController
import app.common.CameraHelper
import common.StopCallback
import app.common.TimerHolder
import com.wellatro.cms.thinkingmeme.activity.CameraActivity.Settings2.CameraFrameMode
import com.wellatro.cms.thinkingmeme.activity.CameraActivity.Settings2.PenColor
import com.wellatro.cms.thinkingmeme.activity.CameraActivity.Settings2.PenLine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Companion functions take the activity as a parameter, so Java handlers can reach its camera,
 * timer and views without holding their own state.
 */
class CameraActivity : PenActivity() {

    // نطاق الكوروتين والرسم
    private val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Null until onCreate runs findViewById, so every use goes through ?. or let.
     */
    var drawArea: CanvasView? = null

    // الكاميرا والمؤقت
    lateinit var mTimer: TimerHolder
    /**
     * Assigned in onCreate. The onPause and onDestroy paths touch it inside try blocks that
     * swallow RuntimeException.
     */
    private lateinit var mCamera: CameraController

    // معاملات Intent
    val editFilePath: String? by lazy { intent.getStringExtra("editFilePath") }
    /**
     * Read from the intent on first access. It is also exposed through arSavePath.
     */
    private val submitFilePath by lazy { intent.getStringExtra("submitFilePath") }
    /**
     * Falls back to -1 when the extra is absent, and that -1 then appears in videoFilePath.
     */
    private val penPageIndex by lazy { intent.getIntExtra("currentPenPageIndex", -1) }
    /**
     * Defaults to -1 like the page index and fills the first number in the video file name's
     * parentheses.
     */
    private val penNoteBookId by lazy { intent.getIntExtra("currentPenNoteBookId", -1) }
    /**
     * Created on first access, which is usually a call to getCameraHelper from the companion.
     */
    private val cameraHelper: CameraHelper by lazy { CameraHelper(this) }
    // 생각밈(수학일기) 녹화 여부: 결과 화면 문구
    @get:JvmName("getIs_thinking") var is_thinking = true
    /**
     * Returns the activity itself for callers that need a Context.
     */
    fun getContext(): Context = this

    /**
     * The first matching branch wins. While recording (state 2) back is only logged and ignored.
     * If camera_area is visible the activity finishes. Otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        when {
            recordState == 2 -> AppLogger.logInfoTag("back_action", "녹화중에는 뒤로가기 불가능")
            findViewById<View>(R.id.camera_area).visibility == View.VISIBLE -> finish()
            else -> super.onBackPressed()
        }
    }

    /**
     * The order matters: the layout must be set before any findViewById, and the presets and
     * mCamera/mTimer must exist before CameraSetup and CameraControls run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        hideStatusBar()
        // Locks the screen to landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        drawArea = findViewById(R.id.draw_area)

        AppLogger.logDebugTag("datasss", editFilePath)
        AppLogger.logDebugTag("datasss", submitFilePath)
        AppLogger.logDebugTag("datasss", "$penPageIndex")
        AppLogger.logDebugTag("datasss", "$penNoteBookId")

        // Binds the controller to the camera_preview TextureView. onResume later reads its
        // previewListener.
        mCamera = CameraController(this, findViewById(R.id.camera_preview))
        // onDestroy and finishRecording cancel the inner mTimer of this holder.
        mTimer = TimerHolder()

        // ————————— إعداد قوائم العناصر —————————
        CameraFrameMode.FACE.presets.apply{
            // Inside apply, `this` is the enum's preset list. getDrawable and getString therefore
            // resolve to the activity, and the list is what gets passed to PresetMerger.
            val i1 = ItemPreset(getDrawable(R.drawable.task_character_01), getString(R.string.camera_img_none))
            val i2 = ItemPreset(getDrawable(R.drawable.task_character_01), getString(R.string.camera_img_face_yes))

            // The list lives on the enum constant, so it persists across activity instances
            // instead of being rebuilt with each one.
            PresetMerger.appendIfEmpty(this, listOf(i1,i2))
        }

        CameraFrameMode.FRAME.presets.apply {
            val i1 = ItemPreset(getDrawable(R.drawable.task_character_03), getString(R.string.camera_img_none))
            val i2 = ItemPreset(getDrawable(R.drawable.task_character_04), getString(R.string.camera_img_frame_board))
            val i3 = ItemPreset(getDrawable(R.drawable.task_character_05), getString(R.string.camera_img_frame_tablet))

            PresetMerger.appendIfEmpty(this, listOf(i1, i2, i3))
        }

        CameraFrameMode.MUSIC.presets.apply {
            val b0 = ItemPreset(getDrawable(R.drawable.task_character_06), getString(R.string.camera_img_none))
            // Unlike the first "none" entry, these music labels are literal strings rather than
            // string resources.
            val b1= ItemPreset(getDrawable(R.drawable.task_character_07), "Bright")
            val b2 = ItemPreset(getDrawable(R.drawable.task_character_07), "Happy")
            val b3 = ItemPreset(getDrawable(R.drawable.task_character_07), "Calm")
            val b4 = ItemPreset(getDrawable(R.drawable.task_character_07), "Funny")
            val b5 = ItemPreset(getDrawable(R.drawable.task_character_07), "Spooky")
            val b6 = ItemPreset(getDrawable(R.drawable.task_character_07), "Lonely")
            val b7 = ItemPreset(getDrawable(R.drawable.task_character_07), "My Music")

            PresetMerger.appendIfEmpty(this,  listOf(b0, b1, b2, b3, b4, b5, b6, b7))
        }

        CameraFrameMode.STICKER.presets.apply {

            // Sticker presets carry only a drawable, with no label.
            val c1 = ItemPreset(getDrawable(R.drawable.task_character_01))
            val c2 = ItemPreset(getDrawable(R.drawable.task_character_02))
            val c3 = ItemPreset(getDrawable(R.drawable.task_character_03))
            val c4 = ItemPreset(getDrawable(R.drawable.task_character_04))
            val c5 = ItemPreset(getDrawable(R.drawable.task_character_05))
            val c6 = ItemPreset(getDrawable(R.drawable.task_character_06))
            val c7 = ItemPreset(getDrawable(R.drawable.task_character_07))
            val c8 = ItemPreset(getDrawable(R.drawable.task_character_08))
            val c9 = ItemPreset(getDrawable(R.drawable.task_character_09))
            val c10 = ItemPreset(getDrawable(R.drawable.task_character_10))
            val c11 = ItemPreset(getDrawable(R.drawable.task_character_11))
            val c12 = ItemPreset(getDrawable(R.drawable.task_character_12))

            PresetMerger.appendIfEmpty(this , listOf(c1,c2,c3,c4,c5,c6,c7,c8,c9,c10,c11,c12))
        }

        // Runs only after every preset list and the camera and timer are assigned, so anything it
        // reads from them is already in place.
        CameraSetup(this,StickerModel(this)).setUpViews()
        CameraControls(this).bindButtons()

        // The editFilePath prefix is joined directly with no separator added. For example,
        // editFilePath "/x/", notebook 5 and page 3 give "/x/video_0_(5_3).mp4".
        videoFilePath = String.format(
            editFilePath + "video_%d_(%d_%d).mp4",
            0, penNoteBookId, penPageIndex
        )
    }

    /**
     * Tears down state shared across instances. It refreshes two adapters, clears the static
     * selections and stickers, returns the UI to state 1 and releases the camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        listOf(
            CameraFrameMode.FRAME.adapter,
            CameraFrameMode.MUSIC.adapter
        )
            .forEach { it?.notifyDataSetChanged() }

        // إعادة التحديدات العامة للإطار/الوجه/الموسيقى
        CameraFrameMode.FRAME.selectedIndex = -1
        // The value -1 means nothing is selected.
        CameraFrameMode.FACE.selectedIndex = -1
        CameraFrameMode.MUSIC.selectedIndex = -1

        findViewById<View>(R.id.camera_area).visibility = View.GONE
        findViewById<PlayerView>(R.id.exo_play).visibility = View.INVISIBLE
        // This also sets recordState to 1, so the canvas check on the next line always resolves to
        // GONE.
        setRecordState(1)

        // Uses the same rule as updateCanvasVisibility: the canvas is shown only while recording.
        drawArea?.visibility = if (recordState == 2) View.VISIBLE else View.GONE

        // CanvasView.stickers is static, so it is cleared explicitly. Otherwise the next activity
        // would start with this one's stickers.
        drawArea?.let { view ->
            CanvasView.stickers.clear()
            view.resetDrawing()
        }

        findViewById<ConstraintLayout>(R.id.select).visibility = View.GONE
        // Detaches the preview listener. onResume re-attaches it.
        findViewById<TextureView>(R.id.camera_preview).surfaceTextureListener = null

        // The three steps run in order. A RuntimeException from any of them skips the ones after
        // it and is ignored.
        try {
            mCamera.mCameraDevice.close()
            mCamera.mediaRecorder?.release()
            mTimer.mTimer.cancel()
        } catch (ignore: RuntimeException) {}
    }

    /**
     * Stops the camera whenever the activity leaves the foreground. Failures are swallowed.
     */
    override fun onPause() {
        super.onPause()
        try {
            mCamera.stop(StopCallback)
        } catch (ignore: RuntimeException) {}
    }

    /**
     * Stores the state in the static recordState, which onBackPressed, onDestroy,
     * updateCanvasVisibility and other callers then read. Any value other than 1 to 4 is stored
     * but leaves every view unchanged.
     */
    fun setRecordState(i: Int) {
        recordState = i

        when (i) {
            1 -> {
                findViewById<ImageButton>(R.id.btn_back).visibility = View.VISIBLE
                findViewById<Group>(R.id.show_btn_group).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.recording_blink).visibility = View.GONE
                findViewById<TextView>(R.id.text_timer).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_start).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_pause).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_save).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_end).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_start_video).visibility = View.INVISIBLE
                findViewById<Group>(R.id.btn_end_group).visibility = View.GONE
                findViewById<ImageButton>(R.id.btn_change_camera).visibility = View.INVISIBLE
                findViewById<PlayerView>(R.id.exo_play).visibility = View.INVISIBLE
            }

            // Hiding btn_back here matches onBackPressed, which refuses back while in state 2.
            2 -> {
                // RECORDING
                findViewById<ImageButton>(R.id.btn_back).visibility = View.GONE
                findViewById<Group>(R.id.show_btn_group).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.recording_blink).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_timer).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_start).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_pause).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_save).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_end).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_start_video).visibility = View.INVISIBLE
                findViewById<Group>(R.id.btn_end_group).visibility = View.GONE
                findViewById<ImageButton>(R.id.btn_change_camera).visibility = View.INVISIBLE
                findViewById<PlayerView>(R.id.exo_play).visibility = View.INVISIBLE
            }

            // Same as state 2 except that start and change-camera are shown and pause is hidden.
            3 -> {
                findViewById<ImageButton>(R.id.btn_back).visibility = View.GONE
                findViewById<Group>(R.id.show_btn_group).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.recording_blink).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_timer).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_start).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_pause).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_save).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_end).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_start_video).visibility = View.INVISIBLE
                findViewById<Group>(R.id.btn_end_group).visibility = View.GONE
                findViewById<ImageButton>(R.id.btn_change_camera).visibility = View.VISIBLE
                findViewById<PlayerView>(R.id.exo_play).visibility = View.INVISIBLE
            }

            // The only state that shows save, start_video, the end button group and the ExoPlayer
            // view.
            4 -> {
                // FINISHED
                findViewById<ImageButton>(R.id.btn_back).visibility = View.VISIBLE
                findViewById<Group>(R.id.show_btn_group).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.recording_blink).visibility = View.GONE
                findViewById<TextView>(R.id.text_timer).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_start).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_pause).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_save).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_end).visibility = View.INVISIBLE
                findViewById<ImageButton>(R.id.btn_start_video).visibility = View.VISIBLE
                findViewById<Group>(R.id.btn_end_group).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.btn_change_camera).visibility = View.INVISIBLE
                findViewById<PlayerView>(R.id.exo_play).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The listener is re-attached on every resume because onDestroy clears it.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextureView>(R.id.camera_preview).surfaceTextureListener = mCamera.previewListener
    }

    // Java 호출부가 쓰는 이름
    fun findViewCached(id: Int): View? = findViewById(id)
    // 촬영 결과를 저장할 폴더 (촬영 결과 화면의 ar_save_path)
    val arSavePath: String? get() = submitFilePath

    /**
     * These fields are static, so they keep their values between activity instances until they are
     * reset explicitly.
     */
    companion object {
        /**
         * Reset to 0 by finishRecording.
         */
        @JvmField var elapsedTime = 0L
        @JvmField var drawMode = 1 // 1: 그리기 없음, 2: 펜, 3: 스티커
        @JvmField var penColor = PenColor.WHITE
        @JvmField var penLine = PenLine.LINE1
        /**
         * Holds 1 to 4 as set through setRecordState. 2 is the value treated as recording.
         */
        var recordState = 1
        /**
         * Built in onCreate from editFilePath and the pen notebook and page numbers.
         */
        var videoFilePath = ""

        /**
         * Moves the UI to state 4, shows a toast, hides the overlays for the diary image, palette,
         * stickers and frame, then zeroes elapsedTime and cancels the timer.
         */
        @JvmStatic
        fun finishRecording(activity: CameraActivity) = with(activity) {
            AppLogger.logInfoTag("timer", "녹화종료")

            setRecordState(4)
            Toast.makeText(
                this,
                getString(R.string.camera_recording_end),
                Toast.LENGTH_SHORT
            )
                .show()

            findViewById<ImageView>(R.id.math_diary_image).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.math_diary_guide_text).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.pallet_area).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.sticker_area).visibility = View.GONE
            findViewById<ImageView>(R.id.frame_view).visibility = View.GONE

            elapsedTime = 0L
            mTimer.mTimer.cancel()
        }

        /**
         * Shows the canvas only in state 2 and hides it otherwise. Nothing happens if drawArea is
         * still null.
         */
        @JvmStatic
        fun updateCanvasVisibility(activity: CameraActivity) {
            with(activity) {
                drawArea?.let { it.visibility = if (recordState == 2) View.VISIBLE else View.GONE }
            }
        }

        // PUBLIC static getters
        @JvmStatic
        fun getCamera(activity: CameraActivity): CameraController = activity.mCamera

        /**
         * The first call through here triggers the lazy creation of the helper.
         */
        @JvmStatic
        fun getCameraHelper(activity: CameraActivity): CameraHelper = activity.cameraHelper

    }

    // 설정 값 enum (Java 호출부가 쓰는 이름 CameraActivity.Settings2.PenColor ...)
    object Settings2 {
        /**
         * Each constant carries mutable, process-wide fields: a preset list, a selection and an
         * adapter. RESULT gets no presets in onCreate.
         */
        enum class CameraFrameMode {
            FRAME,
            FACE,
            MUSIC,
            STICKER,
            RESULT; // 촬영 결과 (CameraActivityHandler)

            /**
             * Starts as an empty list until onCreate supplies presets through PresetMerger.
             */
            var presets: List<ItemPreset> = ArrayList()
            /**
             * -1 means no item is chosen, and onDestroy restores that value for FRAME, FACE and
             * MUSIC.
             */
            var selectedIndex = -1
            var adapter: PresetAdapter? = null
            // 선택된 항목 번호 (FRAME: 0 없음, 1 무대, 2 태블릿)
            val value: Int get() = selectedIndex
        }

        // 스티커 목록 선택 상태와 어댑터
        enum class PresetType {
            /**
             * Keeps the sticker list's selection and adapter apart from CameraFrameMode.STICKER.
             */
            STICKER;

            var selectedIndex = -1
            var adapter: PresetAdapter? = null
        }

        /**
         * Pairs the PenStyles pen value with the palette's color resource. colorCode simply
         * returns the pen value.
         */
        enum class PenColor(val color: Int, val colorRes: Int) {
            RED(PenStyles.RED, R.color.pallet_color_red),
            ORANGE(PenStyles.ORANGE, R.color.pallet_color_orange),
            GREEN(PenStyles.GREEN, R.color.pallet_color_green),
            BLUE(PenStyles.BLUE, R.color.pallet_color_blue),
            VIOLET(PenStyles.VIOLET, R.color.pallet_color_violet),
            BLACK(PenStyles.BLACK, R.color.pallet_color_black),
            YELLOW(PenStyles.YELLOW, R.color.pallet_color_yellow),
            WHITE(PenStyles.WHITE, R.color.pallet_color_white)
            ;
            val colorCode: Int get() = color
        }

        /**
         * The index values 0 to 3 follow declaration order, so they equal each constant's ordinal.
         */
        enum class PenLine(val style: Int, val index: Int) {
            LINE1(PenStyles.LINE1, 0),
            LINE2(PenStyles.LINE2, 1),
            LINE3(PenStyles.LINE3, 2),
            LINE4(PenStyles.LINE4, 3)
        }
    }
}
