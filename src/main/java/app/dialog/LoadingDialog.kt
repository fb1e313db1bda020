/*
 * Full-screen translucent dialog showing a loading indicator and a title line. The constructor
 * sets the layout, clears the title and, when AppUtils.isTablet is true, enlarges the indicator.
 * setMessage and setProgressMessage both forward to setTitle.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.AppUtils
import com.wellatro.cms.thinkingmeme.R
import com.wang.avi.AVLoadingIndicatorView

class LoadingDialog(context: Context) : Dialog(
    context,
    android.R.style.Theme_Translucent_NoTitleBar
) {
    init {
        setContentView(R.layout.dialog_loading)
        val tvTitle = findViewById<TextView>(R.id.progress_title)
        tvTitle.text = ""
        try {
            if (AppUtils.isTablet(getContext())) {
                val lytMain = findViewById<AVLoadingIndicatorView>(R.id.progress_icon)
                var layoutParams: ViewGroup.LayoutParams? = null
                layoutParams = lytMain.layoutParams
                val params = layoutParams as LinearLayout.LayoutParams
                // Sizes are doubled in place, so 40 by 40 becomes 80 by 80; any failure is
                // swallowed and the icon keeps its size.
                params.height *= 2
                params.width *= 2
                val lr_ = findViewById<AVLoadingIndicatorView>(R.id.progress_icon)
                lr_.layoutParams = params
            }
        } catch (e: Exception) {
        }
    }

    fun setTitle(title: String?) {
        val tvTitle = findViewById<TextView>(R.id.progress_title)
        tvTitle.text = title
    }

    fun setMessage(message: String?) = setTitle(message)
    fun setProgressMessage(message: String?) = setTitle(message)
}
