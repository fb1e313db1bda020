/*
 * Adds equal horizontal space around each RecyclerView item. Left and right offsets are both
 * spacing pixels and top and bottom stay zero, so neighbouring items end up 2 × spacing apart:
 * spacing 8 gives 16 px between items and 8 px at each list edge.
 */
package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration2(int spacing2) {
        super();
        this.spacing = spacing2;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.right = this.spacing;
        outRect.left = this.spacing;
    }
}
