/*
 * Wraps the app_info object of a version-check response, which Gson fills by the JSON keys named
 * in the @SerializedName annotations. The outer getters look into the nested app_info object and
 * fall back to an empty string or false when that object is absent. The nested getters map each
 * null field to an empty string.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import com.google.gson.annotations.SerializedName;

public class ResponseAppInfo {
    @SerializedName("app_info")
    public app_info app_info;

    public String getAppVersion() {
        if (app_info != null) {
            return app_info.aos_ver;
        }
        return "";
    }

    public String getDownloadFileName() {
        if (app_info != null) {
            return app_info.getGrade_scale_file();
        }
        return "";
    }

    /**
     * Returns true only when aos_type equals "required" ignoring case. For example, "Required" or
     * "REQUIRED" give true, while a missing type reads as an empty string through getAos_type and
     * gives false.
     */
    public boolean isUpdateRequired() {
        boolean isRequired = false;

        if (app_info != null) {
            isRequired = (app_info.getAos_type().equalsIgnoreCase("required") || app_info.getAos_type().toUpperCase().equalsIgnoreCase("REQUIRED"));
        }
        return isRequired;
    }

    public class app_info {
        @SerializedName("aos_ver")
        public String aos_ver;
        @SerializedName("ios_ver")
        public String ios_ver;
        @SerializedName("aos_type")
        public String aos_type;
        @SerializedName("ios_type")
        public String ios_type;
        @SerializedName("grade_scale_ver")
        public String grade_scale_ver;
        @SerializedName("grade_scale_file")
        public String grade_scale_file;

        public String getAos_ver() {
            return aos_ver != null ? aos_ver : "";
        }

        public String getIos_ver() {
            return ios_ver != null ? ios_ver : "";
        }

        public String getAos_type() {
            return aos_type != null ? aos_type : "";
        }

        public String getIos_type() {
            return ios_type != null ? ios_type : "";
        }

        public String getGrade_scale_ver() {
            return grade_scale_ver != null ? grade_scale_ver : "";
        }

        public String getGrade_scale_file() {
            return grade_scale_file != null ? grade_scale_file : "";
        }
    }
}
