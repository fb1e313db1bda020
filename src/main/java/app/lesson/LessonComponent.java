/*
 * Holds one sub-item record as public fields. Ids and order keys are long values, and every other
 * value is a String. All fields are set once by the 33-argument constructor, except assignment,
 * which stays writable. The no-argument constructor delegates to the full constructor with zeros
 * and empty strings, so it passes the same null checks. equals and hashCode both cover every
 * field, so equal objects always hash alike. toString prints only a leading subset of the fields.
 * The getters at the end expose a few fields under bean-style names for callers that read them as
 * properties.
 */
package app.lesson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declared final, so the instanceof test in equals cannot be fooled by a subclass that adds
 * fields, and equality stays symmetric.
 */
public final class LessonComponent {

    public final long std_id;
    public final long sem_id;
    public final String lv_cd;
    public final long g_seq;
    public final long com_id;
    public final long sub_com_id;
    /**
     * This is the only non-final field, and it takes part in equals and hashCode. Reassigning it
     * while the instance is a key in a hash map or set leaves the entry filed under its old hash.
     */
    public String assignment;
    public final String last_grade;

    public final String esdtl_group_value;
    public final String sub_submit_yn;
    public final String sub_submit_date;
    public final String sub_submit_seq;
    /**
     * Filled from the constructor parameter named sub_order, not from a parameter with this name.
     */
    public final long sub_order_seq;
    public final String sub_com_nm;
    public final String sub_com_type;

    /**
     * Declared before submit_data, but the constructor takes submit_data first. Build calls from
     * the parameter list, not from the field order.
     */
    public final long sub_com_order;
    public final String submit_data;
    public final String start_date;
    public final String end_date;
    public final String sub_is_close;
    public final String sub_is_teaching;

    public final String sub_is_wrong_note;
    public final String sub_problem_grade;
    public final String com_div;
    public final String sub_com_ismain;
    public final String is_complex_com;
    public final String com_ismain;
    public final String extra_submit_data;

    public final String ar_teachers_pick;
    public final String ar_submit_data;
    public final long ar_com_id;
    public final String ar_submit_yn;
    public final String ar_social_share;

    /**
     * Passes 0 or 0L for all six long slots and an empty string for every String slot. The full
     * null checks run and none of them fails.
     */
    public LessonComponent() {
        this(0, 0, "", 0, 0, 0, "", "", "", "", "", "",
                0, "", "", "", 0L, "", "",
                "", "", "", "", "",
                "",   "", "", "","", "",
                0,  "", "");
    }

    /**
     * All arguments are positional, and long runs of them share a type. Swapping two adjacent
     * String or long arguments still compiles and silently stores values in the wrong fields.
     */
    public LessonComponent(final long std_id, final long sem_id, String lv_cd, final long g_seq, final long com_id,
                           final long sub_com_id, String assignment, String last_grade, String esdtl_group_value,
                           String sub_submit_yn, String sub_submit_date,
                           String sub_submit_seq, final long sub_order,
                           String sub_com_nm, String sub_com_type, String submit_data, final long sub_com_order,
                           String start_date, String end_date, String sub_is_close, String sub_is_teaching,
                           String sub_is_wrong_note, String sub_problem_grade, String com_div, String sub_com_ismain,
                           final String is_complex_com, final String com_ismain, final String extra_submit_data, final String ar_teachers_pick, final String ar_submit_data,
                           final long ar_com_id, final String ar_submit_yn, final String ar_social_share)
    {
        // Each String parameter is checked before any field is assigned. A null stops construction
        // with an exception that names the parameter, so every final String field starts non-null.
        // The long parameters are primitives and cannot be null, so they are not checked.
        Intrinsics.checkParameterIsNotNull(lv_cd, "lv_cd");
        Intrinsics.checkParameterIsNotNull(assignment, "assignment");
        Intrinsics.checkParameterIsNotNull(last_grade, "last_grade");
        Intrinsics.checkParameterIsNotNull(esdtl_group_value, "esdtl_group_value");
        Intrinsics.checkParameterIsNotNull(sub_submit_yn, "sub_submit_yn");
        Intrinsics.checkParameterIsNotNull(sub_submit_date, "sub_submit_date");
        Intrinsics.checkParameterIsNotNull(sub_submit_seq, "sub_submit_seq");
        Intrinsics.checkParameterIsNotNull(sub_com_nm, "sub_com_nm");
        Intrinsics.checkParameterIsNotNull(sub_com_type, "sub_com_type");
        Intrinsics.checkParameterIsNotNull(submit_data, "submit_data");
        Intrinsics.checkParameterIsNotNull(start_date, "start_date");
        Intrinsics.checkParameterIsNotNull(end_date, "end_date");
        Intrinsics.checkParameterIsNotNull(sub_is_close, "sub_is_close");
        Intrinsics.checkParameterIsNotNull(sub_is_teaching, "sub_is_teaching");
        Intrinsics.checkParameterIsNotNull(sub_is_wrong_note, "sub_is_wrong_note");
        Intrinsics.checkParameterIsNotNull(sub_problem_grade, "sub_problem_grade");
        Intrinsics.checkParameterIsNotNull(com_div, "com_div");
        Intrinsics.checkParameterIsNotNull(sub_com_ismain, "sub_com_ismain");
        Intrinsics.checkParameterIsNotNull(is_complex_com, "is_complex_com");
        Intrinsics.checkParameterIsNotNull(com_ismain, "com_ismain");
        Intrinsics.checkParameterIsNotNull(extra_submit_data, "extra_submit_data");
        Intrinsics.checkParameterIsNotNull(ar_teachers_pick, "ar_teachers_pick");
        Intrinsics.checkParameterIsNotNull(ar_submit_data, "ar_submit_data");
        Intrinsics.checkParameterIsNotNull(ar_submit_yn, "ar_submit_yn");
        Intrinsics.checkParameterIsNotNull(ar_social_share, "ar_social_share");

        this.std_id = std_id;
        this.sem_id = sem_id;
        this.lv_cd = lv_cd;
        this.g_seq = g_seq;
        this.com_id = com_id;
        this.sub_com_id = sub_com_id;
        // The non-null check above covers only this initial value. Later writes to the public
        // field can store anything, including null.
        this.assignment = assignment;
        this.last_grade = last_grade;
        this.esdtl_group_value = esdtl_group_value;
        this.sub_submit_yn = sub_submit_yn;
        this.sub_submit_date = sub_submit_date;
        this.sub_submit_seq = sub_submit_seq;
        // This is the field-name mismatch: parameter sub_order lands in sub_order_seq.
        this.sub_order_seq = sub_order;
        this.sub_com_nm = sub_com_nm;
        this.sub_com_type = sub_com_type;
        this.submit_data = submit_data;
        this.sub_com_order = sub_com_order;
        this.start_date = start_date;
        this.end_date = end_date;
        this.sub_is_close = sub_is_close;
        this.sub_is_teaching = sub_is_teaching;
        this.sub_is_wrong_note = sub_is_wrong_note;
        this.sub_problem_grade = sub_problem_grade;
        this.com_div = com_div;
        this.sub_com_ismain = sub_com_ismain;
        this.is_complex_com = is_complex_com;
        this.com_ismain = com_ismain;
        this.extra_submit_data = extra_submit_data;
        this.ar_teachers_pick = ar_teachers_pick;
        this.ar_submit_data = ar_submit_data;
        this.ar_com_id = ar_com_id;
        this.ar_submit_yn = ar_submit_yn;
        this.ar_social_share = ar_social_share;
    }

    /**
     * Quotes String values and leaves numbers bare. For example, std_id 1 and lv_cd "A" print as
     * LessonComponent(std_id=1, sem_id=…, lv_cd='A', …). It covers the fields from std_id through
     * sub_com_order, leaving out submit_data and everything after it, so two unequal objects can
     * print the same text.
     */
    public String toString() {
        StringBuilder sb =  new StringBuilder();
        sb.append( "LessonComponent(std_id=" ).append(this.std_id)
                .append(", sem_id=").append(this.sem_id)
                .append(", lv_cd='").append(this.lv_cd).append('\'')
                .append(", g_seq=").append(this.g_seq)
                .append(", com_id=").append(this.com_id)
                .append(", sub_com_id=").append(this.sub_com_id)
                .append(", assignment='").append(this.assignment).append('\'')
                .append(", last_grade='").append(this.last_grade).append('\'')
                .append(", esdtl_group_value='").append(this.esdtl_group_value).append('\'')
                .append(", sub_submit_yn='").append(this.sub_submit_yn).append('\'')
                .append(", sub_submit_date='").append(this.sub_submit_date).append('\'')
                .append(", sub_submit_seq='").append(this.sub_submit_seq).append('\'')
                .append(", sub_order_seq=").append(this.sub_order_seq)
                .append(", sub_com_nm='").append(this.sub_com_nm).append('\'')
                .append(", sub_com_type='").append(this.sub_com_type).append('\'')
                .append(", sub_com_order=").append(this.sub_com_order)
                .append(")");

        return sb.toString();
    }

    /**
     * Compares every field, numbers with == and Strings by content. Two objects that differ in any
     * one field, including the writable assignment, are unequal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof LessonComponent) {
            LessonComponent it = (LessonComponent) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // written into assignment is compared without throwing.
            return this.std_id == it.std_id && this.sem_id == it.sem_id
                    && Intrinsics.areEqual(this.lv_cd, it.lv_cd)
                    && this.g_seq == it.g_seq && this.com_id == it.com_id
                    && this.sub_com_id == it.sub_com_id
                    && Intrinsics.areEqual(this.assignment, it.assignment)
                    && Intrinsics.areEqual(this.last_grade, it.last_grade)
                    && Intrinsics.areEqual(this.esdtl_group_value, it.esdtl_group_value)
                    && Intrinsics.areEqual(this.sub_submit_yn, it.sub_submit_yn)
                    && Intrinsics.areEqual(this.sub_submit_date, it.sub_submit_date)
                    && Intrinsics.areEqual(this.sub_submit_seq, it.sub_submit_seq)
                    && this.sub_order_seq == it.sub_order_seq
                    && Intrinsics.areEqual(this.sub_com_nm, it.sub_com_nm)
                    && Intrinsics.areEqual(this.sub_com_type, it.sub_com_type)
                    && Intrinsics.areEqual(this.submit_data, it.submit_data)
                    && this.sub_com_order == it.sub_com_order
                    && Intrinsics.areEqual(this.start_date, it.start_date)
                    && Intrinsics.areEqual(this.end_date, it.end_date)
                    && Intrinsics.areEqual(this.sub_is_close, it.sub_is_close)
                    && Intrinsics.areEqual(this.sub_is_teaching, it.sub_is_teaching)
                    && Intrinsics.areEqual(this.sub_is_wrong_note, it.sub_is_wrong_note)
                    && Intrinsics.areEqual(this.sub_problem_grade, it.sub_problem_grade)
                    && Intrinsics.areEqual(this.com_div, it.com_div)
                    && Intrinsics.areEqual(this.sub_com_ismain, it.sub_com_ismain)
                    && Intrinsics.areEqual(this.is_complex_com, it.is_complex_com)
                    && Intrinsics.areEqual(this.com_ismain, it.com_ismain)
                    && Intrinsics.areEqual(this.extra_submit_data, it.extra_submit_data)
                    && Intrinsics.areEqual(this.ar_teachers_pick, it.ar_teachers_pick)
                    && Intrinsics.areEqual(this.ar_submit_data, it.ar_submit_data)
                    && this.ar_com_id == it.ar_com_id
                    && Intrinsics.areEqual(this.ar_submit_yn, it.ar_submit_yn)
                    && Intrinsics.areEqual(this.ar_social_share, it.ar_social_share);

        } else {
            // Reached for null and for any object that is not a LessonComponent.
            return false;
        }
    }

    /**
     * Builds the usual polynomial with multiplier 31 over all fields, in constructor-parameter
     * order. Reordering the steps changes the hash values but keeps them consistent with equals,
     * provided every field equals compares stays included.
     */
    public int hashCode() {
        int result;
        // Long.hashCode folds a long to int as (int)(x ^ (x >>> 32)). For std_id 1 and sem_id 2
        // this gives 1 * 31 + 2 = 33.
        int result2 = (Long.valueOf(this.std_id).hashCode() * 31) + Long.valueOf(this.sem_id).hashCode();
        // Each chained group ends by multiplying by 31, ready for the next field to be added. int
        // overflow simply wraps, which is expected here.
        result2 = ((((((((result2 * 31) + (this.lv_cd != null ? this.lv_cd.hashCode() : 0))
                * 31) + Long.valueOf(this.g_seq).hashCode())
                * 31) + Long.valueOf(this.com_id).hashCode())
                * 31) + Long.valueOf(this.sub_com_id).hashCode()) * 31;
        // result holds one String hash between the larger expressions. A null counts as 0, which
        // can only arise for assignment, since the other Strings are final and checked in the
        // constructor.
        if (this.assignment != null) {
            result = this.assignment.hashCode();
        } else {
            result = 0;
        }
        result2 = (result2) + result;
        result2 = ((((((((((((result2 * 31) + (this.last_grade != null ? this.last_grade.hashCode() : 0)) * 31)
                + (this.esdtl_group_value != null ? this.esdtl_group_value.hashCode() : 0)) * 31)
                + (this.sub_submit_yn != null ? this.sub_submit_yn.hashCode() : 0)) * 31)
                + (this.sub_submit_date != null ? this.sub_submit_date.hashCode() : 0)) * 31)
                + (this.sub_submit_seq != null ? this.sub_submit_seq.hashCode() : 0)) * 31)
                + Long.valueOf(this.sub_order_seq).hashCode()) * 31;
        if (this.sub_com_nm != null) {
        result = this.sub_com_nm.hashCode();
        } else {
            result = 0;
        }
        result2 = (result2) + result;
        // submit_data is hashed before sub_com_order, matching the constructor and equals rather
        // than the field declarations.
        result2 = ((result2 * 31) + (this.sub_com_type != null ? this.sub_com_type.hashCode() : 0)) * 31;
        if (this.submit_data != null) {
            result = this.submit_data.hashCode();
        } else {
            result = 0;
        }
        result2 = (((((result2 + result)
                * 31) + Long.valueOf(this.sub_com_order).hashCode())
                * 31) + (this.start_date != null ? this.start_date.hashCode() : 0)) * 31;
        if (this.end_date != null) {
            result = this.end_date.hashCode();
        } else {
            result = 0;
        }
        result2 = (((((((((((result2 + result)
                * 31) + (this.sub_is_close != null ? this.sub_is_close.hashCode() : 0)) * 31)
                + (this.sub_is_teaching != null ? this.sub_is_teaching.hashCode() : 0)) * 31)
                + (this.sub_is_wrong_note != null ? this.sub_is_wrong_note.hashCode() : 0)) * 31)
                + (this.sub_problem_grade != null ? this.sub_problem_grade.hashCode() : 0)) * 31) + (this.com_div != null ? this.com_div.hashCode() : 0)) * 31;
        if (this.sub_com_ismain != null) {
            result = this.sub_com_ismain.hashCode();
        } else {
            result = 0;
        }
        // The trailing * 31 leaves room for ar_teachers_pick, which is added in the next step.
        result2 = (((((((result2
                + result) * 31)
                + (this.is_complex_com != null ? this.is_complex_com.hashCode() : 0))
                * 31)
                + (this.com_ismain != null ? this.com_ismain.hashCode() : 0))
                * 31)
                + (this.extra_submit_data != null ? this.extra_submit_data.hashCode() : 0))
                * 31;
        if (this.ar_teachers_pick != null) {
            result = this.ar_teachers_pick.hashCode();
        } else {
            result = 0;
        }
        result2 = (((((((result2 + result)
                * 31) + (this.ar_submit_data != null ? this.ar_submit_data.hashCode() : 0))
                * 31) + Long.valueOf(this.ar_com_id).hashCode())
                * 31) + (this.ar_submit_yn != null ? this.ar_submit_yn.hashCode() : 0)) * 31;
        if (this.ar_social_share != null) {
            result = this.ar_social_share.hashCode();
        } else {
            result = 0;
        }
        // ar_social_share is the last term, so nothing multiplies it afterwards.
        return result2 + result;
    }

    /**
     * Returns the field itself. These getters only read, and the final fields cannot change after
     * construction.
     */
    public String getSubSubmitYn() { return sub_submit_yn; }
    public String getSubIsWrongNote() { return sub_is_wrong_note; }
    public String getComDiv() { return com_div; }
    // Kotlin 호출부가 쓰는 이름 (PortfolioLayout : pageInfo.comDiv ...)
    public String getSubmitData() { return submit_data; }
    /**
     * Returned as stored, non-null, because the constructor checked it.
     */
    public String getExtraSubmitData() { return extra_submit_data; }
    public String getArSubmitData() { return ar_submit_data; }
}
