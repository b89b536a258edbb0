/*
 * Loads a post's comments page by page, preloads each commenter's image and draws winners and
 * substitutes, then hands the draw to GiveAwayActivity. onFragmentCreate reads settings from
 * BeforeGiveAwayActivity, requests the first page at cursor 0 and starts a main-thread percentage
 * counter. Each response queues the next page until the page budget mrc is spent or a page ends
 * the run, and then prepareCommentList builds mapForRoulette. The counter, the paging count, the
 * image counts and the finished map are shared state that changeButtonColor and nextButtonEvent
 * both test, so the next step opens only when all of them agree.
 */
package com.of.tiktokgiveaway.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.fetchComments.Comment
import com.of.tiktokgiveaway.data.entity.fetchComments.FetchCommentsResponse
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.data.remote.RetrofitHelper
import com.of.tiktokgiveaway.data.remote.RetrofitResponseHandler
import com.of.tiktokgiveaway.databinding.FragmentFetchingCommentsBinding
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.goBack
import com.of.tiktokgiveaway.utils.showAlertMessage

class FetchingCommentsFragment : BaseFragment<FragmentFetchingCommentsBinding>() {
    private lateinit var handler: Handler
    private var started: Boolean = false
    /**
     * Counts images that Glide reported ready and is compared against commentsList.size; it is a
     * count, not a position in any list.
     */
    private var loadedImageIndex: Int = 0
    private var glideError: Boolean = false
    /**
     * Budget of follow-up page requests, read from the activity; it also sets the counter's tick
     * delay.
     */
    private var mrc: Int = 0
    /**
     * Follow-up pages requested so far; it is forced to mrc once paging ends, which is the
     * paging-done signal the button checks use.
     */
    private var mrcCount: Int = 0
    private var percent: Int = 0
    /**
     * Offset of the last requested page, advanced by cpc for each follow-up request.
     */
    private var oldCursor: Int = 0
    private var id: String = ""
    private var mapForRoulette: HashMap<String, CommentForRoulette> = hashMapOf()
    private var commentsList: ArrayList<Comment> = arrayListOf()
    private var forImageUrlComment: ArrayList<Comment> = arrayListOf()
    private val retrofitHelper = RetrofitHelper()
    /**
     * Positions in the shuffled commentsList of the drawn comments, in draw order; the first
     * winnersCount entries are winners and the rest are substitutes.
     */
    private val winnerRandomNumber: ArrayList<Int> = arrayListOf()
    /**
     * Each tick adds one to percent and reposts itself, so the label climbs 1% per tick; at 100 it
     * stops posting and rechecks whether the button can be enabled.
     */
    private val runnable = Runnable {
        if (percent < 101) {
            percent++
            binding.textViewPercentage.text = "$percent%"
            if (percent == 100) {
                stopRunnable()
                changeButtonColor()
            } else {
                startRunnable()
            }
        }
    }
    private lateinit var activityData: BeforeGiveAwayActivity

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentFetchingCommentsBinding {
        return FragmentFetchingCommentsBinding.inflate(layoutInflater)
    }

    /**
     * getData must run first because startRunnable derives its delay from mrc, and initViews must
     * run before startRunnable because it creates the handler.
     */
    override fun onFragmentCreate() {
        activityData = requireActivity() as BeforeGiveAwayActivity
        getData()
        initViews()
        getComments(oldCursor.toString())
        startRunnable()
        // With no id there is nothing to fetch, so the activity's back stack is cleared.
        if (id == "")
            activityData.clearBackStack()

    }

    override fun onDestroyFragment() {
        super.onDestroyFragment()
        // Removing the pending tick keeps the runnable from writing to the binding after the view
        // is gone.
        stopRunnable()
    }

    private fun getData() {
        mrc = activityData.mrc
        id = activityData.id
    }

    private fun initViews() {
        handler = Handler(Looper.getMainLooper())
        binding.nextStepButton.setOnClickListener {
            nextButtonEvent()
        }
    }

    private fun nextButtonEvent() {
        // The next step opens only when the counter has reached 100, paging has finished (mrcCount
        // == mrc), either every image finished loading or any image failed, and the draw is ready
        // (mrcCount already equals mrc while the last page is still on its way).
        if (((percent >= 100 && mrcCount == mrc && loadedImageIndex >= commentsList.size) || (percent >= 100 && mrcCount == mrc && glideError)) && mapForRoulette.isNotEmpty()) {
            // The counters are reset before leaving, so a return to this fragment starts them from
            // zero.
            mrcCount = 0
            percent = 0
            activityData.clearBackStack()
            val intent = Intent(requireActivity(), GiveAwayActivity::class.java)
            // Keys of mapForRoulette are draw positions as strings, from "0" up to winnersCount +
            // substitutesCount - 1.
            intent.putExtra("mapForRoulette", mapForRoulette)
            intent.putIntegerArrayListExtra("winnerRandomNumber", winnerRandomNumber)
            intent.putExtra("countDown", activityData.countDown)
            intent.putExtra("winnerCount", activityData.winnersCount)
            intent.putExtra("substitutesCount", activityData.substitutesCount)
            intent.putExtra("record", activityData.record)
            intent.putExtra("eachUserOnce", activityData.eachUserOnce)
            intent.putExtra("postPhotoUrl", activityData.postPhotoUrl)
            intent.putExtra("postName", activityData.postName)
            intent.putExtra("postDesc", activityData.postDesc)
            // totalCoin is sent as a String, so the receiver must read it as a String extra.
            intent.putExtra("totalCoin", activityData.totalCoin.toString())
            intent.putExtra("commentCount", activityData.commentCount)
            intent.putExtra("postUrl", activityData.postUrl)
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), getString(R.string.please_wait), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun stopRunnable() {
        started = false
        handler.removeCallbacks(runnable)
    }

    private fun startRunnable() {
        started = true
        // The tick delay grows with the page budget: mrc = 4 gives 200 ms per tick, so about 20 s
        // to reach 100%, while mrc = 0 posts with no delay.
        handler.postDelayed(runnable, (mrc * 50).toLong())
    }

    private fun getComments(cursor: String) {
        retrofitHelper.getComments(
            id, activityData.generateToken(), cursor,
            object : RetrofitResponseHandler<FetchCommentsResponse> {
                override fun onResponse(response: FetchCommentsResponse) {
                    // A page that comes after the user left the screen is dropped.
                    if (!isAdded) return
                    // The post owner's own comments are kept out of the draw, but the whole page,
                    // owner included, still goes to loadImages.
                    response.comments?.let { commentList ->
                        commentList.forEach { comment ->
                            if (comment.username != activityData.postName) {
                                commentsList.add(comment)
                            }
                        }

                        loadImages(commentList)
                    }
                    // Paging continues only on a non-empty page with status 1 while budget
                    // remains. With mrc = 3 the requests use cursors 0, cpc, 2cpc and 3cpc, so at
                    // most mrc + 1 pages are fetched.
                    if (response.comments?.isNotEmpty() == true && response.status == 1 && mrcCount < mrc) {
                        // The cursor argument is computed before oldCursor advances, so this
                        // request asks for the offset that oldCursor takes on the next line.
                        getComments((oldCursor + activityData.cpc).toString())
                        oldCursor += activityData.cpc
                        mrcCount++
                    } else {
                        // Every branch below ends paging by setting mrcCount to mrc and then
                        // builds the draw. The status 0 branch skips the immediate button check
                        // and leaves it to prepareCommentList.
                        if ((response.comments?.isNotEmpty() == true)) {
                            if (response.status == 0) {
                                mrcCount = mrc
                                if (isAdded) prepareCommentList()
                            } else if (mrcCount == mrc) {
                                mrcCount = mrc
                                changeButtonColor()
                                if (isAdded) prepareCommentList()
                            } else {
                                mrcCount = mrc
                                changeButtonColor()
                                if (isAdded) prepareCommentList()
                            }
                        } else {
                            mrcCount = mrc
                            changeButtonColor()
                            if (isAdded) prepareCommentList()
                        }

                    }
                }

                // Any request failure, on the first page or a later one, abandons the whole fetch
                // and leaves the screen.
                override fun onError() {
                    if (!isAdded) return
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    goBack()
                }
            })
    }

    private fun loadImages(comments: List<Comment>) {
        // forImageUrlComment holds only the latest page. Each call replaces it and preloads
        // nothing once the fragment is detached.
        forImageUrlComment.run {
            clear()
            addAll(comments)
            if (isAdded) {
                // Preloading stops once the success count has caught up with commentsList.
                if (loadedImageIndex < commentsList.size) {
                    forImageUrlComment.forEach { comment ->
                        preloadImageWithGlide(comment.imgUrl)
                    }
                }
            }
        }
    }

    private fun preloadImageWithGlide(imageUrl: String) {
        Glide.with(requireActivity())
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL) // Enable disk caching
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    glideError = true
                    changeButtonColor()
                    // Returning false lets Glide finish its own failure handling; a single failed
                    // image is enough to satisfy the image part of the readiness check.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Image has been successfully loaded and cached
                    loadedImageIndex++
                    changeButtonColor()
                    return false
                }
            })
            .preload()
    }

    private fun changeButtonColor() {
        // When the readiness test holds, the counter is stopped for good and the button is
        // restyled to show it is active.
        if (((percent >= 100 && loadedImageIndex >= commentsList.size && mrcCount == mrc) || (glideError && mrcCount == mrc && percent >= 100)) && mapForRoulette.isNotEmpty()) {
            stopRunnable()
            binding.nextStepButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_button_bg)
            binding.nextStepButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.textViewLoading.text = getString(R.string.completed)
        } else {
            // The counter has finished but images are still pending, so the label says so instead
            // of showing completed.
            if (percent >= 100 && loadedImageIndex < commentsList.size) {
                binding.textViewLoading.text = getString(R.string.images_loading)
            }
        }
    }

    private fun prepareCommentList() {
        val filteredComments = arrayListOf<Comment>()
        if (commentsList.size > 0) {
            val uniqueComments = ArrayList<Comment>()

            // The first comment for each username is kept and the original order is preserved;
            // seenNames.add returns false for a repeated name.
            val seenNames = HashSet<String>()
            commentsList.forEach { comment ->
                if (seenNames.add(comment.username)) {
                    uniqueComments.add(comment)
                }
            }
            // Only with eachUserOnce does the draw pool shrink to one comment per user; otherwise
            // users with several comments have more chances.
            if (activityData.eachUserOnce) {
                commentsList = uniqueComments
            }


            // The minimum comment count mcc is checked against distinct users, not raw comments.
            if (uniqueComments.size < activityData.mcc) {
                context?.run {
                    showAlertMessage(
                        getString(
                            R.string.less_than_20_for_unique,
                            uniqueComments.size.toString(),
                            activityData.mcc.toString()
                        )
                    )
                }

                goBack()
            } else {
                // There must be strictly more distinct users than prizes, or the draw below could
                // never find enough distinct usernames.
                if (uniqueComments.size <= (activityData.winnersCount + activityData.substitutesCount)) {
                    requireActivity().showAlertMessage(getString(R.string.is_more_than))
                    goBack()
                } else {
                    commentsList.shuffle()
                    // Random positions are drawn until enough are collected, and any position
                    // already taken or belonging to an already drawn username is rejected. This
                    // ends because the check above guarantees more distinct usernames than places.
                    do {
                        val randomIndex = (0..<commentsList.size).random()
                        if (!winnerRandomNumber.contains(randomIndex)) {
                            if (!filteredComments.any { it.username == commentsList[randomIndex].username }) {
                                filteredComments.add(commentsList[randomIndex])
                                winnerRandomNumber.add(randomIndex)
                            }
                        }
                    } while (winnerRandomNumber.size < (activityData.winnersCount + activityData.substitutesCount))
                    // Each place gets a 20-entry reel: 19 fillers taken in order from a shared
                    // cursor, followed by the drawn comment.
                    val totalWinnerCount = activityData.winnersCount + activityData.substitutesCount
                    var index = 0
                    for (j in 0..<totalWinnerCount) {
                        val list = arrayListOf<Comment>()
                        do {
                            // The cursor wraps to the start, so a small pool repeats fillers, and
                            // the cursor carries on from one place to the next.
                            if (commentsList.size - 1 < index) {
                                index = 0
                            }
                            // Example: with 25 comments and a draw at position 3, the fillers are
                            // positions 0–2 and 4–19, and the cursor ends at 20 for the next
                            // place.
                            if (index != winnerRandomNumber[j])
                                list.add(commentsList[index])
                            index++
                        } while (list.size < 19)
                        list.add(commentsList[winnerRandomNumber[j]])
                        // Ranks restart for substitutes. With 2 winners and 1 substitute, keys "0"
                        // and "1" are winners 1 and 2, and key "2" is substitute 1.
                        if (j < activityData.winnersCount) {
                            mapForRoulette[j.toString()] =
                                CommentForRoulette(
                                    WinnerTypeEnum.Winner,
                                    j + 1,
                                    list,
                                    Comment(
                                        id = commentsList[winnerRandomNumber[j]].id,
                                        imgUrl = commentsList[winnerRandomNumber[j]].imgUrl,
                                        text = commentsList[winnerRandomNumber[j]].text,
                                        username = commentsList[winnerRandomNumber[j]].username
                                    )
                                )
                        } else {
                            mapForRoulette[j.toString()] =
                                CommentForRoulette(
                                    WinnerTypeEnum.Substitute,
                                    j + 1 - activityData.winnersCount,
                                    list,
                                    Comment(
                                        id = commentsList[winnerRandomNumber[j]].id,
                                        imgUrl = commentsList[winnerRandomNumber[j]].imgUrl,
                                        text = commentsList[winnerRandomNumber[j]].text,
                                        username = commentsList[winnerRandomNumber[j]].username
                                    )
                                )
                        }
                    }

                    changeButtonColor()
                }
            }


        } else {
            // No comments remained after the owner's were removed, so there is nothing to draw and
            // the screen closes.
            Toast.makeText(requireContext(), getString(R.string.no_comments), Toast.LENGTH_SHORT)
                .show()
            goBack()
        }

    }

}
