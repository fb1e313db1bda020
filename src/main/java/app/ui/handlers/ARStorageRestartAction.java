/*
 * Zero-argument callback that, when invoked, calls updateListVisibility(3) on the AR storage
 * activity it was built with and returns Unit.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ARStorageRestartAction extends Lambda implements Function0 {

    /**
     * Activity to act on, fixed at construction.
     */
    public final ARStorageActivity activity;

    public ARStorageRestartAction(ARStorageActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void restartAR() {
        this.activity.updateListVisibility(3);
    }

    @Override
    public final Object invoke() {
        restartAR();
        return Unit.INSTANCE;
    }
}
