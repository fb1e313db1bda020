package com.wellatro.cms.thinkingmeme.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 페이지에 그린 한 획의 정보 (파일 저장/불러오기용)
public class PageStroke implements Serializable {
	public String timeStamp;
	public int sectionId;
	public int ownerId;
	public int noteId;
	public int pageId;
	public String color;
	public int thickness;
	public int penMode;
	public List<PenDot> dots = new ArrayList<PenDot>();

	public PageStroke(String timeStamp, int sectionId, int ownerId, int noteId, int pageId, String color, int thickness, int penMode) {
		this.timeStamp = timeStamp;
		this.sectionId = sectionId;
		this.ownerId = ownerId;
		this.noteId = noteId;
		this.pageId = pageId;
		this.color = color;
		this.thickness = thickness;
		this.penMode = penMode;
	}
}
