/*
 * RecyclerView decoration that pads every item with the same horizontal spacing on both sides.
 */
package app.layout.actions;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // Both sides get the full value, so two adjacent items end up twice the spacing apart; for
        // example, 16 gives a 32-pixel gap. Top and bottom are left as passed in.
        outRect.left = this.spacing;
        outRect.right = this.spacing;
    }
}
