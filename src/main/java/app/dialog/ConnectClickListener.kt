package app.dialog

import android.view.View

// 선택한 펜 연결
class ConnectClickListener(private val dialog: PenOptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.connectCurrentDevice()
    }
}
