/*
 * Holds one lesson page record as a value object: identifiers, ordering and position numbers as
 * longs, and submission state, dates, flags and media references as strings. The full constructor
 * rejects null for most string arguments. The mask constructor swaps chosen arguments for 0L or ""
 * before delegating to it, and the no-arg constructor uses the mask form to default everything.
 * equals and hashCode cover every constructor field, and toString prints only a subset. Four of
 * the record fields can still be changed through setters, some of which have a second alias name.
 */
package app.lesson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances compare by value over almost every field, including the four that setters can change.
 * A page whose subSubmitYn, subSubmitDate, pageStudyTime or pageSubmit changes while it sits in a
 * hash-based collection will no longer be found under its old hash.
 */
public final class LessonPage {

    public final long stdId;
    public final long semId;

    public final String lvCd;

    public final long gSeq;
    public final long comId;
    public final long subComId;

    public final String assignment;

    public final String assignmentValue;

    public final String lastGrade;

    public final String esdtlGroupValue;

    /**
     * Not final: setSubSubmitYn and setPortolioSaved both overwrite it without a null check. So
     * after construction it can hold null even though the constructor rejects null here.
     */
    public String subSubmitYn;

    /**
     * Not final; setSubSubmitDate is the only method that writes it after construction, and it
     * does not check for null.
     */
    public String subSubmitDate;

    public final String subSubmitSeq;

    public final long subOrderSeq;

    public final String subComNm;

    public final String subComType;

    public final long subComOrder;
    public final long pageLp;
    /**
     * getPageIndex returns this field; pageLp is a separate value that no accessor here exposes.
     */
    public final long penPageIndex;

    public final String pageOrderSeq;

    /**
     * Not final; setPageStudyTime replaces it and, like the constructor, rejects null.
     * getStudyTime returns it unchanged as a String.
     */
    public String pageStudyTime;

    public final String subProblemCnt;

    public final String isDoubleSidePage;

    /**
     * Not final; setPageSubmit and setPageSubmitInfo perform the same write, and getPageSubmitInfo
     * reads it back.
     */
    public String pageSubmit;

    public final String startDate;

    public final String endDate;

    public final String subIsClose;

    public final String subIsTeaching;

    public final String subIsWrongNote;

    public final String tipCount;

    /**
     * First of five fields (explVod, textAnswer, qImage, answerImg, answerSheet) that the full
     * constructor does not null-check, so null is a legal value. The mask constructor passes null
     * for each of them unless its bit is set, and equals and hashCode are written to cope with
     * that.
     */
    public final String explVod;

    public final String textAnswer;

    public final String qImage;

    public final String answerImg;

    public final String answerSheet;

    public final String subProblemGrade;

    public final String category;

    public final String comDiv;

    public final String subComIsmain;

    public final String isComplexCom;

    public final String comIsmain;

    public final String arTeachersPick;

    public final String arSubmitData;

    public final long arComId;

    public final String arSubmitYn;

    public final String arSocialShare;

    public final String qType;

    /**
     * Takes every field in declaration order and stores each argument as given. Every String
     * argument except the five media fields from explVod to answerSheet must be non-null.
     */
    public LessonPage(long stdId, long semId, 
                      String lvCd, long gSeq,
                      long comId, long subComId,
                      String assignment, String assignmentValue,
                      String lastGrade, String esdtlGroupValue,
                      String subSubmitYn, String subSubmitDate,
                      String subSubmitSeq, long subOrderSeq,
                      String subComNm, String subComType,
                      long subComOrder, long pageLp,
                      long penPageIndex, String pageOrderSeq,
                      String pageStudyTime, String subProblemCnt,
                      String isDoubleSidePage, String pageSubmit,
                      String startDate, String endDate,
                      String subIsClose, String subIsTeaching,
                      String subIsWrongNote, String tipCount,
                      String explVod, String textAnswer,
                      String qImage, String answerImg,
                      String answerSheet, String subProblemGrade,
                      String category, String comDiv,
                      String subComIsmain, String isComplexCom,
                      String comIsmain, String arTeachersPick,
                      String arSubmitData, long arComId,
                      String arSubmitYn, String arSocialShare,
                      String qType) {

        // Kotlin's checkNotNullParameter throws when its argument is null, naming it by the
        // snake_case label given here, so an error mentions lv_cd rather than lvCd. All checks run
        // before any field is assigned, so a bad argument stops construction before any state is
        // stored.
        Intrinsics.checkNotNullParameter(lvCd, "lv_cd");
        Intrinsics.checkNotNullParameter(assignment, "assignment");
        Intrinsics.checkNotNullParameter(assignmentValue, "assignment_value");
        Intrinsics.checkNotNullParameter(lastGrade, "last_grade");
        Intrinsics.checkNotNullParameter(esdtlGroupValue, "esdtl_group_value");
        Intrinsics.checkNotNullParameter(subSubmitYn, "sub_submit_yn");
        Intrinsics.checkNotNullParameter(subSubmitDate, "sub_submit_date");
        Intrinsics.checkNotNullParameter(subSubmitSeq, "sub_submit_seq");
        Intrinsics.checkNotNullParameter(subComNm, "sub_com_nm");
        Intrinsics.checkNotNullParameter(subComType, "sub_com_type");
        Intrinsics.checkNotNullParameter(pageOrderSeq, "page_order_seq");
        Intrinsics.checkNotNullParameter(pageStudyTime, "page_study_time");
        Intrinsics.checkNotNullParameter(subProblemCnt, "sub_problem_cnt");
        Intrinsics.checkNotNullParameter(isDoubleSidePage, "is_double_side_page");
        Intrinsics.checkNotNullParameter(pageSubmit, "page_submit");
        Intrinsics.checkNotNullParameter(startDate, "start_date");
        Intrinsics.checkNotNullParameter(endDate, "end_date");
        Intrinsics.checkNotNullParameter(subIsClose, "sub_is_close");
        Intrinsics.checkNotNullParameter(subIsTeaching, "sub_is_teaching");
        Intrinsics.checkNotNullParameter(subIsWrongNote, "sub_is_wrong_note");
        Intrinsics.checkNotNullParameter(tipCount, "tip_count");
        Intrinsics.checkNotNullParameter(explVod, "expl_vod");
        Intrinsics.checkNotNullParameter(textAnswer, "text_answer");
        Intrinsics.checkNotNullParameter(qImage, "q_image");
        Intrinsics.checkNotNullParameter(answerImg, "answer_img");
        Intrinsics.checkNotNullParameter(answerSheet, "answer_sheet");
        Intrinsics.checkNotNullParameter(subProblemGrade, "sub_problem_grade");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(comDiv, "com_div");
        Intrinsics.checkNotNullParameter(subComIsmain, "sub_com_ismain");
        Intrinsics.checkNotNullParameter(isComplexCom, "is_complex_com");
        Intrinsics.checkNotNullParameter(comIsmain, "com_ismain");
        Intrinsics.checkNotNullParameter(arTeachersPick, "ar_teachers_pick");
        Intrinsics.checkNotNullParameter(arSubmitData, "ar_submit_data");
        Intrinsics.checkNotNullParameter(arSubmitYn, "ar_submit_yn");
        Intrinsics.checkNotNullParameter(arSocialShare, "ar_social_share");
        Intrinsics.checkNotNullParameter(qType, "q_type");

        this.stdId = stdId;
        this.semId = semId;
        this.lvCd = lvCd;
        this.gSeq = gSeq;
        this.comId = comId;
        this.subComId = subComId;
        this.assignment = assignment;
        this.assignmentValue = assignmentValue;
        this.lastGrade = lastGrade;
        this.esdtlGroupValue = esdtlGroupValue;
        this.subSubmitYn = subSubmitYn;
        this.subSubmitDate = subSubmitDate;
        this.subSubmitSeq = subSubmitSeq;
        this.subOrderSeq = subOrderSeq;
        this.subComNm = subComNm;
        this.subComType = subComType;
        this.subComOrder = subComOrder;
        this.pageLp = pageLp;
        this.penPageIndex = penPageIndex;
        this.pageOrderSeq = pageOrderSeq;
        this.pageStudyTime = pageStudyTime;
        this.subProblemCnt = subProblemCnt;
        this.isDoubleSidePage = isDoubleSidePage;
        this.pageSubmit = pageSubmit;
        this.startDate = startDate;
        this.endDate = endDate;
        this.subIsClose = subIsClose;
        this.subIsTeaching = subIsTeaching;
        this.subIsWrongNote = subIsWrongNote;
        this.tipCount = tipCount;
        this.explVod = explVod;
        this.textAnswer = textAnswer;
        this.qImage = qImage;
        this.answerImg = answerImg;
        this.answerSheet = answerSheet;
        this.subProblemGrade = subProblemGrade;
        this.category = category;
        this.comDiv = comDiv;
        this.subComIsmain = subComIsmain;
        this.isComplexCom = isComplexCom;
        this.comIsmain = comIsmain;
        this.arTeachersPick = arTeachersPick;
        this.arSubmitData = arSubmitData;
        this.arComId = arComId;
        this.arSubmitYn = arSubmitYn;
        this.arSocialShare = arSocialShare;
        this.qType = qType;
    }

    // Each set bit in the masks replaces the matching argument with its default (0L or "").
    // explVod, textAnswer, qImage, answerImg and answerSheet take no argument: they are "" when
    // their bit is set and null otherwise.
    public LessonPage(long stdId, long semId, String lvCd, long gSeq, long comId, long subComId,
                      String assignment, String assignmentValue, String lastGrade, String esdtlGroupValue,
                      String subSubmitYn, String subSubmitDate, String subSubmitSeq, long subOrderSeq,
                      String subComNm, String subComType, long subComOrder, long pageLp, long penPageIndex,
                      String pageOrderSeq, String pageStudyTime, String subProblemCnt, String isDoubleSidePage,
                      String pageSubmit, String startDate, String endDate, String subIsClose, String subIsTeaching,
                      String subIsWrongNote, String tipCount, String subProblemGrade, String category,
                      String comDiv, String subComIsmain, String isComplexCom, String comIsmain,
                      String arTeachersPick, String arSubmitData, long arComId, String arSubmitYn,
                      String arSocialShare, String qType, int defaultMask, int defaultMaskHigh) {
        // Bits follow the full constructor's parameter order. Bit 0 of defaultMask is stdId,
        // 0x20000000 (bit 29) is tipCount, bits 30 and 31 feed explVod and textAnswer, and
        // defaultMaskHigh bits 0 to 14 cover qImage through qType. For example, defaultMask 0x41
        // with defaultMaskHigh 0 yields stdId 0 and assignment "", keeps the other passed values
        // and leaves the five media fields null. Because 0x80000000 is the int sign bit, any
        // negative defaultMask makes textAnswer "". An argument whose bit is set may be null,
        // since it is replaced before the null checks run.
        this((defaultMask & 1) != 0 ? 0L : stdId,
                (defaultMask & 2) != 0 ? 0L : semId,
                (defaultMask & 4) != 0 ? "" : lvCd,
                (defaultMask & 8) != 0 ? 0L : gSeq,
                (defaultMask & 0x10) != 0 ? 0L : comId,
                (defaultMask & 0x20) != 0 ? 0L : subComId,
                (defaultMask & 0x40) != 0 ? "" : assignment,
                (defaultMask & 0x80) != 0 ? "" : assignmentValue,
                (defaultMask & 0x100) != 0 ? "" : lastGrade,
                (defaultMask & 0x200) != 0 ? "" : esdtlGroupValue,
                (defaultMask & 0x400) != 0 ? "" : subSubmitYn,
                (defaultMask & 0x800) != 0 ? "" : subSubmitDate,
                (defaultMask & 0x1000) != 0 ? "" : subSubmitSeq,
                (defaultMask & 0x2000) != 0 ? 0L : subOrderSeq,
                (defaultMask & 0x4000) != 0 ? "" : subComNm,
                (0x8000 & defaultMask) != 0 ? "" : subComType,
                (0x10000 & defaultMask) != 0 ? 0L : subComOrder,
                (0x20000 & defaultMask) != 0 ? 0L : pageLp,
                (0x40000 & defaultMask) != 0 ? 0L : penPageIndex,
                (0x80000 & defaultMask) != 0 ? "" : pageOrderSeq,
                (0x100000 & defaultMask) != 0 ? "" : pageStudyTime,
                (0x200000 & defaultMask) != 0 ? "" : subProblemCnt,
                (0x400000 & defaultMask) != 0 ? "" : isDoubleSidePage,
                (0x800000 & defaultMask) != 0 ? "" : pageSubmit,
                (0x1000000 & defaultMask) != 0 ? "" : startDate,
                (0x2000000 & defaultMask) != 0 ? "" : endDate,
                (0x4000000 & defaultMask) != 0 ? "" : subIsClose,
                (0x8000000 & defaultMask) != 0 ? "" : subIsTeaching,
                (0x10000000 & defaultMask) != 0 ? "" : subIsWrongNote,
                (0x20000000 & defaultMask) != 0 ? "" : tipCount,
                (0x40000000 & defaultMask) != 0 ? "" : null,
                (defaultMask & 0x80000000) != 0 ? "" : null,
                (defaultMaskHigh & 1) != 0 ? "" : null,
                (defaultMaskHigh & 2) != 0 ? "" : null,
                (defaultMaskHigh & 4) != 0 ? "" : null,
                (defaultMaskHigh & 8) != 0 ? "" : subProblemGrade,
                (defaultMaskHigh & 0x10) != 0 ? "" : category,
                (defaultMaskHigh & 0x20) != 0 ? "" : comDiv,
                (defaultMaskHigh & 0x40) != 0 ? "" : subComIsmain,
                (defaultMaskHigh & 0x80) != 0 ? "" : isComplexCom,
                (defaultMaskHigh & 0x100) != 0 ? "" : comIsmain,
                (defaultMaskHigh & 0x200) != 0 ? "" : arTeachersPick,
                (defaultMaskHigh & 0x400) != 0 ? "" : arSubmitData,
                (defaultMaskHigh & 0x800) != 0 ? 0L : arComId,
                (defaultMaskHigh & 0x1000) != 0 ? "" : arSubmitYn,
                (defaultMaskHigh & 0x2000) != 0 ? "" : arSocialShare,
                (defaultMaskHigh & 0x4000) != 0 ? "" : qType);
    }

    // 기본 생성자 (디폴트 값 처리 방식)
    public LessonPage() {
        // defaultMask -1 has all 32 bits set, and 32767 is 0x7FFF, bits 0 to 14 of
        // defaultMaskHigh, so every argument is replaced and the values listed here are ignored.
        // The result has every long field at 0 and every String field empty, including the five
        // media fields that would otherwise be null.
        this(0L, 0L, "", 0L, 0L, 0L, "", "", "", "", "", "", "", 0L, "", "", 0L, 0L, 0L, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0L, "", "", "", -1, 32767);
    }

    /**
     * Keeps the constructor's non-null rule for pageStudyTime; "<set-?>" is the label the
     * exception message shows for the argument. The other setters in this class have no such
     * check.
     */
    public void setPageStudyTime(String _info) {
        Intrinsics.checkNotNullParameter(_info, "<set-?>");
        this.pageStudyTime = _info;
    }

    @Override
    public String toString() {
        // Prints only part of the state: it leaves out assignmentValue, pageOrderSeq,
        // subProblemCnt, isDoubleSidePage, every field declared after pageSubmit, and fileInfo. So
        // two pages with identical output here can still be unequal. String values are wrapped in
        // single quotes, and a null prints as null.
        return "LessonPage(std_id=" + stdId + ", sem_id=" + semId + 
               ", lv_cd='" + lvCd + '\'' + 
               ", g_seq=" + gSeq + 
               ", com_id=" + comId + 
               ", sub_com_id=" + subComId + 
               ", assignment='" + assignment + '\'' + 
               ", last_grade='" + lastGrade + '\'' + 
               ", esdtl_group_value='" + esdtlGroupValue + '\'' + 
               ", sub_submit_yn='" + subSubmitYn + '\'' + 
               ", sub_submit_date='" + subSubmitDate + '\'' + 
               ", sub_submit_seq='" + subSubmitSeq + '\'' + 
               ", sub_order_seq=" + subOrderSeq + 
               ", sub_com_nm='" + subComNm + '\'' + 
               ", sub_com_type='" + subComType + '\'' + 
               ", sub_com_order=" + subComOrder + 
               ", page_lp=" + pageLp + 
               ", pen_page_index=" + penPageIndex + 
               ", page_study_time='" + pageStudyTime + '\'' + 
               ", page_submit='" + pageSubmit + '\'' + ')';
    }


    @Override
    public boolean equals(Object object) {
        // Identity returns true at once. Otherwise the argument must be a LessonPage (null fails
        // instanceof) and every constructor field must match. fileInfo is not compared.
        if (this != object) {
            if (object instanceof LessonPage) {
                LessonPage other = (LessonPage) object;
                // Longs compare with ==, and Strings with Intrinsics.areEqual, which treats two
                // nulls as equal and so handles the nullable media fields and any null stored by a
                // setter. The && chain stops at the first mismatch, and its field order matches
                // hashCode.
                if (this.stdId == other.stdId &&
                    this.semId == other.semId &&
                    Intrinsics.areEqual(lvCd, other.lvCd) &&
                    this.gSeq == other.gSeq &&
                    this.comId == other.comId &&
                    this.subComId == other.subComId &&
                    Intrinsics.areEqual(assignment, other.assignment) &&
                    Intrinsics.areEqual(assignmentValue, other.assignmentValue) &&
                    Intrinsics.areEqual(lastGrade, other.lastGrade) &&
                    Intrinsics.areEqual(esdtlGroupValue, other.esdtlGroupValue) &&
                    Intrinsics.areEqual(subSubmitYn, other.subSubmitYn) &&
                    Intrinsics.areEqual(subSubmitDate, other.subSubmitDate) && 
                    Intrinsics.areEqual(subSubmitSeq, other.subSubmitSeq) && 
                    this.subOrderSeq == other.subOrderSeq &&
                    Intrinsics.areEqual(subComNm, other.subComNm) &&
                    Intrinsics.areEqual(subComType, other.subComType) &&
                    this.subComOrder == other.subComOrder &&
                    this.pageLp == other.pageLp &&
                    this.penPageIndex == other.penPageIndex &&
                    Intrinsics.areEqual(pageOrderSeq, other.pageOrderSeq) &&
                    Intrinsics.areEqual(pageStudyTime, other.pageStudyTime) &&
                    Intrinsics.areEqual(subProblemCnt, other.subProblemCnt) &&
                    Intrinsics.areEqual(isDoubleSidePage, other.isDoubleSidePage) &&
                    Intrinsics.areEqual(pageSubmit, other.pageSubmit) &&
                    Intrinsics.areEqual(startDate, other.startDate) &&
                    Intrinsics.areEqual(endDate, other.endDate) &&
                    Intrinsics.areEqual(subIsClose, other.subIsClose) &&
                    Intrinsics.areEqual(subIsTeaching, other.subIsTeaching) &&
                    Intrinsics.areEqual(subIsWrongNote, other.subIsWrongNote) &&
                    Intrinsics.areEqual(tipCount, other.tipCount) &&
                    Intrinsics.areEqual(explVod, other.explVod) &&
                    Intrinsics.areEqual(textAnswer, other.textAnswer) &&
                    Intrinsics.areEqual(qImage, other.qImage) &&
                    Intrinsics.areEqual(answerImg, other.answerImg) &&
                    Intrinsics.areEqual(answerSheet, other.answerSheet) &&
                    Intrinsics.areEqual(subProblemGrade, other.subProblemGrade) &&
                    Intrinsics.areEqual(category, other.category) &&
                    Intrinsics.areEqual(comDiv, other.comDiv) &&
                    Intrinsics.areEqual(subComIsmain, other.subComIsmain) &&
                    Intrinsics.areEqual(isComplexCom, other.isComplexCom) &&
                    Intrinsics.areEqual(comIsmain, other.comIsmain) &&
                    Intrinsics.areEqual(arTeachersPick, other.arTeachersPick) &&
                    Intrinsics.areEqual(arSubmitData, other.arSubmitData) &&
                    this.arComId == other.arComId &&
                    Intrinsics.areEqual(arSubmitYn, other.arSubmitYn) &&
                    Intrinsics.areEqual(arSocialShare, other.arSocialShare) &&
                    Intrinsics.areEqual(qType, other.qType)) {
                    return true;
                }
                return false;
            }
            // Reached when the argument is null or not a LessonPage.
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        // The >>> operator binds tighter than ^, so each long is folded as x ^ (x >>> 32) before
        // the int cast, mixing its high and low halves. For stdId 5 this gives 5; for -1 it gives
        // 0, because 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF is 0xFFFFFFFF00000000, whose low 32
        // bits are zero.
        int result = (int) (stdId ^ stdId >>> 32);
        // Each step multiplies the running result by 31 before adding the next field, so field
        // order matters. Int overflow simply wraps around, which this scheme relies on.
        result = 31 * result + (int) (semId ^ semId >>> 32);
        // A null String adds 0 instead of throwing, which keeps hashCode consistent with areEqual
        // treating two nulls as equal.
        result = 31 * result + (lvCd != null ? lvCd.hashCode() : 0);
        result = 31 * result + (int) (gSeq ^ gSeq >>> 32);
        result = 31 * result + (int) (comId ^ comId >>> 32);
        result = 31 * result + (int) (subComId ^ subComId >>> 32);
        result = 31 * result + (assignment != null ? assignment.hashCode() : 0);
        result = 31 * result + (assignmentValue != null ? assignmentValue.hashCode() : 0);
        result = 31 * result + (lastGrade != null ? lastGrade.hashCode() : 0);
        result = 31 * result + (esdtlGroupValue != null ? esdtlGroupValue.hashCode() : 0);
        result = 31 * result + (subSubmitYn != null ? subSubmitYn.hashCode() : 0);
        result = 31 * result + (subSubmitDate != null ? subSubmitDate.hashCode() : 0);
        result = 31 * result + (subSubmitSeq != null ? subSubmitSeq.hashCode() : 0);
        result = 31 * result + (int) (subOrderSeq ^ subOrderSeq >>> 32);
        result = 31 * result + (subComNm != null ? subComNm.hashCode() : 0);
        result = 31 * result + (subComType != null ? subComType.hashCode() : 0);
        result = 31 * result + (int) (subComOrder ^ subComOrder >>> 32);
        result = 31 * result + (int) (pageLp ^ pageLp >>> 32);
        result = 31 * result + (int) (penPageIndex ^ penPageIndex >>> 32);
        result = 31 * result + (pageOrderSeq != null ? pageOrderSeq.hashCode() : 0);
        result = 31 * result + (pageStudyTime != null ? pageStudyTime.hashCode() : 0);
        result = 31 * result + (subProblemCnt != null ? subProblemCnt.hashCode() : 0);
        result = 31 * result + (isDoubleSidePage != null ? isDoubleSidePage.hashCode() : 0);
        result = 31 * result + (pageSubmit != null ? pageSubmit.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (subIsClose != null ? subIsClose.hashCode() : 0);
        result = 31 * result + (subIsTeaching != null ? subIsTeaching.hashCode() : 0);
        result = 31 * result + (subIsWrongNote != null ? subIsWrongNote.hashCode() : 0);
        result = 31 * result + (tipCount != null ? tipCount.hashCode() : 0);
        result = 31 * result + (explVod != null ? explVod.hashCode() : 0);
        result = 31 * result + (textAnswer != null ? textAnswer.hashCode() : 0);
        result = 31 * result + (qImage != null ? qImage.hashCode() : 0);
        result = 31 * result + (answerImg != null ? answerImg.hashCode() : 0);
        result = 31 * result + (answerSheet != null ? answerSheet.hashCode() : 0);
        result = 31 * result + (subProblemGrade != null ? subProblemGrade.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (comDiv != null ? comDiv.hashCode() : 0);
        result = 31 * result + (subComIsmain != null ? subComIsmain.hashCode() : 0);
        result = 31 * result + (isComplexCom != null ? isComplexCom.hashCode() : 0);
        result = 31 * result + (comIsmain != null ? comIsmain.hashCode() : 0);
        result = 31 * result + (arTeachersPick != null ? arTeachersPick.hashCode() : 0);
        result = 31 * result + (arSubmitData != null ? arSubmitData.hashCode() : 0);
        result = 31 * result + (int) (arComId ^ arComId >>> 32);
        result = 31 * result + (arSubmitYn != null ? arSubmitYn.hashCode() : 0);
        result = 31 * result + (arSocialShare != null ? arSocialShare.hashCode() : 0);
        result = 31 * result + (qType != null ? qType.hashCode() : 0);
        return result;
    }

    // 학습 시간 (초), 비어 있으면 0
    public String getStudyTime() { return pageStudyTime; }

    // 호출부가 쓰는 이름 (제출/제출 취소 코루틴)
    public String fileInfo = "";

    /**
     * Stores the value with no null check, unlike setPageStudyTime; setPageSubmitInfo performs the
     * same write.
     */
    public void setPageSubmit(String value) { this.pageSubmit = value; }

    /**
     * Writes the same field as setPortolioSaved, with no null check.
     */
    public void setSubSubmitYn(String value) { this.subSubmitYn = value; }

    /**
     * The only writer of subSubmitDate after construction; it accepts null.
     */
    public void setSubSubmitDate(String value) { this.subSubmitDate = value; }

    /**
     * Returns penPageIndex, not pageLp.
     */
    public long getPageIndex() { return penPageIndex; }

    /**
     * Reads pageSubmit under a second name, paired with setPageSubmitInfo.
     */
    public String getPageSubmitInfo() { return pageSubmit; }

    /**
     * Writes pageSubmit exactly as setPageSubmit does, so either name changes equals and hashCode
     * results.
     */
    public void setPageSubmitInfo(String value) { this.pageSubmit = value; }

    /**
     * Reads subSubmitYn under another name and returns the stored string as is, without parsing it
     * to a boolean.
     */
    public String getPortolioSaved() { return subSubmitYn; }

    /**
     * Writes subSubmitYn, the same field setSubSubmitYn writes, so it also changes equals and
     * hashCode results.
     */
    public void setPortolioSaved(String value) { this.subSubmitYn = value; }
}
