/*
 * Shows the drawn winners in a RecyclerView; each row binds a CommentForRoulette's avatar,
 * username and rankOfWin. The adapter reads straight from the list reference given to setData, so
 * rows, positions and count follow that list. Every change, set or refresh, redraws all rows with
 * notifyDataSetChanged.
 */
package com.of.tiktokgiveaway.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.databinding.ItemWinnerBinding
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder

/** The winners (or substitutes) picked so far, in the order they were drawn. */
class WinnerRecyclerViewAdapter : RecyclerView.Adapter<WinnerRecyclerViewAdapter.WinnerViewHolder>() {
    /**
     * Empty until setData, so the list shows no rows before the first call.
     */
    private var items: List<CommentForRoulette> = emptyList()

    /** Keeps the caller's list; refreshData shows what was added to it since. */
    fun setData(items: List<CommentForRoulette>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun refreshData() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WinnerViewHolder(
        ItemWinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Positions come from the size at the last notify; after changing the shared list, the caller
     * must call refreshData before the next bind.
     */
    override fun onBindViewHolder(holder: WinnerViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class WinnerViewHolder(private val binding: ItemWinnerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CommentForRoulette) {
            // The placeholder is shown while loading and also when the image fails.
            binding.profileImage.loadImagesWithGlidePlaceHolder(
                item.winnerComment.imgUrl,
                ContextCompat.getDrawable(binding.root.context, R.drawable.pp_place_holder)!!
            )
            binding.userNameTextView.text = item.winnerComment.username
            // The rank is shown as its plain number, e.g. 3 becomes "3".
            binding.rankTextView.text = item.rankOfWin.toString()
        }
    }
}
