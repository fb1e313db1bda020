/*
 * Shows a short, centered toast that uses the custom gray_toast layout and puts the given message
 * in its toast_title text.
 */
package app.ui.handlers

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.wellatro.cms.thinkingmeme.R

/**
 * As a Runnable it can be posted to run later, for example on the UI thread.
 */
class GrayToastTask(private val activity: BaseActivity, private val message: String) : Runnable {
    override fun run() {
        val toast = Toast(activity.getContextOrThrow())
        val view = LayoutInflater.from(activity.getContextOrThrow()).inflate(R.layout.gray_toast, null)
        val textView = view.findViewById<TextView>(R.id.toast_title)
        textView.text = message
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
