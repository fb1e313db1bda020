package com.wellatro.cms.thinkingmeme.activity

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.common.AppUtils
import app.core.AppGlobals
import app.core.PreferenceStore
import app.dialog.ConfirmDialog
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import app.dialog.SubMenuFragment
import app.home.pager.PageAdapter
import app.storage.StoragePaths
import app.ui.handlers.*
import com.google.gson.Gson
import com.meltenix.dravevel.pen.sample.android.ui.NoteView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import com.wellatro.cms.thinkingmeme.view.ZoomLayout
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kr.dravevel.sdk.ink.structure.Dot

/**
 * 여름학기(SUMMER_2022) 노트 화면 : 스마트펜 필기, 사진/앨범, 저장, 제출, 제출 취소.
 * 화면 모드(displayMode) 1 = 선택, 2 = 제출됨, 3 = 포트폴리오 보기, 4 = 사진, 5 = 펜 필기.
 * 동작은 대부분 app.ui.handlers 의 리스너/코루틴에 있고, 이 화면은 상태와 뷰 연결을 가진다.
 */
class NoteActivitySummer2022 : PenActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_PAGE_INDEX = 0
        const val PLAY_MESSAGE_WHAT = 1000
        const val REQUEST_CROP = 3

        @JvmStatic fun sendNextPlayMessage(activity: NoteActivitySummer2022) {
            activity.handler.sendEmptyMessageDelayed(PLAY_MESSAGE_WHAT, 300)
        }

        @JvmStatic fun isColorLayoutVisible(activity: NoteActivitySummer2022): Boolean =
            activity.findViewById<View>(R.id.color_layout).visibility == View.VISIBLE

        @JvmStatic fun isEraserButtonVisible(activity: NoteActivitySummer2022): Boolean =
            activity.findViewById<View>(R.id.eraser_selected).visibility == View.VISIBLE

        @JvmStatic fun getDatabase(activity: NoteActivitySummer2022): AppDatabase = AppDatabase.provider.getDatabase(activity)

        @JvmStatic fun getContentDownloadDialog(activity: NoteActivitySummer2022): DownloadDialog = activity.mContentDownloadDialog!!

        @JvmStatic fun getSubmenuDialog(activity: NoteActivitySummer2022): SubMenuFragment = activity.mSubmenuDialog!!

        // 페이지의 사진(image_save.jpg, thumbnail.jpg)을 지운다
        @JvmStatic fun deleteImageSaveFiles(activity: NoteActivitySummer2022, page: ItemPageComponent) {
            AppUtils.deleteRecursively(StoragePaths.getLocalDir(activity, page) + "image_save.jpg")
            AppUtils.deleteRecursively(StoragePaths.getLocalDir(activity, page) + "thumbnail.jpg")
        }

        // 사진 자르기 (문서 스캐너 : 결과 scan_path)
        @JvmStatic fun startCropActivity(activity: NoteActivitySummer2022, srcPath: String, savePath: String) {
            val intent = Intent(activity, ScannerActivity::class.java)
            activity.currentPhotoPath = savePath
            try {
                activity.startActivityForResult(intent, REQUEST_CROP)
            } catch (e: ActivityNotFoundException) {
                activity.showMessageDelayed(activity.getString(R.string.note_not_camera_app))
            }
        }
    }

    @JvmField var displayMode = 1
    @JvmField var isDrawing = false
    @JvmField var isPortfolioMode = false
    @JvmField var needSave = false
    lateinit var currentPageComponent: ItemPageComponent
    lateinit var mSubmitComponent: ItemPageComponent
    @JvmField val pageComponents = ArrayList<ItemPageComponent>()
    @JvmField var currentNoteBookId = -1
    @JvmField var currentSectionId3 = -1
    @JvmField var currentOwnerId3 = -1
    @JvmField var currentPenPageIndex = -1
    @JvmField var mNoteCode = ""
    @JvmField var endTime = 0L
    @JvmField var lastSaveTime = 0L
    @JvmField var lastSymbolId = ""
    @JvmField var branchId = ""
    @JvmField var pageStartTime = 0L
    @JvmField var currentPhotoPath = ""
    @JvmField var imageUri: Uri? = null
    @JvmField var bitmap: Bitmap? = null
    @JvmField var titleView: TextView? = null

    @JvmField var mAlertDialog: MessageDialog? = null
    @JvmField var mContentDownloadDialog: DownloadDialog? = null
    @JvmField var mSubmenuDialog: SubMenuFragment? = null
    @JvmField var mSubmitCancelDialog: ConfirmDialog? = null

    val mainScope = CoroutineScope(Dispatchers.Main)
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val handler = Handler(Looper.getMainLooper()) {
        if (it.what == PLAY_MESSAGE_WHAT) {
            noteView.play()
            sendNextPlayMessage(this)
        }
        true
    }

    private val pageAdapter by lazy { PageAdapter(TaskPagerSelector(this) as Function1<Int, Unit>) }
    private val noteView: NoteView get() = findViewById(R.id.note_view)
    private val pager: ViewPager2 get() = findViewById(R.id.pager_task_title)

    // 제출 뒤 돌아갈 모드, 화면 주소
    val saveState: Int get() = pageMode(currentPageComponent)
    val columnCount: Int get() = pageComponents.maxOfOrNull { it.penPageId } ?: 0
    val hasPendingSave: Boolean get() = needSave
    val coverBitmap: ItemPageComponent get() = currentPageComponent
    @get:JvmName("summerCdnUrl") val cdnUrl: String get() = getCdnUrl()
    @get:JvmName("summerAzureUrl") val azureUrl: String get() = getAzureUrl()
    @get:JvmName("mathDiaryPage") val isMathDiaryPage: Boolean get() = isMathDiaryPage()

    // 펜 점 : 현재 노트의 페이지이면 그리기
    private val dotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val dot = intent.getParcelableExtra<Dot>("dot") ?: return
            if (!::currentPageComponent.isInitialized) return
            val penDot = toPenDot(dot)
            val page = pageComponents.firstOrNull { it.noteId == penDot.paperId && it.penPageId == penDot.pageId } ?: return
            if (page !== currentPageComponent) selectPage(page, false)
            if (displayMode == 1) setMode(5)
            if (displayMode != 5) return
            penDot.color = penColors[mConfig.getInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase60k)] ?: "#000000"
            penDot.thickness = mConfig.getInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageTwo)
            penDot.mode = 1
            noteView.addDot(penDot)
            isDrawing = true
        }
    }

    fun getContext(): Context = this
    fun syncRepository(): Context = this
    fun getRootView(): View = findViewById(android.R.id.content)
    fun getMenuConfig(): ItemPageComponent? = if (::currentPageComponent.isInitialized) currentPageComponent else null
    fun findCachedView(id: Int): View? = findViewById(id)
    fun cdnUrl(): String = getCdnUrl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_summer2022)
        pager.adapter = pageAdapter
        pager.offscreenPageLimit = 3
        pager.setPageTransformer(PagerPageTransformer(this, resources.displayMetrics.widthPixels / 4))
        pager.registerOnPageChangeCallback(PagerPageChangeListener(this))
        noteView.setOnStrokeChangeListener(NoteStrokeRefreshListener(this))
        noteView.setOnTouchListener(EraserTouchListener(this))
        findViewById<ZoomLayout>(R.id.note_zoom_layout).setProgressCallback(ZoomLayoutListener(this))
        val clicks = mapOf(R.id.button_back to SummerExitClickListener(this), R.id.button_submenu to SubmenuClick(this),
            R.id.button_replay to NoteReplayClickListener(this), R.id.button_replay_stop to NoteStopClick(this),
            R.id.button_reload to ReloadStrokesClickListener(this), R.id.eraser_undo to UndoClickListener(this),
            R.id.eraser_redo to RedoClickListener(this), R.id.line_eraser_icon to SummerToggleListener(this),
            R.id.eraser_selected to NoteSummerToggleListener(this), R.id.button_color to SummerToggleClickListener(this),
            R.id.color_layout_close to NoteSecondToggleListener(this), R.id.button_save to SaveNoteClickListener(this),
            R.id.button_pen to PenConnectClick(this), R.id.button_camera to CameraCaptureClick(this),
            R.id.button_album to PickImageClickListener(this), R.id.button_crop to ExportImageClickListener(this),
            R.id.button_photo_delete to SaveImageClickListener(this), R.id.button_action to SubmitClick(this),
            R.id.button_submit_cancel to SubmitCancelClickListener(this), R.id.button_math_completed to SubmitClickListener(this))
        for ((id, listener) in clicks) findViewById<View>(id).setOnClickListener(listener)
        // 다시 보기를 마치면 필기를 다시 불러오고 제목 줄로 돌아간다
        findViewById<View>(R.id.button_reload).setOnClickListener {
            clicks.getValue(R.id.button_replay_stop).onClick(it)
            clicks.getValue(R.id.button_reload).onClick(it)
            for (id in listOf(R.id.replay_layout, R.id.replay_menu_layout)) show(id, false)
            for (id in listOf(R.id.title_layout, R.id.top_layout_shadow)) show(id, true)
        }
        // 색상, 굵기 버튼
        val colors = findViewById<LinearLayout>(R.id.color_list_layout)
        for (entry in penColors.entries.associate { it.value to it.key }.entries) {
            val view = View(this).apply { setBackgroundColor(Color.parseColor(entry.key)) }
            colors.addView(view, LinearLayout.LayoutParams(0, 80, 1f).apply { setMargins(8, 8, 8, 8) })
            view.setOnClickListener(ToolbarEntryClickListener(entry, this))
        }
        val sizes = linkedMapOf(R.id.pen_size_1 to AppGlobals.stageOne, R.id.pen_size_2 to AppGlobals.stageTwo, R.id.pen_size_3 to AppGlobals.stageFive)
        for (entry in sizes.entries) findViewById<View>(entry.key).setOnClickListener(SummerPageClickListener(entry, this))
        // StoragePaths 값이 없을 때 쓰는 기본값 : 학생, 학기, 코스, 레벨, 지점
        AppGlobals.userLevelData?.let {
            mNoteCode = AppGlobals.user.user_id; lastSaveTime = it.sem_id; endTime = it.top_cors_id; lastSymbolId = it.lv_cd; branchId = it.brch_id
        }
        showProgress("")
        mainScope.launch { InitDataCoroutine(this@NoteActivitySummer2022).run(this) }
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(dotReceiver, IntentFilter("action_pen_dot"))
        // 영상(WebViewActivity)을 보고 돌아왔으면 시청 시간을 보낸다
        val playUrl = mConfig.getString("KEY_VIDEO_PLAY_URL", "")
        if (playUrl.isNotEmpty() && ::currentPageComponent.isInitialized) {
            mConfig.putString("KEY_VIDEO_PLAY_URL", "")
            val vod = SendVodPlayTimeCoroutine2(this, mConfig.getString("KEY_VIDEO_PLAY_TYPE", ""), playUrl,
                mConfig.getInt("KEY_VIDEO_PLAY_LENGTH", 0), mConfig.getInt("KEY_VIDEO_PLAY_TIME", 0))
            mainScope.launch { vod.invoke(this) }
        }
    }

    override fun onPause() {
        super.onPause()
        try { unregisterReceiver(dotReceiver) } catch (e: Exception) {}
        handler.removeMessages(PLAY_MESSAGE_WHAT)
    }

    override fun onBackPressed() {
        findViewById<View>(R.id.button_back).performClick()
    }

    // 데이터 준비 뒤 : 페이지 목록, 첫 페이지(펜 페이지 번호가 같은 페이지)
    fun initNoteViews() {
        pageAdapter.pageDataList = pageComponents
        pageAdapter.notifyDataSetChanged()
        selectPage(pageComponents.firstOrNull { it.penPageId == currentPenPageIndex } ?: pageComponents[0], false)
    }

    fun initCurrentFlagPageSummer2022(noteBookId: Int) {
        selectPage(currentPageComponent, false)
    }

    fun setPageNumber(pageNumber: Int) {
        currentPenPageIndex = pageNumber
    }

    private fun pageMode(page: ItemPageComponent): Int = when {
        isPortfolioMode -> 3
        page.isSubmited -> 2
        File(StoragePaths.getLocalDir(this, page) + "image_save.jpg").exists() -> 4
        else -> 1
    }

    fun selectPage(page: ItemPageComponent, fromPager: Boolean) {
        currentPageComponent = page
        pageStartTime = System.currentTimeMillis() / 1000
        val index = pageComponents.indexOf(page)
        if (!fromPager && pager.currentItem != index) pager.setCurrentItem(index, false)
        noteView.loadPage(page.noteId, page.penPageId)
        val dir = if (page.isSubmited) StoragePaths.getStudyDirectory(this, page) else StoragePaths.buildPath(this, page)
        noteView.loadStrokes(dir + "pen_save.dat")
        isDrawing = false
        setMode(pageMode(page))
    }

    fun setMode(mode: Int) {
        displayMode = mode
        val page = currentPageComponent
        val imageDir = if (mode == 4) StoragePaths.getLocalDir(this, page) else StoragePaths.getStudyDirectory(this, page)
        val showImage = (mode == 4 || mode == 2 || mode == 3) && File(imageDir + "image_save.jpg").exists() && !File(imageDir + "pen_save.dat").exists()
        val image = findViewById<ImageView>(R.id.note_image)
        if (showImage) image.setImageBitmap(BitmapFactory.decodeFile(imageDir + "image_save.jpg"))
        image.visibility = if (showImage) View.VISIBLE else View.GONE
        show(R.id.select_layout, mode == 1)
        show(R.id.tool_layout, mode == 5)
        show(R.id.photo_menu_layout, mode == 4)
        show(R.id.button_action, mode == 4 || mode == 5)
        show(R.id.button_submit_cancel, mode == 2 && !page.isSubmitCompleted)
        val mathMenu = mode == 2 && isMathDiaryPage() && !page.isSubmitCompleted
        show(R.id.math_menu_layout, mathMenu)
        show(R.id.button_math_completed, mathMenu)
        findViewById<DelayButton>(R.id.button_action).text = getSubmitButtonText()
        if (mode != 5) toggleToolPanel(false)
        setEraserMode(false)
    }

    private fun show(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun refreshTitles() {
        titleView?.setTextColor(Color.parseColor("#222222"))
        titleView?.isSelected = true
    }

    fun switchTaskPage(next: Boolean) {
        val index = pager.currentItem + if (next) 1 else -1
        if (index in pageComponents.indices) pager.currentItem = index
    }

    fun toggleToolPanel(visible: Boolean) = show(R.id.color_layout, visible)

    fun setEraserMode(on: Boolean) = show(R.id.eraser_selected, on)

    fun selectPenColor(colorCode: Int) {
        mConfig.putInt("KEY_PEN_SETTING_COLOR", colorCode)
        toggleToolPanel(false)
        setEraserMode(false)
    }

    fun setPenSize(penSize: Int) {
        mConfig.putInt("KEY_PEN_SETTING_SIZE", penSize)
        toggleToolPanel(false)
    }

    fun getSubmitButtonText(): String = getString(if (displayMode == 4) R.string.summer_submit_photo else R.string.summer_submit_pen)

    fun isMathDiaryPage(): Boolean = ::currentPageComponent.isInitialized && currentPageComponent.assignment == "b"
    fun isStarted(): Boolean = currentPageComponent.startDate.take(10) <= SimpleDateFormat("yyyy-MM-dd").format(Date())
    fun isSubmitted(): Boolean = currentPageComponent.isSubmited
    fun isSubmittable(): Boolean = !currentPageComponent.isSubmitCompleted

    // 제출 확인 뒤 펜(SubmitProcessCoroutine) 또는 사진(SubmitProcessCoroutine2) 제출
    fun showSubmitDialog() {
        val dialog = ConfirmDialog(this)
        dialog.setBodyText(getString(R.string.summer_submit_confirm))
        dialog.showLeftButton(getString(R.string.button_no))
        dialog.showRightButton(getString(R.string.button_yes))
        dialog.setOnDismissListener {
            if (dialog.pendingResult != -1) return@setOnDismissListener
            if (!AppUtils.isNetworkConnected(this)) return@setOnDismissListener showAlert(getString(R.string.alert_connection_is_lost), "")
            showProgress(getString(R.string.submit_note_ing))
            mSubmitComponent = currentPageComponent
            val time = AtomicReference<Long?>(System.currentTimeMillis())
            mainScope.launch { if (displayMode == 4) SubmitProcessCoroutine2(this@NoteActivitySummer2022, time)(this) else SubmitProcessCoroutine(this@NoteActivitySummer2022, time)(this) }
        }
        if (!isFinishing) dialog.show()
    }

    fun showAlert(title: String, message: String) = showAlertDialog(title, message)

    fun showAlertDialog(title: String, message: String) {
        mAlertDialog?.dismiss()
        mAlertDialog = MessageDialog(this)
        mAlertDialog!!.setTitleAndMessage(title, message)
        if (!isFinishing) mAlertDialog!!.show()
    }

    // 다운로드한 필기 중 복사하지 못한 것이 있어도 화면은 연다
    fun showSaveSuccess() = initNoteViews()

    // 제출 자료를 다 받지 못함
    fun handleSubmitFinished(pendingSave: Boolean) {
        mAlertDialog?.dismiss()
        mAlertDialog = MessageDialog(this)
        mAlertDialog!!.setMessageAndButton(getString(R.string.message_not_content_data), getString(R.string.message_retry))
        mAlertDialog!!.setOnDismissListener(SummerDismissListener(this))
        if (!isFinishing) mAlertDialog!!.show()
    }

    fun finishLoading() = hideProgress()

    // 임시 필기 저장
    fun syncTempData(path: String, flag: String, page: ItemPageComponent, force: Boolean) {
        mainScope.launch { TemporaryDataSaver(this@NoteActivitySummer2022, page, path, flag, force)(this) }
    }

    fun saveComponentBlocking(page: ItemPageComponent) {
        runBlocking(block = SubmitPageCoroutine(this, page, null) as suspend CoroutineScope.() -> Any?)
    }

    fun setComponentAttrBlocking(page: ItemPageComponent) = saveComponentBlocking(page)

    fun getSubmitTitleBlocking(page: ItemPageComponent): String =
        runBlocking(block = MathDiarySubmitCompleteTask(this, page, null) as suspend CoroutineScope.() -> String)

    fun deleteImageSaveFiles(page: ItemPageComponent) = deleteImageSaveFiles(this, page)

    fun getPageSequenceLabel(page: ItemPageComponent): String = if (page.isTest) page.subOrderSeq else page.pageOrderSeq

    private fun submitUrl(page: ItemPageComponent, name: String): String = listOf("study_result", page.sem_id, page.top_cors_id, page.lv_cd,
        page.gameSeq, page.user_id, page.subComId, getPageSequenceLabel(page), "submit", name).joinToString(File.separator)

    fun getPenSaveImageUrl(page: ItemPageComponent, time: Long): String = submitUrl(page, "pen_save_$time.jpg")
    fun getPenSaveDataUrl(page: ItemPageComponent, time: Long): String = submitUrl(page, "pen_save_$time.dat")
    fun getThumbnailUrl(page: ItemPageComponent, time: Long): String = submitUrl(page, "thumbnail_$time.jpg")

    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
    fun toSubmitDate(time: Long): String = formatDate(time)
    fun getCurrentTimeString(): String = getCurrentDateTime()

    fun buildSubmitJson(pageOrderSeq: String, imageUrl: String, strokeUrl: String, thumbUrl: String): String = Gson().toJson(listOf(
        PageSubmitInfo(pageOrderSeq, "image_url", azureUrl + File.separator + imageUrl),
        PageSubmitInfo(pageOrderSeq, "pen_drawing_url", azureUrl + File.separator + strokeUrl),
        PageSubmitInfo(pageOrderSeq, "thumbnail_url", azureUrl + File.separator + thumbUrl),
        PageSubmitInfo(pageOrderSeq, "submit_type", "pen")))

    // 수학일기 제출 뒤 AR 저장소
    fun startStorageActivity(page: ItemPageComponent) {
        hideProgress()
        val intent = Intent(this, ARStorageActivity::class.java)
        intent.putExtra("sectionId", page.sectionId).putExtra("ownerId", page.ownerId)
        intent.putExtra("bookcodeId", page.noteId).putExtra("page_number", page.penPageId)
        startActivity(intent)
        finish()
    }

    // 1 = 앨범, 2 = 카메라, 3 = 자르기 : 페이지 사진(image_save.jpg, thumbnail.jpg)으로 저장
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || !::currentPageComponent.isInitialized) return
        val dir = StoragePaths.getLocalDir(this, currentPageComponent)
        try {
            val input = when (requestCode) {
                1 -> contentResolver.openInputStream(data?.data ?: return)
                2 -> File(currentPhotoPath).inputStream()
                REQUEST_CROP -> File(data?.getStringExtra("scan_path") ?: return).inputStream()
                else -> return
            }
            val image = input!!.use { BitmapFactory.decodeStream(it) }
            AppUtils.createDirectory(dir)
            FileOutputStream(dir + "image_save.jpg").use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            FileOutputStream(dir + "thumbnail.jpg").use { Bitmap.createScaledBitmap(image, 360, 468, true).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setMode(4)
        } catch (e: Exception) {
            showMessageDelayed(e.toString())
        }
    }
}
