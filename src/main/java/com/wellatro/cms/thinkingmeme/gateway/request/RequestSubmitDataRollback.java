/*
 * Rollback request made of nine public Strings, each set once by the constructor.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

public class RequestSubmitDataRollback
{
	public 			String 		app_type;
	public 			String 		sem_id;
	public 			String 		top_cors_id;
	public 			String 		level_code;
	public 			String 		g_seq;
	public 			String 		com_id;
	public 			String		page_order_seq;
	public			String		main_com_id;
	public 			String 		com_div;

	/**
	 * Parameter order is not field order: g_seq and com_id come before level_code. Since every
	 * parameter is a String, a misordered call still compiles but sends values under the wrong
	 * keys.
	 */
	public RequestSubmitDataRollback(
			String        app_type,
			String        sem_id,
			String        top_cors_id,
			String        g_seq,
			String        com_id,
			String        level_code,
			String        page_order_seq,
			String        main_com_id,
			String        com_div
	) {
		this.app_type           = app_type;
		this.sem_id             = sem_id;
		this.top_cors_id        = top_cors_id;
		this.level_code         = level_code;
		this.g_seq              = g_seq;
		this.com_id             = com_id;
		this.page_order_seq		= page_order_seq;
		this.main_com_id        = main_com_id;
		this.com_div            = com_div;
	}

}
