package com.wellatro.cms.thinkingmeme.layout

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.layout.actions.AppDatabaseProvider
import app.layout.actions.BaseLayout
import app.layout.actions.DownloadDismissListener
import app.layout.actions.LanguageSelectDialog
import app.layout.actions.MainPageChangeCallback
import app.layout.actions.MainPageTransformer
import app.layout.actions.MainSplashRedirectListener
import app.layout.actions.MainStudyClickListener
import app.layout.actions.MainTabSelectedListener
import app.layout.actions.MainTouchListener
import app.layout.actions.PagerRefreshTask
import app.layout.actions.ResetDownloadFlag
import app.layout.actions.SpacingItemDecoration
import app.layout.actions.TaskClickHandler
import app.layout.actions.doTermExtend
import app.home.pager.MainPagerAdapter
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ItemMainProject
import com.wellatro.cms.thinkingmeme.model.ItemMathDiary
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.wellatro.cms.thinkingmeme.model.ItemWrongNote
import com.wellatro.cms.thinkingmeme.view.EdgeTextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.common.AppLogger
import app.common.AppUtils
import app.core.PreferenceStore
import app.core.AppGlobals
import app.core.ContentUtil
import app.dialog.ConfirmExtendDialog
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import app.dialog.PenOptionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DateUtils
import app.common.AppConfigHelper
import java.io.File
import java.lang.reflect.Type
import java.util.Locale
import app.sync.Synchronizer

class MainLayout(context: Context, attrs: AttributeSet?) : BaseLayout(context, attrs, 0) {
    enum class TaskType(val label: String) {
        NONE(""),
        MATH_DIARY("b"),
        MAIN_PROJECT("a"),
        WRONG_NOTE("c"),
        PORTFOLIO("portfolio"),
        SUMMARY("d"),
        PROJECT_COMPLETION("e"),
        SUMMATIVE_EVALUATION("f")
        ;
        // 포트폴리오 탭 이름 (수학일기 b, 오답노트 c)
        companion object {
            @JvmField val SUB_PROJECT = MATH_DIARY
            @JvmField val MISC = WRONG_NOTE
        }
    }
    
    // Task 필터링
    private fun applyTaskFilter(taskType: TaskType) {
        setCurrentTaskType(taskType)
        visibleTasks.clear()

        try {
            when (currentTaskType) {
                TaskType.MATH_DIARY -> visibleTasks.addAll(allTasks.filterIsInstance<ItemMathDiary>())
                TaskType.WRONG_NOTE -> visibleTasks.addAll(allTasks.filterIsInstance<ItemWrongNote>())
                TaskType.MAIN_PROJECT -> visibleTasks.addAll(allTasks.filterIsInstance<ItemMainProject>())
                else -> {}
            }
        } catch (_: Exception) {
        }

        try {
            findViewById<ViewPager2>(R.id.pager_task_character).apply {
                isClickable = false
                post(PagerRefreshTask(this@MainLayout))
            }
        } catch (_: Exception) {
        }
    }

    class TaskProgress {
        var total: Int = 0
        var count: Int = 0
        var index: Int = 0
        var name: String = "None"
    }

    val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val ioDispatcher = Dispatchers.IO

    private val databaseLazy = lazy(AppDatabaseProvider(context))

    private val mDatabase: AppDatabase
        get() = databaseLazy.value as AppDatabase

    var penCount = INITIAL_VALUE
    @JvmField var currentTaskType = TaskType.NONE
    @JvmField var selectedIndex = INITIAL_VALUE
    val allTasks = ArrayList<ItemTask>()
    val visibleTasks = ArrayList<ItemTask>()
    private val greetingMessages = ArrayList<String>()

    var firstCurrentWeek = false
    var delaySeconds = 0F
    var downloadAllowed = false

    lateinit var mAlertDialog: MessageDialog
    lateinit var mContentDownloadDialog: DownloadDialog
    lateinit var mPenOptionMenuDialog: PenOptionDialog
    lateinit var mConfirmExtendDialog: ConfirmExtendDialog
    @JvmField var pendingAction: Boolean = false

    init {
        AppLogger.logInfo("텝선택 : MainLayout")

        View.inflate(context, R.layout.layout_main, this)

        AppGlobals.userLevelData.run {

            // 인삿말 문구
            greetingMessages.clear()
            greetingMessages.addAll(
                mutableListOf(
                    context.getString(R.string.main_greeting_message_1),
                    context.getString(R.string.main_greeting_message_2),
                    context.getString(R.string.main_greeting_message_3),
                    context.getString(R.string.main_greeting_message_4),
                    context.getString(R.string.main_greeting_message_5)
                )
            )

            findViewById<TextView>(R.id.label_user_name).apply {
                text = String.format(
                    context.getString(R.string.main_user_name_text),
                    AppGlobals.getUserName()
                )
            }
            try {
                findViewById<TextView>(R.id.label_direction).apply {
                    val randomIndex = greetingMessages.indices.random()
                    text = greetingMessages[randomIndex]
                }
            } catch (e: Exception) {
                findViewById<TextView>(R.id.label_direction).text = ""

                AppLogger.logUserInfo(e.toString())
            }

            val defaultSideMargin =
                (70f * resources.displayMetrics.density).toInt()
            val expectedItemOffset =
                ((70f / 2 + 15f) * resources.displayMetrics.density).toInt() + defaultSideMargin

            findViewById<ViewPager2>(R.id.pager_task_character).apply {
                offscreenPageLimit = 1
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                adapter = MainPagerAdapter(visibleTasks, TaskClickHandler(this@MainLayout))
                setPageTransformer(MainPageTransformer(this@MainLayout, expectedItemOffset))
                addItemDecoration(SpacingItemDecoration(defaultSideMargin))
            }

            // 네오펜 연결유무 확인
            AppGlobals.getPenClient(mContext).run {
                if (isConnected) {
                    setNeoPenConnect(true)
                } else {
                    setNeoPenConnect(false)
                }
            }

            findViewById<ImageButton>(R.id.btn_neo_pen).setOnClickListener(
                MainStudyClickListener(this@MainLayout)
            )

            findViewById<TabLayout>(R.id.layout_tab).addOnTabSelectedListener(MainTabSelectedListener(this@MainLayout))

            findViewById<ViewPager2>(R.id.pager_task_character).registerOnPageChangeCallback(
                MainPageChangeCallback(this@MainLayout))

            // Default tab is main project
            findViewById<TabLayout>(R.id.layout_tab).getTabAt(1)?.select()

            // 주변부 터치
            LanguageSelectDialog(mContext).apply {
                onTouchEvent = MainTouchListener(this@MainLayout)
            }.let { dialog ->
                findViewById<ConstraintLayout>(R.id.task_root).setOnTouchListener(dialog)
            }

            firstCurrentWeek = true
            delaySeconds = 3.0f
            downloadAllowed = true
        }
    }

    private fun getCurrentTaskType(): TaskType {
        var currentTaskType = this.currentTaskType

        try {
            if (AppGlobals.qrCode.type.trim().lowercase(Locale.getDefault()) == "main") {
                if (AppGlobals.qrCode.assignment.isNotEmpty()) {
                    val taskType = AppGlobals.qrCode.assignment.trim().lowercase(Locale.getDefault())
                    if (taskType == TaskType.MATH_DIARY.label) {
                        currentTaskType = TaskType.MATH_DIARY
                        findViewById<TabLayout>(R.id.layout_tab).getTabAt(0)?.select()
                    } else if (taskType == TaskType.WRONG_NOTE.label) {
                        currentTaskType = TaskType.WRONG_NOTE
                        findViewById<TabLayout>(R.id.layout_tab).getTabAt(2)?.select()
                    } else {
                        currentTaskType = TaskType.MAIN_PROJECT
                        findViewById<TabLayout>(R.id.layout_tab).getTabAt(1)?.select()
                    }
                }
            }
        } catch (e: Exception) {
        }

        return currentTaskType
    }

    private fun getFinishCount(): Int {
        var count = 0

        try {
            count = AppGlobals.getDivFinishCount(
                mContext,
                AppGlobals.user.user_id,
                AppGlobals.userLevelData.sem_id.toString(),
                AppGlobals.userLevelData.lv_cd,
                AppGlobals.userLevelData.brch_id
            )
        } catch (_: Exception) {
        }

        return count
    }

    private fun getSummaryCount(): Int {
        var count = 0

        try {
            count = AppGlobals.getDivSummaryCount(
                mContext,
                AppGlobals.user.user_id,
                AppGlobals.userLevelData.sem_id.toString(),
                AppGlobals.userLevelData.lv_cd,
                AppGlobals.userLevelData.brch_id
            )
        } catch (_: Exception) {
        }

        return count
    }

    private fun setCurrentTaskType(value: TaskType) {
        setTaskBackground(R.color.transparent, R.color.transparent)

        when (value) {
            TaskType.MATH_DIARY -> setTaskBackground(
                R.drawable.bg_task_tab_01,
                R.drawable.task_bubble_01
            )

            TaskType.WRONG_NOTE -> setTaskBackground(
                R.drawable.bg_task_tab_03,
                R.drawable.task_bubble_03
            )

            TaskType.MAIN_PROJECT -> setTaskBackground(
                R.drawable.bg_task_tab_02,
                R.drawable.task_bubble_02
            )

            else -> {
            }
        }

        currentTaskType = value
    }

    private fun setNeoPenConnect(value: Boolean) {
        if (value) {
            penCount = 0
            updateNeoPenButton()
        } else {
            penCount = 0
            updateNeoPenButton()
        }
    }

    fun updateNeoPenButton() {
        AppGlobals.getPenClient(mContext).run {
            if (isConnected) {
                findViewById<ImageButton>(R.id.btn_neo_pen).alpha = 1.0f
                findViewById<ImageButton>(R.id.btn_neo_pen).setBackgroundResource(R.drawable.smart_pen_on)
                findViewById<ImageButton>(R.id.btn_neo_pen).isEnabled = true
                findViewById<TextView>(R.id.tv_neo_pen_count).text = penCount.toString()
                findViewById<LinearLayout>(R.id.layout_neo_pen_count).visibility =
                    if (penCount > 0) View.VISIBLE else View.GONE
            } else {
                findViewById<ImageButton>(R.id.btn_neo_pen).alpha = 0.8f
                findViewById<ImageButton>(R.id.btn_neo_pen).setBackgroundResource(R.drawable.smart_pen_off)
                findViewById<ImageButton>(R.id.btn_neo_pen).isEnabled = true
                findViewById<LinearLayout>(R.id.layout_neo_pen_count).visibility = View.GONE
            }
        }
    }

    fun parseJson(jsonString: String, type: Type): Any {
        return Gson().fromJson<Any>(jsonString, type)
    }

    fun isNoisyMode(): Boolean {
        return try {
            AppGlobals.getSelectedBrand(mContext).toString().lowercase(Locale.getDefault()) == "noisy"
        } catch (_: Exception) {
            false
        }
    }

    fun dismissDialogs() {
        try {
            if (this::mAlertDialog.isInitialized) mAlertDialog.dismiss()
            if (this::mContentDownloadDialog.isInitialized) mContentDownloadDialog.dismiss()
            if (this::mPenOptionMenuDialog.isInitialized) mPenOptionMenuDialog.dismiss()
        } catch (e: Exception) {
        }
    }

    fun hideHelpLayout() {
        findViewById<RelativeLayout>(R.id.label_help_layout).apply {
            clearAnimation()
            visibility = View.GONE
        }
    }

    fun getDDayText(data: ItemMainProject): String {
        return try {
            val nowDate = PreferenceStore.getInstance(mContext).getString("KEY_SERVER_TIME", "")
            val dateGap = DateUtils.daysBetween(
                DateUtils.parseDate(nowDate),
                data.endSubmitDate
            )

            if (dateGap >= 0) {
                val dGap = StringBuilder(dateGap.toString())
                dGap.insert(0, "-")
                dGap.toString()
            } else {
                val dGap = StringBuilder(dateGap.toString())
                dGap.replace(0, 1, "+")
                dGap.toString()
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun showHelpAnimation(view : View, label : TextView, item: ItemTask) {
        try {
            with(AlphaAnimation(1f, 0f)) {
                interpolator = AccelerateInterpolator()
                startOffset = 2000
                duration = 1000 / 2

                setAnimationListener (HelpAnimationListener(view))

                if((item.pageSize > 0 && item.submitCount >= item.pageSize)) {
                    view.clearAnimation()
                    if(item.com_div == "총정리" || item.com_div == "마무리" || item.com_div == "총괄 평가" || item.com_div == "총괄평가") {
                        label.text = context.getString(R.string.main_test_submit_help)
                    } else {
                        label.text = context.getString(R.string.main_project_submit_help)
                    }
                    view.visibility = View.VISIBLE
                    view.startAnimation(this)
                    AppLogger.logInfo("가을학기 버전")
                }
            }
        } catch (_: Exception) {
        }
    }

    fun setTaskBackground(resBackground: Int, resBubble: Int) {
        try {
            findViewById<ConstraintLayout>(R.id.task_root).setBackgroundResource(resBackground)
            findViewById<ImageView>(R.id.background_bubble).setBackgroundResource(resBubble)
        } catch (e: OutOfMemoryError) {
            Toast.makeText(mContext, "" + e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    // 액션 클래스(app.layout.actions)에서 쓰는 접근자
    val database: AppDatabase get() = mDatabase

    val itemSelectedIndex: Int get() = selectedIndex

    val taskType: TaskType get() = getCurrentTaskType()

    fun updateTaskView(taskType: TaskType) = applyTaskFilter(taskType)

    fun findCachedView(id: Int): View? = findViewById(id)

    /** 내려받은 컨텐츠로 과제 페이지를 채우고 컨텐츠 폴더 경로를 돌려준다, 없으면 "" */
    fun fetchContentPath(lvCd: String, semId: String, assignment: String, gameSeq: String): String {
        val path = AppConfigHelper.getContentPath(AppGlobals.getSelectedBrand(mContext), AppGlobals.user.user_id, semId, lvCd, gameSeq.toLong())
        return if (File(path).exists() && app.core.AssignmentRepository.getInstance().savePages(mContext, lvCd, semId, assignment, gameSeq) > 0) path else ""
    }

    /** 학습 폼 정보를 서버로 전송 (content_form_send) */
    fun sendContentForm(assignment: String, contentPath: String, gameSeq: String) =
        Synchronizer(mContext).sendContentFormSend(assignment, contentPath, gameSeq)

    // 액션 클래스의 확장 함수와 핸들러가 인스턴스로 부르는 형태
    fun readSummaryCount(): Int = getSummaryCount()

    fun readFinishCount(): Int = getFinishCount()

    fun showAlertDialog(alertMessage: String, refreshButtonMessage: String) = showAlertDialog(this, alertMessage, refreshButtonMessage)

    fun showAlertDialogWithDismiss(alertMessage: String, refreshButtonMessage: String) =
        showAlertDialogWithDismiss(this, alertMessage, refreshButtonMessage)

    fun openNoteActivity(sectionId: Int, ownerId: Int, noteId: Int, pageNumber: Int, isStorage: Boolean): Boolean =
        openNoteActivity(this, sectionId, ownerId, noteId, pageNumber, isStorage)

    fun downloadTaskContent(itemTask: ItemTask) = downloadTaskContent(this, itemTask)

    /** 지금 보이는 과제 페이지의 주 버튼 */
    val btnMain: View?
        get() = (findViewById<ViewPager2>(R.id.pager_task_character).getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(selectedIndex)?.itemView?.findViewById(R.id.layout_main_button)

    /** 기간 연장 뒤 선택된 과제 표시를 새로 그린다 */
    fun updateAssignmentStatus(itemTask: ItemTask) {
        findViewById<ViewPager2>(R.id.pager_task_character).adapter?.notifyItemChanged(selectedIndex)
        bindTaskView(this, selectedIndex)
    }

    /** 기간 연장 뒤 바로 학습을 시작한다 (컨텐츠 다운로드 후 노트 열기) */
    fun startPlayStep(itemTask: ItemTask) = downloadTaskContent(itemTask)

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_CODE = 0

        internal fun updatePenConnection(self: MainLayout, connected: Boolean) {
            self.penCount = INITIAL_VALUE
            self.setNeoPenConnect(connected)
        }

        @JvmStatic fun bindTaskView(self: MainLayout, position: Int) {
            self.findViewById<TextView>(R.id.label_submit_date).text = ""
            self.findViewById<TextView>(R.id.label_d_day).text = ""

            try {
                if (PreferenceStore.getInstance(self.mContext).getBoolean("AUTUMN_2022", false)) {
                    (self.visibleTasks[position] as ItemTask).run {
                        self.findViewById<EdgeTextView>(R.id.label_task_title).text =
                            String.format(
                                self.context.getString(R.string.main_task_title_label_autumn), weekIndex, weekTitle
                            )
                    }
                } else {
                    (self.visibleTasks[position] as ItemTask).run {
                        self.findViewById<EdgeTextView>(R.id.label_task_title).text =
                            String.format(
                                self.context.getString(R.string.main_task_title_label), ContentUtil.Companion.getRoundLabel(
                                    weekIndex
                                ), ContentUtil.Companion.getDayInRound(
                                    weekIndex
                                ), weekTitle)
                    }
                }

                when (self.visibleTasks[position]) {
                    //수학일기 과제
                    is ItemMathDiary -> {
                        (self.visibleTasks[position] as ItemMathDiary).run {
                            when (itemStatus) {
                                ItemTask.StatusValue.LOCK -> {
                                    self.findViewById<TextView>(R.id.label_submit_date).text =
                                        self.context.getString(R.string.main_submit_text_math_lock)
                                }

                                else -> {
                                    self.findViewById<TextView>(R.id.label_submit_date).text = ""
                                }
                            }
                        }
                    }
                    // 메인 프로젝트 과제
                    //프로젝트 공식과제
                    is ItemMainProject -> {
                        self.hideHelpLayout()
                        val item = (self.visibleTasks[position] as ItemMainProject)
                        when {
                            item.itemStatus == ItemTask.StatusValue.NEWOPEN || item.itemStatus == ItemTask.StatusValue.STUDYING -> {
                                val dateGapText = self.getDDayText(item)

                                try {
                                    if(item.com_div == "마무리" && self.isNoisyMode()) {
                                        self.findViewById<TextView>(R.id.label_submit_date).text =
                                            String.format(
                                                self.context.getString(R.string.main_submit_text_project_alone),
                                                item.startSubmitDate.substring(IntRange(0,9))
                                            )
                                    } else {
                                        self.findViewById<TextView>(R.id.label_submit_date).text =
                                            String.format(
                                                self.context.getString(R.string.main_submit_text_project_new),
                                                item.startSubmitDate.substring(IntRange(0,9)), item.endSubmitDate.substring(IntRange(0,9))
                                            )
                                    }
                                } catch (e: Exception) {
                                    self.findViewById<TextView>(R.id.label_submit_date).text = "-"
                                }

                                self.findViewById<TextView>(R.id.label_d_day).text =
                                    String.format(self.context.getString(R.string.main_d_day_label), dateGapText)

                                self.showHelpAnimation(
                                    self.findViewById<RelativeLayout>(R.id.label_help_layout),
                                    self.findViewById<TextView>(R.id.label_help),
                                    self.visibleTasks[position]
                                )
                            }

                            item.itemStatus == ItemTask.StatusValue.LOCK -> {
                                self.findViewById<TextView>(R.id.label_submit_date).text =
                                    self.context.getString(R.string.main_submit_text_project_lock)
                            }

                            else -> {
                                if (item.itemStatus == ItemTask.StatusValue.SUBMITTED) {
                                    val dateGapText = self.getDDayText(item)

                                    self.findViewById<TextView>(R.id.label_d_day).text =
                                        String.format(self.context.getString(R.string.main_d_day_label), dateGapText)

                                    self.showHelpAnimation(
                                        self.findViewById<RelativeLayout>(R.id.label_help_layout),
                                        self.findViewById<TextView>(R.id.label_help),
                                        self.visibleTasks[position]
                                    )
                                }

                                try {
                                    if(item.com_div == "마무리" && self.isNoisyMode()) {
                                        self.findViewById<TextView>(R.id.label_submit_date).text =
                                            String.format(
                                                self.context.getString(R.string.main_submit_text_project_alone),
                                                item.startSubmitDate.substring(IntRange(0,9))
                                            )
                                    } else {
                                        self.findViewById<TextView>(R.id.label_submit_date).text =
                                            String.format(
                                                self.context.getString(R.string.main_submit_text_project_new),
                                                item.startSubmitDate.substring(IntRange(0,9)), item.endSubmitDate.substring(IntRange(0,9))
                                            )
                                    }
                                } catch (e: Exception) {
                                    self.findViewById<TextView>(R.id.label_submit_date).text = "-"
                                }
                            }
                        }
                    }
                    // 오답 노트
                    is ItemWrongNote -> {
                        (self.visibleTasks[position] as ItemWrongNote).run {
                            when {
                                itemStatus == ItemTask.StatusValue.LOCK -> {
                                    self.findViewById<TextView>(R.id.label_submit_date).text =
                                        self.context.getString(R.string.main_submit_text_note_lock)
                                }

                                else -> {
                                    if (itemStatus == ItemTask.StatusValue.STUDYING) {
                                        self.showHelpAnimation(
                                            self.findViewById<RelativeLayout>(R.id.label_help_layout),
                                            self.findViewById<TextView>(R.id.label_help),
                                            self.visibleTasks[position]
                                        )
                                    }

                                    self.findViewById<TextView>(R.id.label_submit_date).text =
                                        String.format(
                                            self.context.getString(R.string.main_submit_text_note_new),
                                            wrongNoteCount
                                        )
                                }
                            }
                        }
                    }
                }

                self.findViewById<TextView>(R.id.label_submit_date).let { label ->
                    label.visibility = if (label.text.trim().isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }

                self.findViewById<LinearLayout>(R.id.layout_d_day).let { layout ->
                    layout.visibility = if (self.findViewById<TextView>(R.id.label_d_day).text.trim().isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                self.findViewById<ViewPager2>(R.id.pager_task_character).invalidate()
            } catch (e: Exception) {
                AppLogger.logUserInfo(e.toString())
            }
        }


        internal fun downloadTaskContent(self: MainLayout, itemTask: ItemTask) {
            if (!AppUtils.isNetworkConnected(self.mContext)) {
                if (self::mAlertDialog.isInitialized) self.mAlertDialog.dismiss()
                self.mAlertDialog = MessageDialog(self.mContext)
                self.mAlertDialog.setAlertMessage(self.mContext.getString(R.string.alert_connection_is_lost))
                self.mAlertDialog.setCancelable(false)
                self.mAlertDialog.show()
            } else if (!self.downloadAllowed) return
            else {
                self.downloadAllowed = false

                self.postDelayed(ResetDownloadFlag(self), (self.delaySeconds * 1000).toLong())

                val contentPath = AppConfigHelper.getContentPath(
                    AppGlobals.getSelectedBrand(self.mContext),
                    AppGlobals.user.user_id,
                    itemTask.sem_id,
                    itemTask.lv_cd,
                    itemTask.game_seq
                )
                val contentUrl = itemTask.content_url
                val penContentPath = AppConfigHelper.getPenContentPath(
                    AppGlobals.getSelectedBrand(self.mContext),
                    AppGlobals.user.user_id,
                    itemTask.sem_id,
                    itemTask.lv_cd,
                    itemTask.game_seq
                )
                val penContentUrl = itemTask.pen_content_url

                val requestList = ArrayList<DownloadDialog.RequestData>()

                AppLogger.logInfo("pathTMIL + File.separator + AppUtils.getListSpiltFileName(uriTMIL) : $contentPath${File.separator}${AppUtils.getFileName(contentUrl)}")
                requestList.add(DownloadDialog.RequestData(contentUrl, contentPath + File.separator + AppUtils.getFileName(contentUrl), "content"))
                requestList.add(DownloadDialog.RequestData(penContentUrl, penContentPath + File.separator + AppUtils.getFileName(penContentUrl), "pen_content"))

                (self.mContext as PenActivity).showProgress("")

                if (self::mContentDownloadDialog.isInitialized) self.mContentDownloadDialog.dismiss()
                self.mContentDownloadDialog = DownloadDialog(self.context)

                with(self.mContentDownloadDialog) {
                    var tempPath: String = ""

                    when (self.currentTaskType) {
                        TaskType.MATH_DIARY -> {
                            tempPath = TaskType.MATH_DIARY.label
                        }

                        TaskType.MAIN_PROJECT -> {
                            tempPath = TaskType.MAIN_PROJECT.label
                        }

                        TaskType.WRONG_NOTE -> {
                            tempPath = TaskType.WRONG_NOTE.label
                        }

                        else -> {
                        }
                    }

                    setCancelable(false)
                    resetState()
                    setDownloadInfo(itemTask.game_seq.toString(), tempPath)
                    setOnDismissListener(DownloadDismissListener(self, itemTask))

                    startDownload(requestList)
                }
            }
        }

        @JvmStatic fun loadTaskData(self: MainLayout, itemTask: ItemTask) {
            if (!AppUtils.isNetworkConnected(self.mContext)) {
                if (self::mAlertDialog.isInitialized) self.mAlertDialog.dismiss()
                self.mAlertDialog = MessageDialog(self.mContext)
                self.mAlertDialog.setAlertMessage(self.mContext.getString(R.string.alert_connection_is_lost))
                self.mAlertDialog.setCancelable(false)
                self.mAlertDialog.show()
            }

            (self.mContext as PenActivity).showProgress("")

            self.coroutineScope.launch(
                block = { self.doTermExtend(itemTask) }
            )
        }

        @JvmStatic fun getPenOptionMenuDialog(self: MainLayout): PenOptionDialog {
            return self.mPenOptionMenuDialog
        }

        internal fun getAlertDialog(self: MainLayout): MessageDialog {
            return self.mAlertDialog
        }

        internal fun getContentDownloadDialog(self: MainLayout): DownloadDialog {
            return self.mContentDownloadDialog
        }

        @JvmStatic fun getConfirmExtendDialog(self: MainLayout): ConfirmExtendDialog {
            return self.mConfirmExtendDialog
        }

        internal fun showAlertDialog(self: MainLayout, alertMessage : String, refreshButtonMessage : String) {
            if (self::mAlertDialog.isInitialized) self.mAlertDialog.dismiss()
            self.mAlertDialog = MessageDialog(self.mContext)
            self.mAlertDialog.setAlertMessage(alertMessage)
            self.mAlertDialog.setCancelable(false)
            if(refreshButtonMessage.isNotEmpty()) {
                self.mAlertDialog.setRefreshButtonText(refreshButtonMessage)
            }
            self.mAlertDialog.show()
        }

        internal fun showAlertDialogWithDismiss(self: MainLayout, alertMessage : String, refreshButtonMessage : String) {
            if (self::mAlertDialog.isInitialized) self.mAlertDialog.dismiss()
            self.mAlertDialog = MessageDialog(self.mContext)
            self.mAlertDialog.setAlertMessage(alertMessage)
            self.mAlertDialog.setCancelable(false)
            self.mAlertDialog.setOnDismissListener(MainSplashRedirectListener(self))

            if(refreshButtonMessage.isNotEmpty()) {
                self.mAlertDialog.setRefreshButtonText(refreshButtonMessage)
            }
            self.mAlertDialog.show()
        }

        internal fun openNoteActivity(self: MainLayout, contents_div_id : Int, proj_ownr_noti_reader_id : Int, content_id : Int, page_number : Int, isStorage : Boolean) : Boolean {
            var result = false

            if(contents_div_id > -1 && proj_ownr_noti_reader_id > -1 && content_id > -1 && page_number > -1) {
                if(PreferenceStore.getInstance(self.mContext).getBoolean("SUMMER_2022", false)) {
                    val activity = Intent()
                    activity.setClass(
                        self.mContext,
                        if (!isStorage) NoteActivitySummer2022::class.java else ARStorageActivity::class.java
                    )
                    activity.putExtra("sectionId", contents_div_id)
                    activity.putExtra("ownerId", proj_ownr_noti_reader_id)
                    activity.putExtra("bookcodeId", content_id)
                    activity.putExtra("page_number", page_number)
                    activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    self.mContext.startActivity(activity)
                    AppLogger.logInfo("여름학기 버전 NoteActivity")
                } else {
                    val activity = Intent()
                    activity.setClass(
                        self.mContext,
                        if (!isStorage) NoteActivity::class.java else ARStorageActivity::class.java
                    )
                    activity.putExtra("sectionId", contents_div_id)
                    activity.putExtra("ownerId", proj_ownr_noti_reader_id)
                    activity.putExtra("bookcodeId", content_id)
                    activity.putExtra("page_number", page_number)
                    activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    self.mContext.startActivity(activity)
                    AppLogger.logInfo("가을학기 버전 NoteActivity")
                }

                result = true
            }

            return result
        }

        internal fun readCurrentTaskType(self: MainLayout) : TaskType {
            return self.getCurrentTaskType()
        }

        internal fun readFinishCount(self: MainLayout) : Int {
            return self.getFinishCount()
        }

        internal fun readSummaryCount(self: MainLayout) : Int {
            return self.getSummaryCount()
        }

        internal fun getDatabase(self: MainLayout) : AppDatabase {
            return self.mDatabase
        }

        @JvmStatic fun selectTaskType(self: MainLayout, taskType : TaskType) {
            self.applyTaskFilter(taskType)
        }
    }
}
