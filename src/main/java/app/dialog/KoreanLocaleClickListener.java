/*
 * Passes Locale.KOREA's string form, "ko_KR", to the owning fragment's language listener. The
 * listener is read at click time, so a null listener makes the click a no-op.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class KoreanLocaleClickListener implements View.OnClickListener {
   public final LanguageDialogFragment owner;

   @Override
   public final void onClick(View it) {
      @Nullable LanguageDialogFragment.LanguageListener listener = this.owner.listener;
      if(listener != null) {
         String localeName = Locale.KOREA.toString();
         listener.onLanguageSelected(localeName);
      }

   }

   public KoreanLocaleClickListener(LanguageDialogFragment fragment) {
      this.owner = fragment;
   }
}
