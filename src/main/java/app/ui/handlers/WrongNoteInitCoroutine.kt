/*
 * Builds the wrong-note list for the activity. On the activity's dispatcher, it first reads the
 * lesson content for the current user, semester, level code, level and main component to fill
 * submitYn and teachingRequest. It then reads the lesson pages and turns each one into an
 * ItemContentWrongNote appended to activity.wrongNotes. Once that work is awaited, it refreshes
 * the screen and attaches the back and submit click listeners.
 */
package app.ui.handlers

import android.view.View
import android.widget.LinearLayout
import app.common.AppLogger
import app.core.AppGlobals
import app.lesson.LessonContent
import app.lesson.LessonPage
import app.lesson.db.LessonContentDaoImpl
import app.lesson.db.LessonPageDaoImpl
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity
import com.wellatro.cms.thinkingmeme.model.ItemContentWrongNote
import com.wellatro.cms.thinkingmeme.model.*
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * levelRef supplies the level used in both queries, and penRef holds an optional pen code copied
 * onto every item.
 */
class WrongNoteInitCoroutine(
    private val activity: WrongNoteListActivity,
    private val levelRef: Ref.LongRef,
    private val penRef: Ref.ObjectRef<*>
) {
    suspend fun run(scope: CoroutineScope) {
        // The block starts on the dispatcher and is awaited right away, so run suspends until
        // every page is converted.
        val deferred = scope.async(activity.dispatcher) {
            // Any failure in this first lookup is swallowed so page loading still proceeds.
            try {
                val componentDao = activity.database.getComponentDao()
                val lessonListContent: ArrayList<LessonContent> = (componentDao as LessonContentDaoImpl)
                    .findLessonContentsByGroup(
                        AppGlobals.user.getUser_id(),
                        AppGlobals.userLevelData.getSem_id().toString(),
                        AppGlobals.userLevelData.getLv_cd(),
                        levelRef.element.toString(),
                        activity.mainComId,
                        "c"
                    ) as ArrayList<LessonContent>

                // Only exactly one matching row is used, and fields are overwritten only while
                // they still hold "N" or "0".
                if (lessonListContent.size == 1) {
                    if (activity.submitYn == "N") {
                        activity.submitYn = lessonListContent[0].submitYn
                    }
                    if (activity.teachingRequest == "0") {
                        activity.teachingRequest = lessonListContent[0].isTeachingRequest
                    }
                }
            } catch (e: Exception) {
                // Ignore
            }

            // This second lookup is not guarded, so an exception here propagates out of await and
            // the UI steps below are skipped.
            val lessonList = activity.database.getTemporaryDao() as LessonPageDaoImpl
            val pageDataList: ArrayList<LessonPage> = (lessonList.getLessonPages(
                AppGlobals.user.getUser_id(),
                AppGlobals.userLevelData.getSem_id().toString(),
                AppGlobals.userLevelData.getLv_cd(),
                levelRef.element.toString(),
                "c"
            ) as ArrayList<LessonPage>)

            AppLogger.logInfo("lessonList size : " + pageDataList.size)
            for (pageData in pageDataList) {
                AppLogger.logInfo("sub_is_wrong_note : " + pageData.subIsWrongNote + "   " + pageData.subComNm)
                val itemContentWrongNote = ItemContentWrongNote()
                val submitInfoList = activity.parseSubmitInfo(pageData.pageSubmit)
                // Any submit entry at all marks the item SUBMITTED.
                if (submitInfoList.size > 0) {
                    for (submitInfo in submitInfoList) {
                        AppLogger.logInfo("submitInfoList : " + submitInfo.getElement() + submitInfo.getElement_value())
                    }
                    itemContentWrongNote.setItemType(WrongNoteListActivity.SubmitState.SUBMITTED)
                } else {
                    itemContentWrongNote.setItemType(WrongNoteListActivity.SubmitState.NEED_SUBMIT)
                }
                itemContentWrongNote.setContentTypeLabel(pageData.subComNm)

                // A numeric grade is rounded to one decimal and a trailing ".0" is dropped, so
                // "7.25" gives 72.5, then 73, then 7.3, and "8" gives "8". A blank grade leaves
                // the label empty.
                var grade = pageData.subProblemGrade
                var point: String? = ""
                try {
                    if (grade.trim().isNotEmpty()) {
                        point = ((grade.toFloat() * 10).roundToInt() / 10.0).toString().replace(".0", "")
                    }
                } catch (e: Exception) {
                    // A non-numeric grade is shown as-is, except "N/A", which becomes "-".
                    if (grade == "N/A") {
                        grade = "-"
                    }
                    point = grade
                    AppLogger.logUserInfo(e.toString())
                }
                itemContentWrongNote.setContentPointLabel(point)

                val penCode = penRef.element
                // The pen code is set only when present and is cast to String.
                if (penCode != null) {
                    itemContentWrongNote.setPenCode(penCode as String)
                }
                itemContentWrongNote.setData(pageData)
                itemContentWrongNote.setTop_cors_id(AppGlobals.userLevelData.getTop_cors_id().toString())
                activity.wrongNotes.add(itemContentWrongNote)
            }
            // The deferred's value is not read, and await serves only to wait and to surface
            // exceptions.
            true
        }
        deferred.await()

        // The screen updates only after all items are added to wrongNotes.
        WrongNoteListActivity.updateScreen(activity)
        (activity.findViewById<View>(R.id.layout_wrong_note_back) as LinearLayout).setOnClickListener(WrongNoteCloseListener(activity))
        (activity.findViewById<View>(R.id.submit_completed) as DelayButton).setOnClickListener(WrongNoteSubmitListener(activity))
    }
}
