package com.wellatro.cms.thinkingmeme.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.common.AppUtils
import app.core.AppGlobals
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.layout.actions.setDataCoroutine
import app.ui.handlers.HomeDoAsyncContinuation
import app.ui.handlers.HomeQrCodeCoroutine
import app.ui.handlers.PenActivity
import app.ui.handlers.sendStudyLog
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.database.AppDatabase
import com.wellatro.cms.thinkingmeme.layout.MainLayout
import com.wellatro.cms.thinkingmeme.layout.PortfolioLayout
import com.wellatro.cms.thinkingmeme.layout.SettingLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * 홈 화면 : 학습(MainLayout), 포트폴리오(PortfolioLayout), 설정(SettingLayout) 탭.
 */
class HomeActivity : PenActivity() {

    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val backgroundContext: CoroutineContext = Dispatchers.IO
    val lazyDatabase: Lazy<AppDatabase> = lazy { AppDatabase.getInstance(this) }

    lateinit var mainLayout: MainLayout
    private lateinit var tabLayouts: List<View>
    private val tabIds = listOf(R.id.home_tab_main, R.id.home_tab_portfolio, R.id.home_tab_setting)

    fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppGlobals.userLevelData == null) {
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
            return
        }

        setContentView(R.layout.activity_home)
        mainLayout = findViewById(R.id.home_main_layout)
        tabLayouts = listOf(mainLayout, findViewById<PortfolioLayout>(R.id.home_portfolio_layout), findViewById<SettingLayout>(R.id.home_setting_layout))
        tabIds.forEachIndexed { index, id ->
            findViewById<TextView>(id).setOnClickListener { showTab(index) }
        }
        showTab(0)

        if (!AppUtils.isNetworkConnected(this)) {
            val dialog = MessageDialog(this)
            dialog.setMessage(getString(R.string.alert_connection_is_lost))
            dialog.setOnDismissListener(HomeExitListener)
            if (!isFinishing) dialog.show()
            return
        }

        scope.launch {
            setDataCoroutine(mainLayout)
            if (AppGlobals.qrCode.gseq.isNotEmpty()) HomeQrCodeCoroutine(this@HomeActivity).invoke(this)
            sendStudyLog(this@HomeActivity)
        }
    }

    fun showTab(index: Int) {
        tabLayouts.forEachIndexed { i, view -> view.visibility = if (i == index) View.VISIBLE else View.GONE }
        tabIds.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == index } // 고른 탭의 글자색
        if (index == 1) findViewById<PortfolioLayout>(R.id.home_portfolio_layout).run {
            findViewById<Spinner>(R.id.spinner).onItemSelectedListener = null // 지난 방문의 리스너가 새 목록의 선택에 setData 를 한 번 더 부르지 않게
            populateLevelSpinner()
        }
    }

    // 펜 연결(5)/해제(4) 메시지 : 학습 탭의 펜 버튼 표시
    override fun handlePenMessage(penAddress: String?, penMsgType: Int, content: String?) {
        super.handlePenMessage(penAddress, penMsgType, content)
        if (penMsgType == 4 || penMsgType == 5) MainLayout.updatePenConnection(mainLayout, penMsgType == 5)
    }

    // 서버 동기화 후 과제 목록 갱신
    fun refreshData() {
        scope.launch {
            withContext(ioDispatcher) { HomeDoAsyncContinuation(this@HomeActivity, null).invokeSuspend(Unit) }
            setDataCoroutine(mainLayout)
        }
    }

    // 서버 데이터가 바뀐 뒤(기간 연장) 동기화하고 과제 목록 갱신
    fun onRefreshData() = refreshData()

    // 업데이트가 있을 때 설정의 버전 메뉴 : 스토어로 이동
    fun handleHiddenMenuClick() {
        openAppStore()
    }

    override fun onBackPressed() {
        val dialog = ConfirmDialog(this)
        dialog.setBodyText("앱을 종료하시겠습니까?")
        dialog.showLeftButton(getString(R.string.button_cancel))
        dialog.showRightButton(getString(R.string.button_close))
        dialog.setOnDismissListener {
            if (dialog.pendingResult == -1) HomeExitConfirmListener.onDismiss(it) else HomeDismissNoOpListener.onDismiss(it)
        }
        if (!isFinishing) dialog.show()
    }
}
