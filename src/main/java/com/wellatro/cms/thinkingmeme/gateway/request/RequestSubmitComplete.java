/*
 * Final submission request made of ten public Strings, each assigned once by the constructor.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

/**
 * 자녀 선택 및 최종 저장 (Request)
 */
public class RequestSubmitComplete
{
	public 		String 					app_type;
	public 		String 					sem_id;
	public 		String 					top_cors_id;
	public 		String 					level_code;
	public 		String 					g_seq;
	public 		String 					com_id;
	public 		String					com_ismain;
	public 		String 					com_div;
	public 		String 					study_time;
	public 		String 					is_complex_com;

	/**
	 * is_complex_com comes before study_time here, the reverse of their field order. Both are
	 * Strings, so swapping them at a call site compiles silently and puts each value under the
	 * other's key.
	 */
	public RequestSubmitComplete(
			String 					app_type, 
			String 					sem_id, 
			String 					top_cors_id, 
			String 					level_code, 
			String 					g_seq, 
			String					com_id, 
			String 					com_ismain, 
			String 					com_div,
			String 					is_complex_com,
			String 					study_time		
	) 
	{
		this.app_type          = app_type;
		this.sem_id            = sem_id;
		this.top_cors_id       = top_cors_id;
		this.level_code        = level_code;
		this.g_seq             = g_seq;
		this.com_id            = com_id;
		this.com_ismain        = com_ismain;
		this.com_div           = com_div;
		this.study_time        = study_time;
		this.is_complex_com	   = is_complex_com;
	}

}
