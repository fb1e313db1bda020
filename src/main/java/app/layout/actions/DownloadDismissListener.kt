/*
 * Handles the dismissal of a download dialog. If the download did not finish, it only hides the
 * progress indicator. Otherwise it loads the extracted files, then resolves an assignment code and
 * a game sequence, and in a coroutine fetches a content path, posts a form, scans stored pages and
 * syncs study data. A non-empty result starts an activity chosen by task type, unless a math-diary
 * task opens the note activity instead. An empty result shows a failure alert and restarts the
 * layout's content fetch.
 */
package app.layout.actions

import android.content.DialogInterface
import android.content.Intent
import app.core.AppGlobals
import app.core.AssignmentRepository
import app.core.PreferenceStore
import app.dialog.DownloadDialog
import app.sync.Synchronizer
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.MathDiaryDirectionActivity
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity
import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import com.wellatro.cms.thinkingmeme.model.ItemMainProject
import com.wellatro.cms.thinkingmeme.model.ItemMathDiary
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.google.gson.reflect.TypeToken
import com.meltenix.dravevel.pen.sample.android.utils.PenUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [DialogInterface.OnDismissListener] for handling post-download actions.
 * Loads the downloaded content and launches the appropriate activity.
 */
class DownloadDismissListener(
    private val layout: MainLayout,
    private val task: ItemTask
) : DialogInterface.OnDismissListener {

    /**
     * Expects to be registered only on a DownloadDialog: the unchecked cast throws for a null or
     * any other dialog type.
     */
    override fun onDismiss(di: DialogInterface?) {
        val dialog = di as DownloadDialog
        // An unfinished download stops here after hiding progress; no files are loaded.
        if (!dialog.isAllDone) {
            (layout.mContext as PenActivity).dismissProgress()
            return
        }

        // The lock on layout covers only loadXml and the coroutine launch. The coroutine body runs
        // after the block has returned and the lock is released.
        synchronized(layout) {
            // When the extracted files and project path cannot be loaded, the same
            // alert-and-refetch path as an empty content result is used, and nothing is launched.
            if (!PenUtils.loadXml(
                    dialog.extractedContentFiles,
                    dialog.projectFilePath
                )
            ) {
                // Any exception from resource lookup or the dialogs is swallowed so the listener
                // returns quietly.
                try {
                    val msg = layout.mContext.getString(
                        R.string.content_preparation_failure_message
                    )
                    val btn = layout.mContext.getString(
                        R.string.button_restart_app
                    )
                    layout.showAlertDialogWithDismiss(msg, btn)
                    layout.mContentDownloadDialog.startFetch()
                } catch (e: Exception) {
                    // ignore
                }
                return
            }

            // Copies the dialog's retry count and limit into the shared repository before any
            // content processing starts.
            AssignmentRepository.getInstance().setRetry(dialog.retryCount, dialog.retryLimit)

            layout.coroutineScope.launch {
                // These start empty so that if reading the dialog or task throws, the later checks
                // see empty strings rather than stale values.
                var assignment = ""
                var gameSeq = ""
                var comId = ""
                try {
                    assignment = dialog.tempPath
                    gameSeq = dialog.contentPath
                    comId = task.com_id

                    // When both dialog paths are non-empty, they are used unchanged. Otherwise
                    // game_seq comes from the task, and the code comes from the task type, e.g.
                    // WRONG_NOTE with game_seq 12 gives assignment "c" and gameSeq "12". Any other
                    // type leaves assignment at whatever tempPath held.
                    if (assignment.isNotEmpty() && gameSeq.isNotEmpty()) {
                        app.common.AppLogger.logInfo(
                            "downloadCompleted 신규 로직으로 진행 assignment :  " + assignment + " game_seq:  " + gameSeq
                        )
                    } else {
                        app.common.AppLogger.logInfo(
                            "downloadCompleted 예전 로직으로 진행 : "
                        )
                        when (layout.currentTaskType) {
                            MainLayout.TaskType.MATH_DIARY -> assignment = "b"
                            MainLayout.TaskType.MAIN_PROJECT -> assignment = "a"
                            MainLayout.TaskType.WRONG_NOTE -> assignment = "c"
                            else -> {}
                        }
                        gameSeq = task.game_seq.toString()
                    }
                } catch (e: Exception) {
                    // ignore
                }

                // Both flags are set inside the async block and read after await, only in the
                // math-diary branch.
                var hasPageSubmitInfoList: Boolean = false
                var hasStudyTime: Boolean = false

                try {
                    // The async block is awaited at once, so it runs as one sequential step on the
                    // UI dispatcher. It yields either the content path or an empty string meaning
                    // failure.
                    val retContentPath = async(layout.uiDispatcher) {
                        delay(500)

                        // Stays empty unless the form post returns OK. When the form is skipped,
                        // the empty result sends control to the failure alert after await.
                        var result = ""
                        val contentString = layout.fetchContentPath(
                            AppGlobals.userLevelData.lv_cd,
                            AppGlobals.userLevelData.sem_id.toString(),
                            assignment,
                            gameSeq
                        )
                        delay(500)

                        // An empty content string skips the form, the page scan and the sync, so
                        // the block returns an empty string.
                        if (contentString.isNotEmpty()) {
                            // The form is not sent for assignment "c" while SUMMER_2022 is set
                            if (!(assignment == "c" && PreferenceStore.getInstance(layout.mContext)
                                    .getBoolean("SUMMER_2022", false))) {
                                // A null response, an unsuccessful response or any result other
                                // than OK leaves result empty.
                                val fs = layout.sendContentForm(assignment, contentString, gameSeq)
                                if (fs != null) {
                                    try {
                                        if (fs.isSuccessful()) {
                                            // A null body makes this throw; the catch below logs
                                            // it and result stays empty.
                                            val rcf = fs.body()!!
                                            // Upper-casing makes "ok" or "Ok" count as success.
                                            val formResult = rcf.result.uppercase()
                                            if ("OK" == formResult) {
                                                result = contentString
                                                app.common.AppLogger.logInfo("contentFormSend 전송 완료")
                                            }
                                        }
                                    } catch (e: Exception) {
                                        app.common.AppLogger.logUserInfo("form error :$e")
                                    }
                                }
                            }

                            // This test uses task.assignment, not the local assignment resolved
                            // above. The DAO is queried with the task's level but the resolved
                            // gameSeq.
                            if (task.assignment == "b") {
                                val pageDs = layout.database.lessonContentDao().getLessonPages(
                                    userId = AppGlobals.user.user_id,
                                    semId = AppGlobals.userLevelData.sem_id.toString(),
                                    lvCd = task.lv_cd,
                                    gameSeq = gameSeq,
                                    pageTypeKey = "b"
                                )
                                for (pg in pageDs) {
                                    // Each page's pageSubmit JSON is parsed on its own. A blank or
                                    // unparsable value yields an empty list, so one bad page does
                                    // not stop the scan.
                                    var pageSubmitInfoList = ArrayList<PageSubmitInfo>()
                                    val pt = pg.pageSubmit
                                    try {
                                        if (!pt.isEmpty()) {
                                            // The TypeToken keeps the generic element type so the
                                            // parser can build PageSubmitInfo elements rather than
                                            // untyped maps.
                                            val type = object : TypeToken<ArrayList<PageSubmitInfo>>() {
                                            }.type
                                            pageSubmitInfoList = layout.parseJson(pt, type) as ArrayList<PageSubmitInfo>
                                        }
                                    } catch (e: Exception) {
                                        app.common.AppLogger.logUserInfo(e.toString())
                                        pageSubmitInfoList = ArrayList()
                                    }
                                    // Set to true if any single page has at least one submit
                                    // entry.
                                    if (pageSubmitInfoList.size > 0) hasPageSubmitInfoList = true
                                    // 학습 시간 체크
                                    if ((pg.studyTime.toLongOrNull() ?: 0) > 0) hasStudyTime = true
                                }
                            }
                            // 서버 동기화
                            val synchronizer = Synchronizer(layout.mContext)
                            // Sync runs only when gameSeq, comId and contentString are all
                            // non-empty. A failed sync clears a result that the form had set,
                            // while a skipped sync keeps it.
                            if (gameSeq.isNotEmpty() && comId.isNotEmpty() && contentString.isNotEmpty()) {
                                if (!synchronizer.syncStudyData(
                                        gameSeq = gameSeq,
                                        com_id = comId,
                                        stMo = contentString
                                    )
                                ) {
                                    result = ""
                                }
                            }
                        }
                        // This string becomes retContentPath after await.
                        result
                    }.await()

                    if (!retContentPath.isEmpty()) {
                        try {
                            var intent = Intent()
                            // Any task type other than the three listed leaves the intent without
                            // a target class.
                            when (layout.currentTaskType) {
                                MainLayout.TaskType.MATH_DIARY -> intent.setClass(layout.mContext, MathDiaryDirectionActivity::class.java)
                                MainLayout.TaskType.MAIN_PROJECT -> {
                                    intent.setClass(layout.mContext, ProjectListActivity::class.java)
                                    // Throws if the selected visible task is not an
                                    // ItemMainProject. The exception is caught below and logged,
                                    // and no activity is started.
                                    val mpItem = layout.visibleTasks[layout.itemSelectedIndex] as ItemMainProject
                                    intent.putExtra("Project_End_Day", mpItem.endSubmitDate)
                                    intent.putExtra("Project_D_Day", layout.getDDayText(mpItem))
                                }
                                MainLayout.TaskType.WRONG_NOTE -> intent.setClass(layout.mContext, WrongNoteListActivity::class.java)
                                else -> {}
                            }

                            // Both branches scan the repository's pages, not the DAO pages read
                            // above. The branch without the flag also requires submit_yn "Y" and
                            // logs every page image.
                            if (PreferenceStore.getInstance(layout.mContext)
                                    .getBoolean("SUMMER_2022", false)
                            ) {
                                // The is-check smart-casts task, so the ItemMathDiary members
                                // below are reachable.
                                if (task is ItemMathDiary) {
                                    if (hasPageSubmitInfoList) {
                                        val repo = AssignmentRepository.getInstance()
                                        for (pg1 in repo.pages) {
                                            if (pg1.pageTypeKey == "b") {
                                                if (!pg1.image.isEmpty()) {
                                                    task.setPenImageCode(pg1.image)
                                                    if (layout.openNoteActivity(
                                                            task.sectionId,
                                                            task.ownerId,
                                                            task.noteId,
                                                            task.penPageIndex,
                                                            hasStudyTime
                                                        )
                                                    ) {
                                                        // Returning from launch skips the normal activity
                                                        // start. The finally block still hides progress.
                                                        return@launch
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (task is ItemMathDiary) {
                                    if (hasPageSubmitInfoList) {
                                        val repo = AssignmentRepository.getInstance()
                                        for (pg1 in repo.pages) {
                                            app.common.AppLogger.logInfo("page.image : " + pg1.image)
                                            if (pg1.pageTypeKey == "b") {
                                                if (!pg1.image.isEmpty() && task.submit_yn == "Y") {
                                                    task.setPenImageCode(pg1.image)
                                                    if (layout.openNoteActivity(
                                                            task.sectionId,
                                                            task.ownerId,
                                                            task.noteId,
                                                            task.penPageIndex,
                                                            hasStudyTime
                                                        )
                                                    ) {
                                                        return@launch
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            app.common.AppLogger.logInfo(
                                "is_teaching_request : " + task.is_teaching_request
                            )
                            // These extras are added from the task for every task type, on top of
                            // the two project extras set above.
                            intent.putExtra("game_seq", task.game_seq)
                            intent.putExtra("pen_code", task.pen_code)
                            intent.putExtra("pen_content_url", task.pen_content_url)
                            intent.putExtra("week_seq", task.weekIndex)
                            intent.putExtra("submit_yn", task.submit_yn)
                            intent.putExtra("teaching_request", task.is_teaching_request)
                            intent.putExtra("assignment", task.assignment)
                            intent.putExtra("assignment_value", task.com_div)
                            intent.putExtra("main_com_id", task.com_id)
                            intent.putExtra("topic_title", task.topic_title)
                            layout.mContext.startActivity(intent)
                        } catch (e: Exception) {
                            app.common.AppLogger.logUserInfo(e.toString())
                        }
                    } else {
                        // An empty result, whether from fetch, form or sync, ends here with the
                        // same alert and content refetch as a load failure.
                        try {
                            val msg = layout.mContext.getString(
                                R.string.content_preparation_failure_message
                            )
                            val btn = layout.mContext.getString(
                                R.string.button_restart_app
                            )
                            layout.showAlertDialogWithDismiss(msg, btn)
                            layout.mContentDownloadDialog.startFetch()
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions thrown inside the async block are rethrown by await and logged
                    // here.
                    app.common.AppLogger.logUserInfo(e.toString())
                } finally {
                    (layout.mContext as PenActivity).dismissProgress()
                }
            }
        }
    }
}

// 이름 붙은 인자로 부르는 호출부용 (LessonContentDao 는 자바)
private fun app.lesson.db.LessonContentDao.getLessonPages(userId: String, semId: String, lvCd: String, gameSeq: String, pageTypeKey: String) =
    getLessonPages(userId, semId, lvCd, gameSeq, pageTypeKey)
