package com.of.tiktokgiveaway

import android.widget.TextView
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.BeforeGiveAwayActivity
import com.of.tiktokgiveaway.ui.HomeFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHomeWithCoinCount() {
        Host.prepare()
        val activity = Host.launch().get()
        assertTrue(activity is BeforeGiveAwayActivity)
        val host = (activity as BeforeGiveAwayActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        Host.waitFor("the coin count") { activity.findViewById<TextView>(R.id.coinTextView).text.isNotEmpty() }
        assertEquals("1 Coins", activity.findViewById<TextView>(R.id.coinTextView).text.toString())
    }
}
