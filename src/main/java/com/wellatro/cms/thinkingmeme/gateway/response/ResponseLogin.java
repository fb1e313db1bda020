package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseLogin {
    @b_2("code")
    private String code;

    @b_2("result")
    private String result;

    @b_2("msg")
    private String msg;

    @b_2("data")
    private String data;

    public String getCode() {
        if (code == null) {
            code = "";
        }
        return code;
    }
    public String getData() {
        if (data == null) {
            data = "";
        }
        return data;
    }
    public String getMsg() {
        if (msg == null) {
            msg = "";
        }
        return msg;
    }
    public String getResult() {
        if (result == null) {
            result = "";
        }
        return result;
    }
}
