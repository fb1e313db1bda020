/*
 * Drives the ViewPager2 page animation. Each page is shifted horizontally by its position, and the
 * views in two constraint groups fade with distance from the centre. While the current page moves
 * out toward the left, the transformer also fades the task information panel that MainLayout
 * holds. It reads views through MainLayout's findCachedView and keeps no state besides the layout
 * and the offset.
 */
package app.layout.actions;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.layout.MainLayout;

public final class MainPageTransformer implements ViewPager2.PageTransformer {
    public final MainLayout layout;

    /**
     * Pixel shift per unit of page position; a larger value pulls neighbouring pages further
     * toward the centre.
     */
    public final int pageOffset;

    public MainPageTransformer(MainLayout mainLayout, int i) {
        this.layout = mainLayout;
        this.pageOffset = i;
    }

    @Override
    public final void transformPage(View page, float position) {
        // Works against the pager's own scroll: with offset 100 and position 0.5 the page is
        // translated by -50.
        page.setTranslationX(((float) (-this.pageOffset)) * position);
        // v is 1 at the centre and falls to 0 one page away; for example, position -0.3 gives 0.7.
        float v = ((float) 1) - Math.abs(position);
        ConstraintHelper pagerAlphaGroup = (Group) page.findViewById(R.id.layout_pager_alpha);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pagerAlphaGroup, "pagerAlphaGroup");
        int[] referencedIds = pagerAlphaGroup.getReferencedIds();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(referencedIds, "pagerAlphaGroup.referencedIds");
        for (int referencedId : referencedIds) {
            View mainDutyOption = page.findViewById(referencedId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mainDutyOption, "page.findViewById<View>(it)");
            mainDutyOption.setAlpha(v + 0.0f);
        }
        ConstraintHelper pagerAlphaGroup2 = (Group) page.findViewById(R.id.layout_sub_function);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pagerAlphaGroup2, "pagerAlphaGroup2");
        int[] referencedIds2 = pagerAlphaGroup2.getReferencedIds();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(referencedIds2, "pagerAlphaGroup2.referencedIds");
        for (int referencedId : referencedIds2) {
            View targetView = page.findViewById(referencedId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetView, "targetView");
            // Only visible members of the sub-function group are faded, so hidden ones keep their
            // alpha.
            if (targetView.getVisibility() == 0) {
                targetView.setAlpha(v + 0.0f);
            }
        }
        // Fade the task information while the current page moves out to the left
        if (-1.0f < position && position <= 0.0f) {
            MainLayout mainLayout = this.layout;
            // Folds v into the range 0.5 to 1: 0.7 stays 0.7, and 0.2 becomes 0.8.
            if (v > 0.5f) {
                v += 0.0f;
            } else {
                v = ((float) 1) - v;
            }
            int i = MainLayout.DEFAULT_CODE;
            LinearLayout taskInformation = (LinearLayout) mainLayout.findCachedView(R.id.layout_task_information);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(taskInformation, "layout_task_information");
            float alpha;
            // Full alpha only when the page sits exactly in place; otherwise it is half of v, so
            // 0.7 gives 0.35 and 0.8 gives 0.4, always below 0.5.
            if (v == 1.0f) {
                alpha = v;
            } else {
                alpha = v / ((float) 2);
            }
            taskInformation.setAlpha(alpha);
        }
    }
}
