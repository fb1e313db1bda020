package widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.wellatro.cms.thinkingmeme.model.ItemSwitchData
import listener.SwitchItemListener

/** 레벨/브랜드 전환 화면의 한 줄 (아이콘, 이름, 선택 표시) */
class SwitchItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val icon = ImageView(context)
    private val title = TextView(context)
    private val check = RadioButton(context)
    private var data: ItemSwitchData? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        title.textSize = 16f
        check.isClickable = false
        addView(icon, LayoutParams(pad * 3, pad * 3))
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(check)
    }

    fun bind(item: ItemSwitchData, listener: SwitchItemListener) {
        data = item
        title.text = item.itemTitle
        val res = item.imgResource
        if (res != null) icon.setImageResource(res) else icon.visibility = GONE
        check.isChecked = item.isItemSelected
        setOnClickListener { listener.onItemSelected(item) }
    }

    // 선택 변경 후 invalidate() 되면 선택 표시를 다시 맞춘다
    override fun dispatchDraw(canvas: Canvas) {
        data?.let { if (check.isChecked != it.isItemSelected) check.isChecked = it.isItemSelected }
        super.dispatchDraw(canvas)
    }
}
