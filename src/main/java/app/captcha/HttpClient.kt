package app.captcha

import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import java.io.File

// 제출 파일의 서버(blob) 경로 : study_result/학기/과정/레벨/게임/사용자/컴포넌트/순서/submit/
object HttpClient {
    fun getUploadPath(page: ItemPageComponent): String {
        val sep = File.separator
        val order = if (page.subOrderSeq.isEmpty()) "0" else page.subOrderSeq
        return "study_result" + sep + page.sem_id + sep + page.top_cors_id + sep + page.lv_cd + sep + page.gameSeq + sep +
                page.user_id + sep + page.subComId + sep + order + sep + "submit" + sep
    }
}
