/*
 * Clears the AR list selection in one step, so the cancel button and the delete dialog's cancel
 * path share the same reset.
 */
package app.ui.handlers

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity
import com.wellatro.cms.thinkingmeme.ui.DelayButton

class ResetSelectionAction(
    private val setup: ARStorageSetup
): () -> Unit {

    fun resetSelection() {
        setup.activity.arItems.forEach { it.isChecked = false }
        setup.activity.findViewById<DelayButton>(R.id.btn_delete_ar)
            .isEnabled = false
        // Visibility is set to 2 whatever listType was before.
        setup.activity.updateListVisibility(2)
    }

    override fun invoke() = resetSelection()
}
