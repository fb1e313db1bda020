/*
 * A ViewPager2 transformer for the pages of NoteActivitySummer2022. It shifts each page by offset
 * times its position, scales nearby pages between 0.85 and 1, and colors their titles. The page
 * resting at the center becomes the activity's titleView and triggers refreshTitles. Other pages
 * get a dark or a light grey title.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import kotlin.jvm.internal.Intrinsics;

public final class PagerPageTransformer implements ViewPager2.PageTransformer {
    public final NoteActivitySummer2022 activity;
    public final int offset;

    @Override
    public final void transformPage(View view, float position) {
        // Negative offset times position pulls side pages toward the center; with offset 40, a
        // page at position 1 moves 40 px left.
        view.setTranslationX((-this.offset) * position);
        view.setPadding(0, 0, 0, 0);
        if (position < -1) {
            view.setAlpha(0.99f);
            ((TextView) view.findViewById(R.id.pager_main_title)).setTextColor(Color.parseColor("#c8c8c8"));
            return;
        }
        if (position <= 1) {
            // At position 0.1 the scale is 0.9; from position 0.15 outward it is clamped at 0.85.
            float abs = 1 - Math.abs(position);
            if (abs <= 0.85f) {
                abs = 0.85f;
            }
            // Exact equality means only a page resting at position 0 takes over titleView; pages
            // in mid-swipe keep the dark grey title.
            if (abs == 1.0f) {
                NoteActivitySummer2022 noteActivitySummer2022 = this.activity;
                View findViewById = view.findViewById(R.id.pager_main_title);
                Intrinsics.checkNotNullExpressionValue(findViewById, "page.findViewById(R.id.pager_main_title)");
                noteActivitySummer2022.titleView = (TextView) findViewById;
                this.activity.refreshTitles();
            } else {
                ((TextView) view.findViewById(R.id.pager_main_title)).setTextColor(Color.parseColor("#444444"));
            }
            view.setScaleX(abs);
            view.setScaleY(abs);
            // Maps scale 0.85..1 onto alpha 0.99..about 1.0; a scale of 0.925 gives about 0.995.
            view.setAlpha(((abs - 0.85f) / 0.14999998f) * 0.00999999f + 0.99f);
            return;
        }
        view.setAlpha(0.99f);
        ((TextView) view.findViewById(R.id.pager_main_title)).setTextColor(Color.parseColor("#c8c8c8"));
    }

    public PagerPageTransformer(NoteActivitySummer2022 noteActivitySummer2022, int offset) {
        this.activity = noteActivitySummer2022;
        this.offset = offset;
    }
}
