/*
 * Gson-mapped reply to a save request: status strings plus data.save_result, a list of SaveData
 * entries that each carry the identifiers, version and save type of one item. Every getter except
 * getData swaps null for a default and stores it in the field, so repeated reads return the same
 * object. getData itself can return null.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ResponseStudyDataSave {
    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private String result;

    @SerializedName("data")
    private data data;

    public String getCode() { return code == null ? "" : code; }

    public String getMsg() { return msg == null ? "" : msg; }

    public String getResult() { return result == null ? "" : result; }

    public data getData() { return data; }

    /**
     * A non-static inner class, so constructing one from outside requires an enclosing
     * ResponseStudyDataSave instance.
     */
    public class data {
        @SerializedName("save_result")
        private ArrayList<SaveData> save_result;

        /**
         * A missing list becomes a stored empty ArrayList, so callers can loop over it safely when
         * the reply has no "save_result".
         */
        public ArrayList<SaveData> getSaveResult() {
            if (save_result == null) save_result = new ArrayList<SaveData>();

            return save_result;
        }

        /**
         * Every field is a String except sem_id. Identifiers stay in the string form the JSON
         * sent, and no number parsing happens here.
         */
        public class SaveData {
            @SerializedName("com_div")
            private String com_div;

            @SerializedName("main_com_id")
            private String main_com_id;

            @SerializedName("com_id")
            private String com_id;

            @SerializedName("top_cors_id")
            private String top_cors_id;

            @SerializedName("level_code")
            private String level_code;

            @SerializedName("page_order_seq")
            private String page_order_seq;

            @SerializedName("g_seq")
            private String g_seq;

            @SerializedName("data_version")
            private String data_version;

            /**
             * sem_id is the only numeric field. As a boxed Long it arrives as null when the key is
             * missing or null, and getSem_id turns that null into 0.
             */
            @SerializedName("sem_id")
            private Long sem_id;

            /**
             * This key is camelCase, unlike the snake_case keys around it, so the annotation must
             * match the JSON spelling exactly.
             */
            @SerializedName("saveType")
            private String saveType;

            public String getCom_div() {
                if (com_div == null) com_div = "";
                return com_div;
            }

            public String getMain_com_id() {
                if (main_com_id == null) main_com_id = "";
                return main_com_id;
            }

            public String getCom_id() {
                if (com_id == null) com_id = "";
                return com_id;
            }

            public String getTop_cors_id() {
                if (top_cors_id == null) top_cors_id = "";
                return top_cors_id;
            }

            public String getLevel_code() {
                if (level_code == null) level_code = "";
                return level_code;
            }

            public String getPage_order_seq() {
                if (page_order_seq == null) page_order_seq = "";
                return page_order_seq;
            }

            public String getG_seq() {
                if (g_seq == null) g_seq = "";
                return g_seq;
            }

            public String getData_version() {
                if (data_version == null) data_version = "";
                return data_version;
            }

            /**
             * A missing sem_id is stored and returned as 0, so callers cannot tell an absent id
             * from a real id of 0.
             */
            public Long getSem_id() {
                if (sem_id == null) sem_id = 0l;
                return sem_id;
            }

            public String getSaveType() {
                if (saveType == null) saveType = "";
                return saveType;
            }
        }
    }

}
