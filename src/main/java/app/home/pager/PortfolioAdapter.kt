package app.home.pager

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellatro.cms.thinkingmeme.model.ItemPortfolio

/** 포트폴리오 목록 (썸네일, 과제명, 단원명, 제출일) */
class PortfolioAdapter(
    private val context: Context,
    private var items: ArrayList<ItemPortfolio>,
    private val onItemClick: (ItemPortfolio) -> Unit
) : RecyclerView.Adapter<PortfolioAdapter.PortfolioViewHolder>() {

    class PortfolioViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val thumbnail = ImageView(root.context)
        val mainLabel = TextView(root.context)
        val subLabel = TextView(root.context)
        val dateLabel = TextView(root.context)

        init {
            val dp = root.resources.displayMetrics.density
            root.orientation = LinearLayout.VERTICAL
            root.setPadding((8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt())
            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            root.addView(thumbnail, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * dp).toInt()))
            mainLabel.textSize = 15f
            for (label in listOf(mainLabel, subLabel, dateLabel)) root.addView(label)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortfolioViewHolder {
        val root = LinearLayout(parent.context)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return PortfolioViewHolder(root)
    }

    override fun onBindViewHolder(holder: PortfolioViewHolder, position: Int) {
        val item = items[position]
        holder.mainLabel.text = if (item.teachersPick > 0) "★ ${item.mainLabel}" else item.mainLabel
        holder.subLabel.text = item.subLabel.ifEmpty { item.weekTitle }
        holder.dateLabel.text = item.createDate
        val image = item.imageInformation.ifEmpty { item.arThumbnail }
        if (image.isNotEmpty()) Glide.with(context).load(image).into(holder.thumbnail) else holder.thumbnail.setImageDrawable(null)
        holder.root.setOnClickListener { onItemClick(item) }
    }

    /** 선택한 탭의 포트폴리오 목록으로 바꾼다 */
    fun setItems(newItems: ArrayList<ItemPortfolio>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
