/*
 * Handles the right-button click of a ConfirmDialog: it logs, stores -1 as the dialog's pending
 * result, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.common.AppLogger;

public final class ConfirmCancelClickListener implements View.OnClickListener {
   public final ConfirmDialog owner;

   @Override
   public final void onClick(View it) {
      AppLogger.logInfo("");
      ConfirmDialog dialog = this.owner;
      // The result is stored before dismiss, so code that reacts to the dismissal can already read
      // -1.
      dialog.pendingResult = -1;
      dialog.dismiss();
   }

   public ConfirmCancelClickListener(ConfirmDialog dialog) {
      this.owner = dialog;
   }
}
