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
        f2.b_2.l(outRect, "outRect");
        f2.b_2.l(view, "view");
        f2.b_2.l(parent, "parent");
        f2.b_2.l(state, "state");
        outRect.left = this.spacing;
        outRect.right = this.spacing;
    }
}
