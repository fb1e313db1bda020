package app.home.pager

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.StickerToggleAction
import com.wellatro.cms.thinkingmeme.activity.CameraActivity

/** 카메라 화면의 스티커 목록 (선택한 항목 강조) */
class PresetAdapter(
    private val owner: CameraActivity,
    private val presetType: CameraActivity.Settings2.PresetType
) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
    private val presets get() = CameraActivity.Settings2.CameraFrameMode.valueOf(presetType.name).presets

    class PresetViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val image = ImageView(root.context)
        val name = TextView(root.context)

        init {
            val dp = root.resources.displayMetrics.density
            root.orientation = LinearLayout.VERTICAL
            root.setPadding((4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt(), (4 * dp).toInt())
            root.addView(image, LinearLayout.LayoutParams((56 * dp).toInt(), (56 * dp).toInt()))
            root.addView(name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder =
        PresetViewHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val preset = presets[position]
        holder.image.setImageDrawable(preset.imgSrc)
        holder.name.text = preset.imgName
        holder.root.setBackgroundColor(if (presetType.selectedIndex == position) Color.LTGRAY else Color.TRANSPARENT)
        holder.root.setOnClickListener {
            StickerToggleAction.INSTANCE.invoke(holder.adapterPosition)
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = presets.size
}
