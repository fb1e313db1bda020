/*
 * Handles the close of a content download dialog: when every download finished, it turns the
 * downloaded files into a project with PenUtils.loadXml and opens the note screen for the given
 * task. On success it launches a coroutine in the layout's scope, waits for requestPortfolioData,
 * then walks AssignmentRepository's pages for the task's assignment and starts one of three note
 * activities with the task's pen ids. When loading fails it shows a failure toast, restarts the
 * layout's download dialog fetch and returns to SplashActivity.
 */
package app.layout.actions

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import app.common.AppLogger
import app.core.AssignmentRepository
import app.core.ContentPageItem
import app.core.PreferenceStore
import app.dialog.DownloadDialog
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.NoteActivity
import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022
import com.wellatro.cms.thinkingmeme.activity.PortfolioMathDiary
import com.wellatro.cms.thinkingmeme.activity.SplashActivity
import com.wellatro.cms.thinkingmeme.layout.PortfolioLayout
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.meltenix.dravevel.pen.sample.android.utils.PenUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds the layout that supplies context, coroutine scope and menu state, and the task whose
 * content was downloaded.
 */
internal class ContentDownloadDismissListener(
    private val layout: PortfolioLayout,
    private val task: ItemTask)
    : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // The cast throws ClassCastException if this listener is attached to any dialog other than
        // a DownloadDialog.
        val downloadDialog = di as DownloadDialog
        // When the dialog closes before all downloads finish, nothing happens.
        if (downloadDialog.allDone) {
            if (PenUtils.loadXml(downloadDialog.extractedContentFiles, downloadDialog.projectFilePath)) {
                layout.coroutineScope.launch {
                    // Maps the menu position to the course letter sent with the request, so
                    // ordinal 2 gives "a"; ordinal 0 and any other value send an empty string.
                    val courseType = when(layout.menuType.ordinal){
                        1 -> "b"
                        2 -> "a"
                        3 -> "c"
                        else -> ""
                    }
                    // Awaiting the deferred makes the page scan below start only after
                    // requestPortfolioData has returned.
                    async(layout.coroutineContext){
                        layout.requestPortfolioData(task.lv_cd,task.sem_id, courseType, task.game_seq.toString())
                    }.await().let {
                        for(pageItem:ContentPageItem in AssignmentRepository.getInstance().pages){
                            // A page is used only when its type key equals the task's assignment
                            // code and it carries an image, which becomes the task's pen image
                            // code.
                            if(pageItem.pageTypeKey == task.assignment){
                                if(pageItem.image.isNotEmpty()){
                                    task.penImageCode = pageItem.image
                                    val sectionId = task.sectionId
                                    val ownerId = task.ownerId
                                    val noteId = task.noteId
                                    val page_number = task.penPageIndex
                                    val assignment = task.assignment
                                    var arranged = 0
                                    // Every pen id must be zero or more; a -1 in any of them skips
                                    // the launch, and the loop moves on to the next page.
                                    if (sectionId > -1 && ownerId > -1 && noteId > -1 &&
                                        page_number > -1) {
                                        val intent = Intent()
                                        // Assignment "b" opens the math diary; other codes pick
                                        // the summer-2022 or regular note screen from the
                                        // SUMMER_2022 preference, false by default.
                                        if(assignment == "b"){
                                            intent.setClass(layout.mContext, PortfolioMathDiary::class.java)
                                        }else{
                                            if(PreferenceStore.getInstance(layout.mContext)
                                                    .getBoolean("SUMMER_2022", false)){
                                                intent.setClass(layout.mContext, NoteActivitySummer2022::class.java)
                                                AppLogger.logInfo("여름학기 버전 NoteActivity")
                                            }else{
                                                intent.setClass(layout.mContext, NoteActivity::class.java)
                                                AppLogger.logInfo("가을학기 버전 NoteActivity")
                                            }
                                        }
                                        intent.putExtra("sectionId", sectionId)
                                        intent.putExtra("ownerId", ownerId)
                                        intent.putExtra("bookcodeId", noteId)
                                        intent.putExtra("page_number", page_number)
                                        intent.putExtra("start_mode", "start_mode_portfolio")
                                        intent.putExtra("level_code", layout.currentLevel)
                                        intent.putExtra("sem_id", layout.currentSem)
                                        intent.putExtra("assignment", assignment)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        layout.mContext.startActivity(intent)
                                        arranged = 1
                                    }
                                    // Ends the coroutine after the first launch so a later
                                    // matching page cannot open a second screen.
                                    if (arranged == 1) {
                                        return@launch
                                    }
                                }
                            }
                        }

                    }

                }

            } else {
                // Any exception while showing the toast, restarting the fetch or starting the
                // splash screen is swallowed, and the remaining steps are skipped.
                try {
                    Toast.makeText(layout.mContext, layout.mContext.getString(R.string.content_preparation_failure_message), Toast.LENGTH_SHORT).show()
                    layout.contentDownloadDialog.startFetch()
                    val intent = Intent(layout.mContext, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    layout.mContext.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }
}
