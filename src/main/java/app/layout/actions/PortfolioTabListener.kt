package app.layout.actions

import com.google.android.material.tabs.TabLayout
import com.wellatro.cms.thinkingmeme.layout.MainLayout.TaskType
import com.wellatro.cms.thinkingmeme.layout.PortfolioLayout
import com.wellatro.cms.thinkingmeme.model.ItemPortfolio

// 포트폴리오 탭 : 프로젝트(a), 수학일기(b), 오답노트(c) 목록 전환
class PortfolioTabListener(private val layout: PortfolioLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.position) {
            0 -> show(TaskType.MAIN_PROJECT, layout.itemsTypeA)
            1 -> show(TaskType.MATH_DIARY, layout.itemsTypeB)
            2 -> show(TaskType.WRONG_NOTE, layout.itemsTypeC)
        }
    }

    private fun show(menuType: TaskType, items: ArrayList<ItemPortfolio>) {
        layout.menuType = menuType
        StickerViewModel(layout).applyItems(items)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
