/*
 * Callbacks for a history row: one for a tap on the item, one for its delete button, both given
 * the row's HistoryItem.
 */
package com.of.tiktokgiveaway.ui.history

import com.of.tiktokgiveaway.data.entity.local.HistoryItem

interface IHistoryClickListener {
    fun collectionOnClick(item: HistoryItem)
    fun deleteButtonOnClick(item: HistoryItem)
}
