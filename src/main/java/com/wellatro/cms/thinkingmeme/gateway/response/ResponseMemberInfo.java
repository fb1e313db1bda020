/*
 * Models the member info response: status fields plus a data object with the student's name,
 * nickname, profile and branch strings, guide links, and three lists of guide and level entries.
 * The scalar string getters use fallbacks that leave the field null. The list getters, the
 * guide_data getters and one level_data getter write the default back. Numeric ids in the nested
 * entries are primitive longs, so a missing value reads as 0 without any check.
 */
package com.wellatro.cms.thinkingmeme.gateway.response;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResponseMemberInfo {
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
     * No empty fallback: this is null when the response lacks a data object, so check for null
     * before using the nested getters.
     */
    public data getData() {
        return data;
    }

    public class data {
        @SerializedName("std_name")
        private String std_name;

        @SerializedName("profile_url")
        private String profile_url;

        @SerializedName("brch_eng_name")
        private String brch_eng_name;

        @SerializedName("guide_video")
        private String guide_video;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("guide_pdf")
        private String guide_pdf;

        private List<guide_data> guide_data;

        private List<level_data> level_data;

        private List<level_data> prev_level_data;

        // constructor init
        public data() {
            level_data = new ArrayList<>();
            prev_level_data = new ArrayList<>();
            guide_data = new ArrayList<>();
        }

        public List<guide_data> getGuideData() {
            if (guide_data == null) {
                guide_data = new ArrayList<>();
            }
            return guide_data;
        }

        public List<level_data> getLevelData() {
            if (level_data == null) {
                level_data = new ArrayList<>();
            }
            return level_data;
        }

        /**
         * Same element type as getLevelData; the two lists are kept apart and nothing here merges
         * them.
         */
        public List<level_data> getPrevLevelData() {
            if (prev_level_data == null) {
                prev_level_data = new ArrayList<>();
            }
            return prev_level_data;
        }

        public String getBrchEngName() {
            return (brch_eng_name != null) ? brch_eng_name : "";
        }

        public String getGuidePdf() {
            return (guide_pdf != null) ? guide_pdf : "";
        }

        public String getGuideVideo() {
            return (guide_video != null) ? guide_video : "";
        }

        /**
         * Reads the profile_url key. The getter name differs from the field, so trace it by the
         * JSON key.
         */
        public String getStdImage() {
            return (profile_url != null) ? profile_url : "";
        }

        public String getStdName() {
            return (std_name != null) ? std_name : "";
        }

        public String getStdNickname() {
            return (nickname != null) ? nickname : "";
        }

        /**
         * A guide item. Its strings become empty on first read and are stored back, while
         * content_id and file_size are primitives that read as 0 when the key is absent.
         */
        public class guide_data {
            public String lesson_title;
            public String file_url;
            public String content_type;
            public String brch_schl_type;
            public long content_id;
            public long file_size;

            public String getBrch_schl_type() {
                if (brch_schl_type == null) {
                    brch_schl_type = "";
                }
                return brch_schl_type;
            }
            public String getContent_type() {
                if (content_type == null) {
                    content_type = "";
                }
                return content_type;
            }
            public String getFile_url() {
                if (file_url == null) {
                    file_url = "";
                }
                return file_url;
            }
            public String getLesson_title() {
                if (lesson_title == null) {
                    lesson_title = "";
                }
                return lesson_title;
            }

            public long getContent_id() {
                return content_id;
            }

            public long getFile_size() {
                return file_size;
            }
        }

        /**
         * A level entry. All fields are public and unannotated, so Gson fills them by name and
         * code may read them directly, but only the getters turn null strings into empty ones.
         */
        public class level_data {
            public long sem_id;
            public String sem_pos;
            public String lv_cd;
            public String lv_nm;
            public String brch_id;
            public String sem_eng_nm;
            public String brch_schl_type;
            public long top_cors_id;
            /** 수강 월 */
            public String cstd_startdate;
            public String cstd_status;
            public String prog;
            public long cls_id;
            public String cls_name;
            public String is_active_class;

            /**
             * The only getter in this class that stores its default back into the field; the rest
             * return "" without changing it.
             */
            public String getIs_active_class() {
                if (is_active_class == null) {
                    is_active_class = "";
                }
                return is_active_class;
            }

            public String getBrch_id() {
                return brch_id != null ? brch_id : "";
            }

            public String getBrch_schl_type() {
                return brch_schl_type != null ? brch_schl_type : "";
            }

            /**
             * Boxes the primitive cls_id into a Long, so the result is never null and is 0 when
             * the key is missing. getSem_id and getTop_cors_id return the raw long instead.
             */
            public Long getCls_id() {
                return cls_id;
            }

            public String getCls_name() {
                return cls_name != null ? cls_name : "";
            }

            public String getCstd_startdate() {
                return cstd_startdate != null ? cstd_startdate : "";
            }

            public String getCstd_status() {
                return cstd_status != null ? cstd_status : "";
            }

            public String getLv_cd() {
                return lv_cd != null ? lv_cd : "";
            }

            public String getLv_nm() {
                return lv_nm != null ? lv_nm : "";
            }

            public String getProg() {
                return prog != null ? prog : "";
            }

            public String getSem_eng_nm() {
                return sem_eng_nm != null ? sem_eng_nm : "";
            }

            public long getSem_id() {
                return sem_id;
            }

            public String getSem_pos() {
                return sem_pos != null ? sem_pos : "";
            }

            public long getTop_cors_id() {
                return top_cors_id;
            }
        }
    }
}
