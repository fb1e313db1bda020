/*
 * Runs a bottom sheet that searches for a smart pen over Bluetooth LE, lets the user pick one,
 * connects it, and then shows the pen's settings. onViewCreated wires the click listeners, adds
 * bonded devices to scannedDevices and builds the LE scanner. It then calls setStatePenOption,
 * which swaps the visible layouts and, in the search state, arms a 15-second timeout and starts
 * scanCallback. scanCallback adds matching pens to penList and redraws the list screen. Results of
 * connection attempts arrive as broadcasts, registered in onStart and removed in onStop, and
 * handlePenMessage turns them back into setStatePenOption calls. Most caught exceptions are
 * appended to errorLog, which the error screen shows and the crash report sends.
 */
package app.dialog

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.HomeActivity
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import com.wellatro.cms.thinkingmeme.view.BaseButton
import com.wellatro.cms.thinkingmeme.view.PenSettingView
import com.wellatro.nasdk.PenClientCtrl
import com.wellatro.nasdk.neo_const
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.wang.avi.AVLoadingIndicatorView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.AppLogger
import app.common.AppUtils
import app.core.AppGlobals
import app.pen.PenStatusParser

import kr.dravevel.sdk.pen.bluetooth.BTLEAdt
import kr.dravevel.sdk.util.UuidUtil

import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

/**
 * 펜 연결, 펜 세팅 등 펜과 연관된 다이얼로그
 */
class PenOptionDialog : BottomSheetDialogFragment() {
    /**
     * Assigned from the default adapter in onViewCreated and read again in onDismiss to cancel
     * classic discovery.
     */
    lateinit var mBtAdapter: BluetoothAdapter
    /**
     * Assigned in onViewCreated only after the first stopScan call, which is why stopScan checks
     * isInitialized; startDiscovery uses it without that check.
     */
    private lateinit var mLeScanner: BluetoothLeScanner
    /**
     * Built once in onViewCreated with low-latency mode and reused for every startScan call.
     */
    private lateinit var mScanSetting: ScanSettings
    /**
     * Left empty, so the scanner reports every advertiser and scanCallback does all filtering
     * through isAvailableDevice and the name check.
     */
    private lateinit var mScanFilters: ArrayList<ScanFilter>
    private var searchStarted = false
    /**
     * Whether an LE scan is believed to be running: startSearch flips it, stopScan clears it, and
     * the timeout handler and onDismiss read it.
     */
    private var scanning = false
    /**
     * SPP address of the pen last chosen in connectCurrentDevice; it holds no value until that
     * method runs, and STATE_PEN_LIST compares it with currentDeviceInfo to decide whether to
     * reconnect.
     */
    lateinit var mTitle: String
    /**
     * LE address passed to connect as the second argument alongside mTitle.
     */
    lateinit var mTopButton: String
    /**
     * Pen shown on the list screen; replaced by the first admitted scan result and by
     * selectDevice, and located in penList by findCurrentDeviceIndex through all four fields.
     */
    private var currentDeviceInfo = PenDeviceInfo()

    /**
     * Pens offered to the user, in the order the scan admitted them; duplicates matching on all
     * four fields are skipped, it holds at most six entries, and startSearch empties it.
     */
    private val penList = ArrayList<PenDeviceInfo>()
    /**
     * Newline-prefixed exception texts appended from many catch blocks; nothing shown clears it,
     * so it grows for the life of the dialog.
     */
    private var errorLog = ""

    /**
     * Keyed by SPP address; startSearch clears it before each scan, and onScanResult ignores any
     * address already present, so each pen is examined once per search.
     */
    private val scannedDevices = HashMap<String, PenDeviceInfo>() // key=penAddress


    /**
     * Inflates the layout that supplies every view id looked up through requireView in this class.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_pen_option, container, false)

    /**
     * 펜 메시지를 전달받는 리시버
     */
    private val penMessageReceiver = object : BroadcastReceiver() {
        // The filter also admits "firmware_update", but only "action_pen_message" is handled, so
        // other actions are ignored; missing extras become "" or 0, and type 0 matches no branch
        // in handlePenMessage.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                when (intent.action) {
                    // 펜 메시지
                    "action_pen_message" -> {
                        // 펜 Mac address
                        val penAddress = intent.getStringExtra("pen_address") ?: ""

                        // 펜 Message type
                        val type = intent.getIntExtra("message_type", 0)

                        // Message content
                        val content = intent.getStringExtra("content") ?: ""
                        handlePenMessage(penAddress, type, content)
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown while the message is handled are caught in handlePenMessage
                // itself, so this catch sees only failures from reading the intent.
                AppLogger.logError(e.toString())
                errorLog += "\n${e}"
            }
        }
    }

    /**
     * 펜 메시지 타입별 동작
     */
    private fun handlePenMessage(penAddress: String, handleMsg: Int, content: String) {
        // Dispatches on the numeric type code; unlisted codes do nothing, and any exception,
        // including requireView failing after the view is gone, is logged and appended to
        // errorLog.
        try {
            AppLogger.logDebug("penAddress=$penAddress,handleMsg : $handleMsg")
            when (handleMsg) {
                // 연결된 상태로 전환
                2 -> setStatePenOption("STATE_CONNECTED")

                // 연결 실패 안내 후 다시 검색
                3 -> {
                    AppLogger.showToast(getString(R.string.toast_connection_failed))
                    // resetToSearch stops the scan before entering STATE_SEARCH, so startSearch's
                    // toggle turns scanning back on and a fresh scan starts.
                    resetToSearch()
                }

                // 검색 상태로 전환 후 다이얼로그 닫기
                4 -> {
                    // STATE_SEARCH starts a new scan and timeout, but dismiss then triggers
                    // onDismiss, which stops the scan and cancels the timeout, so the net effect
                    // is a closed dialog with no scan running.
                    setStatePenOption("STATE_SEARCH")
                    dismiss()
                }

                // 오프라인 데이터 수신 안 함
                5 -> AppGlobals.getPenClient(context).setAllowOfflineData(false)

                // 펜 세팅 정보 갱신
                17 -> {
                    // The context passed here is the fragment's nullable context, routed through
                    // the extension at the end of the file, which asserts it is non-null;
                    // refreshStatus then redraws the settings view from the parsed status.
                    PenStatusParser.updateStatus(context, content)
                    requireView().findViewById<PenSettingView>(R.id.pen_option_view).refreshStatus()
                }

                // 펜이 다른 앱과 연결된 상태
                84 -> {
                    try {
                        // content must be a JSON object with a "packageName" string; if it is not,
                        // JSONException is caught here and only recorded in errorLog, with no
                        // toast.
                        val jsonObject = JSONObject(content)
                        val packageName = jsonObject.getString("packageName")
                        AppLogger.showToast(
                            String.format(getString(R.string.toast_other_connected_app), packageName, packageName),
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        errorLog += "\n${e}"
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            errorLog += "\n$e"
        }
    }

    // 타임아웃 핸들러
    private val MESSAGE_SEARCH_TIME_OUT = 10_010
    /**
     * Built with only a callback, so it posts to the looper of the thread that creates the
     * fragment; the callback returns true to mark every message handled.
     */
    private val rePlayHandler = Handler(
        Handler.Callback { msg ->
            // 블루투스 검색 타임아웃 처리
            when (msg.what) {
                // Fires 15 s after startSearch unless cancelled; setStatePenOption cancels it on
                // entry, so it only arrives when no state change, such as the first matching scan
                // result, happened in that window. The restart inside is followed by stopScan, so
                // the scan ends up stopped and the not-found screen is shown.
                MESSAGE_SEARCH_TIME_OUT -> {
                    // LE only
                    try {
                        if (scanning) {
                            scannedDevices.clear()
                            startDiscovery()
                        }
                    } catch (e: Exception) {
                        errorLog += "\n$e"
                    }
                    stopScan()
                    setStatePenOption("STATE_NOT_FIND_STMART_PEN")
                }
            }
            true
        },
    )

    // 상태별 펜 연결 화면 구성
    private fun setStatePenOption(state: String) {
        AppLogger.logInfo("setStatePenOption : $state")
        try {
            cancelTimeout()

            if (state == "STATE_SEARCH") {
                requireView().findViewById<LinearLayout>(R.id.pen_option_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.connect_layout).visibility = View.VISIBLE
                requireView().findViewById<AVLoadingIndicatorView>(R.id.pen_progress_icon).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.pen_image).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.pen_option_state).text = getString(R.string.pen_setting_dialog_search_main)
                requireView().findViewById<TextView>(R.id.pen_option_state_help).text = getString(R.string.pen_setting_dialog_search_sub)
                requireView().findViewById<DelayButton>(R.id.connect_button).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.re_connect_layout).visibility = View.GONE
                requireView().findViewById<DelayButton>(R.id.cancel_button).visibility = View.VISIBLE
                requireView().findViewById<DelayButton>(R.id.disconnect_button).visibility = View.GONE
                requireView().findViewById<BaseButton>(R.id.pen_option_icon).visibility = View.GONE

                // Must come after the views are set, because startSearch also runs
                // updateNavigation, and its scan results switch the screen to STATE_PEN_LIST.
                startSearch()
            } else if (state == "STATE_PEN_LIST") {
                requireView().findViewById<LinearLayout>(R.id.pen_option_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.connect_layout).visibility = View.VISIBLE
                requireView().findViewById<AVLoadingIndicatorView>(R.id.pen_progress_icon).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.pen_image).visibility = View.VISIBLE
                requireView().findViewById<DelayButton>(R.id.connect_button).visibility = View.VISIBLE
                requireView().findViewById<DelayButton>(R.id.cancel_button).visibility = View.GONE
                requireView().findViewById<DelayButton>(R.id.disconnect_button).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.re_connect_layout).visibility = View.GONE
                requireView().findViewById<BaseButton>(R.id.pen_option_icon).visibility = View.GONE
                // STATE_CONNECTING disables this button, so returning to the list must enable it
                // again.
                requireView().findViewById<DelayButton>(R.id.connect_button).isEnabled = true

                // 현재 연결된 펜이 있으면 연결버튼이 아닌 연결해제 버튼 활성화
                requireView().findViewById<TextView>(R.id.pen_option_state).text = AppGlobals.getPenNameOr(context, currentDeviceInfo.deviceName, currentDeviceInfo.sppAddress)
                requireView().findViewById<TextView>(R.id.pen_option_state_help).text = currentDeviceInfo.sppAddress

                // mTitle matches only when connectCurrentDevice already ran for this pen; a
                // connected client jumps straight to the connected screen, otherwise the stored
                // SPP and LE addresses are used to connect again.
                if (mTitle == currentDeviceInfo.sppAddress) {
                    if (AppGlobals.getPenClient(context).isConnected) {
                        setStatePenOption("STATE_CONNECTED")
                    } else {
                        AppLogger.logInfo("mTitle : $mTitle  mTopButton : $mTopButton")
                        AppGlobals.getPenClient(context).connect(mTitle, mTopButton)
                        AppGlobals.getPenClient(context).setAllowOfflineData(false)
                    }
                }

                AppLogger.logInfo("currentDeviceInfo.deviceName : ${currentDeviceInfo.deviceName}")
                AppLogger.logInfo("currentDeviceInfo.sppAddress : ${currentDeviceInfo.sppAddress}")

                // 펜 연결이 성공하면 펜 메시지가 전달되어 setStatePenOption("STATE_CONNECTED") 실행
            } else if (state == "STATE_CONNECTED") {
                requireView().findViewById<LinearLayout>(R.id.pen_option_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.connect_layout).visibility = View.GONE
                requireView().findViewById<BaseButton>(R.id.pen_option_icon).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.re_connect_layout).visibility = View.GONE

                AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).connectDevice}")
                AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).connectingDevice}")
                AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).deviceName}")
                AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).penFWVersion}")
                AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).protocolVersion}")
                AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).subName}")
                AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).sdkVerions}")
                AppLogger.logInfo("이미 currentDeviceInfo.sppAddresss : ${currentDeviceInfo.sppAddress}")
                AppLogger.logInfo("이미 currentDeviceInfo.leAddress : ${currentDeviceInfo.leAddress}")

                // If the client is not connected, the connected screen falls back to STATE_SEARCH,
                // which starts a new scan and timeout.
                if (AppGlobals.getPenClient(context).isConnected) {
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.pen_progress_icon).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.pen_option_state).text = AppGlobals.getPenNameOr(context, currentDeviceInfo.deviceName, currentDeviceInfo.sppAddress)
                    requireView().findViewById<TextView>(R.id.pen_option_state_help).text = AppGlobals.getPenClient(context).connectDevice
                    requireView().findViewById<DelayButton>(R.id.disconnect_button).visibility = View.VISIBLE
                    requireView().findViewById<DelayButton>(R.id.connect_button).visibility = View.GONE
                    requireView().findViewById<DelayButton>(R.id.cancel_button).visibility = View.GONE
                    // A connected pen needs no further results, so scanning stops here.
                    stopScan()
                } else {
                    setStatePenOption("STATE_SEARCH")
                }
            } else if (state == "STATE_CONNECTING") {
                requireView().findViewById<LinearLayout>(R.id.pen_option_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.connect_layout).visibility = View.VISIBLE
                requireView().findViewById<AVLoadingIndicatorView>(R.id.pen_progress_icon).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.pen_image).visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's space in the layout while a
                // connection is in progress.
                requireView().findViewById<DelayButton>(R.id.connect_button).visibility = View.INVISIBLE
                requireView().findViewById<DelayButton>(R.id.cancel_button).visibility = View.GONE
                requireView().findViewById<DelayButton>(R.id.disconnect_button).visibility = View.GONE
                requireView().findViewById<BaseButton>(R.id.pen_option_icon).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.re_connect_layout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.pen_option_state).text = AppGlobals.getPenNameOr(context, currentDeviceInfo.deviceName, currentDeviceInfo.sppAddress)
                requireView().findViewById<TextView>(R.id.pen_option_state_help).text = currentDeviceInfo.sppAddress
                requireView().findViewById<DelayButton>(R.id.connect_button).isEnabled = false
            } else if (state == "STATE_NOT_FIND_STMART_PEN") {
                requireView().findViewById<LinearLayout>(R.id.pen_option_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.connect_layout).visibility = View.GONE
                // The retry button made visible here was given RetryClickListener in
                // onViewCreated.
                requireView().findViewById<TextView>(R.id.pen_option_state).text = getString(R.string.smart_pen_search_nothing_title)
                requireView().findViewById<LinearLayout>(R.id.re_connect_layout).visibility = View.VISIBLE
                requireView().findViewById<DelayButton>(R.id.retry_button).visibility = View.VISIBLE
            } else if (state == "STATE_ERROR_STMART_PEN") {
                requireView().findViewById<LinearLayout>(R.id.pen_option_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.connect_layout).visibility = View.GONE
                requireView().findViewById<BaseButton>(R.id.pen_option_icon).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.re_connect_layout).visibility = View.GONE
                // Shows the fixed message followed by every error collected so far in errorLog.
                requireView().findViewById<TextView>(R.id.pen_option_state).text = "스마트펜 연결에 문제가 있습니다.\n" + errorLog
            }
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            errorLog += "\n$e"
        }
    }

    // 블루투스 검색 중지
    private fun stopScan() {
        // Called from onViewCreated before mLeScanner is assigned, hence the isInitialized guard;
        // scanning is cleared even when no scanner exists, so the next startSearch toggle starts a
        // scan.
        try {
            if (::mLeScanner.isInitialized) {
                mLeScanner.stopScan(scanCallback)
            }
            scanning = false
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            errorLog += "\n$e"
        }
    }

    /**
     * 펜에서 오는 메시지 리시버 추가
     */
    override fun onStart() {
        // Registers with RECEIVER_NOT_EXPORTED, so only broadcasts from within the app reach the
        // receiver; onStop unregisters it, so messages are handled only while the dialog is
        // started.
        try {
            super.onStart()
            val penIntentFilter = IntentFilter("action_pen_message")
            penIntentFilter.addAction("firmware_update")
            context!!.registerReceiver(penMessageReceiver, penIntentFilter, Context.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            errorLog += "\n$e"
        }
    }

    /**
     * Unregisters before super.onStop, mirroring the registration made after super.onStart.
     */
    override fun onStop() {
        try {
            context!!.unregisterReceiver(penMessageReceiver)
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            errorLog += "\n$e"
        }
        super.onStop()
    }

    /**
     * Listeners come first and each receives this dialog; the first updateNavigation runs with an
     * empty penList, which hides the arrows and all five dots.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            updateNavigation()
            requireView().findViewById<RelativeLayout>(R.id.device_left).setOnClickListener(DeviceLeftClickListener(this))
            requireView().findViewById<RelativeLayout>(R.id.device_right).setOnClickListener(DeviceRightClickListener(this))
            requireView().findViewById<BaseButton>(R.id.pen_option_icon).setOnClickListener(PenOptionIconClickListener(this))
            requireView().findViewById<DelayButton>(R.id.disconnect_button).setOnClickListener(DisconnectClickListener(this))
            requireView().findViewById<DelayButton>(R.id.retry_button).setOnClickListener(RetryClickListener(this))
            requireView().findViewById<DelayButton>(R.id.cancel_button).setOnClickListener(CancelClickListener(this))
            requireView().findViewById<DelayButton>(R.id.connect_button).setOnClickListener(ConnectClickListener(this))
        } catch (e: Exception) {
            AppLogger.showToast(e.toString())
        }

        try {
            mBtAdapter = BluetoothAdapter.getDefaultAdapter()
            // When Bluetooth is off, the system enable request is launched, any pen connection is
            // dropped and the dialog is dismissed.
            if (!mBtAdapter.isEnabled) {
                try {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // When hosted by HomeActivity, the request goes through startActivityForResult
                    // with REQUEST_ENABLE_BT, so the result is delivered to that activity, not to
                    // this fragment.
                    if (context is HomeActivity) {
                        (context!! as HomeActivity).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                    } else {
                        context!!.startActivity(enableBtIntent)
                    }
                } catch (e: Exception) {
                    AppLogger.showToast(e.toString())
                }
                disconnectPen()
                dismiss()
            }

            // 페어링된 블루투스 장비 목록을 등록
            val pairedDevices = mBtAdapter.bondedDevices
            if (pairedDevices.size > 0) {
                for (device in pairedDevices) {
                    val deviceInfo = PenDeviceInfo()
                    try {
                        deviceInfo.sppAddress = device.address
                        deviceInfo.leAddress = ""
                        deviceInfo.deviceName = device.name
                        deviceInfo.uuidVersion = BTLEAdt.UUID_VER.VER_2.toString()
                        scannedDevices[device.address] = deviceInfo
                    } catch (e: Exception) {
                        AppLogger.showToast(e.toString())
                        errorLog += "\n$e"
                    }
                }
            }

            // (LE mode)
            stopScan()

            mLeScanner = mBtAdapter.bluetoothLeScanner
            val builder = ScanSettings.Builder()
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY) // 에너지 소모가 큰 모드 사용
            mScanSetting = builder.build()

            mScanFilters = ArrayList()

            // Picks the first screen: the settings view for an already connected client, otherwise
            // the search screen, which also starts scanning.
            if (AppGlobals.getPenClient(context).isConnected) {
                try {
                    AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).connectDevice}")
                    AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).connectingDevice}")
                    AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).deviceName}")
                    AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).penFWVersion}")
                    AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).protocolVersion}")
                    AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).subName}")
                    AppLogger.logInfo("이미 연결되어있는 상태 : ${AppGlobals.getPenClient(context).sdkVerions}")
                } catch (e: Exception) {
                    AppLogger.showToast(e.toString())
                    errorLog += "\n$e"
                }
                setStatePenOption("STATE_CONNECTED") // 연결된 상태
            } else {
                AppLogger.logInfo("연결이 끊어진 상태")
                setStatePenOption("STATE_SEARCH") // 연결이 끊어지거나 연결하지 않은 상태
            }

            // Requests pen status whichever screen was chosen.
            AppGlobals.getPenClient(context).reqPenStatus() // 펜 상태 요청
        } catch (e: Exception) {
            // The error screen is used only when pen_option_layout and connect_layout are both
            // visible; the inner throw exists to reach the catch that reports errorLog to
            // Crashlytics, and only when both user log fields are non-empty.
            errorLog += "\n${e}"
            // 펜 연결 실패 화면 로그 전송
            if (requireView().findViewById<LinearLayout>(R.id.pen_option_layout).visibility == View.VISIBLE && requireView().findViewById<LinearLayout>(R.id.connect_layout).visibility == View.VISIBLE) {
                try {
                    setStatePenOption("STATE_ERROR_STMART_PEN")
                    throw Exception()
                } catch (ex: Exception) {
                    try {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        if (AppGlobals.mLogUserResult.isNotEmpty() && AppGlobals.mLogUserAction.isNotEmpty()) {
                            crashlytics.log("PenError : $errorLog")
                            crashlytics.recordException(Exception("[${AppUtils.getCurrentTime()}]<${AppGlobals.user.user_id}>"))
                        }
                    } catch (e2: Exception) {
                    }
                    // Shows the original setup exception e, not the local ex.
                    AppLogger.showToast(e.toString())
                }
            }
        }
    }

    /**
     * Uses the same restart-then-stop sequence as the timeout; the end state is no LE scan, no
     * classic discovery and no pending timeout.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            if (scanning) {
                scannedDevices.clear()
                startDiscovery()
            }
            if (mBtAdapter.isDiscovering) {
                mBtAdapter.cancelDiscovery()
            }
        } catch (e: Exception) {
            AppLogger.showToast(e.toString())
            errorLog += "\n$e"
        }
        stopScan()
        cancelTimeout()
    }

    // 블루투스 검색
    private fun startDiscovery() {
        // Uses the empty filter list and low-latency settings; if mLeScanner was never assigned,
        // the exception is caught and appended to errorLog.
        AppLogger.logDebug("doDiscovery()")
        try {
            mLeScanner.startScan(mScanFilters, mScanSetting, scanCallback)
        } catch (e: Exception) {
            errorLog += "\n$e"
            AppLogger.logError(e.toString())
        }
    }

    // 블루투스 검색 시작
    private fun startSearch() {
        // Example: scanning false → timeout armed, penList and scannedDevices cleared, scanning
        // becomes true and a scan starts; calling it again while scanning is true stops the scan
        // instead, though the 15 s timeout is still re-armed.
        cancelTimeout()
        try {
            rePlayHandler.sendMessageDelayed(rePlayHandler.obtainMessage(MESSAGE_SEARCH_TIME_OUT), 15_000)
        } catch (e: Exception) {
            AppLogger.showToast(e.toString())
            errorLog += "\n$e"
        }

        try {
            penList.clear()
            updateNavigation()
            searchStarted = true // LE only
            scanning = !scanning

            if (scanning) {
                scannedDevices.clear()
                startDiscovery()
            } else {
                stopScan()
            }
        } catch (e: Exception) {
            errorLog += "\n$e"
            AppLogger.logError(e.toString())
        }
    }

    /**
     * 펜 결과 콜백함수
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        // Derives the SPP address from the raw scan record, then passes only unseen addresses that
        // isAvailableDevice accepts in LE mode. The pen's version is taken from the first matching
        // service UUID, VER_5 or VER_2, defaulting to VER_2. Only pens whose name equals the fixed
        // name below reach penList and the list screen.
        override fun onScanResult(
            callbackType: Int,
            result: ScanResult,
        ) {
            super.onScanResult(callbackType, result)
            try {
                val device = result.device
                if (device != null) {
                    val sppAddress = UuidUtil.changeAddressFromLeToSpp(result.scanRecord!!.bytes)
                    if (!scannedDevices.containsKey(sppAddress)) {
                        PenClientCtrl.getInstance(context).setLeMode(true)
                        if (PenClientCtrl.getInstance(context).isAvailableDevice(result.scanRecord!!.bytes)) {
                            val deviceInfo = PenDeviceInfo()
                            deviceInfo.sppAddress = sppAddress
                            deviceInfo.leAddress = device.address
                            deviceInfo.deviceName = device.name
                            deviceInfo.uuidVersion = BTLEAdt.UUID_VER.VER_2.toString()
                            for (parcelUuid in result.scanRecord!!.serviceUuids) {
                                if (parcelUuid.toString() == neo_const.ServiceUuidV5.toString()) {
                                    deviceInfo.uuidVersion = BTLEAdt.UUID_VER.VER_5.toString()
                                    UuidUtil.getColorCodeFromUUID(result.scanRecord!!.bytes)
                                    UuidUtil.getCompanyCodeFromUUID(result.scanRecord!!.bytes)
                                    UuidUtil.getProductCodeFromUUID(result.scanRecord!!.bytes)
                                    break
                                } else if (parcelUuid.toString() == neo_const.ServiceUuidV2.toString()) {
                                    deviceInfo.uuidVersion = BTLEAdt.UUID_VER.VER_2.toString()
                                    UuidUtil.getColorCodeFromUUID(result.scanRecord!!.bytes)
                                    UuidUtil.getCompanyCodeFromUUID(result.scanRecord!!.bytes)
                                    UuidUtil.getProductCodeFromUUID(result.scanRecord!!.bytes)
                                    break
                                }
                            }

                            // Recorded before the name check, so pens with other names are also
                            // skipped on later results in the same search.
                            scannedDevices[sppAddress] = deviceInfo

                            // Trims and lower-cases both sides with the default locale, so case
                            // and surrounding spaces in the advertised name do not matter.
                            if (deviceInfo.deviceName.trim().lowercase(Locale.getDefault()) == "Math Whiz Pen".trim().lowercase(Locale.getDefault())) {
                                // Tested before the add below, so the first admitted pen of a
                                // search becomes the current one.
                                if (penList.size == 0) {
                                    currentDeviceInfo = deviceInfo
                                }
                                // Runs for every matching result, which cancels the search timeout
                                // and redraws the current pen, even when the result is a
                                // duplicate.
                                setStatePenOption("STATE_PEN_LIST")

                                var isDevice = false
                                @Suppress("kotlin:S6518")
                                for (penInfo in penList) {
                                    if (penInfo.deviceName == deviceInfo.deviceName && penInfo.leAddress == deviceInfo.leAddress && penInfo.sppAddress == deviceInfo.sppAddress && penInfo.uuidVersion == deviceInfo.uuidVersion) {
                                        isDevice = true
                                        break
                                    }
                                }
                                // Example: with six pens already listed, a seventh distinct pen is
                                // dropped and the navigation is not redrawn.
                                if (!isDevice && penList.size < 6) {
                                    penList.add(deviceInfo)
                                    updateNavigation()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(e.toString())
            }
        }

        // Batch results are only logged, never added to penList.
        override fun onBatchScanResults(results: List<ScanResult>) {
            super.onBatchScanResults(results)
            try {
                for (sr in results) {
                    AppLogger.logDebugTag("ScanResult - Results", sr.toString())
                }
            } catch (e: Exception) {
                AppLogger.logError(e.toString())
            }
        }

        // A scan failure is only logged; the search timeout still moves the screen to the
        // not-found state.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            try {
                AppLogger.logDebugTag("Scan Failed", "Error Code : $errorCode")
            } catch (e: Exception) {
                AppLogger.logError(e.toString())
            }
        }
    }

    /**
     * Matches on all four fields and returns 0 both for the first entry and when there is no match
     * or penList is empty; example: penList [A, B, C] with current B → 1.
     */
    private fun findCurrentDeviceIndex(): Int {
        for (i in 0 until penList.size) {
            if (currentDeviceInfo.deviceName == penList[i].deviceName && currentDeviceInfo.leAddress == penList[i].leAddress && currentDeviceInfo.sppAddress == penList[i].sppAddress && currentDeviceInfo.uuidVersion == penList[i].uuidVersion) {
                return i
            }
        }
        return 0
    }

    // 펜 연결해제
    private fun disconnectPen() {
        try {
            AppGlobals.getPenClient(context).disconnect()
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            errorLog += "\n$e"
        }
    }

    /**
     * stopScan first sets scanning to false so that startSearch's toggle lands on true; without
     * it, an active scan would be stopped instead of restarted.
     */
    private fun resetToSearch() {
        try {
            stopScan()
            setStatePenOption("STATE_SEARCH")
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            errorLog += "\n$e"
        }
    }

    /**
     * PenDeviceInfo does not override equals, so penList and findCurrentDeviceIndex compare its
     * four fields one by one.
     */
    private class PenDeviceInfo {
        var sppAddress = ""
        var leAddress = ""
        var deviceName = ""
        var uuidVersion = ""
    }

    /**
     * Removes any pending search timeout message; startSearch calls this before posting a new one,
     * so at most one is queued.
     */
    private fun cancelTimeout() {
        try {
            rePlayHandler.removeMessages(MESSAGE_SEARCH_TIME_OUT)
        } catch (e: Exception) {
            AppLogger.showToast(e.toString())
            errorLog += "\n$e"
        }
    }

    /**
     * Example: penList of 3 with current index 2 → dot 3 enabled, dots 1–3 visible, left arrow
     * enabled, right arrow disabled since 2 ≥ 3 − 1. With 0 or 1 pens the arrows and dots are
     * hidden, and both arrows get the disabled drawable. A sixth pen matches no size branch, so
     * the visibilities from the previous call stay as they were.
     */
    private fun updateNavigation() {
        try {
            val current: Int = findCurrentDeviceIndex()

            when (current) {
                0 -> {
                    requireView().findViewById<View>(R.id.navigation_icon_01).background = context?.getDrawable(R.drawable.navigation_enable)
                    requireView().findViewById<View>(R.id.navigation_icon_02).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_03).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_04).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_05).background = context?.getDrawable(R.drawable.navigation_disable)
                }

                1 -> {
                    requireView().findViewById<View>(R.id.navigation_icon_01).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_02).background = context?.getDrawable(R.drawable.navigation_enable)
                    requireView().findViewById<View>(R.id.navigation_icon_03).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_04).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_05).background = context?.getDrawable(R.drawable.navigation_disable)
                }

                2 -> {
                    requireView().findViewById<View>(R.id.navigation_icon_01).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_02).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_03).background = context?.getDrawable(R.drawable.navigation_enable)
                    requireView().findViewById<View>(R.id.navigation_icon_04).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_05).background = context?.getDrawable(R.drawable.navigation_disable)
                }

                3 -> {
                    requireView().findViewById<View>(R.id.navigation_icon_01).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_02).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_03).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_04).background = context?.getDrawable(R.drawable.navigation_enable)
                    requireView().findViewById<View>(R.id.navigation_icon_05).background = context?.getDrawable(R.drawable.navigation_disable)
                }

                4 -> {
                    requireView().findViewById<View>(R.id.navigation_icon_01).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_02).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_03).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_04).background = context?.getDrawable(R.drawable.navigation_disable)
                    requireView().findViewById<View>(R.id.navigation_icon_05).background = context?.getDrawable(R.drawable.navigation_enable)
                }
            }

            when (penList.size) {
                0 -> {
                    requireView().findViewById<RelativeLayout>(R.id.device_left).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.device_right).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_01).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_02).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_03).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_04).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_05).visibility = View.GONE
                }

                1 -> {
                    requireView().findViewById<RelativeLayout>(R.id.device_left).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.device_right).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_01).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_02).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_03).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_04).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_05).visibility = View.GONE
                }

                2 -> {
                    requireView().findViewById<RelativeLayout>(R.id.device_left).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.device_right).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_01).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_02).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_03).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_04).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_05).visibility = View.GONE
                }

                3 -> {
                    requireView().findViewById<RelativeLayout>(R.id.device_left).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.device_right).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_01).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_02).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_03).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_04).visibility = View.GONE
                    requireView().findViewById<View>(R.id.navigation_icon_05).visibility = View.GONE
                }

                4 -> {
                    requireView().findViewById<RelativeLayout>(R.id.device_left).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.device_right).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_01).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_02).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_03).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_04).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_05).visibility = View.GONE
                }

                5 -> {
                    requireView().findViewById<RelativeLayout>(R.id.device_left).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.device_right).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_01).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_02).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_03).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_04).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.navigation_icon_05).visibility = View.VISIBLE
                }
            }

            if (current >= penList.size - 1) {
                requireView().findViewById<View>(R.id.right_icon).background = context?.getDrawable(R.drawable.right_arrow_icon_disable)
            } else {
                requireView().findViewById<View>(R.id.right_icon).background = context?.getDrawable(R.drawable.right_arrow_icon_enable)
            }

            if (current <= 0) {
                requireView().findViewById<View>(R.id.left_icon).background = context?.getDrawable(R.drawable.left_arrow_icon_disable)
            } else {
                requireView().findViewById<View>(R.id.left_icon).background = context?.getDrawable(R.drawable.left_arrow_icon_enable)
            }
        } catch (e: Exception) {
            errorLog += "\n$e"
        }
    }

    // 버튼 리스너(DeviceLeft/DeviceRight/Connect/RetryClickListener)에서 부르는 동작
    fun selectDevice(step: Int) {
        val index = findCurrentDeviceIndex() + step
        if (index in 0 until penList.size) {
            currentDeviceInfo = penList[index]
            updateNavigation()
            setStatePenOption("STATE_PEN_LIST")
        }
    }

    /**
     * Stores both addresses so that a later STATE_PEN_LIST for this pen can detect it and
     * reconnect, stops the scan, and connects; success comes back as message type 2
     * (STATE_CONNECTED), and failure as type 3 (toast, then a new search).
     */
    fun connectCurrentDevice() {
        mTitle = currentDeviceInfo.sppAddress
        mTopButton = currentDeviceInfo.leAddress
        setStatePenOption("STATE_CONNECTING")
        stopScan()
        AppGlobals.getPenClient(context).connect(mTitle, mTopButton)
        AppGlobals.getPenClient(context).setAllowOfflineData(false)
    }

    /**
     * Stops any scan and returns to the search screen with a fresh timeout.
     */
    fun retrySearch() = resetToSearch()

    companion object {
        // Request code passed with the Bluetooth enable intent when the host is HomeActivity.
        private const val REQUEST_ENABLE_BT = 1
        private const val NO_OPTIONS = 0
    }
}

// 프래그먼트의 context(Context?)로도 펜 상태를 저장한다
private fun PenStatusParser.updateStatus(context: Context?, content: String) = updateStatus(context!!, content)
