/*
 * Maps the selected tab position of a TabLayout to a MainLayout task type: 0 to MATH_DIARY, 1 to
 * MAIN_PROJECT, 2 to WRONG_NOTE.
 */
package app.layout.actions;

import com.wellatro.cms.thinkingmeme.layout.MainLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainLayout layout;

    public MainTabSelectedListener(MainLayout mainLayout) {
        this.layout = mainLayout;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Integer num;
        if (tab != null) {
            num = tab.getPosition();
        } else {
            num = null;
        }
        // A null tab or any position outside 0 to 2 selects nothing, and the current task type
        // stays as it was.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num != null && num.intValue() == 2) {
                    MainLayout.selectTaskType(this.layout, MainLayout.TaskType.WRONG_NOTE);
                }
            } else {
                MainLayout.selectTaskType(this.layout, MainLayout.TaskType.MAIN_PROJECT);
            }
        } else {
            MainLayout.selectTaskType(this.layout, MainLayout.TaskType.MATH_DIARY);
        }
    }

    /**
     * Reselecting or leaving a tab triggers no action; only onTabSelected changes the type.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
