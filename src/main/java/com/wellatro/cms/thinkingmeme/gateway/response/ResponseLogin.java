/*
 * Parses the login response, whose data is a single string. Each getter stores an empty string
 * into a null field and returns it, so code, result, msg and data are never null once read through
 * the getters.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseLogin {
    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private String result;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private String data;

    public String getCode() {
        if (code == null) {
            code = "";
        }
        return code;
    }
    public String getData() {
        if (data == null) {
            data = "";
        }
        return data;
    }
    public String getMsg() {
        if (msg == null) {
            msg = "";
        }
        return msg;
    }
    public String getResult() {
        if (result == null) {
            result = "";
        }
        return result;
    }
}
