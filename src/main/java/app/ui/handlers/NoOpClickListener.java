/*
 * Shared click listener whose onClick does nothing, so clicks are accepted but trigger no action.
 */
package app.ui.handlers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View it) { }
}
