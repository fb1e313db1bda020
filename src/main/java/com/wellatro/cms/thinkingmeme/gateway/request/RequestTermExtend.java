/*
 * Term extension request made of eight public Strings, each set once by the constructor.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

/**
 * 기간연장이 필요함을 알립니다.<br>
 */
public class RequestTermExtend
{
	public 			String	 				sem_id;
	public 			String					app_type;
	public 			String 					top_cors_id;
	public 			String 					level_code;
	public 			String 					g_seq;
	public 			String					com_id;
	public 			String 					com_ismain;
	public 			String 					com_div;
	
	
	/**
	 * Same argument order as RequestTermEndDateCheck minus the trailing server_time, so both can
	 * be built from the same values.
	 */
	public RequestTermExtend(
			String 					app_type,
			String	 	   			sem_id,
			String 		     		top_cors_id,
			String 		     		level_code,
			String 					g_seq,
			String					com_id,
			String 		     		com_ismain,
			String 		     		com_div			
	) 
	{
		this.sem_id            = sem_id;
		this.app_type          = app_type;
		this.top_cors_id       = top_cors_id;
		this.level_code        = level_code;
		this.g_seq             = g_seq;
		this.com_id            = com_id;
		this.com_ismain        = com_ismain;
		this.com_div           = com_div;
	}
}
