/*
 * Screen that shows the activity_main layout and handles view clicks by branching on the id of the
 * clicked view.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.os.Bundle
import android.view.View
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R

class MainActivity : PenActivity(), View.OnClickListener {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)

	}

	override fun onClick(v: View?) {
		when (v?.id) {
		}
	}
}
