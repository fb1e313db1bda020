/*
 * Keeps MainLayout in step with the pager: on each page selection it records the new index and
 * rebinds the task view for that page.
 */
package app.layout.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.layout.MainLayout;

public final class MainPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MainLayout layout;

    public MainPageChangeCallback(MainLayout mainLayout) {
        this.layout = mainLayout;
    }

    @Override
    public final void onPageSelected(int i) {
        // Compares against the old index before overwriting it, so only a real change of page
        // clears the first-current-week flag.
        if (this.layout.selectedIndex != i) {
            this.layout.setFirstCurrentWeek(false);
        }
        this.layout.selectedIndex = i;
        MainLayout.bindTaskView(this.layout, i);
    }
}
