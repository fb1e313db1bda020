/*
 * Dismisses the owning LoginErrorDialog on click, storing no result value, unlike the confirm
 * dialogs' listeners.
 */
package app.dialog;

import android.view.View;

public final class LoginErrorDismissClickListener implements View.OnClickListener {
    public final LoginErrorDialog owner;

    public LoginErrorDismissClickListener(LoginErrorDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dismiss();
    }
}
