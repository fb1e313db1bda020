/*
 * Turns touch events on a ZoomLayout into drag, zoom and swipe actions by writing that layout's
 * fields. Mode is 1 for none, 2 for drag and 3 for zoom. Each event first updates mode and
 * translation, then goes to the scale detector. While dragging or zooming, translation is clamped
 * to the scaled child's overflow and applyTransform is called.
 */
package com.wellatro.cms.thinkingmeme.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ZoomLayout zoomLayout;
    public final ScaleGestureDetector scaleDetector;

    public ZoomTouchListener(ZoomLayout zoomLayout, ScaleGestureDetector scaleDetector) {
        this.zoomLayout = zoomLayout;
        this.scaleDetector = scaleDetector;
    }

    // Modes: 1 = none, 2 = drag, 3 = zoom
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                Log.i("ZoomLayout", "DOWN");
                // Dragging starts only when zoomed in; the offset makes the new drag resume from
                // the last position, e.g. lastTranslateX 100 and a touch at 300 give offset 200,
                // so a move to 350 yields 150.
                if (zoomLayout.scale > 1.0f) {
                    zoomLayout.mode = 2;
                    zoomLayout.startOffsetX = ev.getX() - zoomLayout.lastTranslateX;
                    zoomLayout.startOffsetY = ev.getY() - zoomLayout.lastTranslateY;
                }

                zoomLayout.downX = ev.getX();
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                zoomLayout.mode = 3;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                zoomLayout.mode = 2;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (zoomLayout.mode == 2) {
                    zoomLayout.translateX = ev.getX() - zoomLayout.startOffsetX;
                    zoomLayout.translateY = ev.getY() - zoomLayout.startOffsetY;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                Log.i("ZoomLayout", "UP");

                zoomLayout.mode = 1;
                // Commits the translation so the next ACTION_DOWN can compute its offset from it.
                zoomLayout.lastTranslateX = zoomLayout.translateX;
                zoomLayout.lastTranslateY = zoomLayout.translateY;

                zoomLayout.upX = ev.getX();
                float deltaX = zoomLayout.upX - zoomLayout.downX;

                // Horizontal swipe longer than 150 px
                if (Math.abs(deltaX) > 150.0f) {
                    Log.i("\ucabd : " + deltaX, "MIN_DISTANCE : " + deltaX);

                    // A swipe fires the callback only at exactly scale 1, so horizontal drags
                    // while zoomed pan instead; positive delta means right.
                    if (zoomLayout.sideCallback != null && zoomLayout.scale == 1.0f) {
                        if (deltaX > 0) {
                            zoomLayout.sideCallback.onSwipeRight();
                        } else {
                            zoomLayout.sideCallback.onSwipeLeft();
                        }
                    }

                }
                break;
            }
        }
        scaleDetector.onTouchEvent(ev);
        if ((zoomLayout.mode == 2 && zoomLayout.scale >=
                1.0f) || zoomLayout.mode == 3) {
            // Stops the parent from intercepting the rest of this gesture while panning or
            // pinching.
            zoomLayout.getParent().requestDisallowInterceptTouchEvent(true);
            // Limit is half the overflow, W(s−1)/2, e.g. width 1000 at scale 2 gives ±500; at
            // scale 1 it is 0, which pins the content in place.
            float maxTranslateX = ((zoomLayout.getChildAt(0).getWidth() -
                    (zoomLayout.getChildAt(0).getWidth() / zoomLayout.scale)) / 2 *
                    zoomLayout.scale);
            float maxTranslateY = ((zoomLayout.getChildAt(0).getHeight() -
                    (zoomLayout.getChildAt(0).getHeight() / zoomLayout.scale)) / 2 *
                    zoomLayout.scale);
            zoomLayout.translateX = Math.min(Math.max(zoomLayout.translateX, -maxTranslateX),
                    maxTranslateX);
            zoomLayout.translateY = Math.min(Math.max(zoomLayout.translateY, -maxTranslateY),
                    maxTranslateY);
            zoomLayout.applyTransform();
        }
        // Consuming every event keeps the later move and up events coming to this listener.
        return true;
    }
}
