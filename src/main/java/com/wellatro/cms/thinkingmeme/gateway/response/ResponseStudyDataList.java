/*
 * Gson-mapped reply holding the code, msg and result status strings and a data object whose
 * "temporary_data" key holds a list of TemporaryInfo records. The status getters turn null into an
 * empty string. getData can return null when the reply has no "data" object.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.wellatro.cms.thinkingmeme.model.TemporaryInfo;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ResponseStudyDataList {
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

    public String getResult() { return result == null ? "" : result; }

    public data getData() { return data; }

    public class data {
        @SerializedName("temporary_data")
        private ArrayList<TemporaryInfo> temporary_data;

        /**
         * A missing list is replaced by a new empty ArrayList that is stored in the field, so
         * callers can iterate without a null check and anything they add stays on this object.
         */
        public ArrayList<TemporaryInfo> getTemporaryResult() {
            if (temporary_data == null) temporary_data = new ArrayList<TemporaryInfo>();

            return temporary_data;
        }
    }
}
