/*
 * Models the lesson content list response: a data object with four lesson lists, each
 * LessonContentData carrying lesson fields, its components and its submitted or temporary page
 * data. Most getters replace a null field with a default and store it back, so a public field read
 * before its getter may still be null. Strings fall back to "", flag-like strings to "0", Long ids
 * and counters to 0L, and lists to a new empty list the caller can add to. Two getters turn the
 * submit lists back into JSON text with Gson.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;


import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo;
import com.wellatro.cms.thinkingmeme.model.TemporaryInfo;

import app.ui.handlers.LogFormat;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ResponseLessonContentList {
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
     * Returns the parsed data object as is, with no empty fallback, so it is null when the
     * response has no data key.
     */
    public data getData() { return data; }

    /**
     * Groups the four lesson lists by JSON key. The constructor seeds them with empty lists, and
     * each getter also replaces a null list, so callers can loop over any of them without a null
     * check.
     */
    public class data {
        @SerializedName("main_project_data")
        private List<LessonContentData> main_project_data;

        @SerializedName("math_diary_data")
        private List<LessonContentData> math_diary_data;

        @SerializedName("wrong_note_data")
        private List<LessonContentData> wrong_note_data;

        @SerializedName("ar_math_diary_data")
        private List<LessonContentData> ar_math_diary_data;

        // init constructor
        public data() {
            main_project_data = new ArrayList<>();
            math_diary_data = new ArrayList<>();
            wrong_note_data = new ArrayList<>();
            ar_math_diary_data = new ArrayList<>();
        }

        public List<LessonContentData> getMainProjectData() {
            if(main_project_data == null) {
                main_project_data = new ArrayList<>();
            }
            return main_project_data;
        }
        public List<LessonContentData> getMathDiaryData() {
            if(math_diary_data == null) {
                math_diary_data = new ArrayList<>();
            }
            return math_diary_data;
        }
        public List<LessonContentData> getWrongNoteData() {
            if(wrong_note_data == null) {
                wrong_note_data = new ArrayList<>();
            }
            return wrong_note_data;
        }

        public List<LessonContentData> getArMathDiaryData() {
            if(ar_math_diary_data == null) {
                ar_math_diary_data = new ArrayList<>();
            }
            return ar_math_diary_data;
        }
    }

    /**
     * One lesson entry. The annotated component list binds to "component_data", while the
     * unannotated public fields are matched by Gson to JSON keys spelled exactly like the field
     * names, such as "cjrn_id" or "studyDataPath".
     */
    public class LessonContentData {
        @SerializedName("component_data")
        private List<ComponentData> component_data;
        /** 수업 시작 날짜 */
        public String start_date;
        /** 수업 종료 날짜 */
        public String end_date;
        /** 레슨 마감 여부 */
        public String is_close;
        /** 레슨 아이디 */
        public Long cjrn_id;
        /** 레슨 코드 */
        public Long com_id;
        /** 레슨 카테고리 */
        public String com_div;
        /** 보조용 페이지 순서 */
        public Long order_seq;
        /** 현재 레슨 상태 */
        public String com_ismain;
        /** 레슨 주차 */
        public Long week_seq;
        /** 레슨 회차 입니다. */
        public Long g_seq;
        /** 선생님 피드백 받은 레슨인지 여부 */
        public String teacher_finish_date;
        /** 수업여부 */
        public String is_teaching;
        /** 레슨 단원, 수업명 */
        public String topic_title;
        /** 공유 여부 */
        public String social_share;
        /** 학습 데이터 저장 위치 */
        public String studyDataPath;
        /** 제출 여부 */
        public String submit_yn;
        /** 제출 회차 */
        public String submit_seq;
        /** 제출 날짜 */
        public String submit_date;
        /** 선생님 select - 수업 연장 조회 */
        public Long try_term_extend;
        /** 선생님 select - 수업 연장 조회 */
        public Long is_term_extend;
        /** 마지막 학습 레벨 - 내부 데이터 */
        public String last_grade;
        /**
         * Read through getMax_term_extend, isProjectTeachingDone and isTeachingRequest, which turn
         * null into 0L, "0" and "0" respectively.
         */
        public Long max_term_extend;
        public String is_project_teaching_done;
        public String is_teaching_request;
        /** 추가항목 - 펜코드 */
        public String pen_code;
        /** 추가항목 - 펜 세트 content url */
        public String pen_content_url;
        /** 추가항목 - open lesson url */
        public String content_url;
        /** 추가항목 - selected teacher's pick */
        public String teachers_pick;
        /**
         * These four page-data lists stay null when absent from the JSON until their getters
         * replace them with empty lists.
         */
        public ArrayList<PageSubmitInfo> submit_data; // 제출 데이터
        public ArrayList<PageSubmitInfo> extra_submit_data;
        public ArrayList<TemporaryInfo> temporary_data; // 임시 저장 데이터

        public ArrayList<TemporaryInfo> extra_temporary_data;

        public LessonContentData() {
            component_data = new ArrayList<>();
        }

        /**
         * Returns the lesson's components. The constructor seeds an empty list, and this null
         * check still covers a field left null after parsing, so iteration needs no guard.
         */
        public List<ComponentData> getComponent_data() {
            if (component_data == null) {
                component_data = new ArrayList<>();
            }
            return component_data;
        }
        /**
         * Dates are kept as the raw response strings with no parsing. A missing date reads as an
         * empty string, so any date parsing done with the result must handle "".
         */
        public String getStart_date() {
            if (start_date == null) {
                start_date = "";
            }
            return start_date;
        }

        public String getEnd_date() {
            if (end_date == null) {
                end_date = "";
            }
            return end_date;
        }

        /**
         * Defaults to the string "0", not an empty string, when the key is missing. The value is
         * returned as text and never converted to a boolean.
         */
        public String isClose() {
            if (is_close == null) {
                is_close = "0";
            }
            return is_close;
        }

        /**
         * A missing id reads as 0L, and the default is stored, so a later direct read of cjrn_id
         * also sees 0.
         */
        public Long getCjrn_id() {
            if (cjrn_id == null) {
                cjrn_id = 0L;
            }
            return cjrn_id;
        }

        public Long getCom_id() {
            if (com_id == null) {
                com_id = 0L;
            }
            return com_id;
        }

        /**
         * Each call also passes a "com_div :" label and the value to LogFormat.appendAndLog, so
         * calling it in a loop logs once per call.
         */
        public String getComDiv() {
            if (com_div == null) {
                com_div = "";
            }
            LogFormat.appendAndLog(new StringBuilder("com_div :"), com_div);
            return com_div;
        }

        public Long getOrder_seq() {
            if (order_seq == null) {
                order_seq = 0L;
            }
            return order_seq;
        }

        /**
         * Falls back to an empty string, unlike the flag getters that default to "0", so a missing
         * com_ismain reads as "" and not as "0".
         */
        public String getIsMainCom() {
            if (com_ismain == null) {
                com_ismain = "";
            }
            return com_ismain;
        }

        public Long getWeek_seq() {
            if (week_seq == null) {
                week_seq = 0L;
            }
            return week_seq;
        }

        public Long getG_seq() {
            if (g_seq == null) {
                g_seq = 0L;
            }
            return g_seq;
        }

        public String getTeacherFinishDate() {
            if (teacher_finish_date == null) {
                teacher_finish_date = "";
            }
            return teacher_finish_date;
        }

        public String isTeaching() {
            if (is_teaching == null) {
                is_teaching = "0";
            }
            return is_teaching;
        }

        public String getTopic_title() {
            if (topic_title == null) {
                topic_title = "";
            }
            return topic_title;
        }

        public String getSocialShare() {
            if (social_share == null) {
                social_share = "0";
            }
            return social_share;
        }

        public String getStudyDataPath() {
            if (studyDataPath == null) {
                studyDataPath = "";
            }
            return studyDataPath;
        }

        /**
         * The submit status, round and date are plain strings that default to empty. Nothing here
         * derives one from another, so submit_yn may be set while submit_date is empty.
         */
        public String getSubmit_yn() {
            if (submit_yn == null) {
                submit_yn = "";
            }
            return submit_yn;
        }

        public String getSubmit_seq() {
            if (submit_seq == null) {
                submit_seq = "";
            }
            return submit_seq;
        }

        public String getSubmit_date() {
            if (submit_date == null) {
                submit_date = "";
            }
            return submit_date;
        }

        /**
         * The term-extension counters are Long values that default to 0L. A lesson without
         * extension data returns 0 from each of getTry_term_extend, getIs_term_extend and
         * getMax_term_extend.
         */
        public Long getTry_term_extend() {
            if (try_term_extend == null) {
                try_term_extend = 0L;
            }
            return try_term_extend;
        }

        public Long getIs_term_extend() {
            if (is_term_extend == null) {
                is_term_extend = 0L;
            }
            return is_term_extend;
        }

        public String getLastGrade() {
            if (last_grade == null) {
                last_grade = "";
            }
            return last_grade;
        }

        public Long getMax_term_extend() {
            if (max_term_extend == null) {
                max_term_extend = 0L;
            }
            return max_term_extend;
        }

        public String isProjectTeachingDone() {
            if (is_project_teaching_done == null) {
                is_project_teaching_done = "0";
            }
            return is_project_teaching_done;
        }
        public String isTeachingRequest() {
            if (is_teaching_request == null) {
                is_teaching_request = "0";
            }
            return is_teaching_request;
        }

        public String getPen_code() {
            if (pen_code == null) {
                pen_code = "";
            }
            return pen_code;
        }

        public String getPen_content_url() {
            if (pen_content_url == null) {
                pen_content_url = "";
            }
            return pen_content_url;
        }

        public String getContent_url() {
            if (content_url == null) {
                content_url = "";
            }
            return content_url;
        }

        /**
         * A flag string defaulting to "0" like isClose, returned as text just as it arrived.
         */
        public String getTeachersPick() {
            if (teachers_pick == null) {
                teachers_pick = "0";
            }
            return teachers_pick;
        }

        /**
         * Serializes submit_data to a JSON array string. A null list is first replaced by an empty
         * one, so a missing list yields "[]", and any exception thrown during serialization also
         * yields "[]" instead of propagating.
         */
        public String getSubmitDataToString() {
            String temporaryData;
            try {
                Gson jsonClass = new Gson();
                if (submit_data == null) {
                    submit_data = new ArrayList<>();
                }
                temporaryData = jsonClass.toJson(submit_data);
            } catch (Exception doMakeWrongNoteFileInfoData) {
                temporaryData = "[]";
            }

            return temporaryData;
        }

        /**
         * Returns the live list, so items the caller adds change this lesson's submit_data and
         * what getSubmitDataToString later serializes.
         */
        public ArrayList<PageSubmitInfo> getSubmitData() {
            if (submit_data == null) {
                submit_data = new ArrayList<>();
            }
            return submit_data;
        }

        /**
         * Returns the stored temporary pages as a live list; a missing key yields an empty list
         * that is kept on the object.
         */
        public ArrayList<TemporaryInfo> getTemporaryInfoData() {
            if (temporary_data == null) {
                temporary_data = new ArrayList<>();
            }
            return temporary_data;
        }

        /**
         * Returns JSON text, not the list. extra_submit_data is serialized the same way as in
         * getSubmitDataToString, giving "[]" for a missing list or a serialization failure.
         */
        public String getExtraSubmitData() {
            String temporaryData;
            try {
                Gson jsonClass = new Gson();
                if (extra_submit_data == null) {
                    extra_submit_data = new ArrayList<>();
                }
                temporaryData = jsonClass.toJson(extra_submit_data);
            } catch (Exception doMakeWrongNoteFileInfoData) {
                temporaryData = "[]";
            }

            return temporaryData;
        }

        public ArrayList<TemporaryInfo> getExtra_temporary_data() {
            if (extra_temporary_data == null) {
                extra_temporary_data = new ArrayList<>();
            }
            return extra_temporary_data;
        }
    }

    public class ComponentData {
        private Long sub_com_id;
        private String sub_com_nm;
        private Long sub_com_order;
        private String sub_com_type;
        private Long  sub_order_seq;
        private String sub_submit_yn;
        private String sub_submit_date;
        private String sub_submit_seq;
        private String esdtl_group_value;
        private String sub_is_teaching;
        private String sub_com_ismain;
        private String sub_is_close;
        private String last_grade;
        private String sub_is_wrong_note;
        private String sub_problem_grade;
        private ArrayList<PageSubmitInfo> submit_data; // 제출 데이터
        private ArrayList<TemporaryInfo> temporary_data; // 임시 저장 데이터

        public String getEsdtl_group_value() {
            if (esdtl_group_value == null) {
                esdtl_group_value = "";
            }
            return esdtl_group_value;
        }

        public String getLast_grade() {
            if (last_grade == null) {
                last_grade = "";
            }
            return last_grade;
        }

        /**
         * Passes the value with a "sub_problem_grade11 :" label to LogFormat.appendAndLog on every
         * call before returning it.
         */
        public String getSubProblemGrade() {
            if (sub_problem_grade == null) {
                sub_problem_grade = "";
            }
            LogFormat.appendAndLog(new StringBuilder("sub_problem_grade11 :"), sub_problem_grade);
            return sub_problem_grade;
        }

        /**
         * Ids and ordering values are boxed Long fields, and a missing value becomes 0L. For
         * example, in an ascending sort by getSub_com_order, a component with no order (0) comes
         * before any with a positive order.
         */
        public Long getSub_com_id() {
            if (sub_com_id == null) {
                sub_com_id = 0L;
            }
            return sub_com_id;
        }

        public String getSub_com_nm() {
            if (sub_com_nm == null) {
                sub_com_nm = "";
            }
            return sub_com_nm;
        }

        public Long getSub_com_order() {
            if (sub_com_order == null) {
                sub_com_order = 0L;
            }
            return sub_com_order;
        }

        public String getSub_com_type() {
            if (sub_com_type == null) {
                sub_com_type = "";
            }
            return sub_com_type;
        }

        public Long getSub_order_seq() {
            if (sub_order_seq == null) {
                sub_order_seq = 0L;
            }
            return sub_order_seq;
        }

        public String getSub_submit_yn() {
            if (sub_submit_yn == null) {
                sub_submit_yn = "";
            }
            return sub_submit_yn;
        }

        public String getSub_submit_date() {
            if (sub_submit_date == null) {
                sub_submit_date = "";
            }
            return sub_submit_date;
        }

        public String getSub_submit_seq() {
            if (sub_submit_seq == null) {
                sub_submit_seq = "";
            }
            return sub_submit_seq;
        }

        /**
         * The four isSub getters share one rule: a missing flag is stored and returned as "0",
         * while the other string fields here fall back to an empty string.
         */
        public String isSubTeaching() {
            if (sub_is_teaching == null) {
                sub_is_teaching = "0";
            }
            return sub_is_teaching;
        }

        public String isSubComIsMain() {
            if (sub_com_ismain == null) {
                sub_com_ismain = "0";
            }
            return sub_com_ismain;
        }

        public String isSubClose() {
            if (sub_is_close == null) {
                sub_is_close = "0";
            }
            return sub_is_close;
        }

        public String isSubWrongNote() {
            if (sub_is_wrong_note == null) {
                sub_is_wrong_note = "0";
            }
            return sub_is_wrong_note;
        }

        /**
         * Same live-list behaviour as in LessonContentData: the empty list created for a missing
         * key is kept, so additions persist on this component.
         */
        public ArrayList<PageSubmitInfo> getSubmitData() {
            if (submit_data == null) {
                submit_data = new ArrayList<>();
            }
            return submit_data;
        }
        public ArrayList<TemporaryInfo> getTemporaryInfoData() {
            if (temporary_data == null) {
                temporary_data = new ArrayList<>();
            }
            return temporary_data;
        }

    }
}
