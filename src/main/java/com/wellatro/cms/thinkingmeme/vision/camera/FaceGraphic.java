package com.wellatro.cms.thinkingmeme.vision.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;

/**
 * 추적 중인 얼굴 하나에 얼굴 스티커 이미지를 그린다.
 */
public class FaceGraphic extends GraphicOverlay.Graphic {
    public volatile Face face;

    public FaceGraphic(GraphicOverlay overlay) {
        super(overlay);
    }

    @Override
    public void draw(Canvas canvas, Object image) {
        Face current = face;
        if (current == null || !(image instanceof Bitmap)) {
            return;
        }
        float x = scaleX(current.getPosition().x + current.getWidth() / 2);
        if (mOverlay.frontFacing) {
            x = canvas.getWidth() - x;
        }
        float y = scaleY(current.getPosition().y + current.getHeight() / 2);
        float halfWidth = scaleX(current.getWidth()) / 2;
        float halfHeight = scaleY(current.getHeight()) / 2;
        canvas.drawBitmap((Bitmap) image, null, new RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight), null);
    }

    @Override
    public PointF getPosition() {
        Face current = face;
        return current == null ? new PointF() : current.getPosition();
    }

    /**
     * 얼굴이 나타나면 그래픽을 오버레이에 더하고, 사라지면 뺀다
     */
    public static class FaceTracker extends Tracker<Face> {
        public final GraphicOverlay overlay;
        public final FaceGraphic graphic;

        public FaceTracker(GraphicOverlay overlay) {
            this.overlay = overlay;
            this.graphic = new FaceGraphic(overlay);
        }

        @Override
        public void onNewItem(int id, Face face) {
            graphic.face = face;
        }

        @Override
        public void onUpdate(Detector.Detections<Face> detections, Face face) {
            graphic.face = face;
            synchronized (overlay.lock) {
                overlay.graphics.add(graphic);
            }
            overlay.postInvalidate();
        }

        @Override
        public void onMissing(Detector.Detections<Face> detections) {
            onDone();
        }

        @Override
        public void onDone() {
            synchronized (overlay.lock) {
                overlay.graphics.remove(graphic);
            }
            overlay.postInvalidate();
        }
    }
}
