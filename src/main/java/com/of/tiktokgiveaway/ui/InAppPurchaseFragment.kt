/*
 * Shows the coin packages of the current RevenueCat offering as rows, buys the tapped package and
 * records the result. getOfferings fills inAppPurchaseList and calls bindLinearLayoutItem for each
 * package. That method works out discounts from the one_coin price, which it keeps in a static
 * field on InAppPurchaseRecyclerViewAdapter. A tap on a row reaches makePurchase through onClick.
 * A successful purchase adds coins to the host BeforeGiveAwayActivity's totalCoin, reports the
 * pack to the backend, stores the total locally and in Firestore, and logs the transaction id; a
 * pending payment instead records the request time. A handler reveals the close button three
 * seconds after each resume and is cancelled on pause.
 */
package com.of.tiktokgiveaway.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.InAppPurchaseModel
import com.of.tiktokgiveaway.data.entity.update.InAppPurchaseUpdateRequest
import com.of.tiktokgiveaway.data.local.SharedPrefHelper
import com.of.tiktokgiveaway.data.remote.RetrofitHelper
import com.of.tiktokgiveaway.databinding.FragmentInAppPurchaseBinding
import com.of.tiktokgiveaway.databinding.ItemPurchaseBinding
import com.of.tiktokgiveaway.ui.adapter.IOnClickListener
import com.of.tiktokgiveaway.ui.adapter.InAppPurchaseRecyclerViewAdapter
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.goBack
import com.of.tiktokgiveaway.utils.navigateFragment
import com.of.tiktokgiveaway.utils.show
import com.of.tiktokgiveaway.utils.showAlertMessage
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.purchasePackageWith
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Requires BeforeGiveAwayActivity as the host, since every loading, status bar and coin call casts
 * requireActivity() to it.
 */
class InAppPurchaseFragment : BaseFragment<FragmentInAppPurchaseBinding?>(),IOnClickListener {

    /**
     * Created in onFragmentCreate; addCoin and iapUpdate read it, so they must not run before
     * that.
     */
    private lateinit var sharedPrefHelper:SharedPrefHelper
    /**
     * A main-thread handler, created anew in each onResume and set to null once the reveal runs or
     * is cancelled.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * Filled in offering order, so its positions match drawableArray in getOfferings.
     */
    private var inAppPurchaseList = ArrayList<InAppPurchaseModel>()

    private var retrofitHelper = RetrofitHelper()



    /**
     * Inflates from the fragment's own layoutInflater without the container, so the layout is not
     * attached here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentInAppPurchaseBinding = FragmentInAppPurchaseBinding.inflate(layoutInflater)

    override fun onFragmentCreate() {
        sharedPrefHelper = SharedPrefHelper(requireContext())

        binding!!.textViewPrivacyPolice.setOnClickListener {
            // Both legal links open the same bottom sheet destination, each with its own page
            // address.
            navigateFragment(InAppPurchaseFragmentDirections.actionInAppPurchaseFragmentToBottomSheetDialog("https://legal.example/privacy-policy/"))

        }

        binding!!.textViewTermsOfUse.setOnClickListener {
            navigateFragment(InAppPurchaseFragmentDirections.actionInAppPurchaseFragmentToBottomSheetDialog("https://legal.example/terms/"))
        }
        binding!!.closeButton.setOnClickListener {
            goBack()
        }

        // Loads the packages once per view creation, and the rows are appended to
        // linearLayoutForItem.
        getOfferings()

    }

    override fun onResume() {
        // The status bar stays grey while this screen is visible, and onDestroyFragment sets it
        // back to white.
        super.onResume()
        (requireActivity() as BeforeGiveAwayActivity).changeStatusBarColor(ContextCompat.getColor(requireContext(),R.color.gray_white))

        // A fresh handler is needed because both the reveal runnable and stopCloseAnimation clear
        // it.
        handler = Handler(Looper.getMainLooper())
        startCloseButtonAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending reveal so it cannot fire while paused; the next onResume schedules it
        // again.
        stopCloseAnimation()
    }


    override fun onDestroyFragment() {
        super.onDestroyFragment()
        (requireActivity() as BeforeGiveAwayActivity).changeStatusBarColor(ContextCompat.getColor(requireContext(),R.color.white))
    }



    /**
     * Waits 3000 ms, then fades the close button in from transparent to opaque over 1000 ms and
     * makes it visible.
     */
    private fun startCloseButtonAnimation() {
        runnable = Runnable {
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 1000
            binding?.closeButton?.startAnimation(animation)
            binding?.closeButton?.show()
            handler = null
        }
        // handler is non-null here because onResume assigns it just before calling this.
        handler!!.postDelayed(runnable!!, 3000)
    }

    private fun stopCloseAnimation() {
        // Only the last scheduled runnable can be removed; once it has run, handler is already
        // null and this call does nothing.
        runnable?.let {
            handler?.removeCallbacks(it)
            handler = null
        }
    }

    private fun getOfferings(){
        (requireActivity() as BeforeGiveAwayActivity).showLoading()

        // Icons are matched to packages by position, so the first package gets the gift box and
        // the fifth gets the diamond; the list is read for at most five entries.
        val drawableArray = arrayListOf(ContextCompat.getDrawable(requireContext(),R.drawable.ic_gift_box),ContextCompat.getDrawable(requireContext(),R.drawable.ic_bolt)
            ,ContextCompat.getDrawable(requireContext(),R.drawable.ic_king),ContextCompat.getDrawable(requireContext(),R.drawable.ic_cup_pack),ContextCompat.getDrawable(requireContext(),R.drawable.ic_diamond))

        // Both callbacks stop the loading indicator and restore the grey status bar before acting
        // on the result.
        Purchases.sharedInstance.getOfferingsWith (
            { error ->
                (requireActivity() as BeforeGiveAwayActivity).stopLoading()
                (requireActivity() as BeforeGiveAwayActivity).changeStatusBarColor(ContextCompat.getColor(requireContext(),R.color.gray_white))

                // On error the screen closes, and the message is shown over the activity it
                // returns to.
                goBack()
                requireActivity().showAlertMessage(error.message)            },
            {offerings ->
                (requireActivity() as BeforeGiveAwayActivity).stopLoading()
                (requireActivity() as BeforeGiveAwayActivity).changeStatusBarColor(ContextCompat.getColor(requireContext(),R.color.gray_white))

                // A missing current offering leaves the list empty, and no rows are bound.
                offerings.current?.availablePackages?.let{
                    for (p in it){
                        Log.v("onSuccessOfferings",p.toString())
                        inAppPurchaseList.add(InAppPurchaseModel(p.product.title,p.product.description, p.product.price.formatted,p))

                    }
                }
                // Binding order matters, because bindLinearLayoutItem needs the one_coin row bound
                // first to set the reference price that later discounts use.
                for ((index,i) in inAppPurchaseList.withIndex()){
                    bindLinearLayoutItem(i,this, drawableArray[index]!!)
                }
            }
        )


    }

    /**
     * Receives row taps wired up in bindLinearLayoutItem.
     */
    override fun onClick(item: InAppPurchaseModel) {
        makePurchase(item)
    }

    private fun makePurchase(item:InAppPurchaseModel){
        // item.identifier is the RevenueCat package, and its identifier string picks the coin
        // count on success.
        Log.v("makePurchase",item.identifier.identifier)
        (requireActivity() as BeforeGiveAwayActivity).showLoading()


        // onSuccess adds 1, 3, 5, 7 or 9 coins for the matching package identifier. Any other
        // identifier adds none but still runs the update, save and logging steps that follow.
        Purchases.sharedInstance.purchasePackageWith(
            requireActivity(),
            item.identifier,
            onError = { error, userCancelled ->
                Log.v("makePurchase",error.message)
                Log.v("makePurchase",userCancelled.toString())

                (requireActivity() as BeforeGiveAwayActivity).stopLoading()
                (requireActivity() as BeforeGiveAwayActivity).changeStatusBarColor(ContextCompat.getColor(requireContext(),R.color.gray_white))
                if(error.code == PurchasesErrorCode.PaymentPendingError){
                    // PaymentPendingError means the store has not completed the payment yet, so no
                    // coins are added; pressing OK closes the screen.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(error.message)
                        .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                            goBack()
                            dialog.dismiss()

                        }
                        .show()

                    // Fetches customer info only to use its request time as the pending timestamp.
                    Purchases.sharedInstance.getCustomerInfo(object: ReceiveCustomerInfoCallback {
                        override fun onReceived(customerInfo: CustomerInfo) {
                            // Only the checkCoin flag is guarded by isAdded; the pending date is
                            // written in either case.
                            if(isAdded)
                            (requireActivity() as BeforeGiveAwayActivity).checkCoin.value = true
                            // requestDate.toString() gives the Date text that
                            // convertToCustomFormat parses back into epoch milliseconds.
                            addLastPendingDate(convertToCustomFormat( customerInfo.requestDate.toString()))

                        }

                        override fun onError(error: PurchasesError) {
                            Log.v("isSubscribeUser","false")

                        }
                    })


                }else{
                    // Other failures, including a user cancel, only show the message and leave
                    // this screen open.
                    requireActivity().showAlertMessage(error.message)

                }


            },
            onSuccess = { storeTransaction, customerInfo ->

                when(item.identifier.identifier){
                    "one_coin" -> {
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin += 1
                    }
                    "three_coin" -> {
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin += 3
                    }
                    "five_coin" -> {
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin += 5
                    }
                    "seven_coin" -> {
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin+= 7
                    }
                    "nine_coin" -> {
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin += 9
                    }
                }
                iapUpdate(item.identifier.identifier)

                addCoin()
                addPurchaseId((customerInfo.nonSubscriptionTransactions[customerInfo.nonSubscriptionTransactions.size-1]).revenuecatId)
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(getString(R.string.in_app_purchase_success_message))
                    .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                        goBack()
                        // goBack runs before dismiss, so OK both closes the dialog and leaves the
                        // purchase screen.
                        dialog.dismiss()
                    }
                    .show()
                (requireActivity() as BeforeGiveAwayActivity).stopLoading()
                (requireActivity() as BeforeGiveAwayActivity).changeStatusBarColor(ContextCompat.getColor(requireContext(),R.color.gray_white))
            }

        )
    }

    /**
     * Saves totalCoin to shared preferences as an Int, then overwrites the Firestore document
     * coins/<ANDROID_ID> with the device id and the total; makePurchase calls it after the coins
     * have been added.
     */
    @SuppressLint("HardwareIds")
    fun addCoin() {

        sharedPrefHelper.saveCoin((requireActivity() as BeforeGiveAwayActivity).totalCoin.toInt())
        val db = FirebaseFirestore.getInstance()


        // ANDROID_ID keys the document, so each device has one coin record that every later call
        // replaces.
        val uuid = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val user: MutableMap<String, Any> = HashMap()
        user["deviceId"] = uuid
        // Stored with totalCoin's own type, while the local copy is converted with toInt().
        user["coin"] = (requireActivity() as BeforeGiveAwayActivity).totalCoin

        // The document is keyed by the device id
        db.collection("coins")
            .document(uuid)
            .set(user)
            .addOnSuccessListener { documentReference ->
                Log.d("firebaseTry", "DocumentSnapshot added with ID: $documentReference")
            }
            .addOnFailureListener { e -> Log.w("TAG", "Error adding document", e) }
    }


    /**
     * Sends the current local time, formatted to the minute in the default time zone, together
     * with the stored id and the package identifier to the backend through RetrofitHelper.
     */
    internal fun iapUpdate(packId:String){
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val currentDate = sdf.format(Date())

        retrofitHelper.iapUpdate(InAppPurchaseUpdateRequest(currentDate,sharedPrefHelper.getString("id"),packId))

    }

    /**
     * Overwrites LastPendingDate/<ANDROID_ID> with the device id and the timestamp string, so only
     * the latest pending purchase per device is kept.
     */
    fun addLastPendingDate(lastPendingDate:String) {
        val db = FirebaseFirestore.getInstance()


        val uuid = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val user: MutableMap<String, Any> = HashMap()
        user["deviceId"] = uuid
        user["lastPendingDate"] = lastPendingDate

        // The document is keyed by the device id
        db.collection("LastPendingDate")
            .document(uuid)
            .set(user)
            .addOnSuccessListener { documentReference ->
                Log.d("firebaseTry", "DocumentSnapshot added with ID: $documentReference")
            }
            .addOnFailureListener { e -> Log.w("TAG", "Error adding document", e) }
    }

    /**
     * Called with the revenuecatId of the last entry in customerInfo.nonSubscriptionTransactions,
     * which is taken to be the purchase just made.
     */
    fun addPurchaseId(purchaseId:String){
        val db = FirebaseFirestore.getInstance()


        val uuid = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val user: MutableMap<String, Any> = HashMap()
        user["deviceId"] = uuid
        // Unlike coins and LastPendingDate, add() creates a new document on each call, so every
        // purchase gets its own entry.
        user["purchaseId"] = purchaseId

// Add a new document with a generated ID
        db.collection("purchaseList")
            .add(user)
            .addOnSuccessListener { documentReference ->
                Log.d("firebaseTry", "DocumentSnapshot added with ID: $documentReference")
            }
            .addOnFailureListener { e -> Log.w("TAG", "Error adding document", e) }
    }


    /**
     * Parses Date.toString() text with a US locale and returns epoch milliseconds as a decimal
     * string; a moment one second after the epoch gives 1000.
     */
    private fun convertToCustomFormat(dateStr: String): String {
        val timeZone = TimeZone.getTimeZone("UTC")
        val inputDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
        // The zone name inside the text decides the instant, and UTC is only the parser's default.
        inputDateFormat.timeZone = timeZone

        val date = inputDateFormat.parse(dateStr)
        val unixTimestamp = date?.time

        return unixTimestamp.toString()
    }



    /**
     * Inflates one purchase row and fills its icon, title, description, price and discount. It
     * then wires the tap to onClickListener and appends the row to linearLayoutForItem.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLinearLayoutItem(item: InAppPurchaseModel?,onClickListener: IOnClickListener,drawable: Drawable) {


        val itemBinding = ItemPurchaseBinding.inflate(LayoutInflater.from(requireContext()))

        // The one_coin row stores its numeric price as the unit price and shows no discount.
        if(item?.identifier?.identifier =="one_coin"){
            if(item.price != null && item.price != "" && item.price!!.isNotEmpty()){
                // Keeps only digits and commas, then turns the comma into a decimal point, so 1,99
                // becomes 1.99.
                InAppPurchaseRecyclerViewAdapter.firstItemPrice = item.price?.replace("[^0-9,]".toRegex(), "")?.replace(",", ".")?.toDouble()!!
            }
            itemBinding.discountTextView.gone()
        }else{
            // The unit price times the coin count gives the undiscounted price of the pack.
            val firstPrice = when(item?.identifier?.identifier){
                "three_coin" -> {
                    InAppPurchaseRecyclerViewAdapter.firstItemPrice * 3
                }
                "five_coin" -> {
                    InAppPurchaseRecyclerViewAdapter.firstItemPrice * 5
                }
                "seven_coin" -> {
                    InAppPurchaseRecyclerViewAdapter.firstItemPrice * 7
                }
                "nine_coin" -> {
                    InAppPurchaseRecyclerViewAdapter.firstItemPrice * 9
                }else -> 0.0
            }
            // The discount is the saving over the unit-price total, rounded to a whole percent.
            // With a unit price of 1.99, three_coin at 4,99 gives (5.97 − 4.99) × 100 / 5.97 ≈
            // 16.4, shown as 16%.
            itemBinding.discountTextView.text = binding?.root?.context?.getString(R.string.discount,
                ((((firstPrice.minus(  item?.price?.replace("[^0-9,]".toRegex(), "")?.replace(",", ".")?.toDouble()!!) ) *100) /firstPrice ).roundToInt().toString() + "%" )
            )
        }


        // Glide loads the drawable passed from drawableArray into the row's profileImage,
        // centre-cropped.
        Glide.with(itemBinding.root.context)
            .load(drawable)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(itemBinding.profileImage)
        // Shows the title up to the first opening parenthesis, so 5 Coins (Shop) becomes 5 Coins
        // with its trailing space; the title must contain one.
        itemBinding.textView.text = item!!.title.substring(0,item.title.indexOf("("))
        itemBinding.textView11.text = item.description
        itemBinding.priceTextView.text = item.price



        // The row passes its own model, so onClick reaches makePurchase with that package.
        itemBinding.rootLayout.setOnClickListener {
            onClickListener.onClick(item)
        }
        // Rows are full width, with a 10 px margin above and below.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Sadece üst ve alt kenar boşluklarını belirleyin
        params.setMargins(0, 10, 0, 10)

        itemBinding.root.layoutParams = params
        // Rows are appended, so running getOfferings again would add a second set below the first.
        binding?.linearLayoutForItem?.addView(itemBinding.root)
    }



}
