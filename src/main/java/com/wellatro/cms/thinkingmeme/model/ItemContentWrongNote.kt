/*
 * Wraps one LessonPage and a pen code for an entry carrying WrongNoteListActivity's submit state,
 * using the same getter pattern as ItemContentProject plus wrong-note fields. Getters read from
 * data with fixed fallbacks. Submission status comes from parsing data.pageSubmit through
 * getLessonComponent and fromJson. Section, owner and note ids come from splitting penCode on
 * underscores. isCompleteMainComId is a member function here, and an extension property at the end
 * exposes it with property syntax; further extensions supply Java-style setters.
 */
package com.wellatro.cms.thinkingmeme.model

import android.content.Context
import app.core.PreferenceStore
import app.lesson.LessonPage
import app.ui.handlers.LogFormat
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import app.util.DateUtils

open class ItemContentWrongNote {
    /**
     * Stays non-null, because its setter maps a null argument to an empty string.
     */
    var contentPointLabel: String                                   = ""
    var itemType: WrongNoteListActivity.SubmitState                 = WrongNoteListActivity.SubmitState.NONE
    var data: LessonPage                                            = LessonPage()
    var penCode: String                                             = ""
    var contentTypeLabel: String                                    = ""
    var top_cors_id: String                                         = ""
    var imageInformation: String                                    = ""
    val pageSubmitYN: Boolean
        get() {
            return try {
                // True only when pageSubmit decodes to a non-empty list; getLessonComponent
                // already turns decoding errors into an empty list.
                if(data != null && getLessonComponent(data!!.pageSubmit).size > 0) true
                else false
            } catch (e: Exception) {
                false
            }
        }

    fun getLessonComponent(string: String):ArrayList<PageSubmitInfo>{
        try {
            // Empty input returns early without touching Gson; a malformed string or a failed cast
            // is caught and also gives an empty list.
            if (string.isNotEmpty()) {
                val type = object : TypeToken<ArrayList<PageSubmitInfo>>(){}.type
                return fromJson(string,type) as ArrayList<PageSubmitInfo>
            }
            else return ArrayList()
        }catch (e:Exception){
            return ArrayList()
        }

    }

    /** 본문을 다 풀었는지 여부 */
    @JvmName("getIsCompleteMainComId")
    fun isCompleteMainComId(): String {
        // Passes through only "0" or "1"; any other value, such as "2", is reported as "0".
        return if (data != null && (data!!.comIsmain == "1" || data!!.comIsmain == "0")) {
            data!!.comIsmain
        } else "0"
    }

    // 저장된 서버 시간과 end_date 를 비교해 과제 제출 기간인지 체크
    fun isStudyTime(context: Context, page: LessonPage): Boolean {
        val nowDate = DateUtils

        val dateStart = nowDate.parseDate(PreferenceStore.getInstance(context).getString("KEY_SERVER_TIME",""))
        val dateEnd = page.endDate
        // Returns the opposite of DateUtils.isAfter for the stored KEY_SERVER_TIME and the passed
        // page's endDate, not this object's data; the same stored value is read again for the log
        // line.
        val isStudy = nowDate.isAfter(dateStart,dateEnd)
        LogFormat.appendAndLog(StringBuilder("LessonPage server4 : ").append(PreferenceStore.getInstance(context).getString("KEY_SERVER_TIME","")).append(" end_date : "), dateEnd)
        return !isStudy
    }

    /** 페이지 제출용 lessonPage 시퀀스 */
    val pageLessonPageSeq: Int
        get() = if (data != null) data!!.pageLp.toInt() else 0

    /** 페이지 순서 */
    val pageOrderSeq: String
        get() = if (data != null) data!!.pageOrderSeq else ""

    //////////////////////////////////////////// 오답 ////////////////////////////////////////////
    val ownerId: Int
        get() {
            return try {
                // For "3_7_9", sectionId is 3, ownerId 7 and noteId 9. Missing parts raise an
                // index error and non-digits raise a parse error; both are caught and give 0.
                val splitStr = penCode.split("_")
                if (splitStr.isNotEmpty()) Integer.parseInt(splitStr[1]) else 0
            } catch (e: Exception) {
                0
            }
        }

    val sectionId: Int
        get() {
            return try {
                val splitStr = penCode.split("_")
                if (splitStr.isNotEmpty()) Integer.parseInt(splitStr[0]) else 0
            } catch (e: Exception) {
                0
            }
        }

    val noteId: Int
        get() {
            return try {
                val splitStr = penCode.split("_")
                if (splitStr.isNotEmpty()) Integer.parseInt(splitStr[2]) else 0
            } catch (e: Exception) {
                0
            }
        }
    val lvCode: String
        get() = if (data != null) data!!.lvCd.toString() else ""

    val semId: String
        get() = if (data != null) data!!.semId.toString() else "0"

    val penPageIndex: Int
        get() = if (data != null) data!!.penPageIndex.toInt() else 0

    val comId: String
        get() = if (data != null) data!!.comId.toString() else ""

    // 양면 페이지인지 체크 : true => 양면, false => 단면
    val isDoubleSidePage: Boolean
        get() = data!!.isDoubleSidePage == "1"
    //////////////////////////////////////////// 오답 //////////////////////////////////////////// END


    //////////////////////////////////////////// 서브컴 ////////////////////////////////////////////
    /** 오답 */
    val subComId: Long
        get() = if (data != null) data!!.subComId.toLong() else 0

    val gameSeq: String
        get() = if (data != null) data!!.gSeq.toString() else ""

    val assignment: String
        get() = if (data != null) data!!.assignment else ""

    val assignmentValue: String
        get() = if (data != null) data!!.assignmentValue else ""

    /**
     * Keeps the JVM getter named getIsComplexCom instead of the isComplexCom name Kotlin would
     * give an is-prefixed property.
     */
    @get:JvmName("getIsComplexCom")
    val isComplexCom: String
        get() = if (data != null) data!!.isComplexCom else ""

    /**
     * Compares after trimming and upper-casing, so "y " reads as submitted.
     */
    val subSubmitYN: Boolean
        get() = if (data != null) data!!.subSubmitYn.trim().uppercase() == "Y" else false

    /**
     * Returned as raw text, not turned into a flag as subSubmitYN is.
     */
    val isSubIsWrongNote: String
        get() = if (data != null) data!!.subIsWrongNote else "0"

    //////////////////////////////////////////// 서브컴 //////////////////////////////////////////// END


    open fun fromJson(jsonString: String, type: Type): Any {
        // Creates a fresh Gson for each call; because the method is open, a subclass can swap the
        // decoder used by getLessonComponent.
        val g = Gson()
        return g.fromJson(jsonString, type)
    }
}

// 호출부가 쓰는 자바식 setter
fun ItemContentWrongNote.setPenCode(value: String) { penCode = value }
fun ItemContentWrongNote.setTop_cors_id(value: String) { top_cors_id = value }
fun ItemContentWrongNote.setItemType(value: WrongNoteListActivity.SubmitState) { itemType = value }
fun ItemContentWrongNote.setContentTypeLabel(value: String) { contentTypeLabel = value }
fun ItemContentWrongNote.setContentPointLabel(value: String?) { contentPointLabel = value ?: "" }
fun ItemContentWrongNote.setData(value: LessonPage) { data = value }
/**
 * Gives Kotlin callers property syntax over the member function; it compiles to a static getter
 * that takes the object as its argument.
 */
val ItemContentWrongNote.isCompleteMainComId: String get() = isCompleteMainComId()
