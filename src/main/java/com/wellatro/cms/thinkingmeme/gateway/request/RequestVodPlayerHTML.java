/*
 * Empty request type with no fields. Gson would serialize it as {}.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

public class RequestVodPlayerHTML 
{
}
