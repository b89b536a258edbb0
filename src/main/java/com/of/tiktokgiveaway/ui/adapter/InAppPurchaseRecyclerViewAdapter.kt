/*
 * Lists in-app purchase offers in a RecyclerView, each row showing an image, title, description
 * and price. Every product except "one_coin" also gets a discount label. setData must be called
 * before the list is shown, since it supplies the click listener and the drawables, which are
 * paired with items by position. The "one_coin" row parses its price into the shared
 * firstItemPrice. The three, five, seven and nine coin rows compare their own price with that unit
 * price times their count to show the percentage saved.
 */
package com.of.tiktokgiveaway.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.InAppPurchaseModel
import com.of.tiktokgiveaway.databinding.ItemPurchaseBinding
import com.of.tiktokgiveaway.utils.gone
import kotlin.math.roundToInt

class InAppPurchaseRecyclerViewAdapter :
    RecyclerView.Adapter<InAppPurchaseRecyclerViewAdapter.InAppPurchaseViewHolder>() {

    private lateinit var binding: ItemPurchaseBinding
    private var items: MutableList<InAppPurchaseModel?>? = mutableListOf()
    /**
     * Matched to items by index. It needs at least as many entries as items, or get throws.
     */
    private var drawable: ArrayList<Drawable>? = arrayListOf()
    private lateinit var onClickListener: IOnClickListener
    companion object {
        /**
         * Shared by every view holder. It is written when a "one_coin" row binds and read by the
         * other rows, so their discount depends on that row having been bound first.
         */
        var firstItemPrice = 0.0
    }

    fun setData(
        items: MutableList<InAppPurchaseModel?>,
        onClickListener: IOnClickListener,
        drawable: ArrayList<Drawable>
    ) {

        this.items = items
        this.drawable = drawable
        this.onClickListener = onClickListener
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) =
        InAppPurchaseViewHolder(
            ItemPurchaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also { this.binding = it }
        )


    override fun onBindViewHolder(
        holder: InAppPurchaseViewHolder,
        position: Int,
    ) {
        val findItem = items?.get(position)
        val drawItem = drawable?.get(position)
        // A row is left unbound only when the drawable list itself is null.
        if (drawItem != null) holder.bind(findItem, onClickListener, drawItem)

    }

    override fun getItemCount() = items!!.size


    class InAppPurchaseViewHolder(private val binding: ItemPurchaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var priceWithoutDiscount = 0.0
        /**
         * Strips everything but digits and commas, so a formatted price can be parsed once the
         * comma becomes a decimal point.
         */
        private val re = Regex("[^0-9,]")
        fun bind(
            item: InAppPurchaseModel?,
            onClickListener: IOnClickListener,
            drawable: Drawable,
        ) {
            item?.let {


                if (it.identifier.identifier == "one_coin") {
                    if (item.price != null && item.price != "" && item.price!!.isNotEmpty()) {
                        // Example: "$1,99" becomes "1,99", then "1.99", so firstItemPrice is 1.99.
                        firstItemPrice = it.price?.let { price->re.replace(price, "").replace(",", ".").toDouble()}!!

                    }
                    binding.discountTextView.gone()

                }
                else{
                    // An identifier outside these four keeps the value from this holder's previous
                    // bind, since the field is not reset here.
                    when (item.identifier.identifier) {
                        ("nine_coin") -> {
                            priceWithoutDiscount = firstItemPrice * 9
                        }
                        ("seven_coin")-> {
                            priceWithoutDiscount = firstItemPrice * 7
                        }
                        ("three_coin") -> {
                            priceWithoutDiscount = firstItemPrice * 3
                        }
                        ("five_coin") -> {
                            priceWithoutDiscount = firstItemPrice * 5
                        }
                    }
                    val discountItem = priceWithoutDiscount
                    val discountItemPrice = item.price
                    // Example: a unit price of 1.99 gives 17.91 for nine_coin. At a price of
                    // "12,99", the saving is (17.91 - 12.99) * 100 / 17.91 = 27.47, shown as "%27"
                    // in the discount string.
                    binding.discountTextView.text =
                        binding.root.context.getString(R.string.discount,
                            "%${((discountItem - re.replace(
                                discountItemPrice!!,
                                ""
                                ).replace(",", ".").toDouble())*100 / priceWithoutDiscount).roundToInt()}"
                        )
                }


            }
            Glide.with(binding.root.context)
                .load(drawable)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.profileImage)
            binding.textView.text = item!!.title
            binding.textView11.text = item.description
            binding.priceTextView.text = item.price

            // The listener passed to setData receives the bound item.
            binding.rootLayout.setOnClickListener {
                onClickListener.onClick(item)
            }
        }

    }
}
