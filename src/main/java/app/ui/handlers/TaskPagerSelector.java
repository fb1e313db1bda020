package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;

public final class TaskPagerSelector extends fb.f_2 implements eb.l_2 {
    public final NoteActivitySummer2022 activity;

    @Override
    public final Object f(Object obj) {
        int position = ((Number) obj).intValue();
        ViewPager2 pager = (ViewPager2) this.activity.findCachedView(R.id.pager_task_title);
        f2.b_2.k(pager, "pager_task_title");
        pager.setCurrentItem(position);
        return va.f_2.a;
    }

    public TaskPagerSelector(NoteActivitySummer2022 noteActivitySummer2022) {
        super(1);
        this.activity = noteActivitySummer2022;
    }
}
