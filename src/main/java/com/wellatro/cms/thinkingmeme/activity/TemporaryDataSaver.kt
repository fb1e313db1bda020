/*
 * Wraps a page's temporary-data sync as a suspend function object. Invoking it with a scope
 * launches TemporaryDataSyncCoroutine on the activity's dispatcher and returns without waiting for
 * it to finish.
 */
package com.wellatro.cms.thinkingmeme.activity

import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 임시 데이터를 동기화하는 코루틴을 액티비티의 디스패처에서 시작한다.
 */
class TemporaryDataSaver(
    val activity: NoteActivitySummer2022,
    val pageComponent: ItemPageComponent,
    val copyContentFile: String,
    val memoColor: String,
    val saveFlag: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(activity.dispatcher, block = TemporaryDataSyncCoroutine(this))
    }
}
