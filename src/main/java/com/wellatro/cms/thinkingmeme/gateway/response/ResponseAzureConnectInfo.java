/*
 * Holds the storage connection response: a code, result and message, plus a nested data object
 * with the account, container, SAS token and URL values. Every string getter turns a null field
 * into an empty string, but getData hands back the nested object as parsed, so it is null when the
 * response carries no data.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseAzureConnectInfo {
    @SerializedName("code")
    private String code;

    @SerializedName("result")
    private String result;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private data data;

    public String getCode() {
        return (code != null) ? code : "";
    }

    public String getResult() {
        return (result != null) ? result : "";
    }
    public String getMsg() {
        return (msg != null) ? msg : "";
    }
    /**
     * No empty object is put in its place, so callers must check for null here before calling the
     * nested getters.
     */
    public data getData() {
        return data;
    }
    public class data {
        @SerializedName("azure_url")
        private String azure_url;

        @SerializedName("account_name")
        private String account_name;

        @SerializedName("sas_token")
        private String sas_token;

        @SerializedName("container_name")
        private String container_name;

        @SerializedName("cdn_url")
        private String cdn_url;

        public String getAzureUrl() {
            return (azure_url != null) ? azure_url : "";
        }

        public String getAccountName() {
            return (account_name != null) ? account_name : "";
        }

        public String getSasToken() {
            return (sas_token != null) ? sas_token : "";
        }

        public String getContainerName() {
            return (container_name != null) ? container_name : "";
        }

        public String getCdnUrl() {
            return (cdn_url != null) ? cdn_url : "";
        }
    }
}
