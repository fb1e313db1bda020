package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseTermExtend {
    @b_2("code")
    private String code;

    @b_2("msg")
    private String msg;

    @b_2("result")
    private String result;

    public String getCode() { return code == null ? "" : code; }

    public String getMsg() { return msg == null ? "" : msg; }

    public String getResult() {
        return result == null ? "" : result;
    }
}
