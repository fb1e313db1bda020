package app.pen

import android.content.Context
import app.core.AppGlobals
import app.core.PreferenceStore
import org.json.JSONObject

/**
 * 펜 상태 메시지(PEN_STATUS)의 내용을 펜 설정 값으로 저장한다.
 */
object PenStatusParser {
    @JvmStatic
    fun updateStatus(context: Context, content: String) {
        val body = JSONObject(content)
        val prefs = PreferenceStore.getInstance(context)
        prefs.putInt("KEY_PEN_SETTING_BATTERY", body.optInt("battery", 0))
        prefs.putInt("KEY_PEN_SETTING_MEMORY_SIZE", body.optInt("used_memory", 0))
        prefs.putString("KEY_PEN_SETTING_NAME", AppGlobals.getPenName(context))
    }
}
