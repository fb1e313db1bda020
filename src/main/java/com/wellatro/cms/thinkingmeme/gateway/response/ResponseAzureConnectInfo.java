package com.wellatro.cms.thinkingmeme.gateway.response;

import y8.b_2;

public class ResponseAzureConnectInfo {
    @b_2("code")
    private String code;

    @b_2("result")
    private String result;

    @b_2("msg")
    private String msg;

    @b_2("data")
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
    public data getData() {
        return data;
    }
    public class data {
        @b_2("azure_url")
        private String azure_url;

        @b_2("account_name")
        private String account_name;

        @b_2("sas_token")
        private String sas_token;

        @b_2("container_name")
        private String container_name;

        @b_2("cdn_url")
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
