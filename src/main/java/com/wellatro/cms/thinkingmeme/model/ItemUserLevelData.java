package com.wellatro.cms.thinkingmeme.model;

/**
 * 학생의 수강 레벨 정보 (회원정보 응답의 level_data).
 * */
public class ItemUserLevelData {
    public long sem_id;
    public String lv_cd = "";
    public String lv_nm = "";
    public String brch_id = "";
    public String sem_eng_nm = "";
    public String brch_schl_type = "";
    public long top_cors_id;
    public String prog = "";

    public String getBrch_id() {
        return brch_id;
    }

    public String getBrch_schl_type() {
        return brch_schl_type;
    }

    public String getLv_cd() {
        return lv_cd;
    }

    public String getLv_nm() {
        return lv_nm;
    }

    public String getProg() {
        return prog;
    }

    public String getSem_eng_nm() {
        return sem_eng_nm;
    }

    public long getSem_id() {
        return sem_id;
    }

    public long getTop_cors_id() {
        return top_cors_id;
    }
}
