package app.home.pager

import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity

/** 오답노트 목록 항목 표시 종류 (WrongNoteListActivity.SubmitState 값으로 비교) */
object ItemContentViewType {
    /** 제출필요 */
    @JvmField val NORMAL = WrongNoteListActivity.SubmitState.NEED_SUBMIT
    /** 제출완료 */
    @JvmField val SUBMITTED = WrongNoteListActivity.SubmitState.SUBMITTED
}
