/*
 * Shows the pages of one project assignment, each with its submit state and thumbnail, plus a
 * submit-complete button. onResume checks the user globals and the network connection, then calls
 * initData. initData reads the intent extras and loads content rows and group "a" pages from the
 * database on the IO dispatcher. It builds projectContentItems, then, back on the main dispatcher,
 * sets the title, deadline text, button state, empty state and list adapter. The companion
 * functions take the activity as an argument so that handler classes can work out an item's state
 * and image and show the submit dialog. sumbit_yn is shared state: initData settles it before the
 * item loop, because getItemState reads it for every page.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppLogger
import app.common.AppUtils
import app.common.AppConfigHelper
import app.core.AppGlobals
import app.core.ContentUtil
import app.core.PreferenceStore
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.home.pager.ProjectListAdapter
import app.lesson.LessonPage
import app.lesson.db.LessonContentDaoImpl
import app.lesson.db.LessonPageDaoImpl
import app.util.DateUtils
import app.ui.handlers.LogFormat
import app.ui.handlers.MiscUtils
import app.ui.handlers.PenActivity
import app.ui.handlers.ProjectListCloseListener
import app.ui.handlers.ProjectListSubmitListener
import app.ui.handlers.ProjectOpenAction
import app.ui.handlers.ProjectSubmitDismissListener
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ItemContentProject
import com.wellatro.cms.thinkingmeme.model.*
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

class ProjectListActivity : PenActivity() {
    /**
     * Screen updates after loading run in this main-thread scope; the database work inside
     * initData is handed to dispatcher and awaited.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    val dispatcher = Dispatchers.IO
    /**
     * Filled from the "week_seq" extra with a default of 0; 0 selects the plain project title and
     * skips the round/day labels.
     */
    private var week_seq = 1
    /**
     * Taken from the "assignment_value" extra; it decides isSubmitCompleted and which progress
     * setter initData calls.
     */
    private var com_div: String = ""
    /**
     * "Y" marks the project as submitted. While it is empty or "N", each initData refreshes it
     * from the "submit_yn" extra, and possibly from a single content row.
     */
    var sumbit_yn: String = ""
    /**
     * Compared against "총괄 평가" to choose the fixed title text.
     */
    private var topi_title : String = ""

    /**
     * 프로젝트의 main_com_id
     */
    private var main_com_id : String = ""

    /**
     * Built on first use; in the shown code that first use is inside the IO block of initData.
     */
    val database by lazy { AppDatabase.getInstance(this) }

    /**
     * Set only by setContentEmpty. When no item has a thumbnail but study time is still open, that
     * call is skipped and the previous value stays.
     */
    private  var isEmpty = false

    /**
     * Created only in onResume when the network is down; its dismissal finishes the activity.
     */
    lateinit var alertDialog3: MessageDialog

    /**
     * Replaced on every showSubmitDialog call, and the previous instance is dismissed first.
     */
    lateinit var submitDialog: ConfirmDialog

    /**
     * Cleared and refilled by each initData; the same list instance is handed to
     * ProjectListAdapter.
     */
    @JvmField var projectContentItems: ArrayList<ItemContentProject> = ArrayList()

    /**
     * getItemState returns NEED_SUBMIT, SUBMITTED or NOT_SUBMITTED; it starts from NOT_SUBMITTED.
     */
    enum class SubmitState {
        NONE,
        /**
         * 제출필요
         */
        NEED_SUBMIT,

        /**
         * 제출완료
         */
        SUBMITTED,

        /**
         * 미제출
         */
        NOT_SUBMITTED

    }

    /** 페이지 항목 상태 (SubmitState 값) */
    object ItemType {
        /**
         * Aliases that expose the two states as static fields to Java callers.
         */
        @JvmField val NEED_SUBMIT = SubmitState.NEED_SUBMIT
        @JvmField val SUBMITTED = SubmitState.SUBMITTED
    }

    /**
     * Reads and writes the same backing field as sumbit_yn, so outside classes see the value that
     * initData settled.
     */
    var submitYn: String
        get() = sumbit_yn
        set(value) { sumbit_yn = value }

    companion object {
        const val NO_INDEX = 0

        /** 모든 페이지를 냈으면 바로 제출 완료 확인창을 띄운다 */
        @JvmStatic
        fun doSubmitComplete(activity: ProjectListActivity) = showSubmitDialog(activity)

        // 페이지 제출 시 썸네일 url 속성이 있는지 확인, 없으면 로컬 썸네일 경로 사용
        @JvmStatic
        fun getImageInformation(activity: ProjectListActivity,page: LessonPage): String {
            // Picks the image source in order: the page's "thumbnail_url" submit element, then
            // getThumbnailValue, then a local jpg path built from the intent extras. Any exception
            // or OutOfMemoryError yields "".
            val imageInformation = try {
                val imageUri = if(activity.getThumbnailUrl(page).isNotEmpty()){
                    activity.getThumbnailUrl(page)
                }
                else if(activity.getThumbnailValue(page).isNotEmpty()){
                    activity.getThumbnailValue(page)
                }
                else{
                    // A missing "game_seq" extra becomes 0 and is passed on to the content path
                    // lookup.
                    val game_seq = activity.intent.getLongExtra("game_seq", 0)

                    val pen_code = activity.intent.getStringExtra("pen_code")

                    val fileName = activity.intent.getStringExtra("pen_content_url")
                    // beginName is the parent path of the content file name with a separator
                    // appended.
                    val beginName = AppUtils.getParentPath(
                        AppUtils.getFileName(fileName)
                    ) + File.separator
                    val brandCode = AppGlobals.getSelectedBrand(activity)
                    val contentFolderPath =
                        AppConfigHelper.getContentPath(brandCode, AppGlobals.user.user_id,
                            AppGlobals.userLevelData.sem_id.toString(),AppGlobals.userLevelData.lv_cd,game_seq)

                    // For example, pen_code "P1" and penPageIndex 3 end the path with "P1_3.jpg"
                    // inside the user's content folder.
                    contentFolderPath + File.separator + beginName + File.separator + pen_code + "_" + page.penPageIndex + ".jpg"
                }
                // The chosen string is turned into a file URI by AppUtils; the result is logged
                // and stored as the item's imageInformation.
                AppUtils.toFileUri(imageUri)
            }
            catch (e: Exception) {
                ""
            }
            catch (error: OutOfMemoryError) {
                ""
            }
            MiscUtils.logValue("getImageInformation : ", imageInformation)
            return imageInformation
        }

        @JvmStatic
        fun getItemState(activity: ProjectListActivity,page: LessonPage): SubmitState {
            var itemSubmitState: SubmitState = SubmitState.NOT_SUBMITTED

            // Any thumbnail value marks the page SUBMITTED, whatever its end date.
            if ((activity.getThumbnailUrl(page).isNotEmpty())||(activity.getThumbnailValue(page).isNotEmpty())) {
                itemSubmitState = SubmitState.SUBMITTED
            }
            else{
                // The server time string is read from preferences with "" as the default and
                // compared against the page's endDate.
                val serverTime = PreferenceStore.getInstance(activity.contextOrThrow).getString("KEY_SERVER_TIME", "")
                val isThePast = DateUtils.isAfter(DateUtils.parseDate(serverTime), page.endDate)

                LogFormat.appendAndLog(StringBuilder("LessonPage server3 : ").append(PreferenceStore.getInstance(activity.contextOrThrow)
                    .getString("KEY_SERVER_TIME", "")).append(" end_date : "), page.endDate)

                // Example: the end date is not yet past and sumbit_yn is "N", so the result is
                // NEED_SUBMIT. With sumbit_yn "Y" it stays NOT_SUBMITTED, and a past end date also
                // leaves NOT_SUBMITTED.
                if (!isThePast) { // 종료날짜가 지나지 않은 경우
                    if(!(activity.sumbit_yn.isNotEmpty() && activity.equalsNormalized(activity.sumbit_yn, "Y"))) {
                        itemSubmitState = SubmitState.NEED_SUBMIT
                    }
                }
            }

            return itemSubmitState
        }


        @JvmStatic
        fun showSubmitDialog(activity: ProjectListActivity) {
            // A lateinit field cannot be read before assignment, so the isInitialized check guards
            // the dismissal of an earlier dialog.
            if(activity::submitDialog.isInitialized) {
                activity.submitDialog.dismiss()
            }

            activity.submitDialog = ConfirmDialog(activity)
            // A non-cancelable dialog closes only through its buttons, which lead to the
            // ProjectSubmitDismissListener below.
            activity.submitDialog.setCancelable(false)

            /**
             * 프로젝트 제출완료 팝업창 타이틀 및 타입 변경
             */

            if (activity.isSubmitCompleted())
            {
                // The "마무리" and "총정리" projects get the completed-wording title, body and right
                // button; all others get the guide wording.
                activity.submitDialog.setTitles(
                    activity.getString(R.string.alert_submit_completed_title),""
                )
                activity.submitDialog.setBodyHtml(activity.getString(R.string.alert_submit_completed_bottom))
                activity.submitDialog.showRightButton(activity.getString(R.string.button_submit_completed_request))
            }
            else
            {
                activity.submitDialog.setTitles(
                    activity.getString(R.string.alert_guide_submit_completed_title),""
                )
                activity.submitDialog.setBodyHtml(activity.getString(R.string.alert_guide_submit_completed_bottom))
                activity.submitDialog.showRightButton(activity.getString(R.string.button_guide_submit_completed_request))
            }

            activity.submitDialog.showLeftButton(activity.getString(R.string.button_cancel))
            // What happens after the dialog closes is left to ProjectSubmitDismissListener, which
            // receives this activity.
            activity.submitDialog.setOnDismissListener(ProjectSubmitDismissListener(activity))
            // The dialog is not shown when the activity is already finishing.
            if (!activity.isFinishing) {
                activity.submitDialog.show()
            }
        }

        /**
         * Returns alertDialog3 as is; it exists only after onResume found no network.
         */
        @JvmStatic
        fun getAlertDialog(activity: ProjectListActivity) : MessageDialog
        {
            return activity.alertDialog3
        }
    }

    /**
     * Only the layout is set here. Data is loaded in onResume, so the list is rebuilt every time
     * the screen returns to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_list)

    }

    override fun onResume() {
        super.onResume()
        // Without the user or level globals, the code sends the user to SplashActivity with
        // CLEAR_TOP and skips loading entirely.
        if (AppGlobals.userLevelData == null || AppGlobals.user == null) {
            val intent = Intent()
            intent.setClass(this.contextOrThrow, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.contextOrThrow.startActivity(intent)
            return
        }
        if (!AppUtils.isNetworkConnected(this)) {
            // Any earlier offline dialog is dismissed so that only one is on screen.
            if (::alertDialog3.isInitialized) {
                alertDialog3.dismiss()
            }

            alertDialog3 = MessageDialog(this)
            alertDialog3.setMessage(getString(R.string.alert_connection_is_lost))
            alertDialog3.setCancelable(false)
            // Dismissing the offline message closes this screen, so no data is loaded while
            // disconnected.
            alertDialog3.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    finish()
                }
            })


            if (!this.isFinishing) {
                alertDialog3.show()
            }

            return
        }

        initData()
    }

    fun initData() {
        try {
            // Clearing first keeps repeated onResume calls from appending duplicate items.
            projectContentItems.clear()
            val game_seq = intent.getLongExtra("game_seq", 0)
            val pen_code = intent.getStringExtra("pen_code")
            val fileName = intent.getStringExtra("pen_content_url")
            this.week_seq = intent.getIntExtra("week_seq", 0)

            // Example: the field is "" and the extra is "N", giving "N". On a later resume where
            // the field is already "Y", it stays "Y".
            sumbit_yn = if (sumbit_yn.isNullOrEmpty() || sumbit_yn == "N") {
                intent.getStringExtra("submit_yn") ?: ""
            } else {
                sumbit_yn
            }

            this.topi_title = intent.getStringExtra("topic_title")?: ""
            this.com_div = intent.getStringExtra("assignment_value")?: ""
            this.main_com_id = intent.getStringExtra("main_com_id")?: ""
            val beginName = AppUtils.getParentPath(AppUtils.getFileName(fileName)) + File.separator
            AppLogger.logInfo("getContentFolder contentVersion: $beginName")
            // The async block runs on the IO dispatcher. Code after await() resumes on the main
            // scope, so every findViewById below runs on the UI thread.
            scope.launch {
                async(dispatcher) {

                    AppLogger.logInfo("contentList 1 : ")
                    val d = database.componentDao() as LessonContentDaoImpl
                    val contentList = d.findLessonContentsByGroup(
                        AppGlobals.user.user_id,
                        AppGlobals.userLevelData.sem_id.toString(),
                        AppGlobals.userLevelData.lv_cd,
                        game_seq.toString(),
                        this@ProjectListActivity.main_com_id,
                        "a")

                    // The content row's submitYn is used only when exactly one row matches and the
                    // value is still "N".
                    if(contentList.size == 1 && sumbit_yn == "N") {
                        sumbit_yn = contentList[0].submitYn
                    }

                    // 그룹 코드가 "a"인 페이지만 조회
                    val d2 = database.persistentDao() as LessonPageDaoImpl
                    val pages = d2.getLessonPages(AppGlobals.user.user_id,
                        AppGlobals.userLevelData.sem_id.toString(),
                        AppGlobals.userLevelData.lv_cd,
                        game_seq.toString(),
                        "a",)

                    synchronized(this) {
                        for (page: LessonPage in pages) {
                            val newItem = ItemContentProject()
                            newItem.contentTypeLabel = page.subComNm
                            if(pen_code != null) {
                                newItem.setPenCode(pen_code)
                            }
                            newItem.setTop_cors_id(AppGlobals.userLevelData.top_cors_id.toString())
                            newItem.data = page
                            // getItemState reads sumbit_yn, so the line above must run before this
                            // loop.
                            newItem.itemType = getItemState(this@ProjectListActivity,page)
                            newItem.imageInformation = getImageInformation(this@ProjectListActivity,page)
                            this@ProjectListActivity.projectContentItems.add(newItem)

                        }
                    }

                    try {
                        // When there are pages, pages.size is reported as summary progress for
                        // "총정리" and as closing progress for "마무리" or either spelling of "총괄 평가".
                        // Failures are ignored.
                        if (pages.size > 0) {

                            if (this@ProjectListActivity.com_div == "총정리") {
                                AppGlobals.setSummaryProgress(this@ProjectListActivity.contextOrThrow, AppGlobals.user.user_id, AppGlobals.userLevelData.sem_id.toString(), AppGlobals.userLevelData.lv_cd,AppGlobals.userLevelData.brch_id,pages.size)
                            } else if (this@ProjectListActivity.com_div == "마무리" || this@ProjectListActivity.com_div == "총괄 평가"|| this@ProjectListActivity.com_div == "총괄평가") {
                                AppGlobals.setClosingProgress(this@ProjectListActivity.contextOrThrow, AppGlobals.user.user_id, AppGlobals.userLevelData.sem_id.toString(), AppGlobals.userLevelData.lv_cd,AppGlobals.userLevelData.brch_id,pages.size)
                            }
                        }
                    } catch (e: Exception) {

                    }
                    // The value is used only as a completion signal for await().
                    true
                }.await()


                val topTitle = findViewById<TextView>(R.id.label_top_title)
                if(this@ProjectListActivity.topi_title == "총괄 평가") {
                    // The format string has no placeholder, so the title is the literal text and
                    // week_seq is unused here.
                    topTitle.text = String.format("총괄 평가", week_seq)
                }
                else {

                    if (this@ProjectListActivity.week_seq == 0) {
                        topTitle.text = getString(R.string.project_title)
                    }
                    else {
                        // The "AUTUMN_2022" preference selects a label that takes week_seq
                        // directly. Otherwise week_seq is split into a round label and a day
                        // within the round.
                        if(PreferenceStore.getInstance(this@ProjectListActivity.contextOrThrow).getBoolean("AUTUMN_2022", false)) {
                            topTitle.text = String.format(getString(R.string.project_title_label_autumn), week_seq)
                        } else if (AppGlobals.isNoisy(this@ProjectListActivity.contextOrThrow)){
                            topTitle.text = String.format(
                                getString(R.string.project_title_label_noisy) ,
                                ContentUtil.getRoundLabel(week_seq),
                                ContentUtil.getDayInRound(week_seq)
                            )
                        }
                        else {
                            topTitle.text = String.format(
                                getString(R.string.project_title_label) ,
                                ContentUtil.getRoundLabel(week_seq),
                                ContentUtil.getDayInRound(week_seq)
                            )
                        }
                    }
                }


                // The button wording follows the same completed/guide split as showSubmitDialog.
                if(isSubmitCompleted())
                {
                    val submitCompletedButton = findViewById<DelayButton>(R.id.submit_completed)
                    submitCompletedButton.text = getString(R.string.button_submit_completed_request)
                }
                else
                {
                    val submitCompletedButton = findViewById<DelayButton>(R.id.submit_completed)
                    submitCompletedButton.text = getString(R.string.button_guide_submit_completed_request)
                }

                LogFormat.appendAndLog(StringBuilder("@##@ sumbit_yn : "),sumbit_yn)
                // The button is enabled only when sumbit_yn is "N" and at least one item has
                // subSubmitYN or pageSubmitYN set. With any other non-empty value it is disabled
                // and the bottom bar is shown; with an empty value it is only disabled.
                if (sumbit_yn.isNotEmpty()) {
                    AppLogger.logInfo("isSubmit(projectContentItems) : ${isSubmitted(projectContentItems)}")
                    if (equalsNormalized(sumbit_yn, "N") && isSubmitted(projectContentItems)) {
                        val submitCompletedButton = findViewById<DelayButton>(R.id.submit_completed)
                        submitCompletedButton.isEnabled = true
                    } else {
                        val submitCompletedButton = findViewById<DelayButton>(R.id.submit_completed)
                        submitCompletedButton.isEnabled = false

                        val layoutBottomLayout = findViewById<LinearLayout>(R.id.layout_bottom)
                        layoutBottomLayout.isVisible = true

                    }

                } else {
                    val submitCompletedButton = findViewById<DelayButton>(R.id.submit_completed)
                    submitCompletedButton.isEnabled = false
                }

                var Project_D_Day: String? = null


                try {
                    Project_D_Day = intent.getStringExtra("Project_D_Day")

                    // The deadline label is filled only when the "Project_D_Day" extra starts with
                    // "-", using the first 10 characters of "Project_End_Day". An empty extra
                    // throws on [0] and is ignored.
                    if (Project_D_Day != null && Project_D_Day[0].toString() == "-") {

                        val label_deadline_info = findViewById<TextView>(R.id.label_deadline_info)
                        label_deadline_info.text = String.format(
                            getString(R.string.project_deadline_label),
                            intent.getStringExtra("Project_End_Day")?.substring(0, 10),
                            Project_D_Day
                        )
                    }
                } catch (e: Exception) {

                }

                val layoutDeadlineLayout = findViewById<LinearLayout>(R.id.layout_deadline)
                val labelDeadlineInfo = findViewById<TextView>(R.id.label_deadline_info)

                // The deadline row is visible only when the label above has text; it may be
                // re-shown below for submitted projects.
                layoutDeadlineLayout.isVisible = labelDeadlineInfo.text?.isNotEmpty() ?: false

                // i counts the items that have a thumbnail value, under the activity lock.
                var i = 0
                synchronized(this@ProjectListActivity) {
                    try {
                        for (am: ItemContentProject in projectContentItems) {
                            if (getThumbnailUrl(am.data).isNotEmpty()||(getThumbnailValue(am.data).isNotEmpty())) {
                                i += 1
                            }
                        }
                    } catch (e : Exception) {

                    }
                }

                // Any thumbnail means content is shown. With none, the empty view is shown only
                // when the first item is out of study time.
                if (i > 0) {
                    setContentEmpty(false)
                } else {
                    if (!hasStudyTime(projectContentItems)) {
                        setContentEmpty(true)
                    }
                }
                if(!isEmpty)
                {
                    val layoutContentEmpty = findViewById<Group>(R.id.layout_content_empty)
                    layoutContentEmpty.isVisible = false

                    // A submitted project hides the bottom bar and replaces the deadline text with
                    // the submitted-state message, then forces the deadline row visible.
                    if(equalsNormalized(sumbit_yn, "Y")) {
                        val layoutBottom = findViewById<LinearLayout>(R.id.layout_bottom)
                        layoutBottom.isVisible = false

                        if(isSubmitCompleted()) {
                            val DeadlineInfo = findViewById<TextView>(R.id.label_deadline_info)
                            DeadlineInfo.text = getString(R.string.project_state_submit_completed)
                        }
                        else
                        {
                            val DeadlineInfo = findViewById<TextView>(R.id.label_deadline_info)
                            DeadlineInfo.text = getString(R.string.project_state_guide_submit_completed)
                        }
                        val layoutDeadline = findViewById<LinearLayout>(R.id.layout_deadline)
                        layoutDeadline.isVisible = true
                        findViewById<TextView>(R.id.label_deadline_info).invalidate()
                    }
                    else {
                        // An unsubmitted project shows the bottom bar only while the first item is
                        // still within study time.
                        if (!hasStudyTime(projectContentItems)) {
                            val layoutBottom = findViewById<LinearLayout>(R.id.layout_bottom)
                            layoutBottom.isVisible = false
                        } else {
                            val layoutBottom = findViewById<LinearLayout>(R.id.layout_bottom)
                            layoutBottom.isVisible = true
                        }
                    }

                    // A one-column grid that lists projectContentItems. Taps are handled through
                    // ProjectOpenAction.
                    val layoutManager = GridLayoutManager(this@ProjectListActivity, 1)
                    findViewById<RecyclerView>(R.id.project_list_recycler).layoutManager = layoutManager
                    findViewById<RecyclerView>(R.id.project_list_recycler).adapter =
                        ProjectListAdapter(this@ProjectListActivity, projectContentItems, ProjectOpenAction(this@ProjectListActivity))
                }
                else
                {
                    // In the empty state the placeholder image is shown and the bottom bar hidden.
                    // The empty message is set only when there are no items at all.
                    val emptyImage = findViewById<ImageView>(R.id.empty_img_character)
                    emptyImage.isVisible = true

                    val layoutBottom = findViewById<LinearLayout>(R.id.layout_bottom)
                    layoutBottom.isVisible = false

                    try {
                        if (projectContentItems.isEmpty()) {
                            val DeadlineInfo = findViewById<TextView>(R.id.empty_label_message)
                            DeadlineInfo.text = getString(R.string.empty_content_label)
                        }
                    }
                    catch (e: Exception){

                    }
                }

                // Both click listeners are attached only after loading finishes. Until then, the
                // back row and submit button do nothing from this code.
                val label = findViewById<LinearLayout>(R.id.layout_back)
                label.setOnClickListener(ProjectListCloseListener(this@ProjectListActivity))
                val button = findViewById<DelayButton>(R.id.submit_completed)
                button.setOnClickListener(ProjectListSubmitListener(this@ProjectListActivity))
            }

        }
        catch(e : Exception)
        {
            // This catch covers only what is thrown before launch returns; the launched block runs
            // later, outside this try.
            AppLogger.logUserInfo(e.toString())
        }

    }

    /**
     * Returns the isStudyTime result of the first item only. An empty list or an exception gives
     * false.
     */
    private fun hasStudyTime( pages: List<ItemContentProject>): Boolean {
        synchronized(this) {
            try {
                for (page: ItemContentProject in pages) {
                    return page.isStudyTime(this@ProjectListActivity,page.data)
                }
            } catch (e : Exception) {
                return false
            }
            return false
        }
    }

    /**
     * Returns true as soon as any item has subSubmitYN or pageSubmitYN set; an empty list gives
     * false.
     */
    private fun isSubmitted(pages: List<ItemContentProject>): Boolean { // 이게 입력한 내용이 있는지 없는지 체크하는 부분
        var subSubmit = false

        synchronized(this) {
            try {
                for (page: ItemContentProject in pages) {
                    if (page.subSubmitYN || page.pageSubmitYN) {
                        subSubmit = true
                        break
                    }
                }
            } catch (e : Exception) {

            }
        }
        return subSubmit;
    }

    /**
     * Parses pageSubmit and returns the value of the "thumbnail_url" element, the last one if
     * several appear, or "" when none. The parse itself sits outside the try.
     */
    private fun getThumbnailUrl(page: LessonPage):String {
        var thumbnailUrl = ""

        val list: List<PageSubmitInfo> = parseSubmitInfo(page.pageSubmit)
        synchronized(this) {
            try {
                if (list.isNotEmpty()) {
                    for (element in list) {
                        if (element.element == "thumbnail_url") {
                            thumbnailUrl = element.element_value
                        }
                    }
                }
            }
            catch (e : Exception) {

            }
        }
        return thumbnailUrl
    }

    /**
     * Reads the same "thumbnail_url" element as getThumbnailUrl, but parses inside the try, so a
     * parse failure returns "".
     */
    private fun getThumbnailValue(page: LessonPage):String {
        var thumbnailValue = ""
        var returnThumbnailUrl = ""
        synchronized(this) {
            try {
                val list: List<PageSubmitInfo> = parseSubmitInfo(page.pageSubmit)
                if (list.isNotEmpty()) {
                    for (element in list) {
                        if (element.element == "thumbnail_url") {
                            thumbnailValue = element.element_value
                        }
                    }
                }

                if (thumbnailValue.isNotEmpty()) {
                    returnThumbnailUrl = thumbnailValue
                }
            }
            catch (e : Exception) {

            }
        }
        return returnThumbnailUrl
    }

    /**
     * True only for "마무리" and "총정리"; a "총괄 평가" project counts as closing for progress but gets the
     * guide wording here.
     */
    fun isSubmitCompleted() : Boolean {
        LogFormat.appendAndLog(StringBuilder("this.com_div  : "),this.com_div)

        return (this.com_div == "마무리") || (this.com_div == "총정리")
    }


    /**
     * Toggles the empty group and the list as opposites and records the choice in isEmpty, which
     * initData reads right after.
     */
    private fun setContentEmpty(empty: Boolean) {
        if(empty) {
            val contentEmpty = findViewById<Group>(R.id.layout_content_empty)
            contentEmpty.isVisible = true

            val recyclerView = findViewById<RecyclerView>(R.id.project_list_recycler)
            recyclerView.isVisible = false
        }
        else
        {
            val contentEmpty = findViewById<Group>(R.id.layout_content_empty)
            contentEmpty.isVisible = false

            val recyclerView = findViewById<RecyclerView>(R.id.project_list_recycler)
            recyclerView.isVisible = true
        }

        isEmpty=empty
    }

    /**
     * Calls findViewById on every call and returns null when the id is not in the current layout.
     */
    fun findViewCached(id: Int): android.view.View? = findViewById(id)
}
