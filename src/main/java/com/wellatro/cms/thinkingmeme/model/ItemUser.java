package com.wellatro.cms.thinkingmeme.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 로그인한 학생 정보 (AppGlobals.user).
 * */
public class ItemUser {
    public String user_id = "";          // 학생 아이디
    public String user_login_token = ""; // 로그인 토큰 (JWT)
    public String user_name = "";        // 이름
    public String user_nick = "";        // 닉네임
    public String user_image_url = "";   // 프로필 이미지

    public ArrayList<ItemUserLevelData> levelData = new ArrayList<>();   // 수강 레벨 목록
    public HashMap<String, String> guide_pdf = new HashMap<>();         // 브랜드별 가이드 PDF
    public HashMap<String, String> guide_video = new HashMap<>();       // 브랜드별 가이드 영상

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_login_token() {
        return user_login_token;
    }

    public void setUser_login_token(String user_login_token) {
        this.user_login_token = user_login_token;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public ArrayList<ItemUserLevelData> getLevelData() {
        return levelData;
    }

    // 브랜드(brch_schl_type)의 레벨 목록
    public ArrayList<ItemUserLevelData> getLevelDataList(String brand) {
        ArrayList<ItemUserLevelData> result = new ArrayList<>();
        for (ItemUserLevelData item : levelData) {
            if (item.getBrch_schl_type().equalsIgnoreCase(brand)) {
                result.add(item);
            }
        }
        return result;
    }

    public String getGuide_pdf(String brand) {
        String result = guide_pdf.get(brand);
        return result == null ? "" : result;
    }

    public String getGuide_video(String brand) {
        String result = guide_video.get(brand);
        return result == null ? "" : result;
    }

    public ArrayList<ItemUserLevelData> prevLevelData = new ArrayList<>();   // 지난 레벨 목록

    // 브랜드(brch_schl_type)의 지난 레벨 목록
    public ArrayList<ItemUserLevelData> getPrevLevelDataList(String brand) {
        ArrayList<ItemUserLevelData> result = new ArrayList<>();
        for (ItemUserLevelData item : prevLevelData) {
            if (item.getBrch_schl_type().equalsIgnoreCase(brand)) {
                result.add(item);
            }
        }
        return result;
    }
}
