package com.wellatro.cms.thinkingmeme.gateway.response;

import com.wellatro.cms.thinkingmeme.model.TemporaryInfo;

import java.util.ArrayList;

import y8.b_2;

public class ResponseStudyDataList {
    @b_2("code")
    private String code;

    @b_2("msg")
    private String msg;

    @b_2("result")
    private String result;

    @b_2("data")
    private data data;

    public String getCode() { return code == null ? "" : code; }

    public String getMsg() { return msg == null ? "" : msg; }

    public String getResult() { return result == null ? "" : result; }

    public data getData() { return data; }

    public class data {
        @b_2("temporary_data")
        private ArrayList<TemporaryInfo> temporary_data;

        public ArrayList<TemporaryInfo> getTemporaryResult() {
            if (temporary_data == null) temporary_data = new ArrayList<TemporaryInfo>();

            return temporary_data;
        }
    }
}
