/*
 * Stores one entry made of identifiers, order strings, server and local path and date strings, an
 * upload string and a failure count. The full constructor rejects null for every String argument,
 * and the no-arg constructor fills "0", "" or 0. equals and hashCode cover all twenty fields,
 * while toString prints only the leading identifiers. The accessors at the end expose several
 * fields under other names.
 */
package app.lesson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every field from assignment onward is not final, and all of them take part in equals and
 * hashCode. An instance must therefore not change while it is stored in a hash-based collection.
 */
public final class LessonTemporary {


    public final String deviceId;

    /**
     * A String here, where LessonPage stores stdId as a long; getUserId returns it.
     */
    public final String stdId;

    public final long semId;

    public final String lvCd;

    public final long gSeq;

    public final long mainComId;

    public final long subComId;

    /**
     * Public and not final; getComDiv returns this field.
     */
    public String assignment;

    public final String topCorsId;


            public String subOrderSeq;


        public String pageOrderSeq;


    public String orderSeqName;


    public long pageSeq;


    /**
     * getDataVersion returns this field.
     */
    public long penSeq;


    /**
     * setFileUrl writes this field and getFileUrl reads it. The constructor rejects null here, but
     * setFileUrl stores whatever it is given.
     */
    public String serverPenDataPath;


    public String localPenDataPath;


    public String serverCreateDate;


    public String localCreateDate;


    public String upload;


    public long uploadFailCount;

    public LessonTemporary(
            String deviceId,
            String stdId,
            long semId,
            String lvCd,
            long gSeq,
            long mainComId,
            long subComId,
            String assignment,
            String topCorsId,
            String subOrderSeq,
            String pageOrderSeq,
            String orderSeqName,
            long pageSeq,
            long penSeq,
            String serverPenDataPath,
            String localPenDataPath,
            String serverCreateDate,
            String localCreateDate,
            String upload,
            long uploadFailCount
    ) {
        // Each of the thirteen String arguments is checked with its snake_case label; the seven
        // long arguments cannot be null.
        Intrinsics.checkNotNullParameter(deviceId, "device_id");
        Intrinsics.checkNotNullParameter(stdId, "std_id");
        Intrinsics.checkNotNullParameter(lvCd, "lv_cd");
        Intrinsics.checkNotNullParameter(assignment, "assignment");
        Intrinsics.checkNotNullParameter(topCorsId, "top_cors_id");
        Intrinsics.checkNotNullParameter(subOrderSeq, "sub_order_seq");
        Intrinsics.checkNotNullParameter(pageOrderSeq, "page_order_seq");
        Intrinsics.checkNotNullParameter(orderSeqName, "order_seq_name");
        Intrinsics.checkNotNullParameter(serverPenDataPath, "server_pen_data_path");
        Intrinsics.checkNotNullParameter(localPenDataPath, "local_pen_data_path");
        Intrinsics.checkNotNullParameter(serverCreateDate, "server_create_date");
        Intrinsics.checkNotNullParameter(localCreateDate, "local_create_date");
        Intrinsics.checkNotNullParameter(upload, "upload");
        this.deviceId = deviceId;
        this.stdId = stdId;
        this.semId = semId;
        this.lvCd = lvCd;
        this.gSeq = gSeq;
        this.mainComId = mainComId;
        this.subComId = subComId;
        this.assignment = assignment;
        this.topCorsId = topCorsId;
        this.subOrderSeq = subOrderSeq;
        this.pageOrderSeq = pageOrderSeq;
        this.orderSeqName = orderSeqName;
        this.pageSeq = pageSeq;
        this.penSeq = penSeq;
        this.serverPenDataPath = serverPenDataPath;
        this.localPenDataPath = localPenDataPath;
        this.serverCreateDate = serverCreateDate;
        this.localCreateDate = localCreateDate;
        this.upload = upload;
        this.uploadFailCount = uploadFailCount;
    }

    /**
     * deviceId and stdId default to "0" while the other Strings default to "". So a default
     * instance does not equal one built with all-empty strings.
     */
    public LessonTemporary() {
        this(
                "0", "0", 0L, "", 0L, 0L, 0L, 
                "", "", "", "", "", 
                0L, 0L,
                "", "", "", 
                "", "", 0L
        );
    }

    @Override
    public String toString() {
        // Omits deviceId and every field declared after assignment. stdId is printed without
        // quotes even though it is a String.
        return "LessonTemporary(std_id=" + stdId + ", sem_id=" + semId + 
                ", lv_cd='" + lvCd + '\'' + 
                ", g_seq=" + gSeq + 
                ", main_com_id=" + mainComId + 
                ", sub_com_id=" + subComId + 
                ", assignment='" + assignment + '\'' + ')';
    }


    @Override
    public boolean equals(Object object) {
        // Returns true at once for the same object; otherwise it needs another LessonTemporary
        // whose twenty fields all match. Strings compare through null-safe Intrinsics.areEqual,
        // and longs compare with ==.
        if (this != object) {
            if (object instanceof LessonTemporary) {
                LessonTemporary other = (LessonTemporary) object;
                if (Intrinsics.areEqual(deviceId, other.deviceId) &&
                    Intrinsics.areEqual(stdId, other.stdId) &&
                    this.semId == other.semId &&
                    Intrinsics.areEqual(lvCd, other.lvCd) &&
                    this.gSeq == other.gSeq &&
                    this.mainComId == other.mainComId &&
                    this.subComId == other.subComId &&
                    Intrinsics.areEqual(assignment, other.assignment) &&
                    Intrinsics.areEqual(topCorsId, other.topCorsId) &&
                    Intrinsics.areEqual(subOrderSeq, other.subOrderSeq) &&
                    Intrinsics.areEqual(pageOrderSeq, other.pageOrderSeq) &&
                    Intrinsics.areEqual(orderSeqName, other.orderSeqName) &&           
                    pageSeq == other.pageSeq &&
                    penSeq == other.penSeq &&
                    Intrinsics.areEqual(serverPenDataPath, other.serverPenDataPath) &&
                    Intrinsics.areEqual(localPenDataPath, other.localPenDataPath) &&
                    Intrinsics.areEqual(serverCreateDate, other.serverCreateDate) &&
                    Intrinsics.areEqual(localCreateDate, other.localCreateDate) &&
                    Intrinsics.areEqual(upload, other.upload) &&
                    uploadFailCount == other.uploadFailCount) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from deviceId's String hash (0 when null) rather than from a long, following the
        // same field order as equals.
        int result = (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (stdId != null ? stdId.hashCode() : 0);
        // Folds the long as semId ^ (semId >>> 32). For 0x100000001 that is 0x100000000, whose int
        // cast is 0, so some distinct longs hash alike.
        result = 31 * result + (int) (semId ^ semId >>> 32);
        result = 31 * result + (lvCd != null ? lvCd.hashCode() : 0);
        result = 31 * result + (int) (gSeq ^ gSeq >>> 32);
        result = 31 * result + (int) (mainComId ^ mainComId >>> 32);
        result = 31 * result + (int) (subComId ^ subComId >>> 32);
        result = 31 * result + (assignment != null ? assignment.hashCode() : 0);
        result = 31 * result + (topCorsId != null ? topCorsId.hashCode() : 0);
        result = 31 * result + (subOrderSeq != null ? subOrderSeq.hashCode() : 0);
        result = 31 * result + (pageOrderSeq != null ? pageOrderSeq.hashCode() : 0);
        result = 31 * result + (orderSeqName != null ? orderSeqName.hashCode() : 0);
        result = 31 * result + (int) (pageSeq ^ pageSeq >>> 32);
        result = 31 * result + (int) (penSeq ^ penSeq >>> 32);
        result = 31 * result + (serverPenDataPath != null ? serverPenDataPath.hashCode() : 0);
        result = 31 * result + (localPenDataPath != null ? localPenDataPath.hashCode() : 0);
        result = 31 * result + (serverCreateDate != null ? serverCreateDate.hashCode() : 0);
        result = 31 * result + (localCreateDate != null ? localCreateDate.hashCode() : 0);
        result = 31 * result + (upload != null ? upload.hashCode() : 0);
        result = 31 * result + (int) (uploadFailCount ^ uploadFailCount >>> 32);
        return result;
    }

    // 설정 화면(SettingLayout)이 쓰는 이름
    public String getUserId() { return stdId; }
    /**
     * Returns lvCd under another name.
     */
    public String getLevelCode() { return lvCd; }
    /**
     * Returns subComId, not mainComId.
     */
    public long getComId() { return subComId; }
    /**
     * Returns the assignment field.
     */
    public String getComDiv() { return assignment; }
    /**
     * Returns the local path, localPenDataPath.
     */
    public String getFilePath() { return localPenDataPath; }
    /**
     * Returns the server path, serverPenDataPath.
     */
    public String getFileUrl() { return serverPenDataPath; }
    /**
     * Overwrites serverPenDataPath without a null check, which changes equals and hashCode.
     */
    public void setFileUrl(String fileUrl) { serverPenDataPath = fileUrl; }
    /**
     * Returns penSeq.
     */
    public long getDataVersion() { return penSeq; }
}
