package app.storage

import android.content.Context
import app.common.AppConfigHelper
import app.common.AppUtils
import app.core.AppGlobals
import app.core.PreferenceStore
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import app.util.DateUtils
import java.io.File
import java.util.Date

/**
 * 학습 페이지 저장 경로와, 노트 화면이 저장해 두는 현재 학습 값(학기, 레벨, 학생 ...).
 * 값 조회 함수의 두 번째 인자는 저장된 값이 없을 때의 기본값이다.
 */
object StoragePaths {

    // 호출부가 쓰는 이름 (Kotlin 에서 StoragePaths.instance.x(), StoragePaths.INSTANCE.let { })
    val instance: StoragePaths get() = this
    val INSTANCE: StoragePaths get() = this

    // 페이지 폴더 : PATH_ROOT/study/학생/학기/레벨/섹션_오너_노트/페이지/
    private fun pagePath(component: ItemPageComponent, kind: String): String {
        val path = AppGlobals.PATH_ROOT + kind + File.separator + component.user_id + File.separator +
                component.sem_id + File.separator + component.lv_cd + File.separator +
                component.sectionId + "_" + component.ownerId + "_" + component.noteId + File.separator +
                component.penPageId + File.separator
        File(path).mkdirs()
        return path
    }

    // 학습(필기) 저장 폴더
    fun getPageDirectory(context: Context, component: ItemPageComponent): String = pagePath(component, "study")

    // 임시 저장 데이터 폴더 : 다른 기기의 필기(pen_save.dat)를 받아 두는 곳, 노트가 읽는 학습(필기) 폴더와 같다
    fun getTempDirectory(context: Context, component: ItemPageComponent): String = pagePath(component, "study")

    // 제출 데이터 폴더
    fun getSubmitPath(context: Context, component: ItemPageComponent): String = pagePath(component, "submit")

    // 같은 폴더의 다른 이름 (호출부가 쓰는 이름)
    fun getPageDir(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getLocalDir(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getTempDir(context: Context, component: ItemPageComponent): String = getTempDirectory(context, component)
    fun tempPath(context: Context, component: ItemPageComponent): String = getTempDirectory(context, component)
    fun getSubmitDir(context: Context, component: ItemPageComponent): String = getSubmitPath(context, component)

    private fun prefs(context: Context) = PreferenceStore.getInstance(context)

    // 저장된 값이 없으면(0 또는 "", 스플래시/로그아웃이 비워 둔 값) 기본값

    fun getSemId(context: Context, default: Long): Long = prefs(context).getLong("KEY_STORAGE_SEM_ID", 0L).takeIf { it != 0L } ?: default

    fun setSemId(context: Context, value: Long) = prefs(context).putLong("KEY_STORAGE_SEM_ID", value)

    fun getTopCorsId(context: Context, default: Long): Long = prefs(context).getLong("KEY_STORAGE_TOP_CORS_ID", 0L).takeIf { it != 0L } ?: default

    fun setTopCorsId(context: Context, value: Long) = prefs(context).putLong("KEY_STORAGE_TOP_CORS_ID", value)

    fun getLvCode(context: Context, default: String): String = prefs(context).getString("KEY_STORAGE_LV_CD", "").ifEmpty { default }

    fun setLvCode(context: Context, value: String) = prefs(context).putString("KEY_STORAGE_LV_CD", value)

    fun getBranchId(context: Context, default: String): String = prefs(context).getString("KEY_STORAGE_BRCH_ID", "").ifEmpty { default }

    fun setBranchId(context: Context, value: String) = prefs(context).putString("KEY_STORAGE_BRCH_ID", value)

    // 같은 값의 다른 이름 (호출부가 쓰는 이름)
    fun getBrchKey(context: Context, default: String): String = getBranchId(context, default)
    fun resolveBranchId(context: Context, default: String): String = getBranchId(context, default)
    fun getNoteFolder(context: Context, default: String): String = getNoteCode(context, default)
    fun getPageSlot(context: Context, default: Long): Long = getEndTime(context, default)
    fun getSaveTimestamp(context: Context, default: Long): Long = getLastSaveTime(context, default)
    fun getSymbolKey(context: Context, default: String): String = getLastSymbolId(context, default)
    fun getSavePath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun buildPath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getArImageDir(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun resolveStoragePath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getLongKey(context: Context, default: Long): Long = getTopCorsId(context, default)
    fun getUserKey(context: Context, default: String): String = getUserId(context, default)
    fun getStudentId(context: Context, default: String): String = getUserId(context, default)
    fun savePath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getImagePath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    // 페이지 폴더의 제출 이미지 : 사진 제출은 image_save.jpg, 펜으로 제출한 페이지는 pen_save.jpg (SubmitDataLoader)
    fun getSubmitImage(dir: String): String = dir + if (AppUtils.isFileExisting(dir + "image_save.jpg")) "image_save.jpg" else "pen_save.jpg"
    fun getArPath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getThumbnailPath(context: Context, component: ItemPageComponent): String = getSubmitPath(context, component)
    fun getStudyDirectory(context: Context, component: ItemPageComponent): String = getSubmitPath(context, component)
    fun getComponentPath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getPageDataPath(context: Context, component: ItemPageComponent): String = getSubmitPath(context, component)
    fun getCreateTime(context: Context, default: Long): Long = getSemId(context, default)
    fun getLastSyncTime(context: Context, default: Long): Long = getTopCorsId(context, default)
    fun getTitlePath(context: Context, default: String): String = getLvCode(context, default)
    fun getNoteFileName(context: Context, default: String): String = getUserId(context, default)

    fun getUserId(context: Context, default: String): String = prefs(context).getString("KEY_CURRENT_USER_ID", default)

    // 여름학기 노트 화면(SummerDataLoadTask, TemporaryDataSyncCoroutine)이 쓰는 같은 값의 이름 : 학생, 코스, 학기, 레벨

    fun getNoteCode(context: Context, default: String): String = getUserId(context, default)

    fun getEndTime(context: Context, default: Long): Long = getTopCorsId(context, default)

    fun getLastSaveTime(context: Context, default: Long): Long = getSemId(context, default)

    fun getLastSymbolId(context: Context, default: String): String = getLvCode(context, default)

    fun getBrandCode(context: Context, default: String): String = prefs(context).getString("KEY_SELECT_BRAND", default)

    fun getClassCode(context: Context, default: String): String = prefs(context).getString("KEY_STORAGE_CLASS_CODE", default)

    fun getSchoolCode(context: Context, default: String): String = prefs(context).getString("KEY_STORAGE_SCHOOL_CODE", default)

    // 로그아웃 시 세션 값 초기화
    fun setLastSyncTime(context: Context, value: Long) = prefs(context).putLong("KEY_LAST_SYNC_TIME", value)

    fun setLastAccessTime(context: Context, value: Long) = prefs(context).putLong("KEY_LAST_ACCESS_TIME", value)

    fun setUserToken(context: Context, value: String) = prefs(context).putString("KEY_STORAGE_USER_TOKEN", value)

    fun setUserName(context: Context, value: String) = prefs(context).putString("KEY_STORAGE_USER_NAME", value)

    // ProjectListActivity 가 쓰는 이름
    fun getMathContentFolder(brand: String, userId: String, semId: String, lvCd: String, gameSeq: Long): String =
        AppConfigHelper.getContentPath(brand, userId, semId, lvCd, gameSeq)
    fun parseDate(serverTime: String): Date = DateUtils.parseDate(serverTime)
    fun isExpired(date: Date, dateString: String): Boolean = DateUtils.isAfter(date, dateString)

    // SplashActivity 가 쓰는 이름
    fun setLastLaunch(context: Context, value: Long) = setLastAccessTime(context, value)
    fun setLastSync(context: Context, value: Long) = setLastSyncTime(context, value)
    fun setLastUserId(context: Context, value: String) = setUserName(context, value)
    fun setLastToken(context: Context, value: String) = setUserToken(context, value)
    fun resetStorage(context: Context) = clearCache(context)

    fun clearCache(context: Context) {
        setSemId(context, 0L)
        setTopCorsId(context, 0L)
        setLvCode(context, "")
        setBranchId(context, "")
    }

    // 페이지(학습) 폴더의 다른 이름 : 제출 파일 내려받기, image_save.jpg, AR 영상 (SubmitDataLoader, ARStorageActivity, LoadArDataCoroutine)
    // 노트 화면과 제출 코루틴이 쓰는 이름 : 학습(필기) 폴더, 제출 폴더

    // TemporaryDataSave 가 쓰는 이름 (NoteInitDataContinuation 과 같은 값 : 학생, 코스, 학기, 레벨)

    // NoteInitDataContinuation 이 쓰는 이름
    fun resolveNoteName(context: Context, default: String): String = getUserId(context, default)
    fun resolveSyncTime(context: Context, default: Long): Long = getTopCorsId(context, default)
    fun resolveCreateTime(context: Context, default: Long): Long = getSemId(context, default)
    fun resolveTitle(context: Context, default: String): String = getLvCode(context, default)

    // 노트 화면 리스너가 쓰는 학습(필기) 폴더 이름
    fun getContentDir(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getDirectory(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getNoteImageDir(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    fun getImageSavePath(context: Context, component: ItemPageComponent): String = getPageDirectory(context, component)
    // 저장된 값의 다른 이름 (PortfolioInitCoroutine)
}
