/*
 * Builds the settings tab: it inflates layout_setting, fills in the profile, version, language and
 * video-switch rows, and attaches a listener from app.layout.actions to each row. It also uploads
 * temporarily saved pen-study data. showTempUploadDialog asks for confirmation, then uploads each
 * file through Synchronizer on the IO dispatcher and saves the successful items to LmsService in
 * batches of ten. Back on the main thread it refreshes the upload button and shows a toast, or
 * offers a retry. All view access goes through findCachedView. The companion functions take the
 * layout as a parameter, so they can reach its private members such as code, LOG_ZIP_FILE_NAME and
 * getDeviceInfo.
 */
package com.wellatro.cms.thinkingmeme.layout

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.StatFs
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.WebViewActivity
import com.wellatro.cms.thinkingmeme.gateway.request.RequestStudyDataSave
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseStudyDataSave
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.kyleduo.switchbutton.SwitchButton
import com.makeramen.roundedimageview.RoundedImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import app.common.AppLogger
import app.common.AppUtils
import app.core.AppGlobals
import app.core.PreferenceStore
import app.dialog.ConfirmDialog
import app.dialog.LanguageDialogFragment
import app.dialog.LoadingDialog
import app.dialog.MessageDialog
import app.dialog.PenOptionDialog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lesson.LessonTemporary
import app.network.LmsService
import app.network.RetrofitClient
import retrofit2.Response
import app.layout.actions.BaseLayout
import app.layout.actions.EmptyDismissListener
import app.layout.actions.SettingAlertDismissListener
import app.layout.actions.SettingConnectionCheckClickListener
import app.layout.actions.SettingCurrentReformationClickListener
import app.layout.actions.SettingGuideClickListener
import app.layout.actions.SettingHelpClickListener
import app.layout.actions.SettingLanguageClickListener
import app.layout.actions.SettingNoticeClickListener
import app.layout.actions.SettingPenClickListener
import app.layout.actions.SettingPrivacyClickListener
import app.layout.actions.SettingReformationClickListener
import app.layout.actions.SettingRefreshClickListener
import app.layout.actions.SettingSaveRecordingClickListener
import app.layout.actions.SettingSoundEffectClickListener
import app.layout.actions.SettingTermsClickListener
import app.layout.actions.SettingTestClickListener
import app.layout.actions.SettingUserInfoClickListener
import app.layout.actions.SystemLogDismissListener
import app.layout.actions.TemporaryDataUpdateTask
import app.layout.actions.TemporaryUploadFailTask
import app.sync.Synchronizer
import app.util.DateUtils
import java.io.File
import java.util.Random

/**
 * A LinearLayout-style settings view built on BaseLayout; mContext and mConfig come from that base
 * and are used throughout.
 */
class SettingLayout : BaseLayout {

    /**
     * Set to the current time when this layout shows its own LoadingDialog for an upload, and
     * reset to 0 once the upload round ends.
     */
    var mProgressStartTime:Long = 0  //다이얼로그 진행 시작 시간
    lateinit var mLanguageDialog: LanguageDialogFragment
    lateinit var mProgressDialog: LoadingDialog
    lateinit var mPenOptionMenuDialog: PenOptionDialog
    @JvmField var pendingCount: Int = 0

    /**
     * Rebuilt on every call to showTempUploadDialog; any previous instance is dismissed first, so
     * the dismiss listener attached below belongs only to the newest dialog.
     */
    private lateinit var mSubmitDialog: ConfirmDialog
    /**
     * Written by showAlert and by the offline branch of the upload retry; each writer dismisses
     * the existing dialog before replacing it.
     */
    lateinit var mAlertDialog: MessageDialog

    /**
     * Tap counter for the profile images; the eleventh tap (++code > 10) triggers sendSystemLog
     * and resets the counter to DEFAULT_CODE.
     */
    private var code: Int = 0 //프로필 이미지 클릭 카운트
    /**
     * Counts automatic retry offers after failed upload rounds. Starting from 0, a retry is
     * offered while the value is 0 through 4, so five retries are possible; the sixth failed round
     * shows the count-fail alert instead.
     */
    @JvmField var mTemporaryNetSyncRecursionCount: Int = 0 //임시 업로드 재시도 횟수
    private val LOG_ZIP_FILE_NAME = "Log.zip"

    /**
     * Filled by sendSystemLog with AppLogger.logDir plus "Log.zip", but only when the network is
     * connected; read through logFilePath.
     */
    var mLogFileName = ""// 로그 압축 파일 경로

    /**
     * Main-thread scope for coroutines that touch views; blocking work is moved off it with
     * async(mWorkDispatcher) inside each launch.
     */
    private var mMainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Exposed only through mDefaultContext; the upload code here uses mWorkDispatcher instead,
     * which is also Dispatchers.IO.
     */
    private val mIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    // 조회한 뷰 캐시
    private var mViewCache: HashMap<Int, View?>? = null

    /**
     * The layout must be inflated before the init calls, because they all read views through
     * findCachedView. A view missing from the layout becomes null, and the casts on it then throw.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        AppLogger.info("텝선택 : SettingLayout")
        inflate(context, R.layout.layout_setting, this)
        //초기화

        initLayout()

        initUI()

        // Loads the stored KEY_APP_SETTING_WIFI value into the switch after initLayout has
        // attached the listener that writes that key.
        initVideoSetting()

        // Only starts a coroutine; the upload button's enabled state is set later on the main
        // thread, after the temporary list is read.
        checkUploadButton()

        (findCachedView(R.id.profile_layout) as LinearLayout).setOnClickListener(SettingUserInfoClickListener(this))

        // The upload row is always shown; whether its button is enabled is decided by
        // checkUploadButton.
        val buttonStudyUploadLayout = findCachedView(R.id.button_study_upload_layout) as LinearLayout
        buttonStudyUploadLayout.setVisibility(View.VISIBLE)

        //임시저장 요청
        val buttonStudyUpload = findCachedView(R.id.button_study_upload) as DelayButton
        // The upload button goes through a connection-check listener rather than opening
        // showTempUploadDialog directly.
        buttonStudyUpload.setOnClickListener(SettingConnectionCheckClickListener(this))

        //펜설정
        val buttonPenSetting = findCachedView(R.id.pen_setting_button) as DelayButton
        buttonPenSetting.setOnClickListener(SettingPenClickListener(this))

        //언어
        val buttonLanguage = findCachedView(R.id.button_language) as LinearLayout
        buttonLanguage.setOnClickListener(SettingLanguageClickListener(this))

        //효과음
        val buttonSoundEffect = findCachedView(R.id.button_sound_effect) as LinearLayout
        buttonSoundEffect.setOnClickListener(SettingSoundEffectClickListener(this))

        val buttonSaveRecoding = findCachedView(R.id.button_save_recoding) as LinearLayout
        buttonSaveRecoding.setOnClickListener(SettingSaveRecordingClickListener(this))

        val tvVersion = findCachedView(R.id.button_version) as LinearLayout
        tvVersion.setOnClickListener(SettingReformationClickListener(this))
        val currentTime = findCachedView(R.id.button_current_time) as LinearLayout
        currentTime.setOnClickListener(SettingRefreshClickListener(this))

        //이용약관 화면으로 이동
        val buttonTerms = findCachedView(R.id.button_terms) as LinearLayout
        buttonTerms.setOnClickListener(SettingTermsClickListener(this))

        //개인정보 약관
        val buttonPrivacy = findCachedView(R.id.button_privacy) as LinearLayout
        buttonPrivacy.setOnClickListener(SettingPrivacyClickListener(this))

        //최신 개정판 다시받기
        val buttonLatest = findCachedView(R.id.button_current_reformation) as LinearLayout
        // Passed as an object instance, not constructed with this layout, so it gets no reference
        // to it.
        buttonLatest.setOnClickListener(SettingCurrentReformationClickListener)

        // The test row is hidden but still gets its listener, so making it visible is enough to
        // enable it.
        val buttonTest = findCachedView(R.id.button_test) as LinearLayout
        buttonTest.setVisibility(View.GONE)
        buttonTest.setOnClickListener(SettingTestClickListener(this))

        // Sets the look of the video and PDF guide rows from the user's guide data for the
        // selected brand.
        updateGuideButtons()

        val helpButton = findCachedView(R.id.help_button) as RelativeLayout
        helpButton.setOnClickListener(SettingHelpClickListener(this))

        val noticeButton = findCachedView(R.id.notice_button) as RelativeLayout
        noticeButton.setOnClickListener(SettingNoticeClickListener(this))

        val guideButton = findCachedView(R.id.guide_button) as RelativeLayout
        guideButton.setOnClickListener(SettingGuideClickListener(this))
    }

    /**
     * Functions placed here take the layout as an argument. Being inside the class, they can still
     * read and write its private members.
     */
    companion object {
        /**
         * Value the profile tap counter is reset to.
         */
        const val DEFAULT_CODE = 0
        /**
         * Logs the server date, then total and free bytes for the root, external-storage and data
         * directories. Each section has its own try, so a failure in one (for example, StatFs
         * rejecting a path) skips only that section.
         */
        private object DeviceInfoLogger{
            fun log(layout: SettingLayout){
                try {
                    val str_server_date = DateUtils.getServerDateTime(PreferenceStore.getInstance(layout.mContext).getString("KEY_SERVER_TIME", ""));
                    AppLogger.debug("서버 날짜 - 단말기 날짜 :" + str_server_date);
                } catch (e: Exception) {
                }

                try {
                    val path: File = Environment.getRootDirectory()
                    val stat = StatFs(path.absolutePath)
                    val blockSize: Long = stat.blockSizeLong
                    val totalBlocks: Long = stat.blockCountLong
                    val availableBlocks: Long = stat.availableBlocksLong
                    // Both sizes are block count times block size in Long arithmetic; for example,
                    // 1,000,000 blocks of 4096 bytes give 4,096,000,000.
                    val total = totalBlocks * blockSize
                    val free = availableBlocks * blockSize
                    AppLogger.debug("RootDirectory Total : " + formatBytes(total))
                    AppLogger.debug("RootDirectory Free : " + formatBytes(free))

                    AppLogger.debug("")
                } catch (e: Exception) {
                }

                try {
                    val path: File = Environment.getExternalStorageDirectory()
                    val stat = StatFs(path.absolutePath)
                    val blockSize: Long = stat.blockSizeLong
                    val totalBlocks: Long = stat.blockCountLong
                    val availableBlocks: Long = stat.availableBlocksLong
                    val total = totalBlocks * blockSize
                    val free = availableBlocks * blockSize
                    AppLogger.debug("ExternalStorageDirectory Total : " + formatBytes(total))
                    AppLogger.debug("ExternalStorageDirectory Free : " + formatBytes(free))

                    AppLogger.debug("")
                } catch (e: Exception) {
                }

                try {
                    val path: File = Environment.getDataDirectory()
                    val stat = StatFs(path.absolutePath)
                    val blockSize: Long = stat.blockSizeLong
                    val totalBlocks: Long = stat.blockCountLong
                    val availableBlocks: Long = stat.availableBlocksLong
                    val total = totalBlocks * blockSize
                    val free = availableBlocks * blockSize
                    AppLogger.debug("DataDirectory Total : " + formatBytes(total))
                    AppLogger.debug("DataDirectory Free : " + formatBytes(free))

                    AppLogger.debug("")
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Returns the plain decimal byte count with no unit scaling, so 4,096,000,000 is logged as
         * "4096000000".
         */
        private fun formatBytes(bytes: Long): String {
            return bytes.toString()

        }

        private object CameraInfoLogger{
            fun logCameraSizes(){

            }
        }

        private object DeviceSummaryLogger{
            fun logDeviceInfo(){

            }
        }

        /**
         * Extension with a SettingLayout receiver; it writes three headed sections to the log in a
         * fixed order: space, camera, device.
         */
        private fun SettingLayout.getDeviceInfo(){
            AppLogger.debug("---------SPACE INFO ---------")
            DeviceInfoLogger.log(this)


            AppLogger.debug("---------CAMERA INFO ---------")
            CameraInfoLogger.logCameraSizes()


            AppLogger.debug("---------DEVICE INFO ---------")
            DeviceSummaryLogger.logDeviceInfo()
        }

        /**
         * Resets the tap counter and writes device info to the log before zipping it, so that info
         * is inside the archive. With a connection it zips the logs and shows a confirm dialog.
         * Without one it only shows a toast, and mLogFileName is left unchanged.
         */
        fun sendSystemLog(layout: SettingLayout){

            layout.code = 0
            layout.getDeviceInfo();

            if (AppUtils.isNetworkConnected(layout.mContext)) {
                layout.mLogFileName = AppLogger.logDir + layout.LOG_ZIP_FILE_NAME

                try {
                    // An exception while zipping or building the dialog skips the dialog and shows
                    // the "Not Log File" toast.
                    AppUtils.createLogZip(layout.mContext)

                    val m_dialog = ConfirmDialog(layout.mContext)

                    // nextInt(1000) yields 0 to 999. The same number is shown in brackets in the
                    // dialog and handed to SystemLogDismissListener.
                    val intRandom = Random().nextInt(1000)

                    m_dialog.setContents("" + layout.resources.getString(R.string.sending_system_log_file), "[" + intRandom + "]")

                    m_dialog.setOnDismissListener(SystemLogDismissListener(layout, intRandom))

                    m_dialog.show()
                } catch (e: Exception) {
                    Toast.makeText(layout.mContext, "Not Log File", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(layout.mContext, layout.mContext.getString(R.string.toast_connection_is_lost), Toast.LENGTH_SHORT).show()
            }
        }


        /**
         * Makes the current-time row and its divider visible, then shows the server time formatted
         * from KEY_SERVER_TIME. When the result is empty, or anything throws, "-" is written to
         * the textview_current_time label, not to the value view.
         */
        @JvmStatic fun updateCurrentTime(layout: SettingLayout){
            try{
                val buttonCurrentTime = layout.findCachedView(R.id.button_current_time) as LinearLayout
                buttonCurrentTime.setVisibility(View.VISIBLE)

                val currentTimeLine = layout.findCachedView(R.id.current_time_line) as View
                currentTimeLine.setVisibility(View.VISIBLE)
                val currentTime = DateUtils.getServerDateTime(PreferenceStore.getInstance(layout.mContext).getString("KEY_SERVER_TIME", ""))
                // An empty formatted time, for example when KEY_SERVER_TIME is missing and "" is
                // passed in, takes the "-" branch.
                if(currentTime.length > 0) {
                    val textCurrentTimeValue = layout.findCachedView(R.id.textview_current_time_value) as TextView
                    textCurrentTimeValue.text = currentTime
                }else{
                    val textCurrentTime = layout.findCachedView(R.id.textview_current_time) as TextView
                    textCurrentTime.text = "-"
                }

            }catch (e: Exception){
                val textCurrentTime = layout.findCachedView(R.id.textview_current_time) as TextView
                textCurrentTime.text = "-"
            }
        }

        /**
         * Replaces any existing alert with a new non-cancelable MessageDialog whose dismissal is
         * handled by SettingAlertDismissListener.
         */
        fun showAlert(layout: SettingLayout, message:String, msg:String){

            if (layout::mAlertDialog.isInitialized) {
                layout.mAlertDialog.dismiss()
            }

            layout.mAlertDialog = MessageDialog(layout.mContext)
            layout.mAlertDialog.setAlertMessage(message)

            layout.mAlertDialog.apply {
                setCancelable(false)
                setOnDismissListener(SettingAlertDismissListener(layout))
            }
            // An empty msg leaves MessageDialog's own button text in place.
            if(msg.length > 0)
                layout.mAlertDialog.setButtonText(msg)
            layout.mAlertDialog.show()
        }


        /**
         * Delegates to the private setNeoPenConnect, which companion callers can reach from here.
         */
        fun updateNeoPenConnect(layout: SettingLayout, isConnect: Boolean){
            layout.setNeoPenConnect(isConnect)
        }

    }

    /**
     * Both branches call refreshPenButton, which reads the connection state from the pen client
     * itself; isConnect does not affect the resulting label.
     */
    private fun setNeoPenConnect(isConnect: Boolean) {
        if (isConnect) {
            refreshPenButton()
        }else{
            refreshPenButton()
        }
    }

    // 임시 학습 데이터의 서버 저장 경로
    private fun getSaveUrl(item: LessonTemporary, time: Long): String {
        // A comId of 0 falls back to mainComId. Example: semId 3, topCorsId 7, levelCode "L1",
        // gSeq 2, userId "u1", comId 0, mainComId 9, orderSeqName "" and time 1000 give
        // study_result/3/7/L1/2/u1/9/0/temp/pen_save_1000.dat.
        val comId = if (item.comId == 0L) item.mainComId else item.comId
        val separator = File.separator
        // An empty orderSeqName becomes the segment "0", so the path never has an empty segment
        // there.
        val saveUrl = "study_result" + separator + item.semId + separator + item.topCorsId + separator +
                item.levelCode + separator + item.gSeq.toString() + separator + item.userId + separator +
                comId + separator + (if (item.orderSeqName.length == 0) "0" else item.orderSeqName) + separator +
                "temp" + separator + String.format("pen_save_%d.dat", time)
        AppLogger.info("getSaveUrl : " + saveUrl)
        return saveUrl
    }

    /**
     * Starts from AppGlobals' level code ("" if reading it throws). That value is the default for
     * KEY_CURRENT_LEVEL_LEVEL_CODE, and the stored value replaces it only when non-empty.
     */
    fun getCurrentLevelCode():String{
        var LEVEL_CODE = ""
        try{
            LEVEL_CODE = AppGlobals.userLevelData.lv_cd
        }catch(e:Exception){
            LEVEL_CODE = ""
        }

        try{
            var CURRENT_LEVEL_CODE = PreferenceStore.getInstance(mContext).getString("KEY_CURRENT_LEVEL_LEVEL_CODE", LEVEL_CODE)
            if(CURRENT_LEVEL_CODE.length > 0)
                LEVEL_CODE = CURRENT_LEVEL_CODE
        }catch(e:Exception){
        }

        return LEVEL_CODE
    }
    /**
     * Starts at -1, or AppGlobals' sem_id if readable. A stored KEY_CURRENT_LEVEL_SEM_ID is used
     * only when greater than 0, so with nothing available the result is the string "-1".
     */
    fun getCurrentSemID():String{
        var SEM_ID = -1L
        try{
            SEM_ID = AppGlobals.userLevelData.sem_id
        }catch(e:Exception){
        }

        try{
            val CURRENT_SEM_ID = PreferenceStore.getInstance(mContext).getLong("KEY_CURRENT_LEVEL_SEM_ID", SEM_ID)
            if(CURRENT_SEM_ID > 0)
                SEM_ID = CURRENT_SEM_ID
        }catch(e:Exception){
        }

        return SEM_ID.toString()
    }
    /**
     * Same pattern for the user id: the AppGlobals value, or "" if reading it throws, replaced by
     * a non-empty KEY_CURRENT_USER_ID.
     */
    fun getCurrentUserId():String{
        var USER_ID = ""
        try{
            USER_ID = AppGlobals.user.user_id
        }catch(e:Exception){
            USER_ID = ""
        }

        try{
            // These three getters supply the keys for getTemporaryList both in checkUploadButton
            // and in the upload, so both see the same set of items.
            val CURRENT_USER_ID = PreferenceStore.getInstance(mContext).getString("KEY_CURRENT_USER_ID", USER_ID)
            if(CURRENT_USER_ID.length > 0)
                USER_ID = CURRENT_USER_ID
        }catch(e:Exception){
        }

        return USER_ID
    }

    /**
     * 펜 버튼
     */
    fun refreshPenButton() {
        // The label reflects isConnected on the pen client from AppGlobals at the moment of the
        // call; it does not update itself on later changes.
        val mCtrl = AppGlobals.getPenClient(mContext)
        if (mCtrl.isConnected) {
            val buttonPen = findCachedView(R.id.pen_setting_button) as DelayButton
            buttonPen.setText(resources.getString(R.string.setting_pen_setting))
        } else {
            val buttonPen = findCachedView(R.id.pen_setting_button) as DelayButton
            buttonPen.setText(resources.getString(R.string.setting_pen_connect))
        }
    }

    /*
    * UPLOAD 리스트 가져오는 로직
    * */
    fun checkUploadButton() {
        if( mMainScope == null) {
            mMainScope = CoroutineScope(Dispatchers.Main)
        }
        if( mContext == null ) return
        try {
            // The try around launch covers only starting the coroutine; exceptions thrown inside
            // the coroutine body are not caught by it.
            mMainScope.launch {
                // The temporary list is read on the IO dispatcher; await resumes on the main scope
                // before any view is touched.
                val deferred = async(mWorkDispatcher) {
                    val sync = Synchronizer(mContext)
                    sync.getTemporaryList(
                        getCurrentUserId(),
                        getCurrentSemID(),
                        getCurrentLevelCode()
                    )
                }

                val mListDataTemp = deferred.await()

                // The button is enabled only when the list is non-null and has at least one item;
                // a null list disables it.
                if(mListDataTemp != null && (findCachedView(R.id.button_study_upload) as DelayButton?) != null) {
                    val buttonStudyUpload = findCachedView(R.id.button_study_upload) as DelayButton
                    buttonStudyUpload.setVisibility(View.VISIBLE)

                    if (mListDataTemp.size > 0)
                        buttonStudyUpload.setEnabled(true)
                    else buttonStudyUpload.setEnabled(false)
                }else{
                    val buttonStudyUpload = findCachedView(R.id.button_study_upload) as DelayButton
                    buttonStudyUpload.setVisibility(View.VISIBLE)
                    buttonStudyUpload.setEnabled(false)
                }
            }
        } catch (e: Exception) {}
    }

    /*
    * 웹뷰 화면으로 이동
    * */
    fun openWebView(webViewUrl: String) {
        // The URL is passed under the "web_view_data" extra. CLEAR_TOP makes an existing
        // WebViewActivity in the task come forward, with the activities above it finished.
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("web_view_data", webViewUrl)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        mContext.startActivity(intent)
    }

    /*
    * 가이드 버튼 상태 갱신
    * */
    fun updateGuideButtons() {
        try {

            // A non-empty video guide value for the selected brand gives the active look (#666666
            // text, normal icon); an empty one gives the disabled look (#c8c8c8, the _d icon).
            // Both views are null-checked first.
            if (AppGlobals.user.getGuide_video(AppGlobals.getSelectedBrand(mContext)).length > 0) {
                if ((findCachedView(R.id.video_guide_icon_image_view) as ImageView?) != null && (findCachedView(R.id.video_guide_text) as TextView?) != null) {
                    (findCachedView(R.id.video_guide_icon_image_view) as ImageView).setBackgroundResource(R.drawable.video_guide_icon)
                    (findCachedView(R.id.video_guide_text) as TextView).setTextColor(Color.parseColor("#666666"))
                }
            } else {
                if ((findCachedView(R.id.video_guide_text) as TextView?) != null && (findCachedView(R.id.video_guide_icon_image_view) as ImageView?) != null) {
                    (findCachedView(R.id.video_guide_text) as TextView).setTextColor(Color.parseColor("#c8c8c8"))
                    (findCachedView(R.id.video_guide_icon_image_view) as ImageView).setBackgroundResource(R.drawable.video_guide_icon_d)
                }
            }

        } catch (e: Exception) {}

        // Same rule for the PDF guide, in a separate try, so an exception in the video part does
        // not skip this part.
        try {
            if (AppGlobals.user.getGuide_pdf(AppGlobals.getSelectedBrand(mContext)).length > 0) {
                if ((findCachedView(R.id.pdf_guide_icon_image_view) as ImageView?) != null && (findCachedView(R.id.pdf_guide_text) as TextView?) != null) {
                    (findCachedView(R.id.pdf_guide_icon_image_view) as ImageView).setBackgroundResource(R.drawable.guide_icon)
                    (findCachedView(R.id.pdf_guide_text) as TextView).setTextColor(Color.parseColor("#666666"))
                }
            } else {
                if ((findCachedView(R.id.pdf_guide_icon_image_view) as ImageView?) != null && (findCachedView(R.id.pdf_guide_text) as TextView?) != null) {
                    (findCachedView(R.id.pdf_guide_text) as TextView).setTextColor(Color.parseColor("#c8c8c8"))
                    (findCachedView(R.id.pdf_guide_icon_image_view) as ImageView).setBackgroundResource(R.drawable.guide_icon_d)
                }
            }

        } catch (e: Exception) {}
    }

    /**
     * True when the host PenActivity reports a progress indicator, or this layout's own
     * LoadingDialog is showing. Any exception yields false. The upload retry uses it to avoid
     * opening a dialog over a progress indicator.
     */
    fun isForDealyProgress():Boolean{

        try {
            if (mContext is PenActivity) {
                if ((mContext as PenActivity).isProgressShowing()) return true
            }

            if (this::mProgressDialog.isInitialized) {
                if (mProgressDialog.isShowing) return true
            }
        } catch (e: Exception) {}

        return false
    }

    /**
     * Starts with the default placeholder visible and the rounded view hidden. Only a completed
     * load swaps them, so an empty path or a failed load leaves the placeholder on screen.
     */
    fun setImage(imagePath: String){
        AppLogger.info("setImage : " + imagePath)
        if (imagePath.length == 0) {

            (findCachedView(R.id.img_profile_default) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.user_image) as RoundedImageView).visibility = View.GONE

        } else {

            (findCachedView(R.id.img_profile_default) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.user_image) as RoundedImageView).visibility = View.GONE

            val options = BitmapFactory.Options()
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000×1000 image
            // takes about 2 MB instead of 4 MB. inSampleSize 1 decodes at full resolution.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inSampleSize = 1
            var imageUrl = imagePath
            if (imagePath.startsWith("/")) {
                imageUrl = "file://$imagePath"
            }
            AppLogger.info("setImage : " + imageUrl)
            val imageLoader = ImageLoader.getInstance()
            // Disk and memory caching are off, so every setImage call reloads the image from its
            // source.
            val options1 = DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .considerExifParams(true)
                .displayer(RoundedBitmapDisplayer(0))
                .build()
            imageLoader.displayImage(
                imageUrl, findCachedView(R.id.user_image) as RoundedImageView, options1,
                object : SimpleImageLoadingListener() {
                    override fun onLoadingStarted(imageUri: String?, view: View?) {
                        super.onLoadingStarted(imageUri, view)
                    }

                    // The loaded bitmap may be null, which is why the size log uses safe calls.
                    override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                        super.onLoadingComplete(s, view, bitmap)
                        (findCachedView(R.id.img_profile_default) as ImageView).visibility = View.GONE
                        (findCachedView(R.id.user_image) as RoundedImageView).visibility = View.VISIBLE

                        (findCachedView(R.id.user_image) as RoundedImageView).setImageBitmap(bitmap)
                        AppLogger.info("bitmap : loadedImage?.width =  " + bitmap?.width + " loadedImage?.height = " + bitmap?.height)
                    }
                })
        }
    }

    /**
     * 레이아웃 로딩
     */
    fun initLayout() {
        // A single try wraps the whole setup, so an exception early on (for example, from
        // AppGlobals.user) also skips attaching every listener below.
        try {
            val imageUrl = AppGlobals.user.user_image_url
            val strNameKr = AppGlobals.getUserName()
            val strNameEn = AppGlobals.getLevelName()

            setImage(imageUrl)

            (findCachedView(R.id.name_view) as TextView).text = strNameKr.trim()
            (findCachedView(R.id.level_view) as TextView).text = strNameEn.trim()

            // Both the placeholder and the loaded photo share this one counter, so taps on either
            // one count toward the eleven.
            code = DEFAULT_CODE

            (findCachedView(R.id.img_profile_default) as ImageView).setOnClickListener( object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (++code > 10) {
                        code = DEFAULT_CODE
                        sendSystemLog(this@SettingLayout)
                    }
                }
            })

            (findCachedView(R.id.button_video_setting) as LinearLayout).setOnClickListener(object : View.OnClickListener{
                // Tapping the row flips the switch, which in turn triggers the switch's own
                // listener.
                override fun onClick(v: View?) {
                    (findCachedView(R.id.checkbox_video_setting) as SwitchButton).setChecked(!((findCachedView(R.id.checkbox_video_setting) as SwitchButton).isChecked()))
                }
            })

            (findCachedView(R.id.checkbox_video_setting) as SwitchButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                    // Each change of the switch is saved at once under KEY_APP_SETTING_WIFI in
                    // mConfig, the same key initVideoSetting reads.
                    mConfig.putBoolean("KEY_APP_SETTING_WIFI", isChecked)
                }
            })

            (findCachedView(R.id.user_image) as RoundedImageView).setOnClickListener( object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (++code > 10) {
                        code = DEFAULT_CODE
                        sendSystemLog(this@SettingLayout)
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 매개변수가 true일 경우 재시도 안내 노출
     * 매개변수가 false일 경우 업로드 안내 노출
     * */
    fun showTempUploadDialog(isRetry: Boolean){
        // Only the newest dialog's dismiss listener can start an upload.
        if (this::mSubmitDialog.isInitialized) {
            mSubmitDialog.dismiss()
        }

        mSubmitDialog = ConfirmDialog(mContext)
        mSubmitDialog.setCancelable(false)

        // Retry mode shows the failure text with Cancel/Retry. Normal mode shows "brand | level"
        // above the upload prompt, with Cancel/Upload.
        if (isRetry) {
            mSubmitDialog.setMessages(mContext.getString(R.string.temporary_upload_fail), "")
            mSubmitDialog.setCancelText(mContext.getString(R.string.button_cancel))
            mSubmitDialog.setConfirmText(mContext.getString(R.string.button_retry))
        } else {
            // The brand comes from KEY_SELECT_BRAND, or from userLevelData.brch_schl_type when the
            // stored value is empty. Errors are logged and leave whatever value was reached.
            var strSelectBrandName = ""
            try {
                strSelectBrandName = PreferenceStore.getInstance(mContext).getString("KEY_SELECT_BRAND", "")
                if (strSelectBrandName.isEmpty()) {
                    val levelData = AppGlobals.userLevelData
                    if (levelData != null) {
                        strSelectBrandName = levelData.brch_schl_type
                    }
                }
            } catch (e: Exception) {
                AppLogger.debug(e.toString())
            }

            // Case-insensitive mapping: "noisy" becomes "NOISY" and "mt" or "MT" becomes "CMS";
            // any other value is shown as is.
            if (strSelectBrandName.equals("noisy", ignoreCase = true)) {
                strSelectBrandName = "NOISY"
            } else if (strSelectBrandName.equals("MT", ignoreCase = true)) {
                strSelectBrandName = "CMS"
            }

            // Shows "-" when userLevelData or its lv_nm cannot be read.
            var str_level_name = "-"
            try {
                str_level_name = AppGlobals.userLevelData.lv_nm
            } catch (e: Exception) {
            }

            mSubmitDialog.setMessage(
                strSelectBrandName + " | " + str_level_name + "\n\n"
                        + mContext.getString(R.string.temporary_upload_main)
            )

            mSubmitDialog.setCancelText(mContext.getString(R.string.button_cancel))
            mSubmitDialog.setConfirmText(mContext.getString(R.string.button_upload))
        }

        mSubmitDialog.setOnDismissListener { dialog ->
            val alertDialog = dialog as ConfirmDialog
            // The decision comes from the dialog's pendingResult on dismiss: -1 starts the upload;
            // 1 and any other value do nothing.
            val nResult = alertDialog.pendingResult
            if (nResult == 1) {
            } else if (nResult == -1) {

                // 다이얼로그 노출
                var strProgressMessage = mContext.getString(R.string.temporary_upload_progress)


                try {

                    // A PenActivity host shows its own progress indicator; otherwise this layout
                    // replaces any showing LoadingDialog with a new non-cancelable one.
                    if (mContext is PenActivity) {
                        (mContext as PenActivity).showProgress(strProgressMessage)
                    } else {
                        mProgressStartTime = System.currentTimeMillis()

                        if (this@SettingLayout::mProgressDialog.isInitialized && mProgressDialog.isShowing) {
                            mProgressDialog.dismiss()
                        }
                        mProgressDialog = LoadingDialog(mContext)
                        mProgressDialog.setCancelable(false)
                        mProgressDialog.setProgressMessage(strProgressMessage)
                        mProgressDialog.show()
                    }
                } catch (e: Exception) {
                    AppLogger.error(e.toString())
                }

                // Runs on the main scope. The file and network work below runs in the async block
                // on the IO dispatcher, and the view updates run after await.
                mMainScope.launch {
                    delay(1000)

                    // 업로드에 실패한 항목
                    val failList = ArrayList<LessonTemporary>()
                    // failList is created on the main thread, filled on the IO thread and read
                    // after await, which completes before those reads.
                    val deferred = async(mWorkDispatcher) {
                        val synchronizer = Synchronizer(mContext)
                        val successList = ArrayList<LessonTemporary>()
                        val temporaryList = synchronizer.getTemporaryList(
                            getCurrentUserId(),
                            getCurrentSemID(),
                            getCurrentLevelCode()
                        )
                        if (temporaryList != null && temporaryList.size > 0) {
                            // One timestamp is shared by every item in this round, so all file
                            // names end in the same pen_save_<time>.dat, and the paths differ only
                            // in their key segments.
                            val currentTimeMillis = System.currentTimeMillis()
                            for (item in temporaryList) {
                                try {
                                    val saveUrl = getSaveUrl(item, currentTimeMillis)
                                    // A non-empty returned URL counts as success; the item keeps
                                    // that URL in fileUrl for the save request.
                                    val fileUrl = synchronizer.uploadFile(item.filePath, saveUrl)
                                    if (fileUrl.length > 0) {
                                        item.fileUrl = fileUrl
                                        successList.add(item)
                                        continue
                                    }
                                    // A failed item is recorded for the retry decision, and a
                                    // TemporaryUploadFailTask is launched on the main scope for
                                    // it. An item whose path building or upload throws is added to
                                    // neither list.
                                    failList.add(item)
                                    try {
                                        mMainScope.launch(
                                            block = TemporaryUploadFailTask(
                                                this@SettingLayout, item.userId, item.semId, item.topCorsId,
                                                item.levelCode, item.gSeq.toString(), item.mainComId.toString(),
                                                item.comDiv, item.comId.toString(), item.pageOrderSeq
                                            )
                                        )
                                    } catch (e: Exception) {
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        } else {
                            AppLogger.info("업로드 할 파일이 없습니다")
                        }

                        // Starts as "FAILED", so an empty temporary list or an all-failed upload
                        // ends with "FAILED".
                        var resultMessage = "FAILED"
                        var chunkFailed = false
                        if (successList.size > 0) {
                            AppLogger.info("@@@ successList.size : " + successList.size)
                            // 10개 단위로 나누어 전송
                            val cropSuccessList = successList.chunked(10)
                            AppLogger.info("@@@ cropSuccessList : " + cropSuccessList.size)
                            for (itemList in cropSuccessList) {
                                AppLogger.info("@@@ item.size : " + itemList.size)
                                // A new service is created for each batch.
                                val service = RetrofitClient.getClient(30000L, 1).create(LmsService::class.java)
                                var response: Response<ResponseStudyDataSave>?
                                try {
                                    val requestList = ArrayList<RequestStudyDataSave>()
                                    for (item in itemList) {
                                        // Each item is sent with dataVersion + 1; a stored version
                                        // of 3 is sent as "4".
                                        requestList.add(
                                            RequestStudyDataSave(
                                                "thinking_meme",
                                                item.semId.toString(),
                                                item.topCorsId.toString(),
                                                item.levelCode,
                                                item.gSeq.toString(),
                                                item.mainComId.toString(),
                                                item.comId.toString(),
                                                item.comDiv,
                                                item.pageOrderSeq,
                                                item.fileUrl,
                                                "pen_drawing",
                                                (item.dataVersion + 1L).toString(),
                                                AppGlobals.getDeviceId(synchronizer.context)
                                            )
                                        )
                                    }
                                    // The request list is serialized with Gson and reparsed into a
                                    // JsonArray, which is the body saveStudyData takes.
                                    val body = JsonParser().parse(Gson().toJson(requestList)).asJsonArray
                                    // execute() is synchronous. It blocks the IO thread running
                                    // this async block, never the main thread. Any exception
                                    // leaves response null.
                                    response = service.saveStudyData(
                                        AppGlobals.user.user_login_token,
                                        "<API_KEY>",
                                        "THINKINGMEME",
                                        body
                                    ).execute()
                                } catch (e: Exception) {
                                    AppLogger.debug(e.toString())
                                    response = null
                                }
                                if (response != null) {
                                    try {
                                        if (response.isSuccessful) {
                                            // The server result is uppercased before comparison,
                                            // so "ok" also counts as success. A null body throws
                                            // and is handled by the catch below.
                                            if ("OK" == response.body()!!.result.toUpperCase()) {
                                                // For each saved entry, TemporaryDataUpdateTask runs
                                                // on the main scope with the server's keys and
                                                // data_version, and the flag "N".
                                                for (itemResult in response.body()!!.data.saveResult) {
                                                    AppLogger.info("temporaryDataSave : N")
                                                    val deviceId = AppGlobals.getDeviceId(mContext)
                                                    mMainScope.launch(
                                                        block = TemporaryDataUpdateTask(
                                                            this@SettingLayout, getCurrentUserId(), itemResult.sem_id,
                                                            itemResult.top_cors_id, itemResult.level_code, itemResult.g_seq,
                                                            itemResult.main_com_id, itemResult.com_div, itemResult.com_id,
                                                            itemResult.page_order_seq, itemResult.data_version, deviceId, "N"
                                                        )
                                                    )
                                                }
                                                // A successful batch sets "OK" only if no earlier
                                                // batch failed. Example: batch 1 OK gives "OK";
                                                // batch 2 returns msg "X", giving "X"; batch 3 OK
                                                // still leaves "X".
                                                if (!chunkFailed) resultMessage = "OK"
                                                continue
                                            }
                                            // A successful HTTP response without "OK" keeps the
                                            // server's msg as the result.
                                            resultMessage = response.body()!!.msg
                                        }
                                    } catch (e: Exception) {
                                        // OutOfMemoryError is not an Exception, so it needs its
                                        // own catch to produce its own message.
                                        resultMessage = "파일 업로드에 실패하였습니다."
                                    } catch (e: OutOfMemoryError) {
                                        resultMessage = "메모리 부족으로 파일 업로드에 실패하였습니다."
                                    }
                                }
                                // Every path that does not reach continue marks the round as
                                // failed. A lingering "OK" from an earlier batch becomes "FAILED",
                                // while a server or error message is kept.
                                chunkFailed = true
                                if ("OK" == resultMessage) resultMessage = "FAILED"
                            }
                        }
                        // The result of the async block is this message; the per-item failures
                        // travel separately in failList.
                        resultMessage
                    }
                    var str_result = deferred.await()

                    // Re-reads the temporary list, so the button is disabled once nothing is left
                    // to upload.
                    checkUploadButton()
                    try {
                        if (mContext is PenActivity) {
                            (mContext as PenActivity).hideProgress()
                        }
                    } catch (e: Exception) {
                        AppLogger.error(e.toString())
                    }

                    // This layout's own dialog is dismissed regardless of host, covering the
                    // non-PenActivity path.
                    try {
                        if (this@SettingLayout::mProgressDialog.isInitialized) {
                            if (mProgressDialog.isShowing) {
                                mProgressDialog.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                    }

                    mProgressStartTime = 0

                    // With no failed files the toast shows success for "OK", and otherwise the raw
                    // result (a server message, an error text or "FAILED"). An empty list ends up
                    // showing "FAILED".
                    if (failList.size == 0) {
                        if ("OK" == str_result) {
                            Toast.makeText(mContext, mContext.getString(R.string.temporary_upload_success), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(mContext, str_result, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        //5회 이상 재시도 시 분기
                        if (mTemporaryNetSyncRecursionCount > 4) {

                            // Shown once the retry count is above 4.
                            var message = mContext.getString(R.string.temporary_upload_count_fail)
                            var msg = mContext.getString(R.string.button_confirm)
                            SettingLayout.showAlert(this@SettingLayout, message, msg)
                        } else {
                            // The counter is raised before the retry dialog opens, so confirming
                            // it again runs this same path with a higher count, and the counter
                            // bounds the loop.
                            mTemporaryNetSyncRecursionCount++
                            synchronized(this@SettingLayout) {
                                // Offline, a connection-lost alert with an empty dismiss listener
                                // replaces any alert, and no retry is offered. Online, the retry
                                // dialog opens only when no progress indicator is showing.
                                if (!AppUtils.isNetworkConnected(this@SettingLayout.mContext)) {
                                    if (this@SettingLayout::mAlertDialog.isInitialized) {
                                        mAlertDialog.dismiss()
                                    }

                                    mAlertDialog = MessageDialog(this@SettingLayout.mContext)
                                    mAlertDialog.setAlertMessage(mContext.getString(R.string.alert_connection_is_lost))
                                    mAlertDialog.setCancelable(false)
                                    mAlertDialog.setOnDismissListener(EmptyDismissListener.INSTANCE)
                                    mAlertDialog.show()
                                } else {
                                    if (!isForDealyProgress()) {
                                        showTempUploadDialog(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The dismiss listener is attached before show, so every way of closing the dialog goes
        // through it.
        mSubmitDialog.show()
    }

    /**
     * 설정 화면 초기화
     */
    private fun initUI() {

        // KEY_VIDEO_PLAY_TYPE is cleared each time this layout is built; failures are ignored.
        try {
            PreferenceStore.getInstance(mContext).putString("KEY_VIDEO_PLAY_TYPE", "")
        } catch (e: Exception) {
        }

        AppLogger.info("Const.sUseLanguage : " + AppGlobals.sUseLanguage)
        // The Korean label is chosen when the uppercased language contains "KR" or "KO"; "ko_KR"
        // matches, and anything else gets the English label.
        if (AppGlobals.sUseLanguage.toUpperCase().contains("KR") || AppGlobals.sUseLanguage.toUpperCase().contains("KO")) {
            val img = findCachedView(R.id.text_language_info) as TextView
            img.text = mContext.resources.getText(R.string.language_ko)
        } else {
            val img = findCachedView(R.id.text_language_info) as TextView
            img.text = mContext.resources.getText(R.string.language_en)
        }

        var version = ""
        val mContext = mContext
        try {
            // Only NameNotFoundException is caught; in that case the version text becomes "-".
            version = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.error(e.toString())
            version = ""
        }
        // Both branches show "ver" plus the version name; showUpdateButton only decides below
        // whether the update icon is visible.
        if (version.isNotEmpty()) {
            if(AppGlobals.showUpdateButton) {
                val textVersion = findCachedView(R.id.text_version) as TextView
                textVersion.text = "ver" + version
            }else {
                val textVersion = findCachedView(R.id.text_version) as TextView
                textVersion.text = "ver" + version
            }
        } else {
            val textVersion = findCachedView(R.id.text_version) as TextView
            textVersion.text = "-"
        }
        if(AppGlobals.showUpdateButton)
            (findCachedView(R.id.text_version_update_icon) as DelayButton).visibility = View.VISIBLE
        else (findCachedView(R.id.text_version_update_icon) as DelayButton).visibility = View.GONE
    }

    /**
     * 동영상 설정 스위치 초기화
     */
    fun initVideoSetting() {
        (findCachedView(R.id.checkbox_video_setting) as SwitchButton).setChecked(mConfig.getBoolean("KEY_APP_SETTING_WIFI", false))
    }

    /**
     * Cached lookup by id. The cache map is created on first use. A null result is stored but
     * treated as a miss, so views missing from the layout are looked up again on every call.
     */
    fun findCachedView(viewId: Int): View? {
        if (mViewCache == null) {
            mViewCache = HashMap()
        }
        var view = mViewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            mViewCache!![viewId] = view
        }
        return view
    }

    /**
     * Declared after the constructor, but Kotlin runs every property initializer before the
     * constructor body, so this is set before checkUploadButton uses it.
     */
    private val mWorkDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Public read-only access to the scope, the IO dispatcher and the log archive path, backed by
     * the private fields above.
     */
    val mCoroutineScope: CoroutineScope get() = mMainScope
    val mDefaultContext: CoroutineDispatcher get() = mIoDispatcher
    val logFilePath: String get() = mLogFileName
}

// String.toUpperCase() 는 Kotlin 2.1 부터 오류 수준 deprecated: 같은 뜻으로 둔다
private fun String.toUpperCase(): String = uppercase(java.util.Locale.getDefault())
