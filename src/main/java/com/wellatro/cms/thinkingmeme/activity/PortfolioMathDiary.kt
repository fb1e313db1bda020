/*
 * Shows a diary page either as a zoomable 2D note (viewMode 1) or as an AR view (viewMode 2).
 * onCreate copies the user's level ids from AppGlobals and starts SubmitDataLoader on a
 * main-thread coroutine. initViews, also reachable through the companion, wires the back button
 * and both context menus and loads the portfolio. It sets up page views only when that load leaves
 * a currentItem. changeViewMode decides whether a switch is allowed, setViewMode performs it, and
 * every view lookup goes through viewCache.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.app.Dialog
import android.os.Bundle
import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ARItem
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import com.wellatro.cms.thinkingmeme.view.ZoomLayout
import app.ui.handlers.ArStorageDialogListener
import app.ui.handlers.PenActivity
import app.ui.handlers.ContextMenuDialog
import app.ui.handlers.DiaryCloseListener
import app.ui.handlers.PortfolioDialogListener
import app.ui.handlers.PortfolioMathLoader
import app.ui.handlers.PortfolioMathSetup
import app.ui.handlers.SecondaryContextMenuDialog
import app.ui.handlers.SubmitDataLoader
import app.core.AppGlobals
import app.dialog.DownloadDialog
import app.dialog.MessageDialog
import app.common.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 다이어리를 2D 노트 화면과 AR 화면으로 보여준다.
 */

 class PortfolioMathDiary: PenActivity() {

    //2D 와 AR 중 현재 화면의 뷰 모드
    @JvmField var viewMode: Int = 1
    /**
     * Created on first use by findViewCached; maps resource ids to the views already found.
     */
    var viewCache: HashMap<Int, View>? = null

    /**
     * Coroutines launched here start on the main thread; lazyDispatchers and lazyDispatcher expose
     * the IO dispatcher for blocking work.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    val lazyDispatchers = Dispatchers.IO

    /**
     * The database instance is fetched on first access, so nothing touches the database until a
     * helper reads this property.
     */
    val lazyDatabase by lazy {AppDatabase.getInstance(this)}

    /**
     * -1 means no index chosen yet; sheetIndex is set through loadSheet.
     */
    @JvmField var pageIndex = -1
    @JvmField var noteIndex = -1
    @JvmField var arIndex = -1
    @JvmField var sheetIndex = -1

    /**
     * Filled from AppGlobals in onCreate; any field not reached before an exception keeps its -1
     * or empty default.
     */
    @JvmField var semId:Long = -1
    @JvmField var topCorsId:Long = -1
    @JvmField var brchId = ""
    @JvmField var userId = ""
    var contentId = ""

    @JvmField var currentItem: ARItem? = null
    @JvmField var pages: ArrayList<ItemPageComponent> = ArrayList()

    /**
     * Total used by the "current / total" page indicator; stays 1 until something assigns it.
     */
    @JvmField var pageCount = 1
    /**
     * Dialog currently shown by showMessage, kept so the next call can dismiss it first.
     */
    var dialog: MessageDialog? = null
    var pageHelper: Dialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio_math_diary)

        // Assignments run in order, so a failing read leaves the earlier fields updated and the
        // later ones at their defaults.
        try {
            semId = AppGlobals.userLevelData.sem_id
            topCorsId = AppGlobals.userLevelData.top_cors_id
            val lvCd: String = AppGlobals.userLevelData.lv_cd
            brchId = AppGlobals.userLevelData.brch_id
            userId = AppGlobals.user.user_id
        } catch (e: Exception) {
        }

        // onCreate returns right away, and SubmitDataLoader runs inside the launched coroutine on
        // the main dispatcher.
        scope.launch(block = { SubmitDataLoader(this@PortfolioMathDiary).invokeSuspend() })

    }

    /**
     * 뒤로가기 버튼과 터치 리스너를 연결하고 포트폴리오를 불러온다.
     */
    internal fun initViews() {
        val contextMenu = ContextMenuDialog(this)
        contextMenu.listener = PortfolioDialogListener(this)
        val secondaryContextMenu = SecondaryContextMenuDialog(this)
        secondaryContextMenu.listener = ArStorageDialogListener(this)
        val loader = PortfolioMathLoader(this)
        val setup = PortfolioMathSetup(this, secondaryContextMenu, contextMenu)
        findViewCached<ConstraintLayout>(R.id.port_math_title_area)!!.visibility = View.VISIBLE
        (findViewCached<ImageButton>(R.id.port_math_back)!!).setOnClickListener(DiaryCloseListener(this))
        // currentItem is checked right after this call, so the top bar, its touch handling and
        // setupViews appear only when loading produced an item.
        loader.loadPortfolio()
        // Indicator starts on page 1, e.g. pageCount 2 gives "1 / 2"; both the top bar and the
        // indicator pass touches to the secondary context menu.
        if (currentItem != null) {
            (findViewCached<TextView>(R.id.port_math_indicator)!!).text = String.format("%d / %d", 1, pageCount)
            findViewCached<ConstraintLayout>(R.id.port_math_top)!!.visibility = View.VISIBLE
            (findViewCached<ConstraintLayout>(R.id.port_math_top)!!).setOnTouchListener(secondaryContextMenu)
            (findViewCached<TextView>(R.id.port_math_indicator)!!).setOnTouchListener(secondaryContextMenu)
            setup.setupViews()
        }
    }

    /**
     * 현재 모드에 따라 2D 노트 화면과 AR 화면을 전환한다.
     *
     * @param toNote 2D 노트 화면으로 돌아가려면 true
     */
    internal fun changeViewMode(toNote: Boolean) {
        // viewMode 1 maps to branch 0 (note) and 2 to branch 1 (AR); any other mode does nothing.
        // Note to AR needs toNote false and a loaded item, while AR to note needs toNote true.
        when (viewMode - 1) {
            0 -> {
                if (!toNote && currentItem != null) {
                    setViewMode(2)
                }
            }
            1 -> {
                if (toNote) {
                    setViewMode(1)
                }
            }
        }
    }

    /**
     * 메시지를 표시하는 함수
     *
     * @param message 표시할 메시지
     * @param callback 메시지 다이얼로그가 닫힐 때 호출될 콜백 함수
     */
    fun showMessage(message: String, callback: () -> Unit) {
        // Dismissing the old dialog fires its own dismiss listener, so its callback runs before
        // the new dialog opens.
        dialog?.dismiss()
        val messageDialog = MessageDialog(context)
        messageDialog.setMessage(message)
        // Back press and outside touches cannot close it, so the callback runs only when the
        // dialog is dismissed in code or by its own controls.
        messageDialog.setCancelable(false)
        messageDialog.setOnDismissListener { callback() }

        if ("".isNotEmpty()) {
            messageDialog.setButtonText("")
        }
        messageDialog.show()
        dialog = messageDialog
    }


    /**
     * 다이어리 화면 모드를 변경하는 데 사용되는 함수입니다.
     * @param mode  변경할 모드를 나타내는 Int 값
     */
    fun setViewMode(mode: Int) {
        // Mode is stored before the views change; any mode other than 1 or 2 is stored and logged
        // but changes no view.
        viewMode = mode
        AppLogger.logInfo("모드 변경 " + viewMode)
        when (viewMode - 1) {
            0 -> {
                findViewCached<ZoomLayout>(R.id.port_math_zoom_note)!!.visibility = View.VISIBLE
                findViewCached<ConstraintLayout>(R.id.port_math_ar)!!.visibility = View.GONE
                // Each return to the note view starts unzoomed.
                findViewCached<ZoomLayout>(R.id.port_math_zoom_note)!!.resetZoom()
                (findViewCached<TextView>(R.id.port_math_indicator)!!).text = String.format("%d / %d", 1, pageCount)
            }
            1 -> {
                findViewCached<ZoomLayout>(R.id.port_math_zoom_note)!!.visibility = View.GONE
                findViewCached<ConstraintLayout>(R.id.port_math_ar)!!.visibility = View.VISIBLE
                (findViewCached<TextView>(R.id.port_math_indicator)!!).text = String.format("%d / %d", 2, pageCount)
            }
        }
    }

    /**
     * 주어진 ID를 가진 [View] 객체를 찾아서 반환합니다.
     * 이전에 찾은 View는 캐시 된 것을 반환합니다.
     *
     * @param res_id [View] 객체를 찾기 위한 ID입니다.
     * @return [View] 객체
     * @see View
     */
    fun <T : View> findViewCached(res_id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup result is stored as null, so a missing id is searched again on every call.
        if (viewCache!![res_id] == null) {
            viewCache!![res_id] = findViewById(res_id)
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // uses the result.
        @Suppress("UNCHECKED_CAST")
        return viewCache!![res_id] as T?
    }

    // 주차 (첫 페이지의 week_seq, 제목 표시용)
    @JvmField var levelCode = ""

    /**
     * Lets showMessage and helpers use the activity itself as the Context.
     */
    val context: Context get() = this

    val lazyDispatcher get() = lazyDispatchers

    /** 펜 페이지 번호를 현재 시트로 정한다 */
    fun loadSheet(index: Int) {
        // Only records the index; no view is refreshed here.
        sheetIndex = index
    }

    /**
     * JvmStatic lets Java-side handlers reach these instance methods by passing the diary;
     * handleBackPress with true returns to the note view.
     */
    companion object {
        /** 다이얼로그 확인(true: 2D 노트 화면) / 취소(false: AR 화면) */
        @JvmStatic
        fun handleBackPress(diary: PortfolioMathDiary, toNote: Boolean) = diary.changeViewMode(toNote)

        @JvmStatic
        fun initViews(diary: PortfolioMathDiary) = diary.initViews()

        /**
         * The callback's return value is discarded; it is wrapped into the Unit lambda that
         * showMessage expects.
         */
        @JvmStatic
        fun showMessageDialog(diary: PortfolioMathDiary, message: String, callback: () -> Any?) =
            diary.showMessage(message) { callback() }
    }
}
