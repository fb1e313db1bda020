package app.layout.actions

import android.view.View
import com.wellatro.cms.thinkingmeme.layout.MainLayout.TaskType
import com.wellatro.cms.thinkingmeme.layout.PortfolioLayout

// 정렬 라벨 : 선택된 탭 목록의 순서를 뒤집어 다시 표시
class LabelOrderClickListener(private val layout: PortfolioLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        val items = when (layout.menuType) {
            TaskType.MAIN_PROJECT -> layout.itemsTypeA
            TaskType.MATH_DIARY -> layout.itemsTypeB
            TaskType.WRONG_NOTE -> layout.itemsTypeC
            else -> return
        }
        items.reverse()
        StickerViewModel(layout).applyItems(items)
    }
}
