/*
 * Dismiss listener that ends the whole process once the dialog closes.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.DialogInterface

object HomeExitConfirmListener : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface?) {
		System.exit(0)
	}
}
