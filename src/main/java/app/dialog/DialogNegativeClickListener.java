/*
 * Cancel handler for MathDirectionDialog: when a listener is set, it calls onCancel and then
 * finishWith(false, false). With no listener the click does nothing, and the dialog does not
 * close.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class DialogNegativeClickListener implements View.OnClickListener {
    public final MathDirectionDialog owner;
    public DialogNegativeClickListener(MathDirectionDialog owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(@NonNull View view) {
        if (owner.listener != null) {
            owner.listener.onCancel();
            owner.finishWith(false,false);
        }
    }

}
