/*
 * Works out whether a lesson's term can be extended, starting from GONE. Only a nonzero
 * maxTermExtend, isTermExtend of 1 and assignment "a" lead further. If isOnOrAfter holds for the
 * stored server time against both startDate and endDate, the result is LOCK when submitted or when
 * tryTermExtend equals maxTermExtend, else EXTENSION. Passing only the start check gives LOCK, and
 * failing it keeps GONE. Any exception is logged and the value reached so far is returned.
 */
package app.core

import android.content.Context
import app.common.AppLogger
import app.lesson.LessonContent
import app.util.isOnOrAfter
import app.util.parseServerTime
import com.wellatro.cms.thinkingmeme.model.ItemTask
import java.util.Locale

fun itemExtensionStatusVerification(lesson: LessonContent, context: Context): ItemTask.ExtensionValue {
    var status = ItemTask.ExtensionValue.GONE
    try {
        if (lesson.maxTermExtend != 0L) {
            if (lesson.isTermExtend == 1L) {
                val startCal = parseServerTime(PreferenceStore.getInstance(context).getString("KEY_SERVER_TIME", ""))
                val startOk = isOnOrAfter(startCal, lesson.startDate)

                val endCal = parseServerTime(PreferenceStore.getInstance(context).getString("KEY_SERVER_TIME", ""))
                val endOk = isOnOrAfter(endCal, lesson.endDate)

                if ("a" == lesson.assignment) {
                    if (startOk) {
                        if (endOk) {
                            // submitYn is trimmed and upper-cased first, so " y" counts as
                            // submitted.
                            status = if ("Y" == (lesson.submitYn as CharSequence).trim().toString().uppercase(Locale.getDefault())) {
                                ItemTask.ExtensionValue.LOCK
                            } else {
                                if (lesson.maxTermExtend == lesson.tryTermExtend) {
                                    ItemTask.ExtensionValue.LOCK
                                } else {
                                    status = ItemTask.ExtensionValue.EXTENSION
                                    status
                                }
                            }
                        } else {
                            status = ItemTask.ExtensionValue.LOCK
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        AppLogger.logUserInfo(e.toString())
    }
    return status
}
