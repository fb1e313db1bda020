package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseTermEndDateCheck {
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

    public String getResult() {
        return result == null ? "" : result;
    }

    public data getData() {
        return data;
    }

    public class data {
        @b_2("close_end_date")
        private String close_end_date;

        @b_2("teaching_end_date")
        private String teaching_end_date;

        public String getCloseEndDate() {
            return close_end_date == null ? "" : close_end_date;
        }

        public String getTeachingEndDate() {
            return teaching_end_date == null ? "" : teaching_end_date;
        }
    }
}
