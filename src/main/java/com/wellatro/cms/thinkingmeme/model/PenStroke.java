package com.wellatro.cms.thinkingmeme.model;

import java.io.Serializable;

// CustomStroke 의 획 정보 (생성자 인자 순서는 NoteView 가 CustomStroke 에 넘기는 순서)
public class PenStroke implements Serializable {
	public String timeStamp;
	public int sectionId, ownerId, noteId, pageId;
	public String color;
	public int thickness;
	public int type;

	public PenStroke(String timeStamp, int sectionId, int ownerId, int noteId, int pageId, String color, int type) {
		this.timeStamp = timeStamp;
		this.sectionId = sectionId;
		this.ownerId = ownerId;
		this.noteId = noteId;
		this.pageId = pageId;
		this.color = color;
		this.type = type;
	}
}
