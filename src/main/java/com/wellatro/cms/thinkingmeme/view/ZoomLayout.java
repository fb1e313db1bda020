package com.wellatro.cms.thinkingmeme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * 두 손가락으로 확대/축소하고, 확대된 상태에서 끌어 옮기는 레이아웃 (자식 뷰 하나).
 * 터치 처리는 ZoomTouchListener. 확대하지 않은 상태에서 좌우로 밀면 sideCallback 에 알린다.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    // 구현마다 쓰는 이름이 다르다 : onSwipeLeft/onSwipeRight, onLeft/onRight, onProgressDisabled/onProgressEnabled
    // (왼쪽으로 밀기 = 다음 페이지, 포트폴리오에서는 AR 화면)
    public interface ZoomSideCallback {
        default void onSwipeLeft() { onLeft(); }

        default void onSwipeRight() { onRight(); }

        default void onLeft() { onProgressDisabled(); }

        default void onRight() { onProgressEnabled(); }

        default void onProgressEnabled() { }

        default void onProgressDisabled() { }
    }

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    // 1 = none, 2 = drag, 3 = zoom
    public int mode = 1;
    public float scale = 1.0f;
    private float lastScaleFactor = 0f;
    public float startOffsetX = 0f, startOffsetY = 0f;
    public float translateX = 0f, translateY = 0f;
    public float lastTranslateX = 0f, lastTranslateY = 0f;
    public float downX = 0f, upX = 0f;
    public ZoomSideCallback sideCallback;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new ZoomTouchListener(this, new ScaleGestureDetector(context, this)));
    }

    public void setProgressCallback(ZoomSideCallback callback) {
        this.sideCallback = callback;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        if (lastScaleFactor == 0 || Math.signum(scaleFactor) == Math.signum(lastScaleFactor)) {
            scale = Math.max(MIN_ZOOM, Math.min(scale * scaleFactor, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public void applyTransform() {
        if (getChildCount() == 0) return;
        getChildAt(0).setScaleX(scale);
        getChildAt(0).setScaleY(scale);
        getChildAt(0).setTranslationX(translateX);
        getChildAt(0).setTranslationY(translateY);
    }

    /** 원래 크기, 원래 위치로 */
    public void resetZoom() {
        mode = 1;
        scale = 1.0f;
        lastScaleFactor = 0f;
        translateX = translateY = lastTranslateX = lastTranslateY = 0f;
        applyTransform();
    }
}
