package app.layout.actions

import android.content.Context
import android.view.View
import com.wellatro.cms.thinkingmeme.activity.HomeActivity
import com.wellatro.cms.thinkingmeme.model.ItemTask

// 기간 연장 후 과제 버튼을 누르면 과제를 연다 (연장 영역이 아닌 일반 클릭으로 처리)
object ItemDesigner {
    fun attachTaskConfirmClickListener(context: Context, button: View, item: ItemTask) {
        button.setOnClickListener {
            item.isExtensionClick = false
            (context as? HomeActivity)?.let { TaskClickHandler(it.mainLayout).invoke(item) }
        }
    }
}
