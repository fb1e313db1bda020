package app.common

import app.core.AppGlobals
import java.io.File

/**
 * 콘텐츠 다운로드 폴더 경로 (브랜드 / 학생 / 학기 / 레벨 / 과정 순서).
 */
object AppConfigHelper {
    @JvmStatic
    fun getContentPath(brand: String, userId: String, semId: String, lvCd: String, gameSeq: Long): String {
        return AppGlobals.PATH_ROOT + "content" + File.separator + brand + File.separator + userId + File.separator +
                semId + File.separator + lvCd + File.separator + gameSeq
    }

    @JvmStatic
    fun getPenContentPath(brand: String, userId: String, semId: String, lvCd: String, gameSeq: Long): String {
        return AppGlobals.PATH_ROOT + "pen_content" + File.separator + brand + File.separator + userId + File.separator +
                semId + File.separator + lvCd + File.separator + gameSeq
    }
}
