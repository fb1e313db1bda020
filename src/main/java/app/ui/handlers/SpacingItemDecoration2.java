package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration2(int spacing2) {
        super();
        this.spacing = spacing2;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        f2.b_2.l(outRect, "outRect");
        f2.b_2.l(view, "view");
        f2.b_2.l(parent, "parent");
        f2.b_2.l(state, "state");
        outRect.right = this.spacing;
        outRect.left = this.spacing;
    }
}
