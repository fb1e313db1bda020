/*
 * Shows a learner's list of wrong-answer notes for one week and lets them ask for completion of
 * that week. onResume first checks the global user data and redirects to the splash screen if it
 * is missing. Otherwise it copies the intent extras into fields, clears the list and launches
 * WrongNoteInitCoroutine on a main-thread scope. updateScreen turns the flags, submitYn,
 * teachingRequest and the list contents into the title, the submit button state and a new adapter.
 * showSubmitDialog opens a confirm dialog whose dismissal goes to WrongNoteSubmitDismissListener,
 * and the companion and property accessors expose this state as static or property-style entry
 * points.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ItemContentWrongNote
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import com.wellatro.cms.thinkingmeme.view.LinearLayoutManagerWrapper

import app.ui.handlers.PenActivity
import app.ui.handlers.WrongNoteOpenAction
import app.ui.handlers.WrongNoteSubmitDismissListener
import app.ui.handlers.WrongNoteInitCoroutine

import app.home.pager.WrongNoteListAdapter

import app.dialog.MessageDialog
import app.dialog.ConfirmDialog

import app.core.AppGlobals
import app.core.ContentUtil
import app.core.PreferenceStore

import app.common.AppLogger
import app.common.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import android.content.Context
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage

class WrongNoteListActivity : PenActivity() {
    /**
     * The database is opened lazily on first access, so creating the activity does no database
     * work until something reads this property.
     */
    val database by lazy { AppDatabase.provider.getDatabase(this) }

    /**
     * onResume launches the init coroutine in this scope, so its body starts on the UI thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    val dispatcher = Dispatchers.IO

    /**
     * This list object itself is handed to the adapter in updateScreen, and onResume clears it on
     * every resume before reloading.
     */
    @JvmField var wrongNotes: ArrayList<ItemContentWrongNote> = ArrayList<ItemContentWrongNote>()

    /**
     * Reading this through getAlertDialog before it is assigned throws
     * UninitializedPropertyAccessException, while alertDialog4 returns null instead.
     */
    lateinit var mAlertDialog: MessageDialog

    @JvmField var mSubmitDialog: ConfirmDialog? = null

    /**
     * onResume overwrites this from the "week_seq" extra every time, and it becomes 0 when the
     * extra is absent.
     */
    var weekSeq = 1

    var comDiv = ""
    /**
     * Refreshed from the intent only when empty or "N", so a value such as "Y" set later through
     * mSubmitYn survives a resume.
     */
    var submitYn = ""
    var mainComId = ""

    /**
     * Taken from the intent only while it is still empty; updateScreen branches on whether it
     * equals "0".
     */
    var teachingRequest = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wrong_note_list)
    }

    fun updateScreen() {
        val prefs = PreferenceStore.getInstance(contextOrThrow)
        // The first preference flag wins, then the noisy mode, then the default. The flag's format
        // gets the raw weekSeq, while the other two get a round label and a day-in-round derived
        // from it.
        if (prefs.getBoolean("AUTUMN_2022", false)) {
            findViewById<TextView>(R.id.label_top_wrong_note_title).text = String.format(
                getString(R.string.wrong_note_title_label_autumn),
                weekSeq
            )
        }
        else if (AppGlobals.isNoisy(contextOrThrow)) {
            findViewById<TextView>(R.id.label_top_wrong_note_title).text = String.format(
                getString(R.string.wrong_note_title_label_noisy),
                ContentUtil.getRoundLabel(weekSeq),
                ContentUtil.getDayInRound(weekSeq)
            )
        }
        else {
            findViewById<TextView>(R.id.label_top_wrong_note_title).text = String.format(
                getString(R.string.wrong_note_title_label),
                ContentUtil.getRoundLabel(weekSeq),
                ContentUtil.getDayInRound(weekSeq)
            )
        }

        // A new layout manager is attached on every call, replacing the previous one.
        val layoutManager = LinearLayoutManagerWrapper(this);
        findViewById<RecyclerView>(R.id.wrong_note_list_recycler).layoutManager = layoutManager

        if (isFinalStage()) {
            findViewById<DelayButton>(R.id.submit_completed).text =
                getString(R.string.button_submit_completed_request)
        } else {
            findViewById<DelayButton>(R.id.submit_completed).text =
                getString(R.string.button_guide_submit_completed_request)

        }
        // This flag goes to the adapter and becomes true only in the branch where teachingRequest
        // is non-empty and not "0".
        var isSubmitCompletedApplyEnabled = false
        val prefs2 = PreferenceStore.getInstance(contextOrThrow)
        // The second preference flag hides both bottom areas, whatever submitYn says.
        if (prefs2.getBoolean("SUMMER_2022", false)) {
            findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_deadline).visibility = View.GONE
            isSubmitCompletedApplyEnabled = false
        }
        else if (submitYn.isNotEmpty()) {
            // The scan locks on the activity, and an exception during it counts as "nothing
            // submitted". For example, teachingRequest "0" with one note whose pageSubmitYN is
            // true enables the button.
            if (isSameText(teachingRequest, "0") && synchronized(this) {
                    try {
                        wrongNotes.any { item -> item.subSubmitYN || item.pageSubmitYN }
                    } catch (ex: Exception) {
                        false
                    }
                }) {
                isSubmitCompletedApplyEnabled = false
                findViewById<DelayButton>(R.id.submit_completed).isEnabled = true
                findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_deadline).visibility = View.GONE
            } else if (isSameText(teachingRequest, "0")) {
                isSubmitCompletedApplyEnabled = false
                findViewById<DelayButton>(R.id.submit_completed).isEnabled = false
                findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_deadline).visibility = View.GONE
            } else {
                isSubmitCompletedApplyEnabled = true
                findViewById<DelayButton>(R.id.submit_completed).isEnabled = false
                findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
                findViewById<TextView>(R.id.label_deadline_info).text =
                    getString(R.string.project_state_guide_submit_completed)
                findViewById<LinearLayout>(R.id.layout_deadline).visibility =
                    if (findViewById<TextView>(R.id.label_deadline_info).text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        } else {
            isSubmitCompletedApplyEnabled = false
            findViewById<DelayButton>(R.id.submit_completed).isEnabled = false
            findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_deadline).visibility = View.GONE
        }

        // The adapter is rebuilt on every call, and each item's open action is bound to this
        // activity.
        findViewById<RecyclerView>(R.id.wrong_note_list_recycler).adapter = WrongNoteListAdapter(
            wrongNotes, isSubmitCompletedApplyEnabled, WrongNoteOpenAction(this@WrongNoteListActivity)::invoke
        )
    }

    /**
     * Any earlier dialog is dismissed before it is replaced. The title and button text depend on
     * isFinalStage, the body is the same for both, and the dialog is not shown once the activity
     * is finishing.
     */
    fun showSubmitDialog() {
        mSubmitDialog?.dismiss()
        mSubmitDialog = ConfirmDialog(this)
        mSubmitDialog!!.setCancelable(false)
        if (isFinalStage()) {
            mSubmitDialog!!.setTitles(getString(R.string.alert_submit_completed_title), "")
            mSubmitDialog!!.setBodyHtml(getString(R.string.alert_wrong_submit_completed_bottom))
            mSubmitDialog!!.showRightButton(getString(R.string.button_submit_completed_request))
        } else {
            mSubmitDialog!!.setTitles(getString(R.string.alert_guide_submit_completed_title), "")
            mSubmitDialog!!.setBodyHtml(getString(R.string.alert_wrong_submit_completed_bottom))
            mSubmitDialog!!.showRightButton(getString(R.string.button_guide_submit_completed_request))
        }
        mSubmitDialog!!.showLeftButton(getString(R.string.button_cancel))
        mSubmitDialog!!.setOnDismissListener(WrongNoteSubmitDismissListener(this@WrongNoteListActivity))
        if (isFinishing == false) mSubmitDialog!!.show()
    }

    override fun onResume() {
        super.onResume()

        // The early return keeps the intent extras from being read when the global user or level
        // data is null.
        if (AppGlobals.userLevelData == null || AppGlobals.user == null) {
            val intent = Intent()
            intent.setClass(contextOrThrow, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            contextOrThrow.startActivity(intent)
            return
        }

        // Clearing first stops notes from piling up across repeated resumes.
        wrongNotes.clear()

        // Defaults to 0 when the "game_seq" extra is missing.
        val wrongContentSeq = intent.getLongExtra("game_seq", 0)
        val penCode = intent.getStringExtra("pen_code")
        val contentUrl = intent.getStringExtra("pen_content_url")

        if (teachingRequest.length == 0)
            teachingRequest = intent.getStringExtra("teaching_request") ?: ""

        weekSeq = intent.getIntExtra("week_seq", 0)
        if (submitYn.length == 0 || submitYn == "N")
            submitYn = intent.getStringExtra("submit_yn") ?: ""

        intent.getStringExtra("topic_title")
        comDiv = intent.getStringExtra("assignment_value") ?: ""
        mainComId = intent.getStringExtra("main_com_id") ?: ""

        // Built from the parent path of the content URL's file name plus a separator, and only
        // logged here.
        val contentFolder = AppUtils.getParentPath(AppUtils.getFileName(contentUrl)) + File.separator
        AppLogger.logInfo("main_com_id : " + mainComId)
        AppLogger.logInfo("getContentFolder contentVersion: " + contentFolder)

        // The sequence and pen code are wrapped in Ref holders before being passed to the
        // coroutine, which runs inside the main scope.
        scope.launch(block = { WrongNoteInitCoroutine(this@WrongNoteListActivity, kotlin.jvm.internal.Ref.LongRef().apply { element = wrongContentSeq }, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = penCode }).run(this) })
    }

    /**
     * Returns true only when comDiv exactly equals one of the two stage labels, so an empty comDiv
     * gives false.
     */
    fun isFinalStage(): Boolean {
        var isFinal = false
        try {
            if (comDiv.equals("마무리") || comDiv.equals("총정리")) isFinal = true
            AppLogger.logInfo("this.com_div  : " + comDiv)
        } catch (ex: java.lang.Exception) {
        }
        return isFinal
    }

    enum class SubmitState {
        NONE
        , NEED_SUBMIT
        , SUBMITTED
    }

    // 제출 전 확인창 (WrongNoteSubmitListener)
    @JvmField var submitDialog: ConfirmDialog? = null

    /**
     * This gives a null-safe view of mAlertDialog, and the setter ignores null, so it cannot reset
     * the field.
     */
    var alertDialog4: MessageDialog?
        get() = if (::mAlertDialog.isInitialized) mAlertDialog else null
        set(value) { if (value != null) mAlertDialog = value }

    /**
     * mSubmitYn and mTeachingRequest are property aliases that read and write the same backing
     * fields.
     */
    var mSubmitYn: String
        get() = submitYn
        set(value) { submitYn = value }

    var mTeachingRequest: String
        get() = teachingRequest
        set(value) { teachingRequest = value }


    fun syncRepository(): Context = contextOrThrow

    // 제출 완료 후 서버와 동기화해 목록 데이터를 다시 받는다
    fun initWrongNotePage(): ResponseMessage = Synchronizer(contextOrThrow).synchronize(false)

    /**
     * Delegates directly to showMessageDelayed.
     */
    fun showMessage(message: String) = showMessageDelayed(message)

    companion object {
        const val DEFAULT_FLAG = 0x0

        // @JvmStatic makes these wrappers callable as static methods on the class.
        @JvmStatic
        fun updateScreen(activity: WrongNoteListActivity) = activity.updateScreen()

        @JvmStatic
        fun showSubmitDialog(activity: WrongNoteListActivity) = activity.showSubmitDialog()

        // Opens the same confirmation dialog as showSubmitDialog and does nothing more.
        @JvmStatic
        fun doSubmitComplete(activity: WrongNoteListActivity) = activity.showSubmitDialog()

        // Throws if mAlertDialog has not been assigned yet, unlike alertDialog4.
        @JvmStatic
        fun getAlertDialog(activity: WrongNoteListActivity): MessageDialog = activity.mAlertDialog
    }

    /**
     * Calls findViewById on every call and stores nothing.
     */
    fun findViewCached(id: Int): android.view.View? = findViewById(id)
}
