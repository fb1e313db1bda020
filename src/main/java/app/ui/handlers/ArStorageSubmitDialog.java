/*
 * Shows the submit confirmation dialog on an ARStorageActivity when invoked with an integer. That
 * integer and this lambda go into a ConnectionCheckTask, which the dialog's dismiss listener
 * receives. The brand picks which pair of checkbox labels and which subtitle appear, while the
 * title, button texts and checkbox order stay fixed. The activity's progressDialog2 field is
 * shared state: whatever dialog it holds is dismissed first and then replaced by the new one, so
 * repeated invocations leave only the newest dialog open.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import app.core.AppGlobals;
import app.dialog.ConfirmCheckDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ArStorageSubmitDialog extends Lambda implements Function1 {
    public final ARStorageActivity this$0;

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        String sb;
        String sb2;
        String string;
        String selectedBrand = AppGlobals.getSelectedBrand(this.this$0);
        // Only a brand equal to "MT" takes the _cms strings; a null brand or any other brand falls
        // through to the _noisy strings.
        if (selectedBrand != null && selectedBrand.hashCode() == 2471 && selectedBrand.equals("MT")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("  ");
            stringBuilder.append(this.this$0.getString(R.string.camera_submit_open_cms));
            sb = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append("  ");
            stringBuilder.append(this.this$0.getString(R.string.camera_submit_close_cms));
            sb2 = stringBuilder.toString();
            string = this.this$0.getString(R.string.camera_submit_subtitle_cms);
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("  ");
            stringBuilder2.append(this.this$0.getString(R.string.camera_submit_open_noisy));
            sb = stringBuilder2.toString();
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append("  ");
            stringBuilder2.append(this.this$0.getString(R.string.camera_submit_close_noisy));
            sb2 = stringBuilder2.toString();
            string = this.this$0.getString(R.string.camera_submit_subtitle_noisy);
        }
        String str = string;
        ARStorageActivity aRStorageActivity = this.this$0;
        // The task is built here but not run; it is handed to ChoiceDismissListener below together
        // with the dialog.
        ConnectionCheckTask connectionCheckTask = new ConnectionCheckTask(this, intValue);
        // Dismissing the dialog stored by a previous call keeps at most one of these dialogs on
        // screen.
        Dialog dialog = aRStorageActivity.progressDialog2;
        if (dialog != null) {
            dialog.dismiss();
        }
        ConfirmCheckDialog confirmCheckDialog = new ConfirmCheckDialog(aRStorageActivity.getContextOrThrow());
        String string2 = aRStorageActivity.getContextOrThrow().getString(R.string.camera_submit_title_one);
        String string3 = aRStorageActivity.getContextOrThrow().getString(R.string.camera_submit_title_two);
        // The back key and taps outside the dialog cannot cancel it.
        confirmCheckDialog.setCancelable(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string2 + string3);
        // Only the second title part is red, e.g. a 7-character first part and a 3-character
        // second part colour the characters from index 7 up to 10.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), string2.length(), string2.length() + string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) confirmCheckDialog.findViewById(R.id.dlg_confirm_body_message);
        textView.setText(spannableStringBuilder);
        TextView textView2 = (TextView) confirmCheckDialog.findViewById(R.id.dlg_confirm_sub_message);
        textView2.setText(str);
        Context contextOrThrow = aRStorageActivity.getContextOrThrow();
        int i2 = R.string.camera_submit_left;
        String string4 = contextOrThrow.getString(i2);
        TextView textView3 = (TextView) confirmCheckDialog.findViewById(R.id.dlg_confirm_left_text);
        textView3.setText(string4);
        string = aRStorageActivity.getContextOrThrow().getString(R.string.camera_submit_right);
        TextView textView4 = (TextView) confirmCheckDialog.findViewById(R.id.dlg_confirm_Right_text);
        textView4.setText(string);
        int i3 = 0;
        // Labels pair with checkboxes by position: the open label goes to checkbox_show and the
        // close label to checkbox_no_show, and both labels carry the same two-space prefix in
        // either brand branch.
        ArrayList arrayListOf = CollectionsKt.arrayListOf(new String[]{sb, sb2});
        for (Object next : CollectionsKt.listOf(new CheckBox[]{(CheckBox) confirmCheckDialog.findViewById(R.id.checkbox_show), (CheckBox) confirmCheckDialog.findViewById(R.id.checkbox_no_show)})) {
            int i4 = i3 + 1;
            // With exactly two checkboxes the counter only takes the values 0 and 1, so this
            // overflow guard cannot fire.
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CheckBox checkBox = (CheckBox) next;
            checkBox.setText((CharSequence) arrayListOf.get(i3));
            i3 = i4;
        }
        confirmCheckDialog.setOnDismissListener(new ChoiceDismissListener(confirmCheckDialog, connectionCheckTask));
        // The dialog is not shown on a finishing activity, but it is still stored below, where the
        // next call's dismiss reaches it.
        if (!aRStorageActivity.isFinishing()) {
            confirmCheckDialog.show();
        }
        aRStorageActivity.progressDialog2 = confirmCheckDialog;
        return Unit.INSTANCE;
    }

    public ArStorageSubmitDialog(ARStorageActivity aRStorageActivity) {
        super(1);
        this.this$0 = aRStorageActivity;
    }
}
