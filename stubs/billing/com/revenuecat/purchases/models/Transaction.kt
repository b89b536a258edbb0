// Part of the billing stand-in (see Purchases.kt).
package com.revenuecat.purchases.models

import java.util.Date

class Transaction(val revenuecatId: String, val productId: String, val purchaseDate: Date)

class StoreTransaction(val orderId: String)
