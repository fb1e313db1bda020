package com.wellatro.cms.thinkingmeme.gateway.response;

import java.util.ArrayList;
import java.util.List;

import y8.b_2;

public class ResponseBlockInfo {
    @b_2("code")
    private String code;
    @b_2("msg")
    private String msg;
    @b_2("result")
    private String result;
    @b_2("data")
    private BlockingData data;

    public String getCode() {
        if (code == null) {
            code = "";
        }
        return code;
    }
    public BlockingData getData() {
        if (data == null) {
            data = new BlockingData();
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

    public class BlockingData {
        @b_2("use_blocking")
        private String use_blocking;
        @b_2("app_list")
        private List<AppList> app_list;

        // init constructor
        public BlockingData() {
            app_list = new ArrayList<>();
        }

        public List<AppList> getApp_list() {
            if (app_list == null) {
                app_list = new ArrayList<>();
            }
            return app_list;
        }

        public boolean getUseBlocking() {
            boolean result = false;
            if (use_blocking == null) {
                result = false;
            } else {
                if (use_blocking.equalsIgnoreCase("true")) {
                    result = true;
                } else {
                    result = false;
                }
            }
            return result;
        }

        public class AppList {
            @b_2("block_type")
            private String block_type;
            @b_2("value")
            private String value;

            public String getBlockType() {
                if (block_type == null) {
                    block_type = "";
                }
                return block_type;
            }
            public String getValue() {
                if (value == null) {
                    value = "";
                }
                return value;
            }
        }
    }
}
