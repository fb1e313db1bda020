/*
 * Writes an animator's current Int value as a percentage, so 42 becomes "42%", into the host
 * dialog's progress_text view.
 */
package app.dialog

import android.animation.ValueAnimator
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R

class ProgressTextUpdater(private val host: UploadProgressDialog) :
    Function1<ValueAnimator, Unit> {
    override fun invoke(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        val progressText: TextView = host.findViewById(R.id.progress_text)
        progressText.text = String.format("%d%%", value)
    }
}
