/*
 * Serializable holder for temporary saved data whose getters never return null: each one swaps a
 * null field for a default and stores it, "0" for com_id and page_order_seq, "" for the rest.
 */
package com.wellatro.cms.thinkingmeme.model;

import java.io.Serializable;

public class TemporaryInfo implements Serializable{
	private String com_id;
	private String create_date;
	private String dataPath;
	private String saveType;
	private String data_version;
	private String device_id;

	private String page_order_seq;
	
	public String getCom_id() {
		// The default is written back into the field, so once a getter has run, a serialized copy
		// carries it instead of null.
		if(com_id==null) com_id="0";
		return com_id;
	}

	public String getCreate_date() {
		if(create_date==null) create_date="";
		return create_date;
	}

	public String getDataPath() {
		if(dataPath==null) dataPath="";
		return dataPath;
	}
	public String getData_version() {
		if(data_version==null) data_version="";
		return data_version;
	}

	public String getDevice_id() {
		if(device_id==null) device_id="";
		return device_id;
	}
	public String getPage_order_seq() {
		if(page_order_seq==null) page_order_seq="0";
		return page_order_seq;
	}


	public String getSaveType() {
		if(saveType==null) saveType="";
		return saveType;
	}


	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

}
