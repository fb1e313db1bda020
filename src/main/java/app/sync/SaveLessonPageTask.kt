package app.sync

import app.lesson.LessonPage
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** 페이지 상태(제출/학습 시간 등)를 로컬 DB 에 저장한다 (SubmitPageCoroutine, SubmitPageUpdate 에서 runBlocking). */
class SaveLessonPageTask(private val synchronizer: Synchronizer, private val page: LessonPage, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppDatabase.getDatabase(synchronizer.context).getTemporaryDao().insertLessonPage(page)
    }
}
