// Stand-in for Fetch2's FetchImpl (com.tonyodev.fetch2.fetch.FetchImpl, not served here): downloads each enqueued
// Request over HTTP(S) (HttpURLConnection) on a worker pool of the namespace, writes it to the request's file and reports
// added/queued/started/progress/completed/error/cancelled/removed/deleted to the listeners on the main thread.
// Instances with the same namespace share its downloads, as in Fetch2.
package com.tonyodev.fetch2.fetch

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FetchImpl(val fetchConfiguration: FetchConfiguration) : Fetch {
    private val namespace = fetchConfiguration.namespace
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    private class Item(request: Request, val owner: FetchImpl) : Download {
        override val id = request.id
        override val url = request.url
        override val file = request.file
        var error = Error.NONE
        @Volatile var state = "queued"
        @Volatile var downloaded = 0L
        var total = -1L
        override val progress: Int
            get() = if (state == "completed") 100 else if (total < 1) -1 else (downloaded * 100 / total).toInt()
    }

    private class Failure(val error: Error, cause: Throwable? = null) : Exception(error.name, cause)

    private val items: MutableList<Item> get() = downloads.getOrPut(namespace) { CopyOnWriteArrayList() }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val item = Item(request, this)
        items.removeAll { it.id == item.id && it.state != "downloading" }
        items.add(item)
        report(item) { it.onAdded(item); it.onQueued(item, false) }
        func?.call(request)
        pools.getOrPut(namespace) { Executors.newFixedThreadPool(maxOf(1, fetchConfiguration.concurrentLimit)) }
            .execute { download(item) }
        return this
    }

    private fun download(item: Item) {
        if (item.state != "queued") return
        item.state = "downloading"
        try {
            val connection = URL(item.url).openConnection()
            connection.connectTimeout = 20_000
            connection.readTimeout = 20_000
            if (connection is HttpURLConnection && connection.responseCode !in 200..299) {
                throw Failure(if (connection.responseCode == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL)
            }
            item.total = connection.contentLengthLong
            report(item) { it.onStarted(item, emptyList(), 1) }
            val file = File(item.file)
            val output = try {
                file.parentFile?.mkdirs()
                FileOutputStream(file)
            } catch (e: IOException) {
                throw Failure(Error.FILE_NOT_CREATED, e)
            }
            var lastReport = System.currentTimeMillis()
            connection.getInputStream().use { input ->
                output.use {
                    val buffer = ByteArray(16 * 1024)
                    while (item.state == "downloading") {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        item.downloaded += read
                        if (System.currentTimeMillis() - lastReport >= fetchConfiguration.progressReportingIntervalMillis) {
                            lastReport = System.currentTimeMillis()
                            report(item) { it.onProgress(item, -1L, -1L) }
                        }
                    }
                }
            }
            if (item.state != "downloading") return
            if (item.downloaded == 0L) throw Failure(Error.EMPTY_RESPONSE_FROM_SERVER)
            item.state = "completed"
            report(item) { it.onCompleted(item) }
        } catch (e: Exception) {
            if (item.state != "downloading") return
            item.error = when (e) {
                is Failure -> e.error
                is UnknownHostException -> Error.UNKNOWN_HOST
                is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
                is ConnectException -> Error.NO_NETWORK_CONNECTION
                is IOException -> Error.UNKNOWN_IO_ERROR
                else -> Error.UNKNOWN
            }
            item.state = "failed"
            report(item) { it.onError(item, item.error, e) }
        }
    }

    private fun report(item: Item, event: (FetchListener) -> Unit) {
        val owner = item.owner
        mainHandler.post {
            if (owner.fetchConfiguration.loggingEnabled) Log.d(namespace, "download ${item.id} ${item.state} ${item.url}")
            owner.listeners.forEach(event)
        }
    }

    /** Stops the namespace's given downloads that are still running, then drops and/or deletes them as asked. */
    private fun stop(which: List<Item>, drop: Boolean, deleteFile: Boolean, event: (FetchListener, Download) -> Unit) {
        for (item in which) {
            if (item.state == "queued" || item.state == "downloading") item.state = "cancelled"
            if (drop) items.remove(item)
            if (deleteFile) File(item.file).delete()
            report(item) { event(it, item) }
        }
    }

    override fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }
    override fun remove(id: Int): Fetch = apply { stop(items.filter { it.id == id }, true, false) { l, d -> l.onRemoved(d) } }
    override fun cancelAll(): Fetch = apply {
        stop(items.filter { it.state == "queued" || it.state == "downloading" }, false, false) { l, d -> l.onCancelled(d) }
    }
    override fun removeAll(): Fetch = apply { stop(items.toList(), true, false) { l, d -> l.onRemoved(d) } }
    override fun deleteAll(): Fetch = apply { stop(items.toList(), true, true) { l, d -> l.onDeleted(d) } }
    override fun close() = listeners.clear()

    companion object {
        private val downloads = ConcurrentHashMap<String, MutableList<Item>>()
        private val pools = ConcurrentHashMap<String, ExecutorService>()
    }
}
