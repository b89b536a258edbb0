// Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases is not served; billing is a
// store service). Only the members the app calls. The offering lists the app's five coin packs;
// a purchase is answered by the Store, and the stand-in's own Store never takes a payment, so
// every purchase answers unpaid. Answers come on the main thread, as the SDK's do.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.Transaction
import java.util.Date

class Purchases private constructor() {
    /** The store that answers purchases and keeps the bought transactions. */
    var store = Store()

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        onMain { callback.onReceived(customerInfo()) }
    }

    internal fun customerInfo() = CustomerInfo(ArrayList(store.transactions), Date())

    companion object {
        @JvmStatic
        val sharedInstance = Purchases()
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    onMain { onSuccess(store.offerings()) }
}

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (storeTransaction: StoreTransaction, customerInfo: CustomerInfo) -> Unit
) {
    onMain {
        try {
            val transaction = store.purchase(packageToPurchase)
            store.transactions.add(transaction)
            onSuccess(StoreTransaction(transaction.revenuecatId), customerInfo())
        } catch (e: PurchasesException) {
            onError(e.error, false)
        }
    }
}

/** The store side of billing. This one answers every purchase unpaid. */
open class Store {
    val transactions = ArrayList<Transaction>()

    open fun offerings() = Offerings(
        Offering(
            listOf(
                pack("one_coin", "1 Coin", "One giveaway", "$0.99"),
                pack("three_coin", "3 Coins", "Three giveaways", "$2.49"),
                pack("five_coin", "5 Coins", "Five giveaways", "$3.99"),
                pack("seven_coin", "7 Coins", "Seven giveaways", "$4.99"),
                pack("nine_coin", "9 Coins", "Nine giveaways", "$5.99")
            )
        )
    )

    /** Returns the paid transaction, or throws the store's refusal. */
    open fun purchase(packageToPurchase: Package): Transaction = throw PurchasesException(
        PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "The payment was not completed.")
    )

    private fun pack(id: String, title: String, description: String, price: String) =
        Package(id, StoreProduct("$title (Giveaway Picker)", description, Price(price)))
}

class Offerings(val current: Offering?)

class Offering(val availablePackages: List<Package>)

class Package(val identifier: String, val product: StoreProduct) {
    override fun toString() = "Package($identifier)"
}

class StoreProduct(val title: String, val description: String, val price: Price)

class Price(val formatted: String)

class CustomerInfo(val nonSubscriptionTransactions: List<Transaction>, val requestDate: Date)

class PurchasesError(val code: PurchasesErrorCode, val message: String)

class PurchasesException(val error: PurchasesError) : Exception(error.message)

enum class PurchasesErrorCode {
    PurchaseNotAllowedError,
    PaymentPendingError
}

private fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
