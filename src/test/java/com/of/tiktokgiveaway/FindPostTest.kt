/*
 * Robolectric tests for what the home screen's find button does with each kind of input. A post
 * link opens the settings with the post card. A profile link opens a paged video grid. A link to a
 * promoted site offers the store page. Empty input, too few comments, an unknown post, no network
 * and no coins are each refused with a toast or dialog. The tests also cover the clipboard paste
 * label and how the profile grid recovers from a slow or failed page.
 */
package com.of.tiktokgiveaway

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.of.tiktokgiveaway.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FindPostTest {
    /**
     * The backend stub, whose status text, latency and down flag the tests read or change.
     */
    private lateinit var server: com.of.tiktokgiveaway.host.BackendServer

    @Before
    fun setUp() {
        server = Host.prepare()
    }

    @Test
    fun postLinkOpensSettingsWithThePostCard() {
        val activity = startHome()
        activity.find("https://www.tiktok.com/@maya.cooks/video/7301")
        activity.waitForDestination(R.id.giveAwaySettingsFragment)
        Host.waitFor("the card") { activity.findViewById<TextView>(R.id.titleTextView)?.text == "maya.cooks" }
        // The card shows the raw comment count but the like count in compact form ("15K").
        assertEquals("25", activity.findViewById<TextView>(R.id.commentCountTextView).text.toString())
        assertEquals("15K", activity.findViewById<TextView>(R.id.likeCountTextView).text.toString())
        // The activity keeps the video id taken from the end of the link.
        assertEquals("7301", activity.id)
    }

    @Test
    fun findRefusesWhatItCannotUse() {
        val activity = startHome()
        // An empty field is refused with a toast rather than a dialog.
        activity.find("")
        assertEquals(activity.getString(R.string.url_error), ShadowToast.getTextOfLatestToast())

        activity.find("https://www.tiktok.com/@maya.cooks/video/7302")
        // This post has no comments, and the dialog names the minimum of 5.
        assertEquals("This post has 0 comments; at least 5 are needed.", dialogMessage())
        latestDialog().dismiss()

        activity.find("https://www.tiktok.com/@maya.cooks/video/9999")
        // The not-found text comes from the backend's status, so the test reads it from the stub
        // instead of a string resource.
        assertEquals(server.status.get("postNotFoundText").asString, dialogMessage())
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // With no active network, even a valid link gets the network error dialog.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).setActiveNetworkInfo(null)
        activity.find("https://www.tiktok.com/@maya.cooks/video/7301")
        assertEquals(activity.getString(R.string.network_error), dialogMessage())
    }

    @Test
    fun noCoinsAsksToBuyCoins() {
        val activity = startHome()
        // With no coins, the find is refused, and the dialog's positive button leads to the
        // purchase screen.
        activity.totalCoin = 0
        activity.find("https://www.tiktok.com/@maya.cooks/video/7301")
        assertEquals(activity.getString(R.string.coin_error), dialogMessage())
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.waitForDestination(R.id.inAppPurchaseFragment)
    }

    @Test
    fun pasteLabelFillsTheFieldWithTheCopiedLink() {
        val clipboard = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The link is put on the clipboard before launch, so the paste label is already visible
        // when home opens.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@maya.cooks/video/7301"))
        val activity = startHome()
        val paste = activity.findViewById<TextView>(R.id.pasteTextView)
        assertEquals(View.VISIBLE, paste.visibility)
        paste.performClick()
        assertEquals("https://www.tiktok.com/@maya.cooks/video/7301", activity.findViewById<TextView>(R.id.urlEditText).text.toString())
    }

    @Test
    fun promotedSiteLinkShowsThePromoteDialog() {
        val activity = startHome()
        // The promoted sites come from the loaded status. Until appPromote is set, the link would
        // not be recognised as promoted.
        Host.waitFor("the status") { com.of.tiktokgiveaway.utils.MTStatusHelper.appPromote != null }
        activity.find("https://www.instagram.com/p/abc")
        Host.waitFor("the promote dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitFor("the store page") { shadowOf(activity).peekNextStartedActivity() != null }
        // Confirming the dialog opens the store page of the promoted app.
        assertEquals("market://details?id=com.example.reelpicker", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun profileLinkOpensTheProfileAndPagesItsVideos() {
        val activity = startHome()
        activity.find("https://www.tiktok.com/@maya.cooks")
        activity.waitForDestination(R.id.profileFragment)
        Host.waitFor("the name") { activity.findViewById<TextView>(R.id.textView12)?.text == "Maya Cooks" }
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds at least 12 videos. Scrolling to its last item loads the next page,
        // 14 items in total.
        Host.waitFor("the first page") { grid.adapter!!.itemCount >= 12 }
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        Host.waitFor("the second page") { grid.adapter!!.itemCount == 14 }
        grid.scrollBy(0, 100)
        // A condition that is already true just lets pending work run once. The count staying at
        // 14 shows that scrolling at the end of the feed loads nothing more.
        Host.waitFor("the end of the feed") { true }
        assertEquals(14, grid.adapter!!.itemCount)
        grid.scrollToPosition(0)
        Host.waitFor("the first video") { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.waitForDestination(R.id.giveAwaySettingsFragment)
        // Tapping a video opens its settings with that video's post URL.
        assertTrue(activity.postUrl.endsWith("/video/7301"))
    }

    @Test
    fun profileOutlivesAFailedPageAndLeavingWhileItLoads() {
        val activity = startHome()
        // A one-second delay keeps the loader visible long enough to leave the profile while the
        // first page is still loading.
        server.latencyMillis = 1000
        activity.find("https://www.tiktok.com/@maya.cooks")
        val loader = activity.findViewById<View>(R.id.updateLayout)
        Host.waitFor("the loader") { activity.destination() == R.id.profileFragment && loader.visibility == View.VISIBLE }
        activity.onBackPressed()
        activity.waitForDestination(R.id.homeFragment)
        // The late page must still hide the loader, even though the user has already returned
        // home.
        Host.waitFor("the late first page") { loader.visibility == View.GONE }

        server.latencyMillis = 0
        activity.find("https://www.tiktok.com/@maya.cooks")
        activity.waitForDestination(R.id.profileFragment)
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        Host.waitFor("the first page") { grid.adapter!!.itemCount >= 12 }
        // With the stub down, the next page fails and a try-again toast is shown.
        server.down = true
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        Host.waitFor("the failed page") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.try_again) }
        server.down = false
        // Scrolling back to the top and then down again triggers a new load of the failed page,
        // which now succeeds.
        grid.scrollToPosition(0)
        Host.waitFor("the top") { grid.findViewHolderForAdapterPosition(0) != null }
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        Host.waitFor("the second page", 10000) { grid.adapter!!.itemCount == 14 }
    }
}
