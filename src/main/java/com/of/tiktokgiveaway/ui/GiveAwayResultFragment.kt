/*
 * Builds the result screen from the navigation arguments and from post data held by the hosting
 * GiveAwayActivity. onFragmentCreate splits the picks into winners and substitutes. It fills a
 * visible grid with all picks and a separate card with the two groups, and wires the buttons to
 * the activity's share and image-saving helpers. It also starts one history save, which runs in
 * the background. That save copies the picks with their avatars inlined, writes them to a JSON
 * file and stores a HistoryItem through LocalDataSource.
 */
package com.of.tiktokgiveaway.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.of.tiktokgiveaway.R
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList
import com.of.tiktokgiveaway.data.entity.local.HistoryItem
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.data.local.LocalDataSource
import com.of.tiktokgiveaway.databinding.FragmentGiveAwayResultBinding
import com.of.tiktokgiveaway.ui.adapter.ResultScreenRecyclerViewAdapter
import com.of.tiktokgiveaway.ui.base.BaseFragment
import com.of.tiktokgiveaway.ui.history.AdapterForSS
import com.of.tiktokgiveaway.utils.ArrayListConverter
import com.of.tiktokgiveaway.utils.gone
import com.of.tiktokgiveaway.utils.loadImagesWithGlidePlaceHolder
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The end of a giveaway: the post with its winners and substitutes, sharing them as text, saving a
 * picture of them to the gallery, and keeping the giveaway in the history.
 */
@AndroidEntryPoint(BaseFragment::class)
class GiveAwayResultFragment : Hilt_GiveAwayResultFragment<FragmentGiveAwayResultBinding>() {

    /**
     * Set by Hilt when the fragment attaches, and read later inside the background save coroutine.
     */
    @Inject
    lateinit var localDataSource: LocalDataSource

    private val args: GiveAwayResultFragmentArgs by navArgs()
    private val resultAdapter = ResultScreenRecyclerViewAdapter()
    private val adapterForSsWinners = AdapterForSS()
    private val adapterForSsSubs = AdapterForSS()
    /**
     * Per-instance flag. If onFragmentCreate runs again on this same fragment object, no second
     * history entry is written; a new fragment instance starts at false and saves again.
     */
    private var savedToHistory = false
    private lateinit var giveAwayActivity: GiveAwayActivity

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentGiveAwayResultBinding.inflate(layoutInflater, container, false)

    override fun onFragmentCreate() {
        // Throws ClassCastException if the fragment is hosted by any other activity. All post data
        // used below comes from this activity.
        giveAwayActivity = requireActivity() as GiveAwayActivity
        val picks = args.winners
        // The "-100" entries only pad the winners to full rows of the grid.
        val winners = CommentsForRouletteArrayList().apply {
            // For example, picks [a Winner, b Winner, -100 Winner, c Substitute] give winners [a,
            // b] and substitutes [c]. Substitutes are chosen by type alone.
            addAll(picks.filter { it.winnerComment.id != "-100" && it.winnerType == WinnerTypeEnum.Winner })
        }
        val substitutes = CommentsForRouletteArrayList().apply {
            addAll(picks.filter { it.winnerType == WinnerTypeEnum.Substitute })
        }
        // Formatted once, as day.month.year hour:minute in the device locale, so the card and the
        // saved history entry show the same value.
        val date = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date())
        // The !! throws if the drawable resource cannot be loaded.
        val placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.ic_placeholder)!!

        with(binding) {
            // newDrawable creates a separate Drawable object from the background's constant state,
            // so the activity's own object is not set on a second view. With no background or no
            // state, the layout gets null.
            rootLayout.background = giveAwayActivity.getBackground()?.constantState?.newDrawable()
            userNameTextView.text = giveAwayActivity.postName
            descTextView.text = giveAwayActivity.postDesc
            imageView6.loadImagesWithGlidePlaceHolder(giveAwayActivity.postPhotoUrl.toString(), placeholder)
            winnerRecyclerView.layoutManager = GridLayoutManager(context, 3)
            winnerRecyclerView.adapter = resultAdapter
            // The visible grid receives every pick, padding entries included, while the card's
            // grids get only the filtered lists.
            resultAdapter.setData(picks)

            titleTextViewForSS.text = giveAwayActivity.postName
            descTextViewForSS.text = giveAwayActivity.postDesc
            dateTextViewForSS.text = date
            imageView3ForSS.loadImagesWithGlidePlaceHolder(giveAwayActivity.postPhotoUrl.toString(), placeholder)
            gridLayoutForWinnersForSS.layoutManager = GridLayoutManager(context, 2)
            gridLayoutForWinnersForSS.adapter = adapterForSsWinners
            adapterForSsWinners.setData(winners)
            gridLayoutForSubsForSS.layoutManager = GridLayoutManager(context, 2)
            gridLayoutForSubsForSS.adapter = adapterForSsSubs
            adapterForSsSubs.setData(substitutes)
            // With no substitutes, the card hides both their heading and their empty grid.
            if (substitutes.isEmpty()) {
                subsTextForSS.gone()
                gridLayoutForSubsForSS.gone()
            }

            // The text is built at click time from the lists captured here.
            shareButton.setOnClickListener { giveAwayActivity.shareIntent(shareText(winners, substitutes)) }
            // Captures the card as drawn at the moment of the click. loadBitmapFromView needs it
            // to have been laid out.
            ssButton.setOnClickListener { giveAwayActivity.saveImage(loadBitmapFromView(rootLayoutForSS)) }
            // Closes the whole hosting activity, not only this fragment.
            appCompatButton.setOnClickListener { requireActivity().finish() }
        }
        // Set before the save starts, so a later pass through onFragmentCreate on this instance
        // skips it even while the first save is still running.
        if (!savedToHistory) {
            savedToHistory = true
            saveHistory(winners, substitutes, date)
        }
    }

    private fun shareText(winners: CommentsForRouletteArrayList, substitutes: CommentsForRouletteArrayList) =
        buildString {
            append(getString(R.string.winners)).append('\n')
            winners.forEach { append(it.rankOfWin).append(". @").append(it.winnerComment.username).append('\n') }
            if (substitutes.isNotEmpty()) {
                append('\n').append(getString(R.string.substitutes)).append('\n')
                substitutes.forEach { append(it.rankOfWin).append(". @").append(it.winnerComment.username).append('\n') }
            }
            append('\n').append(giveAwayActivity.postUrl.orEmpty())
        }

    /**
     * Keeps the giveaway for the history screens: the post image and every avatar as Base64, and
     * the winners as JSON in a file of the app's files folder, named in the HistoryItem. It runs
     * outside the screen's lifecycle, so closing the screen before it ends does not cancel it.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun saveHistory(
        winners: CommentsForRouletteArrayList,
        substitutes: CommentsForRouletteArrayList,
        date: String
    ) {
        // Taken now, while the fragment is attached, because requireContext throws once it is not.
        // The application context stays valid for the coroutine after the screen closes.
        val context = requireContext().applicationContext
        GlobalScope.launch {
            // Glide's blocking get and the file write both run on the IO dispatcher; the item is
            // then returned to the outer coroutine.
            val item = withContext(Dispatchers.IO) {
                // Winners come first, then substitutes. Each copy replaces the avatar URL with
                // Base64 PNG data, so the stored list carries the images themselves rather than
                // their addresses.
                val picks = CommentsForRouletteArrayList()
                (winners + substitutes).forEach { pick ->
                    picks.add(pick.copy(winnerComment = pick.winnerComment.copy(imgUrl = imageAsBase64(context, pick.winnerComment.imgUrl))))
                }
                // A millisecond timestamp keeps names from separate saves apart. MODE_PRIVATE
                // replaces any file of the same name.
                val fileName = "winners_${System.currentTimeMillis()}.json"
                context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                    it.write(ArrayListConverter().fromArrayList(picks).toByteArray())
                }
                // giveAwayActivity is read here on a background thread, so the activity object
                // stays referenced until this block ends.
                HistoryItem(
                    userName = giveAwayActivity.postName,
                    date = date,
                    thumbnail = imageAsBase64(context, giveAwayActivity.postPhotoUrl.toString()),
                    postUrl = giveAwayActivity.postUrl,
                    description = giveAwayActivity.postDesc,
                    winnerList = fileName
                )
            }
            // Called only after the file is written, so the stored item names a file that exists.
            localDataSource.saveHistory(item)
        }
    }

    /** The image at url as Base64 PNG; the placeholder's when it can't be loaded. */
    private fun imageAsBase64(context: Context, url: String): String {
        val bitmap = try {
            // Blocks until Glide delivers a 120 by 120 bitmap, which Glide allows only off the
            // main thread. Any exception, such as a bad URL or a failed download, switches to the
            // placeholder image.
            Glide.with(context).asBitmap().load(url).submit(120, 120).get()
        } catch (e: Exception) {
            (ContextCompat.getDrawable(context, R.drawable.pp_place_holder) as BitmapDrawable).bitmap
        }
        val bytes = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        // NO_WRAP keeps the result on one line with no inserted newlines.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun loadBitmapFromView(view: View): Bitmap {
        // createBitmap throws if the view has not been laid out yet and has a width or height of
        // 0. ARGB_8888 uses 4 bytes a pixel, so 1080 by 1920 takes about 8.3 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Draws the view, its background and its children into the bitmap as they currently are.
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
