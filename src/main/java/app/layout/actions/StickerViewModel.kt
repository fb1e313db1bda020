package app.layout.actions

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.home.pager.PortfolioAdapter
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.layout.PortfolioLayout
import com.wellatro.cms.thinkingmeme.model.ItemPortfolio

// 포트폴리오 목록 표시 : 선택된 과제 목록을 어댑터에 넣고 컨텐츠 있음/없음 표시
class StickerViewModel(private val layout: PortfolioLayout) {
    fun applyItems(items: ArrayList<ItemPortfolio>) {
        (layout.findViewById<RecyclerView>(R.id.portfolio_recycler).adapter as? PortfolioAdapter)?.setItems(items)
        layout.findViewById<Group>(R.id.layout_content_show).visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        layout.findViewById<Group>(R.id.layout_content_empty).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
