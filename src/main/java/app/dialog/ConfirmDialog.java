/*
 * General-purpose confirmation dialog. Its views are looked up once in the constructor and kept in
 * fields for the setters to fill. Callers set titles, body and sub messages (as plain text or
 * HTML) and button labels; each setter also makes its views visible, and showing either button
 * also shows the center margin. The right button's listener sets pendingResult to -1 and dismisses
 * the dialog, while the left button, body and sub views get their own listener classes. Callers
 * read pendingResult, which starts at 0, after dismissal.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.R;

public final class ConfirmDialog extends Dialog {
   public int pendingResult = 0;
   public int extraValue = 0;
   public TextView titleView;
   public TextView subTitleView;
   public TextView subMessageView;
   public TextView bodyMessageView;
   public TextView hideMessageView;
   public TextView leftButtonView;
   public TextView rightButtonView;
   public View centerMarginView;

   /**
    * Both title views are made visible even when one of the strings is empty.
    */
   public final void setTitles(String title, String subTitle) {
      this.titleView.setText(title);
      this.titleView.setVisibility(View.VISIBLE);
      this.subTitleView.setText(subTitle);
      this.subTitleView.setVisibility(View.VISIBLE);
   }

   /**
    * Shows plain text in the body and hides the sub message view, leaving a single message.
    */
   public final void setBodyText(String msg) {
      this.bodyMessageView.setText(msg);
      this.bodyMessageView.setVisibility(View.VISIBLE);
      this.subMessageView.setVisibility(View.GONE);
   }

   /**
    * Same as setBodyText except that msg is parsed as HTML with Html.fromHtml.
    */
   public final void setBodyHtml(String msg) {
      this.bodyMessageView.setText(Html.fromHtml(msg));
      this.bodyMessageView.setVisibility(View.VISIBLE);
      this.subMessageView.setVisibility(View.GONE);
   }

   /**
    * Null or empty arguments become "". The body is always shown, and the sub view is shown only
    * for non-empty text; for example, setMessages("Delete?", null) shows the body and hides the
    * sub view.
    */
   public final void setMessages(String body, String sub) {
      CharSequence subText = sub != null && sub.length() != 0 ? sub : "";
      CharSequence bodyText = body != null && body.length() != 0 ? body : "";
      this.bodyMessageView.setText(bodyText);
      this.bodyMessageView.setVisibility(View.VISIBLE);
      if(subText.length() > 0) {
         this.subMessageView.setText(subText);
         this.subMessageView.setVisibility(View.VISIBLE);
      } else {
         this.subMessageView.setText(subText);
         this.subMessageView.setVisibility(View.GONE);
      }

      // The null check is needed because findViewById returns null when the layout has no view
      // with that id. The view is cleared on every call.
      TextView hideView = this.hideMessageView;
      if(hideView != null) {
         hideView.setText("");
      }

   }

   /**
    * Unlike setMessages, this always shows both views and does not check either argument for null
    * or emptiness.
    */
   public final void setHtmlMessages(String body, String sub) {
      this.bodyMessageView.setText(Html.fromHtml(body));
      this.bodyMessageView.setVisibility(View.VISIBLE);
      this.subMessageView.setText(Html.fromHtml(sub));
      this.subMessageView.setVisibility(View.VISIBLE);
   }

   public final void showLeftButton(String text) {
      this.leftButtonView.setText(text);
      this.leftButtonView.setVisibility(View.VISIBLE);
      this.centerMarginView.setVisibility(View.VISIBLE);
   }

   public final void showRightButton(String text) {
      this.rightButtonView.setText(text);
      this.rightButtonView.setVisibility(View.VISIBLE);
      this.centerMarginView.setVisibility(View.VISIBLE);
   }

   /**
    * These aliases only delegate to the setters above.
    */
   public final void setMessage(String msg) { setBodyText(msg); }
   public final void setCancelText(String text) { showLeftButton(text); }
   public final void setConfirmText(String text) { showRightButton(text); }

   public ConfirmDialog(Context context) {
      super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
      this.setContentView(R.layout.dialog_confirm);
      this.subMessageView = (TextView)this.findViewById(R.id.dlg_confirm_sub_message);
      this.bodyMessageView = (TextView)this.findViewById(R.id.dlg_confirm_body_message);
      this.hideMessageView = (TextView)this.findViewById(R.id.dlg_confirm_hide_message);
      this.leftButtonView = (TextView)this.findViewById(R.id.dlg_confirm_left_text);
      this.rightButtonView = (TextView)this.findViewById(R.id.dlg_confirm_Right_text);
      this.centerMarginView = this.findViewById(R.id.center_button_magin);
      this.titleView = (TextView)this.findViewById(R.id.dlg_confirm_Title);
      this.subTitleView = (TextView)this.findViewById(R.id.dlg_confirm_sub_Title);
      // The body and sub views are null-checked before listeners are attached, while the button
      // views below are used directly.
      View it = this.bodyMessageView;
      if(it != null) {
         it.setOnClickListener(new BodyClickListener(this));
      }

      it = this.subMessageView;
      if(it != null) {
         it.setOnClickListener(new SubClickListener(this));
      }

      this.leftButtonView.setOnClickListener(new LeftClickListener(this));
      // The right button, not the left, carries the listener that sets -1 and dismisses.
      this.rightButtonView.setOnClickListener(new ConfirmCancelClickListener(this));
   }

   public final void setContents(String body, String sub) { setMessages(body, sub); }
   public final void setTitleText(String title, String subTitle) { setTitles(title, subTitle); }
   public final void setMessageText(String msg) { setBodyText(msg); }
   public final int getPendingResult() { return pendingResult; }
}
