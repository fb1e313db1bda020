/*
 * Parses a response carrying two integer codes inside data. getData puts a new data object in
 * place when none was parsed, and that object's constructor sets both codes to -1.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseReformationRunCode {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private data data;

    /**
     * The new object is stored, so repeated calls return the same instance, and callers get -1 for
     * both codes when the data key was absent.
     */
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
        @SerializedName("reformation_run_code")
        private int reformation_run_code;
        @SerializedName("reformation_final_code")
        private int reformation_final_code;

        public data() {
            this.reformation_run_code = -1;
            this.reformation_final_code = -1;
        }

        public int getReformationRunCode() { return this.reformation_run_code; }
        public int getReformationFinalCode() { return this.reformation_final_code; }
    }
}
