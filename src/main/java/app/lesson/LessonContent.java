/*
 * Holds one content item as public fields: ids, sequence numbers and three term-extension counters
 * as long values, and everything else as String. The 37-argument constructor rejects null Strings
 * and sets every field. The no-argument constructor fills zeros and empty strings, except
 * submit_seq, which gets "0". Three Strings stay writable: submit_yn, is_project_teaching_done and
 * is_teaching_request, changed through setters at the end or directly. equals and hashCode cover
 * every field in declaration order, so those writes change both equality and hash. The getters
 * expose fields under bean-style names for Kotlin callers.
 */
package app.lesson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declared final, so the instanceof check in equals keeps equality symmetric.
 */
public final class LessonContent {

    public final long std_id;
    public final String brch_schl_type;
    public final long sem_id;
    public final String lv_cd;
    public final long g_seq;
    public final long com_id;
    public final String assignment;
    public final String content_url;
    public final String pen_content_url;
    public final String topic_title;
    public final long order_seq;
    public final String start_date;
    public final String end_date;
    public final String submit_date;
    /**
     * Writable through setSubmitYn or directly. Because equals and hashCode read it, a change
     * moves the object's hash.
     */
    public String submit_yn;
    public final String submit_seq;
    public final long cjrn_id;
    public final long week_seq;
    public final String study_data_path;
    public final String pen_code;
    public final String teacher_finish_date;
    public final String is_close;
    public final String is_teaching;
    /**
     * Writable through setProjectTeachingDone, whose name differs from the field's. It is part of
     * equality and the hash.
     */
    public String is_project_teaching_done;
    /**
     * Writable through setTeachingRequest. As with the other writable fields, changing it while
     * the object is a hash key strands the entry.
     */
    public String is_teaching_request;
    public final String last_grade;
    public final String com_div;
    public final String com_ismain;
    public final String extra_submit_data;
    public final String ar_teachers_pick;
    public final String ar_submit_data;
    public final long ar_com_id;
    public final String ar_submit_yn;
    public final String ar_social_share;
    /**
     * These three counters are plain longs, compared with == and hashed with Long.hashCode, like
     * the other numeric fields.
     */
    public final long isTermExtend;
    public final long maxTermExtend;
    public final long tryTermExtend;

    /**
     * Supplies 0 for each long slot and an empty string for each String slot, except submit_seq,
     * which receives "0". All of them pass the null checks.
     */
    public LessonContent () {
        this(0, "", 0, "", 0,0,"","", "", "", 0,
                "", "", "", "", "0",0,0,"","",
                "","","","", "",
                "",  "", "", "", "", "", 0,
                "", "",0, 0, 0);
    }

    /**
     * The parameter order matches the field declarations one for one. There are 37 positional
     * arguments, and adjacent ones often share a type, so a shifted argument still compiles.
     */
    public LessonContent (final long std_id, String brch_schl_type, final long sem_id, String lv_cd, final long g_seq,
                   final long com_id, String assignment, String content_url, String pen_content_url,
                   String topic_title, final long order_seq, String start_date, String end_date,
                   String submit_date, String submit_yn, String submit_seq, final long cjrn_id,
                   final long week_seq, String study_data_path, String pen_code, String teacher_finish_date,
                   String is_close, String is_teaching, String is_project_teaching_done, String is_teaching_request,
                   String last_grade, String com_div, String com_ismain, final String extra_submit_data, final String ar_teachers_pick, final String ar_submit_data,
                   final long ar_com_id, final String ar_submit_yn, final String ar_social_share, final long isTermExtend, final long maxTermExtend, final long tryTermExtend)
    {
        // Every String parameter is checked before any assignment, so all String fields start
        // non-null. An exception naming the offending parameter ends construction. The long
        // parameters cannot be null and are not checked.
        Intrinsics.checkParameterIsNotNull(brch_schl_type, "brch_schl_type");
        Intrinsics.checkParameterIsNotNull(lv_cd, "lv_cd");
        Intrinsics.checkParameterIsNotNull(assignment, "assignment");
        Intrinsics.checkParameterIsNotNull(content_url, "content_url");
        Intrinsics.checkParameterIsNotNull(pen_content_url, "pen_content_url");
        Intrinsics.checkParameterIsNotNull(topic_title, "topic_title");
        Intrinsics.checkParameterIsNotNull(start_date, "start_date");
        Intrinsics.checkParameterIsNotNull(end_date, "end_date");
        Intrinsics.checkParameterIsNotNull(submit_date, "submit_date");
        Intrinsics.checkParameterIsNotNull(submit_yn, "submit_yn");
        Intrinsics.checkParameterIsNotNull(submit_seq, "submit_seq");
        Intrinsics.checkParameterIsNotNull(study_data_path, "study_data_path");
        Intrinsics.checkParameterIsNotNull(pen_code, "pen_code");
        Intrinsics.checkParameterIsNotNull(teacher_finish_date, "teacher_finish_date");
        Intrinsics.checkParameterIsNotNull(is_close, "is_close");
        Intrinsics.checkParameterIsNotNull(is_teaching, "is_teaching");
        Intrinsics.checkParameterIsNotNull(is_project_teaching_done, "is_project_teaching_done");
        Intrinsics.checkParameterIsNotNull(is_teaching_request, "is_teaching_request");
        Intrinsics.checkParameterIsNotNull(last_grade, "last_grade");
        Intrinsics.checkParameterIsNotNull(com_div, "com_div");
        Intrinsics.checkParameterIsNotNull(com_ismain, "com_ismain");
        Intrinsics.checkParameterIsNotNull(extra_submit_data, "extra_submit_data");
        Intrinsics.checkParameterIsNotNull(ar_teachers_pick, "ar_teachers_pick");
        Intrinsics.checkParameterIsNotNull(ar_submit_data, "ar_submit_data");
        Intrinsics.checkParameterIsNotNull(ar_submit_yn, "ar_submit_yn");
        Intrinsics.checkParameterIsNotNull(ar_social_share, "ar_social_share");

        this.std_id = std_id;
        this.brch_schl_type = brch_schl_type;
        this.sem_id = sem_id;
        this.lv_cd = lv_cd;
        this.g_seq = g_seq;
        this.com_id = com_id;
        this.assignment = assignment;
        this.content_url = content_url;
        this.pen_content_url = pen_content_url;
        this.topic_title = topic_title;
        this.order_seq = order_seq;
        this.start_date = start_date;
        this.end_date = end_date;
        this.submit_date = submit_date;
        // The check above guards only this first value. setSubmitYn can later store null.
        this.submit_yn = submit_yn;
        this.submit_seq = submit_seq;
        this.cjrn_id = cjrn_id;
        this.week_seq = week_seq;
        this.study_data_path = study_data_path;
        this.pen_code = pen_code;
        this.teacher_finish_date = teacher_finish_date;
        this.is_close = is_close;
        this.is_teaching = is_teaching;
        this.is_project_teaching_done = is_project_teaching_done;
        this.is_teaching_request = is_teaching_request;
        this.last_grade = last_grade;
        this.com_div = com_div;
        this.com_ismain = com_ismain;
        this.extra_submit_data = extra_submit_data;
        this.ar_teachers_pick = ar_teachers_pick;
        this.ar_submit_data = ar_submit_data;
        this.ar_com_id = ar_com_id;
        this.ar_submit_yn = ar_submit_yn;
        this.ar_social_share = ar_social_share;
        this.isTermExtend = isTermExtend;
        this.maxTermExtend = maxTermExtend;
        this.tryTermExtend = tryTermExtend;
    }
    /**
     * Prints every field in declaration order, with String values left unquoted. The last three
     * labels use snake_case names (is_term_extend, max_term_extend, try_term_extend), not the
     * camelCase field names.
     */
    public  String toString() {
        StringBuilder sb =  new StringBuilder();
        sb.append( "LessonContent(std_id=" ).append(this.std_id)
                .append( ", brch_schl_type=" ).append(this.brch_schl_type)
                .append( ", sem_id=" ).append(this.sem_id)
                .append( ", lv_cd=" ).append(this.lv_cd)
                .append( ", g_seq=" ).append(this.g_seq)
                .append( ", com_id=" ).append(this.com_id)
                .append( ", assignment=" ).append(this.assignment)
                .append( ", content_url=" ).append(this.content_url)
                .append( ", pen_content_url=" ).append(this.pen_content_url)
                .append( ", topic_title=" ).append(this.topic_title)
                .append( ", order_seq=" ).append(this.order_seq)
                .append( ", start_date=" ).append(this.start_date)
                .append( ", end_date=" ).append(this.end_date)
                .append( ", submit_date=" ).append(this.submit_date)
                .append( ", submit_yn=" ).append(this.submit_yn)
                .append( ", submit_seq=" ).append(this.submit_seq)
                .append( ", cjrn_id=" ).append(this.cjrn_id)
                .append( ", week_seq=" ).append(this.week_seq)
                .append( ", study_data_path=" ).append(this.study_data_path)
                .append( ", pen_code=" ).append(this.pen_code)
                .append( ", teacher_finish_date=" ).append(this.teacher_finish_date)
                .append( ", is_close=" ).append(this.is_close)
                .append( ", is_teaching=" ).append(this.is_teaching)
                .append( ", is_project_teaching_done=" ).append(this.is_project_teaching_done)
                .append( ", is_teaching_request=" ).append(this.is_teaching_request)
                .append( ", last_grade=" ).append(this.last_grade)
                .append( ", com_div=" ).append(this.com_div)
                .append( ", com_ismain=" ).append(this.com_ismain)
                .append( ", extra_submit_data=" ).append(this.extra_submit_data)
                .append( ", ar_teachers_pick=" ).append(this.ar_teachers_pick)
                .append( ", ar_submit_data=" ).append(this.ar_submit_data)
                .append( ", ar_com_id=" ).append(this.ar_com_id)
                .append( ", ar_submit_yn=" ).append(this.ar_submit_yn)
                .append( ", ar_social_share=" ).append(this.ar_social_share)
                .append( ", is_term_extend=" ).append(this.isTermExtend)
                .append( ", max_term_extend=" ).append(this.maxTermExtend)
                .append( ", try_term_extend=" ).append(this.tryTermExtend)
                .append(")");
        // Returns the built text. With unquoted values, an empty String prints as nothing after
        // its equals sign.
        return  sb.toString();
    }

    /**
     * Compares all 37 fields, longs with == and Strings by content. The writable flags take part,
     * so toggling one makes a formerly equal copy unequal.
     */
    public  boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof LessonContent) {
            LessonContent it = (LessonContent) obj;
            // Intrinsics.areEqual is null-safe, so a null stored through a setter is compared
            // without throwing.
            return this.std_id == it.std_id && Intrinsics.areEqual(this.brch_schl_type, it.brch_schl_type)
                    && this.sem_id == it.sem_id && Intrinsics.areEqual(this.lv_cd, it.lv_cd)
                    && this.g_seq == it.g_seq && this.com_id == it.com_id
                    && Intrinsics.areEqual(this.assignment, it.assignment)
                    && Intrinsics.areEqual(this.content_url, it.content_url)
                    && Intrinsics.areEqual(this.pen_content_url, it.pen_content_url)
                    && Intrinsics.areEqual(this.topic_title, it.topic_title)
                    && this.order_seq == it.order_seq && Intrinsics.areEqual(this.start_date, it.start_date)
                    && Intrinsics.areEqual(this.end_date, it.end_date)
                    && Intrinsics.areEqual(this.submit_date, it.submit_date) && Intrinsics.areEqual(this.submit_yn, it.submit_yn)
                    && Intrinsics.areEqual(this.submit_seq, it.submit_seq) && this.cjrn_id == it.cjrn_id
                    && this.week_seq == it.week_seq && Intrinsics.areEqual(this.study_data_path, it.study_data_path)
                    && Intrinsics.areEqual(this.pen_code, it.pen_code)
                    && Intrinsics.areEqual(this.teacher_finish_date, it.teacher_finish_date)
                    && Intrinsics.areEqual(this.is_close, it.is_close)
                    && Intrinsics.areEqual(this.is_teaching, it.is_teaching)
                    && Intrinsics.areEqual(this.is_project_teaching_done, it.is_project_teaching_done)
                    && Intrinsics.areEqual(this.is_teaching_request, it.is_teaching_request)
                    && Intrinsics.areEqual(this.last_grade, it.last_grade)
                    && Intrinsics.areEqual(this.com_div, it.com_div)
                    && Intrinsics.areEqual(this.com_ismain, it.com_ismain)
                    && Intrinsics.areEqual(this.extra_submit_data, it.extra_submit_data)
                    && Intrinsics.areEqual(this.ar_teachers_pick, it.ar_teachers_pick)
                    && Intrinsics.areEqual(this.ar_submit_data, it.ar_submit_data)
                    && this.ar_com_id == it.ar_com_id && Intrinsics.areEqual(this.ar_submit_yn, it.ar_submit_yn)
                    && Intrinsics.areEqual(this.ar_social_share, it.ar_social_share)
                    && this.isTermExtend == it.isTermExtend && this.maxTermExtend == it.maxTermExtend
                    && this.tryTermExtend == it.tryTermExtend;
        } else {
            // Covers null and any object of another class.
            return false;
        }
    }

    /**
     * Builds the polynomial with multiplier 31 over every field in declaration order, matching the
     * fields equals compares. Equal objects therefore share a hash.
     */
    public int hashCode() {
        int result;
        // Example: std_id 1 has hash 1 and brch_schl_type "A" has hash 65. That gives (1 * 31 +
        // 65) * 31 = 2976, the seed for sem_id.
        int result2 =  ( (Long.valueOf(this.std_id).hashCode() *31)
                + (this.brch_schl_type != null ? this.brch_schl_type.hashCode() : 0)) * 31;
        // Every block ends with * 31, so the next block only adds its first field. Splitting or
        // merging blocks must keep that trailing multiplication, or the hash values shift.
        result2 = ((((((((result2
                + Long.valueOf(this.sem_id).hashCode()) * 31)
                + (this.lv_cd != null ? this.lv_cd.hashCode() : 0)) * 31)
                + Long.valueOf(this.g_seq).hashCode()) * 31)
                + Long.valueOf(this.com_id).hashCode()) * 31);
        result2 = ((((((result2
                + (this.assignment != null ? this.assignment.hashCode() : 0)) * 31)
                + (this.content_url != null ? this.content_url.hashCode() : 0)) * 31)
                + (this.pen_content_url != null ? this.pen_content_url.hashCode() : 0)) * 31);
        result2 = ((((result2 + (this.topic_title != null ? this.topic_title.hashCode() : 0)) * 31)
                + Long.valueOf(this.order_seq).hashCode()) * 31);
        result2 = ((((result2
                + (this.start_date != null ? this.start_date.hashCode() : 0)) * 31)
                + (this.end_date != null ? this.end_date.hashCode() : 0)) * 31);
        // submit_yn is one of the writable fields. A setSubmitYn call changes the value computed
        // here.
        result2 = ((((((((result2
                + (this.submit_date != null ? this.submit_date.hashCode() : 0)) * 31)
                + (this.submit_yn != null ? this.submit_yn.hashCode() : 0)) * 31)
                + (this.submit_seq != null ? this.submit_seq.hashCode() : 0)) * 31)
                + Long.valueOf(this.cjrn_id).hashCode()) * 31);
        result2 = ((((result2
                + Long.valueOf(this.week_seq).hashCode()) * 31)
                + (this.study_data_path != null ? this.study_data_path.hashCode() : 0)) * 31);
        result2 = ((((((((result2
                + (this.pen_code != null ? this.pen_code.hashCode() : 0)) * 31)
                + (this.teacher_finish_date != null ? this.teacher_finish_date.hashCode() : 0)) * 31)
                + (this.is_close != null ? this.is_close.hashCode() : 0)) * 31)
                + (this.is_teaching != null ? this.is_teaching.hashCode() : 0)) * 31);
        // Both writable teaching fields are hashed here. A null set through their setters
        // contributes 0.
        result2 = ((((((((result2
                + (this.is_project_teaching_done != null ? this.is_project_teaching_done.hashCode() : 0)) * 31)
                + (this.is_teaching_request != null ? this.is_teaching_request.hashCode() : 0)) * 31)
                + (this.last_grade != null ? this.last_grade.hashCode() : 0)) * 31)
                + (this.com_div != null ? this.com_div.hashCode() : 0)) * 31);
        result2 = ((((((((result2
                + (this.com_ismain != null ? this.com_ismain.hashCode() : 0)) * 31)
                + (this.extra_submit_data != null ? this.extra_submit_data.hashCode() : 0)) * 31)
                + (this.ar_teachers_pick != null ? this.ar_teachers_pick.hashCode() : 0)) * 31)
                + (this.ar_submit_data != null ? this.ar_submit_data.hashCode() : 0)) * 31);
        result2 = ((((result2
                + Long.valueOf(this.ar_com_id).hashCode()) * 31)
                + (this.ar_submit_yn != null ? this.ar_submit_yn.hashCode() : 0)) * 31);
        // The null branch matters only if code outside the constructor could make ar_social_share
        // null. It is final and checked, so this branch always takes the hash.
        if (this.ar_social_share != null) {
            result = this.ar_social_share.hashCode();
        } else {
            result = 0;
        }
        // Appends the three counters last. tryTermExtend is the final term and is not multiplied
        // again. int overflow wraps.
        return ((((((result2
                + result) * 31) + Long.valueOf(this.isTermExtend).hashCode())
                * 31) + Long.valueOf(this.maxTermExtend).hashCode()) * 31) + Long.valueOf(this.tryTermExtend).hashCode();
    }

    // Kotlin 호출부가 쓰는 이름 (item.semId ...)
    public long getSemId() { return sem_id; }
    /**
     * Returns the checked, non-null field.
     */
    public String getLvCd() { return lv_cd; }
    public long getGSeq() { return g_seq; }
    public long getComId() { return com_id; }
    public String getBrchSchlType() { return brch_schl_type; }
    public String getContentUrl() { return content_url; }
    public String getPenContentUrl() { return pen_content_url; }
    public String getPenCode() { return pen_code; }
    public String getStartDate() { return start_date; }
    public String getEndDate() { return end_date; }
    public String getSubmitYn() { return submit_yn; }
    /**
     * Stores the value without the constructor's null check. A null is then compared by equals and
     * hashed as 0. The change also alters hashCode and equals for this instance.
     */
    public void setSubmitYn(String value) { submit_yn = value; }
    public String getIsTeaching() { return is_teaching; }
    public String getIsProjectTeachingDone() { return is_project_teaching_done; }
    public String getIsTeachingRequest() { return is_teaching_request; }
    /**
     * Returns the long as stored. The no-argument constructor leaves it 0.
     */
    public long getOrderSeq() { return order_seq; }
    public String getTopicTitle() { return topic_title; }
    public String getTeacherFinishDate() { return teacher_finish_date; }
    public String getIsClose() { return is_close; }
    public String getLastGrade() { return last_grade; }
    public String getComDiv() { return com_div; }
    public String getComIsmain() { return com_ismain; }
    public String getExtraSubmitData() { return extra_submit_data; }
    public String getArTeachersPick() { return ar_teachers_pick; }
    /**
     * Returns cjrn_id, which the constructor stores unchecked, since a long cannot be null.
     */
    public long getCjrnId() { return cjrn_id; }
    public String getArSubmitYn() { return ar_submit_yn; }
    /**
     * Writes is_project_teaching_done even though the method name drops the "Is". It accepts any
     * value, including null, with no check.
     */
    public void setProjectTeachingDone(String value) { is_project_teaching_done = value; }
    /**
     * Writes is_teaching_request without a null check. Like the other setters, it changes the
     * object's hash and equality.
     */
    public void setTeachingRequest(String value) { is_teaching_request = value; }
}
