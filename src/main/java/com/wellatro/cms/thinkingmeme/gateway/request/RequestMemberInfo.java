/*
 * Request body carrying only the app_type string given to its constructor.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

public class RequestMemberInfo
{
    public String app_type;
	
	public RequestMemberInfo(String app_type)
	{
		this.app_type = app_type;
	}

}
