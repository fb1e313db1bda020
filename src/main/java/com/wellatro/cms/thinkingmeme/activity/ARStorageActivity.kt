/*
 * Runs a screen that lists the saved AR video recordings for the current week and lets the user
 * start a new one. onCreate copies the user's level data from AppGlobals, launches
 * ArStorageInitCoroutine on the main-thread scope and stores a 4:3 camera preview size in
 * preferences. onResume clears temporary capture files and reloads the list through doARdata
 * unless a skip flag is set. Handler classes reach back into the activity through its public
 * fields, accessor functions and companion entry points, so they read and write the state held
 * here. updateListVisibility sorts arItems, switches which views show for the list mode and
 * refreshes listAdapter, with views looked up through the per-id cache in findViewCached.
 */
package com.wellatro.cms.thinkingmeme.activity

import app.home.pager.ArListAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.model.ARItem
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import app.core.AppGlobals
import app.core.ContentUtil
import app.core.PreferenceStore
import app.dialog.ConfirmCheckDialog
import app.dialog.ConfirmDialog
import app.dialog.DownloadDialog
import app.dialog.MathDirectionDialog
import app.dialog.MessageDialog
import app.ui.handlers.DirectionConfirmAction
import app.ui.handlers.DirectionDialogListener
import app.ui.handlers.ArStorageInitCoroutine
import app.ui.handlers.doARdata
import app.ui.handlers.MaxCountDismissAction
import app.ui.handlers.PenActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.AppLogger
import app.storage.StoragePaths
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo

class ARStorageActivity : PenActivity() {

    /**
     * Created on first use by findViewCached and keyed by view id; it can hold null entries for
     * ids that the layout lacks.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // 1: 이미지 영역, 2: AR 영역
    var viewState = 1
    // 1: 데이터 없음, 2: 목록, 3: 삭제 모드
    @JvmField var listType = 1

    /**
     * Sorted in place by sortArItems and assigned to listAdapter.items by reference, so the
     * adapter and the activity share one list.
     */
    @JvmField var arItems = ArrayList<ARItem>()

    /**
     * Stays at -1 (and the strings below stay empty) if reading AppGlobals in onCreate throws,
     * because that exception is swallowed.
     */
    var semId: Long = -1
    var topCorsId: Long = -1

    var levelStatus = ""
    var branchId = ""
    var userId = ""

    @JvmField var currentWeek = ""
    @JvmField var weekLabel = ""

    @JvmField var selectedItem: ARItem? = null

    var selectedIndex = -1
    var selectedPosition = -1
    var lastIndex = -1
    var lastPosition = -1

    lateinit var mPageComponent: ItemPageComponent

    var lastSyncTime: Long = 0

    var listAdapter: ArListAdapter? = null

    var messageDialog: MessageDialog? = null
    var confirmDialog: ConfirmDialog? = null
    @JvmField var progressDialog2: ConfirmCheckDialog? = null
    var fragmentDialog: MathDirectionDialog? = null
    var pendingDialog: DownloadDialog? = null

    /**
     * The target format of convertDate and also its last parse attempt, e.g. "2023.05.07".
     */
    @JvmField val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    @JvmField val scope = CoroutineScope(Dispatchers.Main)
    val dispatcher = Dispatchers.IO
    /**
     * A Lazy handle. The database field below exposes the same Lazy object, so the instance is
     * created once, on the first value access through either name.
     */
    val database2 = lazy { AppDatabase.Companion.getInstance(this) }

    /**
     * While this is true, onResume only clears capture files and does neither the reload nor the
     * mPageComponent check.
     */
    @JvmField var isFirstResume = true

    @JvmField var pendingRefresh = false
    @JvmField var pendingReload = false

    /**
     * One-shot flags. Each one suppresses a single reload in onResume and is reset there. A is
     * checked before B, so with both set, two resumes in a row are skipped.
     */
    @JvmField var skipNextResumeA = false
    @JvmField var skipNextResumeB = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ar_storage)
        AppLogger.info("----------------Start AR Storage----------------")

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 사용자 정보
        try {
            // Any exception while reading these leaves the defaults above in place.
            semId = AppGlobals.userLevelData.sem_id
            topCorsId = AppGlobals.userLevelData.top_cors_id
            levelStatus = AppGlobals.userLevelData.lv_cd
            branchId = AppGlobals.userLevelData.brch_id
            userId = AppGlobals.user.user_id
        } catch (e: Exception) {
        }

        // Launched on the main scope; onCreate carries on without waiting for it to finish.
        scope.launch(block = { ArStorageInitCoroutine(this@ARStorageActivity).run() })


        // The camera is opened only to read its preview sizes. The first size, in list order, that
        // fits within 1024x768 and passes the 4:3 check is stored. The check uses integer
        // division: 640x480 gives 160 == 160 and is kept; 720x480 gives 180 vs 160 and is
        // rejected.
        try {
            val camera = Camera.open()
            val cameraParam = camera.parameters
            val sizes = cameraParam.supportedPreviewSizes
            for (size: Camera.Size in sizes) {
                val width = size.width
                val height = size.height
                if (width <= 1024 && height <= 768) {
                    // 4:3 비율의 크기만 사용
                    if ((width / 4) == (height / 3)) {
                        getPreference().putInt("m_video_height", height)
                        getPreference().putInt("m_video_width", width)
                        AppLogger.debug("JWH", "Update Preview Size :  $width * $height")
                        break
                    }
                }
            }
            camera.release()
        } catch (e: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code closes the activity.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                var index: Int
                index = 0
                // The loop stops at the first denied permission, so index reaching
                // grantResults.size means every result was granted.
                while (index < grantResults.size) {
                    val allowed = !(grantResults[index] == PackageManager.PERMISSION_DENIED)
                    if (!allowed) {
                        val msgBody =
                            resources.getString(R.string.intro_permission_body_msg) + "\n " + permissions[index]
                        val msgHead = resources.getString(R.string.intro_permission_exit_msg)
                        val msgTail = resources.getString(R.string.intro_permission_set_msg)
                        // msgHead becomes the confirm text and msgTail the cancel text. The first
                        // callback finishes the activity. The second opens this package's
                        // app-details settings page with settingsRequestCode, and a failure to
                        // launch that page is only logged.
                        showConfirmDialog(msgBody, msgHead, msgTail, { finish() }, {
                            try {
                                startActivityForResult(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    ).setData(
                                        Uri.parse("package:" + applicationContext.packageName)
                                    ), settingsRequestCode
                                )
                            } catch (e: java.lang.Exception) {
                                AppLogger.exception(e)
                            }
                        })
                        break
                    }
                    ++index
                }
                // Face detection opens only when no denial broke the loop. An empty result array
                // leads to neither branch.
                if (index == grantResults.size) {
                    openFaceDetect()
                }
            }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // 캡쳐 파일 삭제
        try {
            // Deletes the top-level files under STORAGE_PATH/diary/video, then the directory.
            // File.delete on a directory that still has contents returns false, and all errors
            // here are ignored.
            val path = AppGlobals.STORAGE_PATH + File.separator + "diary" + File.separator + "video"
            val file = File(path)
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    f.delete()
                }
            }
            file.delete()
        } catch (ignored: java.lang.Exception) {
        }

        if (!isFirstResume) {
            // After the first resume, a missing mPageComponent shows a message instead, and
            // dismissing that message finishes the activity.
            if (::mPageComponent.isInitialized) {
                if(skipNextResumeA) {
                    AppLogger.info("----------------Resume AR Storage----------------1")
                    skipNextResumeA = false
                }
                else if(skipNextResumeB) {
                    AppLogger.info("----------------Resume AR Storage----------------2")
                    skipNextResumeB = false
                }
                else {
                    AppLogger.info("----------------Resume AR Storage----------------3")
                    scope.launch(block = { doARdata() })
                }
            } else {
                AppLogger.info("----------------Resume AR Storage----------------4")
                val body = getString(R.string.message_not_content_data)
                showMessageDialog(body, onDismiss = { finish() })
            }
        }
    }

    internal fun changeViewMode(mode: Int) {
        viewState = mode

        // Any other mode value updates viewState but leaves both areas as they were.
        when (mode) {
            1 -> {
                findViewCached(R.id.show_img_area)!!.visibility = View.VISIBLE
                findViewCached(R.id.show_ar_area)!!.visibility = View.GONE
            }

            2 -> {
                findViewCached(R.id.show_img_area)!!.visibility = View.GONE
                findViewCached(R.id.show_ar_area)!!.visibility = View.VISIBLE
            }
        }
    }

    internal fun deleteArFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            try {
                AppLogger.debug("AR_STORAGE", "$file Exist")
                // The name is cut at ".mp4", so "ar_01.mp4" gives "ar_01", and
                // "ar_01_thumbnail.jpg" is deleted from the same folder. The return values of
                // delete are not checked.
                val fileName = file.name.split(".mp4")[0]
                val parent = file.parent
                file.delete()
                File(parent, fileName + "_thumbnail.jpg").delete()
                AppLogger.debug("AR_STORAGE", "$file Delete Success")
            } catch (e: Exception) {
            }
        } else {
            AppLogger.warn("AR_STORAGE", "$file dosen\u00b4t exist.")
        }
    }

    // 여러 형식의 날짜 문자열을 yyyy.MM.dd 형식으로 변환
    internal fun convertDate(date: String): String {
        try {
            // The "XXX" zone pattern is accepted by SimpleDateFormat only from API 24, so older
            // devices skip that format.
            val formats = if (Build.VERSION.SDK_INT >= 24) {
                listOf(
                    SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSXXX", Locale.getDefault()),
                    SimpleDateFormat("yyyy-MM-dd HH:mm:SS", Locale.getDefault()),
                    SimpleDateFormat("yyyy MM dd", Locale.getDefault()),
                    dateFormat
                )
            } else {
                listOf(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:SS", Locale.getDefault()),
                    SimpleDateFormat("yyyy MM dd", Locale.getDefault()),
                    dateFormat
                )
            }
            // Formats are tried in order. The first one that parses and whose reformatted output
            // matches the regex (month 01-12, day 01-31) wins. For "2023 05 07", the first two
            // formats fail and "yyyy MM dd" yields "2023.05.07".
            for (format in formats) {
                var parsed: Date? = null
                try {
                    parsed = format.parse(date)
                } catch (e: Exception) {
                }
                if (parsed == null) {
                    continue
                }
                try {
                    val getDate = dateFormat.format(parsed)
                    val pattern = "([0-9]{4})\\.(0[1-9]|1[012])\\.(0[1-9]|[12][0-9]|3[0-1])"
                    if (Pattern.compile(pattern).matcher(getDate).matches()) {
                        return getDate
                    }
                } catch (e: Exception) {
                    continue
                }
            }
        } catch (e: Exception) {
        }
        // Returned when no format fits, or when an exception escapes the loop.
        return "0000.00.00"
    }

    internal fun startAr() {
        if (Build.VERSION.SDK_INT < 23) {
            showMessageDialog(getString(R.string.ar_alert_version_check))
        } else if (arItems.size >= 10) {
            showMessageDialog(getString(R.string.ar_storage_max_ar_count), onDismiss = MaxCountDismissAction(this))
        } else {
            // currentWeek must parse as an integer. Weeks 11 and up get one body text and weeks 1
            // to 10 get the other.
            val body = if(currentWeek.toInt() >= 11) {
                getString(R.string.dialog_math_direction_body_on_11)
            } else {
                getString(R.string.dialog_math_direction_body_on_1_10)
            }
            val text = getString(R.string.dialog_math_direction_body) + body
            val onConfirm = DirectionConfirmAction(this)
            val onCancel: () -> Unit = {}
            // The previous direction dialog is dismissed first, so at most one is referenced at a
            // time.
            fragmentDialog?.dismiss()
            try {
                val dialog = MathDirectionDialog()
                dialog.text = text
                dialog.listener = DirectionDialogListener(onConfirm, onCancel)
                dialog.isCancelable = false
                // Shown only when the activity is not finishing, but fragmentDialog is assigned
                // either way.
                if (!(getActivityContext() as FragmentActivity).isFinishing) {
                    dialog.show((getActivityContext() as FragmentActivity).supportFragmentManager, dialog.tag)
                }
                fragmentDialog = dialog
            } catch (e: Exception) {
            }
        }
    }

    internal fun loadArData() {
        scope.launch(block = { doARdata() })
    }

    /**
     * Replaces any previous message dialog. An empty buttonText keeps the dialog's own button
     * label. Nothing is shown once the activity is finishing.
     */
    fun showMessageDialog(message: String, buttonText: String = "", onDismiss: () -> Unit = {}) {
        if (!isFinishing) {
            messageDialog?.dismiss()
            val dialog = MessageDialog(getActivityContext())
            dialog.setMessage(message)
            dialog.setCancelable(false)
            dialog.setOnDismissListener { onDismiss() }
            if (buttonText.length > 0) {
                dialog.setButtonText(buttonText)
            }
            dialog.show()
            messageDialog = dialog
        }
    }

    /**
     * Sorts first so the adapter gets ordered data. Mode 1 shows the empty state, mode 2 shows the
     * list with the delete button, and mode 3 is delete mode with the delete-selected button and
     * no start button. Other values only sort and refresh.
     */
    fun updateListVisibility(arListType: Int) {
        listType = arListType

        sortArItems()

        when (listType) {
            1 -> {
                findViewCached(R.id.ar_data_no)!!.visibility = View.VISIBLE
                findViewCached(R.id.btn_ar_list_delete)!!.visibility = View.GONE
                findViewCached(R.id.recycler_ar_list)!!.visibility = View.GONE
                findViewCached(R.id.btn_deletes)!!.visibility = View.GONE
                findViewCached(R.id.btn_start_ar)!!.visibility = View.VISIBLE
            }

            2 -> {
                findViewCached(R.id.ar_data_no)!!.visibility = View.GONE
                findViewCached(R.id.btn_ar_list_delete)!!.visibility = View.VISIBLE
                findViewCached(R.id.recycler_ar_list)!!.visibility = View.VISIBLE
                findViewCached(R.id.btn_deletes)!!.visibility = View.GONE
                findViewCached(R.id.btn_start_ar)!!.visibility = View.VISIBLE
            }

            3 -> {
                findViewCached(R.id.ar_data_no)!!.visibility = View.GONE
                findViewCached(R.id.btn_ar_list_delete)!!.visibility = View.GONE
                findViewCached(R.id.recycler_ar_list)!!.visibility = View.VISIBLE
                findViewCached(R.id.btn_deletes)!!.visibility = View.VISIBLE
                findViewCached(R.id.btn_start_ar)!!.visibility = View.GONE
            }
        }

        listAdapter?.let {
            it.items = arItems
            it.type = listType
        }

        val recyclerView = findViewCached(R.id.recycler_ar_list) as RecyclerView
        // Skipped while the RecyclerView is computing layout, because notifying then throws
        // IllegalStateException. If the exception is thrown anyway, every item is logged with its
        // index.
        if (!recyclerView.isComputingLayout) {
            try {
                listAdapter?.notifyDataSetChanged()
            } catch (ei: IllegalStateException) {
                AppLogger.error("AR_STORAGE", "adapter error")
                for ((cnt, list) in arItems.withIndex()) {
                    AppLogger.error("AR_STORAGE", """Adapter : $cnt - $list""")
                }
            }
        }
    }

    fun sortArItems() {
        // Builds a chain: SubmitDateComparator wraps SubmitStatusComparator and VideoSrcComparator
        // wraps that. sortWith is stable, so items that compare equal keep their relative order.
        val firstList = SubmitStatusComparator()
        val secondList = SubmitDateComparator(firstList, this)
        val thirdList = VideoSrcComparator(secondList)
        arItems.sortWith(thirdList)
    }

    /**
     * mPageComponent must already be initialized; only ActivityNotFoundException is caught here.
     */
    fun openFaceDetect() {
        val faceIntent = Intent(this@ARStorageActivity, FaceDetectActivity::class.java)

        try {
            // The AUTUMN_2022 preference wins and formats its header with the week only. Otherwise
            // the noisy check picks its own header. Otherwise the default header gets the round
            // label and the week text.
            var title =
                """${getString(R.string.ar_storage_header)}""".format(
                        ContentUtil.getRoundLabel(currentWeek),
                        ContentUtil.getWeekText(currentWeek)
                    )

            if(PreferenceStore.getInstance(getActivityContext()).getBoolean("AUTUMN_2022", false)) {
                title = """${getString(R.string.ar_storage_header_autumn)}""".format(currentWeek)
            }
            else if(AppGlobals.isNoisy(getActivityContext())) {
                title = """${getString(R.string.ar_storage_header_noisy)}""".format(
                    ContentUtil.getRoundLabel(currentWeek),
                    ContentUtil.getWeekText(currentWeek)
                )
            }

            // The image and save paths are both derived from mPageComponent through StoragePaths.
            faceIntent.putExtra("ar_img_path", StoragePaths.getSubmitImage(StoragePaths.getImagePath(this@ARStorageActivity, mPageComponent)))
            faceIntent.putExtra("ar_save_path", StoragePaths.getSavePath(this@ARStorageActivity,
                mPageComponent
            ))
            faceIntent.putExtra("video_title", title)

            startActivity(faceIntent)
        } catch (e1: ActivityNotFoundException) {
            e1.printStackTrace()
        }
    }

    fun showConfirmDialog(message: String, confirmText: String?, cancelText: String?, confirmListener: () -> Unit, cancelListener: () -> Unit) {
        confirmDialog?.dismiss()

        confirmDialog = ConfirmDialog(getActivityContext()).apply {
            setCancelable(false)
            setMessage(message)
            setConfirmText(confirmText)
            setCancelText(cancelText)
            setOnDismissListener(StorageDismissListener(this, cancelListener, confirmListener))
            // The dialog is stored in confirmDialog even when it is not shown because the activity
            // is finishing.
            if(!isFinishing) {
                show()
            }
        }
    }

    // 현재 페이지 정보 (LoadCurrentPageDataTask)
    @JvmField var pageComponent: ItemPageComponent? = null
    @JvmField var sectionId = -1
    @JvmField var ownerId = -1
    @JvmField var bookcodeId = -1
    @JvmField var pageNumber = -1
    @JvmField var showDialog = false
    @JvmField var showSubmitCompleted = false
    @JvmField var lessonName = ""
    @JvmField val database = database2
    @JvmField val brandCodeKey = ""
    @JvmField val userIdKey = ""
    @JvmField val classCodeKey = ""
    @JvmField val studentIdKey = ""
    @JvmField val schoolCodeKey = ""
    val settingsRequestCode get() = settingRequestCode
    /**
     * Throws NullPointerException if progressDialog2 has not been assigned.
     */
    val mConfirmWithCheckDialog: ConfirmCheckDialog get() = progressDialog2!!

    // LoadCurrentPageDataTask 가 이 이름들로 읽는 현재 학습 값 (학생, 학기, 레벨, 코스, 지점)
    fun getBrandCode(context: Context, key: String): String = userId
    fun getUserId(context: Context, key: String): Long = semId
    fun getClassCode(context: Context, key: String): String = levelStatus
    fun getStudentId(context: Context, key: String): Long = topCorsId
    fun getSchoolCode(context: Context, key: String): String = branchId

    fun applyPageNumber(page: Int) {
        pageNumber = page
    }

    fun getPageComponent(): ItemPageComponent = getPageComponent(this)

    // 버튼 문구 없이 닫힘 동작만 주는 형태 (DeleteCheckItemCoroutine)
    fun showMessageDialog(message: String, onDismiss: () -> Any?, flags: Int) =
        showMessageDialog(message, onDismiss = { onDismiss() })

    fun loadArItems() = loadArData()

    // 제출 실패 안내를 닫으면 목록을 다시 읽는다
    fun onSubmitErrorConfirmed() = loadArData()

    fun getAppContext(): Context = applicationContext

    /**
     * Both sync and current context resolve to getActivityContext, while getAppContext returns the
     * application context.
     */
    fun getSyncContext(): Context = getActivityContext()

    fun getCurrentContext(): Context = getActivityContext()

    fun getServerFilePath(): String = getCdnUrl()

    // 목록을 다 읽으면 진행 표시를 닫는다 (LoadArDataCoroutine)
    fun setReadyMessage() = dismissProgress()

    /**
     * Casts the cached view to the caller's type without a check, so a wrong type fails where the
     * result is used.
     */
    @JvmName("findViewCachedAs")
    fun <T : View> findViewCached(id: Int): T = findViewCached(id) as T

    /**
     * An empty string gives an empty list without calling Gson. The TypeToken keeps the element
     * type, so the entries come back as PageSubmitInfo.
     */
    fun parseSubmitData(json: String): ArrayList<PageSubmitInfo> = if (json.isEmpty()) ArrayList() else
        Gson().fromJson(json, object : TypeToken<ArrayList<PageSubmitInfo>>() {}.type)

    /**
     * A missing id stores null, and because get then returns null, the lookup runs again on every
     * call.
     */
    fun findViewCached(id : Int) : View? {
        if (viewCache==null) {
            viewCache = HashMap()
        }

        var v : View?
        v = viewCache!!.get(id)
        if (v == null) {
            v = findViewById(id)
            viewCache!!.set(id, v)
        }

        return v
    }

    companion object {
        const val DEFAULT_STATE = 0

        // 핸들러에서 쓰는 정적 진입점
        @JvmStatic
        fun applyViewState(activity: ARStorageActivity, mode: Int) = activity.changeViewMode(mode)

        @JvmStatic
        fun showAddArDialog(activity: ARStorageActivity) = activity.startAr()

        @JvmStatic
        fun parseDateString(activity: ARStorageActivity, date: String): String = activity.convertDate(date)

        @JvmStatic
        fun loadArItems(activity: ARStorageActivity) = activity.loadArData()

        @JvmStatic
        fun deleteVideoFile(activity: ARStorageActivity, path: String) = activity.deleteArFile(path)

        @JvmStatic
        fun showMessageDialog(activity: ARStorageActivity, message: String, onDismiss: () -> Any?, flags: Int) =
            activity.showMessageDialog(message, onDismiss, flags)

        // LoadCurrentPageDataTask 가 채운 pageComponent 를 mPageComponent 로 이어 받는다
        @JvmStatic
        fun getPageComponent(activity: ARStorageActivity): ItemPageComponent {
            // If a handler has filled pageComponent, it replaces mPageComponent. Otherwise the
            // existing mPageComponent is returned, and reading it throws
            // UninitializedPropertyAccessException if it was never set.
            activity.pageComponent?.let { activity.mPageComponent = it }
            return activity.mPageComponent
        }
    }

    class SubmitStatusComparator : Comparator<ARItem> {
        // 제출여부: 제출된 데이터 우선
        override fun compare(o1: ARItem, o2: ARItem): Int {
            // compareValues orders false before true. Negating isSubmit gives submitted items the
            // key false, so they sort ahead of unsubmitted ones.
            return compareValues(!o1.isSubmit, !o2.isSubmit)
        }
    }
}
