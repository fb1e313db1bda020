/*
 * Logs, stores -1 in the owning EditDialog's result and dismisses it. EditDialog attaches this to
 * its right button.
 */
package app.dialog;

import android.view.View;

import app.common.AppLogger;

public final class EditCancelClickListener implements View.OnClickListener {
   public final EditDialog owner;

   @Override
   public final void onClick(View it) {
      AppLogger.logInfo("");
      this.owner.result = -1;
      this.owner.dismiss();
   }

   public EditCancelClickListener(EditDialog dialog) {
      this.owner = dialog;
   }
}
