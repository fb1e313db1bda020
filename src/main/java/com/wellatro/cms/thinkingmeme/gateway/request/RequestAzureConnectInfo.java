/*
 * Request body holding only the app_type string given to its constructor.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

public class RequestAzureConnectInfo 
{
	public 		String app_type;
	
	public RequestAzureConnectInfo(String app_type)
	{
		this.app_type = app_type;
	}
}
