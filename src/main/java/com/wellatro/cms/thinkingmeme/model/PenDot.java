package com.wellatro.cms.thinkingmeme.model;

import java.io.Serializable;

// 앱에서 쓰는 펜 점 (펜 SDK 의 Dot 에서 변환, 스트로크와 함께 저장된다)
public class PenDot implements Serializable {
	public int sectionId;
	public int ownerId;
	public int paperId;
	public int pageId;
	public float x;
	public float y;
	public float force;
	public int type;
	public String color;
	public int thickness;
	public int mode;

	public PenDot(int sectionId, int ownerId, int paperId, int pageId, float x, float y, int force, int type, String color) {
		this.sectionId = sectionId;
		this.ownerId = ownerId;
		this.paperId = paperId;
		this.pageId = pageId;
		this.x = x;
		this.y = y;
		this.force = force;
		this.type = type;
		this.color = color;
	}
}
