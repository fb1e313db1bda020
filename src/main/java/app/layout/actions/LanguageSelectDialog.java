/*
 * Dialog type that adds nothing to BaseDialog beyond passing the context along.
 */
package app.layout.actions;

import android.content.Context;

import app.popup.BaseDialog;

public final class LanguageSelectDialog extends BaseDialog {
    public LanguageSelectDialog(Context context) {
        super(context);
    }
}
