package com.wellatro.cms.thinkingmeme.activity

import android.app.Activity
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
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.common.AppLogger
import app.common.AppUtils
import app.core.AppGlobals
import app.core.PreferenceStore
import app.dialog.ConfirmDialog
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import app.home.pager.PageAdapter
import app.storage.StoragePaths
import app.ui.handlers.*
import app.util.DateUtils
import com.google.gson.Gson
import com.meltenix.dravevel.pen.sample.android.ui.NoteView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import com.wellatro.cms.thinkingmeme.view.ZoomLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.dravevel.sdk.ink.structure.Dot
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * 스마트펜 필기 화면 (가을학기 버전). 페이지 데이터를 불러와 필기를 그리고, 저장/제출/제출 취소/제출 완료를 한다.
 * 화면 모드(currentMode) : 1 미리보기, 2 사진 제출됨, 3 필기 제출됨, 4 사진 편집, 5 필기 중.
 * 일은 대부분 app.ui.handlers 의 리스너와 코루틴이 하고, 이 화면은 상태를 들고 뷰와 잇는다.
 */
class NoteActivity : PenActivity() {

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
        const val PLAY_MESSAGE_WHAT = 1001

        @JvmStatic fun getAlertDialog(a: NoteActivity): MessageDialog = a.mAlertDialog!!
        @JvmStatic fun getContentDownloadDialog(a: NoteActivity): DownloadDialog = a.mContentDownloadDialog!!
        @JvmStatic fun getDownloadDialog(a: NoteActivity): DownloadDialog = a.mContentDownloadDialog!!
        @JvmStatic fun getSubmitCancelDialog(a: NoteActivity): ConfirmDialog = a.mSubmitCancelDialog!!
        @JvmStatic fun getDatabase(a: NoteActivity): AppDatabase = AppDatabase.provider.getDatabase(a)
        @JvmStatic fun isColorLayoutVisible(a: NoteActivity): Boolean = a.findViewById<View>(R.id.note_color_layout).visibility == View.VISIBLE
        @JvmStatic fun isEraserButtonVisible(a: NoteActivity): Boolean = a.findViewById<View>(R.id.note_eraser_layout).visibility == View.VISIBLE
        @JvmStatic fun cancelSubmit(a: NoteActivity) = a.cancelSubmit()
        @JvmStatic fun runPageSubmit(a: NoteActivity, page: ItemPageComponent) = a.runPageSubmit(page)
        @JvmStatic fun showAlertDialog(a: NoteActivity, message: String, detail: String) = a.showAlertDialog(message, detail)

        // 제출 취소 확인 창 : 오른쪽(확인) 버튼이 pendingResult = -1
        @JvmStatic
        fun createSubmitCancelDialog(a: NoteActivity): ConfirmDialog {
            val dialog = ConfirmDialog(a)
            dialog.setBodyText(a.getString(R.string.alert_submit_cancel))
            dialog.showLeftButton(a.getString(R.string.button_cancel))
            dialog.showRightButton(a.getString(R.string.button_ok))
            return dialog
        }

        // 제출 뒤 : 수학일기는 바로 제출 완료, 아니면 남은 페이지가 없을 때 제출 완료를 묻는다
        @JvmStatic
        fun checkUnsubmittedPages(a: NoteActivity) {
            a.refreshPages()
            if (a.isDiaryPage() && !a.isSubmitCompleted) {
                a.scope.launch {
                    val result = withContext(a.ioDispatcher) { MathDiarySubmitCoroutine(a, a.currentPageComponent, null).invokeSuspend(Unit) as String }
                    if (result == "OK") {
                        a.showMessageDelayed(a.getString(R.string.toast_submit_completed))
                        a.setMode(a.saveStage) // 제출 완료 : 더 고칠 수 없다
                    } else a.showAlertDialog(a.getString(R.string.toast_submit_fail), result)
                }
            } else if (!a.isSubmitCompleted && a.pageComponents.none { !it.isSubmited() }) {
                a.showSubmitCompletedDialog()
            }
        }

        // 파일 받기가 끝나지 않았을 때
        @JvmStatic
        fun showCancelMenu(a: NoteActivity, isLoading: Boolean) {
            AppLogger.logInfo("download canceled : $isLoading")
            a.showAlertDialog(a.getString(R.string.content_preparation_failure_message), "")
            a.mAlertDialog?.setOnDismissListener(DismissFinishListener(a))
        }

        // 편집 중인 사진(제출하지 않은 것)을 지운다
        @JvmStatic
        fun deleteSavedImages(a: NoteActivity, page: ItemPageComponent) {
            val dir = StoragePaths.getPageDirectory(a, page)
            if (dir.isNotEmpty()) AppUtils.deleteRecursively(dir + "image_save.jpg")
        }

        @JvmStatic
        fun startImageCrop(a: NoteActivity, srcPath: String, savePath: String) {
            // 문서 스캐너로 다시 찍어 자른 사진 (결과 scan_path 는 onActivityResult 3 에서 image_save.jpg 로)
            a.startActivityForResult(Intent(a, ScannerActivity::class.java), 3)
        }

        @JvmStatic
        fun sendNextPlayMessage(a: NoteActivity) {
            a.handler.sendEmptyMessageDelayed(PLAY_MESSAGE_WHAT, 100L)
        }

        // 제출 파일의 저장소 경로 : study_result/학기/코스/레벨/게임/사용자/세부과제/페이지/submit/...
        private fun submitUrl(a: NoteActivity, page: ItemPageComponent, name: String): String {
            val sep = File.separator
            return "study_result" + sep + page.sem_id + sep + page.top_cors_id + sep + page.lv_cd + sep + page.gameSeq + sep +
                    page.user_id + sep + page.subComId + sep + a.getSubOrderLabel(page) + sep + "submit" + sep + name
        }

        @JvmStatic fun buildPenSaveUrl(a: NoteActivity, page: ItemPageComponent, time: Long) = submitUrl(a, page, String.format("pen_save_%d.jpg", time))
        @JvmStatic fun buildPenDataUrl(a: NoteActivity, page: ItemPageComponent, time: Long) = submitUrl(a, page, String.format("pen_save_%d.dat", time))
        @JvmStatic fun buildThumbnailUrl(a: NoteActivity, page: ItemPageComponent, time: Long) = submitUrl(a, page, String.format("thumbnail_%d.jpg", time))
    }

    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val backgroundContext: CoroutineContext = Dispatchers.IO

    @JvmField var currentMode = 1
    @JvmField var saveStage = 1
    @JvmField var currentPageComponent = ItemPageComponent()
    @JvmField var pageComponent = ItemPageComponent()
    @JvmField var mSubmitPage = ItemPageComponent()
    @JvmField val pageComponents = ArrayList<ItemPageComponent>()
    @JvmField var pageIndex = -1L
    @JvmField var currentNoteBookId = -1
    @JvmField var currentSectionId2 = -1
    @JvmField var currentOwnerId2 = -1
    @JvmField var isActive = false
    @JvmField var isLoading = false
    @JvmField var isPortfolio = false
    @JvmField var noteTitle = ""
    // StoragePaths 값을 읽지 못했을 때 쓰는 기본값 (학기, 코스, 레벨, 사용자, 지점)
    @JvmField var createTime = 0L
    @JvmField var lastSyncTime = 0L
    @JvmField var lastTitle = ""
    @JvmField var currentNoteName = ""
    @JvmField var branchId = ""
    @JvmField var pageStartTime = 0L
    @JvmField var cdnUrl = ""
    @JvmField var fileBaseUrl = ""
    @JvmField var mAlertDialog: MessageDialog? = null
    @JvmField var mContentDownloadDialog: DownloadDialog? = null
    @JvmField var mSubmitCancelDialog: ConfirmDialog? = null
    @JvmField var currentPhotoPath: String? = null
    @JvmField var imageUri: Uri? = null
    @JvmField var coverBitmap: Bitmap? = null
    @JvmField var currentTitleTextView: TextView? = null
    @JvmField val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == PLAY_MESSAGE_WHAT) {
            noteView().play()
            sendNextPlayMessage(this)
        }
        true
    }
    @JvmField val handler2 = Handler(Looper.getMainLooper())

    val submitCancelDialog: ConfirmDialog get() = mSubmitCancelDialog!!
    val isSubmitCompleted: Boolean get() = try { currentPageComponent.isSubmitCompleted() } catch (e: Exception) { false }
    // 포트폴리오에서 열었거나 제출 완료한 과제(submit_completed = "Y")면 보기만 한다
    private val readOnly: Boolean get() = isPortfolio || noteTitle == "Y"

    @Suppress("UNCHECKED_CAST")
    private val pageAdapter = PageAdapter(PagerPageSelector(this) as Function1<Int, Unit>)

    // 모드마다 보이는 도구
    private val modeTools = mapOf(
        R.id.note_pen to setOf(1), R.id.note_gallery to setOf(1), R.id.note_camera to setOf(1),
        R.id.note_crop to setOf(4), R.id.note_image_cancel to setOf(4),
        R.id.note_save to setOf(5), R.id.note_load to setOf(5), R.id.note_color to setOf(5), R.id.note_eraser to setOf(5),
        R.id.note_replay to setOf(1, 3, 5), R.id.note_stop to setOf(1, 3, 5)
    )

    // 펜 점 : PenActivity 와 같은 방송(action_pen_dot)을 받아 필기 화면에 그린다
    private val dotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getParcelableExtra<Dot>("dot")?.let { drawDot(it) }
        }
    }

    fun getContext(): Context = this
    fun requireContext(): Context = this
    fun findViewCached(id: Int): View? = findViewById(id)
    fun findCachedView(id: Int): View? = findViewById(id)
    fun getSaveStage(): Int = saveStage
    private fun noteView(): NoteView = findViewById(R.id.note_view)
    private fun pager(): ViewPager2 = findViewById(R.id.pager_task_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note)
        cdnUrl = getCdnUrl()
        fileBaseUrl = getCdnUrl()
        pager().adapter = pageAdapter
        pager().registerOnPageChangeCallback(PagerPageChangeListener2(this))
        pager().setPageTransformer(PagerPageTransformer2(this, 0))
        findViewById<ZoomLayout>(R.id.note_zoom_layout).setProgressCallback(ZoomSideListener(this))
        noteView().setOnTouchListener(NoteTouchListener(this))
        noteView().setOnStrokeChangeListener(NoteStrokeChangeListener(this))
        val listeners = mapOf(
            R.id.note_back to NoteBackClickListener(this), R.id.note_complete to ConnectionLostClickListener(this),
            R.id.note_pen to PenConnectClickListener(this), R.id.note_gallery to NoteImagePickClickListener(this),
            R.id.note_camera to CaptureImageClickListener(this), R.id.note_crop to NoteSaveClickListener(this),
            R.id.note_image_cancel to NoteSubmitListener(this), R.id.note_save to NoteSaveClickListener2(this),
            R.id.note_load to NoteLoadClickListener(this), R.id.note_color to NoteToggleClickListener(this),
            R.id.note_color_close to NoteToggleClickListener2(this), R.id.note_color_layout to NoteTrayToggleClick(this),
            R.id.note_eraser to NoteMenuToggleClick(this), R.id.note_eraser_close to NoteToggleClick(this),
            R.id.eraser_undo to NoteUndoClickListener(this), R.id.eraser_redo to NoteRedoClickListener(this),
            R.id.note_replay to ReplayClickListener(this), R.id.note_stop to NoteStopClickListener(this)
        )
        for ((id, listener) in listeners) findViewById<View>(id).setOnClickListener(listener)
        val colors = mapOf(
            findViewById<View>(R.id.pen_red_button) to AppGlobals.codeBase10k, findViewById<View>(R.id.pen_orange_button) to AppGlobals.codeBase20k,
            findViewById<View>(R.id.pen_green_button) to AppGlobals.codeBase30k, findViewById<View>(R.id.pen_blue_button) to AppGlobals.codeBase40k,
            findViewById<View>(R.id.pen_violet_button) to AppGlobals.codeBase50k, findViewById<View>(R.id.pen_black_button) to AppGlobals.codeBase60k,
            findViewById<View>(R.id.pen_yellow_button) to AppGlobals.codeBase70k
        )
        for (entry in colors.entries) entry.key.setOnClickListener(NoteEntryClickListener(entry, this))
        val sizes = mapOf(
            findViewById<View>(R.id.pen_line01_button) to AppGlobals.stageOne, findViewById<View>(R.id.pen_line02_button) to AppGlobals.stageTwo,
            findViewById<View>(R.id.pen_line03_button) to AppGlobals.stageFive, findViewById<View>(R.id.pen_line04_button) to AppGlobals.stageTen,
            findViewById<View>(R.id.pen_line05_button) to AppGlobals.stageTwenty
        )
        for (entry in sizes.entries) entry.key.setOnClickListener(PageEntryClickListener(entry, this))
        val prefs = PreferenceStore.getInstance(this)
        selectTool(prefs.getInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase60k))
        setSelectSize(prefs.getInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageTwo))
        AppGlobals.userLevelData?.let {
            currentNoteName = AppGlobals.user.user_id; createTime = it.sem_id; lastTitle = it.lv_cd; lastSyncTime = it.top_cors_id; branchId = it.brch_id
        }
        initCurrentData()
    }

    // 페이지 데이터 읽기(NoteInitDataContinuation) 뒤 파일 받기와 화면 준비(NoteInitDataCoroutine)
    private fun initCurrentData() {
        showProgress("")
        scope.launch {
            isLoading = withContext(ioDispatcher) { NoteInitDataContinuation(this@NoteActivity, null).invokeSuspend(Unit) as Boolean }
            NoteInitDataCoroutine(this@NoteActivity).invoke(this)
        }
    }

    fun initNoteView() {
        refreshPages()
        val index = pageComponents.indexOfFirst { it.penPageId.toLong() == pageIndex }.coerceAtLeast(DEFAULT_PAGE_INDEX)
        if (pageComponents.isEmpty()) return
        pager().setCurrentItem(index, false)
        selectPage(pageComponents[index], true)
    }

    fun refreshPages() {
        pageAdapter.pageDataList = pageComponents
        pageAdapter.notifyDataSetChanged()
    }

    fun setPageNumber(pageNumber: Int) {
        pageIndex = pageNumber.toLong()
    }

    fun selectPage(page: ItemPageComponent, fromPager: Boolean) {
        if (fromPager && page === currentPageComponent) return
        if (currentMode == 5) NoteSaveClickListener2(this).onClick(null)
        handler.removeMessages(PLAY_MESSAGE_WHAT)
        currentPageComponent = page
        pageComponent = page
        mSubmitPage = page
        pageIndex = page.penPageId.toLong() // 지금 보이는 펜 페이지 : 제출 뒤(NoteSubmitCoroutine) 이 페이지를 제출했는지 견준다
        pageStartTime = System.currentTimeMillis() / 1000
        setMode(1)
    }

    fun movePagerTask(next: Boolean) {
        val index = pager().currentItem + if (next) 1 else -1
        if (index in pageComponents.indices) pager().currentItem = index
    }

    // 제출한 페이지는 제출 종류(submit_type)에 따라 2(사진) 또는 3(필기), 아니면 1
    private fun homeMode(): Int {
        if (!currentPageComponent.isSubmited()) return 1
        val infos = parseSubmitInfo(currentPageComponent.pageSubmitData)
        return if (infos.isNotEmpty() && equalsNormalized(infos.last().element_value, "pen")) 3 else 2
    }

    // 제출 폴더에 있으면 그 파일, 없으면 페이지 폴더의 파일
    private fun pageFile(name: String): String {
        val submitted = StoragePaths.getSubmitPath(this, currentPageComponent) + name
        return if (currentMode <= 3 && File(submitted).exists()) submitted else StoragePaths.getPageDirectory(this, currentPageComponent) + name
    }

    fun setMode(mode: Int) {
        currentMode = if (mode <= 3) homeMode() else mode
        if (currentMode <= 3) saveStage = currentMode
        AppLogger.logInfo("setMode : " + MiscUtils.modeName(currentMode))
        setEraserMode(false)
        toggleColorPanel(false)
        val page = currentPageComponent
        if (currentMode == 2 || currentMode == 4) {
            noteView().setImageBitmap(BitmapFactory.decodeFile(pageFile("image_save.jpg")))
        } else {
            noteView().loadSmartPenPage(page.noteId, page.penPageId)
            noteView().loadStrokes(pageFile("pen_save.dat"))
        }
        for ((id, modes) in modeTools) {
            findViewById<View>(id).visibility = if (currentMode in modes && (!readOnly || id == R.id.note_replay || id == R.id.note_stop)) View.VISIBLE else View.GONE
        }
        val button = findViewById<DelayButton>(R.id.button_action)
        button.text = getSubmitButtonText()
        button.visibility = if (readOnly || isSubmitCompleted) View.GONE else View.VISIBLE
        button.setOnClickListener(if (page.isSubmited()) NoteDialogClickListener(this) else NoteSubmitClickListener(this))
        findViewById<View>(R.id.note_complete).visibility =
            if (!readOnly && !isSubmitCompleted && pageComponents.any { it.isSubmited() }) View.VISIBLE else View.GONE
        refreshTitleColors()
    }

    fun getSubmitButtonText(): String = try {
        getString(
            when {
                currentPageComponent.isSubmitCompleted() -> R.string.project_state_submit_completed
                currentPageComponent.isSubmited() -> R.string.note_submit_cancel
                else -> R.string.camera_submit_right
            }
        )
    } catch (e: Exception) {
        getString(R.string.camera_submit_right)
    }

    fun refreshTitleColors() {
        currentTitleTextView?.setTextColor(Color.parseColor(if (currentPageComponent.isSubmited()) "#4ba8e4" else "#000000"))
    }

    fun setEraserMode(isEraser: Boolean) {
        findViewById<View>(R.id.note_eraser_layout).visibility = if (isEraser) View.VISIBLE else View.GONE
    }

    fun toggleColorPanel(isShow: Boolean) {
        findViewById<View>(R.id.note_color_layout).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // 펜 색상 선택
    fun selectTool(colorCode: Int) {
        PreferenceStore.getInstance(this).putInt("KEY_PEN_SETTING_COLOR", colorCode)
        val icons = mapOf(
            AppGlobals.codeBase10k to R.id.select_red_icon, AppGlobals.codeBase20k to R.id.select_orange_icon,
            AppGlobals.codeBase30k to R.id.select_green_icon, AppGlobals.codeBase40k to R.id.select_blue_icon,
            AppGlobals.codeBase50k to R.id.select_violet_icon, AppGlobals.codeBase60k to R.id.select_black_icon,
            AppGlobals.codeBase70k to R.id.select_yellow_icon
        )
        for ((code, id) in icons) findViewById<ImageView>(id).visibility = if (code == colorCode) View.VISIBLE else View.GONE
        toggleColorPanel(false)
    }

    // 펜 굵기 선택
    fun setSelectSize(stage: Int) {
        PreferenceStore.getInstance(this).putInt("KEY_PEN_SETTING_SIZE", stage)
        val icons = mapOf(
            AppGlobals.stageOne to R.id.select_line01_icon, AppGlobals.stageTwo to R.id.select_line02_icon,
            AppGlobals.stageFive to R.id.select_line03_icon, AppGlobals.stageTen to R.id.select_line04_icon,
            AppGlobals.stageTwenty to R.id.select_line05_icon
        )
        for ((size, id) in icons) findViewById<ImageView>(id).visibility = if (size == stage) View.VISIBLE else View.GONE
    }

    // 펜 점 그리기 : 제출하지 않은 페이지에서만. 다른 페이지에 쓰면 그 페이지로 옮긴다
    private fun drawDot(dot: Dot) {
        if (readOnly || currentMode == 4) return
        if (dot.pageId != currentPageComponent.penPageId) {
            val index = pageComponents.indexOfFirst { it.penPageId == dot.pageId && it.noteId == dot.noteId }
            if (index < 0) return
            pager().setCurrentItem(index, false)
            selectPage(pageComponents[index], true)
        }
        if (currentMode == 1) setMode(5)
        if (currentMode != 5) return
        val penDot = toPenDot(dot)
        val prefs = PreferenceStore.getInstance(this)
        penDot.color = penColors[prefs.getInt("KEY_PEN_SETTING_COLOR", AppGlobals.codeBase60k)] ?: "#000000"
        penDot.thickness = prefs.getInt("KEY_PEN_SETTING_SIZE", AppGlobals.stageTwo)
        penDot.mode = 1
        noteView().addDot(penDot)
    }

    // 임시 필기 데이터 기록 (upload : "Y" 올려야 함, "N" 서버에서 받은 것)
    fun syncTemporaryData(localPath: String, upload: String, page: ItemPageComponent, forceUpdate: Boolean) {
        scope.launch { TemporaryDataSave(this@NoteActivity, page, localPath, upload, forceUpdate).invoke(this) }
    }

    // 임시 데이터를 만든 시각
    fun getCurrentPenName(): String = getCurrentDateTime()

    fun getSubOrderLabel(page: ItemPageComponent): String {
        val label = if (page.isTest) page.subOrderSeq else page.pageOrderSeq
        return if (label.isNullOrEmpty()) "0" else label
    }

    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))

    fun buildSubmitFileName(time: Long): String = String.format("image_save_%d.jpg", time)

    fun buildSubmitInfoJson(pageOrderSeq: String, penSaveUrl: String, penDataUrl: String, thumbUrl: String): String {
        val sep = File.separator
        return Gson().toJson(
            arrayListOf(
                PageSubmitInfo(pageOrderSeq, "pen_drawing_url", fileBaseUrl + sep + penDataUrl),
                PageSubmitInfo(pageOrderSeq, "image_url", fileBaseUrl + sep + penSaveUrl),
                PageSubmitInfo(pageOrderSeq, "thumbnail_url", fileBaseUrl + sep + thumbUrl),
                PageSubmitInfo(pageOrderSeq, "submit_type", "pen")
            )
        )
    }

    fun sumStudyTime(pages: ArrayList<ItemPageComponent>): Int = pages.sumOf { it.studyTime.toIntOrNull() ?: 0 }

    fun isDiaryPage(): Boolean = currentPageComponent.assignmentValue == "b"
    fun isSubmitted(): Boolean = currentPageComponent.isSubmited()

    // 오답노트는 수업 시작일이 지나야 제출할 수 있다
    fun isStartDateReached(): Boolean = try {
        DateUtils.isAfter(DateUtils.parseDate(PreferenceStore.getInstance(this).getString("KEY_SERVER_TIME", "")), currentPageComponent.startDate)
    } catch (e: Exception) {
        false
    }

    // 페이지 제출 정보를 DB 에 저장 (I/O 스레드에서 부른다)
    fun runPageSubmit(page: ItemPageComponent) {
        SubmitPageUpdate(this, page, null).invokeSuspend(Unit)
    }

    fun updateLessonData() {
        runOnUiThread { refreshPages() }
    }

    fun submitNote() {
        if (!AppUtils.isNetworkConnected(this)) {
            showAlertDialog(getString(R.string.alert_connection_is_lost), "")
            return
        }
        showProgress(getString(R.string.submit_note_ing))
        mSubmitPage = currentPageComponent
        val timestamp = Ref.LongRef()
        timestamp.element = System.currentTimeMillis()
        scope.launch {
            if (currentMode == 4) DoSubmitProcessCoroutine(this@NoteActivity, timestamp).invoke(this)
            else NoteSubmitCoroutine(this@NoteActivity, timestamp).submit(this)
        }
    }

    fun cancelSubmit() {
        showProgress(getString(R.string.submit_note_cancel_ing))
        scope.launch { SubmitCancelJob(this, this@NoteActivity).run() }
    }

    // 과제 전체 제출 완료 요청
    fun showSubmitCompletedDialog() {
        val dialog = ConfirmDialog(this)
        dialog.setTitles(getString(R.string.alert_submit_completed_title), "")
        val bottom = if (currentPageComponent.assignment == "c") R.string.alert_wrong_submit_completed_bottom else R.string.alert_submit_completed_bottom
        dialog.setHtmlMessages(getString(R.string.alert_submit_completed_top), getString(bottom))
        dialog.showLeftButton(getString(R.string.button_cancel))
        dialog.showRightButton(getString(R.string.button_submit_completed_request))
        dialog.setOnDismissListener { if (dialog.pendingResult == -1) doSubmitComplete() }
        if (!isFinishing) dialog.show()
    }

    private fun doSubmitComplete() {
        showProgress(getString(R.string.submit_completed_ing))
        scope.launch {
            val result = withContext(ioDispatcher) {
                (if (currentPageComponent.assignment == "c") WrongSubmitCompleteTask(this@NoteActivity, null).invokeSuspend(Unit)
                else NoteSubmitCompleteTask(this@NoteActivity, currentPageComponent, null).invokeSuspend(Unit)) as String
            }
            hideProgress()
            if (result == "OK") {
                showMessageDelayed(getString(R.string.toast_submit_completed))
                finish()
            } else {
                showAlertDialog(getString(R.string.toast_submit_fail), result)
            }
        }
    }

    fun showAlertDialog(message: String, detail: String) {
        mAlertDialog?.dismiss()
        val dialog = MessageDialog(this)
        mAlertDialog = dialog
        dialog.setTitleAndMessage(message, detail)
        if (!isFinishing) dialog.show()
    }

    // 다른 기기의 필기를 받지 못한 페이지가 있을 때 : 알리고 화면을 연다
    fun showTemporaryDownloadFailDialog() {
        showAlertDialog(getString(R.string.note_temporary_download_fail), "")
        mAlertDialog?.setOnDismissListener { initNoteView() }
    }

    // 1 앨범에서 고른 사진, 2 카메라로 찍은 사진 → 페이지 폴더의 image_save.jpg (3 자르기는 그 파일에 바로 쓴다)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pager().isClickable = true
        if (resultCode != Activity.RESULT_OK) return
        val dir = StoragePaths.getPageDirectory(this, currentPageComponent)
        try {
            when (requestCode) {
                1 -> contentResolver.openInputStream(data?.data ?: return)?.use { input -> File(dir + "image_save.jpg").outputStream().use { input.copyTo(it) } }
                2 -> AppUtils.copyFileIfPossible(File(currentPhotoPath ?: return), File(dir + "image_save.jpg"))
                3 -> AppUtils.copyFileIfPossible(File(data?.getStringExtra("scan_path") ?: return), File(dir + "image_save.jpg"))
            }
            val image = BitmapFactory.decodeFile(dir + "image_save.jpg") ?: return
            File(dir + "thumbnail.jpg").outputStream().use { Bitmap.createScaledBitmap(image, 360, 468, true).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setMode(4)
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("action_pen_dot")
        registerReceiver(dotReceiver, filter)
        // 영상(WebViewActivity)을 보고 돌아왔으면 시청 시간을 보낸다
        val config = PreferenceStore.getInstance(this)
        val playUrl = config.getString("KEY_VIDEO_PLAY_URL", "")
        if (playUrl.isNotEmpty()) {
            config.putString("KEY_VIDEO_PLAY_URL", "")
            val playType = config.getString("KEY_VIDEO_PLAY_TYPE", "")
            val length = config.getInt("KEY_VIDEO_PLAY_LENGTH", 0)
            val time = config.getInt("KEY_VIDEO_PLAY_TIME", 0)
            scope.launch { sendVodPlayTime(this@NoteActivity, playType, playUrl, length, time) }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(dotReceiver)
        } catch (e: Exception) {
        }
        handler.removeMessages(PLAY_MESSAGE_WHAT)
        if (currentMode == 5) NoteSaveClickListener2(this).onClick(null)
    }

    override fun onBackPressed() {
        NoteBackClickListener(this).onClick(null)
    }
}
