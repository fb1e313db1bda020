/*
 * Translucent two-button dialog. The left button stores confirmValue (1) in result and the right
 * button stores cancelValue (-1), matching ACTION_EXTEND_AUTO and ACTION_CANCEL, and each then
 * dismisses. It also offers a helper that cuts a timestamp down to its date part.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.cms.thinkingmeme.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ConfirmExtendDialog extends Dialog {
    public Context context;
    /**
     * Stays 0 until a button is clicked.
     */
    public int result;
    public final int confirmValue;
    public final int cancelValue;

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats the value as "yyyy-MM-dd", so a value ending in
     * 13:05:00 loses its time part. Any parse failure returns the input unchanged. Both formats
     * use the same default locale and time zone.
     */
    public final String formatDate(@NonNull String inputDate) {
        try {
            final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final Date date = inputFormat.parse(inputDate);
            final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            final String outputText = outputFormat.format(date);
            return outputText;
        } catch (Exception e) {
            return inputDate;
        }
    }

    public ConfirmExtendDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.confirmValue = 1;
        this.cancelValue = -1;

        this.setContentView(R.layout.dialog_confirm_extend);
        this.context = context;

        TextView leftButton = (TextView)this.findViewById(R.id.dlg_confirm_left_text);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = confirmValue;
                dismiss();
            }
        });
        TextView rightButton = (TextView)this.findViewById(R.id.dlg_confirm_Right_text);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = cancelValue;
                dismiss();
            }
        });
    }

    // 닫힌 뒤 선택 결과 (result 값)
    public static final int ACTION_CANCEL = -1;
    public static final int ACTION_EXTEND_AUTO = 1;
}
