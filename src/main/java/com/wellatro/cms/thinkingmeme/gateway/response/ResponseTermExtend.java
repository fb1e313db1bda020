/*
 * Gson-mapped reply to a term-extend call carrying only code, msg and result. Each getter returns
 * an empty string rather than null, so callers can compare the values without a null check.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseTermExtend {
    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private String result;

    public String getCode() { return code == null ? "" : code; }

    public String getMsg() { return msg == null ? "" : msg; }

    public String getResult() {
        return result == null ? "" : result;
    }
}
