package app.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

// 뷰의 모서리를 radius 만큼 둥글게 자르는 OutlineProvider
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final Float radius;

    public RoundedOutlineProvider(Float radius) {
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
