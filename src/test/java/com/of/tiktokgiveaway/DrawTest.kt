/*
 * Robolectric tests for the giveaway settings screen, the comment-fetching step and the handoff to
 * GiveAwayActivity, run against the backend stub that Host.prepare returns. Each test reaches the
 * settings by entering a post link on the home screen. It then taps the stepper buttons and reads
 * the counts back from their text views. Finally it checks the activity's fields, the extras of
 * the started intent, or the dialog or toast shown. Some tests change the stub's status properties
 * or its latency before or during the run, which changes how many pages are fetched and how late
 * they arrive.
 */
package com.of.tiktokgiveaway

import android.os.Parcel
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.BeforeGiveAwayActivity
import com.of.tiktokgiveaway.ui.GiveAwayActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Giveaway settings, then fetching the comments and drawing the winners. */
@RunWith(RobolectricTestRunner::class)
class DrawTest {
    /**
     * The backend stub for this test. Tests add properties to its status object and set
     * latencyMillis on it.
     */
    private lateinit var server: com.of.tiktokgiveaway.host.BackendServer

    @Before
    fun setUp() {
        // Runs before each test, so every test starts from the prepared state and gets its own
        // stub reference.
        server = Host.prepare()
    }

    /**
     * Goes through the real home screen and find button, so the settings see the same post state a
     * user would. It returns only once the settings destination is current.
     */
    private fun openSettings(link: String = "https://www.tiktok.com/@maya.cooks/video/7301"): BeforeGiveAwayActivity {
        val activity = startHome()
        activity.find(link)
        activity.waitForDestination(R.id.giveAwaySettingsFragment)
        return activity
    }

    /**
     * Clicks the same view several times in a row, which lets a test push a counter past its
     * bounds and check where it stops.
     */
    private fun BeforeGiveAwayActivity.click(id: Int, times: Int = 1) = repeat(times) { findViewById<android.view.View>(id).performClick() }

    /**
     * Reads the counter exactly as displayed, so a clamped value shows up as the clamped text.
     */
    private fun BeforeGiveAwayActivity.count(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun settingsStepThroughTheirRangesAndNextKeepsThem() {
        val activity = openSettings()
        // Tapping the post card starts an activity whose data is the post URL itself.
        activity.click(R.id.profileLayout)
        assertEquals(activity.postUrl, shadowOf(activity).nextStartedActivity.dataString)
        activity.click(R.id.winnerMinusImageButton)
        assertEquals("1", activity.count(R.id.winnersCountTextView))
        // Twelve taps show 10, so the winner count is capped at 10. The minus tap above showed 1,
        // the lower bound.
        activity.click(R.id.winnerPlusImageButton, 12)
        assertEquals("10", activity.count(R.id.winnersCountTextView))
        // Going from 10 down by 8 leaves 2 winners, the value checked after Next.
        activity.click(R.id.winnerMinusImageButton, 8)
        activity.click(R.id.substitutesMinusImageButton)
        assertEquals("0", activity.count(R.id.substitutesCountTextView))
        activity.click(R.id.substitutesPlusImageButton)
        // Five taps reach 15, and a single minus then leaves 12. The countdown therefore moves in
        // steps of 3.
        activity.click(R.id.countDownPlusImageButton, 5)
        assertEquals("15", activity.count(R.id.countDownCountTextView))
        activity.click(R.id.countDownMinusImageButton)
        // The switch starts on, so one tap turns eachUserOnce off. Record is not touched and stays
        // true.
        activity.click(R.id.userOnceSwitchButton)
        activity.click(R.id.nextStepButton)
        activity.waitForDestination(R.id.fetchingCommentsFragment)
        assertEquals(listOf(2, 1, 12, false, true), listOf(activity.winnersCount, activity.substitutesCount, activity.countDown, activity.eachUserOnce, activity.record))
    }

    @Test
    fun fetchingDrawsDistinctWinnersAndSubstitutes() {
        val activity = openSettings()
        // The default of 1 winner and 0 substitutes becomes 2 and 1, the counts checked in the
        // extras at the end.
        activity.click(R.id.winnerPlusImageButton)
        activity.click(R.id.substitutesPlusImageButton)
        activity.click(R.id.nextStepButton)
        activity.waitForDestination(R.id.fetchingCommentsFragment)
        // Fetching all comments can take a while, so the wait is raised to 90 s. Done means the
        // loading label reads the completed string.
        Host.waitFor("the comments", 90000) { activity.count(R.id.textViewLoading) == activity.getString(R.string.completed) }
        activity.click(R.id.nextStepButton)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GiveAwayActivity::class.java.name, intent.component!!.className)
        // A device parcels the intent on its way to the new activity.
        val parcel = Parcel.obtain().apply { writeBundle(intent.extras); setDataPosition(0) }
        // The bundle is read back with the test's class loader so the app's Serializable classes
        // resolve as they would on a device.
        intent.replaceExtras(parcel.readBundle(javaClass.classLoader))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val draw = intent.getSerializableExtra("mapForRoulette") as HashMap<String, CommentForRoulette>
        // The draw map is keyed by the pick's index as a string, from "0" upward in draw order.
        val picks = (0..2).map { draw[it.toString()]!! }
        // Winners come first with ranks 1 and 2, and then the substitute, whose rank starts again
        // at 1.
        assertEquals(listOf(WinnerTypeEnum.Winner to 1, WinnerTypeEnum.Winner to 2, WinnerTypeEnum.Substitute to 1), picks.map { it.winnerType to it.rankOfWin })
        // A set of the three usernames has size 3 only if no user was picked twice.
        assertEquals(3, picks.map { it.winnerComment.username }.toSet().size)
        // The post's own author is never drawn.
        assertFalse(picks.any { it.winnerComment.username == "maya.cooks" })
        picks.forEach {
            // Each pick carries a 20-comment strip for the roulette, and the strip ends on the
            // winning comment.
            assertEquals(20, it.commentsArrayList!!.size)
            assertEquals(it.winnerComment, it.commentsArrayList!!.last())
        }
        assertEquals(listOf(2, 1), listOf(intent.getIntExtra("winnerCount", 0), intent.getIntExtra("substitutesCount", 0)))
    }

    @Test
    fun fetchingStopsAfterMrcPlusOnePages() {
        // With mrc set to 1, fetching is expected to stop after two pages. The test equates that
        // with the first 20 comments of the stub post.
        server.status.addProperty("mrc", 1)
        val activity = openSettings()
        activity.click(R.id.winnerPlusImageButton)
        activity.click(R.id.substitutesPlusImageButton)
        activity.click(R.id.nextStepButton)
        Host.waitFor("the comments", 90000) { activity.count(R.id.textViewLoading) == activity.getString(R.string.completed) }
        activity.click(R.id.nextStepButton)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val draw = shadowOf(activity).nextStartedActivity.getSerializableExtra("mapForRoulette") as HashMap<String, CommentForRoulette>
        // Takes the union of users across all three strips, which together stand for every comment
        // the app fetched.
        val seen = draw.values.flatMap { it.commentsArrayList!! }.map { it.username }.toSet()
        // Reads the stub data file directly, resolved against the test's working directory, to
        // know which comments came first.
        val post = Gson().fromJson(File("stubs/backend-data.json").readText(), JsonObject::class.java)
            .getAsJsonArray("posts")[0].asJsonObject.getAsJsonArray("comments")
        val firstTwoPages = (0 until 20).map { post[it].asJsonObject.get("username").asString }.toSet()
        // The post's author is removed from the expected set because authors are never drawn into
        // the strips.
        assertEquals(firstTwoPages - "maya.cooks", seen)
    }

    @Test
    fun aSlowLastPageKeepsNextWaitingAndLeavingBeforeItComesIsSafe() {
        // With mrc at 0, a single page is fetched.
        server.status.addProperty("mrc", 0)
        val activity = openSettings()
        // The latency is set only after the settings are open, so only the comment fetch is
        // slowed.
        server.latencyMillis = 1500
        activity.click(R.id.nextStepButton)
        activity.waitForDestination(R.id.fetchingCommentsFragment)
        // The percentage reaches 100% before the slow page has arrived.
        Host.waitFor("the counter") { activity.count(R.id.textViewPercentage) == "100%" }
        activity.click(R.id.nextStepButton)
        // Next with the page still pending shows a please-wait toast and starts no activity.
        assertEquals(activity.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(activity).nextStartedActivity == null)
        activity.onBackPressed()
        activity.waitForDestination(R.id.giveAwaySettingsFragment)
        // Five seconds leaves enough time for the 1500 ms page to arrive after the user has
        // already gone back.
        val late = System.currentTimeMillis() + 5000
        // The waitFor serves as a timed pause here: its condition becomes true only once the
        // deadline has passed.
        Host.waitFor("the late page") { System.currentTimeMillis() > late }
        // The late page must not move the user off the settings screen.
        assertEquals(R.id.giveAwaySettingsFragment, activity.destination())
    }

    @Test
    fun drawRefusesTooFewUsersTooManyPicksAndNoComments() {
        val few = openSettings("https://www.tiktok.com/@leo.travels/video/7401")
        // Waiting for the like count ensures the post card, and with it the post's data, has
        // loaded before Next is pressed.
        Host.waitFor("the card") { few.count(R.id.likeCountTextView) == "2M" }
        few.click(R.id.nextStepButton)
        // This post has only 3 distinct commenters, while at least 5 are needed.
        assertEquals("This post has 3 unique users; at least 5 are needed.", dialogMessage())
        latestDialog().dismiss()
        few.waitForDestination(R.id.giveAwaySettingsFragment)

        val many = openSettings()
        // Nine taps take winners from 1 to 10, and ten taps take substitutes from 0 to 10, so 20
        // picks in all trigger the is_more_than dialog.
        many.click(R.id.winnerPlusImageButton, 9)
        many.click(R.id.substitutesPlusImageButton, 10)
        many.click(R.id.nextStepButton)
        assertEquals(many.getString(R.string.is_more_than), dialogMessage())
        latestDialog().dismiss()
        many.waitForDestination(R.id.giveAwaySettingsFragment)

        val none = openSettings()
        // Setting id directly switches to the post with no comments. This skips the comment-count
        // check that find performs, so fetching runs and comes back empty.
        none.id = "7302"
        none.click(R.id.nextStepButton)
        // Fetching that finds no comments shows this toast, returns to the settings and never
        // starts the giveaway.
        Host.waitFor("the no comments message") { ShadowToast.getTextOfLatestToast() == none.getString(R.string.no_comments) }
        none.waitForDestination(R.id.giveAwaySettingsFragment)
        assertTrue(shadowOf(none).nextStartedActivity == null)
    }
}
