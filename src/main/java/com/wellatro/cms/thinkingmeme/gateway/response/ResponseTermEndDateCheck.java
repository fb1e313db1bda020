/*
 * Gson-mapped reply to a term end-date check: status strings plus a data object with
 * close_end_date and teaching_end_date. Both dates stay as the raw strings the server sent, with
 * no parsing here, so callers handle the format. The getters give empty strings for missing
 * values, though getData itself may return null.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseTermEndDateCheck {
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

    public class data {
        @SerializedName("close_end_date")
        private String close_end_date;

        @SerializedName("teaching_end_date")
        private String teaching_end_date;

        /**
         * Unlike most nested getters in this package, these two do not write the default back into
         * the field; each call returns an empty string for null.
         */
        public String getCloseEndDate() {
            return close_end_date == null ? "" : close_end_date;
        }

        public String getTeachingEndDate() {
            return teaching_end_date == null ? "" : teaching_end_date;
        }
    }
}
