/*
 * Common model for a learning task: dates, status and extension enums, submission and grading
 * flags, content URLs and a pen image code. Subclasses add type-specific fields. comDivCode
 * derives a code from com_div or assignment. The pen getters parse penImageCode and fall back to 0
 * on bad input.
 */
package com.wellatro.cms.thinkingmeme.model

import app.common.AppLogger

open class ItemTask {


    var weekTitle: String = "" // 단원명
    var itemStatus: StatusValue = StatusValue.LOCK // LOCK, NEWOPEN, STUDYING, SUBMITTED, CLOSED, COMPLETED
    var itemExtensionStatus: ExtensionValue = ExtensionValue.NONE // NONE, GONE, LOCK, EXTENSION
    var isExtensionClick: Boolean = false // 연장 신청 여부

    // 연장 횟수
    var extensionTryCount: Long = 0           // 연장 횟수
    var extensionTryMax: Long = 0          // 최대 연장 횟수

    var pageSize: Int = 0
    var submitCount: Int = 0   // 제출 수

    // 날짜
    var startSubmitDate: String = ""   // 오픈
    var endSubmitDate: String = ""    // 마감
    var teacher_finish_date: String = ""

    // 종료일 경우
    var is_close: String = "0" // 1:종료, 0:진행중
    var is_teaching: String = "0"
    var is_project_teaching_done: String="0"
    var last_grade:String=""

    var com_div:String=""
    var assignment:String=""
    var top_cors_id: Long = 0



    /**
     * Maps com_div labels: "총정리" gives d, "마무리" gives e, and "총괄 평가" with or without the space
     * gives f; any other com_div returns assignment, so "" with assignment "a" gives "a".
     */
    val comDivCode:String
    get() {
        var comRet = assignment
        if(com_div=="총정리") comRet = "d"
        else if(com_div=="마무리") comRet = "e"
        else if(com_div=="총괄 평가" || com_div=="총괄평가") comRet = "f"
        return  comRet
    }


    var wrongNoteCount: Int = 0     // 오답 수
    var weekIndex: Int = -1   // 단원 기획 주차
    var content_url: String = ""      // json URL
    var pen_content_url: String = ""  // 펜 json url
    var sem_id: String = ""
    var lv_cd: String = ""
    var pen_code: String = ""

    // 형식: section_owner_note_page ("_" 구분)
    var penImageCode: String = ""

    // 템플릿 리스트 활용
    var game_seq: Long = 0
    var submit_yn: String = ""
    var topic_title: String = ""
    var is_teaching_request: String ="0"  // 0:선생님 미선택(신청 가능), 1:다른 선생님께 신청중(신청 가능),2: 신청을 담당선생님께 한경우(신청 불가능)-> 담당선생님 아닌경우 신청하기로 표시
    var com_id: String = ""
    var com_ismain: String = ""

    enum class ExtensionValue {
        NONE, GONE, LOCK, EXTENSION
    }

    enum class StatusValue {
        LOCK,
        NEWOPEN,
        STUDYING,
        SUBMITTED,
        CLOSED,
        COMPLETED
    }

    /**
     * Reads part 1, the owner: "3_12_7_45" gives 12. An empty, short or non-numeric code throws
     * inside the try, which logs the error and returns 0.
     */
    fun getOwnerId():Int{
        try {
            val strArray = penImageCode.split("_")
            if(strArray.size>0)
                return strArray[1].toInt()
        }catch (e:Exception){
            AppLogger.logUserInfo(e.toString())
        }
        return 0
    }

    /**
     * Reads part 3, the page: "3_12_7_45" gives 45, with the same fallback to 0.
     */
    fun getPenPageIndex():Int{
        try {
            val strArray = penImageCode.split("_")
            if(strArray.size>0)
                return strArray[3].toInt()
        }catch (e:Exception){
            AppLogger.logUserInfo(e.toString())
        }
        return 0
    }
    /**
     * Reads part 2, the note: the same example gives 7.
     */
    fun getNoteId():Int{
        try {
            val strArray = penImageCode.split("_")
            if(strArray.size>0)
                return strArray[2].toInt()
        }catch (e:Exception){
            AppLogger.logUserInfo(e.toString())
        }
        return 0
    }

    /**
     * Reads part 0, the section: the same example gives 3; "" fails toInt and returns 0.
     */
    fun getSectionId():Int{
        try {
            val strArray = penImageCode.split("_")
            if(strArray.size>0)
                return strArray[0].toInt()
        }catch (e:Exception){
            AppLogger.logUserInfo(e.toString())
        }
        return 0
    }

    /**
     * The getter JvmNames avoid clashing with the explicit getSectionId and related functions;
     * each read parses penImageCode again.
     */
    @get:JvmName("sectionIdValue") val sectionId: Int get() = getSectionId()
    @get:JvmName("ownerIdValue") val ownerId: Int get() = getOwnerId()
    @get:JvmName("noteIdValue") val noteId: Int get() = getNoteId()
    @get:JvmName("penPageIndexValue") val penPageIndex: Int get() = getPenPageIndex()
    /**
     * Read-only alias that returns topic_title.
     */
    val sem_title: String get() = topic_title

    /**
     * Renamed because the penImageCode property setter already owns the JVM name setPenImageCode.
     */
    @JvmName("assignPenImageCode")
    fun setPenImageCode(value: String) { penImageCode = value }
}
