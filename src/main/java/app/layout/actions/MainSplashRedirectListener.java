/*
 * When the dialog it is attached to is dismissed, starts SplashActivity from the layout's context
 * with CLEAR_TOP. If a SplashActivity is already in the task, the activities above it are closed.
 */
package app.layout.actions;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellatro.cms.thinkingmeme.activity.SplashActivity;
import com.wellatro.cms.thinkingmeme.layout.MainLayout;

public final class MainSplashRedirectListener implements DialogInterface.OnDismissListener {
    public final MainLayout layout;

    public MainSplashRedirectListener(MainLayout mainLayout) {
        this.layout = mainLayout;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intent intent = new Intent();
        intent.setClass(this.layout.getMContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.layout.getMContext().startActivity(intent);
    }
}
