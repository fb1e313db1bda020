/*
 * A one-argument function that moves the task title pager of NoteActivitySummer2022 to the given
 * position and returns Unit.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaskPagerSelector extends Lambda implements Function1 {
    public final NoteActivitySummer2022 activity;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number; it is narrowed to int before use.
        int position = ((Number) obj).intValue();
        ViewPager2 pager = (ViewPager2) this.activity.findCachedView(R.id.pager_task_title);
        Intrinsics.checkNotNullExpressionValue(pager, "pager_task_title");
        // The one-argument setCurrentItem scrolls smoothly, and ViewPager2 clamps a position past
        // either end to the first or last page.
        pager.setCurrentItem(position);
        return Unit.INSTANCE;
    }

    public TaskPagerSelector(NoteActivitySummer2022 noteActivitySummer2022) {
        super(1);
        this.activity = noteActivitySummer2022;
    }
}
