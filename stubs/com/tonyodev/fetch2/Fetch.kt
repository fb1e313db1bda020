// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2, not served here): the Fetch interface, its configuration,
// Request, Download, Error and FetchListener, with only the members the app calls. FetchImpl does the transfers.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2.fetch.FetchImpl
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func

interface Fetch {
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun remove(id: Int): Fetch
    fun cancelAll(): Fetch
    fun removeAll(): Fetch
    fun deleteAll(): Fetch
    fun close()

    companion object Impl {
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}

class FetchConfiguration private constructor(
    val appContext: Context, val namespace: String, val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long, val loggingEnabled: Boolean, val hashCheckingEnabled: Boolean
) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext
        private var namespace = "LibGlobalFetchLib"
        private var concurrentLimit = 1
        private var progressInterval = 2000L
        private var logging = false
        private var hashCheck = false

        fun setNamespace(namespace: String?) = apply { this.namespace = if (namespace.isNullOrEmpty()) "LibGlobalFetchLib" else namespace }
        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit }
        fun setProgressReportingInterval(intervalMillis: Long) = apply { progressInterval = intervalMillis }
        fun enableLogging(enabled: Boolean) = apply { logging = enabled }
        fun enableHashCheck(enabled: Boolean) = apply { hashCheck = enabled } // kept; the stand-in checks no hashes
        fun build() = FetchConfiguration(appContext, namespace, concurrentLimit, progressInterval, logging, hashCheck)
    }
}

open class Request(val url: String, val file: String) {
    val id: Int = url.hashCode() * 31 + file.hashCode()
}

interface Download {
    val id: Int
    val url: String
    val file: String
    val progress: Int
}

enum class Error(val value: Int) {
    UNKNOWN(-1), NONE(0), FILE_NOT_CREATED(1), CONNECTION_TIMED_OUT(2), UNKNOWN_HOST(3), HTTP_NOT_FOUND(4),
    WRITE_PERMISSION_DENIED(5), NO_STORAGE_SPACE(6), NO_NETWORK_CONNECTION(7), EMPTY_RESPONSE_FROM_SERVER(8),
    REQUEST_ALREADY_EXIST(9), DOWNLOAD_NOT_FOUND(10), FETCH_DATABASE_ERROR(11), REQUEST_WITH_ID_ALREADY_EXIST(13),
    REQUEST_WITH_FILE_PATH_ALREADY_EXIST(14), REQUEST_NOT_SUCCESSFUL(15), UNKNOWN_IO_ERROR(16), FILE_NOT_FOUND(17),
    FETCH_FILE_SERVER_URL_INVALID(18), INVALID_CONTENT_HASH(19), FAILED_TO_UPDATE_REQUEST(20),
    FAILED_TO_ADD_COMPLETED_DOWNLOAD(21), FETCH_FILE_SERVER_INVALID_RESPONSE(22), REQUEST_DOES_NOT_EXIST(23),
    ENQUEUE_NOT_SUCCESSFUL(24), COMPLETED_NOT_ADDED_SUCCESSFULLY(25), ENQUEUED_REQUESTS_ARE_NOT_DISTINCT(26),
    FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE(27), FAILED_TO_RENAME_FILE(28), FILE_ALLOCATION_FAILED(29),
    HTTP_CONNECTION_NOT_ALLOWED(30)
}

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}
