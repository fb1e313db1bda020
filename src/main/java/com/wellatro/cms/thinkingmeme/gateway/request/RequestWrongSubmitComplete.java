package com.wellatro.cms.thinkingmeme.gateway.request;

import java.util.ArrayList;

/**
 * 자녀 오답 선택 export cp_g_submit_alarm (Request)
 */
public class RequestWrongSubmitComplete
{
	public 		String 					app_type;
	public 		String 					sem_id;
	public 		String 					top_cors_id;
	public 		String 					level_code;
	public 		String 					g_seq;
	public 		String 					com_id;
	public 		String					com_ismain;
	public 		String					com_div;
	public 		String 					study_time;
	public 		String 					is_complex_com;
	public 		String 				    exec_main_com;
	/**
	 * Unlike the other request lists, this has no empty default. A null argument leaves it null.
	 */
	public 		ArrayList<String>		sub_com_id;

	/**
	 * 파라메터 순서 : WrongSubmitComplete
	 * @param app_type
	 * @param sem_id
	 * @param top_cors_id
	 * @param level_code
	 * @param g_seq
	 * @param com_id
	 * @param com_ismain
	 * @param com_div
	 * @param is_complex_com
	 * @param study_time
	 * @param exec_main_com
	 * @param sub_com_id
	 */

	public RequestWrongSubmitComplete(
			String 					app_type, 
			String 					sem_id, 
			String 					top_cors_id, 
			String 					level_code, 
			String 					g_seq, 
			String					com_id,
			String 					com_ismain, 
			String 					com_div,
			String 					is_complex_com,
			String 					study_time,		
			String 					exec_main_com,
			ArrayList<String>		sub_com_id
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
		this.exec_main_com	   = exec_main_com;
		// Keeps the caller's list itself, so later changes to it show up in the request.
		this.sub_com_id		   = sub_com_id;

	}
}
