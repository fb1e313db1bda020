/*
 * Click handler that reports the choice "BOTTOM" to the owning SubMenuFragment's listener. The
 * listener is read at click time, and when none is set the click does nothing.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.Nullable;

public final class BottomClickListener implements View.OnClickListener {
   public final SubMenuFragment owner;

   @Override
   public final void onClick(View it) {
      @Nullable SubMenuFragment.SubMenuListener listener = this.owner.listener;
      if(listener != null) {
         listener.onSelected("BOTTOM");
      }

   }

   public BottomClickListener(SubMenuFragment fragment) {
      this.owner = fragment;
   }
}
