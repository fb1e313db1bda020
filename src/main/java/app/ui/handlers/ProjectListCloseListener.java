/*
 * A click handler that closes ProjectListActivity by calling finish; the clicked view is not
 * examined, so one instance can serve any close control.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity;

public final class ProjectListCloseListener implements View.OnClickListener {
    public final ProjectListActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ProjectListCloseListener(ProjectListActivity projectListActivity) {
        this.activity = projectListActivity;
    }
}
