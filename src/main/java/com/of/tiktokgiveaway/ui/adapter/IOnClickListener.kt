/*
 * Callback through which a list reports the in-app purchase item the user tapped.
 */
package com.of.tiktokgiveaway.ui.adapter

import com.of.tiktokgiveaway.data.entity.local.InAppPurchaseModel

interface IOnClickListener {
    fun onClick(item: InAppPurchaseModel)
}
