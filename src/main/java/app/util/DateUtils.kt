package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 서버 시간(KEY_SERVER_TIME, "yyyy-MM-dd HH:mm:ss")과 과제 날짜("yyyy-MM-dd[ HH:mm:ss]") 계산
object DateUtils {
    private const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val DAY_FORMAT = "yyyy-MM-dd"

    /** 서버 시간 문자열을 Date 로. 비어 있으면 단말기 현재 시간 */
    @JvmStatic
    fun parseDate(dateString: String): Date {
        val text = dateString.trim()
        if (text.isEmpty()) return Date()
        val format = if (text.length > DAY_FORMAT.length) SERVER_FORMAT else DAY_FORMAT
        return SimpleDateFormat(format, Locale.getDefault()).parse(text)!!
    }

    /** date 가 dateString 시각과 같거나 그 뒤이면 true */
    @JvmStatic
    fun isAfter(date: Date, dateString: String): Boolean = !date.before(parseDate(dateString))

    /** date 의 날짜부터 dateString 의 날짜까지 남은 일 수 (지났으면 음수) */
    @JvmStatic
    fun daysBetween(date: Date, dateString: String): Long {
        val day = SimpleDateFormat(DAY_FORMAT, Locale.getDefault())
        val from = day.parse(day.format(date))!!.time
        val to = day.parse(day.format(parseDate(dateString)))!!.time
        return Math.round((to - from) / 86_400_000.0)
    }

    /** 서버 시간을 "yyyy-MM-dd HH:mm:ss" 로. 비어 있으면 단말기 현재 시간 */
    @JvmStatic
    fun formatServerTime(serverTime: String): String =
        SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).format(parseDate(serverTime))

    @JvmStatic
    fun getServerDateTime(serverTime: String): String = formatServerTime(serverTime)
}

fun parseServerTime(serverTime: String): Date = DateUtils.parseDate(serverTime)

fun isOnOrAfter(date: Date, dateString: String): Boolean = DateUtils.isAfter(date, dateString)
