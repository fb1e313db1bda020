/*
 * Shows a URL passed in the launching intent in a WebView, choosing a browser, video, tip or PDF
 * mode from the URL's guessed MIME type and an intent extra. onCreate sorts the content, may start
 * a Handler tick that repeats every second, and then calls loadContent to send the request.
 * PlayerWebViewClient handles page completion, errors and SSL failures, and after the first error
 * it runs loadContent again with serverUrl cleared. In tip mode with a stored server URL, a
 * JavaScript bridge lets the page report media length and player state, which the tick loop reads
 * through playerState to add up played seconds in PreferenceStore.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Xml
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.ui.handlers.PenActivity
import app.ui.handlers.ProgressWebChromeClient

import app.core.PreferenceStore

import com.wellatro.cms.thinkingmeme.R

import java.lang.reflect.InvocationTargetException
import java.net.URLConnection
import java.util.Locale

import app.common.AppLogger

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : PenActivity() {
    /**
     * Assigned at the start of onCreate; the tick loop and the bridge both read it, and each is
     * only set up after this assignment.
     */
    lateinit var config: PreferenceStore
    private var videoUrl: String? = null
    private var serverUrl: String? = null
    /**
     * Stays CONTENT_BROWSER when the URL is not video or PDF and the view type extra has no "tip".
     */
    private var contentType = CONTENT_BROWSER

    /**
     * Running total of counted seconds, written under KEY_VIDEO_PLAY_TIME on each counted tick.
     */
    private var playedSeconds = 0

    /// state pause, finish, ... //
    private var playerState: String = "pause"

    /**
     * Stays true until getLength parses a number; after that, later length reports are ignored.
     */
    private var mediaLengthPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)
        config = PreferenceStore.getInstance(this)
        // 재생시간 초기화 //
        config.putInt("KEY_VIDEO_PLAY_TIME", 0) // pref 에 시작 최초 초 (0) 기록

        videoUrl = intent.getStringExtra(PARAM_WEB_DATA)

        // Any exception leaves serverUrl as an empty string, which later isNullOrEmpty checks
        // treat the same as null.
        try {
            serverUrl =
                PreferenceStore.getInstance(this.contextOrThrow)
                    .getString("KEY_SERVER_MEDIBUS_URL", "")
        } catch (e: Exception) {
            serverUrl = ""
        }

        val webView = findViewById<WebView>(R.id.web_view)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true // Enable JavaScript
        webSettings.domStorageEnabled = true

        // Set default encoding to UTF-8
        webSettings.defaultTextEncodingName = Xml.Encoding.UTF_8.name

        // Passing true also clears disk-cached files, so each launch fetches the content again.
        webView.clearCache(true)

        webView.webViewClient = PlayerWebViewClient()
        webView.webChromeClient = ProgressWebChromeClient(this)

        // 컨텐츠 유형 세팅
        if (videoUrl != null) {
            // The type is guessed from the name's extension only, for example "clip.mp4" gives
            // "video/mp4" and "doc.pdf" gives "application/pdf"; null means no match.
            val contentTypeOfVideoUrl = URLConnection.guessContentTypeFromName(videoUrl)
            if (contentTypeOfVideoUrl != null && contentTypeOfVideoUrl.startsWith(
                    "video",
                    false
                )
            ) {
                contentType = CONTENT_VIDEO
            } else {
                val webViewType = intent.getStringExtra(PARAM_WEB_VIEW_TYPE)
                // The tip check runs before the PDF check, so a PDF URL launched with a "tip" view
                // type is treated as a tip.
                if (webViewType != null && webViewType.contains("tip", false)) {
                    contentType = CONTENT_TIP
                } else if ("application/pdf" == contentTypeOfVideoUrl) {
                    contentType = CONTENT_PDF
                }
            }

            // 비디오 재생시간 측정 //
            val playType = config.getString("KEY_VIDEO_PLAY_TYPE", "")
            // Timing only runs when KEY_VIDEO_PLAY_TYPE holds a non-empty value; otherwise no tick
            // is scheduled and the play time stays 0.
            if (playType.isNotEmpty()) {
                // 시간 계산 시작 컨텐츠인 경우 //
                config.putInt("KEY_VIDEO_PLAY_LENGTH", 0) // 총 길이 최초 0으로 세팅
                config.putString("KEY_VIDEO_PLAY_URL", videoUrl) // 현재 url 저장
                // 초 기록 //
                scheduleTick() // 1초 후 실행
            }

            loadContent()
        } else {
            // With no URL there is nothing to load, so a dialog is shown whose OK button finishes
            // the activity.
            if (!isFinishing) {
                val builder = AlertDialog.Builder(contextOrThrow)
                builder.setMessage("URL 정보를 얻어오지 못했습니다.")
                builder.setPositiveButton(
                    "확인",
                ) { _, _ -> finish() }
                val dlg = builder.create()
                dlg.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending tick breaks the loop, because each tick only reschedules itself
        // from inside the callback.
        videoPlayHandler?.removeMessages(EVENT_VIDEO_TIMER)
    }

    /**
     * Builds the headers and request for the current contentType; it is called from onCreate and
     * once more from onReceivedError.
     */
    private fun loadContent() {
        val headers: MutableMap<String, String> = HashMap()
        when (contentType) {
            CONTENT_VIDEO -> {
                // request  orientation landscape
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // hide status-bar
                hideStatusBar()

                headers["Referer"] = "http://app.example"
                val webView = findViewById<WebView>(R.id.web_view)
                webView.loadUrl(videoUrl!!, headers)
            }

            CONTENT_TIP -> {
                // request  orientation landscape
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // hide status-bar
                hideStatusBar()

                // Without a server URL, a tip loads its own URL directly; with one, it loads the
                // server page, and onPageFinished then passes the tip URL to that page's
                // setPlayer.
                if (serverUrl.isNullOrEmpty()) {
                    headers["Referer"] = "http://app.example"
                    val webView = findViewById<WebView>(R.id.web_view)
                    webView.loadUrl(videoUrl!!, headers)
                } else {
                    val launchPage = "${serverUrl.toString()}"
                    val webView = findViewById<WebView>(R.id.web_view)
                    webView.loadUrl(launchPage, headers)
                    // Exposes MediaJsBridge to page scripts under the name "Android", and only on
                    // the server-page path.
                    findViewById<WebView>(R.id.web_view)
                        .addJavascriptInterface(MediaJsBridge(), "Android");
                }
                AppLogger.logInfoTag("JWH-console", "load On Url : " + findViewById<WebView>(R.id.web_view).url)


            }

            CONTENT_PDF -> {
                // This local map hides the outer headers, so a PDF request sends only
                // Accept-Language, set to "en" from Locale.US.
                val headers: MutableMap<String, String> = HashMap()
                headers["Accept-Language"] = Locale.US.getLanguage()
                val webView = findViewById<WebView>(R.id.web_view)
                // Overview mode and a wide viewport make the page zoom out to fit the screen
                // width.
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.loadUrl(videoUrl!!, headers)
            }

            else -> {
                val webView = findViewById<WebView>(R.id.web_view)
                webView.loadUrl(videoUrl!!, headers)
            }
        }
    }

    /**
     * Each tick follows this rule: "finish" adds the stored total length to playedSeconds and
     * resets the state to "pause", and any state other than "pause" counts one second. Example:
     * three ticks in "play" give 3; then "finish" with a length of 120 writes 123, and that same
     * tick then counts nothing.
     */
    private var videoPlayHandler: Handler? = Handler(Handler.Callback { msg ->
        if (msg.what == EVENT_VIDEO_TIMER) {
            if (playerState == "finish") {
                playedSeconds += config.getInt(
                    "KEY_VIDEO_PLAY_LENGTH",
                    Int.MAX_VALUE
                ); // 기록 초 + 총재생초
                config.putInt("KEY_VIDEO_PLAY_TIME", playedSeconds)
                playerState = "pause"
            }

            // Any string other than "pause" counts as playing, including values sent by the page
            // through setInfo.
            if (playerState != "pause") {
                playedSeconds += 1; // 1초 // 재생 중 상태 유지 일때 //
                AppLogger.logInfo("console -play time  $playedSeconds")
                // pref 에 현재 초 기록 //
                config.putInt("KEY_VIDEO_PLAY_TIME", playedSeconds)
            }

            // The tick always reschedules itself, so the loop runs until onDestroy removes the
            // pending message.
            scheduleTick()
        }

        true
    })

    /**
     * Each call queues one message for 1000 ms later, so a second call would start another chain
     * and double the counting rate.
     */
    private fun scheduleTick() {
        val videoPlayHandler = videoPlayHandler ?: return

        // 1초 후 실행 //
        val message = videoPlayHandler.obtainMessage(EVENT_VIDEO_TIMER)
        videoPlayHandler.sendMessageDelayed(message, 1000L)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Both flags are one-shot: the empty-title reload and the reload on error each happen at most
     * once per client.
     */
    private inner class PlayerWebViewClient : WebViewClient() {
        private var reloadOnError = true
        private var reloadOnEmptyTitle = true

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val title = view?.title
            // A null title fails this test, so only an empty, non-null title triggers the single
            // reload.
            if (title.equals("", false) && reloadOnEmptyTitle) {
                reloadOnEmptyTitle = false
                view?.reload()
            }

            /// tip 인경우 자동 실행 한다 ///
            if (contentType == CONTENT_TIP) {
                // Tip pages start themselves: without a server URL the centre is tapped at once;
                // otherwise setPlayer is injected first and the tap follows 2000 ms later, giving
                // the player time to load.
                val webView = findViewById<WebView>(R.id.web_view)
                if (serverUrl.isNullOrEmpty()) {
                    tapCenter(this@WebViewActivity,webView)
                }else {
                    webView.post(ScriptLoadRunnable(webView))
                    webView.postDelayed(CenterTapRunnable(webView), 2000)
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            // The first error clears serverUrl, so a tip reload falls back to loading the tip URL
            // directly; later errors are only passed to super.
            if (reloadOnError) {
                AppLogger.logInfo("onReceivedError reload")
                serverUrl = null
                loadContent() // reload //
                reloadOnError = false
            }
        }

        /**
         * The load is never allowed to go on. It is cancelled through the dialog's only button, at
         * once when the activity is finishing, or when building the dialog throws.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            try {
                if (!isFinishing) {
                    var errorMessage = "유효하지 않는 사이트입니다."

                    try {
                        // Any other primary error keeps the generic message set above.
                        when (error.primaryError) {
                            SslError.SSL_IDMISMATCH -> errorMessage =
                                "이 사이트의 보안 인증서는 신뢰 할수없습니다. [SSL_IDMISMATCH]"

                            SslError.SSL_UNTRUSTED -> errorMessage =
                                "이 사이트의 보안 인증서는 신뢰 할수없습니다. [SSL_UNTRUSTED]"

                            SslError.SSL_EXPIRED -> errorMessage =
                                "이 사이트의 보안 인증서는 신뢰 할수없습니다. [SSL_EXPIRED]"

                            SslError.SSL_NOTYETVALID -> errorMessage =
                                "이 사이트의 보안 인증서는 신뢰 할수없습니다. [SSL_NOTYETVALID]"
                        }
                    } catch (e: Exception) {
                    }

                    val builder = AlertDialog.Builder(contextOrThrow)
                    builder.setMessage(errorMessage)
                    // The dialog cannot be dismissed without its button, so the handler always
                    // gets a cancel decision from it.
                    builder.setCancelable(false)
                    val cancelListener: DialogInterface.OnClickListener =
                        CancelClickListener(handler)

                    builder.setNegativeButton("취소", cancelListener)

                    val dlg = builder.create()
                    dlg.show()
                } else {
                    handler.cancel()
                }
            } catch (e: Exception) {
                handler.cancel()
            }
        }

        /**
         * Every navigation that reaches this overload goes to an external ACTION_VIEW intent;
         * returning true stops the WebView from loading it, and a missing handler is only logged.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            AppLogger.logInfo("shouldOverrideUrlLoading 22 :" + request.url)
            // 여기서 UrlRequest의 request를 인텐트로 전달
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                AppLogger.logInfo("no activity for :" + request.url)
            }
            return true
        }

        /**
         * This string overload loads the URL in the same WebView instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            AppLogger.logInfo("shouldOverrideUrlLoading :" + url)
            AppLogger.logInfo(url)
            return true
        }

        private inner class CancelClickListener(private val handler: SslErrorHandler) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                handler.cancel()
            }
        }

        inner class ScriptLoadRunnable(private val view: WebView) : Runnable {
            override fun run() {
                // 스크립트 문자열 안에서 따옴표가 깨지지 않도록 처리
                val escapedUrl = videoUrl?.replace("\\", "\\\\")?.replace("'", "\\'")
                // Backslashes are escaped before quotes, so the added escapes are not doubled; a'b
                // becomes a\'b and cannot end the JavaScript string early. "?autoplay" is then
                // added to the end.
                view.loadUrl("javascript:setPlayer('" + escapedUrl + "?autoplay" + "');")
            }
        }

        inner class CenterTapRunnable(private val view: WebView) : Runnable {
            override fun run() {
                // Runs 2000 ms after ScriptLoadRunnable through postDelayed.
                tapCenter(this@WebViewActivity, view)
            }
        }
    }

    /**
     * Page scripts call these methods, which WebView runs on its own background thread rather than
     * the main thread that runs the tick.
     */
    inner class MediaJsBridge {
        @JavascriptInterface
        fun getLength(mediaLength: String) {
            // Example: "95" stores 95 under KEY_VIDEO_PLAY_LENGTH and stops further updates; "abc"
            // throws NumberFormatException and leaves it pending for the next report.
            if (mediaLengthPending) {
                AppLogger.logInfoTag("JWH", "console -get : $mediaLength")

                try {
                    val length = Integer.parseInt(mediaLength) // 총시간 //
                    config.putInt("KEY_VIDEO_PLAY_LENGTH", length)
                    mediaLengthPending = false
                } catch (e: Exception) {
                    mediaLengthPending = true
                }
            }
        }

        @JavascriptInterface
        fun setInfo(playType: String, lastTime: String) {
            // The next tick reads this value; "finish" adds the stored length, and anything other
            // than "pause" counts seconds.
            playerState = playType
            AppLogger.logInfoTag("JWH", "set Player-console : $playType")
        }
    }

    companion object {
        protected val PARAM_WEB_DATA = "web_view_data" // video url
        protected val PARAM_WEB_VIEW_TYPE = "web_view_type"
        /**
         * The Message.what value used to schedule ticks and to remove them.
         */
        private val EVENT_VIDEO_TIMER = 10010 // 재생 타이머 메시지

        // 컨텐츠 유형 //
        private const val CONTENT_BROWSER = 1
        private const val CONTENT_VIDEO = 2
        private const val CONTENT_TIP = 3
        private const val CONTENT_PDF = 4

        // 화면 중앙에 터치(누름, 뗌) 이벤트를 전달한다
        private fun tapCenter(activity: WebViewActivity, view: View) {
            // Dispatches a synthetic down and up pair at the middle of the display's full size to
            // start tip playback.
            val ctx=activity.contextOrThrow
            val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = windowManager.getDefaultDisplay()

            val size = Point()
            try {
                // getRealSize is called through reflection; if any listed exception is caught,
                // size stays at (0, 0) and the tap lands at the origin.
                val mGetRawH = Display::class.java.getMethod("getRealSize", Point::class.java)
                mGetRawH.invoke(display, size)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            }

            // Example: a 1920x1080 display taps at (960, 540); these are display coordinates given
            // directly to the view.
            val width = size.x.toFloat()
            val height = size.y.toFloat()
            val now = SystemClock.uptimeMillis()
            // Both events share the same down and event time, so they form an instant tap with no
            // meta state.
            fun motionEvent(event: Int) {
                view.dispatchTouchEvent(
                    MotionEvent.obtain(
                        now, now,
                        event, width / 2, height / 2.toFloat(), 0
                    )
                )
            }


            motionEvent(MotionEvent.ACTION_DOWN)
            motionEvent(MotionEvent.ACTION_UP)
        }
    }
}
