/*
 * Refreshes the task pager on the main layout, and on the first pass of the current week it first
 * picks which task page to show. The chosen index is stored in layout.selectedIndex, which the
 * pager jump and MainLayout.bindTaskView then read. When firstCurrentWeek is false, the existing
 * selection is kept.
 */
package app.layout.actions

import androidx.viewpager2.widget.ViewPager2
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import com.wellatro.cms.thinkingmeme.model.ItemTask
import app.common.AppLogger
import app.core.AppGlobals
import app.core.PreferenceStore
import app.util.DateUtils
import java.util.Locale

internal class PagerRefreshTask(private val layout: MainLayout) : Runnable {
    override fun run() {
        if (layout.firstCurrentWeek) {
            val visibleTasks = layout.visibleTasks
            var autoStartIndex = 0
            // Start index: the QR-selected task, else the task open for submission now,
            // else the last task that is not locked, else the first one
            run selection@{
                try {
                    // Each task before the QR game sequence raises the index, so a match at the
                    // third task leaves it at 2; without a match, the next block overwrites it.
                    if (AppGlobals.qrCode.type.trim().lowercase(Locale.getDefault()) == "main" &&
                        AppGlobals.qrCode.gseq.isNotEmpty()) {
                        for (task in visibleTasks) {
                            if (AppGlobals.qrCode.gseq == task.game_seq.toString()) {
                                return@selection
                            }
                            ++autoStartIndex
                        }
                    }
                } catch (_: Exception) {}
                try {
                    var i = 0
                    while (i < visibleTasks.size) {
                        val task = visibleTasks[i]
                        // Both checks compare the server time saved under KEY_SERVER_TIME with the
                        // task's submit dates through DateUtils.isAfter; the first task with
                        // isStart true and isEnd false wins.
                        val isStart = DateUtils.isAfter(
                            DateUtils.parseDate(PreferenceStore.getInstance(layout.mContext)
                                .getString("KEY_SERVER_TIME", "")), task.startSubmitDate)
                        val isEnd = DateUtils.isAfter(
                            DateUtils.parseDate(PreferenceStore.getInstance(layout.mContext)
                                .getString("KEY_SERVER_TIME", "")), task.endSubmitDate)
                        if (isStart && !isEnd && visibleTasks.size > i) {
                            autoStartIndex = i
                            return@selection
                        }
                        ++i
                    }
                    // Walks from the last task backwards, lowering the index for each locked task:
                    // with statuses open, open, LOCK, LOCK it lands on 1.
                    autoStartIndex = visibleTasks.size - 1
                    // A list of zero or one task is copied rather than reversed, since the order
                    // is the same.
                    val targetList = if (visibleTasks.size <= 1) {
                        visibleTasks.toList()
                    } else {
                        visibleTasks.toMutableList().apply { reverse() }
                    }
                    for (item in targetList) {
                        if (item.itemStatus != ItemTask.StatusValue.LOCK && visibleTasks.size > autoStartIndex) {
                            return@selection
                        }
                        --autoStartIndex
                    }
                } catch (ex: Exception) {
                    AppLogger.logUserInfo(ex.toString())
                }
                // Reached only when no rule returned early, for example when every task is locked
                // or a date check threw, so the first page is used.
                autoStartIndex = 0
            }
            layout.selectedIndex = autoStartIndex
        }
        val pager = layout.findViewById<ViewPager2>(R.id.pager_task_character)
        val adapter = pager.adapter
        if (adapter != null) {
            try {
                AppLogger.logInfo("it.itemCount : " + adapter.itemCount)
                // When items are present, every page is rebound in place; an empty adapter gets a
                // full data-set change instead.
                if (adapter.itemCount > 0) {
                    val cnt = adapter.itemCount
                    adapter.notifyItemRangeChanged(0, cnt)
                    AppLogger.logInfo("it.itemCount : @@@" + adapter.itemCount)
                } else {
                    adapter.notifyDataSetChanged()
                    AppLogger.logInfo("it.itemCount : ###" + adapter.itemCount)
                }
                // Jumps to the selected page without animation, then binds that task's details;
                // failures in either step are ignored.
                layout.findViewById<ViewPager2>(R.id.pager_task_character)
                    .setCurrentItem(layout.selectedIndex, false)
                layout.findViewById<ViewPager2>(R.id.pager_task_character).isClickable = true
            } catch (_: Exception) {}
            try {
                MainLayout.bindTaskView(layout, layout.selectedIndex)
            } catch (_: Exception) {}
        }
    }
}
