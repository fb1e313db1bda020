/*
 * Holds one lesson item for a student as public fields with read-only getters and no setters, so
 * values arrive only through direct field assignment. Dates and the submission flag stay raw
 * strings with no parsing.
 */
package com.wellatro.cms.thinkingmeme.model;

/**
* 수업 문제 1개.(문항)
* */
public class ItemLessonContent {

	/**
	 * Long ids default to 0 when never assigned, so 0 cannot be told apart from a missing value.
	 */
	public long cjrn_id;
	public long com_id;
	/** 이미지 URL. */
	public String content_url;
	/** 펜 컨텐츠의 마감 날짜. */
	public String end_date;
	public long g_seq;
	/** 액티비티 순서. */
	public long order_seq;
	/** 액티비티별 코드. */
	public String pen_code;
	public String pen_content_url;
	/** 펜 컨텐츠의 시작 가능 날짜. */
	public String start_date;
	public long std_id;
	/** 제출일. */
	public String submit_date;
	public long submit_seq;
	/** 제출 여부. */
	public String submit_yn;
	/** 수업 타이틀 */
	public String topic_title;
	/** 주차 */
	public long week_seq;

	public long getCjrn_id() {
		return cjrn_id;
	}

	public long getCom_id() {
		return com_id;
	}

	/**
	 * Unlike GradeTotal.getLetter, these getters add no empty-string default, so unassigned
	 * strings come back null.
	 */
	public String getContent_url() {
		return content_url;
	}

	public String getEnd_date() {
		return end_date;
	}

	public long getG_seq() {
		return g_seq;
	}

	public long getOrder_seq() {
		return order_seq;
	}

	public String getPen_code() {
		return pen_code;
	}

	public String getPen_content_url() {
		return pen_content_url;
	}

	public String getStart_date() {
		return start_date;
	}

	public long getStd_id() {
		return std_id;
	}

	public String getSubmit_date() {
		return submit_date;
	}

	public long getSubmit_seq() {
		return submit_seq;
	}

	public String getSubmit_yn() {
		return submit_yn;
	}

	public String getTopic_title() {
		return topic_title;
	}

	public long getWeek_seq() {
		return week_seq;
	}

}
