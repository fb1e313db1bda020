/*
 * Adapts ResetSelectionAction to a View click listener, ignoring the clicked view.
 */
package app.ui.handlers

import android.view.View

class ResetSelectionClickListener(
    private val action: ResetSelectionAction
) : View.OnClickListener {

    override fun onClick(v: View) {
        action.resetSelection()
    }
}
