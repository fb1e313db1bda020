package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class PagerPageSelector extends fb.f_2 implements eb.l_2 {
    public final NoteActivity activity;

    public PagerPageSelector(NoteActivity noteActivity) {
        super(1);
        this.activity = noteActivity;
    }

    @Override
    public final Object f(Object p1) {
        int idx = ((Number) p1).intValue();
        ViewPager2 viewPager2 = (ViewPager2) this.activity.findViewCached(R.id.pager_task_title);
        f2.b_2.k(viewPager2, "pager_task_title");
        viewPager2.setCurrentItem(idx);
        return va.f_2.a;
    }
}
