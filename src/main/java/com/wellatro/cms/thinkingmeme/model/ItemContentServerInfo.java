package com.wellatro.cms.thinkingmeme.model;

/** 
 * 학생의 수업의 액티비티에서 CMS에 파일을 업로드할 때 필요한 서버 Info.
 * */
public class ItemContentServerInfo {
	/**
	 * Setters store values as given, with no checks, so any of these fields may be null when read.
	 * Callers must check them before building an upload address.
	 */
	public String account_name; // 계정명.
	public String azure_url; // Azure Url
	public String cdn_url;	// CDN URL
	public String container_name; // 컨테이너 명.
	public String sas_token; // SAS 토큰.

	public String getAccount_name() {
		return account_name;
	}

	public String getAzure_url() {
		return azure_url;
	}

	public String getCdn_url() {
		return cdn_url;
	}

	public String getContainer_name() {
		return container_name;
	}

	public String getSas_token() {
		return sas_token;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public void setAzure_url(String azure_url) {
		this.azure_url = azure_url;
	}

	public void setCdn_url(String cdn_url) {
		this.cdn_url = cdn_url;
	}

	public void setContainer_name(String container_name) {
		this.container_name = container_name;
	}

	public void setSas_token(String sas_token) {
		this.sas_token = sas_token;
	}
}
