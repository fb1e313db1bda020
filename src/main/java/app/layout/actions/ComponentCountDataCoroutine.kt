/*
 * Builds a TaskProgress summary for one lesson content from the current user's stored components
 * and from page submit entries parsed out of the content's extra submit JSON. The component
 * division decides which counts become count and total, and index always carries the
 * finished-component count.
 */
package app.layout.actions

import app.lesson.LessonContent
import app.core.AppGlobals
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import java.util.Locale

/**
 * Task Count information.
 * Sets information (number of tasks, submitted tasks, finished tasks, component division) about the tasks
 * included in the current learning content.
 * @param lessonContent
 * @return TaskProgress
 */
fun MainLayout.getComponentCountData(lessonContent: LessonContent): MainLayout.TaskProgress {
    val lessonComponentDao = database.lessonComponentDao()
    val records = lessonComponentDao.queryComponents(
        AppGlobals.user.user_id,
        lessonContent.semId.toString(),
        lessonContent.lvCd,
        lessonContent.gSeq.toString(),
        lessonContent.assignment
    )
    val taskProgress = MainLayout.TaskProgress()
    var cSubSubmitTotalCount = 0
    var cSubFinishCount = 0
    // Case and surrounding spaces are ignored, so submit flags " y ", "N" and "Y" give a submit
    // total of 2.
    for (record in records) {
        if (record.subSubmitYn.trim()
                .uppercase(Locale.getDefault()) == "Y"
        ) {
            cSubSubmitTotalCount++
        }
    }
    for (record in records) {
        if (record.subIsWrongNote.trim()
                .uppercase(Locale.getDefault()) == "1"
        ) {
            cSubFinishCount++
        }
    }
    var pSubSubmitCount = 0
    // Any parse, cast or null failure is swallowed. pSubSubmitCount keeps whatever was counted
    // before the failure, which is 0 if parsing itself failed.
    try {
        val jsonString = lessonContent.extraSubmitData
        val listType = PageSubmitInfoListTypeToken().type
        val pageSubmitInfoArray = parseJson(jsonString, listType) as ArrayList<com.wellatro.cms.thinkingmeme.model.PageSubmitInfo>
        for (pageInfo in pageSubmitInfoArray!!) {
            if(pageInfo.element == "submit_type") {
                if(pageInfo.element_value.isNotEmpty()) pSubSubmitCount++
            }
        }
    }catch (_: Exception) {}

    // The first division literal takes count from readSummaryCount, and the next three take it
    // from readFinishCount; both use page submit entries as total. Any other division uses the
    // record count over the submitted count.
    if(lessonContent.comDiv == "\ucd1d\uc815\ub9ac") {
        taskProgress.count = readSummaryCount()
        taskProgress.total = pSubSubmitCount
    } else if(lessonContent.comDiv == "\ub9c8\ubb34\ub9ac" ||
        lessonContent.comDiv == "\ucd1d\uad04 \ud3c9\uac00" ||
        lessonContent.comDiv == "\ucd1d\uad04\ud3c9\uac00") {
        taskProgress.count = readFinishCount()
        taskProgress.total = pSubSubmitCount
    } else {
        taskProgress.count = records.size
        taskProgress.total = cSubSubmitTotalCount
    }
    taskProgress.index = cSubFinishCount
    // The name ends as the last record's comDiv, and with no records it keeps the TaskProgress
    // default.
    for (record in records) taskProgress.name = record.comDiv
    return taskProgress
}
