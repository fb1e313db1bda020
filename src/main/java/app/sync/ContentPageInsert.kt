package app.sync

import app.common.AppConfigHelper
import app.core.AppGlobals
import app.core.AssignmentRepository
import app.lesson.LessonPage
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * insertPage : 내려받은 레슨 컨텐츠로 LessonPage 를 만든다. Content.xml 의 ComponentInfo(component_code = sub_com_id) 아래
 * PageInfo 하나가 한 페이지이고, 펜 페이지 번호는 컨텐츠의 페이지 순서대로 .nproj 의 page_item(AssignmentRepository) 에 대응한다.
 * 제출 정보(page_submit)는 서브 컴포넌트의 submit_data 중 page_order_seq 가 같은 것. 이미 있는 페이지(로컬 제출 정보)는 두고, 페이지가 있으면 true.
 */
fun Synchronizer.insertContentPages(lvCd: String, semId: String, assignment: String, gameSeq: String): Boolean {
    val db = AppDatabase.getDatabase(context)
    val stdId = AppGlobals.user.user_id
    val lesson = db.getComponentDao().findLessonContentsByLevel(stdId, semId, lvCd)
        .firstOrNull { it.g_seq.toString() == gameSeq && it.assignment == assignment } ?: return false
    if (db.getTemporaryDao().getLessonPages(stdId, semId, lvCd, gameSeq, assignment).isNotEmpty()) return true
    val components = db.getPageDao().findLessonComponents(stdId, semId, lvCd, gameSeq, assignment)
    val noteId = lesson.pen_code.split("_").getOrNull(2)?.toIntOrNull() ?: 0
    val penPages = AssignmentRepository.getInstance().pages.filter { it.noteId == noteId }
    val xml = File(AppConfigHelper.getContentPath(AppGlobals.getSelectedBrand(context), stdId, semId, lvCd, gameSeq.toLong()), "Content.xml")
    if (!xml.exists()) return false
    var index = 0
    val infos = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getElementsByTagName("PageInfo")
    for (i in 0 until infos.length) {
        val info = infos.item(i) as Element
        val c = components.firstOrNull { it.sub_com_id.toString() == (info.parentNode.parentNode as Element).getAttribute("component_code") } ?: continue
        fun tag(name: String) = info.getElementsByTagName(name).item(0)?.textContent ?: ""
        val order = info.getAttribute("page_order_seq")
        val submit = JsonParser.parseString(c.submit_data.ifEmpty { "[]" }).asJsonArray.filter { it.asJsonObject.get("page_order_seq")?.asString == order }
        db.getTemporaryDao().insertLessonPage(LessonPage(stdId.toLong(), semId.toLong(), lvCd, lesson.g_seq, lesson.com_id, c.sub_com_id, assignment,
            c.com_div, c.last_grade, c.esdtl_group_value, c.sub_submit_yn, c.sub_submit_date, c.sub_submit_seq, c.sub_order_seq, c.sub_com_nm,
            c.sub_com_type, c.sub_com_order, order.toLongOrNull() ?: 0L, penPages.getOrNull(index++)?.pageId?.toLong() ?: 0L, order, "0",
            tag("q_max"), "0", if (submit.isEmpty()) "" else Gson().toJson(submit), c.start_date, c.end_date, c.sub_is_close, c.sub_is_teaching,
            c.sub_is_wrong_note, "0", tag("expl_vod"), tag("text_answer1"), tag("q_image"), tag("answer_img1"), tag("answer_sheet1"),
            c.sub_problem_grade, tag("theme"), c.com_div, c.sub_com_ismain, c.is_complex_com, c.com_ismain, c.ar_teachers_pick, c.ar_submit_data,
            c.ar_com_id, c.ar_submit_yn, c.ar_social_share, tag("q_type")))
    }
    return index > 0
}
