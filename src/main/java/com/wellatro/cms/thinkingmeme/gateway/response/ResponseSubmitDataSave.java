/*
 * Gson-mapped reply to a submit-data save: status strings plus a data object whose one field,
 * taken from the "receive_date" key, is read through getServer_time. The status getters never
 * return null, but getData can.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseSubmitDataSave {
    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private String result;

    @SerializedName("data")
    private data data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public data getData() { return data; }

    public class data {
        @SerializedName("receive_date")
        private String receive_date;

        /**
         * Returns the receive_date value, storing an empty string into the field first when it was
         * absent.
         */
        public String getServer_time() {
            if (receive_date == null) receive_date = "";

            return receive_date;
        }
    }

}
