/*
 * Shows wrong-note entries as cards in a RecyclerView. onCreateViewHolder inflates one row layout
 * for every position and hands the adapter's click callback to each holder. onBindViewHolder
 * passes the item at that position to the holder's bind, which sets the title, the point text and
 * a look chosen by the item's type. submitMode is fixed at construction and only decides whether
 * NORMAL rows show the need-submit icon.
 */
package app.home.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import app.common.AppLogger
import androidx.core.content.ContextCompat

import com.wellatro.cms.thinkingmeme.R
import com.wellatro.cms.thinkingmeme.model.ItemContentWrongNote

internal class WrongNoteListAdapter(
    private val items: List<ItemContentWrongNote>,
    private val submitMode: Boolean,
    private val onItemClick: (ItemContentWrongNote) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class WrongNoteViewHolder(view: View, private val clickListener: (ItemContentWrongNote) -> Unit) : RecyclerView.ViewHolder(view) {
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.layout_item_content)
        val submittedGroup: Group = itemView.findViewById(R.id.layout_submitted)
        val needSubmitIcon: ImageView = itemView.findViewById(R.id.img_need_submit_icon)
        val topTitleLabel: TextView = itemView.findViewById(R.id.label_top_title)
        val bottomPointLabel: TextView = itemView.findViewById(R.id.label_bottom_point)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.layout_wrong_note_root)
        val recommendIcon = itemView.findViewById<ImageView>(R.id.recommend_icon)

        fun bind(item: ItemContentWrongNote) {
            try {
                // Recycled rows keep the previous item's state, so these icons and label colors
                // are reset before the branch below changes only what its type needs.
                needSubmitIcon.visibility = View.GONE
                submittedGroup.visibility = View.GONE
                topTitleLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_wrong_note_item_content_top_label))
                bottomPointLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_wrong_note_item_content_bottom_label))

                if (item.isDoubleSidePage) {
                    // For a double-sided page the order number is appended. For example, label
                    // "C형" with pageOrderSeq 2 becomes "Challenge 3%-2".
                    val pageTitle = "${item.contentTypeLabel}-${item.pageOrderSeq}".replace("C형", "Challenge 3%")
                    AppLogger.logInfo("PageTitle : $pageTitle")
                    topTitleLabel.text = pageTitle
                    topTitleLabel.isSelected = true
                } else {
                    val pageTitle = (item.contentTypeLabel).replace("C형", "Challenge 3%")
                    AppLogger.logInfo("PageTitle : $pageTitle")
                    topTitleLabel.text = pageTitle
                    topTitleLabel.isSelected = true
                }

                val point = item.contentPointLabel
                // A blank point shows as empty text; otherwise the trimmed value gets the " 점"
                // suffix, so " 85" becomes "85 점".
                if (point.trim().isNotEmpty()) {
                    bottomPointLabel.text = point.trim() + " 점"
                } else {
                    bottomPointLabel.text = point.trim()
                }

                // Types other than NORMAL and SUBMITTED get no styling beyond the defaults set
                // above.
                when (item.itemType) {
                    ItemContentViewType.NORMAL -> {
                        contentLayout.setBackgroundResource(R.drawable.item_content_wrong_note_border)
                        if ("1" == item.isSubIsWrongNote) {
                            //틀린문제 추천학습
                            recommendIcon.visibility = View.VISIBLE
                        } else {
                            recommendIcon.visibility = View.GONE
                        }
                        // The need-submit marker appears only on NORMAL rows, and only when the
                        // adapter is not in submit mode.
                        if (!submitMode) {
                            needSubmitIcon.visibility = View.VISIBLE
                        }
                    }
                    ItemContentViewType.SUBMITTED -> {
                        if ("1" == item.isSubIsWrongNote) {
                            //틀린문제 추천학습
                            recommendIcon.visibility = View.VISIBLE
                        } else {
                            recommendIcon.visibility = View.GONE
                        }
                        // SUBMITTED rows switch to white labels on the completed border and reveal
                        // the submitted group.
                        topTitleLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_white))
                        bottomPointLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_white))
                        contentLayout.setBackgroundResource(R.drawable.item_content_wrong_note_complete_border)
                        submittedGroup.visibility = View.VISIBLE
                    }
                    else -> {}
                }

                // The listener is replaced on every bind, so it reports the item currently shown
                // rather than one from an earlier binding.
                rootLayout.setOnClickListener {
                    clickListener(item)
                }
            } catch (e: Exception) {
                AppLogger.logUserInfo(e.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates WrongNoteViewHolder. An exception
        // here leaves the row as it was.
        val viewHolder = holder as WrongNoteViewHolder
        try {
            viewHolder.bind(items[position])
        }catch (e : Exception){
            //No-op
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_wrong_note_list,parent,false)
        return WrongNoteViewHolder(view, onItemClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
