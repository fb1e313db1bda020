/*
 * Moves the task title pager to a page index, acting as a one-argument Kotlin function that
 * accepts any Number and uses its int value.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PagerPageSelector extends Lambda implements Function1 {
    public final NoteActivity activity;

    public PagerPageSelector(NoteActivity noteActivity) {
        super(1);
        this.activity = noteActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        int idx = ((Number) p1).intValue();
        ViewPager2 viewPager2 = (ViewPager2) this.activity.findViewCached(R.id.pager_task_title);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "pager_task_title");
        // The single-argument setCurrentItem smooth-scrolls to the page; a non-Number argument has
        // already failed the cast above.
        viewPager2.setCurrentItem(idx);
        return Unit.INSTANCE;
    }
}
