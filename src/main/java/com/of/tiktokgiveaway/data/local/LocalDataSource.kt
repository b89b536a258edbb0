/*
 * Forwards each history read, write and delete straight to the Room DAO, so callers depend on this
 * class rather than on the database.
 */
package com.of.tiktokgiveaway.data.local

import com.of.tiktokgiveaway.data.entity.local.HistoryItem

import javax.inject.Inject

class LocalDataSource @Inject constructor(
    private val dbDao: TiktokGiveawayDao
) {
    suspend fun saveHistory(historyItem: HistoryItem) = dbDao.saveHistoryItem(historyItem)
    suspend fun getHistory() = dbDao.getHistory()
    suspend fun getHistoryById(id: Int) = dbDao.getHistoryById(id)
    suspend fun deleteHistory(historyItem: HistoryItem) = dbDao.deleteHistory(historyItem)
}
