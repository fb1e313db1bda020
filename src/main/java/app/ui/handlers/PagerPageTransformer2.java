/*
 * Styles the pages of NoteActivity's title pager by their position. Pages more than one page away
 * get near-full alpha and a light title color. Pages within one page are scaled down toward 0.85,
 * faded slightly and given a darker title. The page at position 0 becomes the activity's current
 * title view, and the activity refreshes the title colors.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

public final class PagerPageTransformer2 implements ViewPager2.PageTransformer {
    public final NoteActivity this$0;
    public final int $pageWidth;

    public PagerPageTransformer2(NoteActivity noteActivity, int i) {
        this.this$0 = noteActivity;
        this.$pageWidth = i;
    }

    @Override
    public final void transformPage(View view, float f) {
        // When $pageWidth equals the page width, translating by minus width times position cancels
        // the pager's own horizontal offset, so the pages sit stacked in place.
        view.setTranslationX((-this.$pageWidth) * f);
        view.setPadding(0, 0, 0, 0);
        if (f < -1) {
            view.setAlpha(0.99f);
            ((TextView) view.findViewById(R.id.pager_main_title)).setTextColor(Color.parseColor("#c8c8c8"));
        } else if (f <= 1) {
            // Scale is 1 minus the distance from center, with a floor of 0.85; for example,
            // position 0.1 gives 0.9 and position 0.5 gives 0.85.
            float abs = 1 - Math.abs(f);
            if (!(0.85f < abs)) {
                abs = 0.85f;
            }
            // Only a page at position 0, or close enough for the subtraction to round to 1,
            // reaches full scale.
            if (abs == 1.0f) {
                NoteActivity noteActivity = this.this$0;
                View findViewById = view.findViewById(R.id.pager_main_title);
                noteActivity.currentTitleTextView = (TextView) findViewById;
                this.this$0.refreshTitleColors();
            } else {
                ((TextView) view.findViewById(R.id.pager_main_title)).setTextColor(Color.parseColor("#444444"));
            }
            view.setScaleX(abs);
            view.setScaleY(abs);
            // Maps scale 0.85 to 1 linearly onto alpha 0.99 to 1.0; for example, scale 0.85 gives
            // 0.99 and scale 1 gives about 1.0.
            view.setAlpha(((abs - 0.85f) / 0.14999998f * 0.00999999f) + 0.99f);
        } else {
            view.setAlpha(0.99f);
            ((TextView) view.findViewById(R.id.pager_main_title)).setTextColor(Color.parseColor("#c8c8c8"));
        }
    }
}
