/*
 * Wires the AR storage screen's controls to its activity: invoking an instance registers the back,
 * tab, submit, start, list-delete, cancel and delete handlers. Each handler reads or changes state
 * the activity holds, such as listType, arItems and the submit button's visibility. Tab changes
 * switch the view state and the list visibility. Clearing the delete selection goes through one
 * ResetSelectionAction, which the cancel button and the delete dialog share. The layout must
 * already be set when invoke runs, since every view is found by id at that moment.
 */
package app.ui.handlers

import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import com.wellatro.cms.thinkingmeme.view.ZoomLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * Used as a plain function; invoking it twice adds a second tab listener, since
 * addOnTabSelectedListener appends while setOnClickListener replaces.
 */
class ARStorageSetup(
    val activity: ARStorageActivity,
) : () -> Unit {

    private fun setupListeners() {
        activity.findViewById<ImageButton>(R.id.ar_storage_back)
            .setOnClickListener { activity.finish() }

        activity.findViewById<TabLayout>(R.id.ar_list_tab)
            .addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Only positions 0 and 1 act; a null tab or any other position does
                        // nothing.
                        when (tab?.position) {
                            0 -> {
                                ARStorageActivity.applyViewState(
                                    this@ARStorageSetup.activity,
                                    1
                                )
                                // When returning to the first tab, a listType of 3 is passed on as
                                // 2 and any other value is passed as is; e.g. listType 3 gives 2,
                                // listType 1 gives 1.
                                this@ARStorageSetup.activity.updateListVisibility(
                                    if (this@ARStorageSetup.activity.listType == 3) {
                                        2
                                    } else {
                                        this@ARStorageSetup.activity.listType
                                    }
                                )
                            }

                            1 -> {
                                ARStorageActivity.applyViewState(
                                    this@ARStorageSetup.activity,
                                    2
                                )
                                // The second tab passes listType unchanged, including 3.
                                this@ARStorageSetup.activity.updateListVisibility(this@ARStorageSetup.activity.listType)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        when (tab?.position) {
                            // Zoom is reset when the first tab is left, not when it is shown
                            // again.
                            0 -> activity.findViewById<ZoomLayout>(R.id.show_img_area).resetZoom()
                            1 -> {
                                // Leaving the second tab clears the delete selection without
                                // calling updateListVisibility, unlike ResetSelectionAction.
                                activity.findViewById<DelayButton>(R.id.btn_delete_ar)
                                    .isEnabled = false
                                activity.arItems.forEach { it.isChecked = false }
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })


        activity.findViewById<DelayButton>(R.id.btn_submit_ar)
            .setOnClickListener {
                activity.scope.launch {
                    val progressMsg = activity.getString(R.string.submit_note_ing)
                    activity.showProgress(progressMsg)
                    // Runs SubmitCompleteCoroutine on the activity's dispatcher and suspends until
                    // it returns a String; the cast lets it be passed as withContext's block.
                    val response = withContext(
                        activity.dispatcher,
                        SubmitCompleteCoroutine(activity, activity.getPageComponent(), null) as suspend CoroutineScope.() -> String,
                    )
                    activity.dismissProgress()

                    // Only the exact string "OK" counts as success; any other response shows the
                    // failure toast.
                    if (response == "OK") {
                        Toast.makeText(
                            activity.getCurrentContext(),
                            activity.getString(R.string.alert_submit_completed_title),
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else {
                        Toast.makeText(
                            activity.getCurrentContext(),
                            activity.getString(R.string.alert_submit_falied_title),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    // The submit button is hidden after either outcome, which also lets the start
                    // button below act again.
                    activity.findViewById<DelayButton>(R.id.btn_submit_ar).visibility = View.GONE
                }
            }

        activity.findViewById<DelayButton>(R.id.btn_start_ar)
            .setOnClickListener {
                // While the submit button is visible, the add dialog cannot open, so a new item
                // waits until a submit has finished and hidden it.
                if (activity.findViewById<DelayButton>(R.id.btn_submit_ar).visibility == View.VISIBLE) {
                    return@setOnClickListener
                }
                ARStorageActivity.showAddArDialog(activity)
            }

        // One instance serves both the cancel button and the delete dialog's cancel listener, so
        // both uncheck items, disable delete and call updateListVisibility(2).
        val resetSelectionAction = ResetSelectionAction(this)

        activity.findViewById<DelayButton>(R.id.btn_ar_list_delete)
            .setOnClickListener {
                activity.updateListVisibility(3)
            }

        activity.findViewById<DelayButton>(R.id.btn_cancel_ar)
            .setOnClickListener(ResetSelectionClickListener(resetSelectionAction))

        activity.findViewById<DelayButton>(R.id.btn_delete_ar)
            .setOnClickListener {
                // Checked items are captured when the button is pressed, so the count shown and
                // the items deleted come from the same snapshot even if checks change while the
                // dialog is open.
                val itemToDelete = activity.arItems.filter { it.isChecked }
                val template = activity.getString(R.string.ar_storage_confirm_delete)
                // The template receives the count, e.g. three checked items fill in 3.
                val message = template.format(itemToDelete.size)
                val cancelText = activity.getString(R.string.button_cancel)
                val confirmText = activity.getString(R.string.button_ok)

                activity.showConfirmDialog(
                    message = message,
                    cancelText = cancelText,
                    confirmText = confirmText,
                    cancelListener = resetSelectionAction,
                    confirmListener = {
                        activity.scope.launch(
                            block = { activity.doDeleteCheckItem(itemToDelete) },
                        )
                    }
                )
            }
    }

    override fun invoke() = setupListeners()
}
