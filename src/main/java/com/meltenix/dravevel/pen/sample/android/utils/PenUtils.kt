/*
 * Runs Bluetooth discovery for pens with a ten-second timeout, keeps the current pen status and
 * announces changes by local broadcast, converts sizes between two scales, and loads content
 * metadata from files. Discovery and connect share one timeout task. Starting the timer cancels
 * any pending one. When it fires, it stops discovery and calls the caller's failure handler.
 * Metadata loading is serialized on this object's monitor.
 */
package com.meltenix.dravevel.pen.sample.android.utils

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.AppLogger
import app.core.AssignmentRepository
import com.wellatro.cms.thinkingmeme.model.App
import com.wellatro.cms.thinkingmeme.model.PenDot
import com.meltenix.dravevel.pen.sample.android.models.PenStatus
import java.io.File
import java.io.FileInputStream
import java.util.Timer
import java.util.TimerTask
import kr.dravevel.sdk.metadata.ContentMetadataCtrl
import kr.dravevel.sdk.metadata.MetadataCtrl

object PenUtils {

    const val RSSI_THRESHOLD: Short = -80
    /**
     * 10 * 1000 = 10,000 ms, the delay before the timeout task stops discovery.
     */
    private const val DISCOVERY_TIMEOUT = 10 * 1000L

    const val ACTION_PEN_STATUS_CHANGED = "ACTION_PEN_STATUS_CHANGED"
    const val ACTION_PEN_DISCOVERY_FINISHED = "ACTION_PEN_DISCOVERY_FINISHED"

    const val ACTION_PEN_MESSAGE = "action_pen_message"
    const val INTENT_MESSAGE_TYPE = "message_type"

    const val ACTION_PEN_DOT = "action_pen_dot"
    const val INTENT_NOTE_ID = "noteId"
    const val INTENT_OWNER_ID = "ownerId"
    const val INTENT_SECTION_ID = "sectionId"
    const val INTENT_PAGE_ID = "pageId"
    const val INTENT_TIMESTAMP = "timestamp"
    const val INTENT_X = "x"
    const val INTENT_Y = "y"
    const val INTENT_COLOR = "color"
    const val INTENT_TYPE = "type"
    const val INTENT_PRESSURE = "pressure"

    /**
     * isNeoPen matches this as a case-insensitive prefix, so a lowercase "9c:7b:d2:..." address
     * also passes.
     */
    private const val NEO_PEN_MAC_ADDRESS = "9C:7B:D2"

    private const val PEN_DISCONNECTED = 4
    private const val PEN_AUTHORIZED = 5
    private const val PEN_CONNECTION_TRY = 1

    /**
     * Fetched once when the object is first used; every Bluetooth call here goes to this adapter.
     */
    private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * At most one pending timeout; it is replaced on each start and set to null on cancel.
     */
    private var discoverTimeoutTask: TimerTask? = null

    /**
     * Changes go through setPenStatus so that the status broadcast is sent.
     */
    var penStatus =  PenStatus.Disconnected
    private set


    private fun cancelDiscoverTimer() {
        discoverTimeoutTask?.cancel()
        discoverTimeoutTask = null
    }

    private fun startDiscoveryTimer(failureHandler: (() -> Unit)? = null) {
        // Cancels an earlier timeout first, so it cannot stop a newer discovery early; each call
        // then schedules on a new Timer.
        cancelDiscoverTimer()
        // timer for cancel discovery after timeout
        discoverTimeoutTask = object : TimerTask() {
            override fun run() {
                cancelDiscovery()
                failureHandler?.let { it() }
            }
        }
        Timer().schedule(discoverTimeoutTask, DISCOVERY_TIMEOUT)
    }

    fun cancelDiscovery() {
        // Exceptions are swallowed, so this can be called at any time, including from the timer's
        // own thread.
        try {
            cancelDiscoverTimer()
            bluetoothAdapter.cancelDiscovery()
        } catch (exception: Exception) { }
    }

    fun startDiscovery(failureHandler: (() -> Unit)? = null) {
        if (!bluetoothAdapter.isEnabled) {
            bluetoothAdapter.enable()
        }
        // Checked again after enable(): if the adapter is still off, neither discovery nor the
        // timer starts, and the failure handler is not called.
        if (bluetoothAdapter.isEnabled) {
            bluetoothAdapter.startDiscovery()
            startDiscoveryTimer(failureHandler)
        }
    }

    fun connect(address: String, failureHandler: (() -> Unit)? =null) {

        try {
            // An adapter that is off fails at once; otherwise the failure handler runs after 10 s
            // unless cancelDiscovery is called first.
            if (bluetoothAdapter.isEnabled == false) {
                failureHandler?.let { it() }
                return
            }

            startDiscoveryTimer(failureHandler)
        } catch (exception: Exception) {}
    }

    fun disconnect() {
    }

    fun disableBluetooth() {
        bluetoothAdapter.disable()
    }

    fun enableBluetooth() {
        bluetoothAdapter.enable()
    }

    fun setPenStatus(newValue: PenStatus) {
        // Broadcasts only on a real change; setting Disconnected while already Disconnected sends
        // nothing.
        if (penStatus != newValue) {
            penStatus = newValue
            LocalBroadcastManager.getInstance(App.mCommonContext).sendBroadcast(Intent(PenUtils.ACTION_PEN_STATUS_CHANGED))
        }
    }

    fun getXY(penDot: PenDot): Pair<Float, Float> {

            return penDot.x to penDot.y

    }

    fun isNeoPen(macAddress: String): Boolean {
        return macAddress.startsWith(NEO_PEN_MAC_ADDRESS, true)
    }

    fun convertNcodeToNproj(ncodeSize: Float) : Float {
        // Example: 10 becomes 67.2, and convertNprojToNcode(67.2) gives back 10.
        return (ncodeSize * 6.72).toFloat()
    }

    fun convertNprojToNcode(nprojSize: Float) : Float {
        return (nprojSize / 6.72).toFloat()
    }

    fun loadXml(TMILContentFile: ArrayList<String>, TMSPContentFile: String): Boolean {
        // Returns true when no note file failed and no exception escaped. With an empty TMSP path,
        // nothing is parsed and the result is still true.
        var result = false
        try {
            // Concurrent loads would otherwise interleave clear and parse calls on the shared
            // metadata singletons.
            synchronized(this){
                try {
                    ContentMetadataCtrl.getInstance().clear()
                } catch (e: Exception) {
                }
                var parsed = true
                if (TMILContentFile.isEmpty().not()) {
                    if (TMSPContentFile.length > 0) {

                        val file = File(TMSPContentFile)
                        // This index is converted to a string and passed with every note parse.
                        val index = AssignmentRepository.getInstance().loadIndex(file)

                        // note별로 파싱
                        ContentMetadataCtrl.getInstance().clear()

                        for (note in TMILContentFile) {
                            try {
                                val noteFile = File(note)
                                val `in` = FileInputStream(noteFile)
                                AppLogger.logInfo("TMIL : " + note.toString())
                                ContentMetadataCtrl.getInstance().parseBySAX(index.toString(), `in`)
                            } catch (e: Exception) {
                                // The first note that fails stops the loop, so later notes are not
                                // parsed and the result is false. The TMSP file below is still
                                // parsed.
                                parsed = false
                                break
                            }

                        }
                    }
                }

                // xml 파싱
                if (TMSPContentFile.length > 0) {
                    val file = File(TMSPContentFile)
                    val `in` = FileInputStream(file)
                    MetadataCtrl.getInstance().parseBySAX(`in`)
                }
                result = parsed
            }
        } catch (e: Exception) {
            // An exception from loadIndex or from the TMSP parse lands here and leaves the result
            // false.
            AppLogger.logUserInfo(e.toString())
        }

        return result
    }
}
