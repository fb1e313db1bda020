package scroll;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** 대상 항목이 목록의 시작 위치에 오도록 부드럽게 스크롤 */
public class CustomSmoothScroller extends RecyclerView.SmoothScroller {
    private static final int DURATION = 500;
    private final LinearLayoutManager layoutManager;

    public CustomSmoothScroller(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        action.jumpTo(getTargetPosition());
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            int dx = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
            action.update(dx, 0, DURATION, new DecelerateInterpolator());
        } else {
            int dy = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
            action.update(0, dy, DURATION, new DecelerateInterpolator());
        }
    }
}
