package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R

/**
 * 버튼 하나짜리 알림 다이얼로그 (본문 + 보조 메시지). 버튼을 누르면 닫힌다.
 */
class MessageDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
    private val messageView: TextView
    private val subMessageView: TextView
    private val buttonView: TextView

    init {
        setContentView(R.layout.dialog_message)
        messageView = findViewById(R.id.dlg_message_body)
        subMessageView = findViewById(R.id.dlg_message_sub)
        buttonView = findViewById(R.id.dlg_message_button)
        buttonView.setOnClickListener { dismiss() }
    }

    fun setMessage(message: String?) {
        messageView.text = message ?: ""
    }

    fun setAlertMessage(message: String?) = setMessage(message)

    fun setSubMessage(message: String?) {
        subMessageView.text = message ?: ""
        subMessageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitleAndMessage(title: String?, message: String?) {
        setMessage(title)
        setSubMessage(message)
    }

    fun setMessageWithDetail(message: String?, detail: String?) = setTitleAndMessage(message, detail)

    fun setMessageAndButton(message: String?, detail: String?) = setTitleAndMessage(message, detail)

    fun setButtonText(text: String?) {
        if (!text.isNullOrEmpty()) buttonView.text = text
    }

    fun setBodyHtml(html: String?) {
        messageView.text = android.text.Html.fromHtml(html ?: "", android.text.Html.FROM_HTML_MODE_LEGACY)
    }
}
