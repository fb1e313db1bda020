package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseContentFormSend {
    @b_2("code")
    private String code;

    @b_2("result")
    private String result;

    @b_2("msg")
    private String msg;

    @b_2("data")
    private String data;

    public String getCode() {
        return (code != null) ? code : "";
    }

    public String getResult() {
        return (result != null) ? result : "";
    }

    public String getMsg() {
        return (msg != null) ? msg : "";
    }

    public String getData() {
        return data;
    }
}
