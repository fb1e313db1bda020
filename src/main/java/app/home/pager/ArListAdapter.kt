package app.home.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.ARItem

/**
 * AR 보관함 영상 목록. type 2: 보기/제출, type 3: 삭제할 항목 선택
 */
class ArListAdapter(
    private val context: Context,
    private val onSubmit: (Int) -> Any?,
    private val onToggleChecked: (Int) -> Any?,
    private val onOpenVideo: (Int) -> Any?
) : RecyclerView.Adapter<ArListAdapter.ArViewHolder>() {
    var items: ArrayList<ARItem> = ArrayList()
    var type = 2

    class ArViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val check = CheckBox(root.context)
        val thumbnail = ImageView(root.context)
        val infoLabel = TextView(root.context)
        val submitButton = Button(root.context)

        init {
            val dp = root.resources.displayMetrics.density
            root.orientation = LinearLayout.HORIZONTAL
            root.setPadding((8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt())
            check.isClickable = false
            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            infoLabel.setPadding((12 * dp).toInt(), 0, 0, 0)
            root.addView(check)
            root.addView(thumbnail, LinearLayout.LayoutParams((128 * dp).toInt(), (72 * dp).toInt()))
            root.addView(infoLabel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(submitButton)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArViewHolder {
        val root = LinearLayout(parent.context)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ArViewHolder(root)
    }

    override fun onBindViewHolder(holder: ArViewHolder, position: Int) {
        val item = items[position]
        val deleteMode = type == 3
        holder.check.visibility = if (deleteMode) View.VISIBLE else View.GONE
        holder.check.isChecked = item.isChecked
        Glide.with(context).load(item.videoThumbnail).into(holder.thumbnail)
        holder.infoLabel.text = String.format("%02d:%02d\n%s", item.videoTime / 60, item.videoTime % 60, item.submitDate)
        holder.submitButton.visibility = if (deleteMode) View.GONE else View.VISIBLE
        holder.submitButton.isEnabled = !item.isSubmit
        holder.submitButton.text = context.getString(if (item.isSubmit) R.string.note_state_submit else R.string.camera_submit_right)
        holder.submitButton.setOnClickListener { onSubmit(holder.adapterPosition) }
        holder.root.setOnClickListener {
            if (type == 3) onToggleChecked(holder.adapterPosition) else onOpenVideo(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}
