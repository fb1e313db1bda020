/*
 * Gson-mapped reply to a server-time request. It holds the common code, msg and result strings
 * plus a nested data object with server_time. The String getters return an empty string in place
 * of null, but getData returns the field as is, so it can be null when the reply has no "data".
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseServerTime {
    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private String result;

    @SerializedName("data")
    private data data;

    public String getCode() { return code == null ? "" : code; }

    public String getMsg() { return msg == null ? "" : msg; }

    public String getResult() {
        return result == null ? "" : result;
    }

    public data getData() {
        return data;
    }

    /**
     * getServer_time stores the empty string back into the field when it was null, so later reads
     * return that same string.
     */
    public class data {
        @SerializedName("server_time")
        private String server_time;

        public String getServer_time() {
            if (server_time == null) server_time = "";

            return server_time;
        }
    }
}
