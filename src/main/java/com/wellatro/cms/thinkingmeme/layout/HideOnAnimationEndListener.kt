/*
 * When the animation ends, sets the given view to GONE so it no longer takes layout space; start
 * and repeat events do nothing.
 */
package com.wellatro.cms.thinkingmeme.layout

import android.view.View
import android.view.animation.Animation

class HideOnAnimationEndListener(private val view: View) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        try {
            view.visibility = View.GONE
        } catch (ignored: Exception) {

        }

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
