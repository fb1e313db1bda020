package app.layout.actions

import app.lesson.LessonTemporary
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.layout.SettingLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// 학습 데이터 업로드 성공 : 로컬 임시 저장 데이터에 서버 버전, 단말기, 업로드 상태를 기록
class TemporaryDataUpdateTask(
    private val layout: SettingLayout, private val userId: String, private val semId: Long, private val topCorsId: String,
    private val levelCode: String, private val gSeq: String, private val mainComId: String, private val comDiv: String,
    private val comId: String, private val pageOrderSeq: String, private val dataVersion: String,
    private val deviceId: String, private val upload: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(layout.uiDispatcher) {
            val dao = AppDatabase.provider.getDatabase(layout.mContext).getContentDao()
            val item = dao.queryTemporaryLesson(userId, semId.toString(), levelCode, gSeq, mainComId, comId, pageOrderSeq, topCorsId, comDiv)
                ?: return@withContext
            dao.upsert(LessonTemporary(deviceId, item.stdId, item.semId, item.lvCd, item.gSeq, item.mainComId, item.subComId,
                item.assignment, item.topCorsId, item.subOrderSeq, item.pageOrderSeq, item.orderSeqName,
                dataVersion.toLongOrNull() ?: item.pageSeq, item.penSeq, item.serverPenDataPath, item.localPenDataPath,
                item.serverCreateDate, item.localCreateDate, upload, 0L))
        }
    }
}
