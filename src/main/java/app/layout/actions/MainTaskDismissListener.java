/*
 * Reacts to the closing of MainLayout's extend-confirmation dialog. It reads the choice the dialog
 * recorded and, for automatic extension, reloads data for the task given at construction.
 */
package app.layout.actions;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.layout.MainLayout;
import com.wellatro.cms.thinkingmeme.model.ItemTask;

public final class MainTaskDismissListener implements DialogInterface.OnDismissListener {
    public final MainLayout layout;

    public final ItemTask task;

    public MainTaskDismissListener(MainLayout mainLayout, ItemTask itemTask) {
        this.layout = mainLayout;
        this.task = itemTask;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Cancel, and any result other than automatic extension, ends here without action;
        // exceptions while reading the dialog are swallowed.
        try {
            int num = MainLayout.getConfirmExtendDialog(this.layout).result;
            if (num == MainLayout.getConfirmExtendDialog(this.layout).ACTION_CANCEL) {
                return;
            }
            if (num == MainLayout.getConfirmExtendDialog(this.layout).ACTION_EXTEND_AUTO) {
                MainLayout.loadTaskData(this.layout, this.task);
            }
        } catch (Exception unused) {
        }
    }
}
