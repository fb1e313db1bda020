package com.wellatro.cms.thinkingmeme.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.Serializable;

// 한 획의 점들을 캔버스에 선으로 그린다 (좌표는 scale 배 후 x, y 만큼 이동)
public class StrokeDrawer implements Serializable {
	private float[] xs = new float[0];
	private float[] ys = new float[0];
	private int width = 1;
	private int color = 0xFF000000;

	public void readyToDraw(float[] xs, float[] ys, int[] pressures) {
		this.xs = xs;
		this.ys = ys;
	}

	public void setPenType(int width, int color) {
		this.width = width;
		this.color = color;
	}

	public void drawStroke(Canvas canvas, float x, float y, float scale, boolean selected, int type) {
		if (xs.length == 0) return;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(color);
		paint.setStrokeWidth(Math.max(1, width));
		Path path = new Path();
		path.moveTo(xs[0] * scale + x, ys[0] * scale + y);
		for (int i = 1; i < xs.length; i++) {
			path.lineTo(xs[i] * scale + x, ys[i] * scale + y);
		}
		if (xs.length == 1) path.lineTo(xs[0] * scale + x + 0.1f, ys[0] * scale + y);
		canvas.drawPath(path, paint);
	}
}
