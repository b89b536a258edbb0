/*
 * Runs an animated giveaway draw and records it. Each entry of the activity's mapForRoulette is
 * looked up by the string form of selectedPeopleCounter. A main-thread runnable steps through that
 * entry's comments every 100 ms, then a chain of animations shows the entry's winnerComment. After
 * that, a second runnable adds the entry to the winner or substitute strip, advances the counter
 * and restarts the draw until every entry is done. On creation the fragment also lowers the coin
 * count locally and in Firestore and sends a giveaway update request.
 */
package com.of.tiktokgiveaway.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.firestore.FirebaseFirestore
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.fetchComments.Comment
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.data.entity.update.GiveAwayUpdateRequest
import com.of.tiktokgiveaway.data.local.SharedPrefHelper
import com.of.tiktokgiveaway.data.remote.RetrofitHelper
import com.of.tiktokgiveaway.databinding.FragmentGiveAwayBinding
import com.of.tiktokgiveaway.ui.adapter.WinnerRecyclerViewAdapter
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.dpToPx
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder
import com.of.tiktokgiveaway.utils.navigateFragment
import com.of.tiktokgiveaway.utils.show
import java.text.SimpleDateFormat
import java.util.Date

class GiveAwayFragment : BaseFragment<FragmentGiveAwayBinding>() {

    /**
     * Index into the current entry's commentsArrayList; advanced on each tick and reset to 0 when
     * the congratulations screen opens, so each entry starts from its first comment.
     */
    private var loopIndexCounter = 0
    /**
     * Number of entries already drawn, and also the map key of the next one ("0", "1", ...); it
     * only grows in congScreenRunnable, after the entry has been added to a list.
     */
    private var selectedPeopleCounter = 0

    private var currentRouletteData: CommentForRoulette? = null
    /**
     * Checked by giveAwayRunnable before it reposts itself, so stopGiveAwayRunnable ends the
     * ticking even when called during a tick.
     */
    private var started = false
    private val winnerRecyclerViewAdapter = WinnerRecyclerViewAdapter()
    private val substitutesRecyclerViewAdapter = WinnerRecyclerViewAdapter()
    private lateinit var giveAwayActivity: GiveAwayActivity

    /**
     * Given to the adapters in initViews; each add is followed by refreshData on the matching
     * adapter.
     */
    private val winnerList: MutableList<CommentForRoulette> = arrayListOf()
    private val substitutesList: MutableList<CommentForRoulette> = arrayListOf()

    /**
     * Both handlers are created on the main looper, so their runnables can touch views directly.
     */
    private lateinit var giveAwayHandler: Handler
    private lateinit var showCongScreenHandler: Handler
    private val retrofitHelper = RetrofitHelper()
    private lateinit var sharedPrefHelper: SharedPrefHelper

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentGiveAwayBinding {
        return FragmentGiveAwayBinding.inflate(layoutInflater)
    }

    override fun onFragmentCreate() {

        sharedPrefHelper = SharedPrefHelper(requireContext())
        giveAwayActivity = requireActivity() as GiveAwayActivity

        giveAwayHandler = Handler(Looper.getMainLooper())
        showCongScreenHandler = Handler(Looper.getMainLooper())

        // sharedPrefHelper and giveAwayActivity must be assigned first, since these calls use
        // them; the first tick is posted with a 100 ms delay, so initViews has bound the views
        // before giveAwayRunnable reads them.
        updateCoin()
        startGiveAwayRunnable()
        initViews()
        updateGiveAwayPicker()

    }

    override fun onDestroyFragment() {
        super.onDestroyFragment()

        // Removes pending posts of both runnables so neither fires after the fragment is
        // destroyed.
        stopCongScreenRunnable()
        stopGiveAwayRunnable()

    }

    private fun initViews() {

        setMargin()

        // Shows counter + 1, so the screen starts with "1".
        binding.textView5.text = getString(R.string.choosing_the_1_winner, "${selectedPeopleCounter + 1}")

        //winner recyclerView
        binding.winnerRecyclerView.adapter = winnerRecyclerViewAdapter
        binding.winnerRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        winnerRecyclerViewAdapter.setData(winnerList)
        binding.winnerRecyclerView.setItemViewCacheSize(50)

        //substitutes recyclerView
        binding.substitutesRecyclerView.adapter = substitutesRecyclerViewAdapter
        binding.substitutesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        substitutesRecyclerViewAdapter.setData(substitutesList)
        binding.substitutesRecyclerView.setItemViewCacheSize(50)

        binding.nextStepButton.setOnClickListener {
            // Back press is enabled before leaving for the result screen.
            giveAwayActivity.isBackPresEnable = true
            nextButtonAction()
        }

    }

    private fun setMargin() {
        // Only on devices where getDeviceInc() is at most 5.0: the button gets 20 dp left, right
        // and bottom margins and a top margin of 0.
        if (giveAwayActivity.getDeviceInc() <= 5.0) {
            val params = binding.nextStepButton.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(dpToPx(20), 0, dpToPx(20), dpToPx(20))
            binding.nextStepButton.layoutParams = params
        }
    }


    private fun refreshWinnerRecyclerViewData(item: CommentForRoulette) {
        winnerList.add(item)
        winnerRecyclerViewAdapter.refreshData()
        // Scrolling starts once the counter passes 2; for example, with a counter of 3 the strip
        // scrolls to position 3.
        if (selectedPeopleCounter > 2) { binding.winnerRecyclerView.scrollToPosition(selectedPeopleCounter) }
    }

    private fun refreshSubstitutesRecyclerViewData(item: CommentForRoulette) {
        substitutesList.add(item)
        substitutesRecyclerViewAdapter.refreshData()
        // Offsets the counter by winnersCount; with winnersCount 3 and a counter of 5, (6 - 3) = 3
        // > 2, so it scrolls to position 2, while a counter of 4 gives 2 and does not scroll.
        if ((selectedPeopleCounter + 1) - giveAwayActivity.winnersCount > 2) { binding.substitutesRecyclerView.scrollToPosition(selectedPeopleCounter - giveAwayActivity.winnersCount) }
    }

    private fun stopGiveAwayRunnable() {
        started = false
        giveAwayHandler.removeCallbacks(giveAwayRunnable)
    }
    private fun startGiveAwayRunnable() {
        started = true
        // The 100 ms delay is the pace at which names change during the draw.
        giveAwayHandler.postDelayed(giveAwayRunnable, 100)
    }

    /**
     * The congratulations screen stays up for 1000 ms after its last animation ends, before
     * congScreenRunnable hides it.
     */
    private fun startCongScreenRunnable() { showCongScreenHandler.postDelayed(congScreenRunnable, 1000) }
    private fun stopCongScreenRunnable() { showCongScreenHandler.removeCallbacks(congScreenRunnable) }

    @SuppressLint("CheckResult")
    private fun showCongratulationsScreen() {

        // Shows the entry's winnerComment and rankOfWin, not the last comment that was cycled, and
        // hides the draw layout while the animation plays.
        show(binding.congratulationsRootLayout)
        binding.congratulationsProfileImage.loadImagesWithGlidePlaceHolder(
            currentRouletteData!!.winnerComment.imgUrl,
            ContextCompat.getDrawable(requireContext(), R.drawable.pp_place_holder)!!
        )
        binding.congratulationsUserNameTextView.text = currentRouletteData!!.winnerComment.username
        binding.rankTextView.text = currentRouletteData!!.rankOfWin.toString()
        gone(binding.giveAwayLayout)

        binding.opacityView.alpha = 0F
        binding.winnerListLayout.alpha = 0F

        startCongratulationsScreenAnimation()
        // Reset here so the next entry's draw starts at index 0.
        loopIndexCounter = 0

    }

    private fun startCongratulationsScreenAnimation() {

        binding.animationView.playAnimation()
        // Each step starts in the previous step's end action, and only the last step posts
        // congScreenRunnable; the chain runs image scale, then congLinearLayout fade, then the
        // title, then the username.
        binding.congratulationsProfileImage.animate().scaleX(1F).scaleY(1F).setDuration(1000).withEndAction {
            binding.congLinearLayout.animate().alpha(1F).setDuration(500).withEndAction {
                binding.textViewCong.animate().alpha(1F).setDuration(700).translationY(0F).setDuration(500).withEndAction {
                    binding.congratulationsUserNameTextView.animate().alpha(1F).setDuration(700).translationY(0F).setDuration(500).withEndAction {
                            startCongScreenRunnable()
                        }
                }
            }
        }
        // Runs in parallel with the chain above, using the same 1000 ms duration as the profile
        // image.
        binding.appNameImageView.animate().scaleX(1F).scaleY(1F).setDuration(1000)

    }

    /**
     * Restores the start state the animations move away from: scale 0, alpha 0, the title raised
     * by its own height and the username lowered by three times its height, so the next winner
     * animates the same way.
     */
    private fun setOriginalViewLocation() {

        if (binding != null) {
            binding.congratulationsProfileImage.scaleX = 0F
            binding.congratulationsProfileImage.scaleY = 0F
            binding.appNameImageView.scaleX = 0F
            binding.appNameImageView.scaleY = 0F
            binding.congLinearLayout.alpha = 0F
            binding.textViewCong.translationY = -binding.textViewCong.height.toFloat()
            binding.textViewCong.alpha = 0F
            binding.congratulationsUserNameTextView.translationY = (binding.congratulationsUserNameTextView.height * 3).toFloat()
            binding.congratulationsUserNameTextView.alpha = 0F
        }
    }

    private val giveAwayRunnable = Runnable {

        // if all winner are found stop runnable and show continue button
        if (selectedPeopleCounter >= giveAwayActivity.mapForRoulette.size) {

            stopGiveAwayRunnable()
            gone(binding.touchLayout)
            binding.textView5.text = getString(R.string.giveaway_comp)
            show(binding.nextStepButton)
            gone(binding.userInteractionClose)
            giveAwayActivity.showBackPressMessage = false

            // When recording, the view is dimmed and the screen recording is stopped after a
            // further 1000 ms.
            if (giveAwayActivity.record) {
                binding.opacityView.alpha = 0.2F

                Handler(Looper.getMainLooper()).postDelayed({
                    giveAwayActivity.stopScreenRecord()
                }, 1000)
            }

            return@Runnable

        }

        // The key is the counter as text, so the map needs consecutive keys from "0"; the !! uses
        // below require the entry, its commentsArrayList and the current index to exist.
        currentRouletteData = giveAwayActivity.mapForRoulette[selectedPeopleCounter.toString()]

        if (currentRouletteData?.winnerType == WinnerTypeEnum.Winner) {
            binding.textView5.text = getString(R.string.choosing_the_1_winner, currentRouletteData?.rankOfWin.toString())
        } else {
            binding.textView5.text = getString(R.string.choosing_the_1_substitute, currentRouletteData?.rankOfWin.toString())
        }

        Glide.with(binding.profileImage).load(
            currentRouletteData!!.commentsArrayList!![loopIndexCounter].imgUrl
        ).placeholder(
            R.drawable.ic_placeholder
        ).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.profileImage)
        binding.userNameTextView.text = currentRouletteData!!.commentsArrayList!![loopIndexCounter].username

        // Incremented before the check. With 4 comments, indices 0 to 3 are shown; after the
        // fourth tick the counter is 4, which is not below the size, so the draw stops and the
        // congratulations screen opens.
        loopIndexCounter++

        if (started && loopIndexCounter < currentRouletteData!!.commentsArrayList!!.size) startGiveAwayRunnable()
        else {

            stopGiveAwayRunnable()

            showCongratulationsScreen()

        }

    }
    /**
     * Posted by the end of the congratulations animation chain; it returns to the draw layout and
     * files the entry away.
     */
    private val congScreenRunnable = Runnable {

        gone(binding.congratulationsRootLayout)
        show(binding.giveAwayLayout)

        binding.textView5.text = getString(R.string.congratulations)
        // The list update, counter increment, view reset and restart all run only after the 300 ms
        // delay and 300 ms fade have finished.
        binding.winnerListLayout.animate().alpha(1F).setDuration(300).setStartDelay(300).withEndAction {

            if (currentRouletteData!!.winnerType == WinnerTypeEnum.Winner) {
                refreshWinnerRecyclerViewData(currentRouletteData!!)
            } else {

                // show substitutes section
                show(binding.textView7)
                show(binding.substitutesRecyclerView)
                show(binding.cupImageView2)

                refreshSubstitutesRecyclerViewData(currentRouletteData!!)
            }

            // Advanced before startGiveAwayRunnable so the next tick reads the next map key.
            selectedPeopleCounter += 1
            stopCongScreenRunnable()
            setOriginalViewLocation()
            startGiveAwayRunnable()

        }

        // Fades the dimming overlay in alongside the winner list, with the same timing.
        binding.opacityView.animate().alpha(0.2F).setDuration(300).setStartDelay(300).start()

    }

    private fun nextButtonAction() {
        
        val arrayListForRouletteDataList = CommentsForRouletteArrayList()
        arrayListForRouletteDataList.addAll(winnerList)

        // added dummy data to winner list if it is not a multiple of 3
        val placeholderCount = (3 - (winnerList.size % 3))
        // Pads the winners to a multiple of 3: 4 winners give 3 - 1 = 2 placeholders, and 6
        // winners give 3, which means none; each placeholder also increments
        // giveAwayActivity.winnersCount.
        if (placeholderCount != 3) {

            for (i in 0 until placeholderCount) {
                giveAwayActivity.winnersCount += 1
                // Placeholder entries use rank -1000 and "-100" for every comment field.
                arrayListForRouletteDataList.add( CommentForRoulette( WinnerTypeEnum.Winner, -1000, arrayListOf( Comment("-100","-100","-100","-100") ), Comment("-100","-100","-100","-100") ) )
            }

        }

        // Substitutes are added after the padded winners, so the result list holds all winners
        // first.
        arrayListForRouletteDataList.addAll(substitutesList)
        navigateFragment(GiveAwayFragmentDirections.actionGiveAwayFragmentToGiveAwayResultFragment(arrayListForRouletteDataList))

    }

    fun updateCoin() {
        // totalCoin is converted to text and parsed as Int, then lowered by 1; the same value is
        // written to Firestore below, and a non-integer value would throw NumberFormatException.
        sharedPrefHelper.saveCoin((requireActivity() as GiveAwayActivity).totalCoin.toString().toInt() - 1)

        val db = FirebaseFirestore.getInstance()
        // The device's ANDROID_ID is used both as a field and as the document id in the "coins"
        // collection.
        val deviceId = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val user: MutableMap<String, Any> = HashMap()
        user["deviceId"] = deviceId!!
        user["coin"] = (requireActivity() as GiveAwayActivity).totalCoin.toString().toInt() - 1

        // set() replaces the document's contents with only the deviceId and coin fields; the
        // outcome is only logged.
        db.collection("coins")
            .document(deviceId)
            .set(user)
            .addOnSuccessListener {
                Log.d("firebaseTry", "DocumentSnapshot added with ID: $it")
            }
            .addOnFailureListener { e -> Log.w("TAG", "Error adding document", e) }

    }

    private fun updateGiveAwayPicker() {
        // Formats the current time as minutes, using the default locale and time zone.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm").format(
            Date()
        )
        // Reports counts, the post and the stored "id" value; the winner and substitute counts are
        // sent as text.
        retrofitHelper.giveAwayUpdate(
            GiveAwayUpdateRequest(
                giveAwayActivity.commentCount,
                date,
                sharedPrefHelper.getString("id"),
                giveAwayActivity.substitutesCount.toString(),
                giveAwayActivity.postUrl,
                giveAwayActivity.postName,
                giveAwayActivity.winnersCount.toString()
            )
        )
    }

}
