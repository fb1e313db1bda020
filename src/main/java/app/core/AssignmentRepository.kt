package app.core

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
