/*
 * Shows a user's profile header from the navigation arguments and a three-column grid of their
 * videos, loaded one page at a time through RetrofitHelper.getUserFeed. The cursor field holds the
 * paging state: empty means no page has loaded yet, "0" means there are no more pages, and each
 * answer replaces it with maxCursor. A scroll listener asks for the next page when the end of the
 * grid is in view and the loading flag allows it. The flag is cleared while a request is in flight
 * and set again by every answer or error. Tapping a video copies its details into
 * BeforeGiveAwayActivity and navigates to the giveaway settings screen.
 */
package com.of.tiktokgiveaway.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.PostDetail
import com.of.tiktokgiveaway.data.entity.getHome.GetUserFeedResponse
import com.of.tiktokgiveaway.data.entity.getHome.Video
import com.of.tiktokgiveaway.data.remote.RetrofitHelper
import com.of.tiktokgiveaway.data.remote.RetrofitResponseHandler
import com.of.tiktokgiveaway.databinding.FragmentProfileBinding
import com.of.tiktokgiveaway.ui.BeforeGiveAwayActivity
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.utils.goBack
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder
import com.of.tiktokgiveaway.utils.navigateFragment

class ProfileFragment : BaseFragment<FragmentProfileBinding>(), IPostsClickListener {


    /**
     * Starts empty, which getUserFeed treats as the first page, so the full-screen loader is shown
     * and stopped only for that request.
     */
    private var cursor: String = ""
    private val args: ProfileFragmentArgs by navArgs()
    private var contentAdapter = PostRecyclerViewAdapter()
    private val retrofitHelper: RetrofitHelper = RetrofitHelper()
    /**
     * True means another page may be requested. It does not mean a request is running.
     */
    private var loading = true
    /**
     * These three hold the layout values last measured by the scroll listener and are zeroed in
     * onPause.
     */
    private var pastVisibleItems = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(layoutInflater)
    }

    override fun onFragmentCreate() {
        super.onFragmentCreate()
        initViews()
        initRecyclerView()
    }

    /**
     * Each return to this screen writes these fixed values over whatever the activity held.
     * Winners become 1, substitutes 0 and the countdown 3.
     */
    override fun onResume() {
        super.onResume()
        //reset settings


        (requireActivity() as BeforeGiveAwayActivity).eachUserOnce = true
        (requireActivity() as BeforeGiveAwayActivity).record = true
        (requireActivity() as BeforeGiveAwayActivity).substitutesCount = 0
        (requireActivity() as BeforeGiveAwayActivity).winnersCount = 1
        (requireActivity() as BeforeGiveAwayActivity).countDown = 3


    }

    /**
     * Removes any loading row that was left in the grid and reopens paging, so scrolling after the
     * user comes back can request a page again.
     */
    override fun onPause() {
        super.onPause()
        contentAdapter.removeLoadingView()
        visibleItemCount = 0
        totalItemCount = 0
        pastVisibleItems = 0
        loading = true
    }


    /**
     * Requires args.user.profilePicURL and the placeholder drawable to be non-null, because each
     * uses the !! operator and throws otherwise.
     */
    private fun initViews() = getBinding()?.apply {

        imageView4.setOnClickListener {
            goBack()
        }

        circleImageView.loadImagesWithGlidePlaceHolder(
            args.user.profilePicURL!!,
            ContextCompat.getDrawable(requireContext(), R.drawable.pp_place_holder)!!
        )
        textView4.text = args.user.username
        textView12.text = args.user.fullName
    }

    private fun initRecyclerView() {
        // Setup runs only while the RecyclerView has no adapter, so a repeat call adds no second
        // scroll listener and makes no second first-page request.
        if (getBinding()?.recyclerView?.adapter == null) {
            getBinding()?.apply {
                recyclerView.adapter = contentAdapter
                val layoutManager =
                    GridLayoutManager(context, 3)
                recyclerView.layoutManager = layoutManager
                // Any view type other than 0 or 1 gets -1.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // items take one column, the loading view the whole row
                        return when (contentAdapter.getItemViewType(position)) {
                            0 -> 1
                            1 -> 3
                            else -> -1
                        }
                    }
                }

                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Zero is accepted as well as downward moves, so layout passes that report
                        // no scroll still run the end-of-list check.
                        if (dy > -1) {
                            visibleItemCount = layoutManager.childCount
                            totalItemCount = layoutManager.itemCount
                            pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                            if (loading) {
                                // Example: with 12 items, 6 children visible and the first visible
                                // at position 6, 6 + 6 >= 12 triggers a load.
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                    if (cursor != "0") {
                                        // The loading row is added before the request, and loading
                                        // is cleared right after, so later scroll events do
                                        // nothing until an answer or error sets it back.
                                        contentAdapter.addLoadingView()
                                        getUserFeed()
                                        loading = false
                                    }
                                }
                            }
                        }

                    }
                })
            }

            contentAdapter.setData(this@ProfileFragment)
            // Loads the first page unless an earlier answer already reported the end.
            if (cursor != "0") {
                getUserFeed()
            }
        }
    }

    private fun getUserFeed() {
        // Kept for the answer, which may come after the user left this screen: the loader still
        // goes, the rest is dropped.
        val activityData = requireActivity() as BeforeGiveAwayActivity
        if (cursor == "") {
            activityData.showLoading()
        }
        retrofitHelper.getUserFeed(
            activityData.generateToken(),
            "${args.user.username}", cursor, object : RetrofitResponseHandler<GetUserFeedResponse> {
                override fun onResponse(response: GetUserFeedResponse) {
                    // This check must come before cursor is overwritten below, or the loader
                    // started for the first page would never stop.
                    if (cursor == "") {
                        activityData.stopLoading()
                    }
                    if (!isAdded) return

                    // Success needs a positive status and a non-empty video list, and status must
                    // be non-null because of the !! operator.
                    if (response.status!! > 0 && response.videos != null && response.videos.isNotEmpty()) {
                        cursor = "${response.maxCursor}"
                        loading = true
//progress bar
                        contentAdapter.removeLoadingView()
                        contentAdapter.addData(response.videos)
                    } else {
                        // The cursor is updated even when no videos came back. A maxCursor of "0"
                        // then stops the scroll listener from asking again, and any other value
                        // shows a retry message.
                        cursor = "${response.maxCursor}"
                        loading = true
                        contentAdapter.removeLoadingView()
                        if ("${response.maxCursor}" != "0") {

                            Toast.makeText(
                                requireContext(),
                                getString(R.string.try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
//all items downloaded
                            cursor = "${response.maxCursor}"
                        }
                    }

                }

                override fun onError() {

                    // The cursor is left unchanged on error.
                    if (cursor == "") {
                        activityData.stopLoading()
                    }
                    if (!isAdded) return
                    // Paging is allowed again, so the next scroll retries this cursor.
                    loading = true
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.try_again),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }


    /**
     * Copies the tapped video into fields of the host activity, then passes the same data as a
     * PostDetail navigation argument. commentCount and likeCount must be non-null because of the
     * !! operator.
     */
    override fun postClickListener(item: Video) {

        (requireActivity() as BeforeGiveAwayActivity).id = "${item.id}"
        (requireActivity() as BeforeGiveAwayActivity).postName = "${args.user.username}"
        (requireActivity() as BeforeGiveAwayActivity).postPhotoUrl = "${item.imgUrl}"
        (requireActivity() as BeforeGiveAwayActivity).postDesc = "${item.description}"
        (requireActivity() as BeforeGiveAwayActivity).commentCount = item.commentCount!!
        (requireActivity() as BeforeGiveAwayActivity).postUrl = "${item.url}"



        navigateFragment(
            ProfileFragmentDirections.actionProfileFragmentToGiveAwaySettingsFragment(
                PostDetail(
                    commentCount = item.commentCount, description = "${item.description}" , id = "${item.id}",
                    imgUrl = "${item.imgUrl}",likeCount = item.likeCount!!, username = "${args.user.username}"
                )
            )
        )
    }
}
