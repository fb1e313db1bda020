/*
 * Rebuilds the main layout's task list from the lesson rows stored in the local database for the
 * current user, semester and level, then asks the layout to redraw. Each lesson is paired with its
 * progress counts from layout.getComponentCountData. Its status comes from itemStatusVerification,
 * and its assignment code picks which ItemTask subclass is filled in. The list is cleared before
 * the dispatcher switch, and updateTaskView runs only after the loop inside withContext has
 * finished or stopped on an error.
 */
package app.layout.actions

import app.common.AppLogger
import app.core.AppGlobals
import app.core.itemStatusVerification
import app.lesson.LessonContent
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import com.wellatro.cms.thinkingmeme.model.ItemMainProject
import com.wellatro.cms.thinkingmeme.model.ItemMathDiary
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.wellatro.cms.thinkingmeme.model.ItemWrongNote
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Suspends while the database work runs on layout.uiDispatcher, so it must be called from a
 * coroutine. tempData, componentCountData and contentStatus are shared across loop iterations
 * rather than scoped to each lesson.
 */
suspend fun setDataCoroutine(layout: MainLayout) {
    var tempData: ItemTask?
    var componentCountData: MainLayout.TaskProgress?

    var contentStatus: ItemTask.StatusValue
    AppLogger.logInfo("main_layout.setData 3")
    // Clearing runs on the caller's context before the switch to uiDispatcher. If allTasks is
    // null, this call and every later add are skipped by the safe calls.
    layout.allTasks?.clear()
    withContext(layout.uiDispatcher) {
        try {
            val dao = layout.database.entityDao()

            // The semester id is passed as a string and the level code as stored in
            // AppGlobals.userLevelData. These rows are the only source of tasks, so an empty
            // result leaves allTasks empty.
            val lessonList: List<LessonContent> = dao.findLessonContentsByLevel(AppGlobals.user.user_id, AppGlobals.userLevelData.sem_id.toString(), AppGlobals.userLevelData.lv_cd)

            for (data in lessonList) {
                componentCountData = layout.getComponentCountData(data)

                // A lesson whose progress data is null is dropped without being logged.
                componentCountData?.let { countData ->
                    when {
                        // Assignment codes map as follows: "a" to ItemMainProject, "b" to
                        // ItemMathDiary and "c" to ItemWrongNote, and any other code falls to the
                        // empty else branch. For example, rows with codes "a", "x", "c" yield two
                        // items, added in query order.
                        data.assignment == "a" -> {
                            tempData = ItemMainProject()
                            tempData?.weekIndex = data.orderSeq.toInt()
                            tempData?.weekTitle = data.topicTitle

                            // runBlocking holds the uiDispatcher thread until the status check
                            // returns, so the item is fully filled in before it is added.
                            contentStatus = runBlocking { itemStatusVerification(layout.mContext, data, countData) }
                            tempData?.itemStatus = contentStatus
                            // submitCount takes the progress total and pageSize takes the progress
                            // count, and the other two branches repeat the same mapping.
                            tempData?.submitCount = countData.total
                            tempData?.pageSize = countData.count
                            tempData?.pen_code = data.penCode
                            tempData?.content_url = data.contentUrl
                            tempData?.pen_content_url = data.penContentUrl
                            tempData?.lv_cd = data.lvCd
                            tempData?.sem_id = data.semId.toString()
                            tempData?.game_seq = data.gSeq


                            tempData?.startSubmitDate = data.startDate
                            tempData?.endSubmitDate = data.endDate
                            tempData?.assignment = "a"
                            tempData?.com_div = countData.name
                            tempData?.teacher_finish_date = data.teacherFinishDate
                            tempData?.is_close = data.isClose

                            tempData?.is_teaching = data.isTeaching
                            tempData?.is_teaching_request = data.isTeachingRequest
                            tempData?.last_grade = data.lastGrade

                            tempData?.submit_yn = data.submitYn

                            tempData?.topic_title = data.topicTitle
                            tempData?.com_id = data.comId.toString()
                            // Only main-project items get the extension status and the current and
                            // maximum extension counts; the math-diary and wrong-note branches do
                            // not set these fields.
                            tempData?.itemExtensionStatus =
                                checkExtensionStatus(data,
                                                layout.mContext) //기간 연장 상태를 구하는 함수

                            tempData?.extensionTryMax =
                                data.maxTermExtend //기간 연장 상태 결과, 현재 연장 가능 횟수, 최대 연장 가능 횟수를 Item에 저장한다.
                            tempData?.extensionTryCount = data.tryTermExtend
                            tempData?.com_ismain = data.comIsmain
                            tempData?.top_cors_id =
                                AppGlobals.userLevelData.top_cors_id
                            // tempData was just assigned a new instance, so the !! cannot fail
                            // here.
                            layout.allTasks?.add(tempData!!)

                        }
                        data.assignment == "b" -> {
                            tempData = ItemMathDiary()
                            tempData?.weekIndex = data.orderSeq.toInt()
                            tempData?.weekTitle = data.topicTitle

                            contentStatus = runBlocking { itemStatusVerification(layout.mContext, data, countData) }
                            tempData?.itemStatus = contentStatus
                            tempData?.submitCount = countData.total
                            tempData?.pageSize = countData.count
                            tempData?.pen_code = data.penCode
                            tempData?.content_url = data.contentUrl
                            tempData?.pen_content_url = data.penContentUrl
                            tempData?.lv_cd = data.lvCd
                            tempData?.sem_id = data.semId.toString()
                            tempData?.game_seq = data.gSeq
                            tempData?.com_div = countData.name
                            tempData?.assignment = "b"
                            tempData?.teacher_finish_date = data.teacherFinishDate
                            tempData?.is_close = data.isClose
                            tempData?.is_teaching = data.isTeaching
                            tempData?.is_teaching_request = data.isTeachingRequest
                            tempData?.last_grade = data.lastGrade
                            tempData?.startSubmitDate = data.startDate
                            tempData?.endSubmitDate = data.endDate

                            tempData?.submit_yn = data.submitYn
                            tempData?.com_id = data.comId.toString()
                            tempData?.com_ismain = data.comIsmain
                            tempData?.top_cors_id =
                                AppGlobals.userLevelData.top_cors_id
                            layout.allTasks?.add(tempData!!)
                        }
                        data.assignment == "c" -> {

                            tempData = ItemWrongNote()
                            tempData?.weekIndex = data.orderSeq.toInt()
                            tempData?.weekTitle = data.topicTitle

                            contentStatus = runBlocking { itemStatusVerification(layout.mContext, data, countData) }
                            tempData?.itemStatus = contentStatus
                            tempData?.submitCount = countData.total
                            tempData?.pageSize = countData.count
                            tempData?.pen_code = data.penCode
                            tempData?.content_url = data.contentUrl
                            tempData?.pen_content_url = data.penContentUrl
                            tempData?.lv_cd = data.lvCd
                            tempData?.sem_id = data.semId.toString()
                            tempData?.game_seq = data.gSeq
                            tempData?.com_div = countData.name
                            tempData?.assignment = "c"
                            tempData?.teacher_finish_date = data.teacherFinishDate
                            tempData?.is_close = data.isClose
                            tempData?.is_teaching = data.isTeaching
                            // Only wrong-note items record whether project teaching is done.
                            // TaskClickHandler reads this flag for assignment "c" when the
                            // SUMMER_2022 preference is false.
                            tempData?.is_project_teaching_done = data.isProjectTeachingDone
                            tempData?.is_teaching_request = data.isTeachingRequest
                            tempData?.last_grade = data.lastGrade
                            tempData?.startSubmitDate = data.startDate
                            tempData?.endSubmitDate = data.endDate

                            tempData?.submit_yn = data.submitYn
                            // The wrong-note count comes from the progress index field, not from
                            // total or count.
                            tempData?.wrongNoteCount = countData.index
                            tempData?.com_id = data.comId.toString()
                            tempData?.com_ismain = data.comIsmain
                            tempData?.top_cors_id =
                                AppGlobals.userLevelData.top_cors_id
                            layout.allTasks?.add(tempData!!)
                        }
                        else -> {

                        }
                    }

                }

            }
        } catch (e: Exception) {
            // Any exception stops the whole loop, not just the current lesson. Items added before
            // it stay in allTasks and are still shown by the updateTaskView call below.
            AppLogger.logUserInfo(e.toString())
        }

    }
    // Runs after withContext returns, back on the caller's context, using the layout's current
    // taskType.
    layout.updateTaskView(layout.taskType)
}

// 기간 연장 상태 (app.core.itemExtensionStatusVerification)
fun checkExtensionStatus(lesson: LessonContent, context: android.content.Context): ItemTask.ExtensionValue =
    app.core.itemExtensionStatusVerification(lesson, context)
