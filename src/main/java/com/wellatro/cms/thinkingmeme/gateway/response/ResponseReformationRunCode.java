package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseReformationRunCode {
    @b_2("code")
    private String code;
    @b_2("msg")
    private String msg;
    @b_2("result")
    private String result;
    @b_2("data")
    private data data;

    public data getData() {
        if (data == null) {
            data = new data();
        }
        return data;
    }
    public String getCode() {
        return (code != null) ? code : "";
    }
    public String getMsg() {
        return (msg != null) ? msg : "";
    }
    public String getResult() {
        return (result != null) ? result : "";
    }

    public class data {
        @b_2("reformation_run_code")
        private int reformation_run_code;
        @b_2("reformation_final_code")
        private int reformation_final_code;

        public data() {
            this.reformation_run_code = -1;
            this.reformation_final_code = -1;
        }

        public int getReformationRunCode() { return this.reformation_run_code; }
        public int getReformationFinalCode() { return this.reformation_final_code; }
    }
}
