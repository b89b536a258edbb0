/*
 * Robolectric tests for launching the app. They check that the launcher opens the home screen with
 * its coin count, that the backend's status message is shown and its settings kept, and that the
 * status is fetched again once an offline start regains a network. Each test calls Host.prepare
 * itself before launching, so it can change the stub or the connectivity first.
 */
package com.of.tiktokgiveaway

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.BeforeGiveAwayActivity
import com.of.tiktokgiveaway.ui.HomeFragment
import com.of.tiktokgiveaway.utils.MTStatusHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHomeWithCoinCount() {
        Host.prepare()
        val activity = Host.launch().get()
        assertTrue(activity is BeforeGiveAwayActivity)
        assertTrue((activity as BeforeGiveAwayActivity).currentFragment() is HomeFragment)
        Host.waitFor("the coin count") { activity.findViewById<TextView>(R.id.coinTextView).text.isNotEmpty() }
        // The prepared state starts the device with one coin.
        assertEquals("1 Coins", activity.findViewById<TextView>(R.id.coinTextView).text.toString())
        // The update layout stays hidden on a normal start.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.updateLayout).visibility)
    }

    @Test
    fun statusMessageIsShownAndItsSettingsKept() {
        val server = Host.prepare()
        // With "show" set in the stub's status, the launch shows the status message as a dialog.
        server.status.addProperty("show", true)
        val activity = startHome()
        assertEquals("Welcome to Giveaway Picker!", dialogMessage())
        // mrc, cpc and mcc are copied from the loaded status onto the activity.
        assertEquals(listOf(3, 10, 5), listOf(activity.mrc, activity.cpc, activity.mcc))
        assertEquals(server.status.get("postNotFoundText").asString, MTStatusHelper.postNotFoundText)
        assertEquals("instagram.com", MTStatusHelper.appPromote!!.single().keyword)
    }

    @Test
    fun offlineStartWarnsThenAsksAgainOnceOnline() {
        Host.prepare()
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(null)
        val activity = Host.launch().get() as BeforeGiveAwayActivity
        assertEquals(activity.getString(R.string.network_error), dialogMessage())
        // Twenty quick waits let the app's retries run while still offline. mrc staying 0 shows no
        // status was loaded.
        repeat(20) { Host.waitFor("a retry") { true } }
        assertEquals(0, activity.mrc)
        // Once a connected Wi-Fi network is reported, a later retry loads the status and mrc
        // becomes 3.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        Host.waitFor("the status") { activity.mrc == 3 }
    }
}
