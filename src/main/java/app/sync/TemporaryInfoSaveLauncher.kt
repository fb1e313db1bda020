/*
 * Queues one page of temporary study data for submission, as a suspend function given the scope to
 * launch in. On the IO dispatcher it looks up a stored record by the study IDs and page order. It
 * then queues either a fresh entry or one carrying that record's fields forward.
 */
package app.sync

import com.wellatro.cms.thinkingmeme.model.TemporaryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

internal class TemporaryInfoSaveLauncher(
    private val synchronizer: Synchronizer,
    private val stdId: String,
    private val gSeq: Long,
    private val semId: String,
    private val lvCd: String,
    private val mainComId: String,
    private val topCorsId: AtomicReference<String?>,
    private val assignment: String,
    private val subComId: AtomicReference<String?>,
    private val info: TemporaryInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // invoke returns once the job is launched; the query and queueing finish later.
        scope.launch(synchronizer.ioDispatcher) {
            val localSynchronizer = Synchronizer(synchronizer.context)
            // topCorsId and subComId are read when the job runs, and must be non-null then or the
            // job throws.
            val temporaryInfo = localSynchronizer.queryStudyInfoByIds(stdId, gSeq, semId, lvCd, mainComId, topCorsId.get()!!, assignment, subComId.get()!!, info.page_order_seq)

            // With no stored record, fixed defaults ("0", empty local path and date, "N") are
            // queued; otherwise the record's sequence, pen, local path, date, upload flag and name
            // are kept.
            if (temporaryInfo == null) {
                // add
                localSynchronizer.queueSubmission(info.device_id, stdId, semId,
                    gSeq, lvCd, mainComId.toLong(), topCorsId.get()!!.toLong(), subComId.get()!!.toLong(),
                    assignment, "0", info.page_order_seq, info.data_version.toLong(),
                    0, info.dataPath, "", info.create_date, "", "N", 0, "0")
            }else{
                // update
                localSynchronizer.queueSubmission(info.device_id, stdId, semId,
                    gSeq, lvCd, mainComId.toLong(), topCorsId.get()!!.toLong(), subComId.get()!!.toLong(),
                    assignment, temporaryInfo.subOrderSeq, info.page_order_seq, info.data_version.toLong(),
                    temporaryInfo.penSeq, info.dataPath, temporaryInfo.localPenDataPath, info.create_date, temporaryInfo.localCreateDate, temporaryInfo.upload, 0, temporaryInfo.orderSeqName)
            }
        }
    }
}
