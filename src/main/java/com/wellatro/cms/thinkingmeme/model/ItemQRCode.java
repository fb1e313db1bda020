package com.wellatro.cms.thinkingmeme.model;

/**
 * Holds the fields read from a scanned QR code as strings. Every field defaults to "" rather than
 * null.
 */
public class ItemQRCode {
    public String token = "";      // 토큰
    public String semid = "";      // 학생_과정 아이디
    public String lvcd = "";       // 레벨코드
    public String gseq = "";      // 과정 시퀀스
    public String comid = "";      // 컴포넌트 아이디(메인)
    public String subcomid = "";   // 서브 컴포넌트 아이디
        private String assignment = "";

        public void setAssignment(String val) {
            assignment = val;
        }

        // d, e, f 과제 유형은 a로 반환
        public String getAssignment() {
            if(assignment == null) {
                assignment = "";
            }

            if(assignment.equalsIgnoreCase("d")
                    || assignment.equalsIgnoreCase("e")
                    || assignment.equalsIgnoreCase("f")) {
                return "a";
            }
            return assignment;
        }

        public String brand = "";      // 브랜드 아이디
        public String stdId = "";      // 학생 아이디
        public String pageIndex = "";
        public String type = "";       // QR 타입

    /**
     * Resets every field, including the private assignment, so one instance can be reused between
     * scans.
     */
    public void clear() {
        token = "";      // 토큰
        semid = "";      // 학생_과정 아이디
        lvcd = "";       // 레벨코드
        gseq = "";      // 과정 시퀀스
        comid = "";      // 컴포넌트 아이디(메인)
        subcomid = "";   // 서브 컴포넌트 아이디
        assignment = "";
        brand = "";      // 브랜드 아이디
        stdId = "";      // 학생 아이디
        pageIndex = "";
        type = "";       // QR 타입
    }
}
