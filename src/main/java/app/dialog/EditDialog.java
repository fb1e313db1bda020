/*
 * Full-screen translucent dialog holding one text field and two buttons. The left button sets
 * result to 1 and the right sets it to -1, each then dismissing. Callers read the text from
 * inputBox and the result after dismissal.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.R;

public final class EditDialog extends Dialog {
   /**
    * Stays 0 if the dialog closes any way other than the two buttons.
    */
   public int result = 0;
   public EditText inputBox;
   public TextView leftButtonView;
   public TextView rightButtonView;

   public EditDialog(Context context) {
      super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
      this.setContentView(R.layout.dialog_edit);
      this.inputBox = (EditText)this.findViewById(R.id.edit_box);
      this.leftButtonView = (TextView)this.findViewById(R.id.dlg_confirm_left_text);
      this.rightButtonView = (TextView)this.findViewById(R.id.dlg_confirm_Right_text);
      this.findViewById(R.id.center_button_magin);
      TextView titleView = (TextView)this.findViewById(R.id.dlg_confirm_Title);
      this.leftButtonView.setOnClickListener(new EditConfirmClickListener(this));
      this.rightButtonView.setOnClickListener(new EditCancelClickListener(this));
   }

}
