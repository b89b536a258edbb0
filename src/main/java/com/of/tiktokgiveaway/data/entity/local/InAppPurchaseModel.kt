/*
 * Pairs a RevenueCat package with its display title, description and optional price.
 */
package com.of.tiktokgiveaway.data.entity.local

import com.revenuecat.purchases.Package

data class InAppPurchaseModel(
    val title: String,
    val description: String,
    val price: String?,
    val identifier: Package)
