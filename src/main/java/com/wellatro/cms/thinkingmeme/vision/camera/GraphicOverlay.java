/*
 * Draws face graphics over a camera preview, pairing each registered graphic with a detected face.
 * onDraw scales preview coordinates to the canvas, copies the graphic set, sorts the copy by x
 * position when more than one face is present, and draws graphics against faces in order until the
 * faces run out. The shared lock guards the graphics and scale state between clearGraphics and
 * onDraw, and Graphic subclasses use scaleX and scaleY to map preview coordinates onto the canvas.
 */
package com.wellatro.cms.thinkingmeme.vision.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

/**
 * 감지된 얼굴 갯수의 그래픽 오버레이
 *
 */
public class GraphicOverlay extends View {

    public final Object lock = new Object();

    public int previewWidth;
    public int previewHeight;
    public float widthScale = 1.0f;
    public float heightScale = 1.0f;
    public int sortMode = 0;

    public HashSet graphics;

    public ArrayList<Object> faces;
    // 얼굴 스티커 이미지 목록 (faces 와 같은 목록)
    public ArrayList<Object> faceImages;
    public boolean frontFacing = false;

    public GraphicOverlay(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        graphics = new HashSet();
        faces = new ArrayList<>();
        // faceImages is the same list object as faces, so changes to one show up in the other.
        faceImages = faces;
    }

    /**
     * 생성된 그래픽 오버레이를 삭제함
     */
    public final void clearGraphics()
    {

        synchronized (lock)
        {
            graphics.clear();
        }

        // postInvalidate can be called off the UI thread, and it schedules an onDraw after the set
        // has been emptied.
        postInvalidate();
    }

    /**
     * 감지된 얼굴의 갯수만큼 그래픽을 그린다
     */
    @Override
    public final void onDraw(Canvas canvas)
    {

        super.onDraw(canvas);

        // 그려질 영역에 다른 접속이 없도록 하기 위해 락을 건다
        synchronized (this.lock)
        {
            if ((this.previewWidth != 0) && (this.previewHeight != 0))
            {
                // The scale is updated only once both preview sizes are known; for example, a
                // 1080-wide canvas over a 480-wide preview gives a widthScale of 2.25.
                this.widthScale = (float) canvas.getWidth() / this.previewWidth;
                this.heightScale = (float) canvas.getHeight() / this.previewHeight;
            }

            int faceCount = this.faces.size();

            // Sorting a copy leaves the HashSet untouched. Graphics beyond faceCount are skipped,
            // and when there are fewer graphics than faces, the later faces get no graphic.
            ArrayList list = new ArrayList(graphics);
            // 감지된 얼굴이 2개 이상일 경우 x축 기준으로 컬렉션을 정렬함
            if (faceCount > 1)
            {
                // 컬렉션 sorting 실행
                if (this.sortMode == 0)
                {
                    Collections.sort(list, new AscendingXComparator());
                }
                else
                {
                    Collections.sort(list, new DescendingXComparator());
                }
            }

            int i = 0;

            // 얼굴감지된 갯수만큼 그래픽을 그림
            for (Object localObject : list)
            {
                // 얼굴의 갯수보다 적을때만 아래의 액션을 수행함
                if (i < faceCount)
                {
                    // 그래픽 오버레이 다시 그림
                    ((GraphicOverlay.Graphic)localObject).draw(canvas, faces.get(i));
                    ++i;
                }
            }
        }
    }

    public int getSelectedFaceListCount()
    {
        return this.faces.size();
    }


    
    public final class DescendingXComparator implements Comparator
    {
        @Override
        public final int compare(Object obj1, Object obj2)
        {
            // Never returns 0, so two equal x values each compare as greater than the other.
            return ((GraphicOverlay.Graphic)obj2).getPosition().x > ((GraphicOverlay.Graphic)obj1).getPosition().x ? 1 : -1;
        }
    }

    
    public final class AscendingXComparator implements Comparator
    {
        @Override
        public final int compare(Object obj1, Object obj2)
        {
            return ((GraphicOverlay.Graphic)obj1).getPosition().x > ((GraphicOverlay.Graphic)obj2).getPosition().x ? 1 : -1;
        }
    }

    public static abstract class Graphic
    {
        public GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas, Object face);

        public abstract PointF getPosition();

        /**
         * Converts a preview-space x value into canvas pixels using the widthScale last set in
         * onDraw.
         */
        public final float scaleX(float localObject)
        {
            return localObject * mOverlay.widthScale;
        }

        public final float scaleY(float localObject)
        {
            return localObject * mOverlay.heightScale;
        }
    }
}
