/*
 * Dismisses the owning PermissionDialog when its bottom button is clicked, storing no result.
 */
package app.dialog;

import android.view.View;

public final class PermissionDismissClickListener implements View.OnClickListener {
   public final PermissionDialog owner;

   @Override
   public final void onClick(View it) {
      this.owner.dismiss();
   }

   public PermissionDismissClickListener(PermissionDialog dialog) {
      this.owner = dialog;
   }
}
