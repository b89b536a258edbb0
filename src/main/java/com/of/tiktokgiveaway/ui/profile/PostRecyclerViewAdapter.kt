/*
 * Adapts a growing list of Video posts into grid rows, with an optional loading row at the end for
 * paging. A Video whose id is null marks the loading row: getItemViewType maps it to type 1 and
 * LoadingViewHolder, and every other video to type 0 and PostsViewHolder. addData appends fetched
 * videos, while addLoadingView and removeLoadingView put or take away the marker at the list's
 * end. setData must be called before the first bind, because the click listener is lateinit.
 */
package com.of.tiktokgiveaway.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.getHome.Video
import com.of.tiktokgiveaway.databinding.ItemLoadingBinding
import com.of.tiktokgiveaway.databinding.ItemProfileBinding
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder

class PostRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These fields keep only the most recently inflated binding; each holder keeps its own
     * reference to its binding.
     */
    private lateinit var binding: ItemProfileBinding
    private lateinit var bindingForLoading: ItemLoadingBinding
    private lateinit var onClickListener: IPostsClickListener
    private var items = ArrayList<Video>()

    fun addLoadingView() {
        // Adds the marker only when the last item is a real video, so repeated calls don't stack
        // loading rows. The list must be non-empty here, or index -1 throws.
        if (items[items.size - 1].id != null) {
            items.add(
                Video(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingView() {
        if (items.size != 0) {
            if (items[items.size - 1].id == null) {
                items.removeAt(items.size - 1)
                // After removeAt, size equals the removed index; for example, with 5 items, index
                // 4 is removed and position 4 is reported.
                notifyItemRemoved(items.size)
            }
        }
    }

    fun setData(onClickListener: IPostsClickListener) {

        this.onClickListener = onClickListener
    }

    /**
     * A null list and null entries are skipped. Callers should remove the loading row first, or
     * the marker stays in the middle of the list.
     */
    fun addData(items: List<Video?>?) {
        items?.forEach { item ->
            item?.let { this.items.add(item) }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is 0 or 1, as returned by getItemViewType.
        return if (viewType == 0) {
            binding = ItemProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PostsViewHolder(binding)
        } else {
            bindingForLoading =
                ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(bindingForLoading)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].id == null) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows show static content, so they need no binding.
        if (holder.itemViewType == 0) {
            val item = items[position]
            val viewHolder = (holder as PostsViewHolder)
            viewHolder.bind(item, onClickListener)
        }
    }

    override fun getItemCount(): Int = items.size

    class PostsViewHolder(private val binding: ItemProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Video?, onClickListener: IPostsClickListener) {
            // The listener is set again on every bind so a recycled row reports its current item.
            binding.rootLayout.setOnClickListener {
                if (item != null) {
                    onClickListener.postClickListener(item)
                }
            }
            item?.imgUrl?.let {
                binding.imageView.loadImagesWithGlidePlaceHolder(
                    it.toString(), ContextCompat.getDrawable(binding.root.context,R.drawable.ic_placeholder)!!
                )
            }
            // Counts must be non-null, since !! throws otherwise. Large numbers are truncated, not
            // rounded, by dropping digits: 1234567 becomes "1M", 15800 becomes "15K", and 999
            // shows as is.
            if (item?.commentCount!! > 999999) {
                binding.commentCountTextView.text =
                    item?.commentCount.toString()
                        .substring(0, item?.commentCount.toString().length - 6) + 'M'
            } else if (item?.commentCount!! > 999) {
                binding.commentCountTextView.text =
                    item?.commentCount.toString()
                        .substring(0, item?.commentCount.toString().length - 3) + 'K'
            } else {
                binding.commentCountTextView.text = item?.commentCount.toString()
            }
            // Likes use the same truncation as comments; for example, 2500000 becomes "2M".
            if (item?.likeCount!! > 999999) {
                binding.likeCountTextView.text =
                    item?.likeCount.toString()
                        .substring(0, item?.likeCount.toString().length - 6) + 'M'
            } else if (item?.likeCount!! > 999) {
                binding.likeCountTextView.text =
                    item?.likeCount.toString()
                        .substring(0, item?.likeCount.toString().length - 3) + 'K'
            } else {
                binding.likeCountTextView.text = item?.likeCount.toString()
            }
        }
    }

    /**
     * Has no bind method, because the loading row shows only its inflated layout.
     */
    class LoadingViewHolder(private val binding: ItemLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
