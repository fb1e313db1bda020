package com.wellatro.cms.thinkingmeme.layout

import android.view.View
import android.view.animation.Animation

// 제출 안내 말풍선 : 사라지는 애니메이션이 끝나면 숨긴다
class HelpAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
