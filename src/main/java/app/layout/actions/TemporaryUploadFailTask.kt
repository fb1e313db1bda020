package app.layout.actions

import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.layout.SettingLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// 학습 데이터 파일 업로드 실패 : 실패 횟수(upload_fail_count)를 올린다. 5회 이상이면 업로드 목록에서 빠진다
class TemporaryUploadFailTask(
    private val layout: SettingLayout, private val userId: String, private val semId: Long, private val topCorsId: String,
    private val levelCode: String, private val gSeq: String, private val mainComId: String, private val comDiv: String,
    private val comId: String, private val pageOrderSeq: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(layout.uiDispatcher) {
            val dao = AppDatabase.provider.getDatabase(layout.mContext).getContentDao()
            val item = dao.queryTemporaryLesson(userId, semId.toString(), levelCode, gSeq, mainComId, comId, pageOrderSeq, topCorsId, comDiv)
                ?: return@withContext
            item.uploadFailCount++
            dao.upsert(item)
        }
    }
}
