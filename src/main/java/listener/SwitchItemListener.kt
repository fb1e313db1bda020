package listener

import com.wellatro.cms.thinkingmeme.model.ItemSwitchData

/** 레벨/브랜드 전환 항목 선택 리스너 */
interface SwitchItemListener {
    fun onItemSelected(data: ItemSwitchData)
}
