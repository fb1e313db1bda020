package app.home.pager

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.model.ItemDropDown

/** 레벨 선택 스피너 어댑터 (포트폴리오, 설정 > 내 정보) */
class DropDownAdapter(private val context: Context, private val items: List<ItemDropDown>) : BaseAdapter() {
    /** false 면 현재 선택된 레벨은 다시 고를 수 없다 */
    var selectable = true
    /** 설정 화면 모양 (어두운 글자) */
    var useSettingStyle = false

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean = selectable || !items[position].isSelect

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        makeLabel(position, convertView, false)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        makeLabel(position, convertView, true)

    private fun makeLabel(position: Int, convertView: View?, dropDown: Boolean): TextView {
        val label = convertView as? TextView ?: TextView(context)
        val pad = (10 * context.resources.displayMetrics.density).toInt()
        label.setPadding(pad, pad, pad, pad)
        label.textSize = if (useSettingStyle) 16f else 14f
        label.setTextColor(if (useSettingStyle || dropDown) Color.BLACK else Color.WHITE)
        val level = items[position].levelData
        label.text = "${level.sem_eng_nm} ${level.lv_nm}".trim()
        label.setTypeface(null, if (dropDown && items[position].isSelect) Typeface.BOLD else Typeface.NORMAL)
        return label
    }
}
