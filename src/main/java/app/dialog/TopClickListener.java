/*
 * Click handler that reports "TOP" to the owning SubMenuFragment's listener. The listener is
 * looked up at click time, so one set later is still used; with none set, nothing happens.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.Nullable;

public final class TopClickListener implements View.OnClickListener {
   public final SubMenuFragment owner;

   @Override
   public final void onClick(View it) {
      @Nullable SubMenuFragment.SubMenuListener listener = this.owner.listener;
      if(listener != null) {
         listener.onSelected("TOP");
      }

   }

   public TopClickListener(SubMenuFragment fragment) {
      this.owner = fragment;
   }
}
