/*
 * Binds saved history entries to rows showing a Base64 thumbnail, user name and date, and forwards
 * row and delete-icon taps to an IHistoryClickListener. setData stores both the list and the
 * listener, then redraws every row; because the list starts empty, no row exists to be tapped
 * before the lateinit listener is set.
 */
package com.of.tiktokgiveaway.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.of.tiktokgiveaway.data.entity.local.HistoryItem
import com.of.tiktokgiveaway.databinding.ItemHistoryBinding
import com.of.tiktokgiveaway.utils.decodeBase64ToBitmapAndLoadImageView

class HistoryRecyclerViewAdapter : RecyclerView.Adapter<HistoryRecyclerViewAdapter.HistoryViewHolder>() {
    /**
     * Nullable, but getItemCount applies !!, so passing null to setData throws once the
     * RecyclerView asks for the count.
     */
    private var items: List<HistoryItem>? = emptyList<HistoryItem>()
    private lateinit var binding: ItemHistoryBinding
    private lateinit var onClickListener: IHistoryClickListener

    init {
        setHasStableIds(true)
    }

    fun setData(items: List<HistoryItem>?, onClickListener: IHistoryClickListener) {
        this.items = items
        this.onClickListener = onClickListener
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        binding = ItemHistoryBinding.inflate(inflater, parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(item = items?.get(position))
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * The position doubles as the stable id, so ids follow rows, not entries.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class HistoryViewHolder(private val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HistoryItem?) {
            binding.apply {
                postImageView.decodeBase64ToBitmapAndLoadImageView(item?.thumbnail.toString())
                userNameTextView.text = item?.userName.toString()
                dateTextView.text = item?.date.toString()
                // Listeners are set again on every bind, so a recycled row reports the entry it
                // now shows; a null item throws here through !!.
                rootLayout.setOnClickListener { onClickListener.collectionOnClick(item!!) }
                deleteImageView.setOnClickListener { onClickListener.deleteButtonOnClick(item!!) }
            }
        }
    }
}
