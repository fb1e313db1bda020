package com.wellatro.cms.thinkingmeme.model;

// 여러 파일 업로드의 한 항목 (로컬 경로, 저장 경로, 화면에 보일 이름)
public class itemMultipleUpload {
	private String uploadFilePath;
	private String uploadFileSaveUrl;
	private String uploadFileName;

	public itemMultipleUpload(String uploadFilePath, String uploadFileSaveUrl, String uploadFileName) {
		this.uploadFilePath = uploadFilePath;
		this.uploadFileSaveUrl = uploadFileSaveUrl;
		this.uploadFileName = uploadFileName;
	}

	public String getUploadFilePath() {
		return uploadFilePath;
	}

	public String getUploadFileSaveUrl() {
		return uploadFileSaveUrl;
	}

	public String getUploadFileName() {
		return uploadFileName;
	}
}
