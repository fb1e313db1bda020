package app.home.pager

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity
import com.wellatro.cms.thinkingmeme.model.ItemContentProject

/** 프로젝트 페이지 목록 (썸네일, 페이지 이름, 제출 상태) */
class ProjectListAdapter(
    private val context: Context,
    private val items: List<ItemContentProject>,
    private val onItemClick: (ItemContentProject) -> Any?
) : RecyclerView.Adapter<ProjectListAdapter.ProjectViewHolder>() {

    class ProjectViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val thumbnail = ImageView(root.context)
        val titleLabel = TextView(root.context)
        val stateLabel = TextView(root.context)

        init {
            val dp = root.resources.displayMetrics.density
            root.orientation = LinearLayout.HORIZONTAL
            root.setPadding((8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt())
            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            root.addView(thumbnail, LinearLayout.LayoutParams((96 * dp).toInt(), (128 * dp).toInt()))
            titleLabel.textSize = 16f
            titleLabel.setPadding((12 * dp).toInt(), 0, 0, 0)
            root.addView(titleLabel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(stateLabel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val root = LinearLayout(parent.context)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ProjectViewHolder(root)
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        val item = items[position]
        holder.titleLabel.text = item.contentTypeLabel.replace("C형", "Challenge 3%")
        holder.stateLabel.text = when (item.itemType) {
            ProjectListActivity.SubmitState.SUBMITTED -> context.getString(R.string.project_state_submit_completed)
            ProjectListActivity.SubmitState.NEED_SUBMIT -> context.getString(R.string.project_state_need_submit)
            else -> ""
        }
        holder.stateLabel.setTextColor(if (item.itemType == ProjectListActivity.SubmitState.NEED_SUBMIT) Color.RED else Color.DKGRAY)
        if (item.imageInformation.isNotEmpty()) Glide.with(context).load(item.imageInformation).into(holder.thumbnail)
        else holder.thumbnail.setImageDrawable(null)
        holder.root.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
