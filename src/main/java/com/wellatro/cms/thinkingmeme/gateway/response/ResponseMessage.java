/*
 * Default status object whose constructor presets a failed result and a connection-failure
 * message, leaving code null.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

public class ResponseMessage {
    public String code;
    public String result;
    public String msg;

    public ResponseMessage() {
        this.result = "FAIL";
        this.msg = "Service connection failed.";
    }
}
