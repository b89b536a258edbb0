/*
 * Shared helpers for the Robolectric tests. They start the app at home, read the current
 * navigation destination and top fragment, submit a link through the home screen's find button,
 * and read the latest dialog. Each waiting step goes through Host.waitFor, so callers get a value
 * only once the screen has reached that state.
 */
package com.of.tiktokgiveaway

import android.app.Dialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.BeforeGiveAwayActivity
import org.robolectric.shadows.ShadowDialog

/** Starts the app from its launcher and waits for the home screen's coin count. */
fun startHome(): BeforeGiveAwayActivity {
    val activity = Host.launch().get() as BeforeGiveAwayActivity
    Host.waitFor("the coin count") { activity.findViewById<TextView>(R.id.coinTextView).text.isNotEmpty() }
    return activity
}

fun BeforeGiveAwayActivity.navHost() =
    supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

fun BeforeGiveAwayActivity.destination() = navHost().navController.currentDestination?.id

/**
 * The top fragment is the last child of the nav host's fragment manager.
 */
fun BeforeGiveAwayActivity.currentFragment(): Fragment = navHost().childFragmentManager.fragments.last()

fun BeforeGiveAwayActivity.waitForDestination(id: Int) = Host.waitFor("destination") { destination() == id }

fun BeforeGiveAwayActivity.find(text: String) {
    // Filling the field and then clicking find matches what a user does, so find's own checks run.
    findViewById<TextView>(R.id.urlEditText).text = text
    findViewById<TextView>(R.id.findButton).performClick()
}

/** The message of the dialog shown last, once one is showing. */
fun dialogMessage(): String {
    Host.waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    return latestDialog().findViewById<TextView>(android.R.id.message).text.toString()
}

/**
 * Returns the latest dialog whether or not it is still showing. dialogMessage waits for one to be
 * showing before reading it.
 */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()
