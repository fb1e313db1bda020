/*
 * Wraps one lesson page for screen and submission code: a LessonPage (lessonComponent) holding
 * page and sub-component fields, and a LessonContent holding lesson-level fields, plus identifiers
 * copied in by the constructor. Most getters null-check one of the two objects and fall back to a
 * fixed default such as "", "0", "-" or 0L when that object is absent. Submission state is read
 * through isSubmited, isTestSubmited, isSubmitCompleted and isArSubmitCompleted, and written back
 * into LessonContent by the two setSubmit methods. The pen and image file name pairs keep a
 * caller-supplied name and substitute a fixed default name when it is empty.
 */
package com.wellatro.cms.thinkingmeme.model;

import app.core.AssignmentRepository;

import app.lesson.LessonContent;
import app.lesson.LessonPage;

public class ItemPageComponent {
    /**
     * Public flags left for callers to set; the no-argument constructor resets them to false.
     */
    public boolean isSubmit = false, isEditSmartPenData = false, isSubmitType = false;
    public String user_id, actCode, brch_id;
    public int sectionId = 0, noteId = 0, ownerId = 0;
    public Long  sem_id, top_cors_id;
    public String lv_cd;    // 레벨 정보
    /**
     * Both parts are created eagerly, but the full constructor replaces them with whatever it is
     * given, possibly null, which is why the getters still null-check them.
     */
    public LessonPage lessonComponent = new LessonPage();
    public LessonContent lessonContent = new LessonContent();

    /**
     * Copies each argument into a field; note the parameter order (section, owner, note) differs
     * from the field order, and the lesson content comes before the lesson page.
     */
    public ItemPageComponent(int _sectionId, int _ownerId, int _noteId, Long _semId, Long _topCorsId, String _lvCd, String _userId, String _branchId, String _lActcode, LessonContent _lessonContent, LessonPage _lessonComponent) {
        sectionId = _sectionId;
        noteId = _noteId;
        ownerId = _ownerId;
        sem_id = _semId;
        top_cors_id = _topCorsId;
        lv_cd = _lvCd;
        user_id = _userId;
        actCode = _lActcode;
        brch_id = _branchId;
        lessonComponent = _lessonComponent;
        lessonContent = _lessonContent;
    }

    /**
     * Resets flags and counters and installs a fresh LessonPage; lessonContent keeps its
     * initializer value, and the String and Long identifiers stay null.
     */
    public ItemPageComponent() {
        isSubmit = false;
        isEditSmartPenData = false;
        isSubmitType = false;
        sectionId = 0;
        noteId = 0;
        ownerId = 0;
        lessonComponent = new LessonPage();
    }

    public int getLessonPageId() {
        if (lessonComponent != null) {
            // pageLp is narrowed to int by the cast, so values that do not fit an int are not
            // preserved.
            return (int) lessonComponent.pageLp;
        }
        return 0;
    }

    public String getArSubmitData() {
        if (lessonComponent != null) {
            return lessonComponent.arSubmitData;
        }

        return "";
    }

    public String getStudyTime() {
        try {
            if (lessonComponent != null) {
                if (lessonComponent.pageStudyTime.length() > 0) {
                    // Parsing and re-stringifying normalizes the number, e.g. "042" becomes "42";
                    // text such as "12m" or " 5" throws, and a null pageStudyTime throws on
                    // length(), both caught so the method returns "0".
                    return "" + Integer.parseInt(lessonComponent.pageStudyTime);
                }
            }
        } catch (Exception ignored) {
        }

        return "0";
    }

    public String getPageSubmitData() {
        if (lessonComponent != null) {
            return lessonComponent.pageSubmit;
        }

        return "";
    }

    public String getAssignmentValue() {
        String assignmentValue = "";
        try {
            if (lessonComponent  != null) {
                assignmentValue = lessonComponent.assignmentValue;
            }

            // The page's own value wins; only when it is null or empty does the lookup go to
            // AssignmentRepository, keyed by noteId and the pen page index. An exception leaves
            // whatever value was set so far, which is null if the page held null and the lookup
            // threw.
            if (assignmentValue == null
                    || assignmentValue.length() == 0) {

                assignmentValue = AssignmentRepository.getInstance().getAssignmentValue(noteId, getPenPageId());
            }
        } catch (Exception ignored) {
        }

        return assignmentValue;
    }

    public int getPenPageId() {
        if (lessonComponent != null) {
            return (int) lessonComponent.penPageIndex;
        }
        return 0;
    }

    public Long getArComId() {
        if (lessonComponent != null) {
            // Checks lessonComponent but reads from lessonContent, so a null page yields 0L even
            // when the content has an ar_com_id.
            return (lessonContent != null ? lessonContent.ar_com_id : 0L);
        }
        return 0L;
    }

    public Long getComId() {
        if (lessonContent != null) {
            return lessonContent.getComId();
        }
        return 0L;
    }

    public Long getGameSeq() {
        if (lessonContent != null) {
            return lessonContent.getGSeq();
        }
        return 0L;
    }

    public Long getSemId() {
        if (lessonComponent != null) {
            return lessonComponent.semId;
        }
        return 0L;
    }

    public String getStartDate() {
        if (lessonComponent != null) {
            return lessonComponent.startDate;
        }
        return "";
    }

    public String getEndDate() {
        if (lessonComponent != null) {
            return lessonComponent.endDate;
        }
        return "";
    }

    public String getArSubmitDate() {
        if (lessonComponent != null) {
            return lessonComponent.subSubmitDate;
        }

        return "-";
    }

    public String getArSocialShare() {
        if (lessonComponent != null) {
            return lessonComponent.arSocialShare;
        }

        return "0";
    }

    public String getAssignment() {
        if (lessonContent != null) {
            return lessonContent.assignment;
        }

        return "";
    }

    public String getLvCode() {
        if (lessonComponent != null) {
            return lessonComponent.lvCd;
        }
        return "";
    }

    public Long getSubComId() {
        if (lessonComponent != null) return lessonComponent.subComId;

        return 0L;
    }

    public String getSubComName() {
        if (lessonComponent != null) return lessonComponent.subComNm;

        return "";
    }

    public String getSubComType() {
        if (lessonComponent != null) return lessonComponent.subComType;

        return "";
    }

    public String getWeekSeq() {
        // Concatenation with "" turns the order sequence into text.
        if (lessonContent != null) return "" + lessonContent.getOrderSeq();

        return "";
    }

    public String getSubOrderSeq() {
        if (lessonComponent != null) {
            return "" + lessonComponent.subOrderSeq;
        }
        return "";
    }

    public String getIsSubMainCom() {
        if (lessonComponent != null) return lessonComponent.subComIsmain;

        return "";
    }

    public String getCjrn_id() {
        if (lessonContent != null) return "" + lessonContent.getCjrnId();
        return "0";
    }

    public String isProjectTeachingDone() {
        if ((lessonContent != null)) {
            return lessonContent.getIsProjectTeachingDone();
        }

        return "0";
    }

    public String isClose() {
        if (lessonComponent != null) return lessonComponent.subIsClose;

        return "0";
    }

    public String getTopicTitle() {
        if (lessonContent != null) return lessonContent.getTopicTitle();

        return "";
    }

    public String getIsCompleteMainComId() {
        if (lessonComponent != null) return lessonComponent.comIsmain;

        return "0";
    }

    public String getIsComplexCom() {
        if (lessonComponent != null) return lessonComponent.isComplexCom;

        return "0";
    }

    public String getPageOrderSeq() {
        if (lessonComponent != null) return lessonComponent.pageOrderSeq;

        return "";
    }

    public boolean isTest() {
        try {
            // Compares comDiv against four fixed labels ignoring case; a null lessonComponent or
            // comDiv throws NullPointerException, which is caught and ends as false.
            return lessonComponent.comDiv.equalsIgnoreCase("마무리")
                    || lessonComponent.comDiv.equalsIgnoreCase("총괄평가")
                    || lessonComponent.comDiv.equalsIgnoreCase("총괄 평가")
                    || lessonComponent.comDiv.equalsIgnoreCase("총정리");
        } catch (Exception e) {

        }

        return false;
    }

    public boolean isSubmited() {
        try {
            if (lessonComponent != null) {
                // A page counts as submitted when subSubmitYn is "Y" or, failing that, when
                // isTestSubmited agrees; a null subSubmitYn throws before that second check and
                // ends as false.
                if (lessonComponent.subSubmitYn.equalsIgnoreCase("Y")) {
                    return true;
                } else if (isTestSubmited()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public boolean isTestSubmited() {
        try {
            if (lessonComponent != null) {
                // Only two of the four labels that isTest accepts are considered here.
                if (lessonComponent.comDiv.equalsIgnoreCase("마무리")
                        || lessonComponent.comDiv.equalsIgnoreCase("총정리")
                ) {
                    // Plain substring search in the raw pageSubmit text, not JSON parsing: when
                    // pageLp prints as 3, the fragment looked for is page_order_seq":"3".
                    if (lessonComponent.pageSubmit.contains("page_order_seq\":\"" + lessonComponent.pageLp + "\"")) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public boolean isArSubmitCompleted() {
        // trim lets a padded value such as " y " count as completed.
        if (lessonContent != null
                && lessonContent.getArSubmitYn().trim().equalsIgnoreCase("Y")) {
            return true;
        }

        return false;
    }

    public boolean isSubmitCompleted() {
        if (lessonContent != null) {
            // Assignment type C is judged by the teaching-request flag being "1"; every other type
            // by submitYn being "Y", both after trimming.
            if (lessonContent.assignment.toUpperCase().trim().equalsIgnoreCase("C")) {
                if(lessonContent != null
                        && lessonContent.getIsTeachingRequest().trim().equalsIgnoreCase("1")) {
                    return true;
                }
            } else if (lessonContent != null
                    && lessonContent.getSubmitYn().trim().equalsIgnoreCase("Y")) {
                return true;
            }
        }

        return false;
    }

    public void setSubmitCompleted(String isSubmited) {
        if (lessonContent != null) {
            lessonContent.setSubmitYn(isSubmited);
            // Both "Y" and "1" count as done and set the project-teaching flag to "1"; any other
            // value, e.g. "N" or "", sets "0". submitYn stores the raw argument unchanged.
            if (isSubmited.equalsIgnoreCase("Y")
                    || isSubmited.equalsIgnoreCase("1")) {
                lessonContent.setProjectTeachingDone("1");
            } else {
                lessonContent.setProjectTeachingDone("0");
            }
        }
    }

    public void setSubmitWrongNoteCompleted(String isWrongNote) {
        if (lessonContent != null) {
            lessonContent.setSubmitYn(isWrongNote);
            // Same mapping as setSubmitCompleted, but also mirrors the result into the
            // teaching-request flag, which isSubmitCompleted reads for type C assignments.
            if (isWrongNote.equalsIgnoreCase("Y")
                    || isWrongNote.equalsIgnoreCase("1")) {
                lessonContent.setProjectTeachingDone("1");
                lessonContent.setTeachingRequest("1");
            } else {
                lessonContent.setProjectTeachingDone("0");
                lessonContent.setTeachingRequest("0");
            }
        }
    }

    public String getPageTitle() {
        if (lessonComponent != null) return lessonComponent.subComNm;

        return "";
    }

    public boolean isSummativeEvaluation() {
        // True only when the content's comDiv is the first label isTest checks and the page's
        // assignmentValue is "f" in either case.
        if (lessonContent != null && lessonContent.getComDiv().equalsIgnoreCase("마무리")) {
            if (lessonComponent != null && lessonComponent.assignmentValue.equalsIgnoreCase("f")) {
                return true;
            }
        }

        return false;
    }
    //-------------------- SMART PEN DATA ----------------//
    private String fileNamePenDrawing;
    public void setFileNamePenDrawing(String fileName) {
        // An empty name is replaced by the default; a null argument throws on length().
        if(fileName.length() == 0) fileName = "pen_save.dat";
        fileNamePenDrawing = fileName;
    }
    public String getFileNamePenDrawing() {
        // The getter applies the same default, which also covers a name that was never set.
        if(fileNamePenDrawing != null && fileNamePenDrawing.length() > 0) {
            return fileNamePenDrawing;
        }
        return "pen_save.dat";
    }
    private String fileNameSubmitPenImage;
    public void setFileNameSubmitPenImage(String fileName) {
        if(fileName.length() == 0) fileName = "pen_save.jpg";
        fileNameSubmitPenImage = fileName;
    }
    public String getFileNameSubmitPenImage() {
        if(fileNameSubmitPenImage != null && fileNameSubmitPenImage.length() > 0) {
            return fileNameSubmitPenImage;
        }
        return "pen_save.jpg";
    }

    private String fileNameEditPenDrawing;
    public void setFileNameEditPenDrawing(String fileName) {
        if(fileName.length() == 0) fileName = "pen_save.dat";
        fileNameEditPenDrawing = fileName;
    }
    public String getFileNameEditPenDrawing() {
        if(fileNameEditPenDrawing != null && fileNameEditPenDrawing.length() > 0) {
            return fileNameEditPenDrawing;
        }
        // Unlike the other file names, the edit drawing has no default name: unset or empty yields
        // an empty string.
        return "";
    }
    private String fileNameSubmitImage;
    public void setFileNameSubmitImage(String fileName) {
        if(fileName.length() == 0) fileName = "image_save.jpg";
        fileNameSubmitImage = fileName;
    }
    public String getFileNameSubmitImage() {
        if(fileNameSubmitImage != null && fileNameSubmitImage.length() > 0) {
            return fileNameSubmitImage;
        }
        return "image_save.jpg";
    }

    // 활동 썸네일 이미지
    private String fileNameThumbnail;
    public void setFileNameThumbnail(String fileName) {
        if(fileName.length() == 0) fileName = "thumbnail.jpg";
        fileNameThumbnail = fileName;
    }
    public String getFileNameThumbnail() {
        if(fileNameThumbnail != null && fileNameThumbnail.length() > 0) {
            return fileNameThumbnail;
        }
        return "thumbnail.jpg";
    }

    /**
     * Public and also set through setDownTemporaryUrl; the getter turns null into an empty string.
     */
    public String downTemporaryUrl;
    public String getDownTemporaryUrl() {
        if(downTemporaryUrl != null) {
            return downTemporaryUrl;
        }
        return "";
    }
    public void setDownTemporaryUrl(String url) {
        downTemporaryUrl = url;
    }

    /**
     * Replaces a null page with a new empty one and keeps it, so the returned object is shared
     * with this instance and changes made through it show up in the other getters.
     */
    public LessonPage getLessonComponent(){
        if(lessonComponent == null) {
            lessonComponent = new LessonPage();
        }
        return lessonComponent;
    }
    /**
     * Same lazy creation for the content part, so later content-based getters see the new object
     * instead of falling back to their defaults.
     */
    public LessonContent getLessonContent(){
        if(lessonContent == null) {
            lessonContent = new LessonContent();
        }
        return lessonContent;
    }
}
