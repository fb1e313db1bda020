/*
 * Full-screen translucent dialog with two mutually exclusive checkboxes and two buttons. When a
 * checkbox becomes checked, its change listener unchecks the other box, records in checked which
 * box was chosen last, and re-evaluates whether the right button is enabled. The left button
 * stores confirmValue (1) in result and the right button stores cancelValue (-1); each then
 * dismisses. Callers read result and checked after dismissal.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.R;

public final class ConfirmCheckDialog extends Dialog {
    /**
     * True after the show box was last checked and false after the no-show box was; unchecking a
     * box leaves it unchanged.
     */
    public boolean checked;
    /**
     * Stays 0 until a button is clicked, then holds confirmValue or cancelValue.
     */
    public int result;
    public final int confirmValue;
    public final int cancelValue;

    /**
     * Enables the right button only while at least one checkbox is checked. It looks the views up
     * on every call, so it must run after setContentView.
     */
    public final void updateConfirmEnabled() {
        final TextView rightButton = this.findViewById(R.id.dlg_confirm_Right_text);
        // Check if any checkbox is checked
        final CheckBox noShowCheckbox = this.findViewById(R.id.checkbox_no_show);
        final CheckBox showCheckbox = this.findViewById(R.id.checkbox_show);
        rightButton.setEnabled(noShowCheckbox.isChecked() || showCheckbox.isChecked());
    }

    public ConfirmCheckDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        this.confirmValue = 1;
        this.cancelValue = -1;

        this.setContentView(R.layout.dialog_confirm_with_check);
        // Run once right after inflation, so the right button's enabled state matches the layout's
        // initial checkbox state before any user change.
        updateConfirmEnabled();

        final CheckBox showCheckbox = this.findViewById(R.id.checkbox_show);
        showCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Unchecking the other box fires that box's own listener with isChecked false,
                // which only re-runs updateConfirmEnabled. The two listeners therefore never
                // bounce back and forth.
                if (isChecked) {
                    checked = true;
                    final CheckBox chkBoxNoShow = ConfirmCheckDialog.this.findViewById(R.id.checkbox_no_show);
                    if (chkBoxNoShow.isChecked()) {
                        final CheckBox chkBoxNoShow2 = ConfirmCheckDialog.this.findViewById(R.id.checkbox_no_show);
                        chkBoxNoShow2.setChecked(false);
                    }
                }

                updateConfirmEnabled();
            }
        });

        final CheckBox noShowCheckbox = this.findViewById(R.id.checkbox_no_show);
        noShowCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    checked = false;
                    final CheckBox chkBoxShow = ConfirmCheckDialog.this.findViewById(R.id.checkbox_show);
                    if(chkBoxShow.isChecked()){
                        final CheckBox chkBoxShow2 = ConfirmCheckDialog.this.findViewById(R.id.checkbox_show);
                        chkBoxShow2.setChecked(false);
                    }
                }

                updateConfirmEnabled();
            }
        });

        final TextView leftButton = this.findViewById(R.id.dlg_confirm_left_text);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The left button confirms, while the right button, whose enabled state depends on
                // the checkboxes, cancels.
                result = confirmValue;
                dismiss();
            }
        });

        final TextView rightButton = this.findViewById(R.id.dlg_confirm_Right_text);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                result = cancelValue;
                dismiss();
            }
        });
    }
}
