/*
 * Study data lookup request whose seven identifier strings are set by the constructor in their
 * declared order.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

/**
 * 기존 학습데이터 저장 값 확인
 */
public class RequestStudyDataList 
{
	public 		String 					app_type;
	public 		String 					sem_id;
	public 		String 					top_cors_id;
	public 		String 					level_code;
	public 		String 					g_seq;
	public 		String 					main_com_id;
	public 		String 					com_div;
    /**
     * device_id is not a constructor argument, so it stays null unless a caller assigns it
     * afterwards. With Gson defaults it is then left out of the JSON.
     */
    public      String                  device_id;
	
	public RequestStudyDataList(
			String 					app_type, 
			String 					sem_id, 
			String 					top_cors_id, 
			String 					level_code, 
			String 					g_seq, 
			String					main_com_id, 
			String 					com_div			
			) 
	{
		this.app_type      = app_type;
		this.sem_id        = sem_id;
		this.top_cors_id   = top_cors_id;
		this.level_code    = level_code;
		this.g_seq         = g_seq;
		this.main_com_id   = main_com_id;
		this.com_div       = com_div;
	}

}
