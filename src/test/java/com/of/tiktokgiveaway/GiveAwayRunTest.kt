/*
 * Robolectric tests for GiveAwayActivity, started directly with a hand-built intent whose extras
 * match what the fetching step hands over: two winners, one substitute and a 20-comment strip for
 * each. Each test waits until the roulette has shown every pick. One test then checks the stored
 * coin count in shared preferences and Firestore, the report sent to the backend, and that back is
 * ignored. Another goes through the screen-capture permission and the saved recording. The last
 * goes through the result screen's share, screenshot and finish, and then reads the history row
 * and winners file it saved.
 */
package com.of.tiktokgiveaway

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.firebase.firestore.FirebaseFirestore
import com.of.tiktokgiveaway.data.entity.fetchComments.Comment
import com.of.tiktokgiveaway.data.entity.local.CommentForRoulette
import com.of.tiktokgiveaway.data.entity.local.WinnerTypeEnum
import com.of.tiktokgiveaway.data.local.SharedPrefHelper
import com.of.tiktokgiveaway.data.local.TiktokGiveawayDatabase
import com.of.tiktokgiveaway.host.BackendServer
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.GiveAwayActivity
import com.of.tiktokgiveaway.ui.adapter.ResultScreenRecyclerViewAdapter
import com.of.tiktokgiveaway.utils.ArrayListConverter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The giveaway run in GiveAwayActivity, and its result screen. */
@RunWith(RobolectricTestRunner::class)
class GiveAwayRunTest {
    private lateinit var server: BackendServer
    /**
     * The test application, used for intents, shared preferences, the database and app-private
     * files.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Host.prepare()
    }

    /**
     * Builds a comment whose image URL points under BuildConfig.BASE_URL.
     */
    private fun comment(user: String) = Comment("id-$user", "${BuildConfig.BASE_URL}img/$user.png", "Me!", user)

    /** The extras FetchingCommentsFragment hands over: two winners and one substitute. */
    private fun drawIntent(record: Boolean): Intent {
        // Pick i is user(i+1), so the three picks are user1, user2 and user3.
        val users = (1..20).map { "user$it" }
        val draw = HashMap<String, CommentForRoulette>()
        listOf(WinnerTypeEnum.Winner to 1, WinnerTypeEnum.Winner to 2, WinnerTypeEnum.Substitute to 1).forEachIndexed { i, (type, rank) ->
            val strip = ArrayList(users.filter { it != users[i] }.take(19).map(::comment) + comment(users[i]))
            draw[i.toString()] = CommentForRoulette(type, rank, strip, comment(users[i]))
        }
        // Passes the same extras the fetching step does, keyed by the names GiveAwayActivity
        // reads. totalCoin is passed as a string.
        return Intent(app, GiveAwayActivity::class.java)
            .putExtra("mapForRoulette", draw).putExtra("countDown", 3).putExtra("winnerCount", 2)
            .putExtra("substitutesCount", 1).putExtra("record", record).putExtra("eachUserOnce", true)
            .putExtra("postPhotoUrl", "${BuildConfig.BASE_URL}img/post7301.png").putExtra("postName", "maya.cooks")
            .putExtra("postDesc", "Giveaway!").putExtra("totalCoin", "5").putExtra("commentCount", 25)
            .putExtra("postUrl", "https://www.tiktok.com/@maya.cooks/video/7301")
    }

    /**
     * Same lookup as the BeforeGiveAwayActivity helper, but on GiveAwayActivity's own nav host.
     */
    private fun GiveAwayActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    private fun runToTheEnd(activity: GiveAwayActivity) {
        Host.waitFor("the roulette") { activity.destination() == R.id.giveAwayFragment }
        // The Next button is shown only once every pick has been drawn, so waiting for it, for up
        // to 90 s, waits out the whole roulette.
        Host.waitFor("all picks", 90000) { activity.findViewById<TextView>(R.id.nextStepButton)?.isShown == true }
    }

    @Test
    fun giveawayDrawsEachPickTakesACoinAndBlocksBack() {
        val activity = Host.visible(Robolectric.buildActivity(GiveAwayActivity::class.java, drawIntent(record = false)).setup()).get()
        runToTheEnd(activity)
        // Back at the end of the run neither leaves the roulette nor finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.destination() == R.id.giveAwayFragment && !activity.isFinishing)
        val winners = activity.findViewById<RecyclerView>(R.id.winnerRecyclerView).adapter!!
        val substitutes = activity.findViewById<RecyclerView>(R.id.substitutesRecyclerView).adapter!!
        // One row per winner and one per substitute.
        assertEquals(listOf(2, 1), listOf(winners.itemCount, substitutes.itemCount))
        // After the run the stored coin count is 4, both in shared preferences and in the
        // Firestore document that matches this device's ANDROID_ID.
        assertEquals(4, SharedPrefHelper(app).getCoin())
        val deviceId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        val coins = FirebaseFirestore.getInstance().collection("coins").whereEqualTo("deviceId", deviceId).get()
        Host.waitFor("the coin document") { coins.isComplete }
        assertEquals(4L, coins.result.documents.single().data!!["coin"])
        // The backend stub must receive a giveaway report for the post.
        Host.waitFor("the backend report") { server.giveaways.any { it.get("url").asString.endsWith("/7301") } }
        activity.findViewById<TextView>(R.id.nextStepButton).performClick()
        Host.waitFor("the result") { activity.destination() == R.id.giveAwayResultFragment }
    }

    @Test
    fun recordingStartsAfterTheCapturePermissionAndCompletesAtTheEnd() {
        val activity = Host.visible(Robolectric.buildActivity(GiveAwayActivity::class.java, drawIntent(record = true)).setup()).get()
        // With recording on, the activity first asks for screen-capture permission. Returning
        // RESULT_OK grants it and starts the recording.
        val capture = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        runToTheEnd(activity)
        // At the end the recording is saved and a toast says so.
        Host.waitFor("the recording") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.screen_record_saved) }
    }

    @Test
    fun resultSharesSavesAndKeepsTheGiveawayInHistory() {
        val controller = Host.visible(Robolectric.buildActivity(GiveAwayActivity::class.java, drawIntent(record = false)).setup())
        val activity = controller.get()
        runToTheEnd(activity)
        activity.findViewById<TextView>(R.id.nextStepButton).performClick()
        Host.waitFor("the result") { activity.destination() == R.id.giveAwayResultFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.winnerRecyclerView)
        // Three picks give 4 rows. The row at position 2 is the placeholder used below.
        assertEquals(4, grid.adapter!!.itemCount)

        activity.findViewById<android.view.View>(R.id.shareButton).performClick()
        // Sharing goes through a chooser, and the actual send intent is its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // Winners are numbered 1 and 2. Substitutes start again at 1, so user3 appears as "1.
        // @user3".
        assertTrue(text, text.contains("1. @user1") && text.contains("2. @user2") && text.contains("1. @user3"))

        activity.findViewById<android.view.View>(R.id.ssButton).performClick()
        assertEquals(activity.getString(R.string.save_to_gallery), ShadowToast.getTextOfLatestToast())

        // The placeholder's row, recycled for a winner, shows the winner.
        val placeholder = grid.findViewHolderForAdapterPosition(2) as ResultScreenRecyclerViewAdapter.ResultScreenViewHolder
        (grid.adapter as ResultScreenRecyclerViewAdapter).bindViewHolder(placeholder, 1)
        assertEquals(android.view.View.VISIBLE, placeholder.itemView.visibility)

        // FINISH at once: the activity is finished and destroyed, as the system does after finish().
        activity.findViewById<android.view.View>(R.id.appCompatButton).performClick()
        assertTrue(activity.isFinishing)
        // The controller drives the rest of the lifecycle by hand. The history row is waited for
        // only afterwards, so saving has to survive the destroyed activity.
        controller.pause().stop().destroy()

        // Opens the same database file the app writes, to read back the saved row.
        val database = Room.databaseBuilder(app, TiktokGiveawayDatabase::class.java, "tiktok_giveaway.db").build()
        val dao = database.tiktokGiveawayDao()
        Host.waitFor("the history row") { runBlocking { dao.getHistory() }.isNotEmpty() }
        val item = runBlocking { dao.getHistory() }.single()
        assertEquals("maya.cooks", item.userName)
        // winnerList names a file in the app's private files, which holds the picks as written by
        // ArrayListConverter.
        val saved = ArrayListConverter().fromString(app.openFileInput(item.winnerList).bufferedReader().readText())
        assertEquals(listOf("user1", "user2", "user3"), saved.map { it.winnerComment.username })
        // Each saved winner's image is stored as Base64 data in place of its URL, and it must
        // decode to some bytes.
        assertTrue(saved.all { android.util.Base64.decode(it.winnerComment.imgUrl, 0).isNotEmpty() })
        database.close()
    }
}
