package com.wellatro.cms.thinkingmeme.activity

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import app.core.PreferenceStore
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.ui.handlers.DoLoginCoroutine
import app.ui.handlers.LoginAsyncCoroutine
import app.ui.handlers.LoginDismissListener
import app.ui.handlers.LoginNextActivityCoroutine
import app.ui.handlers.PenActivity
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage
import com.wellatro.cms.thinkingmeme.ui.DelayButton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 로그인 화면 : 아이디/비밀번호로 로그인 후 동기화(loginAsync)하고 홈으로 이동한다.
 */
class LoginActivity : PenActivity() {

    companion object {
        // 종료 확인 다이얼로그에서 취소를 고른 경우
        @JvmStatic
        fun onSecondaryChoice(activity: LoginActivity) {
            activity.exitDialog = null
        }
    }

    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val DELAY_MILLIS: Long = 1000L
    var retryCount = 0
    val preferenceStore: PreferenceStore
        get() = mConfig

    private var exitDialog: ConfirmDialog? = null
    private var loginId: List<Char> = listOf()
    private var loginPassword: List<Char> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<DelayButton>(R.id.login_button).setOnClickListener {
            loginId = findViewById<EditText>(R.id.login_edit_id).text.toString().trim().toList()
            loginPassword = findViewById<EditText>(R.id.login_edit_password).text.toString().toList()
            if (loginId.isEmpty() || loginPassword.isEmpty()) {
                showToast(getString(R.string.toast_login_Invalid_id))
            } else {
                retryCount = 0
                DoLoginCoroutine(this, loginId, loginPassword)()
            }
        }
    }

    fun retryLogin() {
        DoLoginCoroutine(this, loginId, loginPassword)()
    }

    fun showLoginFailure() {
        val dialog = MessageDialog(this)
        dialog.setMessage(getString(R.string.login_failed_login_msg))
        if (!isFinishing) dialog.show()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // 로그인 후 서버 데이터 동기화
    fun loginAsync(): ResponseMessage? = LoginAsyncCoroutine(this, null).invokeSuspend(Unit) as ResponseMessage?

    // 수강 레벨이 있으면 홈 화면으로 이동
    fun loginNextActivity(activity: Activity) {
        LoginNextActivityCoroutine(this, null).invokeSuspend(Unit)
    }

    fun onExitConfirmed() {
        finishAllActivities()
    }

    override fun onBackPressed() {
        exitDialog?.dismiss()
        val dialog = ConfirmDialog(this)
        dialog.setCancelable(false)
        dialog.setBodyText("앱을 종료하시겠습니까?")
        dialog.showLeftButton(getString(R.string.button_cancel))
        dialog.showRightButton(getString(R.string.button_close))
        dialog.setOnDismissListener(LoginDismissListener(dialog, this))
        if (!isFinishing) dialog.show()
        exitDialog = dialog
    }
}
