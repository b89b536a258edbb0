/*
 * Robolectric tests that start BeforeGiveAwayActivity against the test backend from Host.prepare
 * and the Firestore instance. They check the coin balance, device registration, the shop, and paid
 * and pending purchases. Each run uses a fresh random device id, and every Firestore query here
 * filters on it, so documents left by other tests don't match. A TestStore swapped in by a test is
 * replaced by a plain Store in tearDown. Each wait goes through Host.waitFor with a label naming
 * what is awaited.
 */
package com.of.tiktokgiveaway

import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.of.tiktokgiveaway.data.local.SharedPrefHelper
import com.of.tiktokgiveaway.host.BackendServer
import com.of.tiktokgiveaway.host.Host
import com.of.tiktokgiveaway.ui.BeforeGiveAwayActivity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.Transaction
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The coin balance, device registration, buying coins and the pending purchase check. */
@RunWith(RobolectricTestRunner::class)
class CoinsTest {
    private lateinit var server: BackendServer
    private val app = RuntimeEnvironment.getApplication()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * The first 16 characters of a 36-character UUID, enough to keep ids apart between tests.
     */
    private val deviceId = java.util.UUID.randomUUID().toString().take(16)

    /** A store that takes every payment, or answers that the payment is pending. */
    private class TestStore(private val pending: Boolean = false) : Store() {
        override fun purchase(packageToPurchase: Package): Transaction {
            // "Payment pending" is the text the pending test expects in the dialog.
            if (pending) throw PurchasesException(PurchasesError(PurchasesErrorCode.PaymentPendingError, "Payment pending"))
            // Ids count the store's transactions, so the first purchase is "rc-0", the id the paid
            // test finds in purchaseList.
            return Transaction("rc-${transactions.size}", packageToPurchase.identifier, Date())
        }
    }

    @Before
    fun setUp() {
        server = Host.prepare(deviceId)
    }

    @After
    fun tearDown() {
        Purchases.sharedInstance.store = Store()
    }

    /**
     * Queries the collection for this device id, blocks until the task completes, and returns each
     * matching document's fields.
     */
    private fun document(collection: String) = firestore.collection(collection).whereEqualTo("deviceId", deviceId).get()
        .also { task -> Host.waitFor(collection) { task.isComplete } }.result.documents.map { it.data!! }

    private fun BeforeGiveAwayActivity.coins() = findViewById<TextView>(R.id.coinTextView).text.toString()

    /**
     * Opens the shop by tapping the coin area, then waits until five pack rows exist so
     * pack(index) has rows to read.
     */
    private fun openShop(): BeforeGiveAwayActivity {
        val activity = startHome()
        activity.findViewById<View>(R.id.coinLayout).performClick()
        activity.waitForDestination(R.id.inAppPurchaseFragment)
        Host.waitFor("the packs") { activity.findViewById<LinearLayout>(R.id.linearLayoutForItem)?.childCount == 5 }
        return activity
    }

    private fun BeforeGiveAwayActivity.pack(index: Int) = findViewById<LinearLayout>(R.id.linearLayoutForItem).getChildAt(index)

    @Test
    fun balanceComesFromTheCoinsDocumentAndTheDeviceIsRegistered() {
        // These documents exist before startHome, so the activity's first read gets balance 7 and
        // the old user id.
        firestore.collection("coins").document(deviceId).set(hashMapOf("deviceId" to deviceId, "coin" to 7))
        firestore.collection("userID").document(deviceId).set(hashMapOf("deviceId" to deviceId, "userId" to "old-user-id"))
        val activity = startHome()
        assertEquals("7 Coins", activity.coins())
        assertEquals(7, SharedPrefHelper(app).getCoin())
        assertEquals("old-user-id", SharedPrefHelper(app).getString("id"))

        // Clearing the saved id makes the next launch register the device again.
        SharedPrefHelper(app).putString("id", null)
        Host.launch()
        Host.waitFor("the registration") { server.users.values.any { it.getAsJsonObject("device").get("UUID").asString == deviceId } }
        // single fails if the server holds no user or two users for this UUID; the id it assigned
        // must reach both SharedPrefHelper and the userID document.
        val id = server.users.entries.single { it.value.getAsJsonObject("device").get("UUID").asString == deviceId }.key
        Host.waitFor("the saved id") { SharedPrefHelper(app).getString("id") == id }
        assertEquals(id, document("userID").single()["userId"])
    }

    @Test
    fun shopListsThePacksAndAnUnpaidPurchaseAddsNothing() {
        val activity = openShop()
        val three = activity.pack(1)
        assertEquals("3 Coins ", three.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals("$2.49", three.findViewById<TextView>(R.id.priceTextView).text.toString())
        assertEquals("16% off", three.findViewById<TextView>(R.id.discountTextView).text.toString())
        // The first pack shows no discount label.
        assertEquals(View.GONE, activity.pack(0).findViewById<View>(R.id.discountTextView).visibility)
        // The test taps a pack only once the close button shows.
        Host.waitFor("the close button") { activity.findViewById<View>(R.id.closeButton).visibility == View.VISIBLE }
        // With the default Store the purchase doesn't complete, so the balance stays at 1 and the
        // server gets no purchase.
        three.performClick()
        assertEquals("The payment was not completed.", dialogMessage())
        assertEquals(1L, activity.totalCoin)
        assertTrue(server.purchases.isEmpty())
        latestDialog().dismiss()
        activity.findViewById<View>(R.id.textViewPrivacyPolice).performClick()
        activity.waitForDestination(R.id.bottomSheetDialog)
        val page = (activity.currentFragment() as DialogFragment).requireView().findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow records the last URL given to loadUrl.
        assertEquals("https://legal.example/privacy-policy/", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun paidPurchaseAddsTheCoinsEverywhere() {
        Purchases.sharedInstance.store = TestStore()
        val activity = openShop()
        // The balance goes from 1, as seen in the unpaid test, to 6 in the activity,
        // SharedPrefHelper and the coins document. The backend also gets a purchase with packId
        // five_coin.
        activity.pack(2).performClick()
        assertEquals(activity.getString(R.string.in_app_purchase_success_message), dialogMessage())
        assertEquals(6L, activity.totalCoin)
        assertEquals(6, SharedPrefHelper(app).getCoin())
        assertEquals(6L, document("coins").single()["coin"])
        assertEquals("rc-0", document("purchaseList").single()["purchaseId"])
        Host.waitFor("the backend") { server.purchases.any { it.get("packId").asString == "five_coin" } }
    }

    @Test
    fun pendingPurchaseRecordsTheDateAndTheCheckCreditsTheLaterPurchaseOnce() {
        Purchases.sharedInstance.store = TestStore(pending = true)
        val activity = openShop()
        activity.pack(0).performClick()
        assertEquals("Payment pending", dialogMessage())
        Host.waitFor("the pending date") { document("LastPendingDate").isNotEmpty() }
        // The date is stored as a string of epoch milliseconds and must lie within 60 s of now.
        val pendingDate = (document("LastPendingDate").single()["lastPendingDate"] as String).toLong()
        assertTrue(Math.abs(pendingDate - System.currentTimeMillis()) < 60_000)

        // The store completes the payment later; an earlier purchase is listed already.
        firestore.collection("LastPendingDate").document(deviceId).set(hashMapOf("deviceId" to deviceId, "lastPendingDate" to (pendingDate - 5000).toString()))
        firestore.collection("purchaseList").add(hashMapOf("deviceId" to deviceId, "purchaseId" to "rc-earlier"))
        // The stored pending date was just moved 5 s earlier. The two transactions dated 60 s
        // before the recorded date still fall 55 s before it, and "rc-earlier" is also listed in
        // purchaseList, so only "rc-late" is newer.
        Purchases.sharedInstance.store.transactions.add(Transaction("rc-earlier", "nine_coin", Date(pendingDate - 60_000)))
        Purchases.sharedInstance.store.transactions.add(Transaction("rc-before-pending", "seven_coin", Date(pendingDate - 60_000)))
        Purchases.sharedInstance.store.transactions.add(Transaction("rc-late", "three_coin", Date()))
        latestDialog().dismiss()
        // Leaving the shop for home lets the periodic check described in ICheckCoin run again.
        activity.navHost().navController.popBackStack()
        // 4 is the balance once only "rc-late" is credited.
        Host.waitFor("the credited coins") { activity.totalCoin == 4L }
        Host.waitFor("another check") { activity.checkCoin.value == false }
        // More waits labelled "time" let further checks run; the balance must still be 4
        // afterwards, so "rc-late" is not credited twice.
        repeat(300) { Host.waitFor("time") { true } }
        assertEquals(4L, activity.totalCoin)
        assertEquals("4 Coins", activity.coins())
    }
}
