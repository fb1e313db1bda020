/*
 * A settings screen that shows one of three sections, picked in onResume from the "setting_layout"
 * intent extra: user info, pen settings or help. Any other value finishes the activity.
 * showSection hides all three included layouts and sets the title before the chosen one is made
 * visible. The user-info section fills the level spinner from LevelDropDownLoader and attaches the
 * brand-change, logout and profile-image handlers. SplashActivity is started with
 * FLAG_ACTIVITY_CLEAR_TOP when global user data is missing on resume or when hasLoginChanged is
 * true on destroy.
 */
package com.wellatro.cms.thinkingmeme.activity

import android.content.Intent
import android.os.Bundle
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.ItemDropDown
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import com.wellatro.cms.thinkingmeme.view.PenSettingView
import app.ui.handlers.BaseActivity
import app.ui.handlers.BrandIconUpdater
import app.ui.handlers.ChangeBrandClickListener
import app.ui.handlers.BranchSchoolCheck
import app.ui.handlers.DropDownSelectListener
import app.ui.handlers.LevelDropDownLoader
import app.ui.handlers.LevelSelectHandler
import app.ui.handlers.LogoutClickListener
import app.ui.handlers.ProfileImageLoader
import app.core.AppGlobals
import app.common.AppLogger
import app.home.pager.DropDownAdapter

class SettingActivity: app.ui.handlers.PenActivity() {


    /**
     * Set to this in onCreate and passed to the pen client lookup.
     */
    lateinit var activity: SettingActivity
    /**
     * lateinit, so it must be assigned before getDropDownList reads it, or that call throws.
     */
    lateinit var dropDownList : ArrayList<ItemDropDown>

    private var viewCache: HashMap<Int, View>? = null

    /**
     * 현재 선택된 레벨이 레벨 목록에서 몇 번째인지 반환합니다.
     */
    fun getInitialLevelIndex(): Int {
        // Returns the position of the entry whose lv_cd equals the current level; with no match it
        // returns the list size, e.g. 3 entries and no match give 3.
        var index = 0
        for (item in AppGlobals.user.getLevelDataList(AppGlobals.userLevelData.brch_schl_type)) {
            if (AppGlobals.userLevelData == null) {
                return 0
            }
            if (item.lv_cd == AppGlobals.userLevelData.lv_cd) {
                return index
            }
            index++
        }
        return index
    }

    /**
     * 리소스 ID를 사용하여 View를 반환합니다.
     * 이전에 찾은 View는 캐시 된 것을 반환합니다.
     *
     * @param res_id 반환하려는 View의 리소스 ID.
     * @return View.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewCached(res_id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result is stored as null, so a missing id is looked up again on every call.
        if (viewCache!![res_id] == null) {
            viewCache!![res_id] = findViewById(res_id)
        }
        // The unchecked cast lets callers choose the view type; a wrong type fails only where the
        // result is used.
        return viewCache!![res_id] as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)


        activity = this


        // Closes with no transition animation.
        findViewCached<RelativeLayout>(R.id.back_button)!!.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }

    }

    override fun onDestroy() {

        super.onDestroy()
        AppLogger.logInfo("종료됨")
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing SplashActivity in the
        // task instead of stacking another one on top.
        if(hasLoginChanged()) {
            val intent = Intent()
            intent.setClass(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }




    override fun onResume() {
        super.onResume()

        // Both globals are dereferenced by the section code, so a missing one sends the user back
        // to Splash instead.
        if (AppGlobals.userLevelData == null || AppGlobals.user == null) {
            val intent = Intent()
            intent.setClass(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            // The section is rebuilt on every resume from the extra that started this activity.
            val setting_layout = intent.getStringExtra("setting_layout")
            when (setting_layout) {
                "setting_user_info" -> {
                    val selectionHandler = LevelSelectHandler(this)
                    val brandHandler = BranchSchoolCheck(this)

                    val levelLoader = LevelDropDownLoader(this)


                    val sectionName = getString(R.string.setting_item_my_info)
                    showSection(sectionName)
                    findViewCached<View>(R.id.include_setting_user_info).visibility = View.VISIBLE

                    val dropDownList = levelLoader.loadDropDownList()
                    val adapter = DropDownAdapter(this, dropDownList)
                    adapter.useSettingStyle = true

                    val dropdownSpinner = findViewCached<Spinner>(R.id.spinner)
                    // The spinner is disabled when the list has 0 or 1 entries, since there is
                    // nothing to switch to.
                    dropdownSpinner!!.isEnabled = dropDownList.size > 1


                    dropdownSpinner.adapter = adapter
                    // The initial selection is set before the selection listener is attached, and
                    // set again after the profile and brand updates below.
                    dropdownSpinner.setSelection(getInitialLevelIndex())
                    dropdownSpinner.onItemSelectedListener = DropDownSelectListener(dropDownList, selectionHandler)
                    //브랜드 변경 가능 여부
                    findViewCached<ImageView>(R.id.change_icon).visibility = if (brandHandler.canChangeBrand()) View.VISIBLE else View.GONE
                    // The click listener is attached even when the change icon is hidden; the
                    // handler itself is passed in to decide what to do.
                    findViewCached<LinearLayout>(R.id.user_brand)
                        .setOnClickListener(ChangeBrandClickListener(this, brandHandler))
                    // 로그아웃 버튼
                    findViewCached<DelayButton>(R.id.button_logout_user)
                        .setOnClickListener(LogoutClickListener(this))
                    //유저 프로파일 이미지 관련
                    val profileImageLoader = ProfileImageLoader(this)
                    val updater = BrandIconUpdater(this)
                    val user_image_url: String = AppGlobals.user.user_image_url
                    val selected_brand: String = AppGlobals.getSelectedBrand(this)
                    val selected_level: String = AppGlobals.getSelectedLevel(this)
                    val user_name: String = AppGlobals.getUserName()

                    profileImageLoader.loadProfileImage(user_image_url)
                    updater.updateBrandIcon(selected_brand)

                    //레벨 선택
                    findViewCached<Spinner>(R.id.spinner).setSelection(getInitialLevelIndex())

                    //이름 갱신
                    findViewCached<TextView>(R.id.user_name).text = user_name.trim()


                }
                "setting_pen_info" -> {
                    // The pen view refreshes its status and binds pen info whether or not the pen
                    // client reports a connection.
                    val sectionName = getString(R.string.setting_pen_setting)
                    showSection(sectionName)
                    findViewCached<View>(R.id.include_setting_pen_setting).visibility = View.VISIBLE
                    if(AppGlobals.getPenClient(activity).isConnected){
                        findViewCached<PenSettingView>(R.id.pen_option_view).refreshStatus()
                        findViewCached<PenSettingView>(R.id.pen_option_view).bindPenInfo()
                    }else{
                        findViewCached<PenSettingView>(R.id.pen_option_view).refreshStatus()
                        findViewCached<PenSettingView>(R.id.pen_option_view).bindPenInfo()
                    }
                }
                "setting_help" -> {
                    val sectionName = getString(R.string.setting_item_help)
                    showSection(sectionName)
                    findViewCached<View>(R.id.include_smart_pen_guide).visibility = View.VISIBLE
                }
                else -> finish()
            }
        }
    }

    fun showSection(sectionName: String) {
        // 셋팅 레이아웃을 가린다.
        findViewCached<View>(R.id.include_setting_user_info).visibility = View.GONE
        findViewCached<View>(R.id.include_setting_pen_setting).visibility = View.GONE
        findViewCached<View>(R.id.include_smart_pen_guide).visibility = View.GONE
        findViewCached<TextView>(R.id.title_text).text = sectionName
    }

    /**
     * Lets Intent and helper code use the activity itself as the Context.
     */
    val context: Context get() = this

    /** 브랜드/레벨을 바꿨거나(isChangedSelection) 내 정보에서 고른 레벨이 지금 학습 중인 레벨과 다르면 다시 로그인 흐름(Splash)으로 */
    fun hasLoginChanged(): Boolean = isChangedSelection() || try {
        val selectedLevel = AppGlobals.getSelectedLevel(this)
        selectedLevel.isNotEmpty() && selectedLevel != AppGlobals.userLevelData.lv_cd
    } catch (e: Exception) {
        false
    }

    /**
     * Compares ignoring case and surrounding spaces, e.g. " Abc" and "abc " match.
     */
    fun matches(value1: String, value2: String): Boolean = value1.trim().lowercase() == value2.trim().lowercase()

    companion object {
        @JvmStatic
        fun getDropDownList(activity: SettingActivity): ArrayList<ItemDropDown> = activity.dropDownList
    }
}
