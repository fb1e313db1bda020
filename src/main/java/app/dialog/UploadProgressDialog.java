/*
 * Translucent upload progress dialog with a linear bar and a circular total bar, both starting at
 * 0 of 100. It also supplies a percentage formatter for a circle progress bar, shows an "x / y"
 * upload count, and can animate the linear bar toward a new value.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.cms.thinkingmeme.R;
import com.dinuscxj.progressbar.CircleProgressBar;

import app.ui.handlers.MiscUtils;
import app.ui.handlers.UiHelper;
import app.util.ProgressAnimations;

public final class UploadProgressDialog extends Dialog implements CircleProgressBar.ProgressFormatter {
   @Override
   public final CharSequence format(int progress, int max) {
      // Computes progress / max as a float times 100 and truncates it to an int before formatting;
      // for example, 1 of 3 gives 33.33, which becomes 33. With max 0, the int cast turns the
      // infinite or NaN result into Integer.MAX_VALUE or 0.
      return UiHelper.formatMessage(new Object[]{(int)((float)progress / (float)max * 100)}, 1, "%d%%", "java.lang.String.format(format, *args)");
   }

   /**
    * Looks up the count view on each call, so it only works after the constructor has set the
    * content view. For example, (2, 5) fills "%d / %d" with 2 and 5.
    */
   public final void setUploadCount(int current, int total) {
      final TextView uploadCountText = (TextView)this.findViewById(R.id.upload_text_count);
      MiscUtils.formatIntoView(new Object[]{current,total}, 2, "%d / %d", "java.lang.String.format(format, *args)", uploadCountText);

   }

   public UploadProgressDialog(@NonNull Context context) {
      super(context, android.R.style.Theme_Translucent_NoTitleBar);
      this.setContentView(R.layout.dialog_upload_progress);

      ProgressBar uploadBar = (ProgressBar)this.findViewById(R.id.upload_progress_bar);
      uploadBar.setProgress(0);

      CircleProgressBar totalBar = (CircleProgressBar)this.findViewById(R.id.upload_progress_total);
      totalBar.setProgress(0);

      uploadBar = (ProgressBar)this.findViewById(R.id.upload_progress_bar);
      uploadBar.setMax(100);

      totalBar = (CircleProgressBar)this.findViewById(R.id.upload_progress_total);
      totalBar.setMax(100);
   }
   /**
    * Static helper that takes the dialog explicitly and asks ProgressAnimations to move the linear
    * bar to progressValue with a 500 ms duration.
    */
   public static void animateBarProgress(UploadProgressDialog parent, int progressValue) {
      ProgressBar progressBar = (ProgressBar)parent.findViewById(R.id.upload_progress_bar);
      ProgressAnimations.animateProgress(progressBar, progressValue, 500L);
   }
}
