/*
 * Full-screen translucent login-error alert. Its body and sub message views are exposed as fields
 * for callers to fill. Its single confirm button only dismisses the dialog, through
 * LoginErrorDismissClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.R;

public final class LoginErrorDialog extends Dialog {
   public TextView subMessageView;
   public TextView bodyMessageView;

   public LoginErrorDialog(Context context) {
      super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
      this.setContentView(R.layout.alert_login_error);
      this.subMessageView = (TextView)this.findViewById(R.id.dlg_confirm_sub_message);
      this.bodyMessageView = (TextView)this.findViewById(R.id.dlg_confirm_body_message);
      TextView confirmButton = (TextView)this.findViewById(R.id.button_confirm);
      confirmButton.setOnClickListener(new LoginErrorDismissClickListener(this));
   }
}
