/*
 * Final save request that bundles lesson identifiers with a list of SubmitInfo element/value
 * entries. The constructor copies thirteen arguments into public fields and logs com_div through
 * UiHelper.logInfo. The three-argument SubmitInfo constructor also logs its element_extra.
 * SubmitInfo keeps private fields under fixed Gson keys and has no getters.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

import app.ui.handlers.UiHelper;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * 자녀 선택 및 최종 저장 (Request)
 */
public class RequestSubmitDataSave {
    public 			String 				app_type;
    public 			String 				sem_id;
    public 			String 				top_cors_id;
    public 			String 				level_code;
    public 			String 				g_seq;
    public 			String 				com_id;
    public 			String				com_ismain;
    public 			String				com_div;
    public 			String 			    study_time;

    public			String				act_code;
    public 			String 			    page_order_seq;
    /**
     * Defaults to an empty list, and the constructor replaces it only with a non-null argument.
     */
    public 			ArrayList<SubmitInfo>                 submit_info = new ArrayList<>();
    public 			String				is_complex_com;

    /**
     * is_complex_com is passed after page_order_seq and just before submit_info, not in its field
     * position.
     */
    public RequestSubmitDataSave(
            String 				app_type,
            String 				sem_id,
            String 				top_cors_id,
            String 				level_code,
            String 				g_seq,
            String				com_id,
            String 				com_ismain,
            String 				com_div,
            String 			    study_time,
            String 			    act_code,
            String 			    page_order_seq,
            String				is_complex_com,
            ArrayList<SubmitInfo> submit_info
    ) {
        this.app_type           = app_type;
        this.sem_id             = sem_id;
        this.top_cors_id        = top_cors_id;
        this.level_code         = level_code;
        this.g_seq              = g_seq;
        this.com_id             = com_id;
        this.com_ismain         = com_ismain;
        this.com_div            = com_div;
        UiHelper.logInfo("com_div : ", com_div);
        this.study_time         = study_time;
        this.act_code           = act_code;
        this.page_order_seq     = page_order_seq;
        // A null submit_info leaves the empty default. A non-null list is kept by reference, so
        // entries the caller adds later are included too.
        if ( submit_info != null ) {
            this.submit_info = submit_info;
        }
        this.is_complex_com     = is_complex_com;
    }

    public static class SubmitInfo
    {
        @SerializedName(value = "element")
        private			String				element;
        @SerializedName(value = "element_value")
        private			String				element_value;
        @SerializedName(value = "element_extra")
        private			String				element_extra;

        /**
         * Sets element_extra to an empty string, not null, so with Gson defaults the key is still
         * written with an empty value.
         */
        public SubmitInfo(
                String				element,
                String				element_value
        ){
            this.element        = element;
            this.element_value  = element_value;
            this.element_extra  = "";
        }

        public SubmitInfo(
                String				element,
                String				element_value,
                String				element_extra
        ){
            // Only this constructor logs. A null element_extra here, under Gson defaults, drops
            // the key, unlike the two-argument form.
            UiHelper.logInfo("element_extra : ", element_extra);
            this.element        = element;
            this.element_value  = element_value;
            this.element_extra  = element_extra;
        }
    }
}
