/*
 * Listener that does nothing when a dialog is dismissed.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.DialogInterface

object HomeDismissNoOpListener : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface?) {}
}
