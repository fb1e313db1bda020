/*
 * A custom view that shows the user's portfolio: a semester/level spinner, a profile header and
 * three tabs of submitted work read from the local database. populateLevelSpinner fills the
 * spinner from the user's current and previous level data. On a selection it stores currentLevel
 * and currentSem, then calls setData. setData rebuilds the adapter and launches a main-thread
 * coroutine that queries lessons and pages on the IO dispatcher. It keeps lessons whose pages
 * yield an image URL, splits them by assignment a/b/c into itemsTypeA/B/C, sorts them newest first
 * and shows the first tab through applyMenuType. Tapping an item downloads its content and pen
 * content in a DownloadDialog.
 */
package com.wellatro.cms.thinkingmeme.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.layout.MainLayout.TaskType
import com.wellatro.cms.thinkingmeme.model.ItemDropDown
import com.wellatro.cms.thinkingmeme.model.select
import com.wellatro.cms.thinkingmeme.model.ItemPortfolio
import com.wellatro.cms.thinkingmeme.model.ItemTask
import com.wellatro.cms.thinkingmeme.model.PageSubmitInfo
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import app.home.pager.DropDownAdapter
import app.home.pager.PortfolioAdapter
import app.dialog.DownloadDialog
import app.layout.actions.BaseLayout
import app.layout.actions.ContentDownloadDismissListener
import app.layout.actions.StickerViewModel
import app.layout.actions.LabelOrderClickListener
import app.layout.actions.PortfolioTabListener
import app.sync.Synchronizer
import app.core.AppGlobals
import app.core.ContentUtil
import app.core.PreferenceStore
import app.common.AppLogger
import app.common.AppUtils
import app.common.AppConfigHelper
import com.bumptech.glide.request.RequestListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Passes a default style attribute of 0 to BaseLayout.
 */
class PortfolioLayout(
    context: Context,
    attrs: AttributeSet?
)
    : BaseLayout(context, attrs, 0)
{
    /**
     * Bound to the main dispatcher so that, after the database work is awaited, the list copies
     * and tab handling in setData run on the UI thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Used for the database queries in setData and returned by coroutineContext.
     */
    private val ioDispatcher = Dispatchers.IO

    /** 진행 중인 포트폴리오 목록 로딩 작업 */
    private var loadJob: Job? = null

    /** 컨텐츠 다운로드 다이얼로그 */
    private var mContentDownloadDialog :DownloadDialog?=null

    /**
     * Created on first access, which happens inside the IO block of setData.
     */
    private val mDatabase: AppDatabase by lazy {
        AppDatabase.getInstance(context)
    }

    /**
     * Assigned in populateLevelSpinner; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dropDownList: ArrayList<ItemDropDown>

    /** 포트폴리오 어댑터 */
    private var portfolioAdapter: PortfolioAdapter? = null

    /** 포트폴리오 아이템 목록. assignment=a */
    var itemsTypeA = ArrayList<ItemPortfolio>()
    /** 포트폴리오 아이템 목록. assignment=b */
    var itemsTypeB = ArrayList<ItemPortfolio>()
    /** 포트폴리오 아이템 목록. assignment=c */
    var itemsTypeC = ArrayList<ItemPortfolio>()

    /** 컨텐츠 유무 백업 */
    private var contentExists = true

    /** 현재 선택된 레벨 코드 */
    var currentLevel :String = ""
    /** 현재 선택된 학기 */
    var currentSem: Long= 0

    /** 과제 메뉴 구분 */
    var menuType: TaskType = TaskType.NONE

    /**
     * currentLevel and currentSem start from AppGlobals.userLevelData. If inflation or that read
     * throws, the exception is only logged and the fields keep "" and 0.
     */
    init {
        AppLogger.logInfo("텝선택 : PortfolioLayout")

        try {
            inflate(context, R.layout.layout_portfolio, this)

            currentLevel= AppGlobals.userLevelData.lv_cd
            currentSem= AppGlobals.userLevelData.sem_id

        } catch (e: Exception) {
            AppLogger.logUserInfo("$e")
        }
    }

    /**
     * lv_cd 가 일치하는 아이템의 인덱스 반환
     * */
    private fun getCurrentLevelIndex(): Int {
        // Returns the position of the first current-level entry whose lv_cd matches the global
        // level, and copies that entry's lv_cd and sem_id into currentLevel/currentSem. With
        // entries [L1, L2, L3] and global L2 it returns 1; with no match it returns the entry
        // count, 3. The position lines up with the spinner because populateLevelSpinner adds these
        // same entries first.
        val mUser = AppGlobals.user
        var index = 0
        val hasListData = mUser.getLevelDataList(AppGlobals.userLevelData.brch_schl_type)
        for (item in hasListData) {
            if (AppGlobals.userLevelData != null){
                if (item.lv_cd == AppGlobals.userLevelData.lv_cd) {
                    currentLevel= AppGlobals.userLevelData.lv_cd
                    currentSem= item.sem_id
                    return index
                }

            } else {
                return 0
            }

            index++
        }

        return index
    }

    /**
     * 컨텐츠있음, 컨텐츠없음 표시 레이아웃 설정
     * @param value : true(컨텐츠 있음), false(컨텐츠 없음)
     */
    private fun setContentExists(value: Boolean) {
        //컨텐츠목록이 있는 경우 or 없는 경우
        if (value) {
            // The two Groups are toggled in opposite directions, so the content list and the empty
            // message are never both visible.
            findViewById<Group>(R.id.layout_content_show).visibility = VISIBLE
            findViewById<Group>(R.id.layout_content_empty).visibility = GONE
        } else {
            findViewById<Group>(R.id.layout_content_show).visibility = GONE
            findViewById<Group>(R.id.layout_content_empty).visibility = VISIBLE
        }
    }

    /**
     * 유저 프로필 이미지 설정
     * @param value : 이미지 url
     */
    private fun setUserProfileImg(value: String) {
        var _value = value
        if (value.startsWith("/")) {
            _value = "file://$value"
        }

        /** 로컬 저장 이미지 경로 표시 */
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(mContext).load(_value)

        // Switches between the default icon and the loaded image. Returning false from both
        // callbacks leaves Glide's normal handling of the target in place.
        requestBuilder.listener(object : RequestListener<Drawable> {
            /**
             * onLoadFailed 로딩 실패 시 -> 디폴트 이미지 표시
             * @param e : 이미지 로드 에러.
             */
            override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {

                findViewById<ImageView>(R.id.img_profile_default).visibility = VISIBLE
                findViewById<RoundedImageView>(R.id.img_user_profile).visibility = GONE
                return false
            }

            /**
             * onResourceReady 이미지 로딩 성공 시 -> 이미지 표시
             */
            override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {

                findViewById<ImageView>(R.id.img_profile_default).visibility = GONE
                findViewById<RoundedImageView>(R.id.img_user_profile).visibility = VISIBLE
                return false
            }
        }).into(findViewById<RoundedImageView>(R.id.img_user_profile))

    }

    /**
     * 학기 및 레벨 스피너 설정 -> ㅁㅁ학기 공부 레벨 x
     * '지난 레벨' 항목 추가.
     */
    fun populateLevelSpinner() {
        //학기,레벨 선택 값을 기억할 리스트클래스
        dropDownList = arrayListOf()

        val mUser = AppGlobals.user
        try {

            // Current-level entries come first and previous-level entries are appended after them;
            // the spinner positions follow this order.
            val hasListData = mUser.getLevelDataList(AppGlobals.userLevelData.brch_schl_type)
            for (item in hasListData) {
                dropDownList.add(ItemDropDown(levelData = item, false))
            }

            /** '지난 레벨' 항목 추가 */
            val hasPrevListData = mUser.getPrevLevelDataList(AppGlobals.userLevelData.brch_schl_type)
            for (item in hasPrevListData) {
                dropDownList.add(ItemDropDown(levelData = item, isSelect = false)) // '지난 레벨' 항목 지정
            }

        } catch (e: Exception) {
            // If reading the level lists throws, the entries added so far are kept and the spinner
            // is built from them.
            AppLogger.logUserInfo("$e")
        }
        
        // The spinner is enabled only when there is more than one entry; with a single level the
        // user cannot change it.
        findViewById<Spinner>(R.id.spinner).isEnabled = dropDownList.size > 1
        
        when {
            dropDownList.isNotEmpty() -> {
                val adapter = DropDownAdapter(context, dropDownList)

                /** 선택불가 */
                adapter.selectable = false

                findViewById<Spinner>(R.id.spinner).adapter = adapter
                // Setting the selection also resets currentLevel/currentSem through
                // getCurrentLevelIndex.
                findViewById<Spinner>(R.id.spinner).setSelection(getCurrentLevelIndex())

                findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Entries are compared on both lv_cd and sem_eng_nm, so entries with the
                        // same level code from different semesters are told apart. Only the
                        // matching entry ends up with select set to true.
                        val selectedItem = parent.getItemAtPosition(position) as ItemDropDown

                        dropDownList.forEach { itemDropDown ->
                            if (selectedItem.levelData.lv_cd == itemDropDown.levelData.lv_cd &&
                                selectedItem.levelData.sem_eng_nm == itemDropDown.levelData.sem_eng_nm) {
                                currentLevel = selectedItem.levelData.lv_cd
                                currentSem = selectedItem.levelData.sem_id
                                itemDropDown.select = true

                            } else {
                                itemDropDown.select = false
                            }
                        }

                        // setData reads currentLevel and currentSem rather than its argument, so
                        // the two fields must be assigned above before this call.
                        setData(selectedItem)
                        AppLogger.logInfo("selectedItem : $selectedItem")
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

            }
            else -> {

            }
        }

    }

    /**
     * Resets the header and the three lists, then starts an asynchronous reload for
     * currentSem/currentLevel. The lists stay empty until the coroutine finishes.
     */
    fun setData(selectedItem: ItemDropDown) {
        //사용자 이름 표시
        findViewById<TextView>(R.id.tv_profile_name).text = AppGlobals.getUserName()

        /** 유저 프로필 이미지 */
        val imgUrl: String = AppGlobals.user.user_image_url
        
        setUserProfileImg(imgUrl)

        //탭레이아웃 아이템 초기화
        itemsTypeA.clear()
        itemsTypeB.clear()
        itemsTypeC.clear()
            
        //포트폴리오 adapter
        portfolioAdapter = PortfolioAdapter(mContext, arrayListOf(), { item: ItemPortfolio ->

            val pos_= INITIAL_INDEX

            /** 컨텐츠 리스트 */
            val requests = ArrayList<DownloadDialog.RequestData>()

            /** 컨덴츠 정보 */
            val content_url = item.content_url
            // The local target is the content directory for brand, user, semester, level and game
            // sequence, followed by the file name taken from the URL.
            val content_local_path = "${AppConfigHelper.getContentPath(AppGlobals.getSelectedBrand(mContext), AppGlobals.user.user_id, item.sem_id, item.lv_cd, item.game_seq)}${File.separator}${AppUtils.getFileName(content_url)}"

            // Each tap queues two downloads, tagged "content" and "pen_content".
            requests.add(DownloadDialog.RequestData(content_url, content_local_path, "content"))

            /** PEN 컨덴츠 정보 */
            val pen_content_url = item.pen_content_url
            val pen_content_local_path =
                "${AppConfigHelper.getPenContentPath(AppGlobals.getSelectedBrand(mContext), AppGlobals.user.user_id, item.sem_id, item.lv_cd, item.game_seq)}${File.separator}${AppUtils.getFileName(pen_content_url)}"

            requests.add(DownloadDialog.RequestData(pen_content_url, pen_content_local_path, "pen_content"))

            /** 다운로드 다이얼로그 닫기 */
            mContentDownloadDialog?.dismiss()

            // The field holds only the newest dialog; any earlier one is dismissed first.
            mContentDownloadDialog = DownloadDialog(context!!)

            // It cannot be cancelled by back or outside touches. When it closes,
            // ContentDownloadDismissListener receives this layout and the tapped item.
            mContentDownloadDialog!!.setCancelable(false)
            mContentDownloadDialog!!.setOnDismissListener(ContentDownloadDismissListener(this, item))
            /** 컨텐츠 다운로드 */
            mContentDownloadDialog!!.startDownload(requests)
        })
    
        val recyclerView = findViewById<RecyclerView>(R.id.portfolio_recycler)
        recyclerView.adapter = portfolioAdapter


        // A second call cancels the earlier load. The earlier job stops at await and so never
        // copies its results over the newer lists.
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            // These lists are filled on the IO thread and copied into the fields only after await,
            // so the fields are changed only on the main thread.
            val typeA = ArrayList<ItemPortfolio>()
            val typeB = ArrayList<ItemPortfolio>()
            val typeC = ArrayList<ItemPortfolio>()
            val result = async(ioDispatcher) {
                // The semester is passed as a string. currentSem and currentLevel are read when
                // this block runs, not when setData was called.
                val contentList = mDatabase.getComponentDao().findLessonContentsByLevel(AppGlobals.user.user_id, currentSem.toString(), currentLevel)
                AppLogger.logInfo("currentLevel : $currentLevel")
                contentList.forEach { itemContent ->

                            /** 페이지에서 이미지/영상 등 수행 정보 json String list */
                            val contentsInfoList =
                                    mDatabase.getPageDao().findLessonComponents(AppGlobals.user.user_id, currentSem.toString(), currentLevel, itemContent.gSeq.toString(), itemContent.assignment)

                            /** 정규과제 image_url */
                            var infoUrl = ""

                            // The first page that produces an image_url wins. "마무리"/"총정리" pages
                            // read extraSubmitData without any visibility check. Other pages read
                            // submitData and count only when subSubmitYn, trimmed and upper-cased,
                            // equals "Y"; for example " y " passes and "N" is skipped.
                            pages@ for(pageInfo in contentsInfoList) {
                                //[완성본] 과제 혹은 마무리 과제
                                when (pageInfo.comDiv) {
                                    "마무리","총정리" -> {
                                        val submitInfoList = parseSubmitInfos(pageInfo.extraSubmitData)
                                        if (submitInfoList.isEmpty()) {
                                            continue
                                        }

                                        for (info in submitInfoList) {
                                            if ("image_url" == info.element) {
                                                infoUrl = info.element_value as String
                                                break@pages
                                            }
                                        }

                                    }
                                    else -> {
                                        val submitInfoList = parseSubmitInfos(pageInfo.submitData)
                                        if (submitInfoList.isEmpty()) {
                                            continue
                                        }

                                        /** 과제 공개유무. Y(보여주기) */
                                        val open = pageInfo.subSubmitYn.trim().uppercase()
                                        /** '완성' 버튼 누르고 N 에서 Y로 바뀔 경우, 이 부분 체크 필요. 포트폴리오는 활성화 되지만, 이미지는 표시되지 않을 수 있음. */
                                        if (open != "Y") {
                                            continue
                                        }

                                        for (info in submitInfoList) {
                                            if ("image_url" == info.element) {
                                                infoUrl = info.element_value as String
                                                break@pages
                                            }
                                        }
                                    }
                                }

                            }

                            /** AR TEACHER'S PICK 썸네일 표시 url 정보 */
                            var ar_thumbnail = ""
                            // This loop scans every page's arSubmitData, with no visibility check,
                            // and takes the first ar_thumbnail_url; the value stays "" when none
                            // is found.
                            thumbnails@ for(pageInfo in contentsInfoList) {

                                val submitInfoList = parseSubmitInfos(pageInfo.arSubmitData)
                                if (submitInfoList.isEmpty()) {
                                    continue
                                }

                                for (info in submitInfoList) {
                                    if ("ar_thumbnail_url" == info.element) {
                                        ar_thumbnail = info.element_value as String
                                        break@thumbnails
                                    }
                                }
                            }

                    // A lesson enters the portfolio only if some page gave an image URL. Lessons
                    // without one are dropped, even when they have an AR thumbnail.
                    if (infoUrl.isNotEmpty()) {

                        val _item = ItemPortfolio().apply {
                            orderIndex = itemContent.orderSeq.toInt()
                            mainLabel = try {
                                when {
                                    // The label format is chosen in order: the preference flag,
                                    // then isNoisy, then the default. Round and day are both
                                    // derived from orderSeq. Any exception while building the
                                    // label falls back to the plain orderSeq text.
                                    PreferenceStore.getInstance(mContext).getBoolean("AUTUMN_2022", false) -> {
                                        String.format(mContext.getString(R.string.task_label_autumn), itemContent.orderSeq.toString())
                                    }
                                    AppGlobals.isNoisy(mContext) -> {
                                        String.format(mContext.getString(R.string.task_label_noisy), ContentUtil.getRoundLabel(itemContent.orderSeq.toInt()), ContentUtil.getDayInRound(itemContent.orderSeq.toInt()))
                                    }
                                    else -> {
                                        String.format(mContext.getString(R.string.task_label), ContentUtil.getRoundLabel(itemContent.orderSeq.toInt()), ContentUtil.getDayInRound(itemContent.orderSeq.toInt()))
                                    }
                                }
                            }catch (e: Exception) {
                                itemContent.orderSeq.toString()
                            }
                            weekIndex = itemContent.orderSeq.toInt()
                            weekTitle = itemContent.topicTitle
                            itemStatus = ItemTask.StatusValue.NEWOPEN
                            pen_code = itemContent.penCode
                            content_url= itemContent.contentUrl
                            pen_content_url= itemContent.penContentUrl

                            /**
                             * 씬, 게임 번호 매칭용 정보
                             * */
                            lv_cd= itemContent.lvCd
                            sem_id= itemContent.semId.toString()
                            game_seq= itemContent.gSeq
                            assignment= itemContent.assignment

                            imageInformation= infoUrl
                            // A non-numeric arTeachersPick becomes 0.
                            teachersPick= try {
                                Integer.parseInt(itemContent.arTeachersPick)
                            }catch (e: Exception) {
                                0
                            }
                            arThumbnail= ar_thumbnail
                        }
                        // Only assignments "a", "b" and "c" are kept; items with any other value
                        // are discarded.
                        when(itemContent.assignment) {
                            "a" -> {
                                typeA.add(_item)
                            }
                            "c" -> {
                                typeC.add(_item)
                            }
                            "b" -> {// b
                                typeB.add(_item)
                            }
                        }

                    }
                }
                // The value only marks completion; callers await it and ignore the result.
                true //return
            }
            result.await()
            // The fields are updated in place with clear/addAll. Each list is then sorted by
            // orderIndex descending, e.g. 3, 12, 9 becomes 12, 9, 3.
            itemsTypeA.clear()
            itemsTypeA.addAll(typeA)
            itemsTypeB.clear()
            itemsTypeB.addAll(typeB)
            itemsTypeC.clear()
            itemsTypeC.addAll(typeC)
            // 최신순 (주차 내림차순)
            for (items in listOf(itemsTypeA, itemsTypeB, itemsTypeC)) items.sortByDescending { it.orderIndex }

            val pos= INITIAL_INDEX

            /** 각 탭 클릭 리스너 등록 */
            findViewById<TabLayout>(R.id.port_tab).addOnTabSelectedListener(PortfolioTabListener(this@PortfolioLayout))

            /** 각 탭 컨텐츠 정렬 */
            findViewById<TextView>(R.id.label_content_order_by).setOnClickListener(LabelOrderClickListener(this@PortfolioLayout))
            /** 첫번째 탭 클릭 표시 */
            if (findViewById<TabLayout>(R.id.port_tab).selectedTabPosition == 0) {

                // If tab 0 is already selected, selecting it again would not call onTabSelected,
                // so the main-project list is applied directly. Otherwise tab 0 is selected and
                // PortfolioTabListener applies the list.
                applyMenuType(this@PortfolioLayout, TaskType.MAIN_PROJECT)

            } else {
                //포트폴리오 탭 클릭이 되어 있지 않을 경우에는 강제로 클릭처리한다.
                findViewById<TabLayout>(R.id.port_tab).getTabAt(INITIAL_INDEX)?.select()
            }

        }
    }

    /** json 문자열을 PageSubmitInfo 목록으로 변환. 비었거나 실패하면 빈 목록 */
    private fun parseSubmitInfos(jsonString: String): ArrayList<PageSubmitInfo> = try {
        // An empty string or any parse error gives an empty list. A JSON literal null makes
        // fromJson return null; the cast then throws, and the catch returns an empty list.
        if (jsonString.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<PageSubmitInfo>>() {}.type
            Gson().fromJson<Any>(jsonString, type) as ArrayList<PageSubmitInfo>
        } else {
            arrayListOf()
        }
    } catch (e: java.lang.Exception) {
        arrayListOf()
    }


    /** 컨텐츠 다운로드 다이얼로그 (ContentDownloadDismissListener) */
    val contentDownloadDialog: DownloadDialog get() = mContentDownloadDialog!!

    /**
     * Exposes the IO dispatcher used for the database queries.
     */
    val coroutineContext get() = ioDispatcher

    /** 포트폴리오 과제를 열기 전에 과제 탭처럼 레슨의 페이지를 DB 에 새로 넣고 (insertPage) 학습 폼 정보를 서버에 보낸다 (content_form_send) */
    fun requestPortfolioData(lvCd: String, semId: String, courseType: String, gameSeq: String) =
        Synchronizer(mContext).run { sendContentFormSend(courseType, insertPage(lvCd, semId, courseType, gameSeq), gameSeq) }

    private companion object {
        /**
         * Both the first tab and the default position.
         */
        const val INITIAL_INDEX = 0

        /**
         * Records the menu type and passes the matching list to a new StickerViewModel on each
         * call: MAIN_PROJECT uses itemsTypeA, SUB_PROJECT uses itemsTypeB and MISC uses
         * itemsTypeC. For any other type, menuType is still set but no list is applied.
         */
        fun applyMenuType(layout: PortfolioLayout, menuType: TaskType) {
            layout.menuType= menuType
            val viewModel = StickerViewModel(layout)

            when (menuType) {
                TaskType.MAIN_PROJECT -> {
                    viewModel.applyItems(layout.itemsTypeA)
                }

                TaskType.SUB_PROJECT -> {
                    viewModel.applyItems(layout.itemsTypeB)
                }

                TaskType.MISC -> {
                    viewModel.applyItems(layout.itemsTypeC)
                }

                else -> {
                }
            }
        }
    }

}
