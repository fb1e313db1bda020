/*
 * Closes the SwitchDataActivity it was built with by calling finish(), whichever view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.SwitchDataActivity;

public final class SwitchDataCloseListener implements View.OnClickListener {
    public final SwitchDataActivity activity;

    public SwitchDataCloseListener(SwitchDataActivity switchDataActivity) {
        this.activity = switchDataActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
