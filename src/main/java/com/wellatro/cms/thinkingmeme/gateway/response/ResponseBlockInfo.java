/*
 * Models the blocking-settings response: status fields plus a BlockingData object with an on/off
 * flag and a list of typed block entries. These getters do not just return a default; they write
 * it back into the field. After the first call the field itself is non-null, and later reads see
 * the same object or string.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResponseBlockInfo {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private BlockingData data;

    public String getCode() {
        if (code == null) {
            code = "";
        }
        return code;
    }
    /**
     * When the response has no data, an empty BlockingData is created and kept. Callers then get
     * an empty app list and false from getUseBlocking instead of null.
     */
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
        @SerializedName("use_blocking")
        private String use_blocking;
        @SerializedName("app_list")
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

        /**
         * Parses the string flag ignoring case: "true" or "TRUE" give true, while null, "false",
         * "1" or any other text give false.
         */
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
            @SerializedName("block_type")
            private String block_type;
            @SerializedName("value")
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
