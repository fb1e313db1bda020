package app.util

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.dinuscxj.progressbar.CircleProgressBar

// 진행 막대를 현재 값에서 새 값까지 애니메이션으로 움직인다
object ProgressAnimations {
    private const val DURATION = 500L

    @JvmStatic
    fun animateProgress(bar: ProgressBar, value: Int, duration: Long) {
        val animator = ValueAnimator.ofInt(bar.progress, value)
        animator.duration = duration
        animator.addUpdateListener { bar.progress = it.animatedValue as Int }
        animator.start()
    }

    @JvmStatic
    fun animateProgress(bar: CircleProgressBar, value: Int, onUpdate: (ValueAnimator) -> Unit) {
        val animator = ValueAnimator.ofInt(bar.progress, value)
        animator.duration = DURATION
        animator.addUpdateListener {
            bar.progress = it.animatedValue as Int
            onUpdate(it)
        }
        animator.start()
    }
}

fun CircleProgressBar.setAnimatedProgress(value: Int, onUpdate: (ValueAnimator) -> Unit) =
    ProgressAnimations.animateProgress(this, value, onUpdate)
