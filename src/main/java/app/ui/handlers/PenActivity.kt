/*
 * Base activity for every screen that takes smart pen input, with the shared helpers those screens
 * use. onCreate sets up the lateinit context, preference store and dialogs, storage roots, locale,
 * image loader and sound, then starts and binds the pen service. onResume registers a broadcast
 * receiver for pen messages, dots, offline strokes, page changes and Bluetooth state, and onPause
 * stops the service, unbinds it and unregisters the receiver. A pen-up dot goes through
 * handlePenDot, which branches on the top activity's class name. On the home screen it calls
 * fetchContent, which looks up lesson content in the local database and, when rows exist, queues
 * their downloads in a DownloadDialog before a note screen opens. The class also holds progress
 * and alert dialogs, permission checks, version comparison, logout and server URL fallbacks, with
 * shared state kept in AppGlobals and PreferenceStore.
 */
package app.ui.handlers

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.provider.Settings
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.activity.HomeActivity
import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity
import com.wellatro.cms.thinkingmeme.activity.SplashActivity
import com.wellatro.cms.thinkingmeme.activity.SwitchDataActivity
import com.wellatro.cms.thinkingmeme.activity.WebViewActivity
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseAppInfo
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.wellatro.cms.thinkingmeme.model.ItemUser
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.wellatro.cms.thinkingmeme.model.PenDot
import com.wellatro.nasdk.NeoPenService
import com.wellatro.nasdk.PenClientCtrl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import app.common.AppConfigHelper
import app.common.AppUtils
import app.common.AppLogger
import app.core.AppGlobals
import app.core.PreferenceStore
import app.core.SoundPlayer
import app.dialog.DownloadDialog
import app.dialog.LoadingDialog
import app.dialog.MessageDialog
import app.lesson.LessonContent
import app.network.RestApi
import app.network.RetrofitClient
import app.pen.PenStatusParser
import app.storage.StoragePaths
import java.io.File
import java.lang.reflect.Type
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.ink.structure.DotType
import kr.dravevel.sdk.ink.structure.Stroke
import kr.dravevel.sdk.pen.offline.OfflineFileParser
import kr.dravevel.sdk.util.NLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Declared open so screens can extend it and override handlePenMessage. Many fields are lateinit
 * and are first assigned in onCreate, so a subclass must not touch mContext, mConfig or the
 * dialogs before super.onCreate has run.
 */
open class PenActivity : BaseActivity() {

    companion object {
        // 펜 색상 설정값 → 색 (handlePenDot 과 같은 색; 노트 화면의 필기와 색상 도구가 쓴다)
        @JvmStatic val penColors = linkedMapOf(AppGlobals.PEN_COLOR_BLACK to "#000000", AppGlobals.PEN_COLOR_RED to "#e83323",
            AppGlobals.PEN_COLOR_BLUE to "#4ba8e4", AppGlobals.PEN_COLOR_YELLOW to "#f6d047", AppGlobals.PEN_COLOR_ORANGE to "#ed6f2e",
            AppGlobals.PEN_COLOR_PURPLE to "#6120d7", AppGlobals.PEN_COLOR_GREEN to "#72d942")

        /**
         * Shared by all instances through the companion. onCreate fills it from
         * SoundPlayer.instance, so reading it before any PenActivity has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sound: SoundPlayer // 사운드 재생
    }

    // AppConfig 인스턴스
    lateinit var mConfig: PreferenceStore
    /**
     * Set to this in onCreate. It is used in place of the activity wherever a Context is passed to
     * preferences, Fetch or intents.
     */
    lateinit var mContext: Context
    /**
     * Replaced with a new LoadingDialog on each showProgress call. isInitialized guards in
     * dismissProgress, isProgressShowing and onDestroy cover the case where no progress has been
     * shown yet.
     */
    lateinit var progressDialog: LoadingDialog
    lateinit var confirmProblemDialog: MessageDialog
    /**
     * Set to the current time by showProgress and reset to 0 by dismissProgress, including when
     * the dismiss throws. A value of 0 therefore means no progress is being tracked.
     */
    var progressStartTime: Long = 0
    val clickDelay: Int = 1500
    /**
     * Hysteresis flag for the low-battery alert. It is cleared when the alert is shown below 10
     * percent and set again only once a reading above 30 arrives, so readings between 10 and 30
     * neither alert nor re-arm.
     */
    private var isBatteryAlertEnabled = true

    /**
     * Minimal set exposed as basicPermissions. Like the other arrays, it is meant to be passed to
     * checkPermissions.
     */
    val permissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET
    )
    /**
     * Basic set plus the three nearby-device Bluetooth permissions. Exposed as
     * bluetoothPermissions.
     */
    val bluetoothPermissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.BLUETOOTH_CONNECT
    )
    /**
     * Location, camera, microphone and the legacy BLUETOOTH and BLUETOOTH_ADMIN permissions,
     * without the SCAN, ADVERTISE and CONNECT ones.
     */
    val devicePermissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.INTERNET,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Union of devicePermissionList and the three nearby-device Bluetooth permissions.
     */
    val allPermissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.INTERNET,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.BLUETOOTH_CONNECT
    )
    @JvmField val permissionRequestCode = 100
    val settingRequestCode = 999

    // 호출부(SplashActivity, IntroActivity)가 쓰는 이름
    val basicPermissions get() = permissionList
    val bluetoothPermissions get() = bluetoothPermissionList
    /**
     * Returns settingRequestCode (999), not permissionRequestCode (100).
     */
    val permissionRequestCodeAll get() = settingRequestCode
    fun getAppConfig(): PreferenceStore? = mConfig
    fun finishAll() = finishAllActivities()

    /**
     * selectedLevel and selectedBrand hold a snapshot taken by startSwitchData, which
     * isChangedSelection compares against the current globals. An empty string means no snapshot
     * has been taken.
     */
    var selectedLevel = ""
    var selectedBrand = ""
    /**
     * These four hold the last page reported by a write_page_changed broadcast and stay -1 until
     * one arrives or when an extra is missing.
     */
    private var currentSectionId = -1
    private var currentOwnerId = -1
    private var currentBookcodeId = -1
    private var currentPageNumber = -1

    /**
     * Created lazily in handlePenDot on the first home-screen lookup. onDestroy removes its
     * callback inside a try, because the property may never have been assigned.
     */
    lateinit var handlerSmartDelay: Handler
    /**
     * Counts pen-up dots while WebViewActivity is on top. It resets after the fourth dot shows a
     * warning, or on any pen-up dot while an unlisted screen is on top.
     */
    var webViewPenCount = 0
    lateinit var alertDialog: MessageDialog
    lateinit var contentDownloadDialog: DownloadDialog
    /**
     * Set from the bound service's binder in onServiceConnected. sendMessageToService only sends
     * when it is non-null.
     */
    var messenger: Messenger? = null
    /**
     * Holds bindService's return value and is cleared in onPause after unbinding. onResume uses it
     * to decide whether to start and bind again.
     */
    var isServiceBound = false
    /**
     * Gate for home-screen lookups. handlePenDot sets it to false before calling fetchContent, and
     * smartDelayRunnable sets it back to true 5000 ms later, so at most one lookup starts per
     * 5-second window.
     */
    var smartDelayRun = true
    var smartDelayRunnable = Runnable { smartDelayRun = true }

    // 필기 리시버
    private val penReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Two separate try blocks are used, so an exception while handling a pen action is logged
        // and does not stop the Bluetooth state check below from running.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                when (intent.action) {
                    "action_pen_message" -> {
                        // 메시지 처리
                        val penAddress = intent.getStringExtra("pen_address")
                        val penMsgType = intent.getIntExtra("message_type", 0)
                        val content = intent.getStringExtra("content") ?: ""
                        // Type 17 carries pen status. The content goes to PenStatusParser first,
                        // then the level is read from KEY_PEN_SETTING_BATTERY, whose default of
                        // 100 means a missing value never triggers an alert.
                        if (penMsgType == 17) {
                            // 펜 배터리 상태 메시지
                            PenStatusParser.updateStatus(context, content)
                            if (isBatteryAlertEnabled) {
                                val level = PreferenceStore.getInstance(mContext).getInt(
                                    "KEY_PEN_SETTING_BATTERY",
                                    100
                                )
                                // Worked sequence: a reading of 8 shows the alert and disables
                                // further alerts, readings of 12 and 25 do nothing, a reading of
                                // 35 re-enables alerts, and a later reading of 9 alerts again.
                                if (level < 10) {
                                    isBatteryAlertEnabled = false
                                    // alertDialog is shared with fetchContent, so any dialog
                                    // already held in the field is dismissed before the field is
                                    // replaced with a new one.
                                    if (::alertDialog.isInitialized) alertDialog.dismiss()
                                    alertDialog = MessageDialog(this@PenActivity)
                                    alertDialog.setCancelable(false)
                                    alertDialog.setTitleAndMessage(
                                        String.format(
                                            getString(R.string.low_smart_pen_battery),
                                            level.toString()
                                        ),
                                        getString(R.string.smart_pen_battery_charging)
                                    )
                                    // Skipped while the activity is finishing, because showing a
                                    // dialog on a finishing activity can fail with a window token
                                    // error.
                                    if (!isFinishing) alertDialog.show()
                                } else if (level > 30) {
                                    isBatteryAlertEnabled = true
                                }
                            }
                        } else if (penMsgType == 24) {
                            AppLogger.info("PEN_SETUP_PEN_COLOR_RESULT : $content")
                        }
                        // Every message type, including 17 and 24, is still forwarded to
                        // handlePenMessage whenever the pen address extra is present.
                        if (penAddress != null) {
                            handlePenMessage(
                                penAddress,
                                penMsgType,
                                content
                            )
                        }
                    }

                    "action_pen_dot" -> {
                        val penAddress = intent.getStringExtra("pen_address")
                        val dot = intent.getParcelableExtra<Dot>("dot")
                        // Only dots that carry both a pen address and a Dot parcel reach
                        // handlePenDot.
                        if (penAddress != null && dot != null) {
                            handlePenDot(penAddress, dot)
                        }
                    }

                    "action_offline_strokes" -> {
                        val penAddr = intent.getStringExtra("pen_address")
                        val strokes =
                            intent.getParcelableArrayExtra("offline_strokes")
                        intent.getIntExtra("sectionId", -1)
                        intent.getIntExtra("ownerId", -1)
                        intent.getIntExtra("bookcodeId", -1)
                        // Each element is cast to Stroke. A parcel of another type throws
                        // ClassCastException here, which the outer catch logs as a warning.
                        if (strokes != null) {
                            val sts = arrayOfNulls<Stroke>(strokes.size)
                            for (i in strokes.indices) {
                                sts[i] = strokes[i] as Stroke
                            }
                            AppLogger.info("Todo : penAddress : $penAddr")
                        }
                    }

                    "write_page_changed" -> {
                        // Missing extras fall back to -1, matching the initial values of the
                        // fields.
                        currentSectionId = intent.getIntExtra("sectionId", -1)
                        currentOwnerId = intent.getIntExtra("ownerId", -1)
                        currentBookcodeId = intent.getIntExtra("bookcodeId", -1)
                        currentPageNumber = intent.getIntExtra("page_number", -1)
                        AppLogger.info("Todo : changePage : currentSectionId$currentSectionId")
                        AppLogger.info("Todo : changePage : currentOwnerId$currentOwnerId")
                        AppLogger.info("Todo : changePage : currentBookcodeId$currentBookcodeId")
                        AppLogger.info("Todo : changePage : currentPagenumber$currentPageNumber")
                    }
                }
            } catch (e: java.lang.Exception) {
                AppLogger.warn(e.toString())
            }
            try {
                // Both STATE_OFF and STATE_TURNING_OFF disconnect the pen client, and other
                // adapter states are ignored. Any exception here is swallowed.
                if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    when (state) {
                        BluetoothAdapter.STATE_OFF -> {
                            val penClientCtrl = AppGlobals.getPenClientCtrl(
                                mContext
                            )
                            penClientCtrl.disconnect()
                        }

                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            val penClientCtrl = AppGlobals.getPenClientCtrl(
                                mContext
                            )
                            penClientCtrl.disconnect()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    // 코루틴 객체
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Dispatcher used by fetchContent's database queries. It is also exposed as asyncContext and
     * backgroundDispatcher.
     */
    private val ioContext: CoroutineContext = Dispatchers.IO
    /**
     * The database is created on first access, which happens inside fetchContent's IO block rather
     * than in onCreate.
     */
    private val database: AppDatabase by lazy { AppDatabase.provider.create(this) }

    /**
     * Only the connect callback does any work. On disconnect, messenger keeps the old value until
     * the next connection replaces it.
     */
    private val serviceConn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                messenger = Messenger(service)
            } catch (e: Exception) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    // 상태바 숨김
    fun hideStatusBar(isHide: Boolean = true) {
        // On API 30 and above the status bar is hidden through the window's insets controller. On
        // older versions FLAG_FULLSCREEN is set instead. Both branches hide the bar.
        if (Build.VERSION.SDK_INT >= 30) {
            val insetsController = window.insetsController
            insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    @JvmOverloads
    fun showMessageDelayed(message: String, delayMillis: Long = 0L) {
        try {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(GrayToastTask(this, message), delayMillis)
        } catch (e: java.lang.Exception) {
            AppLogger.exception(e)
        }
    }

    /**
     * runBlocking makes the calling thread wait until the request finishes, so callers get the
     * response directly instead of through a coroutine.
     */
    fun callServerApi(url: String, body: String, psw: String): Response<com.wellatro.cms.thinkingmeme.gateway.response.ResponseContentFormSend>? {
        return runBlocking { sendContentForm(mContext, url, body, psw) }
    }

    /**
     * Same blocking pattern as callServerApi, returning InsertPageTask's result as a String.
     */
    fun callServerApiForString(
        url: String,
        sidx: String,
        nidx: String,
        pidx: String
    ): String {
        return runBlocking { insertPage(mContext, url, sidx, nidx, pidx) }
    }

    // 서버 호출 (본문은 ContentFormSendTask / InsertPageTask)
    private fun sendContentForm(context: Context, url: String, body: String, psw: String): Response<com.wellatro.cms.thinkingmeme.gateway.response.ResponseContentFormSend>? =
        @Suppress("UNCHECKED_CAST") (ContentFormSendTask(this, url, body, psw, null).invokeSuspend(Unit) as Response<com.wellatro.cms.thinkingmeme.gateway.response.ResponseContentFormSend>?)

    /**
     * A result that is not a String throws ClassCastException here, which propagates to
     * callServerApiForString's caller.
     */
    private fun insertPage(context: Context, url: String, sidx: String, nidx: String, pidx: String): String =
        InsertPageTask(this, url, sidx, nidx, pidx, null).invokeSuspend(Unit) as String

    /**
     * 버전업데이트
     */
    fun checkAppUpdate(app: ResponseAppInfo): Boolean {
        // Returns true only when the server version is newer and the update is required. If the
        // update is only recommended, a toast is shown, AppGlobals.isSynced is set and false is
        // returned. Any exception also yields false.
        var isUpdate = false
        try {
            isUpdate = true
            val packageName = packageName
            var currentVersion = ""

            try {
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0)
                currentVersion = if (packageInfo != null) packageInfo.versionName else ""
            } catch (e: java.lang.Exception) {
                AppLogger.exception(e)
                currentVersion = ""
            }
            val serverVersion: String = app.appVersion
            var needUpdate = false
            try {
                // Worked examples: current 1.2.3 against server 1.3.0 has equal majors and minor 2
                // below 3, so an update is needed. Current 2.0.0 against server 1.9.9 has a lower
                // server minor but unequal majors, so no update is needed. Lower parts count only
                // when the higher parts are equal.
                val currentVersionMain: Int = mGetVersionName(currentVersion)
                val serverVersionMain: Int = mGetVersionName(serverVersion)
                val currentVersionSub: Int = mGetVersionName1(currentVersion)
                val serverVersionSub: Int = mGetVersionName1(serverVersion)
                val currentVersionDetail: Int = mGetVersionName2(currentVersion)
                val serverVersionDetail: Int = mGetVersionName2(serverVersion)
                if (currentVersionMain < serverVersionMain) {
                    needUpdate = true
                } else if (currentVersionSub < serverVersionSub) {
                    if (currentVersionMain == serverVersionMain) {
                        needUpdate = true
                    }
                } else if (currentVersionDetail < serverVersionDetail) {
                    if (currentVersionMain == serverVersionMain && currentVersionSub == serverVersionSub) {
                        needUpdate = true
                    }
                }
            } catch (e: Exception) {
                AppLogger.exception(e)
                needUpdate = false
            }
            // Both branches of needUpdate show the same update_app toast. Only the returned value
            // and the isSynced flag differ.
            if (!needUpdate) {
                AppLogger.info("업데이트 앱 버전 비교 필요없음.")
                isUpdate = false
            } else {
                if (!app.isUpdateRequired) {
                    val toast = getString(R.string.update_app)
                    showMessageDelayed(toast)
                    AppGlobals.isSynced = true
                    AppLogger.info("업데이트 권장.")
                    isUpdate = false
                } else {
                    try {
                        AppLogger.info("업데이트 필수.")
                        val toast = getString(R.string.update_app)
                        showMessageDelayed(toast)
                    } catch (e: Exception) {
                        AppLogger.warn(e.toString())
                    }
                }
            }
        } catch (e: Exception) {
            isUpdate = false
            AppLogger.warn(e.toString())
        }
        // The check time is stored whatever the outcome, including after an exception in the
        // comparison above.
        try {
            mConfig.putLong("KEY_LAST_VERSION_CHECK", System.currentTimeMillis())
        } catch (e: java.lang.Exception) {
        }
        return isUpdate
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun checkPermissions(permissions: Array<String>): Int {
        var permissionCheck = 0
        try {
            if (permissions.size > 0) {
                for (permission in permissions) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                            permissionCheck = PackageManager.PERMISSION_DENIED
                            break
                        }
                    } else {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                permission
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            permissionCheck = PackageManager.PERMISSION_DENIED
                            break
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            AppLogger.exception(e)
        }
        return permissionCheck
    }

    /**
     * Clears the login state held in AppGlobals, in StoragePaths and in the preference store,
     * without navigating anywhere. Each store is cleared in its own try, so a failure in
     * StoragePaths does not stop the preference keys from being reset.
     */
    fun logoutSession() {
        AppGlobals.user = ItemUser()
        AppGlobals.lastBrand = ""
        AppGlobals.lastLevel = ""
        AppGlobals.lastSection = ""
        AppGlobals.lastTask = ""
        AppGlobals.lastContent = ""
        AppGlobals.lastPage = ""
        AppGlobals.userLevelData = null
        try {
            StoragePaths.instance.setLastSyncTime(this, 0L)
            StoragePaths.instance.setLastAccessTime(this, 0L)
            StoragePaths.instance.setUserToken(this, "")
            StoragePaths.instance.setUserName(this, "")
            StoragePaths.instance.clearCache(this)
        } catch (e: java.lang.Exception) {
        }
        try {
            mConfig.putString("KEY_LAST_LOGIN_TOKEN", "")
            mConfig.putInt("LAST_STUDENT_ID", -1)
            mConfig.putString("KEY_SELECT_LEVEL", "")
            mConfig.putString("KEY_SELECT_BRAND", "")
            mConfig.putString("KEY_VIDEO_PLAY_TYPE", "")
        } catch (e: java.lang.Exception) {
        }
    }

    fun clearSession() = logoutSession()

    /**
     * "hh" is a 12-hour field with no AM/PM marker, so 14:05 and 02:05 both format as "… 02:05".
     * SimpleDateFormat formats the Long directly because it accepts any Number as epoch
     * milliseconds.
     */
    fun getDateString(time: Long): String {
        val format: Format = SimpleDateFormat("yyyy-MM-dd hh:mm")
        val date = format.format(time)
        AppLogger.log("TTT UNix Date -> ", format.format(System.currentTimeMillis()).toString())
        AppLogger.log("TTTT date -> ", date.toString())
        return date
    }

    /**
     * progressStartTime is reset to 0 both on success and in the catch, so a failed dismiss still
     * clears the timing.
     */
    override fun dismissProgress() {
        try {
            if (::progressDialog.isInitialized) {
                if (progressDialog.isShowing) progressDialog.dismiss()
            }
            progressStartTime = 0
        } catch (e: java.lang.Exception) {
            progressStartTime = 0
            AppLogger.exception(e)
        }
    }

    /**
     * Dereferences AppGlobals.user with !!, so calling this with no user set throws
     * NullPointerException before anything is cleared.
     */
    fun logout() {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("Logout")
        } catch (e: java.lang.Exception) {
        }
        AppLogger.warn("logout : " + AppGlobals.user!!.user_id)
        AppGlobals.user!!.user_login_token = ""
        AppGlobals.user!!.user_id = ""
        AppGlobals.user!!.user_name = ""

        try {
            val appContext = mContext.applicationContext
            // The configuration uses the "LibGlobalFetchLib" namespace, so cancelAll stops
            // downloads queued under that namespace before the instance is closed.
            val fetchConfiguration = FetchConfiguration.Builder(appContext)
                .setNamespace("LibGlobalFetchLib")
                .setDownloadConcurrentLimit(1)
                .setProgressReportingInterval(2000L)
                .enableLogging(false)
                .build()
            val fetch: Fetch = Fetch.Impl.getInstance(fetchConfiguration) // Fetch 객체 생성
            fetch.cancelAll()
            fetch.close()
        } catch (e: java.lang.Exception) {
            AppLogger.warn(e.toString())
        }
        try {
            mConfig.putString("KEY_SELECT_LEVEL", "")
            mConfig.putString("KEY_SELECT_BRAND", "")
            mConfig.putString("KEY_VIDEO_PLAY_TYPE", "")
        } catch (e: java.lang.Exception) {
        }
        // Unlike the keys above, this write is outside a try, so a failure here propagates before
        // the splash screen is started.
        mConfig.putString("KEY_LAST_LOGIN_TOKEN", "")
        AppGlobals.sUseLanguage = ""
        val intent = Intent()
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing SplashActivity in the task,
        // if there is one.
        intent.setClass(mContext, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Queues two downloads for one task, the source content and the pen content, then opens the
     * note screen once the DownloadDialog is dismissed. Any exception clears
     * AppGlobals.downloadRequests and shows a failure toast.
     */
    fun startContentDownload(
        itemSelectedTask: ItemTask,
        sectionId: Int,
        ownerId: Int,
        noteId: Int
    ) {
        try {
            var pageId: Int = -1

            // 콘텐츠 다운로드
            val labelDn = "content"
            // 콘텐츠 BDE 다운로드
            val labelBdeDn = "pen_content"
            // Worked path: each local file is the brand, user, sem_id, lv_cd and game_seq folder
            // from AppConfigHelper, joined by File.separator to the file name taken from the URL.
            val folder = AppConfigHelper.getContentPath(
                AppGlobals.getSelectedBrand(this),
                AppGlobals.user!!.user_id,
                itemSelectedTask.sem_id,
                itemSelectedTask.lv_cd,
                itemSelectedTask.game_seq
            )
            // Src 콘텐츠 다운로드 주소
            val contentUrl = itemSelectedTask.content_url
            // BDE 콘텐츠 다운로드 폴더
            val penFolder = AppConfigHelper.getPenContentPath(
                AppGlobals.getSelectedBrand(this),
                AppGlobals.user!!.user_id,
                itemSelectedTask.sem_id,
                itemSelectedTask.lv_cd,
                itemSelectedTask.game_seq
            )
            // BDE 콘텐츠 다운로드 주소
            val penContentUrl = itemSelectedTask.pen_content_url
            val listRequestData: ArrayList<DownloadDialog.RequestData> = ArrayList()
            // Src 콘텐츠 다운로드 저장 위치
            val localServerUrl = folder + File.separator + AppUtils.getFileName(contentUrl)
            listRequestData.add(DownloadDialog.RequestData(contentUrl, localServerUrl, labelDn))
            val localServerBdeUrl = penFolder + File.separator + AppUtils.getFileName(penContentUrl)
            listRequestData.add(DownloadDialog.RequestData(penContentUrl, localServerBdeUrl, labelBdeDn))
            AppLogger.info("QR 다운로드   : ")

            showProgress("")
            // Returns without starting a second download while a dialog from a previous call is
            // still showing.
            if (::contentDownloadDialog.isInitialized && contentDownloadDialog.isShowing) {
                return
            }
            var intent = Intent(this, NoteActivity::class.java)
            // The SUMMER_2022 preference chooses NoteActivitySummer2022 over NoteActivity as the
            // screen opened after download.
            val isSummerApplied = PreferenceStore.getInstance(mContext).getBoolean("SUMMER_2022", false)
            if (isSummerApplied) {
                intent = Intent(this, NoteActivitySummer2022::class.java)
                AppLogger.info("여름학기 버전 NoteActivity")
            } else {
                AppLogger.info("가을학기 버전 NoteActivity")
            }
            showProgress("")
            contentDownloadDialog = DownloadDialog(this)
            contentDownloadDialog.setCancelable(false)
            contentDownloadDialog.reset()
            val subtitle = itemSelectedTask.assignment
            val gameSeq: String = itemSelectedTask.game_seq.toString()
            contentDownloadDialog.gameSeq = gameSeq
            contentDownloadDialog.assignment = subtitle
            // pageId stays -1 here, so QrDownloadDismissListener receives -1 as the page.
            contentDownloadDialog.setOnDismissListener(
                QrDownloadDismissListener(this, itemSelectedTask, pageId, noteId, intent, sectionId, ownerId)
            )
            contentDownloadDialog.startDownload(listRequestData)
        } catch (e: java.lang.Exception) {
            AppGlobals.downloadRequests.clear()
            Toast.makeText(mContext, "다운로드를 실패 하였습니다. 다시 시도하여 주세요.", Toast.LENGTH_SHORT).show()
        }
    }

    // AR | QR 스캔 페이지 열기
    fun startNoteActivity(
        itemList: List<LessonContent>,
        sectionId: Int,
        ownerId: Int,
        noteId: Int,
        pageId: Int
    ) {
        var localServerUrl = ""
        var localServerBdeUrl = ""
        val listRequestData: ArrayList<DownloadDialog.RequestData> = ArrayList()
        for (item in itemList) {
            AppLogger.info("doStartActivity noteId: $noteId pageId : $pageId")
            // 콘텐츠 다운로드
            val labelDn = "content"
            // 콘텐츠 BDE 다운로드
            val labelBdeDn = "pen_content"
            var folder = AppConfigHelper.getContentPath(
                AppGlobals.getSelectedBrand(this),
                AppGlobals.user!!.user_id,
                item.semId.toString(),
                item.lvCd,
                item.gSeq
            )
            // Src 콘텐츠 다운로드 주소
            val contentUrl = item.contentUrl
            // BDE 콘텐츠 다운로드 폴더
            val penFolder = AppConfigHelper.getPenContentPath(
                AppGlobals.getSelectedBrand(this),
                AppGlobals.user!!.user_id,
                item.semId.toString(),
                item.lvCd,
                item.gSeq
            )
            // BDE 콘텐츠 다운로드 주소
            val penContentUrl = item.penContentUrl
            // These two variables keep only the last item's paths after the loop, while
            // listRequestData keeps every item's pair.
            localServerUrl = folder + File.separator + AppUtils.getFileName(contentUrl)
            listRequestData.add(DownloadDialog.RequestData(contentUrl, localServerUrl, labelDn))
            localServerBdeUrl = penFolder + File.separator + AppUtils.getFileName(penContentUrl)
            listRequestData.add(DownloadDialog.RequestData(penContentUrl, localServerBdeUrl, labelBdeDn))
        }
        for (item in listRequestData) {
            LogFormat.appendAndLog(StringBuilder("doStartActivity listRequestData srcPath : "), item.srcPath)
        }
        // Returns without downloading when a previous download dialog is still showing. The
        // progress dialog is not shown in that case, because showProgress comes later.
        if (::contentDownloadDialog.isInitialized && contentDownloadDialog.isShowing) {
            return
        }
        var intent = Intent(this, NoteActivity::class.java)
        val isSummerApplied = PreferenceStore.getInstance(mContext).getBoolean("SUMMER_2022", false)
        if (isSummerApplied) {
            intent = Intent(this, NoteActivitySummer2022::class.java)
            AppLogger.info("여름학기 버전 NoteActivity")
        } else {
            AppLogger.info("가을학기 버전 NoteActivity")
        }
        showProgress("")
        contentDownloadDialog = DownloadDialog(this)
        contentDownloadDialog.setCancelable(false)
        contentDownloadDialog.reset()
        contentDownloadDialog.noteId = noteId
        contentDownloadDialog.pageId = pageId
        // DownloadDismissListener receives the chosen note activity intent and the ids, and
        // handles what happens after the download.
        contentDownloadDialog.setOnDismissListener(DownloadDismissListener(this, noteId, pageId, sectionId, ownerId, intent))
        contentDownloadDialog.startDownload(listRequestData)
    }

    /**
     * Tries the market: URI first, then the web store page, then the same web intent only if some
     * activity resolves it. Every failure at the last step is swallowed, so the method may open
     * nothing.
     */
    fun openAppStore() {
        val packageName: String = packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            } catch (e2: ActivityNotFoundException) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                } catch (e3: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the same task with the same
     * affinity. It is skipped when this activity is already finishing.
     */
    fun finishAllActivities() {
        if (!isFinishing) {
            try {
                finishAffinity()
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * 현재 액티비티 이름
     */
    fun getTopActivityName(): String {
        // Reads the top activity of the first running task and drops the first character of its
        // short class name. For example ".activity.NoteActivity" becomes "activity.NoteActivity".
        // Any failure returns "". handlePenDot compares against these package-relative names.
        return try {
            val am =
                getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val info = am.getRunningTasks(1)
            val topActivity = info[0].topActivity!!
            topActivity.shortClassName.substring(1)
        } catch (e: java.lang.Exception) {
            AppLogger.warn(e.toString())
            ""
        }
    }

    /**
     * Fallback order is the stored KEY_SERVER_AZURE_URL, then AppGlobals.serverInfo.azure_url,
     * then the built-in URL. Each step runs only while the value is still empty.
     */
    fun getAzureUrl(): String {
        var selectedServer = ""
        try {
            selectedServer = PreferenceStore.getInstance(mContext).getString("KEY_SERVER_AZURE_URL", "")
        } catch (e1: java.lang.Exception) {
        }
        try {
            if (selectedServer.isEmpty()) selectedServer =
                AppGlobals.serverInfo.azure_url
        } catch (e1: java.lang.Exception) {
        }
        try {
            if (selectedServer.isEmpty()) selectedServer =
                "https://storage.content.example/real"
        } catch (e1: java.lang.Exception) {
        }
        return selectedServer
    }

    /**
     * Same fallback order as getAzureUrl, but the literal text "null" in any case, after trimming,
     * also counts as empty. For example, a stored " NULL " falls through to serverInfo, and to the
     * built-in URL if that value is also empty or "null".
     */
    fun getCdnUrl(): String {
        var selectedServer = ""
        try {
            selectedServer = PreferenceStore.getInstance(mContext).getString("KEY_SERVER_CDN_URL", "")
        } catch (e1: java.lang.Exception) {
        }
        try {
            if (selectedServer.isEmpty()) selectedServer =
                AppGlobals.serverInfo.cdn_url
            else if (selectedServer.trim { it <= ' ' }.lowercase() == "null") selectedServer =
                AppGlobals.serverInfo.cdn_url
        } catch (e1: java.lang.Exception) {
        }
        try {
            if (selectedServer.isEmpty() || selectedServer.trim { it <= ' ' }
                    .lowercase() == "null") selectedServer =
                "https://cdn.content.example/real"
        } catch (e1: java.lang.Exception) {
        }
        return selectedServer
    }

    /**
     * Returns at once without a user or level data. Otherwise it launches on the main-thread scope
     * and runs the queries on IO, so startNoteActivity and the dialogs run on the UI thread.
     */
    fun fetchContent(sectionId: Int, ownerId: Int, noteId: Int, pageId: Int) {
        if (AppGlobals.user == null || AppGlobals.userLevelData == null) return
        // 코루틴 스코프 시작
        coroutineScope.launch n@{
            try {
                val tempList = async(context = ioContext) {
                    val list: List<LessonContent>
                    if (AppGlobals.user != null && AppGlobals.userLevelData != null) {
                        val userId = AppGlobals.user!!.user_id
                        val selectLevel = AppGlobals.userLevelData!!.sem_id.toString()
                        val brand = AppGlobals.userLevelData!!.lv_cd
                        // The pen code joins the three ids with underscores. For example section
                        // 3, owner 27 and note 601 give "3_27_601".
                        val penCode =
                            sectionId.toString() + "_" + ownerId.toString() + "_" + noteId.toString()
                        list = database.getComponentDao()
                            .getLessonContents(userId, selectLevel, brand, penCode)
                    } else {
                        // Reached only if the globals were cleared between the outer check and
                        // this query. It queries with "0" for every key.
                        list = database.getComponentDao().getLessonContents("0", "0", "0", "0")
                    }
                    return@async list
                }.await()

                // 내용이 있을 경우 바로 노트 오픈. END
                if (tempList.isNotEmpty()) {
                    startNoteActivity(tempList, sectionId, ownerId, noteId, pageId)
                    return@n
                }

                // 데이터베이스에서 로컬데이터 유무 가져오기
                val list = async(context = ioContext) {
                    val userId = AppGlobals.user!!.user_id
                    val penCode = "$sectionId" + "_" + "$ownerId" + "_" + "$noteId"
                    database.getComponentDao().getLessonContentsByPenCode(userId, penCode)
                }.await()

                try {
                    var tempBrch: String? = ""
                    var tempLv: String? = ""
                    // Only the last row's brchSchlType and lvCd are kept. With no rows, both stay
                    // "" and message 007 is chosen.
                    for (lessonContent in list) {
                        tempBrch = lessonContent.brchSchlType
                        tempLv = lessonContent.lvCd
                    }
                    if (::alertDialog.isInitialized) {
                        alertDialog.dismiss()
                    }
                    alertDialog = MessageDialog(this@PenActivity)
                    alertDialog.setCancelable(false)
                    // Outcomes: blank branch or blank level gives alert_007, a branch that differs
                    // from the selected brand gives alert_011, and a matching branch gives
                    // alert_008. A null brchSchlType or lvCd throws at !! and is swallowed, so no
                    // alert is shown.
                    if (tempBrch!!.trim().isNotEmpty()) {
                        if (tempLv!!.trim().isNotEmpty()) {
                            if (AppGlobals.getSelectedBrand(mContext) != tempBrch)
                                alertDialog.setMessage(getString(R.string.alert_011_message))
                            else
                                alertDialog.setMessage(getString(R.string.alert_008_message))
                        } else {
                            alertDialog.setMessage(getString(R.string.alert_007_message))
                        }
                    } else {
                        alertDialog.setMessage(getString(R.string.alert_007_message))
                    }
                    if (!isFinishing) {
                        alertDialog.show()
                    }
                } catch (e: java.lang.Exception) {
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Uses the 24-hour "HH" field, unlike getDateString, and returns "" on any exception.
     */
    fun getCurrentDateTime(): String {
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * Returns an empty list for an empty string or malformed JSON. A JSON literal null makes Gson
     * return null, the cast then throws, and the catch again yields an empty list.
     */
    fun jsonToArrayList(jsonString: String): ArrayList<PageSubmitInfo> {
        var pageSubmitInfos: ArrayList<PageSubmitInfo>
        try {
            val listType: Type = object : TypeToken<ArrayList<PageSubmitInfo>>() {}.type
            // Json 문자열을 ArrayList 로 변환
            pageSubmitInfos =
                if (jsonString.isNotEmpty()) Gson().fromJson<Any>(
                    jsonString,
                    listType
                ) as ArrayList<PageSubmitInfo> else ArrayList<PageSubmitInfo>()
        } catch (e: java.lang.Exception) {
            pageSubmitInfos = ArrayList<PageSubmitInfo>()
        }
        return pageSubmitInfos
    }

    /**
     * Executes the request synchronously, so it must not run on the main thread, where the
     * platform rejects network calls. A failed or unsuccessful call returns a default
     * ResponseAppInfo, and a successful one with an empty body throws at !!, which the catch logs.
     */
    fun updateInfo(): ResponseAppInfo {
        var info = ResponseAppInfo()
        val service = RetrofitClient.getClient(15000L, 2).create(
            RestApi::class.java
        )
        try {
            val result = service.getAppInfo().execute()

            if (result != null && result.isSuccessful) {
                info = result.body()!!
            }
        } catch (e: Exception) {
            AppLogger.warn(e.toString())
        }
        return info
    }

    /**
     * 버전체크
     */
    fun mGetVersionName2(version: String): Int {
        var hotFix = 0
        try {
            val versions = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (versions.size > 2) {
                hotFix = versions[2].toInt()
            }
        } catch (e: java.lang.Exception) {
            AppLogger.exception(e)
        }
        return hotFix
    }

    /**
     * Requires at least two parts, so "7" gives 0 rather than 7. "7.1" gives 7.
     */
    fun mGetVersionName(version: String): Int {
        var major = 0
        try {
            val versions = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (versions.size > 1) {
                major = versions[0].toInt()
            }
        } catch (e: java.lang.Exception) {
            AppLogger.exception(e)
        }
        return major
    }

    /**
     * Second part. "1.2.3" gives 2, a single part gives 0, and a non-numeric part is logged and
     * gives 0.
     */
    fun mGetVersionName1(version: String): Int {
        var minor = 0
        try {
            val versions = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (versions.size > 1) {
                minor = versions[1].toInt()
            }
        } catch (e: java.lang.Exception) {
            AppLogger.exception(e)
        }
        return minor
    }

    /**
     * The type is stored in KEY_VIDEO_PLAY_TYPE before starting, and handlePenDot reads it to
     * decide whether pen input on the web view triggers a warning. An empty type from
     * openWebViewDefault turns those warnings off.
     */
    fun openWebView(url: String?, type: String) {
        mConfig.putString("KEY_VIDEO_PLAY_TYPE", type)
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("web_view_data", url)
        intent.putExtra("web_view_type", type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.grow_fade_in_center, R.anim.hold)
    }

    /**
     * 펜 점 이벤트 핸들러
     * 펜에서 점이벤트를 받아 처리
     */
    fun handlePenDot(penAddr: String, dot: Dot) {
        try {
            var isNoteActivity = false
            var selectedLevel: String = ""
            isNoteActivity = getTopActivityName() == "activity.NoteActivity"
            if (!isNoteActivity || getTopActivityName() != "activity.NoteActivitySummer2022") {
                val penDot = PenDot(
                    dot.sectionId,
                    dot.ownerId,
                    dot.noteId,
                    dot.pageId,
                    dot.x,
                    dot.y,
                    dot.pressure,
                    dot.dotType,
                    ""
                )
                val preference = PreferenceStore.getInstance(mContext)
                // 펜 색상 가져오기
                val colorType = preference.getInt("KEY_PEN_SETTING_COLOR", AppGlobals.PEN_COLOR_BLACK)
                // 펜 넓이 가져오기
                val penSize = preference.getInt("KEY_PEN_SETTING_SIZE", AppGlobals.PEN_SIZE_DEFAULT)
                var color = ""
                // 펜 색상
                when (colorType) {
                    AppGlobals.PEN_COLOR_BLACK -> color = "#000000"
                    AppGlobals.PEN_COLOR_RED -> color = "#e83323"
                    AppGlobals.PEN_COLOR_BLUE -> color = "#4ba8e4"
                    AppGlobals.PEN_COLOR_YELLOW -> color = "#f6d047"
                    AppGlobals.PEN_COLOR_ORANGE -> color = "#ed6f2e"
                    AppGlobals.PEN_COLOR_PURPLE -> color = "#6120d7"
                    AppGlobals.PEN_COLOR_GREEN -> color = "#72d942"
                    else -> color = "#000000"
                }
                penDot.color = color
                // 펜 넓이
                penDot.thickness = penSize
                penDot.mode = 1
                // 펜의 액션업 이벤트 정보 수신했을경우 페이지 전환 || 화면 터치
                if (dot.dotType == DotType.PEN_ACTION_UP.value) {
                    // Every PenActivity except HomeActivity clears any pending dot on pen-up
                    // before deciding what to do.
                    if (this !is HomeActivity) {
                        AppGlobals.pendingPenDot = null
                    }
                    // On the list screens, only the instance that is itself one of those screens
                    // stores the dot in AppGlobals.pendingPenDot and goes back, so other instances
                    // still alive do not act on the same broadcast.
                    if (getTopActivityName() == "activity.ProjectListActivity" ||
                        getTopActivityName() == "activity.MathDiaryDirectionActivity" ||
                        getTopActivityName() == "activity.ARStorageActivity" ||
                        getTopActivityName() == "activity.WrongNoteListActivity"
                    ) {
                        if (this is ProjectListActivity || this is MathDiaryDirectionActivity || this is ARStorageActivity || this is WrongNoteListActivity) {
                            AppGlobals.pendingPenDot = penDot
                            // 페이지 이동 액션
                            onBackPressed()
                        }
                    } else if (getTopActivityName() == "activity.HomeActivity") {
                        // Worked timing: a pen-up at 0 s starts fetchContent and closes the gate,
                        // pen-ups until 5 s are ignored, and the runnable reopens the gate. A
                        // showing progress dialog also blocks the lookup.
                        if (smartDelayRun && !isProgressShowing()) {
                            val delayMillis: Long = 5000
                            try {
                                smartDelayRun = false
                                handlerSmartDelay = Handler()
                                handlerSmartDelay.postDelayed(smartDelayRunnable, delayMillis)
                            } catch (e3: java.lang.Exception) {
                                e3.printStackTrace()
                            }
                            AppLogger.info("NoteActivity 가 아님")
                            // penDot.paperId is passed as the note id argument of fetchContent.
                            fetchContent(penDot.sectionId, penDot.ownerId, penDot.paperId, penDot.pageId)
                        }
                    } else if (getTopActivityName() == "activity.WebViewActivity") {
                        webViewPenCount++
                        try {
                            selectedLevel = PreferenceStore.getInstance(mContext).getString("KEY_VIDEO_PLAY_TYPE", "")
                        } catch (e2: java.lang.Exception) {
                        }
                        // Warns only when a video play type is stored. Pen-ups 1 to 3 are silent,
                        // the 4th shows the toast and resets the count to 0.
                        if (selectedLevel.isNotEmpty() && !isFinishing && webViewPenCount > 3) {
                            webViewPenCount = 0
                            showMessageDelayed("영상 시청 중에는 필기를 할 수 없습니다.")
                        }
                    } else if (getTopActivityName() == "activity.CameraActivity" || getTopActivityName() == "activity.CameraResultActivity" || getTopActivityName() == "activity.FaceDetectActivity") {
                        // Camera and face-detection screens warn on every pen-up, with no counter.
                        if (!isFinishing) showMessageDelayed("AR 기능 사용중에는 필기를 할 수 없습니다.")
                    } else if (getTopActivityName() == "activity.VideoPlayActivity") {
                        if (!isFinishing) showMessageDelayed("영상 시청 중에는 필기를 할 수 없습니다.")
                    } else {
                        webViewPenCount = 0
                        AppLogger.info("NoteActivity 임 ")
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    // 펜 메시지 핸들러 : 펜의 이벤트 받아서 처리
    open fun handlePenMessage(penAddress: String?, penMsgType: Int, content: String?) {
        AppLogger.debug("penAddress=$penAddress,handleMsg : $penMsgType")
        AppLogger.info("penMsgType : $penMsgType")
        when (penMsgType) {
            1 -> AppLogger.warn(getString(R.string.toast_connection_try))
            4 -> {
                AppLogger.warn("PEN_DISCONNECTED : " + getString(R.string.toast_connection_terminated))
                AppLogger.info("Todo : fwUpdateDialog : fwUpdateDialog")
            }

            5 -> {
                val penClientCtrl = AppGlobals.getPenClientCtrl(this)
                // Each successful connection (type 5) turns off offline data on the shared pen
                // client.
                penClientCtrl.allowOfflineData = false
                AppLogger.warn(getString(R.string.toast_connection_success))
            }

            34, 35, 36, 37 -> {
                AppLogger.info("Todo : fwUpdateDialog : fwUpdateDialog")
            }

            38 -> {
                AppLogger.info("Todo : InputPasswordDialogi")
                try {
                    // Type 38 carries offline note info in the same fields as type 56 and is
                    // handled the same way, only logged.
                    val body = JSONObject(content)
                    val sectionId = body.getInt("section_id")
                    val ownerId = body.getInt("owner_id")
                    val noteId = body.getInt("note_id")
                    val noteVersion = body.getInt("note_version")
                    val offlineInvalidPage = body.getBoolean("offline_invalid_page")
                    val offlinePageList = body.getString("offline_page_list")
                    AppLogger.warn("offline note info => sectionId : $sectionId, ownerId : $ownerId, noteId : $noteId, isInvalidPage : $offlineInvalidPage pageList : $offlinePageList")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            81 -> {
                try {
                    val body = JSONObject(content)
                    val retryCount = body.getInt("retry_count")
                    val resetCount = body.getInt("reset_count")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppLogger.info("Todo : InputPasswordDialogi")
            }

            48 -> {
                try {
                    // Type 48 content is a JSON array with one object per offline note. Each entry
                    // is logged with a 1-based index.
                    val list = JSONArray(content)
                    for (i in 0 until list.length()) {
                        val note = list.getJSONObject(i)
                        val sectionId = note.getInt("section_id")
                        val ownerId = note.getInt("owner_id")
                        val noteId = note.getInt("note_id")
                        AppLogger.debug(
                            "offline(" + (i + 1) + ") note => sectionId : " + sectionId + ", ownerId : " + ownerId + ", noteId : " + noteId
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            50 -> {
                try {
                    val body = JSONObject(content)
                    val totalSize = body.getInt("total_size")
                    val receivedSize = body.getInt("received_size")
                    AppLogger.debug("offline data send status => total : $totalSize, progress : $receivedSize")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            53 -> {
                try {
                    val body = JSONObject(content)
                    val sectionId = body.getInt("section_id")
                    val ownerId = body.getInt("owner_id")
                    val noteId = body.getInt("note_id")
                    val pageId = body.getInt("page_id")
                    val filePath = body.getString("file_path")
                    AppLogger.debug("offline data file created => sectionId : $sectionId, ownerId : $ownerId, noteId : $noteId, pageId : $pageId filePath : $filePath")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            51 -> {
                val client: PenClientCtrl = AppGlobals.getPenClientCtrl(this)
                // Offline files are parsed only for protocol version 1. Each file is deleted after
                // its parse attempt whether or not parse returned data, but an exception before
                // delete leaves that file in place and moves on to the next.
                if (client.protocolVersion == 1) {
                    val offlinePaths = OfflineFileParser.getOfflineFiles(penAddress)
                    if (offlinePaths != null && offlinePaths.size > 0) {
                        for (filePath in offlinePaths) {
                            try {
                                val parser = OfflineFileParser(filePath)
                                if (parser.parse() != null) {
                                    AppLogger.info("Todo : parseOfflineData")
                                }
                                parser.delete()
                            } catch (e: Exception) {
                                AppLogger.error("parse file exeption occured.$e")
                            }
                        }
                    }
                }
            }

            56 -> {
                try {
                    val body = JSONObject(content)
                    val sectionId = body.getInt("section_id")
                    val ownerId = body.getInt("owner_id")
                    val noteId = body.getInt("note_id")
                    val noteVersion = body.getInt("note_version")
                    val offlineInvalidPage = body.getBoolean("offline_invalid_page")
                    val offlinePageList = body.getString("offline_page_list")
                    AppLogger.warn("offline note info => sectionId : $sectionId, ownerId : $ownerId, noteId : $noteId, isInvalidPage : $offlineInvalidPage pageList : $offlinePageList")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            84 -> try {
                val body = JSONObject(content)
                val anotherPackageName = body.getString("packageName")
                // The other app's package name is passed twice, filling both placeholders in the
                // format string.
                val format = getString(R.string.toast_other_connected_app)
                val messageToastOtherConnectedApp =
                    String.format(format, anotherPackageName, anotherPackageName)
                AppLogger.warn("PEN_DISCONNECTED : $messageToastOtherConnectedApp")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * False for an empty level, for brand "noisy" with level "e", and for brand "MT" with level
     * "f". Comparisons are trimmed and case-insensitive, so brand " mt " with level "F" also gives
     * false. isRestricted returns this same value.
     */
    fun isSupportLevel(level: String): Boolean {
        return level.isNotEmpty() &&
                (!isSameValue(AppGlobals.getSelectedBrand(this).toString(), "noisy") || !isSameValue(level, "e")) &&
                (!isSameValue(AppGlobals.getSelectedBrand(this).toString(), "MT") || !isSameValue(level, "f"))
    }

    /**
     * True when either snapshot from startSwitchData is non-empty and differs from the current
     * global selection. The level is checked before the brand.
     */
    fun isChangedSelection(): Boolean {
        if (selectedLevel.isNotEmpty() && selectedLevel != AppGlobals.getSelectedLevel(this)) {
            return true
        }
        return selectedBrand.isNotEmpty() && selectedBrand != AppGlobals.getSelectedBrand(this)
    }

    fun isProgressShowing(): Boolean {
        try {
            if (::progressDialog.isInitialized) {
                if (progressDialog.isShowing) return true
            }
        } catch (e: java.lang.Exception) {
        }
        return false
    }

    /**
     * For a non-Korean locale, the prefix is stripped, so "android.permission.CAMERA" becomes
     * "CAMERA". For a Korean locale, known permissions get localized labels, and any exception
     * returns the text as replaced so far.
     */
    fun filterPermissionLabel(label: String): String {
        var permission = label
        return try {
            val language = AppUtils.getLocalLanguage().trim { it <= ' ' }.lowercase()
            if (!language.startsWith("kr") &&
                !language.startsWith("ko") &&
                !language.startsWith("kor")
            ) {
                permission = permission.replace("android.permission.", "")
                return permission
            }
            permission = permission.replace("android.permission.ACCESS_NETWORK_STATE", "ACCESS_NETWORK_STATE")
            permission = permission.replace("android.permission.ACCESS_WIFI_STATE", "ACCESS_WIFI_STATE")
            permission = permission.replace("android.permission.CHANGE_WIFI_STATE", "CHANGE_WIFI_STATE")
            permission = permission.replace("android.permission.CHANGE_NETWORK_STATE", "CHANGE_NETWORK_STATE")
            permission = permission.replace("android.permission.INTERNET", "INTERNET")
            permission = permission.replace("android.permission.WAKE_LOCK", "WAKE_LOCK")
            permission = permission.replace("android.permission.WRITE_EXTERNAL_STORAGE", "파일 및 미디어 권한 (WRITE_EXTERNAL_STORAGE)")
            permission = permission.replace("android.permission.CAMERA", "카메라 권한 (CAMERA)")
            permission = permission.replace("android.permission.RECORD_AUDIO", "마이크 권한 (RECORD_AUDIO)")
            permission = permission.replace("android.permission.ACCESS_COARSE_LOCATION", "위치 권한 (ACCESS_COARSE_LOCATION)")
            // On API 31 and above, SCAN, ADVERTISE and CONNECT are replaced before the bare
            // BLUETOOTH string, which would otherwise match as a prefix of their names first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permission = permission.replace("android.permission.BLUETOOTH_SCAN", "근처 기기 권한 (BLUETOOTH_SCAN)")
                permission = permission.replace("android.permission.BLUETOOTH_ADVERTISE", "근처 기기 권한 (BLUETOOTH_ADVERTISE)")
                permission = permission.replace("android.permission.BLUETOOTH_CONNECT", "근처 기기 권한 (BLUETOOTH_CONNECT)")
                permission = permission.replace("android.permission.BLUETOOTH", "근처 기기 권한 BLUETOOTH")
                permission = permission.replace("android.permission.BLUETOOTH_ADMIN", "근처 기기 권한 BLUETOOTH_ADMIN")
                permission = permission.replace("android.permission.ACCESS_FINE_LOCATION", "정확한 위치 사용 권한 (권한 > 위치 > 정확한 위치 사용)")
            } else {
                permission = permission.replace("android.permission.BLUETOOTH", "BLUETOOTH")
                permission = permission.replace("android.permission.BLUETOOTH_ADMIN", "BLUETOOTH_ADMIN")
                permission = permission.replace("android.permission.BLUETOOTH_SCAN", "블루투스 권한 (BLUETOOTH_SCAN)")
                permission = permission.replace("android.permission.BLUETOOTH_ADVERTISE", "블루투스  권한 (BLUETOOTH_ADVERTISE)")
                permission = permission.replace("android.permission.BLUETOOTH_CONNECT", "블루투스  권한 (BLUETOOTH_CONNECT)")
                permission = permission.replace("android.permission.ACCESS_FINE_LOCATION", "위치 권한 (ACCESS_FINE_LOCATION)")
            }
            permission
        } catch (e: java.lang.Exception) {
            permission
        }
    }

    /**
     * Sends a Message with what 20000 and the type boxed as obj to the bound service. Nothing is
     * sent when unbound, when no messenger has connected yet, or for negative types, and send
     * failures are swallowed.
     */
    fun sendMessageToService(penMessageType: Int) {
        if (isServiceBound && messenger != null && penMessageType > -1) {
            try {
                val msg = Message.obtain(null, 20000, penMessageType)
                messenger!!.send(msg)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 로딩 다이얼로그 표시
     */
    override fun showProgress(desc: String?) {
        // Records the start time even when the dialog is not shown because the activity is
        // finishing. Any dialog still showing is dismissed before a non-cancelable replacement is
        // created.
        try {
            progressStartTime = System.currentTimeMillis()
            if (::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            progressDialog = LoadingDialog(this)
            progressDialog.setCancelable(false)
            progressDialog.setMessage(desc)
            if (!isFinishing) {
                progressDialog.show()
            }
        } catch (e: java.lang.Exception) {
            AppLogger.exception(e)
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mContext = this
        alertDialog = MessageDialog(this) // the download listeners test it for null before their first use
        confirmProblemDialog = MessageDialog(this) // likewise
        mConfig = PreferenceStore.getInstance(this)
        val baseStorage = mContext.filesDir.absolutePath
        if (baseStorage.isNotEmpty()) {
            // The internal root is filesDir plus "thinking_meme" with a trailing separator. It is
            // created here and is also the fallback when no external root is found.
            AppGlobals.PATH_INTERNAL_ROOT = baseStorage + File.separator + "thinking_meme" + File.separator
            AppUtils.makeDirectory(AppGlobals.PATH_INTERNAL_ROOT)
        }
        var baseStorage2 = ""
        val files = mContext.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)
        // Takes the first external Documents directory whose length() is non-zero. If none
        // qualifies, PATH_ROOT falls back to the internal root.
        for (f in files) {
            if (f.length() > 0) {
                baseStorage2 = f.absolutePath
                break
            }
        }
        if (!baseStorage2.trim() { it <= ' ' }.isEmpty()) {
            AppGlobals.PATH_EXTERNAL_ROOT = baseStorage2
            AppGlobals.PATH_ROOT = AppGlobals.PATH_EXTERNAL_ROOT + File.separator + "thinking_meme" + File.separator
            AppUtils.makeDirectory(AppGlobals.PATH_ROOT)
            AppLogger.initPath(AppGlobals.PATH_ROOT)
            NLog.initLog(AppGlobals.PATH_ROOT)
            LogFormat.appendAndLog(StringBuilder().append("Const.PATH_ROOT : "), AppGlobals.PATH_ROOT)
        } else {
            AppGlobals.PATH_ROOT = AppGlobals.PATH_INTERNAL_ROOT
            AppLogger.initPath(AppGlobals.PATH_ROOT)
            NLog.initLog(AppGlobals.PATH_ROOT)
            LogFormat.appendAndLog(StringBuilder().append("Const.PATH_ROOT : "), AppGlobals.PATH_ROOT)
        }
        val sUserLanguage = mConfig.getString("AppLanguage", "")
        UiHelper.logInfo("Const.sUseLanguage userLanguage : ", sUserLanguage)
        // A stored language of KO or "ko" maps to Locale.KOREA, EN maps to English, and JA or JP
        // also map to English. Anything else falls through to the device language.
        if (sUserLanguage == AppGlobals.LANGUAGE_KO) {
            AppGlobals.sUseLanguage = Locale.KOREA.toString()
        } else if (sUserLanguage.lowercase() == "ko") {
            AppGlobals.sUseLanguage = Locale.KOREA.toString()
        } else if (sUserLanguage == AppGlobals.LANGUAGE_EN) {
            AppGlobals.sUseLanguage = Locale.ENGLISH.toString()
        } else if (sUserLanguage == AppGlobals.LANGUAGE_JA || sUserLanguage == AppGlobals.LANGUAGE_JP) {
            AppGlobals.sUseLanguage = Locale.ENGLISH.toString()
        } else {
            val locale = Locale.getDefault()
            val language = locale.language
            if (language == AppGlobals.LANGUAGE_KO) {
                AppGlobals.sUseLanguage = Locale.KOREAN.toString()
            } else if (sUserLanguage.lowercase() == "ko") {
                AppGlobals.sUseLanguage = Locale.KOREAN.toString()
            } else if (language == AppGlobals.LANGUAGE_EN) {
                AppGlobals.sUseLanguage = Locale.ENGLISH.toString()
            } else if (language == AppGlobals.LANGUAGE_JA || language == AppGlobals.LANGUAGE_JP) {
                AppGlobals.sUseLanguage = Locale.ENGLISH.toString()
                val config = mConfig
                Log.i("", "setCountry : JAPAN ")
                config.putString("AppCountry", "JAPAN ")
            } else {
                AppGlobals.sUseLanguage = Locale.KOREAN.toString()
            }
        }
        mConfig.setLanguage(AppGlobals.sUseLanguage)
        LogFormat.appendAndLog(StringBuilder().append("Const.sUseLanguage : "), AppGlobals.sUseLanguage)
        var sUseLanguage = AppGlobals.sUseLanguage
        // Strips a country part from Korean values. For example "ko_KR" becomes "ko" before the
        // Locale is built, while "en" is used as it is.
        if (sUseLanguage.lowercase().trim { it <= ' ' }.contains("ko_")) {
            sUseLanguage = "ko"
        }
        val selectedLocale = Locale(sUseLanguage)
        Locale.setDefault(selectedLocale)
        val config = Configuration()
        config.locale = selectedLocale
        // Sets the chosen locale as the process default and applies it to this activity's
        // resources before save persists the language.
        resources.updateConfiguration(config, resources.displayMetrics)
        mConfig.save()
        //UniversalImageLoader 기본설정
        val imageLoaderConfiguration: ImageLoaderConfiguration =
            ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build()
        ImageLoader.getInstance().init(imageLoaderConfiguration)
        // A single SoundPlayer is created by the first PenActivity and reused by later ones
        // through the companion's sound field.
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = SoundPlayer(this)
        }
        sound = SoundPlayer.instance!!
        startPenService()
        val transitionAnimationDuration = Settings.Global.getFloat(
            contentResolver,
            Settings.Global.WINDOW_ANIMATION_SCALE, 0f
        )
        val animationDuration = Settings.Global.getFloat(
            contentResolver,
            Settings.Global.TRANSITION_ANIMATION_SCALE, 0f
        )
        val valueAnimatorDuration = Settings.Global.getFloat(
            contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 0f
        )
        // If any of the three system animation scales is not 1, including 0 when animations are
        // turned off, reflection calls the animator's setDurationScale(1f) so animations run at
        // normal speed. Any Throwable from this hidden call is logged, not thrown.
        if (transitionAnimationDuration != 1.0f || animationDuration != 1.0f || valueAnimatorDuration != 1.0f) {
            try {
                val mValueAnimatorSetScale =
                    ObjectAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
                mValueAnimatorSetScale.invoke(null, 1f)
            } catch (e: Throwable) {
                AppLogger.warn("Animator getMethod invoke : " + e.message)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-showing progress dialog so it does not outlive the activity's window.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        try {
            handlerSmartDelay.removeCallbacks(smartDelayRunnable)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Starts the service and then binds with BIND_AUTO_CREATE. isServiceBound takes bindService's
     * result, so a failed bind lets onResume retry.
     */
    private fun startPenService() {
        try { // 서비스 시작
            val intent = Intent()
            intent.setClass(this, NeoPenService::class.java)
            startService(intent)
            isServiceBound = bindService(Intent(this, NeoPenService::class.java), serviceConn, BIND_AUTO_CREATE)
        } catch (e: java.lang.Exception) {
            AppLogger.warn(e.toString())
        }
    }

    /**
     * The service is stopped and unbound, and the receiver is unregistered, each in its own try. A
     * failure in one does not skip the others, and unregistering a receiver that is not registered
     * throws, which is swallowed.
     */
    public override fun onPause() {
        super.onPause()
        try {
            val intent = Intent()
            intent.setClass(this, NeoPenService::class.java)
            stopService(intent)
        } catch (e: java.lang.Exception) {
        }
        try {
            if (isServiceBound) {
                unbindService(serviceConn)
                isServiceBound = false
            }
        } catch (e: java.lang.Exception) {
        }
        try {
            unregisterReceiver(penReceiver)
        } catch (e: java.lang.Exception) {
        }
    }

    public override fun onResume() {
        super.onResume()
        // Rebinds after the unbind in onPause. Then the receiver is registered for the pen, page,
        // Bluetooth state and firmware actions.
        if (!isServiceBound) startPenService()
        val filter = IntentFilter("action_pen_message")
        filter.addAction("action_pen_dot")
        filter.addAction("action_offline_strokes")
        filter.addAction("write_page_changed")
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        filter.addAction("firmware_update")
        registerReceiver(penReceiver, filter)
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // While the GPS provider is off, every resume shows this dialog. Dismissing it opens the
        // system location settings.
        if (!providerEnabled) {
            val messageDialog = MessageDialog(this)
            messageDialog.setCancelable(false)
            messageDialog.setTitleAndMessage(
                getString(R.string.intro_permission_ble_main_msg),
                getString(R.string.intro_permission_ble_sub_msg)
            )
            messageDialog.setButtonText(getString(R.string.button_setting))
            messageDialog.setOnDismissListener(DialogInterface.OnDismissListener {
                val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(i)
            })
            if (!isFinishing) {
                messageDialog.show()
            }
        }
    }

    /**
     * Builds the same PenDot as handlePenDot, but without color, thickness or mode.
     */
    fun toPenDot(dot: Dot): PenDot {
        return PenDot(dot.sectionId, dot.ownerId, dot.noteId, dot.pageId, dot.x, dot.y, dot.pressure, dot.dotType, "")
    }

    /**
     * Snapshots the current level and brand before opening SwitchDataActivity, so
     * isChangedSelection can tell later whether the switch changed them.
     */
    fun startSwitchData(changeType: String?, changePoint: String?) {
        selectedLevel = AppGlobals.getSelectedLevel(this)
        selectedBrand = AppGlobals.getSelectedBrand(this)
        val intent = Intent()
        intent.setClass(mContext, SwitchDataActivity::class.java)
        intent.putExtra("intent_change_type", changeType)
        intent.putExtra("intent_change_point", changePoint)
        mContext.startActivity(intent)
    }

    // 앞뒤 공백을 제거하고 소문자로 변환
    fun toCompareValue(value: String): String {
        return value.trim().lowercase()
    }

    fun openWebViewDefault(url: String?) {
        openWebView(url, "")
    }

    fun isSameValue(value1: String, value2: String): Boolean {
        return toCompareValue(value1) == toCompareValue(value2)
    }

    /**
     * Returns false if AppUtils.isTablet throws.
     */
    fun isTablet(): Boolean {
        var isTablet = false
        isTablet = try {
            AppUtils.isTablet(mContext)
        } catch (e: Exception) {
            return false
        }
        return isTablet
    }

    // 다른 화면/핸들러가 부르는 이름들
    fun isSameText(value1: String, value2: String): Boolean = isSameValue(value1, value2)
    fun normalize(value: String): String = toCompareValue(value)
    fun parseSubmitInfo(jsonString: String): ArrayList<PageSubmitInfo> = jsonToArrayList(jsonString)
    fun showProgressMessage(desc: String?) = showProgress(desc)
    fun getPreference(): PreferenceStore = mConfig
    fun confirmDialog(): MessageDialog = confirmProblemDialog
    @JvmName("alertDialogValue") fun getAlertDialog(): MessageDialog = alertDialog
    @JvmName("contentDownloadDialogValue") fun getContentDownloadDialog(): DownloadDialog = contentDownloadDialog
    fun isRestricted(level: String): Boolean = isSupportLevel(level)
    /**
     * These three expose the private lazy database, the IO dispatcher and the main-thread scope to
     * other code.
     */
    val appDatabase: AppDatabase get() = database
    val asyncContext: CoroutineContext get() = ioContext
    val uiScope: CoroutineScope get() = coroutineScope
}

// 레슨(LessonContent) DAO 의 옛 이름들
private fun app.lesson.db.EntityDao.getLessonContents(stdId: String, semId: String, lvCd: String, penCode: String) =
    findLessonContents(stdId, semId, lvCd, penCode)
/**
 * Private adapters that map the older DAO method names used by fetchContent onto EntityDao's find
 * methods, with the same arguments in the same order.
 */
private fun app.lesson.db.EntityDao.getLessonContentsByPenCode(stdId: String, penCode: String) = findLessonContentsByPenCode(stdId, penCode)

/**
 * Returns the activity itself as the Context.
 */
fun PenActivity.getContext(): Context = this
/**
 * Resolves to ioContext, which is Dispatchers.IO.
 */
val PenActivity.backgroundDispatcher: CoroutineContext get() = asyncContext
