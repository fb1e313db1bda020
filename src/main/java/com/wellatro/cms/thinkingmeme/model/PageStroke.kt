package com.wellatro.cms.thinkingmeme.model

// 페이지 획 저장/불러오기용 (NoteView.saveStrokes / loadStrokes, Gson)
class PageStroke(
    var timeStamp: String,
    var sectionId: Int,
    var ownerId: Int,
    var noteId: Int,
    var pageId: Int,
    var color: String,
    var thickness: Int,
    var penMode: Int
) {
    var dots: List<PenDot> = ArrayList()
}
