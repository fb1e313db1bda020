/*
 * Gson-mapped reply to a VOD player request: status strings plus a Data object whose midibus
 * string comes from the "midibus" key. getData and getMidibus each create and store a default on
 * the first null read, so a chain such as getData().getMidibus() does not throw and yields an
 * empty string when "data" is missing.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseVodPlayerHTML {
    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private String result;

    @SerializedName("data")
    private Data data;

    /**
     * Creating Data here works because Data is a non-static inner class, and the call is made
     * inside an instance of the enclosing class.
     */
    public Data getData() {
        if (data == null) data = new Data();

        return data;
    }

    public String getCode() { return code == null ? "" : code; }

    public String getMsg() { return msg == null ? "" : msg; }

    public String getResult() {
        return result == null ? "" : result;
    }

    public class Data {
        @SerializedName("midibus")
        private String midibus;

        public String getMidibus() {
            if (midibus == null) midibus = "";

            return midibus;
        }
    }
}
