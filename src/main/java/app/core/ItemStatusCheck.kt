/*
 * Maps a lesson item, the stored server time and a task progress count to one
 * ItemTask.StatusValue, starting from NEWOPEN. The server time string from PreferenceStore is
 * checked with isOnOrAfter against startDate and endDate. The assignment code "a", "b" or "c" then
 * picks a branch, and any other code keeps NEWOPEN. Failing the start check gives LOCK in all
 * three branches. Any exception is logged and the status reached so far is returned, so a throw
 * before the when leaves NEWOPEN.
 */
package app.core

import android.content.Context
import app.common.AppLogger
import app.lesson.LessonContent
import app.util.isOnOrAfter
import app.util.parseServerTime
import com.wellatro.cms.thinkingmeme.layout.MainLayout.TaskProgress
import com.wellatro.cms.thinkingmeme.model.ItemTask
import java.util.Locale

fun itemStatusVerification(context: Context, item: LessonContent, taskProgress: TaskProgress): ItemTask.StatusValue {
    var status = ItemTask.StatusValue.NEWOPEN

    try {
        // Both reads use the same preference key, so only the date compared against differs.
        val startCal = parseServerTime(PreferenceStore.getInstance(context).getString("KEY_SERVER_TIME", ""))
        val startOk = isOnOrAfter(startCal, item.startDate)

        val endCal = parseServerTime(PreferenceStore.getInstance(context).getString("KEY_SERVER_TIME", ""))
        val endOk = isOnOrAfter(endCal, item.endDate)

        when (item.assignment) {
            "b" -> {
                if (startOk) {
                    // For "b", passing the start check gives SUBMITTED only when submitYn is Y
                    // after trimming and upper-casing; otherwise NEWOPEN stays.
                    if ("Y" == (item.submitYn as CharSequence).trim().toString().uppercase(Locale.getDefault())) {
                        status = ItemTask.StatusValue.SUBMITTED
                    }
                } else {
                    status = ItemTask.StatusValue.LOCK
                }
            }

            "a" -> {
                if (startOk) {
                    // For "a", passing the end check gives CLOSED before submission or progress
                    // are looked at.
                    status = if (endOk) {
                        ItemTask.StatusValue.CLOSED
                    } else {
                        if ("Y" == (item.submitYn as CharSequence).trim().toString().uppercase(Locale.getDefault())) {
                            ItemTask.StatusValue.COMPLETED
                        } else {
                            // Count 3 of total 3 gives SUBMITTED and 1 of 3 gives STUDYING; 0 of 0
                            // also counts as equal and gives SUBMITTED.
                            if (taskProgress.count == taskProgress.total) {
                                ItemTask.StatusValue.SUBMITTED
                            } else {
                                if (taskProgress.total == 0) {
                                    ItemTask.StatusValue.STUDYING
                                } else {
                                    ItemTask.StatusValue.STUDYING
                                }
                            }
                        }
                    }
                } else {
                    status = ItemTask.StatusValue.LOCK
                }
            }

            "c" -> {
                if (startOk) {
                    AppLogger.logInfo("")
                    // For "c", a stored boolean flag picks the rule. When it is set, isTeaching
                    // must be "1": count 2 of total 5 gives STUDYING, and 0 of 0 gives SUBMITTED.
                    if (PreferenceStore.getInstance(context).getBoolean("SUMMER_2022", false)) {
                        if ("1" == item.isTeaching) {
                            if (taskProgress.count == taskProgress.total) {
                                status = ItemTask.StatusValue.SUBMITTED
                            } else {
                                if (taskProgress.total > 0) {
                                    status = ItemTask.StatusValue.STUDYING
                                }
                            }
                        } else {
                            status = ItemTask.StatusValue.LOCK
                        }
                    } else {
                        // With the flag unset, isProjectTeachingDone must be "1". A trimmed
                        // isTeachingRequest of "1" gives SUBMITTED. Otherwise full progress or a
                        // positive total gives STUDYING, and NEWOPEN is left only when total is
                        // not positive and count differs from it.
                        if ("1" == item.isProjectTeachingDone) {
                            status = if ("1" == (item.isTeachingRequest as CharSequence).trim().toString().uppercase(Locale.getDefault())) {
                                ItemTask.StatusValue.SUBMITTED
                            } else {
                                if (taskProgress.count == taskProgress.total) {
                                    ItemTask.StatusValue.STUDYING
                                } else {
                                    if (taskProgress.total > 0) {
                                        ItemTask.StatusValue.STUDYING
                                    } else {
                                        ItemTask.StatusValue.NEWOPEN
                                    }
                                }
                            }
                        } else {
                            status = ItemTask.StatusValue.LOCK
                        }
                    }
                } else {
                    status = ItemTask.StatusValue.LOCK
                }
            }
        }
    } catch (e: Exception) {
        AppLogger.logUserInfo(e.toString())
    }
    return status
}
