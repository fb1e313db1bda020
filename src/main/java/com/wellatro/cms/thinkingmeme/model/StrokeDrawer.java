package com.wellatro.cms.thinkingmeme.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

// CustomStroke 의 점들을 캔버스에 선으로 그린다 (좌표 * scale + offset)
public class StrokeDrawer {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float[] mX = new float[0], mY = new float[0];

	public StrokeDrawer() {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void readyToDraw(float[] x, float[] y, int[] pressures) {
		mX = x;
		mY = y;
	}

	// 펜 굵기, 색상
	public void setPenType(int thickness, int color) {
		mPaint.setStrokeWidth(thickness);
		mPaint.setColor(color);
	}

	public void drawStroke(Canvas canvas, float scale, float offsetX, float offsetY, boolean isFluid, int type) {
		if (mX.length == 0) return;
		Path path = new Path();
		path.moveTo(mX[0] * scale + offsetX, mY[0] * scale + offsetY);
		for (int i = 1; i < mX.length; i++) {
			path.lineTo(mX[i] * scale + offsetX, mY[i] * scale + offsetY);
		}
		if (mX.length == 1) path.lineTo(mX[0] * scale + offsetX + 0.1f, mY[0] * scale + offsetY);
		canvas.drawPath(path, mPaint);
	}
}
