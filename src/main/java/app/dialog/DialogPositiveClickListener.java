/*
 * Submit handler for MathDirectionDialog: when a listener is set, it calls onSubmit and then
 * finishWith(false, false). With no listener the click does nothing, and the dialog does not
 * close.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class DialogPositiveClickListener implements View.OnClickListener {
    public final MathDirectionDialog owner;
    public DialogPositiveClickListener(MathDirectionDialog owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(@NonNull View view) {
         if (owner.listener != null) {
            owner.listener.onSubmit();
            owner.finishWith(false, false);
        }
    }

}
