package app.lesson;

// UserLevel 테이블의 한 행 (학생의 학기/레벨 정보)
public final class UserLevel {
    public final long stdId;
    public final long semId;
    public final String semEngNm;
    public final String semPos;
    public final long topCorsId;
    public final String prog;
    public final String lvCd;
    public final String lvNm;
    public final long clsId;
    public final String clsName;
    public final String cstdStatus;
    public final String cstdStartdate;
    public final String brchSchlType;
    public final String isActiveClass;
    public final String brchId;

    public UserLevel(long stdId, long semId, String semEngNm, String semPos, long topCorsId, String prog, String lvCd,
                     String lvNm, long clsId, String clsName, String cstdStatus, String cstdStartdate,
                     String brchSchlType, String isActiveClass, String brchId) {
        this.stdId = stdId;
        this.semId = semId;
        this.semEngNm = semEngNm;
        this.semPos = semPos;
        this.topCorsId = topCorsId;
        this.prog = prog;
        this.lvCd = lvCd;
        this.lvNm = lvNm;
        this.clsId = clsId;
        this.clsName = clsName;
        this.cstdStatus = cstdStatus;
        this.cstdStartdate = cstdStartdate;
        this.brchSchlType = brchSchlType;
        this.isActiveClass = isActiveClass;
        this.brchId = brchId;
    }
}
