package app.dialog

import android.view.View
import app.core.AppGlobals

// 펜 연결 해제 : 해제 메시지(4)를 받으면 다이얼로그가 닫힌다
class DisconnectClickListener(private val dialog: PenOptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppGlobals.getPenClient(dialog.context).disconnect()
    }
}
