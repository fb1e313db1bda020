package app.dialog

import android.view.View

// 펜 다시 검색
class RetryClickListener(private val dialog: PenOptionDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.retrySearch()
    }
}
