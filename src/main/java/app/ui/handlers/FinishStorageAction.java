/*
 * Wraps finishing the AR storage activity as a no-argument Kotlin function, so callers that take a
 * Function0 can close that screen; invoke returns Unit.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishStorageAction extends Lambda implements Function0 {
    public final ARStorageActivity activity;

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishStorageAction(ARStorageActivity activity) {
        super(0);
        this.activity = activity;
    }
}
