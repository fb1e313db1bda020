package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseVodPlayerHTML {
    @b_2("code")
    private String code;

    @b_2("msg")
    private String msg;

    @b_2("result")
    private String result;

    @b_2("data")
    private Data data;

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
        @b_2("midibus")
        private String midibus;

        public String getMidibus() {
            if (midibus == null) midibus = "";

            return midibus;
        }
    }
}
