/*
 * Shows a list of roulette winners, each row with the winner's profile image, username and win
 * rank. setData replaces the whole list and redraws it; onCreateViewHolder inflates a row, and the
 * inner holder fills it from the CommentForRoulette at that position. The profile image is first
 * decoded as a Base64 bitmap, and if that throws, the same string is loaded through Glide with a
 * placeholder drawable.
 */
package com.of.tiktokgiveaway.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList
import com.of.tiktokgiveaway.databinding.ItemForHistoryDetailSsBinding
import com.of.tiktokgiveaway.utils.decodeBase64ToBitmapAndLoadImageView
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder

class AdapterForSS : RecyclerView.Adapter<AdapterForSS.AdapterForSSViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 and no rows are created until setData is called.
     */
    private var items = CommentsForRouletteArrayList()
    private lateinit var binding: ItemForHistoryDetailSsBinding

    /**
     * Ids come from getItemId, which returns the position itself, so row 3 reports id 3 whatever
     * comment it holds.
     */
    init {
        setHasStableIds(true)
    }

    fun setData(items: CommentsForRouletteArrayList) {
        this.items = items
        // Every row is redrawn, since no per-item change details are given.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterForSSViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This field is overwritten on each inflation; each holder keeps its own binding, so rows
        // still bind to their own views.
        binding = ItemForHistoryDetailSsBinding.inflate(inflater, parent, false)
        return AdapterForSSViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdapterForSSViewHolder, position: Int) {
        holder.bind(item = items[position])
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    inner class AdapterForSSViewHolder(private val binding: ItemForHistoryDetailSsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CommentForRoulette?) {
            with(binding) {
                try {
                    // A null imgUrl or item becomes the text "null" through toString, and that
                    // text is what gets decoded or loaded.
                    profileImage.decodeBase64ToBitmapAndLoadImageView(item?.winnerComment?.imgUrl.toString())
                } catch (e: Exception) {
                    // Not a Base64 image: load it as a URL instead
                    profileImage.loadImagesWithGlidePlaceHolder(
                        item?.winnerComment?.imgUrl.toString(),
                        ContextCompat.getDrawable(binding.root.context, R.drawable.ic_placeholder)!!
                    )
                }
                userName.text = item?.winnerComment?.username
                // A null item or rank shows the text "null".
                rankTextView.text = item?.rankOfWin.toString()
            }
        }
    }
}
