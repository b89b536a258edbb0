/*
 * Drives the entry screen: it takes a link or name from the text field or clipboard, checks
 * connectivity and the coin balance, sends it to the backend through RetrofitHelper, and opens the
 * giveaway settings or profile screen depending on the response type. It keeps the coin balance in
 * step between SharedPrefHelper and a Firestore "coins" document keyed by the Android ID, and
 * registers or updates the device with the backend through pushData. When the host activity calls
 * checkCoin, it reads a stored last-pending time, fetches RevenueCat non-subscription
 * transactions, and credits coins for purchases that are newer than that time and not yet listed
 * in "purchaseList". State shared with later screens lives on BeforeGiveAwayActivity: totalCoin,
 * the chosen post's details and giveaway defaults that are reset on every resume. Clipboard
 * watching depends on API level: below Q it uses a primary-clip listener, and on Q and above it
 * re-reads the clipboard whenever the window gains focus.
 */
package com.of.tiktokgiveaway.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.of.tiktokgiveaway.BuildConfig
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.getHome.GetHomeRequest
import com.of.tiktokgiveaway.data.entity.getHome.GetHomeResponse
import com.of.tiktokgiveaway.data.entity.getHome.ProfileResponse
import com.of.tiktokgiveaway.data.entity.status.AppPromoteItem
import com.of.tiktokgiveaway.data.entity.update.Device
import com.of.tiktokgiveaway.data.entity.update.InAppPurchaseUpdateRequest
import com.of.tiktokgiveaway.data.entity.update.InsertIdRequest
import com.of.tiktokgiveaway.data.entity.update.InsertIdResponse
import com.of.tiktokgiveaway.data.entity.update.UpdateRequest
import com.of.tiktokgiveaway.data.entity.update.User
import com.of.tiktokgiveaway.data.local.SharedPrefHelper
import com.of.tiktokgiveaway.data.remote.RetrofitHelper
import com.of.tiktokgiveaway.data.remote.RetrofitResponseHandler
import com.of.tiktokgiveaway.databinding.FragmentHomeBinding
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.*
import com.of.tiktokgiveaway.utils.ICheckCoin
import com.of.tiktokgiveaway.utils.MTStatusHelper
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.Transaction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Implements ICheckCoin so that, after subscribeCheckCoin, the host activity can start purchase
 * reconciliation through checkCoin().
 */
@SuppressLint("NewApi")
class HomeFragment : BaseFragment<FragmentHomeBinding>(), ICheckCoin {
    /**
     * Set in onFragmentCreated; holds the cached coin count, the first-run flag and the backend
     * user "id" string.
     */
    private lateinit var sharedPrefHelper: SharedPrefHelper
    /**
     * The host activity cast once, used as the shared store for totalCoin, post details, giveaway
     * defaults and the checkCoin flag.
     */
    private lateinit var beforeGiveAwayActivityData: BeforeGiveAwayActivity
    /**
     * Assigned in onResume before any initClipBoard call; onStop also uses it to remove the
     * below-Q listener.
     */
    private lateinit var clipboard: ClipboardManager
    /**
     * Last text read from the first clipboard item. When the clip is missing, the nullable text's
     * toString() gives the string "null", not a null reference, and the URL checks then reject it.
     */
    private var clipBoardUri: String? = null
    /**
     * Only assigned below Q, and reset to null in onStop, so each resume cycle registers at most
     * one listener.
     */
    private var clipBoardChangedListener: ClipboardManager.OnPrimaryClipChangedListener? = null
    /**
     * Rebuilt on every onResume and kept in a field because onStop must pass the same instance to
     * removeOnWindowFocusChangeListener.
     */
    private lateinit var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener
    private val retrofitHelper = RetrofitHelper()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHomeBinding {
        // Inflates with the fragment's own layoutInflater and no parent, so the container argument
        // is not used.
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun onFragmentCreate() {
        // Subscribes this fragment to the activity's coin-check calls before status observation
        // starts.
        super.onFragmentCreate()
        (requireActivity() as BeforeGiveAwayActivity).subscribeCheckCoin(this)
        // The observer is tied to viewLifecycleOwner, so it stops when this fragment's view is
        // destroyed.
        observeStatus()
    }

    override fun onFragmentCreated() {
        // Both fields are needed by onResume: getCoin reads the preferences, and the giveaway
        // defaults are written to the activity.
        sharedPrefHelper = SharedPrefHelper(requireContext())
        beforeGiveAwayActivityData = requireActivity() as BeforeGiveAwayActivity
    }

    override fun onResume() {
        // Everything set up here is undone in onStop, so the listeners, the text watcher and the
        // clipboard read are set up again each time the screen comes back.
        super.onResume()
        initViews()
        windowFocusListener =
            ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                binding.apply {
                    // On Android Q and above, apps can read the clipboard only while they have
                    // input focus, so the read is repeated whenever focus returns.
                    if (hasFocus) initClipBoard()
                }
            }
        // Must come before any initClipBoard call below, because initClipBoard reads from this
        // field.
        clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Below Q, the clipboard can be read at once and a change listener keeps the paste button
        // current.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            initClipBoard()
            setClipBoardListener()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.rootView.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener)
        }
        // Reads the clipboard once more on every API level, then starts loading the coin balance.
        binding.apply {
            initClipBoard()
            getCoin()
        }
        // Resets the giveaway options on each resume: a 3 countdown, each user counted once,
        // recording on, 0 substitutes and 1 winner.
        beforeGiveAwayActivityData.countDown = 3
        beforeGiveAwayActivityData.eachUserOnce = true
        beforeGiveAwayActivityData.record = true
        beforeGiveAwayActivityData.substitutesCount = 0
        beforeGiveAwayActivityData.winnersCount = 1
    }

    override fun onStop() {
        // Reverses the onResume registrations so that repeated resume/stop cycles do not pile up
        // listeners.
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.rootView.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusListener)
        }
        // The listener is non-null only below Q, where setClipBoardListener ran.
        if (clipBoardChangedListener != null) clipboard.removePrimaryClipChangedListener(
            clipBoardChangedListener!!
        )
        clipBoardChangedListener = null
        binding.apply {
            // Clearing the text while the watcher is still attached fires afterTextChanged with
            // empty text, which turns the find button grey before the watcher is removed.
            urlEditText.text.clear()
            urlEditText.removeTextChangedListener(uriTextWatcher)
        }
    }

    /**
     * Runs on every resume. The setOn...Listener calls replace the earlier handlers, while
     * addTextChangedListener adds a watcher that only onStop removes.
     */
    private fun initViews() {
        binding.apply {
            findButton.setOnClickListener {
                findButtonAction()
            }
            coinLayout.setOnClickListener {
                navigateFragment(
                    action = R.id.action_homeFragment_to_inAppPurchaseFragment
                )
            }
            sendMailButton.setOnClickListener {
                sendHelpEmail("Support - TikTok Giveaway")
            }
            historyLayout.setOnClickListener {
                navigateFragment(
                    action = R.id.action_homeFragment_to_historyFragment
                )
            }
            imageView2.setOnClickListener {
                hideKeyboard(requireActivity())
            }
            rootView.setOnClickListener {
                hideKeyboard(requireActivity())
            }
            urlEditText.addTextChangedListener(uriTextWatcher)
            // On an Enter key down it hides the keyboard and runs the same search as the button.
            // It returns false, so the event is not reported as consumed.
            urlEditText.setOnKeyListener { _, _, event ->
                if (event != null && event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    activity?.let { hideKeyboard(it) }
                    findButtonAction()
                }
                false
            }
            questionImageView.setOnClickListener {
                navigateFragment(action = R.id.action_homeFragment_to_howToMakeBottomSheet)
            }
        }
    }

    /**
     * Only afterTextChanged has logic. It switches the find button between the active style (white
     * text) and the grey style according to whether the field is empty. It does not disable the
     * button; findButtonAction does its own checks.
     */
    private val uriTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {
            if (p0.toString().isNotEmpty()) {
                binding.apply {
                    findButton.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rectangle_button_bg
                    )
                    findButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }
            } else {
                binding.apply {
                    findButton.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rectangle_button_grey_bg
                    )
                    findButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.grey
                        )
                    )
                }
            }
        }
    }

    /**
     * Checks in order: connectivity, then a positive coin balance, then the input. Non-empty text
     * is fetched if it is not a valid URL at all (for example "abc") or if it is a valid URL that
     * passes isTiktokUrl. Any other valid URL is only matched against the promoted-app keywords,
     * and nothing is shown if none matches. Empty text gets the url_error toast.
     */
    private fun findButtonAction() {
        if (hasInternetConnection(requireContext(), requireActivity())) {
            if (beforeGiveAwayActivityData.totalCoin > 0L) {
                if (binding.urlEditText.text.toString().isNotEmpty() &&
                    ((URLUtil.isValidUrl(binding.urlEditText.text.toString()) &&
                            binding.urlEditText.text.toString().isTiktokUrl()) ||
                            !URLUtil.isValidUrl(binding.urlEditText.text.toString()))
                ) {
                    // The button stays inert until onResponse or onError in fetchPostDetail turns
                    // it back on, which blocks duplicate requests while one is in flight.
                    binding.findButton.isClickable = false
                    binding.findButton.isFocusable = false
                    fetchPostDetail(binding.urlEditText.text.toString())
                } else if (binding.urlEditText.text.toString().isNotEmpty() &&
                    URLUtil.isValidUrl(binding.urlEditText.text.toString()) &&
                    !binding.urlEditText.text.toString().isTiktokUrl()
                ) {
                    // Every promoted item whose keyword appears in the text opens its own dialog,
                    // so several matches open several dialogs. When appPromote is null, nothing
                    // happens.
                    MTStatusHelper.appPromote?.let {
                        for (appPromoteItem in it) {
                            if (binding.urlEditText.text.contains(appPromoteItem.keyword.toString())
                            ) showAppPromoteDialog(appPromoteItem)
                        }
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.url_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // A zero balance opens a dialog whose OK button leads to the purchase screen.
                MaterialAlertDialogBuilder(
                    requireContext(),
                    com.google.android.material.R.style.ThemeOverlay_AppCompat_Dialog_Alert
                )
                    .setMessage(getString(R.string.coin_error))
                    .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                        navigateFragment(
                            action = R.id.action_homeFragment_to_inAppPurchaseFragment
                        )
                        dialog.dismiss()
                    }
                    .show()
            }
        } else {
            // With no connection, neither the coin check nor the input check runs.
            showAlertMessage(
                requireContext(),
                getString(R.string.network_error)
            )
        }
    }

    private fun initClipBoard() {
        // Only the first clip item is read; the other items are ignored.
        val clipBoard = clipboard.primaryClip
        clipBoardUri = clipBoard?.getItemAt(0)?.text.toString()
        initPasteButton()
    }

    /**
     * Shows the paste action only for non-empty text that is a valid URL and passes isTiktokUrl.
     * Otherwise it hides the paste action and checks the clipboard text against the promoted-app
     * keywords.
     */
    private fun initPasteButton() {
        if (clipBoardUri != null && clipBoardUri != "" &&
            URLUtil.isValidUrl(clipBoardUri) &&
            clipBoardUri!!.isTiktokUrl()
        ) {
            binding.pasteTextView.show()
            binding.pasteTextView.setOnClickListener {
                // Setting the text fires uriTextWatcher, which switches the find button to its
                // active style.
                binding.urlEditText.setText(clipBoardUri)
            }
        } else {
            binding.pasteTextView.gone()
            showErrorOrAppPromote()
        }
    }

    /**
     * Repeats initClipBoard's read inside the change callback. The listener is stored so onStop
     * can unregister it.
     */
    private fun setClipBoardListener() {
        clipBoardChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
            val clipBoard = clipboard.primaryClip
            clipBoardUri = clipBoard?.getItemAt(0)?.text.toString()
            initPasteButton()
        }
        clipboard.addPrimaryClipChangedListener(clipBoardChangedListener!!)
    }

    /**
     * Shows the loading overlay and a tinted status bar, then sends the text with a token from the
     * host activity. Both callbacks turn the find button back on, hide the overlay and set the
     * status bar back to white.
     */
    private fun fetchPostDetail(urlString: String) {
        binding.apply {
            animationView.show()
            animationView.playAnimation()
            overlayLayout.show()
        }
        beforeGiveAwayActivityData.changeStatusBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.overlay_color_transparent
            )
        )
        val request = GetHomeRequest(urlString, beforeGiveAwayActivityData.generateToken())
        retrofitHelper.getHomeResponse(request, object : RetrofitResponseHandler<GetHomeResponse> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(response: GetHomeResponse) {
                binding.findButton.isClickable = true
                binding.findButton.isFocusable = true
                binding.animationView.apply {
                    pauseAnimation()
                    gone()
                }
                binding.overlayLayout.gone()
                beforeGiveAwayActivityData.changeStatusBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                // Routing: a positive status with any type except "profile" is treated as a post,
                // a positive "profile" response opens the profile screen, and everything else
                // shows the not-found dialog.
                if (response.status!! > 0 && response.responseType != "profile") {
                    // For a post with commentCount 5, the details are stored and settings opens.
                    // With 0 the comment-count alert is shown. With no count the not-found dialog
                    // is shown.
                    if (response.status!! > 0 && response.postResponse?.postDetail?.commentCount != null && response.postResponse?.postDetail?.commentCount!! > 0) {
                        beforeGiveAwayActivityData.apply {
                            // Copies the post details to the activity before navigating. postUrl
                            // is read from the field when the response arrives, not when the
                            // request was sent.
                            id = response.postResponse?.postDetail!!.id
                            postName = response.postResponse?.postDetail!!.username
                            postPhotoUrl = response.postResponse?.postDetail!!.imgUrl
                            postDesc =
                                response.postResponse?.postDetail!!.description.toString()
                            commentCount =
                                response.postResponse?.postDetail!!.commentCount
                            postUrl = binding.urlEditText.text.toString()
                        }
                        navigateFragment(
                            HomeFragmentDirections.actionHomeFragmentToGiveAwaySettingsFragment(
                                response.postResponse?.postDetail
                            )
                        )
                    } else if (response.postResponse?.postDetail?.commentCount != null && response.postResponse?.postDetail?.commentCount!! <= 0
                    ) {
                        // Fills the less_than_20 message with "0" as the count and the activity's
                        // mcc value.
                        showAlertMessage(
                            requireContext(),
                            getString(
                                R.string.less_than_20,
                                "0",
                                beforeGiveAwayActivityData.mcc.toString()
                            )
                        )
                    } else {
                        showPostDetailNotFoundDialog(MTStatusHelper.postNotFoundText)
                    }
                } else if (response.status!! > 0 && response.responseType == "profile") {
                    openUserProfile(response.profileResponse!!)
                } else {
                    showPostDetailNotFoundDialog(MTStatusHelper.postNotFoundText)
                }
            }

            // Same clean-up as onResponse, but the not-found dialog, with its retry option, is
            // shown first.
            override fun onError() {
                binding.findButton.isClickable = true
                binding.findButton.isFocusable = true
                showPostDetailNotFoundDialog(MTStatusHelper.postNotFoundText)
                binding.animationView.apply {
                    pauseAnimation()
                    gone()
                }
                binding.overlayLayout.gone()
                beforeGiveAwayActivityData.changeStatusBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        })
    }

    private fun openUserProfile(profileResponse: ProfileResponse) {
        // Passes the profile's userInfo and the text as typed to the profile screen.
        navigateFragment(
            HomeFragmentDirections.actionHomeFragmentToProfileFragment(
                profileResponse.userInfo!!,
                binding.urlEditText.text.toString()
            )
        )
    }

    /**
     * The Firestore read always starts, but it is asynchronous. On a later run the cached count is
     * shown first and then replaced when the query returns. On the first run, the backend id is
     * looked up in Firestore instead of being pushed straight away.
     */
    private fun getCoin() {
        getCoinRemote()
        if (sharedPrefHelper.getIsFirstRun()) {
            getUserIdFromFb()
            // The flag is cleared at once, whatever the result of the asynchronous lookup, so the
            // next resume takes the cached-coin path.
            sharedPrefHelper.saveIsFirstRun(false)
        } else {
            beforeGiveAwayActivityData.totalCoin = sharedPrefHelper.getCoin().toLong()
            binding.coinTextView.text =
                getString(R.string.total_coin, beforeGiveAwayActivityData.totalCoin.toString())
            pushData()
        }
    }

    /**
     * Looks up the device's coin document by deviceId. On success, the first document's "coin"
     * wins, or the cached count is used if there is no document, and the result is written back to
     * preferences. For example, a document with 12 gives a total of 12, and no document with a
     * cache of 4 gives 4. On failure, totalCoin keeps its current value.
     */
    private fun getCoinRemote() {
        binding.overlayLayout.show()
        binding.animationView.show()
        binding.animationView.playAnimation()
        beforeGiveAwayActivityData.changeStatusBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.overlay_color_transparent
            )
        )
        val db = FirebaseFirestore.getInstance()
        @SuppressLint("HardwareIds") val androidId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        db.collection("coins").whereEqualTo("deviceId", androidId).get()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    binding.overlayLayout.gone()
                    beforeGiveAwayActivityData.totalCoin =
                        if (it.result.documents.size > 0) it.result.documents[0].data?.getValue("coin") as Long else sharedPrefHelper.getCoin().toLong()
                    binding.coinTextView.text =
                        getString(
                            R.string.total_coin,
                            beforeGiveAwayActivityData.totalCoin.toString()
                        )
                    binding.animationView.apply {
                        pauseAnimation()
                        gone()
                    }
                    beforeGiveAwayActivityData.changeStatusBarColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    // saveCoin takes an Int, so the Long total is narrowed with toInt.
                    sharedPrefHelper.saveCoin(beforeGiveAwayActivityData.totalCoin.toInt())
                } else {
                    binding.overlayLayout.gone()
                    binding.coinTextView.text =
                        getString(
                            R.string.total_coin,
                            beforeGiveAwayActivityData.totalCoin.toString()
                        )
                    binding.animationView.apply {
                        pauseAnimation()
                        gone()
                    }
                    beforeGiveAwayActivityData.changeStatusBarColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }
            }
    }

    private fun pushData() {
        val id = sharedPrefHelper.getString("id")
        // let returns Unit, which is not null, so insertData runs only when no "id" has been
        // stored.
        id?.let { updateData(it) } ?: insertData()
    }

    /**
     * Registers this device with the backend. On success it stores the returned id and mirrors it
     * to Firestore, which is where a later first run recovers it through getUserIdFromFb. Errors
     * are ignored; with no id saved, the next pushData tries the insert again.
     */
    private fun insertData() {
        val coin = sharedPrefHelper.getCoin().toString()
        val deviceName = android.os.Build.DEVICE
        // Prefixes the release name, so release "13" is sent as "AN-13".
        val androidVersion = "AN-" + Build.VERSION.RELEASE
        val locale = beforeGiveAwayActivityData.lang
        val model = android.os.Build.MODEL
        val id = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
        val request = InsertIdRequest(
            User(
                "tiktok-android", coin, Device(BuildConfig.VERSION_NAME, deviceName, androidVersion, locale, model, id),
                listOf(), listOf()
            )
        )
        retrofitHelper.insertData(request, object : RetrofitResponseHandler<InsertIdResponse> {
            override fun onResponse(response: InsertIdResponse) {
                sharedPrefHelper.putString("id", response.id)
                addUserIdToFb(response.id.toString())
            }

            override fun onError() {

            }
        })
    }

    /**
     * Sends the same device fields as insertData, flattened into UpdateRequest with the stored id.
     * No response handler is passed.
     */
    private fun updateData(id: String) {
        val coin = sharedPrefHelper.getCoin().toString()
        val deviceName = android.os.Build.DEVICE
        val androidVersion = "AN-" + Build.VERSION.RELEASE
        val locale = beforeGiveAwayActivityData.lang
        val model = android.os.Build.MODEL
        val deviceId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val request = UpdateRequest(
            "tiktok-android",
            BuildConfig.VERSION_NAME,
            coin,
            deviceName,
            id,
            androidVersion,
            locale,
            model,
            deviceId
        )
        retrofitHelper.update(request)
    }

    /**
     * Parses text in the format Date.toString() produces and returns epoch milliseconds as a
     * string, so the epoch instant gives "0". Locale.US is needed to read English day and month
     * names. Because the pattern parses the zone from the text, the UTC setting applies only as
     * the default.
     */
    private fun convertToCustomFormat(dateStr: String): String {
        val madDate: String
        val originalFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
        originalFormat.timeZone = TimeZone.getTimeZone("UTC")
        // SimpleDateFormat.parse throws ParseException for text that does not match the pattern.
        val date: Date = originalFormat.parse(dateStr)!!
        madDate = date.time.toString()
        return madDate
    }

    /**
     * First step of reconciliation. A stored value longer than 2 characters is treated as a
     * millisecond time and passed on. A shorter value, such as the "" written after a credit, ends
     * the check by setting checkCoin to false. If there is no document or the query fails,
     * checkCoin is not changed.
     */
    private fun getLastPendingDate() {
        val db = FirebaseFirestore.getInstance()
        @SuppressLint("HardwareIds") val androidId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        db.collection("LastPendingDate").whereEqualTo("deviceId", androidId).get()
            .addOnCompleteListener {
                if (it.isSuccessful && it.result.documents.size > 0) {
                    val lastPendingData = it.result.documents[0].data?.getValue("lastPendingDate") as String
                    if (lastPendingData.length > 2) {
                        getPurchases(lastPendingData)
                    } else {
                        (requireActivity() as BeforeGiveAwayActivity).checkCoin.value = false
                    }
                }
            }
    }

    private fun getPurchases(lastPendingData: String) {
        // A RevenueCat error is only logged, so reconciliation stops quietly.
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                Log.v("isSubscribeUser", "false")
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                Log.v("isSubscribeUser", customerInfo.toString())
                getPurchasesId(customerInfo.nonSubscriptionTransactions, lastPendingData)
            }
        })
    }

    /**
     * Collects the purchaseId of every purchase already recorded for this device. It goes on only
     * while the fragment is added and the activity's checkCoin is still true. If no purchase
     * documents exist, no coins are credited on this path.
     */
    private fun getPurchasesId(
        nonSubscriptionTransactions: List<Transaction>,
        lastPendingData: String
    ) {
        val db = FirebaseFirestore.getInstance()
        @SuppressLint("HardwareIds") val androidId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        db.collection("purchaseList").whereEqualTo("deviceId", androidId).get()
            .addOnCompleteListener {
                if (it.isSuccessful && it.isComplete && it.result != null && isAdded && (requireActivity() as BeforeGiveAwayActivity).checkCoin.value == true) {
                    Log.v("getLastPendingDate", "getPurchasesId ${it.result.documents.size}")
                    val purchaseList = ArrayList<String>()
                    if (it.result.documents.size > 0) {
                        for (document in it.result.documents) {
                            // Each document must hold a String "purchaseId"; these are compared
                            // with RevenueCat's revenuecatId.
                            purchaseList.add(document.data?.getValue("purchaseId") as String)
                        }
                        checkPurchaseListAndAddCoin(
                            nonSubscriptionTransactions,
                            lastPendingData,
                            purchaseList
                        )
                    }
                }
            }
    }

    /**
     * Credits every transaction that is not already in purchaseList and was purchased after
     * lastPendingData. For example, a total of 2 plus an unlisted "five_coin" purchase made after
     * the stored time gives 7. That 7 is saved to preferences and Firestore, and the pending time
     * is cleared to "", so the next getLastPendingDate stops.
     */
    private fun checkPurchaseListAndAddCoin(
        nonSubscriptionTransactions: List<Transaction>,
        lastPendingData: String,
        purchaseList: ArrayList<String>
    ) {
        for (nonSubscriptionTransaction in nonSubscriptionTransactions) {
            // purchaseDate.toString() is in Date's text format, so it is converted to milliseconds
            // before being compared with the stored millisecond value.
            if (!purchaseList.contains(nonSubscriptionTransaction.revenuecatId) &&
                convertToCustomFormat(nonSubscriptionTransaction.purchaseDate.toString()).toLong() > lastPendingData.toLong()
            ) {
                // An unknown productId adds no coins, but the steps below still report it and
                // clear the pending time.
                when (nonSubscriptionTransaction.productId) {
                    "one_coin" -> (requireActivity() as BeforeGiveAwayActivity).totalCoin =
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin + 1L
                    "three_coin" -> (requireActivity() as BeforeGiveAwayActivity).totalCoin =
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin + 3
                    "five_coin" -> (requireActivity() as BeforeGiveAwayActivity).totalCoin =
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin + 5
                    "seven_coin" -> (requireActivity() as BeforeGiveAwayActivity).totalCoin =
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin + 7
                    "nine_coin" -> (requireActivity() as BeforeGiveAwayActivity).totalCoin =
                        (requireActivity() as BeforeGiveAwayActivity).totalCoin + 9
                }
                // Reports the purchase, saves the new total, then clears the pending time so later
                // checks do not credit it again.
                iapUpdate(nonSubscriptionTransaction.productId)
                addCoin()
                addLastPendingDate("")
                // The label is updated only while the fragment is visible; the activity's total
                // changes either way.
                if (isAdded && isVisible) {
                    binding.coinTextView.text =
                        getString(
                            R.string.total_coin,
                            beforeGiveAwayActivityData.totalCoin.toString()
                        )
                }
                (requireActivity() as BeforeGiveAwayActivity).checkCoin.value = false
            }
        }
    }

    private fun iapUpdate(packId: String) {
        // Minute-resolution timestamp using the default locale and time zone. The stored id is
        // sent even if it is null.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        val id = sharedPrefHelper.getString("id")
        retrofitHelper.iapUpdate(InAppPurchaseUpdateRequest(timeStamp, id, packId))
    }

    /**
     * ICheckCoin entry point; the whole chain runs asynchronously from here.
     */
    override fun checkCoin() {
        getLastPendingDate()
    }

    /**
     * Saves the total to preferences, then replaces the device's Firestore document, whose ID is
     * the Android ID. Its deviceId field lets getCoinRemote find it by query.
     */
    fun addCoin() {
        sharedPrefHelper.saveCoin((requireActivity() as BeforeGiveAwayActivity).totalCoin.toInt())
        val db = FirebaseFirestore.getInstance()
        @SuppressLint("HardwareIds")
        val androidId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val dataMap = HashMap<String, Any>()
        dataMap["deviceId"] = androidId
        dataMap["coin"] = (requireActivity() as BeforeGiveAwayActivity).totalCoin
        db.collection("coins").document(androidId)
            .set(dataMap)
            .addOnSuccessListener { documentReference ->
                Log.d("firebaseTry", "DocumentSnapshot added with ID: $documentReference")
            }
            .addOnFailureListener { e ->
                Log.w("TAG", "Error adding document", e)
            }
    }

    /**
     * Uses the same one-document-per-device pattern as addCoin, storing the backend id so a later
     * first run can restore it.
     */
    fun addUserIdToFb(userID: String) {
        val db = FirebaseFirestore.getInstance()
        @SuppressLint("HardwareIds")
        val androidId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val dataMap = HashMap<String, Any>()
        dataMap["deviceId"] = androidId
        dataMap["userId"] = userID
        db.collection("userID").document(androidId)
            .set(dataMap)
            .addOnSuccessListener { documentReference ->
                Log.d("firebaseTry", "DocumentSnapshot added with ID: $documentReference")
            }
            .addOnFailureListener { e ->
                Log.w("TAG", "Error adding document", e)
            }
    }

    /**
     * First-run recovery: an id longer than 2 characters is restored to preferences, then pushData
     * updates it or inserts a new one. If there is no document or the query fails, pushData is not
     * called from here.
     */
    private fun getUserIdFromFb() {
        val db = FirebaseFirestore.getInstance()
        @SuppressLint("HardwareIds") val androidId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        db.collection("userID").whereEqualTo("deviceId", androidId).get()
            .addOnCompleteListener {
                if (it.isSuccessful && it.result.documents.size > 0) {
                    val userId = it.result.documents[0].data?.getValue("userId") as String
                    if (userId.length > 2) {
                        sharedPrefHelper.putString("id", userId)
                    }
                    pushData()
                }
            }
    }

    /**
     * Writing "" marks that no purchase is pending, which getLastPendingDate treats as nothing to
     * check.
     */
    fun addLastPendingDate(lastPendingDate: String) {
        val db = FirebaseFirestore.getInstance()
        @SuppressLint("HardwareIds")
        val androidId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val dataMap = HashMap<String, Any>()
        dataMap["deviceId"] = androidId
        dataMap["lastPendingDate"] = lastPendingDate
        db.collection("LastPendingDate").document(androidId)
            .set(dataMap)
            .addOnSuccessListener { documentReference ->
                Log.d("firebaseTry", "DocumentSnapshot added with ID: $documentReference")
            }
            .addOnFailureListener { e ->
                Log.w("TAG", "Error adding document", e)
            }
    }

    /**
     * Leaves blank lines for the user's message, then adds diagnostics. The clipboard link is
     * added only if it is not the "null" text from an empty clip and it passes isTiktokUrl.
     */
    private fun sendHelpEmail(subject: String) {

        val bodyText = StringBuilder()
        bodyText.append("\n\n\n\n\nApp Version: " + BuildConfig.VERSION_NAME + "\n")
        bodyText.append("Android Version: " + android.os.Build.VERSION.RELEASE + "\n")
        bodyText.append("Device Model: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + "\n")
        bodyText.append("Language: " + Locale.getDefault() + "\n")
        bodyText.append(
            "UUID: " + Settings.Secure.getString(
                requireActivity().contentResolver,
                Settings.Secure.ANDROID_ID
            ) + "\n"
        )
        if (clipBoardUri != null && clipBoardUri != "null" && clipBoardUri!!.isTiktokUrl()) {
            bodyText.append("Clipboard Link: $clipBoardUri")
        }
        val email = "support@helpdesk.example"
        // ACTION_SENDTO with mailto data is meant to resolve only to email apps. If no app can
        // handle it, ActivityNotFoundException is caught below.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayListOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, bodyText.toString())
        intent.data =
            Uri.parse(
                "mailto:" + email +
                        "?subject=" + subject +
                        "&body=" + bodyText
            )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The fallback dialog's OK button opens a web mail page in the browser.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.can_send_mail))
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                    val webIntent = Intent(Intent.ACTION_VIEW)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .setData(Uri.parse("https://mail.google.com"))
                    startActivity(webIntent)
                    dialog.dismiss()
                }
                .show()
        }

    }

    private fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The dialog cannot be cancelled by tapping outside. Try again calls fetchPostDetail directly,
     * without findButtonAction's connectivity and coin checks. BadTokenException, thrown when the
     * window can no longer show dialogs, is only logged.
     */
    private fun showPostDetailNotFoundDialog(text: String) {
        try {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.post_detail_not_found))
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("Ok") { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.try_again)) { dialog, _ ->
                    dialog.dismiss()
                    fetchPostDetail(binding.urlEditText.text.toString())
                }
                .setNeutralButton(getString(R.string.send_mail)) { dialog, _ ->
                    dialog.dismiss()
                    sendHelpEmail("Post Feedback - Tiktok Giveaway")
                }
                .show()
        } catch (e: WindowManager.BadTokenException) {
            Log.v("error", e.message.toString())
        }
    }

    /**
     * On each status value, a present moveApp with show set opens the move-app dialog, and the
     * clipboard is checked for a promoted app every time.
     */
    private fun observeStatus() {
        MTStatusHelper.status.observe(viewLifecycleOwner) { status ->
            if (
                status.moveApp != null &&
                status.moveApp!!.show
            ) navigateFragment(
                HomeFragmentDirections.actionGlobalMoveAppDialog(status.moveApp!!)
            )
            showErrorOrAppPromote()
        }
    }

    /**
     * Checks the clipboard text against each promoted keyword, but only while showAppPromote is
     * true. showAppPromoteDialog sets the flag to false, so this path opens at most one dialog.
     */
    private fun showErrorOrAppPromote() {
        MTStatusHelper.appPromote?.let {
            for (appPromoteItem in it) {
                if (clipBoardUri != null && clipBoardUri!!.contains(appPromoteItem.keyword.toString()) &&
                    MTStatusHelper.showAppPromote == true
                ) showAppPromoteDialog(appPromoteItem)
            }
        }
    }

    /**
     * Download first tries the store app's market URI and falls back to the web store page when no
     * activity can handle it.
     */
    private fun showAppPromoteDialog(appPromoteItem: AppPromoteItem) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(appPromoteItem.title)
            .setMessage(appPromoteItem.description)
            .setCancelable(false)
            .setPositiveButton("Download") { dialog, _ ->
                dialog.dismiss()
                try {
                    binding.root.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "market://details?id=${appPromoteItem.appBundle}"
                            )
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    binding.root.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=${appPromoteItem.appBundle}"
                            )
                        )
                    )
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        // Cleared as soon as the dialog is shown, so showErrorOrAppPromote does not offer a
        // promotion again until the flag is set elsewhere.
        MTStatusHelper.showAppPromote = false
    }
}
