/*
 * A click handler that closes MathDiaryDirectionActivity by calling finish.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity;

public final class MathDiaryDirectionCloseListener implements View.OnClickListener {
    public final MathDiaryDirectionActivity activity;

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so one instance can serve any close control.
        this.activity.finish();
    }

    public MathDiaryDirectionCloseListener(MathDiaryDirectionActivity mathDiaryDirectionActivity) {
        this.activity = mathDiaryDirectionActivity;
    }
}
