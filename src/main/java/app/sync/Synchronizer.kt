package app.sync

import android.content.Context
import app.common.AppConfigHelper
import app.common.AppLogger
import app.core.AssignmentRepository
import app.core.AppGlobals
import app.core.PreferenceStore
import app.dialog.UploadProgressDialog
import app.lesson.LessonComponent
import app.lesson.LessonContent
import app.lesson.LessonTemporary
import app.network.ApiService
import app.network.RetrofitClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.gateway.request.*
import com.wellatro.cms.thinkingmeme.gateway.response.*
import com.wellatro.cms.thinkingmeme.model.AzureManager
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent
import com.wellatro.cms.thinkingmeme.model.ItemUserLevelData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.File
import java.util.Locale

/**
 * 서버(LMS) 동기화: 회원 정보, 서버 시간, 저장소 정보, 수업 목록을 받아 DB 에 저장하고
 * 제출/취소/임시 저장 등 LMS 호출을 대신한다. 모든 호출은 코루틴 안에서 부르는 동기 호출이다.
 */
class Synchronizer(val context: Context) {
    interface SynchronizerCallback {
        fun onSyncStarted()
        fun onSyncCompleted(isSuccess: Boolean)
        fun onSyncFailed(e: Exception)
    }

    private var callback: SynchronizerCallback? = null
    val ioDispatcher = Dispatchers.IO
    val uploadDialog: UploadProgressDialog by lazy { UploadProgressDialog(context) }
    var counter = 0
    var lastSyncTime = 0L
    var lastSubmitTime = 0L

    private val database: AppDatabase get() = AppDatabase.getDatabase(context)
    private val token: String get() = AppGlobals.user.user_login_token
    private fun api() = RetrofitClient.getClient(30000L, 1).create(ApiService::class.java)
    private fun json(request: Any): JsonObject = JsonParser.parseString(Gson().toJson(request)).asJsonObject
    private fun ok(result: String?) = "OK" == result?.uppercase(Locale.getDefault())

    fun setCallback(callback: SynchronizerCallback) {
        this.callback = callback
    }

    /** 회원 정보, 서버 시간, 저장소 정보, 수업 목록(full 이면 모든 레벨, 아니면 현재 레벨) */
    fun synchronize(full: Boolean): ResponseMessage {
        val message = ResponseMessage()
        try {
            val api = api()
            val member = api.memberInfo(token, KEY, APP, json(RequestMemberInfo(APP_TYPE))).execute().body() ?: return message
            message.code = member.code
            message.result = member.result.uppercase(Locale.getDefault())
            message.msg = if (ok(member.result)) member.msg else member.code
            if (!ok(member.result)) return message
            val data = member.data
            AppGlobals.user.user_name = data.stdName
            AppGlobals.user.user_image_url = data.stdImage
            for (l in data.levelData) { AppGlobals.user.guide_pdf[l.brch_schl_type] = data.guidePdf; AppGlobals.user.guide_video[l.brch_schl_type] = data.guideVideo }
            AppGlobals.user.levelData = ArrayList(data.levelData.map { ItemUserLevelData().apply { sem_id = it.sem_id; lv_cd = it.lv_cd ?: ""; lv_nm = it.lv_nm ?: ""
                brch_id = it.brch_id ?: ""; sem_eng_nm = it.sem_eng_nm ?: ""; brch_schl_type = it.brch_schl_type ?: ""; top_cors_id = it.top_cors_id; prog = it.prog ?: "" } })
            // 현재 학습 레벨 : 선택한 브랜드/레벨, 없으면 첫 레벨
            val levels = AppGlobals.user.getLevelDataList(AppGlobals.getSelectedBrand(context)).ifEmpty { AppGlobals.user.levelData }
            AppGlobals.userLevelData = levels.firstOrNull { it.lv_cd == AppGlobals.getSelectedLevel(context) } ?: levels.firstOrNull()

            val prefs = PreferenceStore.getInstance(context)
            val time = api.serverTime(token, KEY, APP, json(RequestMemberInfo(APP_TYPE))).execute().body()
            if (time != null && ok(time.result)) prefs.putString("KEY_SERVER_TIME", time.data.server_time)
            if (full) {
                val azure = api.azureConnectInfo(token, KEY, APP, json(RequestAzureConnectInfo(APP_TYPE))).execute().body()
                if (azure != null && ok(azure.result)) {
                    prefs.putString("KEY_SERVER_AZURE_URL", azure.data.azureUrl)
                    prefs.putString("KEY_SERVER_CDN_URL", azure.data.cdnUrl)
                    prefs.putString("KEY_SERVER_CONTAINER_NAME", azure.data.containerName)
                }
            }
            for (level in data.levelData) {
                if (!full && AppGlobals.userLevelData != null && AppGlobals.userLevelData.lv_cd != level.lv_cd) continue
                if (!syncLessons(api, level.sem_id, level.top_cors_id, level.lv_cd, level.brch_schl_type)) message.result = "FAIL"
            }
        } catch (e: Exception) {
            AppLogger.logUserInfo("synchronize : $e")
            message.result = "FAIL"
        }
        return message
    }

    private fun syncLessons(api: ApiService, semId: Long, topCorsId: Long, lvCd: String, brchSchlType: String): Boolean {
        val list = api.lessonContentList(token, KEY, APP, json(RequestLessonContentList(APP_TYPE, semId, topCorsId, lvCd)))
            .execute().body() ?: return false
        if (!ok(list.result)) return false
        val stdId = AppGlobals.user.user_id.toLong()
        val ar = list.data.arMathDiaryData
        for ((assignment, lessons) in listOf("a" to list.data.mainProjectData, "b" to list.data.mathDiaryData, "c" to list.data.wrongNoteData)) {
            for (l in lessons) {
                val a = if (assignment == "b") ar.firstOrNull { it.getG_seq() == l.getG_seq() } else null // AR 은 수학 일기의 것
                val comDiv = l.comDiv // DB 에는 서버 값 그대로 ("총정리" 등: ItemTask.comDivCode, ItemPageComponent.isTest 가 읽는다)
                database.getComponentDao().upsert(LessonContent(stdId, brchSchlType, semId, lvCd, l.getG_seq(), l.getCom_id(), assignment,
                    l.getContent_url(), l.getPen_content_url(), l.getTopic_title(), l.getOrder_seq(), l.getStart_date(), l.getEnd_date(),
                    l.getSubmit_date(), l.getSubmit_yn(), l.getSubmit_seq(), l.getCjrn_id(), l.getWeek_seq(), l.getStudyDataPath(),
                    l.getPen_code(), l.teacherFinishDate, l.isClose(), l.isTeaching(), l.isProjectTeachingDone(), l.isTeachingRequest(),
                    l.lastGrade, comDiv, l.isMainCom, l.extraSubmitData, a?.teachersPick ?: "", a?.submitDataToString ?: "",
                    a?.getCom_id() ?: 0L, a?.getSubmit_yn() ?: "", a?.socialShare ?: "", l.getIs_term_extend(), l.getMax_term_extend(),
                    l.getTry_term_extend()))
                for (c in l.component_data) {
                    database.getPageDao().upsert(LessonComponent(stdId, semId, lvCd, l.getG_seq(), l.getCom_id(), c.sub_com_id,
                        assignment, c.last_grade, c.esdtl_group_value, c.sub_submit_yn, c.sub_submit_date, c.sub_submit_seq, c.sub_order_seq,
                        c.sub_com_nm, c.sub_com_type, Gson().toJson(c.submitData), c.sub_com_order, l.getStart_date(), l.getEnd_date(), c.isSubClose(),
                        c.isSubTeaching(), c.isSubWrongNote(), c.subProblemGrade, comDiv, c.isSubComIsMain(), "0", l.isMainCom,
                        l.extraSubmitData, a?.teachersPick ?: "", a?.submitDataToString ?: "", a?.getCom_id() ?: 0L, a?.getSubmit_yn() ?: "",
                        a?.socialShare ?: ""))
                }
            }
        }
        return true
    }

    /** 한 레슨(메인 프로젝트)만 다시 받는다. 결과는 콜백으로 알린다. */
    fun updateMainLesson(userId: String, semId: String, lvCd: String, gSeq: Long, semTitle: String, topCorsId: Long, comId: String, comIsmain: String) {
        callback?.onSyncStarted()
        // 화면(다이얼로그 닫힘)에서 불린다 : 동기화는 IO 에서, 콜백은 메인에서
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val done = withContext(ioDispatcher) { syncLessons(api(), semId.toLong(), topCorsId, lvCd, AppGlobals.userLevelData.brch_schl_type) }
                callback?.onSyncCompleted(done)
            } catch (e: Exception) {
                callback?.onSyncFailed(e)
            }
        }
    }

    /** 서버의 임시 저장 데이터를 받아 로컬 DB 에 반영한다. 실패하면 false (레슨 열기를 중단). */
    fun syncStudyData(gameSeq: String, com_id: String, stMo: String): Boolean {
        val level = AppGlobals.userLevelData
        return try {
            val res = api().studyDataList(token, KEY, APP, json(RequestStudyDataList(APP_TYPE, level.sem_id.toString(),
                level.top_cors_id.toString(), level.lv_cd, gameSeq, com_id, ""))).execute()
            val body = res.body()
            if (!res.isSuccessful || body == null || !ok(body.result)) return false
            val stdId = AppGlobals.user.user_id
            val pages = listOf("a", "b", "c").flatMap { database.getTemporaryDao().getLessonPages(stdId, level.sem_id.toString(), level.lv_cd, gameSeq, it) }
            for (info in body.data.temporaryResult) {
                // 노트(NoteInitDataContinuation)가 찾는 값으로 : 페이지의 과제 값, 수학 일기(b)는 메인 0, d/e/f 는 서브 0
                val value = pages.firstOrNull { it.comId.toString() == com_id && it.subComId.toString() == info.com_id }?.assignmentValue ?: ""
                val mainComId = if (value == "b") "0" else com_id
                val subComId = if (value == "d" || value == "e" || value == "f") "0" else info.com_id
                val local = queryStudyInfoByIds(stdId, gameSeq.toLong(), level.sem_id.toString(), level.lv_cd, mainComId,
                    level.top_cors_id.toString(), value, subComId, info.page_order_seq)
                queueSubmission(info.device_id, stdId, level.top_cors_id.toString(), level.sem_id, level.lv_cd, gameSeq.toLong(),
                    mainComId.toLong(), subComId.toLong(), value, local?.subOrderSeq ?: "0", info.page_order_seq,
                    info.data_version.toLong(), local?.penSeq ?: 0L, info.dataPath, local?.localPenDataPath ?: "", info.create_date,
                    local?.localCreateDate ?: "", local?.upload ?: "N", 0, local?.orderSeqName ?: "0")
            }
            true
        } catch (e: Exception) {
            AppLogger.logUserInfo("syncStudyData : $e")
            false
        }
    }

    /** 블롭 저장소에 올리고 주소를 돌려준다. 실패하면 "" */
    fun uploadFile(localPath: String, blobPath: String): String = try {
        AzureManager.UploadFile(context, blobPath, File(localPath), null as com.wellatro.cms.thinkingmeme.model.ListenableInputStream.ReadListener?) ?: ""
    } catch (e: Exception) {
        AppLogger.logUserInfo("uploadFile : $e")
        ""
    }

    private fun pageRequest(page: ItemPageComponent, infos: ArrayList<RequestSubmitDataSave.SubmitInfo>) = json(RequestSubmitDataSave(APP_TYPE,
        page.sem_id.toString(), page.top_cors_id.toString(), page.lv_cd, page.gameSeq.toString(), page.subComId.toString(),
        page.isSubMainCom, page.assignmentValue, page.lessonComponent.pageStudyTime, page.actCode, page.pageOrderSeq, page.isComplexCom, infos))

    /** 펜 페이지 제출 */
    fun submitDataSave(page: ItemPageComponent, infos: ArrayList<RequestSubmitDataSave.SubmitInfo>): Response<ResponseSubmitDataSave>? = try {
        api().submitDataSave(token, KEY, APP, pageRequest(page, infos)).execute()
    } catch (e: Exception) {
        AppLogger.logUserInfo(e.toString()); null
    }

    /** 앨범(사진) 페이지 제출 */
    fun insertPage(page: ItemPageComponent, infos: ArrayList<RequestSubmitDataSave.SubmitInfo>): Response<ResponseSubmitDataSave>? =
        submitDataSave(page, infos)

    // 내려받아 읽은 레슨 콘텐츠와 동기화된 컴포넌트로 레슨의 페이지를 DB 에 넣는다 (AssignmentRepository.savePages;
    // PenActivity.callServerApiForString → InsertPageTask; 호출부는 곧이어 getLessonPages 로 페이지를 찾고 contentFormSend 로 보낸다). 넣은 페이지가 있으면 레슨 콘텐츠 경로, 없으면 "".
    fun insertPage(lvCd: String, semId: String, assignment: String, gameSeq: String): String = try {
        if (AssignmentRepository.getInstance().savePages(context, lvCd, semId, assignment, gameSeq) > 0)
            AppConfigHelper.getContentPath(AppGlobals.getSelectedBrand(context), AppGlobals.user.user_id, semId, lvCd, gameSeq.toLong()) else ""
    } catch (e: Exception) {
        AppLogger.logUserInfo("insertPage : $e"); ""
    }

    fun submitComplete(page: ItemPageComponent, studyTime: String): Response<ResponseSubmitComplete>? = try {
        api().submitComplete(token, KEY, APP, json(RequestSubmitComplete(APP_TYPE, page.semId.toString(), page.top_cors_id.toString(),
            page.lvCode, page.gameSeq.toString(), page.comId.toString(), page.isCompleteMainComId, page.assignmentValue,
            page.isComplexCom, studyTime))).execute()
    } catch (e: Exception) {
        AppLogger.logUserInfo(e.toString()); null
    }

    fun submitDataRollback(page: ItemPageComponent): Response<ResponseSubmitDataRollback>? = try {
        api().submitDataRollback(token, KEY, APP, json(RequestSubmitDataRollback(APP_TYPE, page.sem_id.toString(), page.top_cors_id.toString(),
            page.gameSeq.toString(), page.subComId.toString(), page.lv_cd, page.pageOrderSeq, page.comId.toString(), page.assignmentValue))).execute()
    } catch (e: Exception) {
        AppLogger.logUserInfo(e.toString()); null
    }

    fun sendVodWatchingComplete(type: String, relativeUrl: String, videoDuration: String, videoWatchingTime: String, bIsWatchingAll: String, vodWatchType: ItemPageComponent) {
        try {
            api().vodWatchingComplete(token, KEY, APP, json(RequestVodWatchingComplete(APP_TYPE, vodWatchType.brch_id, vodWatchType.cjrn_id,
                vodWatchType.sem_id.toString(), type, relativeUrl, videoDuration, videoWatchingTime, bIsWatchingAll,
                vodWatchType.top_cors_id.toString(), vodWatchType.lv_cd, vodWatchType.gameSeq.toString(), vodWatchType.comId.toString()))).execute()
        } catch (e: Exception) {
            AppLogger.logUserInfo(e.toString())
        }
    }

    /** 레슨을 열 때 문제 구성(form_info)을 보낸다. OK 가 아니면 레슨을 열 수 없다. */
    fun sendContentFormSend(assignment: String, contentPath: String, gSeq: String): Response<ResponseContentFormSend>? = try {
        val level = AppGlobals.userLevelData
        val forms = ArrayList<RequestContentFormSend.StudyFormInfo>()
        for (p in database.getTemporaryDao().getLessonPages(AppGlobals.user.user_id, level.sem_id.toString(), level.lv_cd, gSeq, assignment))
            forms.add(RequestContentFormSend.StudyFormInfo(p.pageOrderSeq, p.category, p.subProblemCnt, p.isDoubleSidePage, p.subComId.toString(), p.tipCount, p.qType))
        api().contentFormSend(token, KEY, APP, json(RequestContentFormSend(APP_TYPE, level.sem_id.toString(), level.top_cors_id.toString(),
            level.lv_cd, gSeq, assignment, forms))).execute()
    } catch (e: Exception) {
        AppLogger.logUserInfo("contentFormSend : $e"); null
    }

    fun queryStudyInfo(page: ItemPageComponent): LessonTemporary? = queryStudyInfoByIds(AppGlobals.user.user_id, page.gameSeq, page.sem_id.toString(),
        page.lv_cd, page.comId.toString(), page.top_cors_id.toString(), page.assignmentValue, page.subComId.toString(), page.pageOrderSeq)

    fun queryStudyInfoByIds(stdId: String, gSeq: Long, semId: String, lvCd: String, mainComId: String, topCorsId: String, assignment: String,
                            subComId: String, pageOrderSeq: String): LessonTemporary? =
        database.getContentDao().queryTemporaryLesson(stdId, semId, lvCd, gSeq.toString(), mainComId, subComId, pageOrderSeq, topCorsId, assignment)

    /** 임시 저장 데이터를 로컬 DB 에 넣거나 갱신한다 (업로드는 설정 화면의 학습 데이터 올리기). */
    // 인자 순서는 호출부(TemporaryDataSave, TemporaryDataSyncCoroutine)를 따른다: 학생, 과정(top_cors_id), 학기, 레벨, 레슨(g_seq), 메인/서브 컴포넌트
    fun queueSubmission(deviceId: String, stdId: String, topCorsId: String, semId: Long, lvCd: String, gSeq: Long, mainComId: Long, subComId: Long,
                        assignment: String, subOrderSeq: String, pageOrderSeq: String, pageSeq: Long, penSeq: Long, serverPenDataPath: String,
                        localPenDataPath: String, serverCreateDate: String, localCreateDate: String, upload: String, uploadFailCount: Long, orderSeqName: String) {
        database.getContentDao().upsert(LessonTemporary(deviceId, stdId, semId, lvCd, gSeq, mainComId, subComId, assignment,
            topCorsId, subOrderSeq, pageOrderSeq, orderSeqName, pageSeq, penSeq, serverPenDataPath, localPenDataPath,
            serverCreateDate, localCreateDate, upload, uploadFailCount))
    }

    /** 아직 올리지 못한 임시 저장 데이터 */
    fun getTemporaryList(userId: String, semId: String, lvCd: String): List<LessonTemporary> =
        database.getContentDao().queryPendingUploads(userId, semId, lvCd)

    companion object {
        const val APP_TYPE = "thinking_meme"
        const val APP = "THINKINGMEME"
        const val KEY = "API_KEY_PLACEHOLDER"
    }
}
