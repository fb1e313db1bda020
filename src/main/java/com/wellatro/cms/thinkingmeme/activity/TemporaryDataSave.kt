/*
 * Saves a page component's temporary study data in the background. An instance is used as a
 * suspend function taking a CoroutineScope; invoking it launches work on the activity's IO
 * dispatcher and returns without waiting. The work asks a Synchronizer for the component's stored
 * record, then passes queueSubmission one argument set built from the activity's note metadata,
 * the component's fields and the given paths. With no record, the server-side fields are zero or
 * empty; with one, they are copied from it, and the pen sequence depends on forceUpdate and the
 * device id.
 */
package com.wellatro.cms.thinkingmeme.activity

import app.common.AppLogger
import app.core.AppGlobals
import app.lesson.LessonTemporary
import app.storage.StoragePaths
import app.sync.Synchronizer
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 페이지의 임시 데이터를 로컬에 신규로 저장하거나, 이미 있으면 갱신하는 코루틴 블록.
 */
class TemporaryDataSave(
    private val activity: NoteActivity,
    private val component: ItemPageComponent,
    private val localPath: String,
    private val serverPath: String,
    private val forceUpdate: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The launched Job is not returned, so callers cannot await or cancel this save through
        // invoke.
        scope.launch(activity.ioDispatcher) {
            // Any exception from the query or the submission is caught below and dropped.
            try {
                // A new Synchronizer is built for each save from the activity context, so nothing
                // is shared between invocations.
                val synchronizer = Synchronizer(activity.mContext)
                // A null result selects the new-record branch; a non-null one supplies the stored
                // sequences, server path and create date reused by the update.
                val studyInfo: LessonTemporary? = synchronizer.queryStudyInfo(component)
                val currentPageSeq = component.pageOrderSeq
                // Test pages report their sub order as the page: isTest with subOrderSeq 3 and
                // pageOrderSeq 7 gives 3, otherwise 7.
                val comSubPage = if (component.isTest) component.subOrderSeq else currentPageSeq
                if (studyInfo == null) {
                    AppLogger.logInfo("임시 데이터 동기화 신규 : ")
                    // The empty string just before the pen name is where the update branch passes
                    // the stored serverCreateDate.
                    synchronizer.queueSubmission(
                        deviceId(activity),
                        StoragePaths.getNoteFileName(activity.mContext, activity.currentNoteName),
                        StoragePaths.getLastSyncTime(
                            activity.mContext,
                            activity.lastSyncTime
                        ).toString(),
                        StoragePaths.getCreateTime(activity.mContext, activity.createTime),
                        StoragePaths.getTitlePath(activity.mContext, activity.lastTitle),
                        component.gameSeq,
                        component.comId,
                        component.subComId,
                        component.assignmentValue,
                        component.subOrderSeq,
                        comSubPage,
                        0L,  // 새로운 데이터 : pageSeq = 0
                        0L,  // 새로운 데이터 : penSeq = 0
                        "",  // 새로운 데이터 : serverPenDataPath = ""
                        localPath,
                        "",
                        activity.getCurrentPenName(),
                        serverPath,
                        0L,
                        activity.getSubOrderLabel(component),
                    )
                } else {
                    // Only used when neither forceUpdate nor a device match applies.
                    val penSeq = studyInfo.penSeq
                    // 강제 갱신이거나 같은 기기에서 저장한 데이터면 pageSeq 를 그대로 쓴다
                    val latestPenSeq = if (forceUpdate || deviceId(activity) == studyInfo.deviceId) {
                        // With forceUpdate false, matching device ids, pageSeq 5 and penSeq 9,
                        // this yields 5.
                        studyInfo.pageSeq
                    } else {
                        // For data saved on another device without forcing, the same record yields
                        // 9.
                        penSeq
                    }
                    AppLogger.logInfo("임시 데이터 동기화 업데이트 : $forceUpdate")

                    // This call differs from the new-record call only in the studyInfo fields and
                    // the chosen pen sequence.
                    synchronizer.queueSubmission(
                        deviceId(activity),
                        StoragePaths.getNoteFileName(activity.mContext, activity.currentNoteName),
                        StoragePaths.getLastSyncTime(
                            activity.mContext,
                            activity.lastSyncTime
                        ).toString(),
                        StoragePaths.getCreateTime(activity.mContext, activity.createTime),
                        StoragePaths.getTitlePath(activity.mContext, activity.lastTitle),
                        component.gameSeq,
                        component.comId,
                        component.subComId,
                        component.assignmentValue,
                        component.subOrderSeq,
                        comSubPage,
                        studyInfo.pageSeq,  // 업데이트되는 데이터
                        latestPenSeq,
                        studyInfo.serverPenDataPath,  // 업데이트되는 데이터
                        localPath,
                        studyInfo.serverCreateDate,  // 업데이트되는 데이터
                        activity.getCurrentPenName(),
                        serverPath,
                        0L,
                        activity.getSubOrderLabel(component),
                    )
                }
            } catch (_: Exception) {
                // 저장 실패는 무시한다.
            }
        }
    }

    /**
     * Read from the activity context on each call, so an update save looks it up twice.
     */
    private fun deviceId(activity: NoteActivity): String = AppGlobals.getDeviceId(activity.mContext)
}
