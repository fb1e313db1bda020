package com.wellatro.cms.thinkingmeme.activity

import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import android.widget.TextView
import com.auth0.android.jwt.JWT
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.view.AnimationSplash
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nostra13.universalimageloader.core.ImageLoader
import app.ui.handlers.PenActivity
import app.ui.handlers.NextScreenRouter
import app.ui.handlers.StartupRoutine
import app.ui.handlers.SplashDismissListener
import app.ui.handlers.ExitOnDismissListener2
import app.dialog.MessageDialog
import app.dialog.ConfirmDialog
import app.core.AppGlobals
import app.core.PreferenceStore
import app.common.AppUtils
import app.common.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.storage.StoragePaths
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date

class SplashActivity : PenActivity() {

    companion object {

        /**
         * Treats the session as valid only when a non-empty KEY_LAST_LOGIN_TOKEN parses as a JWT
         * whose expiry is not before now. A missing config, an empty token, an expired token or
         * any exception (such as a malformed token) sets logoutByToken. A token without an exp
         * claim makes expiresAt null, and Date.after(null) throws, so that case also ends in
         * logout.
         */
        @JvmStatic
        fun checkLoginAndRoute(activity: SplashActivity) {
            var logoutByToken = false

            try {
                activity.getAppConfig()?.let { config ->
                    val jwtToken = config.getString("KEY_LAST_LOGIN_TOKEN", "")
                    logoutByToken = if (jwtToken.isNotEmpty()) {
                        val jwt = JWT(jwtToken)

                        val memberName = jwt.getClaim("member_name").asString()
                        val memberId = jwt.getClaim("member_id").asString()
                        val expiresDate = jwt.expiresAt
                        AppLogger.logUserInfo("memberID : $memberId")
                        AppLogger.logUserInfo("memberName : $memberName")

                        val nowTime = System.currentTimeMillis()
                        val nowDate = Date(nowTime)

                        // Example: with expiry 10:00 and now 10:01, after() is true, so the token
                        // is expired. At exactly 10:00, after() is false and the token is still
                        // used.
                        val isExpired = nowDate.after(jwt.expiresAt)

                        if (!isExpired) {
                            AppLogger.logUserInfo("[기존 토큰을 사용함].")

                            // The valid token's member_id and member_name become the process-wide
                            // user. The id is also persisted under KEY_CURRENT_USER_ID and set as
                            // the Crashlytics user, each inside its own try, so a failure there
                            // does not turn into a logout.
                            AppGlobals.user.user_login_token = jwtToken
                            AppGlobals.user.user_id = memberId

                            val userId: String = AppGlobals.user.user_id
                            try { PreferenceStore.getInstance(activity).putString("KEY_CURRENT_USER_ID", userId) } catch (_: Exception) {}

                            AppGlobals.user.user_name = memberName

                            try {
                                FirebaseCrashlytics.getInstance().setUserId(AppGlobals.user.user_id)
                            } catch (_: Exception) {
                            }

                            AppLogger.logUserInfo("user_id : ${AppGlobals.user.user_id}")
                            false
                        } else {
                            AppLogger.logUserInfo("[토큰 만료] : $expiresDate")
                            // Closes the activity stack before the logout path below starts
                            // LoginActivity.
                            activity.finishAllActivities()
                            true
                        }
                    } else {
                        true
                    }
                } ?: run {
                    logoutByToken = true
                }

            } catch (e: Exception) {
                AppLogger.logException(e)
                logoutByToken = true
            }

            // Runs logout and then opens LoginActivity. A valid session continues only when the
            // network is up; otherwise a message dialog is shown and its dismissal goes to
            // ExitOnDismissListener2.
            if (logoutByToken) {
                activity.logout()

                activity.startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                if (AppUtils.isNetworkConnected(activity)) {
                    // NextScreenRouter is given the activity's main-thread scope and is invoked
                    // from a coroutine in that same scope.
                    activity.scope.launch { NextScreenRouter(activity.scope, activity).invokeSuspend() }
                } else {
                    try {
                        val dialog = MessageDialog(activity)
                        dialog.setMessage(activity.getString(R.string.alert_connection_is_lost))
                        dialog.setOnDismissListener(ExitOnDismissListener2.INSTANCE)
                        if (!activity.isFinishing) {
                            dialog.show()
                        }
                    } catch (_: Exception) { }
                }
            }
        }

        /**
         * Dismisses any earlier service error dialog first and records the new one in
         * currentDialog, so repeated calls keep one such dialog open. The dialog cannot be
         * cancelled, so it ends only through its retry or close buttons, and SplashDismissListener
         * handles its dismissal.
         */
        fun showServiceErrorDialog(activity: SplashActivity) {
            activity.currentDialog?.dismiss()

            val dialog = ConfirmDialog(activity)
            dialog.setCancelable(false)
            dialog.setBodyText(activity.getString(R.string.alert_service_connection_failed))
            dialog.showLeftButton(activity.getString(R.string.dialog_button_retry))
            dialog.showRightButton(activity.getString(R.string.button_close))
            dialog.setOnDismissListener(SplashDismissListener(dialog, activity))
            if (!activity.isFinishing) {
                dialog.show()
            }
            activity.currentDialog = dialog
        }
    }

    /**
     * Last dialog shown by showServiceErrorDialog; null until the first call.
     */
    private var currentDialog: ConfirmDialog? = null

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it,
     * such as routeRunnable, run on the main looper.
     */
    private val handler = Handler()
    val routeHandler: Handler get() = handler // StartupRoutine 에서 씀
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private inner class RouteRunnable : Runnable {
        override fun run() {
            checkLoginAndRoute(this@SplashActivity)
        }
    }

    /**
     * A single shared instance, so onDestroy can remove exactly the callback that was posted to
     * routeHandler.
     */
    val routeRunnable: Runnable = RouteRunnable()

    /**
     * The AppDatabase instance is fetched only on the first read of database.value.
     */
    private val database: Lazy<AppDatabase> = lazy {
        AppDatabase.getInstance(this)
    }

    /**
     * permissionRequestCodeAll marks the return from the app settings page that
     * PermissionDialogListener opens. On M and newer the permissions are checked again; below M
     * the app simply proceeds.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == permissionRequestCodeAll) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> requestStoragePermissions()
                else -> initAppAndNavigate()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The base and app directories are created before anything else runs.
        AppUtils.createDirectory(AppGlobals.baseDir)
        AppUtils.createDirectory(AppGlobals.thinkingMemeDir)

        // Each create resets the stored last launch and sync times, the last user id and the
        // token, then resets storage. Failures are ignored so the splash still continues.
        try {
            StoragePaths.INSTANCE.let { sp ->
                sp.setLastLaunch(this, 0L)
                sp.setLastSync(this, 0L)
                sp.setLastUserId(this, "")
                sp.setLastToken(this, "")

                sp.resetStorage(this)
            }
        } catch (_: Exception) {
        }

        // Both image caches are dropped on each create; a failure is only logged.
        try {
            ImageLoader.getInstance().clearMemoryCache()
            ImageLoader.getInstance().clearDiskCache()
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
        }

        startLogoAnimation()

        // Starts the network-then-permission chain before the intent is parsed. initAppAndNavigate
        // only launches a coroutine on Dispatchers.Main, which is dispatched after onCreate
        // returns, so qrCode is already filled by the time StartupRoutine begins.
        checkNetworkAndProceed()

        val intent = getIntent()

        // Only ACTION_VIEW intents that carry data are parsed.
        if (Intent.ACTION_VIEW == intent.action && intent.data != null) {
            // An invalid Base64 payload throws before any qrCode field is written, so the
            // exception is only logged and qrCode keeps its previous values.
            try {
                // QR payload is Base64 encoded after the scheme prefix
                val decode = Base64.decode(intent.dataString.toString().replace("thinkingmeme://?", ""), Base64.DEFAULT)
                val decodeString = String(decode, Charsets.UTF_8)

                // The decoded text is re-attached to the scheme so Uri can read it as a query
                // string, and each missing parameter becomes an empty string. Example: decoded
                // text brand=A&type=B gives brand A, type B, and every other field empty.
                val parse = Uri.parse("thinkingmeme://?$decodeString")
                val brand = parse.getQueryParameter("brand") ?: ""
                val semid = parse.getQueryParameter("semid") ?: ""
                val lvcd = parse.getQueryParameter("lvcd") ?: ""
                val gseq = parse.getQueryParameter("gseq") ?: ""
                val comid = parse.getQueryParameter("comid") ?: ""
                val subcomid = parse.getQueryParameter("subcomid") ?: ""
                val assignment = parse.getQueryParameter("assignment") ?: ""
                val stdId = parse.getQueryParameter("stdId") ?: ""
                val pageIndex = parse.getQueryParameter("pageIndex") ?: ""
                val type = parse.getQueryParameter("type") ?: ""

                AppGlobals.qrCode.let { qrCode ->
                    qrCode.stdId = stdId
                    qrCode.brand = brand
                    qrCode.lvcd = lvcd
                    qrCode.semid = semid
                    qrCode.gseq = gseq
                    qrCode.comid = comid
                    qrCode.subcomid = subcomid
                    qrCode.setAssignment(assignment)
                    qrCode.pageIndex = pageIndex
                    qrCode.type = type
                }

                AppLogger.logUserInfo("[QR CODE DECODE] $decodeString")
                AppLogger.logUserInfo("[QR CODE START]")
                AppLogger.logUserInfo("[QR CODE]stdId : $stdId" + "brand : $brand" + " semid : $semid" + " lvcd : $lvcd" + " gseq : $gseq" + " comid : $comid" + " subcomid : $subcomid" + " assignment : $assignment" + " pageIndex : $pageIndex" + " type : $type")
                AppLogger.logUserInfo("[QR CODE] ${intent.dataString}")
            } catch (e: Exception) {
                AppLogger.logUserInfo(e.toString())
            }
        }
        // Set last, after the deep link has been handled.
        isCreated = true
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            // Removes a routeRunnable still pending on the handler so checkLoginAndRoute does not
            // run against a destroyed activity. If this call throws, the method returns and the
            // animation is left running.
            handler.removeCallbacks(routeRunnable)
        } catch (e: Exception) {
            AppLogger.logException(e)
            return
        }

        try {
            // Hides the logo view and clears its running flag.
            findViewById<AnimationSplash>(R.id.main_image).also {
                it.visibility = View.GONE
            }.also {
                it.isRunning = false
            }
        } catch (_: Exception) { }
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            permissionRequestCode -> {

                // An empty result array ends handling here, without proceeding and without showing
                // a dialog.
                if (grantResults.isEmpty()) {
                    return
                }

                // Collects one line per denied permission, using filterPermissionLabel for the
                // text. The index checks keep permissions and grantResults aligned when their
                // sizes differ.
                var permissionMessage: String = ""
                try {
                    for (i in grantResults.indices) {
                        if (grantResults.size > i && permissions.size > i && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            AppLogger.logUserInfo("PackageManager.PERMISSION_DENIED : ${permissions[i]}")
                            permissionMessage = "${permissionMessage}\n${filterPermissionLabel(permissions[i])}"
                        }
                    }
                } catch (_: Exception) { }

                // A single denial is enough to show the dialog with the collected list and stop;
                // the app proceeds only when every result is granted. Example: results granted,
                // denied produce one dialog that lists the second permission.
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        val confirmDialog = ConfirmDialog(this)
                        confirmDialog.setMessages(getResources().getString(R.string.intro_permission_body_msg), permissionMessage)
                        confirmDialog.showLeftButton(getResources().getString(R.string.intro_permission_exit_msg))
                        confirmDialog.showRightButton(getResources().getString(R.string.intro_permission_set_msg))
                        confirmDialog.setOnDismissListener(PermissionDialogListener(confirmDialog, this))
                        if (!isFinishing) {
                            confirmDialog.show()
                        }
                        return
                    }
                }

                initAppAndNavigate()
            }
            else -> {
                // Any other request code closes the splash.
                finish()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The animation restarts each time the activity returns to the foreground.
        startLogoAnimation()
    }

    /**
     * When offline, a non-cancelable dialog is shown and its dismissal calls this method again, so
     * the check repeats on each dismissal until the network is connected.
     */
    fun checkNetworkAndProceed() {
        if (AppUtils.isNetworkConnected(this)) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> requestStoragePermissions()
                else -> initAppAndNavigate()
            }
        } else {
            MessageDialog(this).let { dialog ->
                dialog.setMessage(getString(R.string.alert_connection_is_lost))
                dialog.setCancelable(false)
                dialog.setButtonText(getString(R.string.button_retry))
                dialog.setOnDismissListener {
                    checkNetworkAndProceed()
                }

                if (!isFinishing) {
                    dialog.show()
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestStoragePermissions() {

        // Android S and newer checks bluetoothPermissions, while older versions check
        // basicPermissions. A granted result proceeds directly; otherwise the system prompt
        // answers through onRequestPermissionsResult with permissionRequestCode.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> when (checkPermissions(bluetoothPermissions)) {
                PackageManager.PERMISSION_GRANTED -> initAppAndNavigate()

                else -> requestPermissions(bluetoothPermissions, permissionRequestCode)
            }

            else -> when (checkPermissions(basicPermissions)) {
                PackageManager.PERMISSION_GRANTED -> initAppAndNavigate()

                else -> requestPermissions(basicPermissions, permissionRequestCode)
            }
        }
    }

    fun initAppAndNavigate() {

        // explanationDir is created only when its path is set and the directory does not already
        // exist.
        if (AppGlobals.explanationDir.isNotEmpty()) {
            File(AppGlobals.explanationDir).let { dir ->
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
        }
        try {
            AppLogger.logInfo("@#@# 운영 서버")
            // Hides the dev_server label, then runs StartupRoutine from a main-thread coroutine.
            // If this throws, for example because the view is missing, the error is only logged
            // and StartupRoutine is not started.
            findViewById<TextView>(R.id.dev_server).visibility = View.GONE

            scope.launch { StartupRoutine(this@SplashActivity)() }
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
        }
    }

    fun startLogoAnimation() {
        try {
            findViewById<AnimationSplash>(R.id.main_image).visibility = View.VISIBLE
            findViewById<AnimationSplash>(R.id.main_image).start()
        } catch (_: Exception) { }
    }

    /**
     * Back presses are ignored while the splash runs.
     */
    override fun onBackPressed() { }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Acts on the permission dialog's pendingResult when it closes: -1 opens this app's settings
     * page for a result under permissionRequestCodeAll, 1 finishes the activity, and any other
     * value does nothing.
     */
    class PermissionDialogListener(
        private val dialog: ConfirmDialog,
        private val activity: SplashActivity
    ) : DialogInterface.OnDismissListener {

        override fun onDismiss(di: DialogInterface) {
            val result = dialog.pendingResult
            if (result != -1) {
                if (result == 1) {
                    activity.finish()
                }
            } else {
                // Open this app's settings page so the user can grant the permissions
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.parse("package:" + activity.applicationContext.packageName))
                try {
                    // The settings result arrives in onActivityResult, which re-checks
                    // permissions. If no activity can handle the intent, the error is only logged.
                    activity.startActivityForResult(intent, activity.permissionRequestCodeAll)
                } catch (e: Exception) {
                    AppLogger.logError(e.toString())
                }
            }
        }
    }
}
