package com.wellatro.cms.thinkingmeme.model;

import java.io.Serializable;

// 페이지 제출 정보 (submit_data 항목: page_order_seq, element, element_value)
public class PageSubmitInfo implements Serializable {
	private String page_order_seq;
	private String element;
	private String element_value;

	public PageSubmitInfo(String page_order_seq, String element, String element_value) {
		this.page_order_seq = page_order_seq;
		this.element = element;
		this.element_value = element_value;
	}

	public String getPage_order_seq() {
		if(page_order_seq==null) page_order_seq="0";
		return page_order_seq;
	}

	public String getElement() {
		if(element==null) element="";
		return element;
	}

	public String getElement_value() {
		return element_value;
	}
}
