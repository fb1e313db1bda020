package app.ui.handlers

import app.dialog.MathDirectionDialog

// 수학일기 안내 다이얼로그의 버튼 결과를 전달
class DirectionDialogListener(private val confirm: () -> Unit, private val cancel: () -> Unit) : MathDirectionDialog.MathDirectionListener {
    override fun onSubmit() = confirm()

    override fun onCancel() = cancel()
}
