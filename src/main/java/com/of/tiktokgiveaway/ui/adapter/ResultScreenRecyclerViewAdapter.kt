/*
 * Shows the drawn winners and substitutes as a list, one CommentForRoulette per row. Section
 * headers are drawn inside the rows themselves rather than as separate view types. The first row
 * carries the winners header, and the first substitute with rankOfWin 1 carries the substitutes
 * header. Each row shows the commenter's picture, username and rank. A tap opens that user's
 * profile link, first in one specific app package and otherwise in any app that handles the link.
 */
package com.of.tiktokgiveaway.ui.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.databinding.ItemForResultScreenBinding
import com.of.tiktokgiveaway.utils.decodeBase64ToBitmapAndLoadImageView
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.hide
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder
import com.of.tiktokgiveaway.utils.show

class ResultScreenRecyclerViewAdapter :
    RecyclerView.Adapter<ResultScreenRecyclerViewAdapter.ResultScreenViewHolder>() {
    private var items = CommentsForRouletteArrayList()
    private lateinit var binding: ItemForResultScreenBinding

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setData(items: CommentsForRouletteArrayList) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ResultScreenViewHolder(
            ItemForResultScreenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also { binding = it }
        )

    override fun onBindViewHolder(holder: ResultScreenViewHolder, position: Int) {
        val findItem = items[position]
        holder.bind(findItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ResultScreenViewHolder(private val binding: ItemForResultScreenBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(item: CommentForRoulette?) {
            // The header choice depends on adapter position, so the list must keep winners first
            // and start the substitutes at rank 1.
            if (adapterPosition == 0) {
                binding.textView6.text = binding.root.context.getString(R.string.winners)
                binding.cupImageView.show()
                binding.textView6.show()
            } else if (item != null && item.winnerType == WinnerTypeEnum.Substitute && item.rankOfWin == 1) {
                binding.textView6.text = binding.root.context.getString(R.string.substitutes)
                binding.textView6.show()
                binding.cupImageView.show()
            } else {
                // Other rows up to rank 3 use hide() for the header and cup views, while later
                // ranks use gone(), so the two groups lay out differently.
                if (item!!.rankOfWin <= 3) {
                    binding.textView6.hide()
                    binding.cupImageView.hide()
                } else {
                    binding.textView6.gone()
                    binding.cupImageView.gone()
                }
            }
            // A comment with id "-100" keeps its header, but its row layout is hidden instead of
            // filled.
            if (item?.winnerComment?.id == "-100") binding.rootLayout.hide()
            else {
                binding.rootLayout.show()
                // imgUrl is first treated as Base64 image data. Any exception, such as a failed
                // decode, falls back to loading the same string as an image address with a
                // placeholder drawable.
                try {
                    binding.profileImage.decodeBase64ToBitmapAndLoadImageView(item?.winnerComment?.imgUrl.toString())
                }catch (e: Exception) {
                    binding.profileImage.loadImagesWithGlidePlaceHolder(
                        item?.winnerComment?.imgUrl.toString(),
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.pp_place_holder
                        )!!
                    )
                }
                binding.userNameTextView.text = item?.winnerComment?.username
                binding.rankTextView.text = item?.rankOfWin.toString()
            }
            binding.rootLayout.setOnClickListener {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://tiktok.com/@" + item?.winnerComment?.username)).apply {
                        // Restricting the intent to one package sends the link to that app only.
                        `package` = "com.zhiliaoapp.musically"
                    }
                try{
                    ContextCompat.startActivity(binding.root.context, intent, null)

                }catch (e: ActivityNotFoundException){
                    // When no activity in that package can handle the intent, the same link is
                    // sent again without a package, so any app that handles it, such as a browser,
                    // can open it.
                    ContextCompat.startActivity(binding.root.context, Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://tiktok.com/@" + item?.winnerComment?.username)), null)
                }
            }

        }

    }
}
