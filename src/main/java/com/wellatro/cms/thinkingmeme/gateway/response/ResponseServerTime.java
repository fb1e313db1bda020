package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseServerTime {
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
        @b_2("server_time")
        private String server_time;

        public String getServer_time() {
            if (server_time == null) server_time = "";

            return server_time;
        }
    }
}
