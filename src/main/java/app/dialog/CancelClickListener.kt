package app.dialog

import android.view.View

// 검색 취소 : 다이얼로그를 닫으면 검색도 멈춘다 (onDismiss)
class CancelClickListener(private val dialog: PenOptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
