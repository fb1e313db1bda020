/*
 * Intro screen with a single DelayButton. A tap calls finishAll and then starts HomeActivity, in
 * that order, from this activity's context.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.Intent
import android.os.Bundle
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.ui.DelayButton

class IntroActivity : PenActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_intro)

		findViewById<DelayButton>(R.id.intro_button).setOnClickListener {
			finishAll()
			startActivity(Intent(this, HomeActivity::class.java))
		}
	}
}
