/*
 * Looks up the lesson contents that match the current user, level and scanned QR values, on the
 * activity's IO dispatcher, then starts a content download for the first match. The query keys
 * come from shared state in AppGlobals. The same shared QR data is cleared when no row matches or
 * when building or starting the download throws.
 */
package app.ui.handlers

import com.wellatro.cms.thinkingmeme.activity.HomeActivity
import com.wellatro.cms.thinkingmeme.model.ItemTask
import app.core.AppGlobals
import app.lesson.db.EntityDao
import app.lesson.LessonContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.common.AppLogger

class HomeQrCodeCoroutine(private val activity: HomeActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        AppLogger.logInfo("dismissProgressDialog start QR")
        // The query runs on activity.ioDispatcher, and await suspends until the rows return; the
        // result is then cast to a list of LessonContent.
        val list = scope.async(activity.ioDispatcher) {
            // Reading lazyDatabase.value here means a first access opens the database on the IO
            // thread.
            val db = activity.lazyDatabase.value
            val reService: EntityDao = db.getComponentDao()
            reService.findLessonContentsByGroup(
                AppGlobals.user.user_id,
                AppGlobals.userLevelData.sem_id.toString(),
                AppGlobals.userLevelData.lv_cd,
                AppGlobals.qrCode.gseq,
                AppGlobals.qrCode.comid,
                AppGlobals.qrCode.assignment
            )
        }.await() as List<LessonContent>
        // These log lines run only after the lookup, and any exception from reading the values is
        // swallowed.
        try {
            AppLogger.logInfo("QR LIST Const.USER_INFO.user_id  : " + AppGlobals.user.user_id)
            AppLogger.logInfo("QR LIST currentLevelData.sem_id.toString()  : " + AppGlobals.userLevelData.sem_id.toString())
            AppLogger.logInfo("QR LIST currentLevelData.lv_cd  : " + AppGlobals.userLevelData.lv_cd)
            AppLogger.logInfo("QR LIST Const.QR_CODE_INFO.gseq  : " + AppGlobals.qrCode.gseq)
            AppLogger.logInfo("QR LIST Const.QR_CODE_INFO.comid  : " + AppGlobals.qrCode.comid)
            AppLogger.logInfo("QR LIST Const.QR_CODE_INFO.assignment  : " + AppGlobals.qrCode.assignment)
        } catch (e: Exception) {
        }
        // Only the first row is used. For example, three matching rows still yield one download,
        // built from list[0].
        if (list.size > 0) {
            try {
                val item = ItemTask()
                item.weekTitle = ""
                item.game_seq = list[0].gSeq
                item.pen_code = list[0].penCode
                item.content_url = list[0].contentUrl
                item.pen_content_url = list[0].penContentUrl
                item.lv_cd = list[0].lvCd
                item.sem_id = list[0].semId.toString()
                item.game_seq = list[0].gSeq
                item.penImageCode = list[0].penCode
                item.assignment = list[0].assignment
                item.com_id = list[0].comId.toString()
                AppLogger.logInfo("item.g_seq : " + list[0].penCode)
                // sectionId, ownerId and noteId are passed exactly as the new ItemTask holds them,
                // since this method never assigns them.
                activity.startContentDownload(
                    item,
                    item.sectionId,
                    item.ownerId,
                    item.noteId
                )
            } catch (e: java.lang.Exception) {
                AppLogger.logError(e.toString())
                // A failed start clears the QR data, as an empty result does below, so no QR
                // request stays pending in AppGlobals.
                AppGlobals.qrCode.clear()
            }
        } else {
            AppGlobals.qrCode.clear()
        }
    }
}
