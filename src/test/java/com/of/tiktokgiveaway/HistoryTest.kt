/*
 * Robolectric tests for the history list and a saved giveaway's detail screen. Each test first
 * writes a giveaway the way the result screen keeps it: a row in the app's Room database plus a
 * winners file in app-private storage that the row names. It then reaches the history from the
 * home screen. The tests cover deleting after confirmation, the detail's winner and substitute
 * lists, opening a winner's profile, and the screenshot, which is split into two images when the
 * picks do not fit one.
 */
package com.of.tiktokgiveaway

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.of.tiktokgiveaway.data.entity.fetchComments.Comment
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList
import com.of.tiktokgiveaway.data.entity.local.HistoryItem
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.data.local.TiktokGiveawayDatabase
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.BeforeGiveAwayActivity
import com.of.tiktokgiveaway.utils.ArrayListConverter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The history list and a saved giveaway's detail. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A 4×4 PNG encoded as a Base64 string. It stands in for both the row's image and each pick's
     * image, since saved giveaways keep images inline.
     */
    private val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        .toByteArray().let { Base64.getEncoder().encodeToString(it) }

    @Before
    fun setUp() {
        Host.prepare()
    }

    /** A giveaway as the result screen keeps it: the row, and the winners file it names. */
    private fun saveGiveaway(winners: Int, substitutes: Int) {
        val picks = CommentsForRouletteArrayList()
        (1..winners).forEach { picks.add(pick(WinnerTypeEnum.Winner, it, "winner$it")) }
        (1..substitutes).forEach { picks.add(pick(WinnerTypeEnum.Substitute, it, "sub$it")) }
        // Mode 0 is Context.MODE_PRIVATE. The file name must match the last field of the row
        // below.
        app.openFileOutput("winners.json", 0).use { it.write(ArrayListConverter().fromArrayList(picks).toByteArray()) }
        val database = Room.databaseBuilder(app, TiktokGiveawayDatabase::class.java, "tiktok_giveaway.db").build()
        runBlocking {
            database.tiktokGiveawayDao().saveHistoryItem(HistoryItem(0, "maya.cooks", "17.12.2026 10:00", image, "https://www.tiktok.com/@maya.cooks/video/7301", "Giveaway!", "winners.json"))
        }
        // The database is closed before the app opens the same file for its own use.
        database.close()
    }

    private fun pick(type: WinnerTypeEnum, rank: Int, user: String) =
        CommentForRoulette(type, rank, null, Comment("id-$user", image, "Me!", user))

    /** Opens the history and waits for the saved giveaway's row. */
    private fun openHistory(): BeforeGiveAwayActivity {
        val activity = startHome()
        activity.findViewById<View>(R.id.historyLayout).performClick()
        activity.waitForDestination(R.id.historyFragment)
        // Waits until the first row is actually bound, not only until the history destination is
        // current.
        Host.waitFor("the saved giveaway") { activity.rows().findViewHolderForAdapterPosition(0) != null }
        return activity
    }

    private fun openDetail(): BeforeGiveAwayActivity = openHistory().apply {
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitForDestination(R.id.historyDetailFragment)
    }

    private fun BeforeGiveAwayActivity.rows() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun historyListsGiveawaysAndDeletesAfterConfirming() {
        saveGiveaway(2, 1)
        val activity = openHistory()
        val row = activity.rows().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("maya.cooks", row.findViewById<TextView>(R.id.userNameTextView).text.toString())
        // Delete first asks for confirmation. Only the dialog's positive button removes the row,
        // and the list then shows its empty state.
        row.findViewById<View>(R.id.deleteImageView).performClick()
        assertEquals(activity.getString(R.string.are_you_sure_you_want_to_delete), dialogMessage())
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitFor("the empty state") { activity.findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }
    }

    @Test
    fun detailShowsThePicksOpensProfilesAndSavesTheScreenshot() {
        saveGiveaway(4, 3)
        val activity = openDetail()
        // Four winners and three substitutes each get one child view in their own list.
        Host.waitFor("the picks") { activity.findViewById<LinearLayout>(R.id.linearLayoutForWinners)?.childCount == 4 }
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.linearLayoutForSubs).childCount)
        activity.findViewById<LinearLayout>(R.id.linearLayoutForWinners).getChildAt(0).performClick()
        // Tapping a winner opens a profile URL built from its username.
        assertEquals("http://tiktok.com/@winner1", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.screenShotButton).performClick()
        assertEquals(activity.getString(R.string.save_to_gallery), ShadowToast.getTextOfLatestToast())
        // Seven picks fit one screenshot, so exactly one save toast is shown.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun screenshotTakesTwoImagesWhenThePicksDoNotFitOne() {
        saveGiveaway(5, 4)
        val activity = openDetail()
        Host.waitFor("the picks") { activity.findViewById<LinearLayout>(R.id.linearLayoutForWinners)?.childCount == 5 }
        activity.findViewById<View>(R.id.screenShotButton).performClick()
        // Five winners and four substitutes are too many for one image, so a second save toast
        // follows.
        Host.waitFor("the second image") { ShadowToast.shownToastCount() == 2 }
    }
}
