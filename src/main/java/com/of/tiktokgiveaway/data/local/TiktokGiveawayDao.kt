/*
 * Room DAO for the history_item table: insert-or-replace, read all, read one by id, and delete.
 * saveHistoryItem is the entry point the data source uses, and it simply calls the annotated
 * insert.
 */
package com.of.tiktokgiveaway.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.of.tiktokgiveaway.data.entity.local.HistoryItem

@Dao
interface TiktokGiveawayDao {

    /**
     * On a conflict Room replaces the existing row instead of failing, so saving an item whose key
     * already exists overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistoryItem(historyItem: HistoryItem)

    /**
     * No ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM history_item")
    suspend fun getHistory(): List<HistoryItem>

    @Delete
    suspend fun deleteHistory(historyItem: HistoryItem)

    @Query("SELECT * FROM history_item WHERE id = :id")
    suspend fun getHistoryById(id: Int): HistoryItem

    suspend fun saveHistoryItem(historyItem: HistoryItem) {
        insertHistoryItem(historyItem)
    }

}
