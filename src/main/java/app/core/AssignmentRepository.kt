package app.core

import android.content.Context
import app.lesson.LessonPage
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import kr.dravevel.sdk.metadata.ContentMetadataCtrl
import java.io.File
import java.io.FileInputStream
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * 펜 콘텐츠(.nproj)의 페이지별 과제 정보 (원래 이름 ContentXml).
 * <book><code>노트 id</code><start_page>첫 페이지</start_page></book> 과
 * <page_item number=".." Assignment=".." Brand=".." Image=".." .../> 를 읽어 pages 에 담는다.
 * assignment 는 과제 값(a~f, com_div), pageTypeKey 는 과제 구분(d/e/f → a).
 */
class AssignmentRepository private constructor() {
    var pages: ArrayList<ContentPageItem> = ArrayList()
    private var folder: File? = null
    private var noteId = 0
    private var pageId = 0

    /** .nproj 파일을 읽어 pages 를 채우고 노트 id 를 돌려준다 */
    @Synchronized
    fun loadIndex(file: File): Int {
        val items = ArrayList<ContentPageItem>()
        val text = StringBuilder()
        var bookCode = 0
        var startPage = 0
        FileInputStream(file).use { input ->
            SAXParserFactory.newInstance().newSAXParser().parse(input, object : DefaultHandler() {
                override fun startElement(uri: String?, localName: String?, qName: String, attributes: Attributes) {
                    text.setLength(0)
                    if (!qName.equals("page_item", true)) return
                    val values = HashMap<String, String>()
                    for (i in 0 until attributes.length) values[attributes.getQName(i).lowercase()] = attributes.getValue(i)
                    val item = ContentPageItem()
                    item.pageId = values["number"]?.trim()?.toIntOrNull() ?: 0
                    item.assignment = values["assignment"] ?: ""
                    item.bgDisabled = values["bg_disabled"] ?: ""
                    item.brand = values["brand"] ?: ""
                    item.extra = values["extra"] ?: ""
                    item.image = values["image"] ?: ""
                    item.lp = values["lp"] ?: ""
                    item.lq = values["lq"] ?: ""
                    item.pageType = values["page_type"] ?: ""
                    item.question = values["question"] ?: ""
                    items.add(item)
                }

                override fun characters(ch: CharArray, start: Int, length: Int) {
                    text.append(ch, start, length)
                }

                override fun endElement(uri: String?, localName: String?, qName: String) {
                    if (qName.equals("code", true)) bookCode = text.toString().trim().toInt()
                    else if (qName.equals("start_page", true)) startPage = text.toString().trim().toInt()
                }
            })
        }
        for (item in items) {
            item.noteId = bookCode
            item.pageId += startPage
        }
        pages = items
        folder = file.parentFile
        return bookCode
    }

    /**
     * 내려받은 과제의 페이지(LessonPage)를 채운다: 컴포넌트(sub_com_order 순)마다 Content.xml 의 페이지(page_order_seq 순)를
     * .nproj 에서 이 과제 구분(Assignment)의 페이지(번호 순)와 차례로 짝짓고, 컴포넌트의 제출 데이터 중 그 페이지 것을 담는다. 학습 시간은 로컬 값을 둔다.
     * 채운 페이지 수를 돌려준다.
     */
    fun savePages(context: Context, lvCd: String, semId: String, assignment: String, gameSeq: String): Int {
        val dao = AppDatabase.getDatabase(context).getTemporaryDao()
        val userId = AppGlobals.user.user_id
        val old = dao.getLessonPages(userId, semId, lvCd, gameSeq, assignment)
        val penPages = pages.filter { it.pageTypeKey == assignment }.sortedBy { it.pageId }
        val contentPages = ContentMetadataCtrl.getInstance().pages.sortedBy { it.page_order_seq.toIntOrNull() ?: 0 }
        var count = 0
        for (c in AppDatabase.getDatabase(context).getPageDao().queryComponents(userId, semId, lvCd, gameSeq, assignment).sortedBy { it.sub_com_order }) {
            for (p in contentPages.filter { it.component_code == c.sub_com_id.toString() }) {
                val pen = penPages.getOrNull(count++) ?: return count - 1
                val order = p.page_order_seq ?: ""
                val submit = JsonArray()
                JsonParser.parseString(c.submit_data.ifEmpty { "[]" }).asJsonArray
                    .filter { it.asJsonObject.get("page_order_seq")?.asString == order }.forEach { submit.add(it) }
                val studyTime = old.firstOrNull { it.subComId == c.sub_com_id && it.pageOrderSeq == order }?.pageStudyTime ?: ""
                dao.insertLessonPage(LessonPage(userId.toLong(), semId.toLong(), lvCd, gameSeq.toLong(), c.com_id, c.sub_com_id, assignment,
                    c.com_div, c.last_grade, c.esdtl_group_value, c.sub_submit_yn, c.sub_submit_date, c.sub_submit_seq, c.sub_order_seq,
                    c.sub_com_nm, c.sub_com_type, c.sub_com_order, pen.lp?.toLongOrNull() ?: count.toLong(), pen.pageId.toLong(),
                    order, studyTime, p.q_max, "0", if (submit.size() > 0) submit.toString() else "", c.start_date, c.end_date,
                    c.sub_is_close, c.sub_is_teaching, c.sub_is_wrong_note, listOf(p.tip_url1, p.tip_url2, p.tip_url3).count { !it.isNullOrEmpty() }.toString(),
                    p.expl_vod, p.text_answer1, p.q_image, p.answer_img1, p.answer_sheet1, c.sub_problem_grade, p.component_group ?: "", c.com_div,
                    c.sub_com_ismain, c.is_complex_com, c.com_ismain, c.ar_teachers_pick, c.ar_submit_data, c.ar_com_id, c.ar_submit_yn,
                    c.ar_social_share, p.q_type))
            }
        }
        return count
    }

    fun setRetry(noteId: Int, pageId: Int) {
        this.noteId = noteId
        this.pageId = pageId
    }

    private fun find(noteId: Int, pageId: Int): ContentPageItem? =
        pages.firstOrNull { it.noteId == noteId && it.pageId == pageId }

    /** 과제 구분 (a/b/c) */
    fun findAssignment(noteId: Int, pageId: Int): String = find(noteId, pageId)?.pageTypeKey ?: ""

    /** 과제 값 (a~f) */
    fun findAssignmentValue(noteId: Int, pageId: Int): String = find(noteId, pageId)?.assignment ?: ""

    fun getAssignmentCode(noteId: Int, pageId: Int): String = findAssignment(noteId, pageId)

    fun getPageCode(noteId: Int, pageId: Int): String = findAssignment(noteId, pageId)

    fun getAssignmentValue(noteId: Int, pageId: Int): String = findAssignmentValue(noteId, pageId)

    fun getAssignmentXml(noteId: Int, pageId: Int): String = findAssignmentValue(noteId, pageId)

    /** 페이지 배경 이미지 경로 (.nproj 폴더의 Image, 확장자 없이) */
    fun getImageFilePath(noteId: Int, pageId: Int): String {
        val image = find(noteId, pageId)?.image ?: ""
        return if (image.isEmpty()) "" else File(folder, image).path
    }

    // NoteInitDataContinuation 은 페이지 번호를 Long 으로 넘긴다
    fun getPageCode(noteId: Int, pageId: Long): String = getPageCode(noteId, pageId.toInt())

    companion object {
        private var instance: AssignmentRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AssignmentRepository {
            if (instance == null) instance = AssignmentRepository()
            return instance!!
        }
    }
}
