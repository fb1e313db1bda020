/*
 * Parses a form-send response whose data is a plain string; code, result and msg read as empty
 * strings when missing, while getData returns the raw value, which may be null.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseContentFormSend {
    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private String result;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private String data;

    public String getCode() {
        return (code != null) ? code : "";
    }

    public String getResult() {
        return (result != null) ? result : "";
    }

    public String getMsg() {
        return (msg != null) ? msg : "";
    }

    public String getData() {
        return data;
    }
}
