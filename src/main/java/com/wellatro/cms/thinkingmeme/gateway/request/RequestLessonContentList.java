/*
 * Lesson content list request whose sem_id and top_cors_id are primitive longs, so they cannot be
 * null and serialize as numbers.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

public class RequestLessonContentList 
{
	public 		String 			app_type;
	public 		long 			sem_id;
	public 		long 			top_cors_id;
	public 		String 			level_code;
	
	public RequestLessonContentList(
			String 			app_type, 
			long 			sem_id, 
			long 			top_cors_id, 
			String 			level_code)
	{
		this.app_type = app_type;
		this.sem_id = sem_id;
		this.top_cors_id = top_cors_id;
		this.level_code = level_code;
	}
	

}
