/*
 * Queues a temporary-data sync record for one page. It first asks a Synchronizer for the page's
 * existing study info. When there is none, it calls queueSubmission with zero sequences and empty
 * server fields. When there is one, it passes that info's page sequence, a chosen pen sequence,
 * the server pen data path and the creation date. Both calls share the device id, note folder,
 * page slot, save timestamp and symbol key, all derived from the activity. Exceptions end the call
 * without being rethrown.
 */
package com.wellatro.cms.thinkingmeme.activity

import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import app.sync.Synchronizer
import app.storage.StoragePaths
import app.core.AppGlobals
import app.lesson.LessonTemporary
import kotlinx.coroutines.CoroutineScope
import app.common.AppLogger

/**
 * subComName, dataSkipTime and isSyncUploaded are passed through to queueSubmission as they are.
 * isSyncUploaded also decides which pen sequence is sent.
 */
class TemporaryDataSyncCoroutine(
    private val activity: NoteActivitySummer2022,
    private val pageComponent: ItemPageComponent,
    private val subComName: String,
    private val dataSkipTime: String,
    private val isSyncUploaded: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Maps the saver's copyContentFile to subComName, memoColor to dataSkipTime and saveFlag to
     * isSyncUploaded.
     */
    constructor(saver: TemporaryDataSaver) : this(saver.activity, saver.pageComponent, saver.copyContentFile, saver.memoColor, saver.saveFlag)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            // A new Synchronizer is created on each invocation.
            val synchronizer = Synchronizer(activity.mContext)

            /*
            로컬 서버 동기화 정보 취득
            */
            val syncInfo: LessonTemporary? = synchronizer.queryStudyInfo(pageComponent)
            // 테스트 페이지는 서브오더번호를 사용한다.
            val pageOrderSeq = if (pageComponent.isTest) pageComponent.subOrderSeq else pageComponent.pageOrderSeq

            // Without existing info, the page and pen sequences are 0L and the server path and
            // creation date are empty.
            if (syncInfo == null) {
                AppLogger.logInfo("임시 데이터 동기화 신규 : ")
                // 신규데이터 추가
                synchronizer.queueSubmission(
                        AppGlobals.getDeviceId(activity.mContext),
                        StoragePaths.getNoteFolder(activity.mContext, activity.mNoteCode),
                        StoragePaths.getPageSlot(activity.mContext, activity.endTime).toString(),
                        StoragePaths.getSaveTimestamp(activity.mContext, activity.lastSaveTime),
                        StoragePaths.getSymbolKey(activity.mContext, activity.lastSymbolId),
                        pageComponent.gameSeq,
                        pageComponent.comId,
                        pageComponent.subComId,
                        pageComponent.assignmentValue,
                        pageComponent.subOrderSeq,
                        pageOrderSeq,
                        0L,
                        0L,
                        "",
                        subComName,
                        "",
                        activity.getCurrentTimeString(),
                        dataSkipTime,
                        0L,
                        activity.getPageSequenceLabel(pageComponent))
            } else {
                // The stored pageSeq is used when the data was already uploaded or when the record
                // came from this same device. Otherwise the stored penSeq is used. For example, a
                // record from another device with isSyncUploaded false sends penSeq.
                val latestPenSeq = if ((isSyncUploaded) || AppGlobals.getDeviceId(activity.mContext) == syncInfo.deviceId) syncInfo.pageSeq else syncInfo.penSeq
                AppLogger.logInfo("임시 데이터 동기화 업데이트 : $isSyncUploaded")
                // 임시데이터 업데이트
                synchronizer.queueSubmission(
                        AppGlobals.getDeviceId(activity.mContext),
                        StoragePaths.getNoteFolder(activity.mContext, activity.mNoteCode),
                        StoragePaths.getPageSlot(activity.mContext, activity.endTime).toString(),
                        StoragePaths.getSaveTimestamp(activity.mContext, activity.lastSaveTime),
                        StoragePaths.getSymbolKey(activity.mContext, activity.lastSymbolId),
                        pageComponent.gameSeq,
                        pageComponent.comId,
                        pageComponent.subComId,
                        pageComponent.assignmentValue,
                        pageComponent.subOrderSeq,
                        pageOrderSeq,
                        syncInfo.pageSeq,
                        latestPenSeq,
                        syncInfo.serverPenDataPath,
                        subComName,
                        syncInfo.serverCreateDate,
                        activity.getCurrentTimeString(),
                        dataSkipTime,
                        0L,
                        activity.getPageSequenceLabel(pageComponent))
            }
        } catch (e: Exception) {}
    }
}
