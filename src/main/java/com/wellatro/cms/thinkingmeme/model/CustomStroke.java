/*
 * Pen stroke made of a PageStroke, which holds the section, owner, note and page ids, color,
 * thickness, pen mode and timestamp, plus the ordered PenDot list from the pen. addDot appends
 * dots, and drawToCanvas turns them into coordinate and pressure arrays for a StrokeDrawer owned
 * by this stroke. Most getters and setters read or write the PageStroke fields directly.
 */
package com.wellatro.cms.thinkingmeme.model;

import android.graphics.Canvas;

import com.meltenix.dravevel.pen.sample.android.utils.PenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class CustomStroke implements Serializable {
	public PageStroke stroke;

	// 펜 ~ 종이 간 터치 점들 목록
	public List<PenDot> dots = new ArrayList<PenDot>();

	/**
	 * One drawer per stroke, reused on every redraw and given new arrays on each drawToCanvas
	 * call.
	 */
	private StrokeDrawer mStrokeDrawer = new StrokeDrawer();
	
	private boolean mIsSelected = false;
	private boolean mIsReadOnly = false;

	/**
	 * Any stroke type other than 0 or 2 is stored as 0; for example, type 1 becomes 0.
	 */
	public CustomStroke(String timeStamp, int sectionId, int ownerId, int noteId, int pageId, String color, int thickness, int type) {
		int strokeType = type;
		if(strokeType != 0 && strokeType != 2) {
			strokeType = 0;
		}
		stroke = new PageStroke(timeStamp, sectionId, ownerId, noteId, pageId, color, thickness, strokeType);
		stroke.thickness = thickness;
	}
	
	/**
	 * An empty dot list draws nothing. Otherwise parallel arrays are built: fx and fy from
	 * PenUtils.getXY for each dot, and pressures from dot.force.
	 */
	public void drawToCanvas(Canvas canvas, float scale, float x, float y, int penCap, int strokeStyle) {
		if (dots.size() <= 0)
			return;
		
		final float[] fx = new float[dots.size()], fy = new float[dots.size()];
		final int[] pressures = new int[dots.size()];
		
		for (int i = 0; i < dots.size(); i++) {
			final PenDot dot = dots.get(i);
			final Pair<Float, Float> xy = PenUtils.INSTANCE.getXY(dot);
			
			fx[i] = (Float) xy.getFirst();
			fy[i] = (Float) xy.getSecond();
			
			// A force below 50 is raised to 100 and written back into the dot itself, so the
			// stored dot changes for good and later draws or reads see 100. For example, force 30
			// becomes 100, while force 60 stays 60.
			if (dot.force < 50) {
                dot.force = 100;
			}
				
			pressures[i] = (int) dot.force;
		}
		
		// The drawer gets the arrays first, then the pen type, and only then draws, using the
		// stroke's penMode at the given offset and scale.
		mStrokeDrawer.readyToDraw(fx, fy, pressures);
		mStrokeDrawer.setPenType(penCap, strokeStyle);
		mStrokeDrawer.drawStroke(canvas, x, y, scale, false, stroke.penMode);
	}
	
	public void addDot(PenDot dot) {
		dots.add(dot);
	}
	
	public String getColor() {
		return stroke.color;
	}
	
	/**
	 * Returns the list field itself, so changes made by the caller show up in the next
	 * drawToCanvas.
	 */
	public List<PenDot> getDots() {
		return dots;
	}
	
	public int getNoteId() {
		return stroke.noteId;
	}
	
	public int getOwnerId() {
		return stroke.ownerId;
	}
	
	public int getPageId() {
		return stroke.pageId;
	}
	
	public int getPenMode() {
		return stroke.penMode;
	}
	
	public int getSectionId() {
		return stroke.sectionId;
	}
	
	public int getThickness() {
		return stroke.thickness;
	}
		
	public String getTimeStamp() {
		return stroke.timeStamp;
	}
	
	public boolean isReadOnly() {
		return mIsReadOnly;
	}
	
	public boolean isSelected() {
		return this.mIsSelected;
	}
	
	public void setColor(String color) {
		stroke.color = color;
	}
	
	public void setOwnerId(int ownerId) {
		stroke.ownerId = ownerId;
	}
	
	public void setPenMode(int penMode) {
		stroke.penMode = penMode;
	}
	
	public void setSectionId(int sectionId) {
		stroke.sectionId = sectionId;
	}
	
	public void setSelected(boolean isSelected) {
		this.mIsSelected = isSelected;
	}
	
	public void setThickness(int thickness) {
		stroke.thickness = thickness;
	}
	
	public void setTimeStamp(String timeStamp) {
		stroke.timeStamp = timeStamp;
	}
}
