/*
 * Click handler that replaces MainLayout's pen option dialog with a fresh one and shows it. It
 * marks a pending action on the layout and dismisses any dialog already held, so two never stack.
 * When the layout has a config, it blanks the dialog's title and top button.
 */
package app.layout.actions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.cms.thinkingmeme.layout.MainLayout;

import app.dialog.PenOptionDialog;

import java.util.Objects;

public final class MainStudyClickListener implements View.OnClickListener {
    public final MainLayout layout;

    public MainStudyClickListener(MainLayout mainLayout) {
        this.layout = mainLayout;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        this.layout.pendingAction = true;
        if (this.layout.mPenOptionMenuDialog != null) {
            MainLayout.getPenOptionMenuDialog(this.layout).dismiss();
        }
        MainLayout mainLayout = this.layout;
        PenOptionDialog dialog = new PenOptionDialog();
        mainLayout.mPenOptionMenuDialog = dialog;
        if (this.layout.getMConfig() != null) {
            PenOptionDialog dialog2 = MainLayout.getPenOptionMenuDialog(this.layout);
            Objects.requireNonNull(dialog2);
            dialog2.mTitle = str;
            dialog2.mTopButton = str;
        }
        Objects.requireNonNull(MainLayout.getPenOptionMenuDialog(this.layout));
        // Showing needs a FragmentManager, so the dialog appears only when the context is a
        // FragmentActivity; otherwise it is created and stored but not shown.
        if (this.layout.getMContext() instanceof FragmentActivity) {
            FragmentActivity mContext = (FragmentActivity) this.layout.getMContext();
            MainLayout.getPenOptionMenuDialog(this.layout).show(mContext.getSupportFragmentManager(), MainLayout.getPenOptionMenuDialog(this.layout).getTag());
        }
    }
}
