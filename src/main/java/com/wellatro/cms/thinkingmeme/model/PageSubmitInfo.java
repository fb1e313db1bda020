package com.wellatro.cms.thinkingmeme.model;

// 페이지 제출 데이터 한 항목 (submit_data: page_order_seq, element, element_value)
public class PageSubmitInfo {
	private String page_order_seq;
	private String element;
	private String element_value;

	public PageSubmitInfo(String page_order_seq, String element, String element_value) {
		this.page_order_seq = page_order_seq;
		this.element = element;
		this.element_value = element_value;
	}

	public String getElement() {
		if(element==null) element="";
		return element;
	}

	public String getElement_value() {
		if(element_value==null) element_value="";
		return element_value;
	}
}
