/*
 * Routes a ConfirmDialog's stored result at dismissal: -1 runs onCancel, 1 runs onConfirm, and any
 * other value runs neither.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.DialogInterface
import app.dialog.ConfirmDialog

class StorageDismissListener(private val confirmDialog: ConfirmDialog, private val onConfirm: () -> Unit, private val onCancel: () -> Unit) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface?) {
		when (confirmDialog.pendingResult) {
			-1 -> onCancel()
			1 -> onConfirm()
		}
	}
}
