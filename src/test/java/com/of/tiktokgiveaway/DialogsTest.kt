/*
 * Robolectric tests for dialogs reached from home: the move-app dialog opened by a moveApp entry
 * in the test backend's status, the how-to bottom sheet, and the help mail with its web-mail
 * fallback. Each test sets up the backend with Host.prepare before startHome. It then acts on
 * views and checks dialogs and started intents through Robolectric shadows.
 */
package com.of.tiktokgiveaway

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.MoveAppDialog
import com.of.tiktokgiveaway.ui.howToMake.HowToMakeBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The move-app dialog, the how-to sheet, the help mail. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The moveApp JSON the status carries; only forced changes between cases, and show is true in
     * both.
     */
    private fun moveApp(forced: Boolean) = JsonObject().apply {
        addProperty("appIconURL", "${BuildConfig.BASE_URL}img/newapp.png")
        addProperty("appName", "Picker 2")
        addProperty("appURL", "https://example.com/picker2")
        addProperty("description", "This app moves to Picker 2.")
        addProperty("forced", forced)
        addProperty("show", true)
        addProperty("title", "We moved")
    }

    @Test
    fun moveAppStatusOpensTheDialogThatOnlyAForcedMoveKeepsOpen() {
        // The entry is added before startHome so the status read at launch already holds it.
        Host.prepare().status.add("moveApp", moveApp(forced = true))
        val forced = startHome()
        forced.waitForDestination(R.id.moveAppDialog)
        val dialog = forced.currentFragment() as MoveAppDialog
        // A forced move leaves the dialog not cancelable and hides the cancel button.
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.cancelButton).visibility)
        dialog.requireView().findViewById<View>(R.id.downloadButton).performClick()
        // Download starts a view intent for appURL.
        assertEquals("https://example.com/picker2", shadowOf(forced).nextStartedActivity.dataString)

        // A second Host.prepare gives the non-forced case its own backend state.
        Host.prepare().status.add("moveApp", moveApp(forced = false))
        val optional = startHome()
        optional.waitForDestination(R.id.moveAppDialog)
        (optional.currentFragment() as DialogFragment).requireView().findViewById<View>(R.id.cancelButton).performClick()
        // Cancel dismisses the dialog and leaves home as the destination.
        optional.waitForDestination(R.id.homeFragment)
    }

    @Test
    fun questionIconOpensTheHowToSheet() {
        Host.prepare()
        val activity = startHome()
        activity.findViewById<View>(R.id.questionImageView).performClick()
        activity.waitForDestination(R.id.howToMakeBottomSheet)
        // The sheet's dialog must be showing, not just present on the back stack.
        assertTrue((activity.currentFragment() as HowToMakeBottomSheet).dialog!!.isShowing)
    }

    @Test
    fun helpMailCarriesTheDeviceDetailsAndOffersWebMailWithoutAMailApp() {
        // The device id comes back in the mail body on the UUID line.
        Host.prepare("device-42")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard is set before start so the mail body can quote it as the clipboard link.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@maya.cooks/video/7301"))
        val activity = startHome()
        activity.findViewById<View>(R.id.sendMailButton).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:"))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains("UUID: device-42") && body.contains("Clipboard Link: https://www.tiktok.com/@maya.cooks/video/7301"))

        // Only a browser for the web-mail address is registered. With checkActivities on,
        // Robolectric throws for intents that nothing resolves, so the mailto intent finds no app
        // this time.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://mail.google.com")).addCategory(Intent.CATEGORY_BROWSABLE), browser)
        shadowOf(app).checkActivities(true)
        activity.findViewById<View>(R.id.sendMailButton).performClick()
        // The app then offers web mail, and its positive button opens it.
        assertEquals(activity.getString(R.string.can_send_mail), dialogMessage())
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test waits for the start, as it need not happen within the click.
        Host.waitFor("web mail") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://mail.google.com", shadowOf(activity).nextStartedActivity.dataString)
    }
}
