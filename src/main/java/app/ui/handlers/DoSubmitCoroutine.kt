/*
 * Runs the submit flow for the AR item at itemIndex. It shows a progress message, then calls
 * submitVideoFile on activity.dispatcher and waits 500 ms. On success it switches listType to 2,
 * reloads the items and shows a toast. On a false result or any exception it shows an error dialog
 * whose confirmation calls onSubmitErrorConfirmed.
 */
package app.ui.handlers

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DoSubmitCoroutine(
    private val activity: ARStorageActivity,
    private val itemIndex: Int
) {
    suspend operator fun invoke() {
        activity.showProgress(activity.getString(R.string.submit_note_ing))
        try {
            // An itemIndex outside arItems throws here, which the catch turns into the same error
            // dialog as a failed submit.
            val selectedItem = activity.arItems[itemIndex]
            
            val isSuccess = withContext(activity.dispatcher) {
                 activity.submitVideoFile(selectedItem)
            }
            
            // The pause runs before both outcomes.
            delay(500L)
            if (isSuccess) {
                activity.listType = 2
                activity.loadArItems()
                activity.findViewById<RecyclerView>(R.id.recycler_ar_list).scrollToPosition(0) // 重置到第一个
                Toast.makeText(activity, activity.getString(R.string.ar_storage_submit_success), Toast.LENGTH_SHORT).show()
            } else {
                activity.showMessageDialog(activity.getString(R.string.ar_storage_submit_error)) {
                    activity.onSubmitErrorConfirmed()
                }
            }
        } catch (e: Exception) {
            activity.showMessageDialog(activity.getString(R.string.ar_storage_submit_error)) {
                activity.onSubmitErrorConfirmed()
            }
        }
    }
}
